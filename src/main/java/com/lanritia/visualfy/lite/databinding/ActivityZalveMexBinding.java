/*
 * Holds typed references to the views of the activity_hue_lights layout: two TextSwitch controls,
 * four buttons, a RecyclerView, a ViewFlipper, four toolbars and the nested binding of the
 * included help content. Instances come only from the static inflate and bind methods, which cast
 * what the ViewDataBinding calls return for that layout id. ActivityZalveMexBindingImpl is the
 * concrete class, and it fills these fields from its slot array through this constructor. The 1
 * passed to the superclass matches the single local field id, 0, that the implementation watches
 * for the included binding.
 */
package com.lanritia.visualfy.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBinderMapperImpl;
import androidx.recyclerview.widget.RecyclerView;

import com.lanritia.visualfy.ui.customviews.TextSwitch;

public abstract class ActivityZalveMexBinding extends ViewDataBinding
{
	public final TextSwitch generalSwitch;
	public final Button goNowButton;
	public final Button helpButton;
	public final Button noBulbsHelpButton;
	public final Button noBulbsRetryButton;
	public final TextSwitch persistentSwitch;
	public final ContentHueHelpBinding contentHueHelp;
	public final RecyclerView philipsHueList;
	public final ViewFlipper contentFlipper;
	public final Toolbar firstToolbar;
	public final Toolbar secondToolbar;
	public final Toolbar thirdToolbar;
	public final Toolbar fourthToolbar;

	/**
	 * Only assigns its arguments. The parameter order must match the slot casts in the super call
	 * of ActivityZalveMexBindingImpl; for example, the first TextSwitch comes from slot 16.
	 */
	public ActivityZalveMexBinding(Object bindingComponent, View root
			, TextSwitch generalSwitch, Button goNowButton, Button helpButton
			, Button noBulbsHelpButton, Button noBulbsRetryButton, TextSwitch persistentSwitch
			, ContentHueHelpBinding contentHueHelp, RecyclerView philipsHueList
			, ViewFlipper contentFlipper, Toolbar firstToolbar, Toolbar secondToolbar
			, Toolbar thirdToolbar, Toolbar fourthToolbar)
	{
		super(1, root, bindingComponent);
		this.generalSwitch = generalSwitch;
		this.goNowButton = goNowButton;
		this.helpButton = helpButton;
		this.noBulbsHelpButton = noBulbsHelpButton;
		this.noBulbsRetryButton = noBulbsRetryButton;
		this.persistentSwitch = persistentSwitch;
		this.contentHueHelp = contentHueHelp;
		this.philipsHueList = philipsHueList;
		this.contentFlipper = contentFlipper;
		this.firstToolbar = firstToolbar;
		this.secondToolbar = secondToolbar;
		this.thirdToolbar = thirdToolbar;
		this.fourthToolbar = fourthToolbar;
	}

	/**
	 * Inflates activity_hue_lights under root and passes attachToRoot through unchanged. The cast
	 * throws ClassCastException if the layout yields any other binding type.
	 */
	public static ActivityZalveMexBinding inflate(LayoutInflater inflater, ViewGroup root
			, boolean attachToRoot)
	{
		DataBinderMapperImpl mapper = androidx.databinding.d_2.a;
		return (ActivityZalveMexBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater,
                com.lanritia.visualfy.lite.R.layout.activity_hue_lights, root, attachToRoot, null);
	}

	/**
	 * Same layout and cast, but it passes a null parent and false for attaching.
	 */
	public static ActivityZalveMexBinding inflate(LayoutInflater inflater)
	{
		DataBinderMapperImpl mapper = androidx.databinding.d_2.a;
		return (ActivityZalveMexBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater,
                com.lanritia.visualfy.lite.R.layout.activity_hue_lights, null, false, null);
	}

	/**
	 * Passes the layout id and an existing view to ViewDataBinding.a0 and casts the result. The
	 * cast holds only for a view built from activity_hue_lights.
	 */
	public static ActivityZalveMexBinding bind(View view)
	{
		DataBinderMapperImpl mapper = androidx.databinding.d_2.a;
		return (ActivityZalveMexBinding) ViewDataBinding.a0(com.lanritia.visualfy.lite.R.layout.activity_hue_lights,
                view, null);
	}
}
