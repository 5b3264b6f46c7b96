/*
 * Holds typed references to the views of the activity_hue_bridge_link layout: four help and link
 * buttons, a search button, a progress bar, a ViewFlipper, five toolbars and the nested binding of
 * the included help content. Callers reach the views through these fields without looking them up.
 * Instances come only from the static inflate and bind methods, which cast whatever the
 * ViewDataBinding calls return for that layout id. ActivityPrilaTraBindingImpl is the concrete
 * class, and its constructor fills these fields from its slot array. The 1 handed to the
 * superclass matches the single local field id, 0, that the implementation watches for the
 * included binding.
 */
package com.lanritia.visualfy.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBinderMapperImpl;

public abstract class ActivityPrilaTraBinding extends ViewDataBinding
{
	public final Button helpButton;
	public final Button helpAltButton;
	public final Button helpSecondButton;
	public final Button linkButton;
	public final ContentHueHelpBinding contentHueHelp;
	public final ViewFlipper contentFlipper;
	public final ProgressBar progressBar;
	public final Button searchButton;
	public final Toolbar firstToolbar;
	public final Toolbar secondToolbar;
	public final Toolbar thirdToolbar;
	public final Toolbar fourthToolbar;
	public final Toolbar fifthToolbar;

	/**
	 * Only assigns what it is given. Which slot feeds which parameter is decided by the caller, so
	 * the parameter order here must stay in step with the super call in
	 * ActivityPrilaTraBindingImpl.
	 */
	public ActivityPrilaTraBinding(Object bindingComponent, View root
			, Button helpButton, Button helpAltButton, Button helpSecondButton, Button linkButton
			, ContentHueHelpBinding contentHueHelp, ViewFlipper contentFlipper, ProgressBar progressBar
			, Button searchButton, Toolbar firstToolbar, Toolbar secondToolbar, Toolbar thirdToolbar
			, Toolbar fourthToolbar, Toolbar fifthToolbar)
	{
		super(1, root, bindingComponent);
		this.helpButton = helpButton;
		this.helpAltButton = helpAltButton;
		this.helpSecondButton = helpSecondButton;
		this.linkButton = linkButton;
		this.contentHueHelp = contentHueHelp;
		this.contentFlipper = contentFlipper;
		this.progressBar = progressBar;
		this.searchButton = searchButton;
		this.firstToolbar = firstToolbar;
		this.secondToolbar = secondToolbar;
		this.thirdToolbar = thirdToolbar;
		this.fourthToolbar = fourthToolbar;
		this.fifthToolbar = fifthToolbar;
	}

	/**
	 * Inflates activity_hue_bridge_link under root and passes attachToRoot through unchanged. The
	 * result is cast to this type, so if the layout produces any other binding the cast throws
	 * ClassCastException.
	 */
	public static ActivityPrilaTraBinding inflate(LayoutInflater inflater, ViewGroup root
			, boolean attachToRoot)
	{
		DataBinderMapperImpl mapper = androidx.databinding.d_2.a;
		return (ActivityPrilaTraBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater,
                com.lanritia.visualfy.lite.R.layout.activity_hue_bridge_link, root, attachToRoot, null);
	}

	/**
	 * Same layout and same cast, but it passes a null parent and false for attaching.
	 */
	public static ActivityPrilaTraBinding inflate(LayoutInflater inflater)
	{
		DataBinderMapperImpl mapper = androidx.databinding.d_2.a;
		return (ActivityPrilaTraBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater,
                com.lanritia.visualfy.lite.R.layout.activity_hue_bridge_link, null, false, null);
	}

	/**
	 * Passes the layout id and an already inflated view to ViewDataBinding.a0 and casts what comes
	 * back. The cast holds only for a view built from activity_hue_bridge_link.
	 */
	public static ActivityPrilaTraBinding bind(View view)
	{
		DataBinderMapperImpl mapper = androidx.databinding.d_2.a;
		return (ActivityPrilaTraBinding) ViewDataBinding.a0(com.lanritia.visualfy.lite.R.layout
				.activity_hue_bridge_link, view, null);
	}
}
