/*
 * Describes the binding for the place notification sounds screen: five sound buttons, five table
 * rows, five text views (one per priority level from minimum to maximum), and a toolbar. Unlike
 * the other bindings here, it has a layout variable, the activity. setActivity stores it in the
 * activity field, and the implementation uses it to route clicks on the buttons and rows. The
 * factories bind or inflate activity_places_notification_sounds and cast the result to this type.
 */
package com.lanritia.visualfy.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBinderMapperImpl;

import com.lanritia.visualfy.lite.R;
import com.lanritia.visualfy.ui.placesnotificationsounds.PlacesNotificationSoundsActivity;

public abstract class ActivityPlacesNotificationSoundsBinding extends ViewDataBinding {
    /**
     * Not final, because setActivity writes it and the implementation reads it the next time
     * pending changes are applied. When it is null, the buttons and rows get no click listener.
     */
    public PlacesNotificationSoundsActivity activity;
    public final TextView highPrioritySoundTextView;
    public final TextView lowPrioritySoundTextView;
    public final TextView maximumPrioritySoundTextView;
    public final TextView mediumPrioritySoundTextView;
    public final TextView minimumPrioritySoundTextView;
    /**
     * The buttons are numbered 1 to 5 independently of priority. Which slot each one comes from is
     * set by the implementation's constructor.
     */
    public final ImageButton soundButton1;
    public final ImageButton soundButton2;
    public final ImageButton soundButton3;
    public final ImageButton soundButton4;
    public final ImageButton soundButton5;
    public final TableRow soundRow1;
    public final TableRow soundRow2;
    public final TableRow soundRow3;
    public final TableRow soundRow4;
    public final TableRow soundRow5;
    public final Toolbar toolbar;

    /**
     * The parameters come in groups: five buttons, then five rows, then the text views in
     * alphabetical order (high, low, maximum, medium, minimum), then the toolbar. The assignments
     * below keep that mapping, so reordering the parameters silently swaps views.
     */
    public ActivityPlacesNotificationSoundsBinding(Object obj, View view, ImageButton imageButton, ImageButton imageButton2, ImageButton imageButton3, ImageButton imageButton4, ImageButton imageButton5, TableRow tableRow, TableRow tableRow2, TableRow tableRow3, TableRow tableRow4, TableRow tableRow5, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, Toolbar toolbar2) {
        super(0, view, obj);
        this.soundButton1 = imageButton;
        this.soundButton2 = imageButton2;
        this.soundButton3 = imageButton3;
        this.soundButton4 = imageButton4;
        this.soundButton5 = imageButton5;
        this.soundRow1 = tableRow;
        this.soundRow2 = tableRow2;
        this.soundRow3 = tableRow3;
        this.soundRow4 = tableRow4;
        this.soundRow5 = tableRow5;
        this.highPrioritySoundTextView = textView;
        this.lowPrioritySoundTextView = textView2;
        this.maximumPrioritySoundTextView = textView3;
        this.mediumPrioritySoundTextView = textView4;
        this.minimumPrioritySoundTextView = textView5;
        this.toolbar = toolbar2;
    }

    public static ActivityPlacesNotificationSoundsBinding bind(View view) {
        DataBinderMapperImpl mapper = DataBindingUtil.a;
        return (ActivityPlacesNotificationSoundsBinding) ViewDataBinding.a0(R.layout.activity_places_notification_sounds, view, null);
    }

    public static ActivityPlacesNotificationSoundsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        DataBinderMapperImpl mapper = DataBindingUtil.a;
        return (ActivityPlacesNotificationSoundsBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_places_notification_sounds, viewGroup, z, null);
    }

    public static ActivityPlacesNotificationSoundsBinding inflate(LayoutInflater layoutInflater) {
        DataBinderMapperImpl mapper = DataBindingUtil.a;
        return (ActivityPlacesNotificationSoundsBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_places_notification_sounds, null, false, null);
    }

    /**
     * An implementation must mark the activity as changed, not only store it, or the click
     * listeners are not rebuilt for the new activity.
     */
    public abstract void setActivity(PlacesNotificationSoundsActivity placesNotificationSoundsActivity);
}
