/*
 * Keeps a permission and status screen in step with SolviRaViewModel and redraws only the parts
 * whose sources changed. l0 maps local ids 0-3 to four LiveData sources and sets one dirty bit for
 * each. setViewModel sets the view-model bit and i0 sets the full-rebind bit. c0 snapshots and
 * clears the flags, then re-reads each source whose own bit, the view-model bit or the full-rebind
 * bit is set. It passes each re-read source to p0 under the same local id, derives the drawable
 * and visibility, and applies only those groups. Every read and write of the flags is guarded by
 * synchronized(this).
 */
package com.lanritia.visualfy.lite.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.lanritia.visualfy.ui.solvira.SolviRaViewModel;

/**
 * Binds SolviRaViewModel to this layout. Each of four boolean LiveData values picks a
 * success or red-close badge for one text view. Three of them also show or hide a button.
 */
public class ActivitySolviRaBindingImpl extends ActivitySolviRaBinding
{

	public static final SparseIntArray viewIdIndices;

	static
	{
		viewIdIndices = new SparseIntArray();
		// Only the toolbar is keyed by id, at slot 8. Slots 0-7 hold the root ConstraintLayout and
		// the seven views whose tags the constructor clears.
		viewIdIndices.put(com.lanritia.visualfy.lite.R.id.toolbar, 8);
	}

	// Bits 0-3: the view model's LiveData values, bit 4: the view model, bit 5: full rebind.
	public long dirtyFlags = -1;

	public ActivitySolviRaBindingImpl(DataBindingComponent bindingComponent, View root)
	{
		// 9 is the slot count: eight tag-cleared views plus the toolbar.
		this(bindingComponent, root, ViewDataBinding.k0(bindingComponent, root, 9, null, viewIdIndices));
	}

	private ActivitySolviRaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		super(bindingComponent, root, (Button) bindings[5], (Button) bindings[6],
				(Button) bindings[7], (TextView) bindings[4], (TextView) bindings[3],
				(TextView) bindings[2], (TextView) bindings[1], (Toolbar) bindings[8]);
		// Tags are cleared on every bound view, the root layout included. Afterwards the root's
		// R.id.dataBinding tag points back to this binding.
		this.primaryButton.setTag(null);
		this.secondaryButton.setTag(null);
		this.tertiaryButton.setTag(null);
		((ConstraintLayout) bindings[0])
				.setTag(null);
		this.titleText.setTag(null);
		this.messageText.setTag(null);
		this.detailText.setTag(null);
		this.footerText.setTag(null);
		root.setTag(com.lanritia.visualfy.lite.R.id.dataBinding, this);
		// i0 sets only the full-rebind bit (32). That bit is inside all four group masks, so the
		// first c0 computes every group even before any view model is set.
		i0();
	}

	/**
	 * With no included bindings, pending work means only a non-zero flag word.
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
		return false;
	}

	@Override
	public final void i0()
	{
		synchronized (this)
		{
			dirtyFlags = 32;
		}
		n0();
	}

	/**
	 * These local ids are the same ones c0 passes to p0 with each LiveData, so a report for id 2
	 * marks the battery-optimization source. Unknown ids return false.
	 */
	@Override
	public final boolean l0(int localFieldId, int fieldId, Object object)
	{
		switch (localFieldId)
		{
			case 0:
				return onChangeViewModelDoNotDisturb((LiveData) object, fieldId);
			case 1:
				return onChangeViewModelDeviceSecure((LiveData) object, fieldId);
			case 2:
				return onChangeViewModelBatteryOptimizationIgnored((LiveData) object, fieldId);
			case 3:
				return onChangeViewModelOverlayAllowed((LiveData) object, fieldId);
		}
		return false;
	}

	/**
	 * Only fieldId 0 counts as a change. It sets bit 0x1 and returns true; any other field id
	 * returns false and leaves the flags as they were.
	 */
	private boolean onChangeViewModelDoNotDisturb(LiveData viewModelDoNotDisturb, int fieldId)
	{
		if (fieldId == 0)
		{
			synchronized (this)
			{
				dirtyFlags |= 1;
			}
			return true;
		}
		return false;
	}

	/**
	 * Same rule for the device-secure source, using bit 0x2.
	 */
	private boolean onChangeViewModelDeviceSecure(LiveData viewModelDeviceSecure, int fieldId)
	{
		if (fieldId == 0)
		{
			synchronized (this)
			{
				dirtyFlags |= 2;
			}
			return true;
		}
		return false;
	}

	/**
	 * Same rule for the battery-optimization source, using bit 0x4.
	 */
	private boolean onChangeViewModelBatteryOptimizationIgnored(LiveData viewModelBatteryOptimizationIgnored, int fieldId)
	{
		if (fieldId == 0)
		{
			synchronized (this)
			{
				dirtyFlags |= 4;
			}
			return true;
		}
		return false;
	}

	/**
	 * Same rule for the overlay source, using bit 0x8.
	 */
	private boolean onChangeViewModelOverlayAllowed(LiveData viewModelOverlayAllowed, int fieldId)
	{
		if (fieldId == 0)
		{
			synchronized (this)
			{
				dirtyFlags |= 8;
			}
			return true;
		}
		return false;
	}

	/**
	 * Stores the model and sets bit 0x10, which lies in all four group masks. It then calls L with
	 * 9, the same id setVariable accepts, and then n0.
	 */
	@Override
	public final void setViewModel(SolviRaViewModel ViewModel)
	{
		this.mViewModel = ViewModel;
		synchronized (this)
		{
			dirtyFlags |= 16;
		}
		L(9);
		n0();
	}

	@Override
	public final void c0()
	{
		// Copying and clearing the flags under the lock means a report that arrives during this
		// pass sets bits in the cleared field for the next pass rather than being lost.
		long dirtyFlags = 0;
		synchronized (this)
		{
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}


		LiveData<Boolean> viewModelDoNotDisturb = null;
		Boolean viewModelDoNotDisturbDValue = false;
		int viewModelDoNotDisturbViewGONEViewVISIBLE = 0;
		Drawable viewModelDoNotDisturbViewGONETitleTextAndroidDrawableIcBadgeSuccessTitleTextAndroidDrawableIcCloseRed24px = null;
		LiveData<Boolean> viewModelDeviceSecure = null;
		Boolean viewModelDeviceSecureDValue = false;
		Drawable viewModelDeviceSecureFooterTextAndroidDrawableIcCloseRed24pxFooterTextAndroidDrawableIcBadgeSuccess = null;
		LiveData<Boolean> viewModelBatteryOptimizationIgnored = null;
		Boolean viewModelBatteryOptimizationIgnoredDValue = false;
		int viewModelBatteryOptimizationIgnoredViewGONEViewVISIBLE = 0;
		Drawable viewModelBatteryOptimizationIgnoredDetailTextAndroidDrawableIcCloseRed24pxDetailTextAndroidDrawableIcBadgeSuccess = null;
		LiveData<Boolean> viewModelOverlayAllowed = null;
		Boolean viewModelOverlayAllowedDValue = false;
		Drawable viewModelOverlayAllowedMessageTextAndroidDrawableIcCloseRed24pxMessageTextAndroidDrawableIcBadgeSuccess = null;
		int viewModelOverlayAllowedViewGONEViewVISIBLE = 0;

		SolviRaViewModel viewModel = this.mViewModel;

		// 0x3f covers bits 0-5. Each group tests its own bit plus 0x10 and 0x20; for example,
		// do-not-disturb uses 0x1 | 0x10 | 0x20 = 0x31.
		if ((dirtyFlags & 0x3fL) != 0)
		{

			// A new view model or a full rebind re-reads all four groups, while a single LiveData
			// report re-reads only its own group.
			if ((dirtyFlags & 0x31L) != 0)
			{
				if (viewModel != null)
				{
					viewModelDoNotDisturb = viewModel.getDoNotDisturb();
				}
				// p0 receives the LiveData even when it is null because no view model is set.
				p0(0, viewModelDoNotDisturb);


				if (viewModelDoNotDisturb != null)
				{
					viewModelDoNotDisturbDValue = viewModelDoNotDisturb.getValue();
				}


				boolean viewModelDoNotDisturbDValueBoolean0 = false;

				// A null LiveData or a null value counts as false, so unboxing never throws.
				viewModelDoNotDisturbDValueBoolean0 = viewModelDoNotDisturbDValue == null ? false : viewModelDoNotDisturbDValue;
				if ((dirtyFlags & 0x31L) != 0)
				{
					if (viewModelDoNotDisturbDValueBoolean0)
					{
						dirtyFlags |= 0x2000L;
						dirtyFlags |= 0x20000L;
					} else
					{
						dirtyFlags |= 0x1000L;
						dirtyFlags |= 0x10000L;
					}
				}


				// The mapping is inverted: true gives GONE and false gives VISIBLE.
				viewModelDoNotDisturbViewGONEViewVISIBLE = viewModelDoNotDisturbDValueBoolean0 ? View.GONE : View.VISIBLE;
				// The drawable is loaded with titleText's context through g.a_2.a.
				viewModelDoNotDisturbViewGONETitleTextAndroidDrawableIcBadgeSuccessTitleTextAndroidDrawableIcCloseRed24px = viewModelDoNotDisturbDValueBoolean0 ?
						g.a_2.a(titleText.getContext(), com.lanritia.visualfy.lite.R.drawable.ic_badge_success) :
						g.a_2.a(titleText.getContext(), com.lanritia.visualfy.lite.R.drawable.ic_close_red_24px);
			}
			// The device-secure group derives a drawable for footerText only and no visibility.
			if ((dirtyFlags & 0x32L) != 0)
			{
				if (viewModel != null)
				{
					viewModelDeviceSecure = viewModel.getDeviceSecure();
				}
				p0(1, viewModelDeviceSecure);


				if (viewModelDeviceSecure != null)
				{
					viewModelDeviceSecureDValue = viewModelDeviceSecure.getValue();
				}


				boolean viewModelDeviceSecureDValueBoolean0 = false;

				viewModelDeviceSecureDValueBoolean0 = viewModelDeviceSecureDValue == null ? false : viewModelDeviceSecureDValue;
				if ((dirtyFlags & 0x32L) != 0)
				{
					if (viewModelDeviceSecureDValueBoolean0)
					{
						dirtyFlags |= 0x80L;
					} else
					{
						dirtyFlags |= 0x40L;
					}
				}


				viewModelDeviceSecureFooterTextAndroidDrawableIcCloseRed24pxFooterTextAndroidDrawableIcBadgeSuccess = viewModelDeviceSecureDValueBoolean0 ?
						g.a_2.a(footerText.getContext(), com.lanritia.visualfy.lite.R.drawable.ic_badge_success) :
						g.a_2.a(footerText.getContext(), com.lanritia.visualfy.lite.R.drawable.ic_close_red_24px);
			}
			// The battery-optimization group feeds detailText and tertiaryButton.
			if ((dirtyFlags & 0x34L) != 0)
			{
				if (viewModel != null)
				{
					viewModelBatteryOptimizationIgnored = viewModel.getBatteryOptimizationIgnored();
				}
				p0(2, viewModelBatteryOptimizationIgnored);


				if (viewModelBatteryOptimizationIgnored != null)
				{
					viewModelBatteryOptimizationIgnoredDValue = viewModelBatteryOptimizationIgnored.getValue();
				}


				boolean viewModelBatteryOptimizationIgnoredDValueBoolean0 = false;

				viewModelBatteryOptimizationIgnoredDValueBoolean0 = viewModelBatteryOptimizationIgnoredDValue == null ? false : viewModelBatteryOptimizationIgnoredDValue;
				if ((dirtyFlags & 0x34L) != 0)
				{
					if (viewModelBatteryOptimizationIgnoredDValueBoolean0)
					{
						dirtyFlags |= 0x800L;
						dirtyFlags |= 0x8000L;
					} else
					{
						dirtyFlags |= 0x400L;
						dirtyFlags |= 0x4000L;
					}
				}


				viewModelBatteryOptimizationIgnoredViewGONEViewVISIBLE = viewModelBatteryOptimizationIgnoredDValueBoolean0 ? View.GONE : View.VISIBLE;
				viewModelBatteryOptimizationIgnoredDetailTextAndroidDrawableIcCloseRed24pxDetailTextAndroidDrawableIcBadgeSuccess = viewModelBatteryOptimizationIgnoredDValueBoolean0 ?
						g.a_2.a(detailText.getContext(), com.lanritia.visualfy.lite.R.drawable.ic_badge_success) :
						g.a_2.a(detailText.getContext(), com.lanritia.visualfy.lite.R.drawable.ic_close_red_24px);
			}
			// The overlay group feeds messageText and secondaryButton.
			if ((dirtyFlags & 0x38L) != 0)
			{
				if (viewModel != null)
				{
					viewModelOverlayAllowed = viewModel.getOverlayAllowed();
				}
				p0(3, viewModelOverlayAllowed);


				if (viewModelOverlayAllowed != null)
				{
					viewModelOverlayAllowedDValue = viewModelOverlayAllowed.getValue();
				}


				boolean viewModelOverlayAllowedDValueBoolean0 = false;

				viewModelOverlayAllowedDValueBoolean0 = viewModelOverlayAllowedDValue == null ? false : viewModelOverlayAllowedDValue;
				if ((dirtyFlags & 0x38L) != 0)
				{
					if (viewModelOverlayAllowedDValueBoolean0)
					{
						dirtyFlags |= 0x200L;
						dirtyFlags |= 0x80000L;
					} else
					{
						dirtyFlags |= 0x100L;
						dirtyFlags |= 0x40000L;
					}
				}


				viewModelOverlayAllowedMessageTextAndroidDrawableIcCloseRed24pxMessageTextAndroidDrawableIcBadgeSuccess = viewModelOverlayAllowedDValueBoolean0 ?
						g.a_2.a(messageText.getContext(), com.lanritia.visualfy.lite.R.drawable.ic_badge_success) :
						g.a_2.a(messageText.getContext(), com.lanritia.visualfy.lite.R.drawable.ic_close_red_24px);
				viewModelOverlayAllowedViewGONEViewVISIBLE = viewModelOverlayAllowedDValueBoolean0 ? View.GONE : View.VISIBLE;
			}
		}


		// The apply step reuses the group masks, so views outside the changed groups keep their
		// current state. For example, a pass with only 0x8 set touches just secondaryButton and
		// messageText.
		if ((dirtyFlags & 0x31L) != 0)
		{

			// If doNotDisturb holds true, primaryButton becomes GONE and titleText is paired with
			// ic_badge_success. If it holds false or null, the button becomes VISIBLE and the
			// drawable is ic_close_red_24px.
			this.primaryButton.setVisibility(viewModelDoNotDisturbViewGONEViewVISIBLE);
            // The text view and the chosen drawable are passed together to i8.a_2.m0.
            i8.a_2.m0(this.titleText, viewModelDoNotDisturbViewGONETitleTextAndroidDrawableIcBadgeSuccessTitleTextAndroidDrawableIcCloseRed24px);
		}
		if ((dirtyFlags & 0x38L) != 0)
		{

			this.secondaryButton.setVisibility(viewModelOverlayAllowedViewGONEViewVISIBLE);
            i8.a_2.m0(this.messageText, viewModelOverlayAllowedMessageTextAndroidDrawableIcCloseRed24pxMessageTextAndroidDrawableIcBadgeSuccess);
		}
		if ((dirtyFlags & 0x34L) != 0)
		{

			this.tertiaryButton.setVisibility(viewModelBatteryOptimizationIgnoredViewGONEViewVISIBLE);
            i8.a_2.m0(this.detailText, viewModelBatteryOptimizationIgnoredDetailTextAndroidDrawableIcCloseRed24pxDetailTextAndroidDrawableIcBadgeSuccess);
		}
		// Device-secure has no button, so only footerText is updated.
		if ((dirtyFlags & 0x32L) != 0)
		{

            i8.a_2.m0(this.footerText, viewModelDeviceSecureFooterTextAndroidDrawableIcCloseRed24pxFooterTextAndroidDrawableIcBadgeSuccess);
		}
	}

    /**
     * Sets the layout variable with the given id (the ids this binding's setters report); other
     * ids are not this binding's.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 9 is the id setViewModel reports through L. Any other id returns false and changes
        // nothing.
        if (9 == variableId) {
            setViewModel((SolviRaViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
