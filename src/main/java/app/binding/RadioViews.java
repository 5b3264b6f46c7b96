/*
 * Holds a root, three radio-style views, a scroll slot, an image slot and a toolbar for two
 * layouts, with field types widened so both fit. kind records which constructor ran, and so which
 * concrete classes the fields really hold.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanritia.visualfy.ui.customviews.TextRadioButton;

public final class RadioViews {
    public final int kind;
    public final ConstraintLayout root;
    public final View radioOne;
    public final View radioTwo;
    public final View radioThree;
    public final ViewGroup scroll;
    public final View image;
    public final Toolbar toolbar;

    /**
     * kind 0: every slot except root and toolbar holds a TextRadioButton, including scroll and
     * image.
     */
    public RadioViews(ConstraintLayout root, TextRadioButton radioOne, TextRadioButton radioTwo,
            TextRadioButton radioThree, Toolbar toolbar, TextRadioButton scroll, TextRadioButton image) {
        this.kind = 0;
        this.root = root;
        this.radioOne = radioOne;
        this.radioTwo = radioTwo;
        this.radioThree = radioThree;
        this.toolbar = toolbar;
        this.scroll = scroll;
        this.image = image;
    }

    /**
     * kind 1: the radio slots hold two Buttons and a TextView, scroll holds a ScrollView and image
     * an AppCompatImageView.
     */
    public RadioViews(ConstraintLayout root, Button radioOne, Button radioTwo, TextView radioThree, ScrollView scroll,
            AppCompatImageView image, Toolbar toolbar) {
        this.kind = 1;
        this.root = root;
        this.radioOne = radioOne;
        this.radioTwo = radioTwo;
        this.radioThree = radioThree;
        this.scroll = scroll;
        this.image = image;
        this.toolbar = toolbar;
    }
}
