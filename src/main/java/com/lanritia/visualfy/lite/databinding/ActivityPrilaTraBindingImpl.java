/*
 * Fills ActivityPrilaTraBinding from a 21-slot view array and tracks pending work in one flag
 * word. Slot 0 is the ViewFlipper, slot 1 the included help layout, and slots 2-20 are keyed by
 * view id in the static tables given to ViewDataBinding.k0. The constructor passes chosen slots to
 * the parent, links the included binding, tags the root and calls i0. Change reports arrive
 * through l0 and set bit 0x1, and i0 sets 0x2. c0 clears the word and calls d0 on the included
 * binding; this class sets no view properties of its own.
 */
package com.lanritia.visualfy.lite.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

public class ActivityPrilaTraBindingImpl extends ActivityPrilaTraBinding
{

	public static final androidx.databinding.ViewDataBinding.IncludedLayouts bindingIncludes;
	public static final SparseIntArray viewIdIndices;

	static
	{
		// 21 equals the slot count passed to k0. Only entry 0 is filled: it names content_hue_help
		// as an include held by the view in slot 0 and stored at slot 1.
		bindingIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(21);
		bindingIncludes.layouts[0] =
				new String[]
						{"content_hue_help"};
		bindingIncludes.indexes[0] =
				new int[]
						{1};
		bindingIncludes.layoutIds[0] =
				new int[]
						{com.lanritia.visualfy.lite.R.layout.content_hue_help};

		// Each slot number here must agree with the casts in the private constructor. For example,
		// R.id.help goes to slot 4, and slot 4 becomes helpButton.
		viewIdIndices = new SparseIntArray();
		viewIdIndices.put(com.lanritia.visualfy.lite.R.id.toolbar_0, 2);
		viewIdIndices.put(com.lanritia.visualfy.lite.R.id.searching_philips_hue_help, 3);
		viewIdIndices.put(com.lanritia.visualfy.lite.R.id.help, 4);
		viewIdIndices.put(com.lanritia.visualfy.lite.R.id.toolbar_1, 5);
		viewIdIndices.put(com.lanritia.visualfy.lite.R.id.help_2, 6);
		viewIdIndices.put(com.lanritia.visualfy.lite.R.id.search, 7);
		viewIdIndices.put(com.lanritia.visualfy.lite.R.id.toolbar_2, 8);
		viewIdIndices.put(com.lanritia.visualfy.lite.R.id.appCompatImageView3, 9);
		viewIdIndices.put(com.lanritia.visualfy.lite.R.id.press_button_text, 10);
		viewIdIndices.put(com.lanritia.visualfy.lite.R.id.progress_bar, 11);
		viewIdIndices.put(com.lanritia.visualfy.lite.R.id.toolbar_3, 12);
		viewIdIndices.put(com.lanritia.visualfy.lite.R.id.green_check, 13);
		viewIdIndices.put(com.lanritia.visualfy.lite.R.id.found_text, 14);
		viewIdIndices.put(com.lanritia.visualfy.lite.R.id.link, 15);
		viewIdIndices.put(com.lanritia.visualfy.lite.R.id.help_1, 16);
		viewIdIndices.put(com.lanritia.visualfy.lite.R.id.toolbar_4, 17);
		viewIdIndices.put(com.lanritia.visualfy.lite.R.id.hue_device, 18);
		viewIdIndices.put(com.lanritia.visualfy.lite.R.id.philips_hue_title, 19);
		viewIdIndices.put(com.lanritia.visualfy.lite.R.id.philips_hue_linked, 20);
	}

	/**
	 * -1 sets every bit, so g0 reports pending work until the constructor's i0 call replaces the
	 * word with 0x2.
	 */
	public long dirtyFlags = -1;

	public ActivityPrilaTraBindingImpl(DataBindingComponent bindingComponent, View root)
	{
		// k0 gets the slot count and both tables, and the private constructor reads the array it
		// returns by slot number.
		this(bindingComponent, root, ViewDataBinding.k0(bindingComponent, root, 21, bindingIncludes, viewIdIndices));
	}

	private ActivityPrilaTraBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		super(bindingComponent, root, (Button) bindings[4], (Button) bindings[16],
				(Button) bindings[6], (Button) bindings[15], (ContentHueHelpBinding) bindings[1],
				(ViewFlipper) bindings[0], (ProgressBar) bindings[11], (Button) bindings[7],
				(Toolbar) bindings[2], (Toolbar) bindings[5], (Toolbar) bindings[8],
				(Toolbar) bindings[12], (Toolbar) bindings[17]);
		// Views without a field of their own are only type-checked.
		AppCompatImageView bridgeImage = (AppCompatImageView) bindings[9];
		TextView foundText = (TextView) bindings[14];
		AppCompatImageView greenCheck = (AppCompatImageView) bindings[13];
		AppCompatImageView hueDevice = (AppCompatImageView) bindings[18];
		TextView philipsHueLinked = (TextView) bindings[20];
		TextView philipsHueTitle = (TextView) bindings[19];
		TextView pressButtonText = (TextView) bindings[10];
		TextView searchingHelpText = (TextView) bindings[3];
		// The included binding reports its changes to this one.
		if (this.contentHueHelp != null)
		{
			setContainedBinding(this.contentHueHelp);
		}
		this.contentFlipper.setTag(null);
		root.setTag(com.lanritia.visualfy.lite.R.id.dataBinding, this);
		i0();
	}

	/**
	 * Reports pending work if this word is non-zero or the included binding's g0 says so. The lock
	 * is held only for the local read.
	 */
	@Override
	public final boolean g0()
	{
		synchronized (this)
		{
			if (dirtyFlags != 0)
			{
				return true;
			}
		}
		if (contentHueHelp.g0())
		{
			return true;
		}
		return false;
	}

	/**
	 * Marks a full rebind here and also calls i0 on the included binding before n0, so that g0
	 * sees both bindings as pending.
	 */
	@Override
	public final void i0()
	{
		synchronized (this)
		{
			dirtyFlags = 0x2;
		}
		contentHueHelp.i0();
		n0();
	}

	/**
	 * Id 0 is the only local field handled, matching the 1 passed to the parent constructor. Any
	 * other id returns false and leaves the flags alone.
	 */
	@Override
	public final boolean l0(int localFieldId, int fieldId, Object object)
	{
		switch (localFieldId)
		{
			case 0:
				return onChangeContentHueHelp((ContentHueHelpBinding) object, fieldId);
		}
		return false;
	}

	/**
	 * Only fieldId 0 sets bit 0x1 and returns true; any other field id returns false.
	 */
	private boolean onChangeContentHueHelp(ContentHueHelpBinding ContentHueHelp, int fieldId)
	{
		if (fieldId == 0)
		{
			synchronized (this)
			{
				dirtyFlags |= 0x1;
			}
			return true;
		}
		return false;
	}

	/**
	 * Clearing the word under the lock and then calling d0 on the included binding is the whole
	 * pass. No view of this layout is changed here.
	 */
	@Override
	public final void c0()
	{
		synchronized (this)
		{
			dirtyFlags = 0;
		}
		contentHueHelp.d0();
	}
	/* flag mapping
		flag 0 (0x1L): contentHueHelp
		flag 1 (0x2L): invalidate all
	flag mapping end*/
}
