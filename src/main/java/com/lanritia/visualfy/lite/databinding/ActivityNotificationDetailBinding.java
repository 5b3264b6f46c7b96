/*
 * Exposes the views of the activity_notification_detail layout as typed fields: the icon, four
 * text views and the toolbar. The constructor receives them in a fixed order, which the
 * implementation fills from its mapped slots. The static factories bind an existing view or
 * inflate the layout, then cast the result to this type.
 */
package com.lanritia.visualfy.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBinderMapperImpl;

import com.lanritia.visualfy.lite.R;
import com.lanritia.visualfy.ui.customviews.NotificationIcon;

public abstract class ActivityNotificationDetailBinding extends ViewDataBinding {
    public final NotificationIcon icon;
    public final TextView textViewBody;
    public final TextView textViewDate;
    public final TextView textViewDescription;
    public final TextView textViewTitle;
    public final Toolbar toolbar;

    /**
     * The text views arrive as body, date, description and title, in that order. This does not
     * match the order their ids take in the implementation's slot table, so keep the two in step
     * when adding or moving a view.
     */
    public ActivityNotificationDetailBinding(Object obj, View view, NotificationIcon notificationIcon, TextView textView, TextView textView2, TextView textView3, TextView textView4, Toolbar toolbar2) {
        super(0, view, obj);
        this.icon = notificationIcon;
        this.textViewBody = textView;
        this.textViewDate = textView2;
        this.textViewDescription = textView3;
        this.textViewTitle = textView4;
        this.toolbar = toolbar2;
    }

    public static ActivityNotificationDetailBinding bind(View view) {
        DataBinderMapperImpl mapper = DataBindingUtil.a;
        return (ActivityNotificationDetailBinding) ViewDataBinding.a0(R.layout.activity_notification_detail, view, null);
    }

    /**
     * z is the attach flag handed to inflateInternal together with viewGroup. The one-argument
     * overload passes no parent and false.
     */
    public static ActivityNotificationDetailBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        DataBinderMapperImpl mapper = DataBindingUtil.a;
        return (ActivityNotificationDetailBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_notification_detail, viewGroup, z, null);
    }

    public static ActivityNotificationDetailBinding inflate(LayoutInflater layoutInflater) {
        DataBinderMapperImpl mapper = DataBindingUtil.a;
        return (ActivityNotificationDetailBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_notification_detail, null, false, null);
    }
}
