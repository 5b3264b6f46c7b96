/*
 * Turns a Building into the nearby-place row's view state and forwards clicks as the building's
 * serial. setBuilding and setListener each store a variable, OR a bit into mDirtyFlags (0x1 for
 * building, 0x4 for listener), report a property id and request a rebind; invalidateAll resets the
 * flags to 0x8. executeBindings takes a snapshot of the flags and clears them under the lock, then
 * derives further bits (loaded or not, location present or not, kind of serial). Those bits choose
 * the icon tint, notification visibility, location text and status message, and views are written
 * only when the building bit or the full-invalidate bit is set. Clicks on the inner
 * ConstraintLayout go through mCallback1 to perform, which reads the current fields at click time.
 */
package com.lanritia.visualfy.lite.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanritia.visualfy.lite.R;
import com.lanritia.visualfy.models.Building;
import com.lanritia.visualfy.models.Ubication;
import com.lanritia.visualfy.ui.customviews.CircularBuildingIcon;

import bindings.BindingAdapters;
import app.listeners3.StringCallback;
import app.ui.clicks2.ButtonClickListener;
import resources.DrawableLoader;

public class ItemNearbyPlaceBindingImpl extends ItemNearbyPlaceBinding implements ButtonClickListener.ClickAction {

    @NonNull
    public final ConstraintLayout mboundView1;
    /**
     * Created once in the constructor with this class as its action. It is attached to mboundView1
     * only during a bind pass that carries bit 0x8.
     */
    public final ButtonClickListener mCallback1;

    public ItemNearbyPlaceBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots and no id map. Slots 0 to 5 are the root, the inner ConstraintLayout, the
        // icon, the status text, the location text and the notification icon, matching the casts
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }
    private ItemNearbyPlaceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (CircularBuildingIcon) bindings[2]
            , (ImageView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        this.icon.setTag(null);
        this.notificationIcon.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.locationText.setTag(null);
        this.statusText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Created before invalidateAll so the listener is ready when the 0x8 pass attaches it.
        mCallback1 = new ButtonClickListener(this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x8 falls inside the 0x9 mask used by executeBindings, so a full invalidate
                // refreshes every building-derived view and also reattaches the click listener.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setBuilding(@Nullable Building Building) {
        this.building = Building;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Reports property id 3, which is the id setVariable maps to setBuilding.
        notifyPropertyChanged(3);
        requestRebind();
    }
    @Override
    public final void setListener(@Nullable StringCallback Listener) {
        this.listener = Listener;
        synchronized(this) {
            // executeBindings updates no view for this bit alone. perform reads this.listener at
            // click time, so a new listener takes effect without any view change.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the snapshot and clearing under the lock means a setter that runs during this
            // pass sets fresh bits and schedules another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Building building = this.building;
        // Nonzero when the building changed (0x1) or everything was invalidated (0x8).
        long buildingDirty = dirtyFlags & 0x9L;
        Ubication buildingUbication;
        boolean buildingLoaded;
        boolean hasUbication;
        int iconColor;
        int gpsLabelVisibility;
        int notificationVisibility;

        if (buildingDirty != 0) {
            if (building != null) {
                buildingUbication = building.getUbication();
                buildingLoaded = building.isLoaded();
            } else {
                buildingUbication = null;
                buildingLoaded = false;
            }
            if (buildingDirty != 0) {
                // Load state decides which derived bits are set. Loaded sets 0x800 so the
                // description is read; not loaded sets 0x400 so the serial is read to choose a
                // status message.
                if(buildingLoaded) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x10000L;
                }
            }
            hasUbication = buildingUbication != null;
            // A loaded building gets a turquoise tint and a visible notification icon; any other
            // building gets the secondary text colour and a hidden icon.
            iconColor = ViewDataBinding.getColorFromResource(this.icon, buildingLoaded ? R.color.turquoise : R.color.text_secondary_dark);
            gpsLabelVisibility = View.GONE;
            notificationVisibility = buildingLoaded ? View.VISIBLE : View.GONE;
            if ((dirtyFlags & 0x9L) != 0) {
                if(hasUbication) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                }
            }
            // The location label is shown only when the building has a Ubication; otherwise it
            // stays GONE.
            if (hasUbication) {
                gpsLabelVisibility = View.VISIBLE;
            }
        } else {
            // Placeholder values for a pass with no building change. None of them reaches a view,
            // because the view block below needs the same 0x9 bits.
            hasUbication = false;
            iconColor = 0;
            gpsLabelVisibility = 0;
            notificationVisibility = 0;
            buildingUbication = null;
            buildingLoaded = false;
        }

        String buildingDescription;
        String buildingSerial;
        boolean serialIsPermission;
        // 0xc00 covers both load-state bits, so this block runs only when one of them was set
        // above, which happens only when 0x9 was dirty.
        if ((dirtyFlags & 0xc00L) != 0) {
            buildingDescription = (dirtyFlags & 0x800L) != 0 && building != null ? building.getDescription() : null;
            // For a building that is not loaded, the serial chooses between three status texts:
            // the permission case, the gps case and a default not-nearby text.
            if ((dirtyFlags & 0x400L) != 0) {
                if (building != null) {
                    buildingSerial = building.getSerial();
                } else {
                    buildingSerial = null;
                }
                serialIsPermission = buildingSerial == "permission";
                if(serialIsPermission) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            } else {
                buildingSerial = null;
                serialIsPermission = false;
            }
        } else {
            buildingDescription = null;
            buildingSerial = null;
            serialIsPermission = false;
        }

        // Null unless the location branch set 0x200 and a Ubication exists. The check below also
        // nulls it when the building bits were clean.
        String ubicationText = (dirtyFlags & 0x200L) != 0 && buildingUbication != null ? buildingUbication.toString() : null;
        if ((dirtyFlags & 0x9L) == 0 || !hasUbication) {
            ubicationText = null;
        }

        String statusMessage;
        // 0x4000 marks a building that is not loaded and whose serial missed the permission
        // branch. It picks the gps text or the not-nearby text from statusText's resources.
        if ((dirtyFlags & 0x4000L) != 0) {
            boolean serialIsGps = buildingSerial == "gps";
            dirtyFlags |= serialIsGps ? 0x80L : 0x40L;
            statusMessage = this.statusText.getResources().getString(serialIsGps ? R.string.places_current_location_unavailable : R.string.places_not_nearby_buildings);
        } else {
            statusMessage = null;
        }
        if ((dirtyFlags & 0x400L) != 0) {
            if (serialIsPermission) {
                statusMessage = this.statusText.getResources().getString(R.string.places_location_permission_unavailable);
            }
        } else {
            statusMessage = null;
        }
        // With clean building bits the message is forced to null, and it is not written in that
        // case.
        long bindingDirty = dirtyFlags & 0x9L;
        if (bindingDirty != 0) {
            // a loaded building shows its description instead of a status message
            if (buildingLoaded) {
                statusMessage = buildingDescription;
            }
        } else {
            statusMessage = null;
        }

        // Worked case: a building that is not loaded, has no Ubication and has a serial that takes
        // neither the permission nor the gps branch. It gets bits 0x400 and 0x4000, the not-nearby
        // string, null location text with the label GONE, a hidden notification icon and the
        // secondary tint.
        if (bindingDirty != 0) {
            CircularBuildingIcon icon = this.icon;
            Drawable drawable = DrawableLoader.getDrawable(icon.getContext(), R.drawable.ic_places_selector);
            float iconPadding = this.icon.getResources().getDimension(R.dimen.circular_nearby_building_icon_padding);
            // Tint, drawable and padding go to the image view inside the custom icon's own
            // binding, not to the icon view itself.
            ImageView imageView = icon.getBinding().imageViewBuilding;
            imageView.setColorFilter(iconColor);
            imageView.setImageDrawable(drawable);
            // getDimension returns a float and the cast truncates it, so 12.75 becomes 12 pixels
            // on every side.
            int padding = (int) iconPadding;
            imageView.setPadding(padding, padding, padding, padding);

            this.notificationIcon.setVisibility(notificationVisibility);
            BindingAdapters.setText(this.locationText, ubicationText);
                this.locationText.setVisibility(gpsLabelVisibility);
            BindingAdapters.setText(this.statusText, statusMessage);
        }
        // Only invalidateAll sets 0x8, so the click listener is attached on the first pass and
        // after full invalidations, not on each building change.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void perform() {
        StringCallback listener = this.listener;
        Building building = this.building;
        boolean listenerJavaLangObjectNull = (listener) != (null);

        // Both the listener and the building must be set, or the click is ignored. The serial is
        // read at click time, so it reflects the latest setBuilding.
        if((listenerJavaLangObjectNull) && (building != null)) {

            listener.onResult(building.getSerial());
        }
    }

    @Override
    public final boolean l0(int localFieldId, int fieldId, Object object) {
        return false;
    }

    /**
     * Field initializers run after the super constructor and before the rest of the constructor
     * body. This all-ones value is therefore replaced by 0x8 when invalidateAll runs in the
     * constructor.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Sets the layout variable with the given id (the ids this binding's setters report); other
     * ids are not this binding's.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 3 and 7 match the property ids that setBuilding and setListener report. A value of
        // the wrong type makes the cast throw ClassCastException.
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
