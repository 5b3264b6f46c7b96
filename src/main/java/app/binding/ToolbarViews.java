/*
 * Serves three uses behind Object-typed fields. Two constructors hold the views of a toolbar-style
 * layout, and the Context constructor reads the MaterialCalendar style into the same eight slots.
 * kind records which constructor ran, so a reader knows whether the fields hold views, or whatever
 * b_2.a returns plus a Paint. getRoot casts root to ConstraintLayout for every kind.
 */
package app.binding;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanritia.visualfy.lite.R;

import styling.AttrResolver;
import styling.ColorStates;

public final class ToolbarViews {
    public final int kind;
    public final Object root;
    public final Object detailView;
    public final Object titleView;
    public final Object subtitleView;
    public final Object actionView;
    public final Object fullscreenButton;
    public final Object playPauseButton;
    public final Object footerView;

    /**
     * kind 0: detailView is an AppCompatImageView and the other six slots are TextViews.
     */
    public ToolbarViews(ConstraintLayout root, AppCompatImageView detailView, TextView titleView, TextView subtitleView,
            TextView actionView, TextView fullscreenButton, TextView playPauseButton, TextView footerView) {
        this.kind = 0;
        this.root = root;
        this.detailView = detailView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.actionView = actionView;
        this.fullscreenButton = fullscreenButton;
        this.playPauseButton = playPauseButton;
        this.footerView = footerView;
    }

    public final ConstraintLayout getRoot() {
        switch (this.kind) {
            case 0:
                return (ConstraintLayout) this.root;
            default:
                return (ConstraintLayout) this.root;
        }
    }

    /**
     * kind 1: fullscreenButton and playPauseButton are Buttons and footerView is a Toolbar.
     */
    public ToolbarViews(ConstraintLayout root, TextView titleView, TextView subtitleView, Button fullscreenButton,
            TextView actionView, AppCompatImageView detailView, Button playPauseButton, Toolbar footerView) {
        this.kind = 1;
        this.root = root;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.fullscreenButton = fullscreenButton;
        this.actionView = actionView;
        this.detailView = detailView;
        this.playPauseButton = playPauseButton;
        this.footerView = footerView;
    }

    public ToolbarViews(Context context) {
        this.kind = 2;
        // The style resource comes from resolving materialCalendarStyle through AttrResolver, with
        // MaterialCalendar's canonical class name passed alongside. Attributes are then read from
        // that style by MaterialCalendar's styleable indices.
        TypedArray array = context.obtainStyledAttributes(AttrResolver.resolve(R.attr.materialCalendarStyle, context,
                com.google.android.material.datepicker.MaterialCalendar.class.getCanonicalName()).data,
                com.google.android.material.R.styleable.MaterialCalendar);
        // A missing attribute yields resource id 0, which is still handed to b_2.a.
        this.root = com.google.android.material.datepicker.b_2.a(context, array.getResourceId(3, 0));
        this.playPauseButton = com.google.android.material.datepicker.b_2.a(context, array.getResourceId(1, 0));
        this.detailView = com.google.android.material.datepicker.b_2.a(context, array.getResourceId(2, 0));
        this.titleView = com.google.android.material.datepicker.b_2.a(context, array.getResourceId(4, 0));
        // fillColors is used only for its default color, which becomes the Paint's color below.
        ColorStateList fillColors = ColorStates.fromAttr(context, array, 6);
        this.subtitleView = com.google.android.material.datepicker.b_2.a(context, array.getResourceId(8, 0));
        this.actionView = com.google.android.material.datepicker.b_2.a(context, array.getResourceId(7, 0));
        this.fullscreenButton = com.google.android.material.datepicker.b_2.a(context, array.getResourceId(9, 0));
        // In this kind footerView holds a Paint, not a view, so casting it to a View throws
        // ClassCastException.
        this.footerView = new Paint();
        ((Paint) this.footerView).setColor(fillColors.getDefaultColor());
        // The TypedArray is recycled only after every index has been read; it must not be read
        // again afterwards.
        array.recycle();
    }
}
