/*
 * Shows the last registration step screen. onCreate inflates the layout and checks that the help
 * label, finish button and toolbar exist. It then installs the toolbar as the action bar, logs the
 * screen view, keeps the "serial" intent extra and attaches the finish click listener. If any
 * required view is absent, it throws an exception naming that view's id instead of showing the
 * screen.
 */
package com.lanritia.visualfy.ui.dssregisterstep6;

import androidx.viewbinding.ViewBindings;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.toolbar.ToolbarActivity;

import com.lanritia.visualfy.lite.R;

import app.about.ClickDispatcher;


public class DssRegisterStep6Activity extends ToolbarActivity {

    public static final int DEFAULT_VALUE = 0;
    public final ClickDispatcher finishClickListener = new ClickDispatcher(19, this);

    public String serial;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = getLayoutInflater().inflate(R.layout.activity_dss_register_step_6, null, false);
        // Id of the view checked last, reported if it is missing
        int missingId = R.id.connect_mic_help_label_1;
        // The lookups are nested so each one runs only if the one before succeeded, and missingId
        // is moved forward before each lookup; the thrown message therefore names the first view
        // that is missing.
        if ((TextView) ViewBindings.findChildViewById(view, R.id.connect_mic_help_label_1) != null) {
            missingId = R.id.finish_button;
            Button finishButton = (Button) ViewBindings.findChildViewById(view, R.id.finish_button);
            if (finishButton != null) {
                missingId = R.id.toolbar_0;
                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar_0);
                if (toolbar != null) {
                    setContentView((RelativeLayout) view);

                    setSupportActionBar(toolbar);
                    setupActionBar(null, R.layout.toolbar, null);
                    logScreenView(this, "REGISTER_OK", "REGISTER_OK");

                    // Stays null if the launching intent carried no "serial" extra.
                    serial = getIntent().getStringExtra("serial");

                    finishButton.setOnClickListener(finishClickListener);
                    return;
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
