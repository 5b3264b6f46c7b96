/*
 * Carries the player screen's views as final fields set once in the constructor: the video
 * surface, the cover images, eleven buttons, the text labels, two flippers and the sliding panel.
 * Five extra fields alias views that are already held under positional names, so the mute-panel
 * code can refer to them by purpose. Both names reach the same object, so a change made through
 * one is seen through the other.
 */
package app.binding;

import android.view.SurfaceView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanritia.visualfy.ui.customviews.CircleCropView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public final class PlayerViews {
    public final RelativeLayout root;
    public final AppCompatImageView cover;
    public final CircleCropView circleCover;
    public final ConstraintLayout controls;
    public final ViewFlipper flipper;
    public final ViewFlipper flipperTwo;
    public final ImageView imageView;
    public final ConstraintLayout layoutTwo;
    public final LinearLayout bar;
    public final ConstraintLayout panel;
    /**
     * The same panel object is also reachable as panelLayout.
     */
    public final SlidingUpPanelLayout slidingPanel;
    public final SurfaceView surface;
    public final TextView textOne;
    public final TextView textTwo;
    public final TextView textThree;
    public final TextView textFour;
    public final TextView textFive;
    public final TextView titleView;
    public final TextView viewOne;
    /**
     * buttonEleven, buttonTen, buttonNine and buttonSeven are also exposed as tenMinutesButton,
     * oneHourButton, oneDayButton and oneYearButton.
     */
    public final Button buttonEleven;
    public final Button buttonFive;
    public final Button buttonFour;
    public final Button buttonNine;
    public final Button buttonOne;
    public final Button buttonSeven;
    public final Button buttonSix;
    public final Button buttonTen;
    public final Button buttonThree;
    public final Button buttonTwo;
    public final Button buttonEight;
    public final AppCompatImageView imageTwo;
    /**
     * The mute panel by the names its click handler uses: the hide-for buttons (ten_min,
     * one_hour, one_day, forever) and the sliding panel that holds them.
     */
    public final Button tenMinutesButton;
    public final Button oneHourButton;
    public final Button oneDayButton;
    public final Button oneYearButton;
    public final SlidingUpPanelLayout panelLayout;

    /**
     * Parameters arrive in layout order, not field order, and many share a type: eleven Buttons
     * and seven TextViews. Swapping two arguments of the same type therefore goes unnoticed until
     * the wrong view reacts, so check each call site against this exact order when editing.
     */
    public PlayerViews(RelativeLayout root, SurfaceView surface, Button buttonOne, AppCompatImageView cover,
            Button buttonTwo, ViewFlipper flipper, Button buttonThree, Button buttonFour, Button buttonFive,
            CircleCropView circleCover, Button buttonSix, Button buttonSeven, Button buttonEight, ImageView imageView,
            LinearLayout bar, TextView titleView, ConstraintLayout controls, Button buttonNine, Button buttonTen,
            TextView textOne, AppCompatImageView imageTwo, TextView textTwo, ConstraintLayout panel,
            TextView textThree, SlidingUpPanelLayout slidingPanel, Button buttonEleven, TextView viewOne,
            ConstraintLayout layoutTwo, TextView textFour, TextView textFive, ViewFlipper flipperTwo) {
        this.root = root;
        this.surface = surface;
        this.buttonOne = buttonOne;
        this.cover = cover;
        this.buttonTwo = buttonTwo;
        this.flipper = flipper;
        this.buttonThree = buttonThree;
        this.buttonFour = buttonFour;
        this.buttonFive = buttonFive;
        this.circleCover = circleCover;
        this.buttonSix = buttonSix;
        this.buttonSeven = buttonSeven;
        this.buttonEight = buttonEight;
        this.imageView = imageView;
        this.bar = bar;
        this.titleView = titleView;
        this.controls = controls;
        this.buttonNine = buttonNine;
        this.buttonTen = buttonTen;
        this.textOne = textOne;
        this.imageTwo = imageTwo;
        this.textTwo = textTwo;
        this.panel = panel;
        this.textThree = textThree;
        this.slidingPanel = slidingPanel;
        this.buttonEleven = buttonEleven;
        this.viewOne = viewOne;
        this.layoutTwo = layoutTwo;
        this.textFour = textFour;
        this.textFive = textFive;
        this.flipperTwo = flipperTwo;
        // The aliases are assigned last from the same parameters, so they always match the
        // positional fields. Moving a mute button in the layout means changing which parameter
        // feeds its alias here.
        this.tenMinutesButton = buttonEleven;
        this.oneHourButton = buttonTen;
        this.oneDayButton = buttonNine;
        // oneYearButton takes buttonSeven and skips buttonEight, so the four mute fields are not a
        // contiguous run of the positional buttons.
        this.oneYearButton = buttonSeven;
        this.panelLayout = slidingPanel;
    }
}
