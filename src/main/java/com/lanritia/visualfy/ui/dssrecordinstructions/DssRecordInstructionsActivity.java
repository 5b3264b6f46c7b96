/*
 * Shows the recording instructions for an alert's sound, taken from the launching intent or from
 * saved state. The screen is a view flipper. Clock sounds start on child 0, where the user picks
 * analog or digital, and showInstructions then switches to child 1 and fills three instruction
 * texts and an animation from that choice. Other sounds go straight to child 1 with texts and an
 * animation supplied by the sound, and the second text is rendered as HTML for fire or gas sounds.
 * For clock sounds, the back key returns from the instructions to the clock choice, and clicks are
 * handled by listener objects created as fields and attached in onCreate.
 */
package com.lanritia.visualfy.ui.dssrecordinstructions;

import androidx.viewbinding.ViewBindings;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanritia.visualfy.lite.R;
import com.lanritia.visualfy.models.Alert;
import com.lanritia.visualfy.models.Sound;
import com.lanritia.visualfy.ui.customviews.ClockType;
import com.lanritia.visualfy.ui.dssfound.DssFoundActivity;

import app.callbacks.ClickDispatcher;

import app.ui.clicks.ViewClickDispatcher;

import app.toolbar.ToolbarActivity;

import app.binding.PelteFenDssBinding;
import databinding.ClockBinding;
import app.binding.ConstraintItemBinding;
import databinding.RecordInstructionsBinding;


import app.listeners4.ViewClickListener;


public class DssRecordInstructionsActivity extends ToolbarActivity {

    /**
     * Assigned 0 in the static block below.
     */
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    /** Read by the merged listener classes before they cast to this activity; carries no value. */
    public static final int DEFAULT_STATE = 0;

    public PelteFenDssBinding mainBinding;
    public ClockBinding clockBinding;
    public RecordInstructionsBinding recordInstructionsBinding;
    public ConstraintItemBinding genericInstructionsBinding;
    public Alert<Sound> alert;
    public AlertDialog dialog;

    /**
     * Attached to instruction2 only when hasHtmlInstructions is true.
     */
    public final ViewClickListener textClickListener = new ViewClickListener(11, this);

    /**
     * Shared by the analog and digital options in onCreate.
     */
    public final app.about.ClickDispatcher clockTypeListener = new app.about.ClickDispatcher(15, this);

    public final ViewClickDispatcher chooseClockListener = new ViewClickDispatcher(12, this);
    
    public final void showInstructions() {
        ((ViewFlipper) this.mainBinding.flipper).setDisplayedChild(1);
        this.setToolbar((Toolbar) this.mainBinding.instructionsToolbar);
        this.setupToolbar("RECORD_INSTRUCTIONS");

        // For clock sounds the texts depend on which option is checked. Analog wins when both are
        // checked, and when neither is checked the three texts keep their previous content.
        if (this.alert.getSound().isClock()) {
            final ClockBinding clockBinding = this.clockBinding;

            if (clockBinding.optionAnalog.checked) {
                this.recordInstructionsBinding.instruction1.setText(this.getText(R.string.recording_instructions_analog_clock_1));
                this.recordInstructionsBinding.instruction2.setText(this.getText(R.string.recording_instructions_analog_clock_2));
                this.recordInstructionsBinding.instruction3.setText(this.getText(R.string.recording_instructions_analog_clock_3));
            } else if (clockBinding.optionDigital.checked) {
                this.recordInstructionsBinding.instruction1.setText(this.getText(R.string.recording_instructions_digital_clock_1));
                this.recordInstructionsBinding.instruction2.setText(this.getText(R.string.recording_instructions_digital_clock_2));
                this.recordInstructionsBinding.instruction3.setText(this.getText(R.string.recording_instructions_digital_clock_3));
            }
        } else {
            // Non-clock sounds supply a resource ID for each step number. Steps 1 and 3 are set
            // directly, while step 2 is fetched separately because it may need HTML parsing.
            this.recordInstructionsBinding.instruction1.setText(this.alert.getSound().getInstructionText(this, 1));
            this.recordInstructionsBinding.instruction3.setText(this.alert.getSound().getInstructionText(this, 3));
            final int textResourceId = this.alert.getSound().getInstructionText(this, 2);

            // Fire and gas texts go through Html.fromHtml so their markup renders; other sounds
            // set the plain resource.
            if (this.hasHtmlInstructions()) {
                this.recordInstructionsBinding.instruction2.setText(Html.fromHtml(this.getString(textResourceId)));
            } else {
                this.recordInstructionsBinding.instruction2.setText(textResourceId);
            }
        }

        // The animation follows the same clock choice as the texts above, and again the image is
        // left unchanged when neither option is checked.
        if (this.alert.getSound().isClock()) {
            final ClockBinding clockBinding2 = this.clockBinding;

            if (clockBinding2.optionAnalog.checked) {
                this.recordInstructionsBinding.instructionGif.setImageResource(R.drawable.recording_instructions_analog_clock_gif);
            } else if (clockBinding2.optionDigital.checked) {
                this.recordInstructionsBinding.instructionGif.setImageResource(R.drawable.recording_instructions_digital_clock_gif);
            }
        } else {
            this.recordInstructionsBinding.instructionGif.setImageResource(this.alert.getSound().getInstructionGif(this));
        }
    }

    /**
     * True for fire or gas sounds. It decides both whether instruction2 is rendered as HTML and
     * whether it gets textClickListener.
     */
    public final boolean hasHtmlInstructions() {
        return this.alert.getSound().isFire() || this.alert.getSound().isGas();
    }

    /**
     * Shared by the continue button on the instructions page and the record button on the generic
     * page.
     */
    public final ClickDispatcher continueClickListener = new ClickDispatcher(12, this);

    @Override
    public void onSaveInstanceState(final Bundle savedInstanceState) {
        // Stored under the same key that onCreate reads back when savedInstanceState is not null.
        savedInstanceState.putSerializable("alert", this.alert);
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        // Only a clock sound on the instructions page goes back to the clock choice, restoring its
        // toolbar and action bar the same way onCreate does; every other case uses the default
        // back behavior.
        if (((ViewFlipper) this.mainBinding.flipper).getDisplayedChild() == 1 && this.alert.getSound().isClock()) {
            ((ViewFlipper) this.mainBinding.flipper).setDisplayedChild(0);
            this.setToolbar(this.mainBinding.clockToolbar);
            this.setupActionBar(null, R.layout.toolbar, null);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // The dialog field may be null or already closed, so it is dismissed only while showing,
        // which keeps it off screen once the activity is stopped.
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Views are looked up by hand; a missing one throws with its resource name.
        final View view = this.getLayoutInflater().inflate(R.layout.activity_dss_record_instructions, null, false);
        // Lookups run in three scopes, each with its own missing-ID variable: missingId for the
        // root, missingClockId for the clock chooser and missingGenericId for the generic page. A
        // failure inside a nested scope throws with that scope's resources and ID.
        int missingId = R.id.choose_clock_type;
        final View chooseClockView = ViewBindings.findChildViewById(view, R.id.choose_clock_type);
        // The labeled block lets failures in the root scope jump to the final throw with break
        // lookup instead of nesting another throw.
        lookup: {
            if (chooseClockView != null) {
                int missingClockId = R.id.clock_type_button;
                final Button clockTypeButton = (Button) ViewBindings.findChildViewById(chooseClockView,
                        R.id.clock_type_button);
                if (clockTypeButton != null) {
                    missingClockId = R.id.linearLayout;
                    // The linear layout and the text view are only checked for presence; neither
                    // is kept in a binding.
                    if ((LinearLayout) ViewBindings.findChildViewById(chooseClockView, R.id.linearLayout) != null) {
                        missingClockId = R.id.option_analog;
                        final ClockType optionAnalog = (ClockType) ViewBindings.findChildViewById(chooseClockView,
                                R.id.option_analog);
                        if (optionAnalog != null) {
                            missingClockId = R.id.option_digital;
                            final ClockType optionDigital = (ClockType) ViewBindings.findChildViewById(chooseClockView,
                                    R.id.option_digital);
                            if (optionDigital != null) {
                                missingClockId = R.id.textView;
                                if ((TextView) ViewBindings.findChildViewById(chooseClockView, R.id.textView) != null) {
                                    final ConstraintLayout chooseClockLayout = (ConstraintLayout) chooseClockView;
                                    final ClockBinding clockBinding = new ClockBinding(clockTypeButton, optionAnalog,
                                            optionDigital);
                                    // After the clock scope succeeds, missingId still holds
                                    // choose_clock_type, so each failing root lookup below sets
                                    // missingId before breaking out. For example, a missing
                                    // record_instructions view sets it at the end of this branch,
                                    // and the final throw names record_instructions.
                                    final View instructionsView = ViewBindings.findChildViewById(view,
                                            R.id.record_instructions);
                                    if (instructionsView != null) {
                                        final RecordInstructionsBinding recordInstructionsBinding = RecordInstructionsBinding
                                                .bind(instructionsView);
                                        final View genericView = ViewBindings.findChildViewById(view,
                                                R.id.record_instructions_generic);
                                        if (genericView != null) {
                                            int missingGenericId = R.id.check_ambiance_fine_title;
                                            final TextView fineTitle = (TextView) ViewBindings.findChildViewById(
                                                    genericView, R.id.check_ambiance_fine_title);
                                            if (fineTitle != null) {
                                                missingGenericId = R.id.record_generic_instructions_button;
                                                final Button genericButton = (Button) ViewBindings.findChildViewById(
                                                        genericView, R.id.record_generic_instructions_button);
                                                if (genericButton != null) {
                                                    final ConstraintLayout genericLayout = (ConstraintLayout) genericView;
                                                    final ConstraintItemBinding genericBinding = new ConstraintItemBinding(
                                                            genericLayout, fineTitle, genericButton);
                                                    missingId = R.id.toolbar_0;
                                                    final Toolbar toolbar0 = (Toolbar) ViewBindings.findChildViewById(view,
                                                            R.id.toolbar_0);
                                                    if (toolbar0 != null) {
                                                        missingId = R.id.toolbar_1;
                                                        final Toolbar toolbar1 = (Toolbar) ViewBindings.findChildViewById(
                                                                view, R.id.toolbar_1);
                                                        if (toolbar1 != null) {
                                                            missingId = R.id.toolbar_2;
                                                            final Toolbar toolbar2 = (Toolbar) ViewBindings
                                                                    .findChildViewById(view, R.id.toolbar_2);
                                                            if (toolbar2 != null) {
                                                                final ViewFlipper flipper = (ViewFlipper) view;
                                                                this.mainBinding = new PelteFenDssBinding(flipper, clockBinding,
                                                                        recordInstructionsBinding, genericBinding, toolbar0,
                                                                        toolbar1, toolbar2, flipper);
                                                                this.clockBinding = clockBinding;
                                                                this.recordInstructionsBinding = recordInstructionsBinding;
                                                                this.genericInstructionsBinding = genericBinding;

                                                                this.setContentView(flipper);

                                                                // The extras are used only on a fresh start; on
                                                                // recreation, the alert saved by onSaveInstanceState
                                                                // is used instead.
                                                                this.alert = ((savedInstanceState == null)
                                                                        ? (Alert) this.getIntent().getSerializableExtra("alert")
                                                                        : (Alert) savedInstanceState.getSerializable("alert"));

                                                                // Without an alert the activity finishes right after
                                                                // setting its content, and no listeners are
                                                                // attached.
                                                                if (this.alert != null) {
                                                                    // Clock sounds open on the clock choice with its
                                                                    // toolbar; every other sound goes straight to the
                                                                    // instructions page.
                                                                    if (this.alert.getSound().isClock()) {
                                                                        ((ViewFlipper) this.mainBinding.flipper).setDisplayedChild(0);
                                                                        this.setToolbar(this.mainBinding.clockToolbar);
                                                                        this.setupActionBar(null, R.layout.toolbar, null);
                                                                    } else {
                                                                        this.showInstructions();
                                                                    }

                                                                    DssFoundActivity.setupStep(this, 2);
                                                                    // Listeners are attached after the first page is
                                                                    // shown. The clock options are wired even for
                                                                    // non-clock sounds, whose flipper starts on the
                                                                    // instructions page.
                                                                    this.clockBinding.optionDigital.setOnClickListener(this.clockTypeListener);
                                                                    this.clockBinding.optionAnalog.setOnClickListener(this.clockTypeListener);
                                                                    this.clockBinding.clockTypeButton.setOnClickListener(this.chooseClockListener);
                                                                    this.recordInstructionsBinding.continueButton.setOnClickListener(this.continueClickListener);
                                                                    ((Button) this.genericInstructionsBinding.recordButton).setOnClickListener(this.continueClickListener);

                                                                    // instruction2 is clickable only for fire and gas
                                                                    // sounds, the same case in which it is rendered as
                                                                    // HTML.
                                                                    if (this.hasHtmlInstructions()) {
                                                                        this.recordInstructionsBinding.instruction2.setOnClickListener(this.textClickListener);
                                                                    }
                                                                } else {
                                                                    this.finish();
                                                                }
                                                                return;
                                                            }
                                                        }
                                                    }
                                                    // Reached when toolbar_0, toolbar_1 or toolbar_2 is
                                                    // missing; missingId was set to that toolbar just
                                                    // before its lookup.
                                                    break lookup;
                                                }
                                            }
                                            // Reached when fineTitle or genericButton is missing;
                                            // the name is resolved through the generic page's
                                            // resources.
                                            throw new NullPointerException("Missing required view with ID: "
                                                    .concat(genericView.getResources().getResourceName(missingGenericId)));
                                        }
                                        missingId = R.id.record_instructions_generic;
                                        break lookup;
                                    }
                                    missingId = R.id.record_instructions;
                                    break lookup;
                                }
                            }
                        }
                    }
                }
                // Reached when a view inside the clock chooser is missing; missingClockId names
                // it, and the clock chooser's resources resolve the name.
                throw new NullPointerException("Missing required view with ID: "
                        .concat(chooseClockView.getResources().getResourceName(missingClockId)));
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(missingId)));
    }
}
