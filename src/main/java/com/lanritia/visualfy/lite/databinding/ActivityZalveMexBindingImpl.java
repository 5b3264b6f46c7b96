/*
 * Fills ActivityZalveMexBinding from an 18-slot view array and tracks pending work in one flag
 * word. Slot 0 is the ViewFlipper, slot 1 the included help layout, and slots 2-17 are keyed by
 * view id in the static tables passed to ViewDataBinding.k0. The constructor passes chosen slots
 * to the parent, links the included binding, tags the root and calls i0. Reports from the included
 * binding arrive through l0 and set bit 0x1, and i0 sets 0x2. c0 only clears the word and calls d0
 * on the included binding.
 */
package com.lanritia.visualfy.lite.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.lanritia.visualfy.ui.customviews.TextSwitch;

public class ActivityZalveMexBindingImpl extends ActivityZalveMexBinding
{

	public static final androidx.databinding.ViewDataBinding.IncludedLayouts bindingIncludes;
	public static final SparseIntArray viewIdIndices;

	static
	{
		// 18 equals the slot count given to k0. Entry 0 says the view in slot 0 includes
		// content_hue_help, stored at slot 1.
		bindingIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(18);
		bindingIncludes.layouts[0] =
				new String[]
						{"content_hue_help"};
		bindingIncludes.indexes[0] =
				new int[]
						{1};
		bindingIncludes.layoutIds[0] =
				new int[]
						{com.lanritia.visualfy.lite.R.layout.content_hue_help};

		// Slot numbers here must match the casts in the private constructor. For example,
		// R.id.philips_hue_rv goes to slot 17, and slot 17 becomes philipsHueList.
		viewIdIndices = new SparseIntArray();
		viewIdIndices.put(com.lanritia.visualfy.lite.R.id.toolbar_0, 2);
		viewIdIndices.put(com.lanritia.visualfy.lite.R.id.toolbar_1, 3);
		viewIdIndices.put(com.lanritia.visualfy.lite.R.id.no_philips_hue_help_title, 4);
		viewIdIndices.put(com.lanritia.visualfy.lite.R.id.no_philips_hue_help_body, 5);
		viewIdIndices.put(com.lanritia.visualfy.lite.R.id.ic_push_button_plus, 6);
		viewIdIndices.put(com.lanritia.visualfy.lite.R.id.constraintLayout7, 7);
		viewIdIndices.put(com.lanritia.visualfy.lite.R.id.go_now, 8);
		viewIdIndices.put(com.lanritia.visualfy.lite.R.id.help, 9);
		viewIdIndices.put(com.lanritia.visualfy.lite.R.id.toolbar_2, 10);
		viewIdIndices.put(com.lanritia.visualfy.lite.R.id.no_bulbs_help, 11);
		viewIdIndices.put(com.lanritia.visualfy.lite.R.id.no_bulbs_retry, 12);
		viewIdIndices.put(com.lanritia.visualfy.lite.R.id.toolbar_3, 13);
		viewIdIndices.put(com.lanritia.visualfy.lite.R.id.configuration_text, 14);
		viewIdIndices.put(com.lanritia.visualfy.lite.R.id.persistent_layout, 15);
		viewIdIndices.put(com.lanritia.visualfy.lite.R.id.general_switch_layout, 16);
		viewIdIndices.put(com.lanritia.visualfy.lite.R.id.philips_hue_rv, 17);
	}

	/**
	 * -1 sets every bit, so g0 reports pending work until the constructor's i0 call narrows the
	 * word to 0x2.
	 */
	public long dirtyFlags = -1;

	public ActivityZalveMexBindingImpl(DataBindingComponent bindingComponent, View root)
	{
		// Both constructors share one array: k0 gets the count and both tables, and the private
		// constructor reads its result by slot.
		this(bindingComponent, root, ViewDataBinding.k0(bindingComponent, root, 18, bindingIncludes, viewIdIndices));
	}

	private ActivityZalveMexBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		super(bindingComponent, root, (TextSwitch) bindings[16], (Button) bindings[8],
				(Button) bindings[9], (Button) bindings[11], (Button) bindings[12],
				(TextSwitch) bindings[15], (ContentHueHelpBinding) bindings[1],
				(RecyclerView) bindings[17], (ViewFlipper) bindings[0], (Toolbar) bindings[2],
				(Toolbar) bindings[3], (Toolbar) bindings[10], (Toolbar) bindings[13]);
		// Views without a field of their own are only type-checked.
		TextView configurationText = (TextView) bindings[14];
		ConstraintLayout noPhilipsHueLayout = (ConstraintLayout) bindings[7];
		AppCompatImageView pushButtonIcon = (AppCompatImageView) bindings[6];
		TextView noPhilipsHueHelpBody = (TextView) bindings[5];
		TextView noPhilipsHueHelpTitle = (TextView) bindings[4];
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
	 * Reports pending work when this word is non-zero or the included binding's g0 says so. The
	 * lock covers only the local read.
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
	 * Marks a full rebind here and calls i0 on the included binding before n0, so that g0 sees
	 * both bindings as pending.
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
	 * Only local field 0, the included binding, is handled. Other ids return false and leave the
	 * flags alone.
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
	 * Only fieldId 0 sets bit 0x1 and returns true; other field ids return false.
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
	 * Clears the word under the lock and then calls d0 on the included binding. No view of this
	 * layout is changed here.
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
