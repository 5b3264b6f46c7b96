/*
 * Holds the views of two places layouts in one shape: a list-style screen rooted in a
 * CoordinatorLayout and an indoor screen rooted in a ConstraintLayout. No kind field is kept, so
 * the runtime type of root is the only marker of which constructor ran. Every field is an Object
 * that callers must cast to match that variant.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanritia.visualfy.ui.customviews.PlacesIndoorItem;

public final class PlacesViews {
    public final Object root;
    public final Object header;
    public final Object container;
    public final Object itemOne;
    public final Object itemThree;
    public final Object itemTwo;
    public final Object list;
    public final Object label;
    public final Object toolbar;
    public final Object footer;

    /**
     * Coordinator variant: list is a RecyclerView, itemThree a plain View, footer a TextView and
     * the header and first two items AppCompatTextViews.
     */
    public PlacesViews(CoordinatorLayout root, AppCompatTextView header, LinearLayout container,
            AppCompatTextView itemOne, View itemThree, AppCompatTextView itemTwo, RecyclerView list, TextView label,
            Toolbar toolbar, TextView footer) {
        this.root = root;
        this.header = header;
        this.container = container;
        this.itemOne = itemOne;
        this.itemThree = itemThree;
        this.itemTwo = itemTwo;
        this.list = list;
        this.label = label;
        this.toolbar = toolbar;
        this.footer = footer;
    }

    /**
     * Constraint variant: header is a ConstraintLayout, list an AppCompatImageView, and itemOne
     * through itemThree, footer and toolbar are all PlacesIndoorItem views.
     */
    public PlacesViews(ConstraintLayout root, ConstraintLayout header, PlacesIndoorItem itemOne,
            PlacesIndoorItem itemTwo, PlacesIndoorItem itemThree, LinearLayout container, TextView label,
            AppCompatImageView list, PlacesIndoorItem footer, PlacesIndoorItem toolbar) {
        this.root = root;
        this.header = header;
        this.itemOne = itemOne;
        this.itemTwo = itemTwo;
        this.itemThree = itemThree;
        this.container = container;
        this.label = label;
        this.list = list;
        this.footer = footer;
        this.toolbar = toolbar;
    }
}
