/*
 * Bundles a root, a container, a toolbar, an image and four loosely typed views for two screens,
 * with fields widened to View or ViewGroup so both layouts fit one class. Nothing records which
 * variant was built. Callers tell them apart by checking whether root is a CoordinatorLayout or a
 * ConstraintLayout before casting the View fields.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ScrollViews {
    public final View footerView;
    public final View buttonView;
    public final View titleView;
    public final View labelView;
    public final LinearLayout container;
    public final ImageView imageView;
    public final ViewGroup root;
    public final Toolbar toolbar;

    /**
     * Coordinator variant: labelView is a BottomAppBar, buttonView a nested CoordinatorLayout,
     * titleView a NestedScrollView, footerView a ViewFlipper and imageView a FloatingActionButton.
     */
    public ScrollViews(CoordinatorLayout root, LinearLayout container, BottomAppBar labelView,
            CoordinatorLayout buttonView, FloatingActionButton imageView, NestedScrollView titleView, Toolbar toolbar,
            ViewFlipper footerView) {
        this.root = root;
        this.container = container;
        this.labelView = labelView;
        this.buttonView = buttonView;
        this.imageView = imageView;
        this.titleView = titleView;
        this.toolbar = toolbar;
        this.footerView = footerView;
    }

    /**
     * Constraint variant: buttonView is a Button, and titleView, labelView and footerView are
     * TextViews.
     */
    public ScrollViews(ConstraintLayout root, Button buttonView, TextView labelView, LinearLayout container,
            ImageView imageView, TextView titleView, TextView footerView, Toolbar toolbar) {
        this.root = root;
        this.buttonView = buttonView;
        this.labelView = labelView;
        this.container = container;
        this.imageView = imageView;
        this.titleView = titleView;
        this.footerView = footerView;
        this.toolbar = toolbar;
    }
}
