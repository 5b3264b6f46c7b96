/*
 * Shows the result screen after a sound sample is recorded for an alert, in one of two pages of a
 * ViewFlipper. onCreate checks that every required view exists and bundles them into a TokenCache.
 * It then takes the alert from the saved state or, on a fresh start, from the intent; with no
 * alert it simply finishes. If the sound has all its samples, it starts DssFoundActivity and flips
 * to the "training finished" page. Otherwise it shows how many samples are left. Both paths set up
 * the matching toolbar, the three button listeners and the alert image. onSaveInstanceState writes
 * the alert back so it survives recreation.
 */
package com.lanritia.visualfy.ui.soundrecorded;

import androidx.viewbinding.ViewBindings;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import app.toolbar.ToolbarActivity;

import binding.TokenCache;

import app.ui.ClickActionListener;

import com.airbnb.lottie.LottieAnimationView;
import com.lanritia.visualfy.lite.R;
import com.lanritia.visualfy.models.Alert;
import com.lanritia.visualfy.models.Sound;
import com.lanritia.visualfy.ui.dssfound.DssFoundActivity;



public class SoundRecordedActivity extends ToolbarActivity {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Filled in onCreate from the intent or the saved bundle, and written out again in
     * onSaveInstanceState under the same "alert" key.
     */
    public Alert<Sound> alert;

    /**
     * Built once every required view is found, and holds the flipper, the three buttons, the
     * remaining-samples text, the image and both toolbars.
     */
    public TokenCache viewBinding;

    /**
     * Attached only to the "another sample" button.
     */
    public final app.clicks.ClickActionListener anotherSampleClickListener = new app.clicks.ClickActionListener(6, this);
    /**
     * Shared by the "later" and "go to configuration" buttons.
     */
    public final ClickActionListener confirmLaterClickListener = new ClickActionListener(this, 2);

    @Override
    public final void onCreate(Bundle savedBundle) {
        super.onCreate(savedBundle);
        // Android only accepts window feature requests before setContentView, so this call comes
        // before the layout is attached.
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);

        View view = getLayoutInflater().inflate(R.layout.activity_sound_recorded, null, false);
        // Id of the view checked last, reported if it is missing
        int missingId = R.id.dss_working_gif;
        // Each lookup runs only if the previous one found its view; missingId moves ahead each
        // time so the exception below names the first missing view.
        if ((LottieAnimationView) ViewBindings.findChildViewById(view, R.id.dss_working_gif) != null) {
            missingId = R.id.record_done_another_sample;
            Button anotherSampleButton = (Button) ViewBindings.findChildViewById(view,
                    R.id.record_done_another_sample);
            if (anotherSampleButton != null) {
                missingId = R.id.record_done_go_conf;
                Button goConfButton = (Button) ViewBindings.findChildViewById(view, R.id.record_done_go_conf);
                if (goConfButton != null) {
                    missingId = R.id.record_done_later;
                    Button laterButton = (Button) ViewBindings.findChildViewById(view, R.id.record_done_later);
                    if (laterButton != null) {
                        // The layout's root is used as a ViewFlipper, so the layout must have a
                        // ViewFlipper at its root or this cast fails.
                        ViewFlipper flipper = (ViewFlipper) view;
                        missingId = R.id.recordings_left_text;
                        TextView recordingsLeftText = (TextView) ViewBindings.findChildViewById(view,
                                R.id.recordings_left_text);
                        if (recordingsLeftText != null) {
                            missingId = R.id.sound_info_colorful_layout;
                            // This layout and the label below are only checked for presence; they
                            // are not kept in the binding.
                            if ((LinearLayout) ViewBindings.findChildViewById(view,
                                    R.id.sound_info_colorful_layout) != null) {
                                missingId = R.id.sound_info_name_label_sub_bold;
                                if ((TextView) ViewBindings.findChildViewById(view,
                                        R.id.sound_info_name_label_sub_bold) != null) {
                                    missingId = R.id.sound_info_white_image;
                                    AppCompatImageView whiteImage = (AppCompatImageView) ViewBindings
                                            .findChildViewById(view, R.id.sound_info_white_image);
                                    if (whiteImage != null) {
                                        missingId = R.id.toolbar_0;
                                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view,
                                                R.id.toolbar_0);
                                        if (toolbar != null) {
                                            missingId = R.id.toolbar_1;
                                            Toolbar toolbar1 = (Toolbar) ViewBindings.findChildViewById(view,
                                                    R.id.toolbar_1);
                                            if (toolbar1 != null) {
                                                // The flipper is passed twice, once as the binding's
                                                // root and once as its flipper, so both refer to the
                                                // same view.
                                                viewBinding = new TokenCache(flipper, anotherSampleButton,
                                                        goConfButton, laterButton, flipper, recordingsLeftText,
                                                        whiteImage, toolbar, toolbar1);

                                                setContentView(flipper);

                                                // A null bundle means a fresh start, so the alert
                                                // comes from the launching intent. After recreation
                                                // it comes from the value saved in
                                                // onSaveInstanceState.
                                                if (savedBundle == null) {
                                                    alert = (
                                                            (Alert) getIntent().getSerializableExtra("alert")
                                                    );
                                                } else {
                                                    alert = (
                                                            (Alert) savedBundle.getSerializable("alert")
                                                    );
                                                }

                                                // Without an alert there is nothing to show, so the
                                                // screen closes before any toolbar or listener is
                                                // set up.
                                                if (alert == null) {
                                                    finish();
                                                    return;
                                                }

                                                // When every sample is recorded, the flipper moves
                                                // to its second child (index 1) and uses the
                                                // training-finished toolbar. Otherwise it stays on
                                                // its first child and uses the recording-done
                                                // toolbar.
                                                if (alert.getSound().hasAllSamples()) {
                                                    DssFoundActivity.start(this, 3);
                                                    viewBinding.viewFlipper.setDisplayedChild(1);
                                                    logScreenView(this, "TRAINING_FINISHED", "TRAINING_FINISHED");
                                                    setSupportActionBar((Toolbar) viewBinding.trainingFinishedToolbar);
                                                    setupToolbar("RECORDED_FINAL");
                                                } else {
                                                    // The recording_done format string gets the number
                                                    // of samples left, so with 2 samples left its
                                                    // placeholder becomes 2.
                                                    viewBinding.recordingsLeftText.setText(
                                                            String.format(
                                                                    getString(R.string.recording_done),
                                                                    alert.getSound().getSamplesLeft()
                                                            )
                                                    );
                                                    logScreenView(this, "RECORDING_DONE", "RECORDING_DONE");
                                                    setSupportActionBar((Toolbar) viewBinding.recordingDoneToolbar);
                                                    setupToolbar("ALERT_MISSING_RECORD");
                                                }

                                                viewBinding.recordDoneAnotherSample.setOnClickListener(anotherSampleClickListener);
                                                viewBinding.recordDoneLater.setOnClickListener(confirmLaterClickListener);
                                                // The go-to-configuration button uses the same
                                                // listener as the later button, so both take the
                                                // same click action.
                                                viewBinding.recordDoneGoConf.setOnClickListener(confirmLaterClickListener);

                                                Sound sound = alert.getSound();
                                                AppCompatImageView imageView = viewBinding.soundInfoWhiteImage;
                                                String color = alert.getColor();

                                                // Draws the sound's alert image into the white image
                                                // view, using the alert's color and a TRUE flag.
                                                sound.setAlertImageDrawable(this, imageView, color, Boolean.TRUE);
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested lookups returned null.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The alert is stored under "alert", the key onCreate reads back from a non-null bundle, and
     * this happens before the superclass saves its own state.
     */
    @Override
    public final void onSaveInstanceState(Bundle savedBundle) {
        savedBundle.putSerializable("alert", alert);
        super.onSaveInstanceState(savedBundle);
    }
}
