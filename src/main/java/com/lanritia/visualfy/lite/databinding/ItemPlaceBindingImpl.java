/*
 * Fills a place row from a Building and sends row clicks back to a StringCallback. setBuilding and
 * setListener store the value, set a dirty bit, and call L with the variable id and then n0. c0
 * later takes and clears the dirty word under the lock and derives every view value from
 * mBuilding. It writes the views only when the building bit or the rebind-all bit is set. Clicks
 * on the root layout go through mCallback4 to perform, which hands the building's serial to the
 * listener.
 */
package com.lanritia.visualfy.lite.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.c_2;

import com.lanritia.visualfy.lite.R;
import com.lanritia.visualfy.models.Building;
import com.lanritia.visualfy.models.Ubication;
import com.lanritia.visualfy.ui.customviews.CircularBuildingIcon;

import app.ui.clicks2.ButtonClickListener;
import app.listeners3.StringCallback;

public class ItemPlaceBindingImpl extends ItemPlaceBinding implements ButtonClickListener.ClickAction {

    /**
     * Only the separator line, slot 5, is listed here. The private constructor takes slot 0 as the
     * root layout, 1 as the icon, 2 as the description, 3 as the location text and 4 as the loaded
     * icon.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_separator_line, 5);
    }
    // dirty bits: 0x1 building, 0x2 listener, 0x4 rebind everything
    public long mDirtyFlags = -1L;
    /**
     * One instance serves every pass. c0 installs this same listener on the root layout each time,
     * and the listener calls back into perform.
     */
    public final ButtonClickListener mCallback4;
    public final ConstraintLayout rootLayout;

    public ItemPlaceBindingImpl(c_2 bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.k0(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private ItemPlaceBindingImpl(c_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (CircularBuildingIcon) bindings[1]
            , (AppCompatImageView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.buildingIcon.setTag(null);
        this.loadedIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ubicationText.setTag(null);
        this.descriptionText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Set before i0 requests the first pass, which installs it on the root layout.
        mCallback4 = new ButtonClickListener(this);
        i0();
    }

    @Override
    public final void i0() {
        synchronized(this) {
                // Replaces the initial -1 with only the rebind-all bit. 0x4 falls inside the 0x5
                // mask that c0 tests, so the first pass writes every view even when no building
                // has been set.
                mDirtyFlags = 0x4L;
        }
        n0();
    }

    @Override
    public final boolean g0() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean l0(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void setBuilding(Building Building) {
        this.mBuilding = Building;
        synchronized(this) {
            // OR keeps bits already pending. For example, 0x4 from i0 plus 0x1 gives 0x5, which c0
            // handles in a single pass.
            mDirtyFlags |= 0x1L;
        }
        L(3);
        n0();
    }

    @Override
    public final void setListener(StringCallback Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // The listener bit 0x2 lies outside the 0x5 mask in c0, so setting only the listener
            // refreshes no views. perform reads mListener directly at click time.
            mDirtyFlags |= 0x2L;
        }
        L(7);
        n0();
    }

    @Override
    public final void c0() {
        long dirtyFlags;
        // Copying and clearing under the lock means a setter that runs while the views are being
        // written re-marks the binding for another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Building buildingValue = mBuilding;
        // Nonzero when the building changed (0x1) or a full rebind is pending (0x4).
        long buildingDirty = dirtyFlags & 0x5L;
        String description;
        String ubicationTextUgetStr;
        Drawable buildingIconUgetBuildingIconResourceL;
        int descriptionTextUcolor;
        int ubicationTextUvisible;
        boolean descriptionMissing;
        boolean complete;
        int complete_loadedIconUvisible;

        if (buildingDirty != 0L) {
            Ubication ubication;
            if (buildingValue != null) {
                // read building.getBuildingIconResource(L.getContext())
                buildingIconUgetBuildingIconResourceL = buildingValue.getBuildingIconResource(L.getContext());
                // read building.getUbication()
                ubication = buildingValue.getUbication();
                // read building.getDescription()
                description = buildingValue.getDescription();
                // read building.isLoaded()
                complete = buildingValue.isLoaded();
            } else {
                // With no building the row counts as not loaded. It gets no icon drawable, the
                // location is hidden, and the name falls back to the default text in
                // text_secondary_dark.
                complete = false;
                buildingIconUgetBuildingIconResourceL = null;
                ubication = null;
                description = null;
            }
            if (buildingDirty != 0L) {
                if (complete) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                }
            }
            // read building.getUbication() != null
            boolean buildingGetUbicationJavaLangObjectNull = (ubication) != (null);
            // read building.getDescription() == null
            descriptionMissing = (description) == (null);
            // Loaded buildings get navy description text; all others get text_secondary_dark.
            descriptionTextUcolor = complete ? ViewDataBinding.f0(descriptionText, R.color.navy) : ViewDataBinding.f0(descriptionText, R.color.text_secondary_dark);
            // GONE rather than INVISIBLE, so the loaded icon takes no space on rows that are not
            // loaded.
            complete_loadedIconUvisible = complete ? View.VISIBLE : View.GONE;
            if ((dirtyFlags & 0x5L) != 0L) {
                if (buildingGetUbicationJavaLangObjectNull) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0L) {
                if (descriptionMissing) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // read building.getUbication() != null ? building.getUbication().toString() : null
            ubicationTextUgetStr = buildingGetUbicationJavaLangObjectNull ? ubication.toString() : null;
            // read building.getUbication() != null ? View.VISIBLE : View.GONE
            ubicationTextUvisible = buildingGetUbicationJavaLangObjectNull ? View.VISIBLE : View.GONE;
        } else {
            // Placeholder values for a pass where neither 0x1 nor 0x4 is set. None of them reach
            // the views, because the same mask guards the writes below.
            complete_loadedIconUvisible = 0;
            complete = false;
            ubicationTextUvisible = 0;
            descriptionMissing = false;
            descriptionTextUcolor = 0;
            buildingIconUgetBuildingIconResourceL = null;
            ubicationTextUgetStr = null;
            description = null;
        }

        long bindDirty = dirtyFlags & 0x5L;
        if (bindDirty != 0L) {
            // A building whose getDescription() is null shows places_name_default instead. For a
            // loaded building that text is navy.
            if (descriptionMissing) {
                description = descriptionText.getResources().getString(R.string.places_name_default);
            }
        } else {
            description = null;
        }
        if (bindDirty != 0L) {
            CircularBuildingIcon icon = this.buildingIcon;
            int iconColor = ViewDataBinding.f0(icon, R.color.navy);
            ImageView iconImage = icon.getBinding().imageViewBuilding;
            iconImage.setColorFilter(iconColor);
            iconImage.setImageDrawable(buildingIconUgetBuildingIconResourceL);
            // Evaluates to 0, so every side of the icon image has its padding reset on each pass.
            int iconPadding = (int) 0.0F;
            iconImage.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
            this.loadedIcon.setVisibility(complete_loadedIconUvisible);
            // Order matters here. setOnClickListener makes a view clickable, so
            // setClickable(complete) must follow it to switch clicks off for rows that are not
            // loaded.
            this.rootLayout.setOnClickListener(mCallback4);
            this.rootLayout.setClickable(complete);
            u0.a_2.a(this.ubicationText, ubicationTextUgetStr);
            // The location text is the Ubication's toString. The view is GONE when getUbication()
            // is null.
            this.ubicationText.setVisibility(ubicationTextUvisible);
            u0.a_2.a(this.descriptionText, description);
            this.descriptionText.setTextColor(descriptionTextUcolor);
        }
    }

    @Override
    public final void perform() {
        // listener
        StringCallback listener = mListener;
        // building != null
        boolean buildingJavaLangObjectNull = false;
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // building
        Building building = mBuilding;
        // building.getSerial()
        String buildingSerial = null;

        // Both variables are read at click time, so the current listener and building are used.
        // Nothing happens if either is null. A null serial is passed on unchanged.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {

            buildingJavaLangObjectNull = (building) != (null);
            if (buildingJavaLangObjectNull) {

                // read building.getSerial()
                buildingSerial = building.getSerial();

                listener.onResult(buildingSerial);
            }
        }

    }

    /**
     * Sets the layout variable with the given id (the ids this binding's setters report); other
     * ids are not this binding's.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (3 == variableId) {
            setBuilding((Building) variable);
        } else if (7 == variableId) {
            setListener((StringCallback) variable);
        } else {
            return false;
        }
        return true;
    }
}
