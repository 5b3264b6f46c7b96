/*
 * Runs the ambiance check that comes before a recording. It builds its screen from a view flipper,
 * takes the alert from the launching intent or from saved state, and on each resume shows either
 * the normal check page or the too-much-noise page. RecordCallback receives level readings and
 * error callbacks: each reading is stored in lastLevel and an update runnable is posted through
 * the shared handler, while errors post UI resets and messages to the main looper. Once enough
 * readings have arrived, the microphone is stopped, the same alert is handed to
 * DssRecordInstructionsActivity, and this activity finishes. Saved state keeps the alert and the
 * noise flag across recreation.
 */
package com.lanritia.visualfy.ui.dssrecordambiance;

import androidx.viewbinding.ViewBindings;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.activity.ActionRunnable;

import androidx.appcompat.widget.Toolbar;

import com.lanritia.visualfy.lite.R;
import com.lanritia.visualfy.models.Alert;
import com.lanritia.visualfy.models.Sound;
import com.lanritia.visualfy.ui.customviews.LoadingButton;
import com.lanritia.visualfy.ui.customviews.VisualizerView;
import com.lanritia.visualfy.ui.dssrecordinstructions.DssRecordInstructionsActivity;

import app.hue.alert.ExtensionHelper;

import androidx.core.content.ContextCompat;

import app.tasks2.TaskRunnable;

import app.dispatch.DispatchRunnable;

import app.toolbar.ToolbarActivity;

import databinding.CheckAmbianceNoiseBinding;
import databinding.DssRecordAmbianceBinding;

import app.ui.clicks.ViewClickDispatcher;

import app.listeners4.ViewClickListener;

import app.listeners3.StepListener;

import app.dss.BridgeResponse;


public class DssRecordAmbianceActivity extends ToolbarActivity {
    /**
     * Fixed once when the class loads: 250 readings when ExtensionHelper reports a test
     * environment, otherwise 1000.
     */
    public static final int MAX_READINGS = ExtensionHelper.isTestEnvironment() ? 250 : 1000;
    public DssRecordAmbianceBinding binding;
    public CheckAmbianceNoiseBinding noiseBinding;
    /**
     * Counts the readings seen since creation or since the last onEvent reset; onStep compares it
     * against MAX_READINGS.
     */
    public int readingCount;
    public Handler handler;
    /**
     * Holds the most recent level passed to onStep and stays -1 until the first reading arrives;
     * updateRunnable is posted right after each write.
     */
    public int lastLevel = -1;
    public Alert<Sound> alert;
    /**
     * When true, onResume shows flipper child 2 with the noise toolbar instead of child 0;
     * onCreate restores it from the intent or from saved state.
     */
    public boolean tooMuchNoise = false;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Views are looked up by hand; a missing one throws with its resource name.
        final View view = this.getLayoutInflater().inflate(R.layout.activity_dss_record_ambiance, null, false);
        // missingId always names the view about to be looked up, so a null result falls through
        // the nested ifs to the throw below with that ID; for example, a missing toolbar_1 leaves
        // missingId at R.id.toolbar_1.
        int missingId = R.id.check_ambiance_help_title;
        final TextView helpTitle = (TextView) ViewBindings.findChildViewById(view, R.id.check_ambiance_help_title);
        if (helpTitle != null) {
            missingId = R.id.check_ambiance_noise;
            final View noiseView = ViewBindings.findChildViewById(view, R.id.check_ambiance_noise);
            if (noiseView != null) {
                final CheckAmbianceNoiseBinding noiseBinding = CheckAmbianceNoiseBinding.bind(noiseView);
                missingId = R.id.check_ambiance_visualizer;
                final VisualizerView visualizer = (VisualizerView) ViewBindings.findChildViewById(view,
                        R.id.check_ambiance_visualizer);
                if (visualizer != null) {
                    missingId = R.id.check_button;
                    final LoadingButton checkButton = (LoadingButton) ViewBindings.findChildViewById(view,
                            R.id.check_button);
                    if (checkButton != null) {
                        missingId = R.id.main_apps_separator;
                        final View separator = ViewBindings.findChildViewById(view, R.id.main_apps_separator);
                        if (separator != null) {
                            // The inflated root is itself the flipper, and it is passed twice to
                            // the binding: once as the root and once as the flipper field.
                            final ViewFlipper flipper = (ViewFlipper) view;
                            missingId = R.id.toolbar_0;
                            final Toolbar toolbar0 = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar_0);
                            if (toolbar0 != null) {
                                missingId = R.id.toolbar_1;
                                final Toolbar toolbar1 = (Toolbar) ViewBindings.findChildViewById(view,
                                        R.id.toolbar_1);
                                if (toolbar1 != null) {
                                    this.binding = new DssRecordAmbianceBinding(flipper, helpTitle, noiseBinding,
                                            visualizer, checkButton, separator, flipper, toolbar0, toolbar1);
                                    this.noiseBinding = noiseBinding;
                                    this.setContentView(flipper);
                                    // No looper is given, so the handler uses the looper of the
                                    // thread running onCreate; onStep posts updateRunnable through
                                    // it.
                                    this.handler = new Handler();
                                    final VisualizerView lineView = (VisualizerView) this.binding.visualizer;
                                    lineView.setLineColor(ContextCompat.getColor(this, R.color.fondo_gris));

                                    // Extras are read only on a fresh start; when the activity is
                                    // recreated, the values kept in saved state are used.
                                    if (savedInstanceState == null) {
                                        this.alert = ((Alert) this.getIntent().getSerializableExtra("alert"));
                                        this.tooMuchNoise = this.getIntent().getBooleanExtra("alreadyTooMuchNoise", false);
                                    } else {
                                        this.alert = ((Alert) savedInstanceState.getSerializable("alert"));
                                        this.tooMuchNoise = savedInstanceState.getBoolean("alreadyTooMuchNoise", false);
                                    }

                                    ((LoadingButton) this.binding.checkButton).setOnClickListener(this.clickListener);
                                    ((LoadingButton) this.noiseBinding.checkButton).setOnClickListener(this.clickListener);
                                    ((Button) this.noiseBinding.cancelButton).setOnClickListener(this.cancelClickListener);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        final String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final ViewClickListener clickListener = new ViewClickListener(10, this);

    public final app.about.ClickDispatcher cancelClickListener = new app.about.ClickDispatcher(14, this);

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // onCreate reads both values back when savedInstanceState is not null, using the same keys
        // as the intent extras.
        outState.putSerializable("alert", this.alert);
        outState.putBoolean("alreadyTooMuchNoise", this.tooMuchNoise);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Listening stops on every pause, which needs alert to be non-null, so onCreate must have
        // set it from the extras or from saved state.
        this.alert.getFirstMicrophone().stopListening();
    }

    public final RecordCallback recordListener = new RecordCallback();

    public final class RecordCallback implements StepListener {
        public final DssRecordAmbianceActivity activity = DssRecordAmbianceActivity.this;

        // Counts level readings; after MAX_READINGS the recording instructions are shown.
        @Override
        public final void onStep(final int level) {
            DssRecordAmbianceActivity.this.lastLevel = level;
            DssRecordAmbianceActivity.this.handler.post(DssRecordAmbianceActivity.this.updateRunnable);

            // The post-increment compares the old count. With MAX_READINGS at 1000, the hand-off
            // happens on the 1001st reading, as the count goes from 1000 to 1001; later readings
            // no longer match unless onEvent resets the count to 0.
            if (DssRecordAmbianceActivity.this.readingCount++ == DssRecordAmbianceActivity.MAX_READINGS) {
                alert.getFirstMicrophone().stopListening();
                Intent intent = new Intent(DssRecordAmbianceActivity.this, DssRecordInstructionsActivity.class);
                intent.putExtra("alert", alert);
                DssRecordAmbianceActivity.this.startActivity(intent);
                // Finishing removes this screen, so going back from the instructions does not
                // return to the ambiance check.
                DssRecordAmbianceActivity.this.finish();
            }
        }

        @Override
        public final void onCancel() {
            alert.getFirstMicrophone().stopListening();

            // Posts the same runnable that resetUi posts, but only after the microphone has
            // stopped.
            new Handler(Looper.getMainLooper()).post(new DispatchRunnable(15, DssRecordAmbianceActivity.this));
        }

        @Override
        public final void onEvent(BridgeResponse response) {
            // Posts a UI reset and a second runnable to the main looper, then starts the reading
            // counter over at 0, so the hand-off again needs the full count of readings.
            this.resetUi();
            new Handler(Looper.getMainLooper()).post(new ActionRunnable(9, this));
            DssRecordAmbianceActivity.this.readingCount = 0;
        }

        @Override
        public final void onPositionChanged(final int errorCode) {
            this.resetUi();

            // Code 800 selects the cant_record_help_2 message; every other code shows
            // no_dss_connection.
            if (errorCode == 800) {
                this.showMessage(DssRecordAmbianceActivity.this.getString(R.string.cant_record_help_2));
            } else {
                this.showMessage(DssRecordAmbianceActivity.this.getString(R.string.no_dss_connection));
            }
        }

        @Override
        public void onReset() {
        }

        @Override
        public void onIndexChanged(int errorCode) {
            this.resetUi();
            this.showMessage(DssRecordAmbianceActivity.this.getString(R.string.no_dss_connection));
        }

        /**
         * Each helper builds a new Handler on the main looper per call, so the posted work runs on
         * the main thread wherever the callback was invoked.
         */
        public final void resetUi() {
            new Handler(Looper.getMainLooper()).post(new DispatchRunnable(15, DssRecordAmbianceActivity.this));
        }

        public final void showMessage(final String message) {
            new Handler(Looper.getMainLooper()).post(new TaskRunnable(DssRecordAmbianceActivity.this, 8, message));
        }

        @Override
        public void onSelected(final int selection) {
            // Only selection 501 reacts, by resetting the UI and showing cant_record_help_1; every
            // other value is ignored.
            if (selection == 501) {
                resetUi();
                showMessage(DssRecordAmbianceActivity.this.getString(R.string.cant_record_help_1));
            }
        }

        @Override
        public void onError(final int errorCode) {
        }
    }

    public final DispatchRunnable updateRunnable = new DispatchRunnable(14, this);

    @Override
    public final void onResume() {
        super.onResume();

        // Runs on every resume, so the displayed page and toolbar always follow the current
        // tooMuchNoise value.
        if (this.tooMuchNoise) {
            ((ViewFlipper) this.binding.flipper).setDisplayedChild(2);
            this.setToolbar(this.noiseBinding.toolbar);
            this.setupToolbar("RECORD_TOO_NOISE");
        } else {
            ((ViewFlipper) this.binding.flipper).setDisplayedChild(0);
            this.setToolbar((Toolbar) this.binding.toolbar0);
            this.setupToolbar("RECORD");
        }
    }
}
