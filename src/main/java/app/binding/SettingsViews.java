/*
 * Holds nineteen views of a settings screen in two layouts. One is built from AlertColorIcon views
 * passed with a ScrollView, the other from lists, buttons and labels passed with a ViewFlipper.
 * Fields use the narrowest types both variants share, so reading one as a specific widget means
 * casting for the variant in hand. Nothing stored marks the variant; the class of toolbarOne
 * (ConstraintLayout or Toolbar) tells them apart.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanritia.visualfy.ui.customviews.AlertColorIcon;
import com.lanritia.visualfy.ui.customviews.LoadingButton;

public final class SettingsViews {
    public final View buttonFour;
    public final View buttonOne;
    public final View buttonThree;
    public final View buttonTwo;
    public final ViewGroup container;
    public final ViewGroup flipper;
    public final ViewGroup group;
    public final View icon;
    public final View labelFour;
    public final View labelOne;
    public final View labelThree;
    public final View labelTwo;
    public final ViewGroup list;
    public final ViewGroup listTwo;
    /**
     * Typed ConstraintLayout because both an AlertColorIcon and a LoadingButton are stored here,
     * so each of them is a ConstraintLayout.
     */
    public final ConstraintLayout loadingButton;
    public final Toolbar toolbar;
    /**
     * The three numbered toolbars are ConstraintLayouts in the first variant and real Toolbars in
     * the second, hence ViewGroup.
     */
    public final ViewGroup toolbarOne;
    public final ViewGroup toolbarThree;
    public final ViewGroup toolbarTwo;

    /**
     * ScrollView variant: every slot except toolbar and the three numbered toolbar slots holds an
     * AlertColorIcon, including list, listTwo, flipper and group.
     */
    public SettingsViews(ScrollView rootView, AlertColorIcon container, AlertColorIcon loadingButton,
            AlertColorIcon list, AlertColorIcon buttonOne, AlertColorIcon buttonTwo, AlertColorIcon icon,
            ConstraintLayout toolbarOne, AlertColorIcon group, AlertColorIcon labelOne, AlertColorIcon labelTwo,
            AlertColorIcon labelThree, AlertColorIcon labelFour, AlertColorIcon listTwo, ConstraintLayout toolbarTwo,
            ConstraintLayout toolbarThree, Toolbar toolbar, AlertColorIcon flipper, AlertColorIcon buttonThree,
            AlertColorIcon buttonFour) {
        this.container = container;
        this.loadingButton = loadingButton;
        this.list = list;
        this.buttonOne = buttonOne;
        this.buttonTwo = buttonTwo;
        this.icon = icon;
        this.toolbarOne = toolbarOne;
        this.group = group;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.listTwo = listTwo;
        this.toolbarTwo = toolbarTwo;
        this.toolbarThree = toolbarThree;
        this.toolbar = toolbar;
        this.flipper = flipper;
        this.buttonThree = buttonThree;
        this.buttonFour = buttonFour;
    }

    /**
     * ViewFlipper variant: list and listTwo are RecyclerViews, flipper a ViewFlipper, container
     * and group LinearLayouts, labelOne to labelFour TextViews and the four buttons Buttons. The
     * four same-typed Toolbar arguments at the end must come in the order toolbar, toolbarOne,
     * toolbarTwo, toolbarThree.
     */
    public SettingsViews(ViewFlipper rootView, LinearLayout container, LoadingButton loadingButton, RecyclerView list,
            Button buttonOne, Button buttonTwo, AppCompatImageView icon, LinearLayout group, TextView labelOne,
            TextView labelTwo, TextView labelThree, TextView labelFour, RecyclerView listTwo, ViewFlipper flipper,
            Button buttonThree, Button buttonFour, Toolbar toolbar, Toolbar toolbarOne, Toolbar toolbarTwo,
            Toolbar toolbarThree) {
        this.container = container;
        this.loadingButton = loadingButton;
        this.list = list;
        this.buttonOne = buttonOne;
        this.buttonTwo = buttonTwo;
        this.icon = icon;
        this.group = group;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.listTwo = listTwo;
        this.flipper = flipper;
        this.buttonThree = buttonThree;
        this.buttonFour = buttonFour;
        this.toolbar = toolbar;
        this.toolbarOne = toolbarOne;
        this.toolbarTwo = toolbarTwo;
        this.toolbarThree = toolbarThree;
    }
}
