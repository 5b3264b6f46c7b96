/*
 * A row that shows one line of text beside an arrow. It inflates its layout into itself, binds the
 * arrow and the service text, and sets the text from the first styleable attribute. If either
 * child is missing, the constructor throws and names the ID it could not find.
 */
package com.lanritia.visualfy.ui.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanritia.visualfy.lite.R;

import androidx.viewbinding.ViewBindings;

import items.PlacesIndoorItemBinding;


public class PlacesIndoorItem extends ConstraintLayout {
    public final PlacesIndoorItemBinding binding;

    public PlacesIndoorItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.places_indoor_item, this);
        // missingId moves forward after each successful lookup, so the exception names the first
        // child that was absent.
        int missingId = R.id.arrow;
        AppCompatImageView arrow = (AppCompatImageView) ViewBindings.findChildViewById(this, R.id.arrow);
        if (arrow != null) {
            missingId = R.id.places_indoor_service;
            TextView service = (TextView) ViewBindings.findChildViewById(this, R.id.places_indoor_service);
            if (service != null) {
                binding = new PlacesIndoorItemBinding(3, this, arrow, service);

                TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.PlacesIndoorItem, 0, 0);
                try {
                    // When the attribute is absent, getString returns null and the service text is
                    // left empty.
                    setText(a.getString(0));
                } finally {
                    a.recycle();
                }
                return;
            }
        }
        String resourceName = getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * setText writes into the service view held by the binding.
     */
    public void setText(String text) {
        ((TextView) binding.service).setText(text);
    }
}
