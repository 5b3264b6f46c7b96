/*
 * Carries views for three different flipper screens in one object; each constructor fills one
 * screen's fields and leaves the rest null, so callers may read only the fields of the screen they
 * built. viewFlipper, flipper and toolbar are final and assigned by every constructor, which makes
 * them the fields shared across all three screens. Nothing here inflates or looks views up;
 * callers pass finished views or nested bindings.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import databinding.ClockBinding;
import databinding.RecordInstructionsBinding;

/**
 * One holder shared by three flipper screens, each filling its own fields (the others stay null):
 * the firmware update (activity_dss_update), moving the DSS (activity_dss_configuration_detail_move_dss)
 * and the recording instructions (activity_dss_record_instructions).
 */
public final class PelteFenDssBinding implements ViewBinding {
    /**
     * Held as a View because the update screen's root is a LinearLayout while the other two
     * screens' roots are ViewFlippers.
     */
    private final View rootView;

    /** The page flipper of every screen. */
    public final ViewFlipper viewFlipper;
    /**
     * Each constructor assigns it the same object as viewFlipper.
     */
    public final ViewFlipper flipper;

    /** The first page's toolbar. */
    public final Toolbar toolbar;

    // activity_dss_update
    public Button updateErrorButton;
    public Button updateOkButton;
    public TextView exitUpdate;
    public TextView alertTitle;
    public TextView errorTitle;

    // activity_dss_configuration_detail_move_dss
    public Button changeLocationButton;
    public TextView moveDssDescription;
    public ProgressBar moveDssProgressBar;
    /**
     * Set only by the move-DSS constructor, to the same bar as moveDssProgressBar.
     */
    public ProgressBar progressBar;
    public TextView moveDssTitle;
    public Toolbar toolbar0;
    public Toolbar toolbar1;

    // activity_dss_record_instructions
    public ClockBinding clockBinding;
    public RecordInstructionsBinding recordInstructionsBinding;
    public ConstraintItemBinding genericBinding;
    public Toolbar clockToolbar;
    public Toolbar instructionsToolbar;
    public Toolbar genericToolbar;

    /**
     * Update screen: rootView is the third argument, not the first, and this root is a
     * LinearLayout distinct from the flipper passed in.
     */
    public PelteFenDssBinding(Button updateErrorButton, Button updateOkButton, LinearLayout rootView,
            TextView exitUpdate, TextView alertTitle, TextView errorTitle, ViewFlipper viewFlipper,
            Toolbar toolbar) {
        this.rootView = rootView;
        this.updateErrorButton = updateErrorButton;
        this.updateOkButton = updateOkButton;
        this.exitUpdate = exitUpdate;
        this.alertTitle = alertTitle;
        this.errorTitle = errorTitle;
        this.viewFlipper = viewFlipper;
        this.flipper = viewFlipper;
        this.toolbar = toolbar;
    }

    public PelteFenDssBinding(ViewFlipper rootView, Button changeLocationButton,
            TextView moveDssDescription, ProgressBar moveDssProgressBar, TextView moveDssTitle,
            Toolbar toolbar0, Toolbar toolbar1, ViewFlipper viewFlipper) {
        this.rootView = rootView;
        this.changeLocationButton = changeLocationButton;
        this.moveDssDescription = moveDssDescription;
        this.moveDssProgressBar = moveDssProgressBar;
        this.progressBar = moveDssProgressBar;
        this.moveDssTitle = moveDssTitle;
        this.toolbar0 = toolbar0;
        this.toolbar1 = toolbar1;
        // On this screen toolbar mirrors toolbar0; toolbar1 is reachable only through its own
        // field.
        this.toolbar = toolbar0;
        this.viewFlipper = viewFlipper;
        this.flipper = viewFlipper;
    }

    public PelteFenDssBinding(ViewFlipper rootView, ClockBinding clockBinding,
            RecordInstructionsBinding recordInstructionsBinding, ConstraintItemBinding genericBinding,
            Toolbar clockToolbar, Toolbar instructionsToolbar, Toolbar genericToolbar,
            ViewFlipper flipper) {
        this.rootView = rootView;
        this.clockBinding = clockBinding;
        this.recordInstructionsBinding = recordInstructionsBinding;
        this.genericBinding = genericBinding;
        this.clockToolbar = clockToolbar;
        this.instructionsToolbar = instructionsToolbar;
        this.genericToolbar = genericToolbar;
        // On the recording screen the shared toolbar field resolves to clockToolbar, so code using
        // toolbar acts on that one.
        this.toolbar = clockToolbar;
        this.viewFlipper = flipper;
        this.flipper = flipper;
    }

    @Override
    public View getRoot() {
        // Returns the root given to whichever constructor ran: a LinearLayout for the update
        // screen and a ViewFlipper for the other two.
        return rootView;
    }
}
