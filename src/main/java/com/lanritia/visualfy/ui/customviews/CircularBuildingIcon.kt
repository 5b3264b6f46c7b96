/*
 * Custom ConstraintLayout that builds its child views at construction and exposes the generated
 * binding for callers to fill.
 */
package com.lanritia.visualfy.ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.lanritia.visualfy.lite.R
import com.lanritia.visualfy.lite.databinding.CircularBuildingIconBinding

/** Circular icon for a building, inflated from its data-binding layout. */
class CircularBuildingIcon(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    
    /**
     * Inflating with attachToRoot true adds the views to this layout at once, so the binding is
     * usable when the constructor returns.
     */
    val binding: CircularBuildingIconBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.circular_building_icon, this, true)
}
