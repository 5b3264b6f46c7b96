/*
 * Groups a main view flipper, a second flipper, two toolbars and two layout-specific views for
 * three different layouts. The constructor used sets kind to 0, 1 or 2, and that fixes which
 * runtime types sit behind the Object-typed content and action fields. Code that reads those two
 * fields must cast according to kind, while getFlipper returns the main flipper whatever the kind.
 */
package app.binding;

import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.Toolbar;

public final class FlipperViews {
    /**
     * 0 means content is a CustomVibrationBinding and action a PatternsBinding; 1 a TextView and a
     * Button; 2 an AlertViews and a SlidingUpBinding.
     */
    public final int kind;
    public final ViewFlipper flipper;
    public final Object content;
    public final Toolbar toolbarOne;
    public final Toolbar toolbarTwo;
    public final Object action;
    public final ViewFlipper flipperTwo;

    public FlipperViews(ViewFlipper flipper, AlertViews content, SlidingUpBinding action, ViewFlipper flipperTwo,
            Toolbar toolbarOne, Toolbar toolbarTwo) {
        this.kind = 2;
        this.flipper = flipper;
        this.content = content;
        this.action = action;
        this.flipperTwo = flipperTwo;
        this.toolbarOne = toolbarOne;
        this.toolbarTwo = toolbarTwo;
    }

    /**
     * Every kind, and any other value, returns the same flipper field.
     */
    public final ViewFlipper getFlipper() {
        switch (this.kind) {
            case 0:
                return this.flipper;
            case 1:
                return this.flipper;
            default:
                return this.flipper;
        }
    }

    public FlipperViews(ViewFlipper flipper, CustomVibrationBinding content, PatternsBinding action,
            Toolbar toolbarOne, Toolbar toolbarTwo, ViewFlipper flipperTwo) {
        this.kind = 0;
        this.flipper = flipper;
        this.content = content;
        this.action = action;
        this.toolbarOne = toolbarOne;
        this.toolbarTwo = toolbarTwo;
        this.flipperTwo = flipperTwo;
    }

    public FlipperViews(ViewFlipper flipper, TextView content, Toolbar toolbarOne, Toolbar toolbarTwo, Button action,
            ViewFlipper flipperTwo) {
        this.kind = 1;
        this.flipper = flipper;
        this.content = content;
        this.toolbarOne = toolbarOne;
        this.toolbarTwo = toolbarTwo;
        this.action = action;
        this.flipperTwo = flipperTwo;
    }
}
