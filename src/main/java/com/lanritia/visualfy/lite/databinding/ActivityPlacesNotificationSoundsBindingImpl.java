/*
 * Implements the sound-screen binding with one variable, the activity, and two dirty bits. Bit
 * value 1 means setActivity was called, and bit value 2 is the full refresh set by i0. c0 takes
 * and clears the flags under the lock. If either bit was set, it points all ten buttons and rows
 * at one shared SoundClickListener that forwards to the activity's selectSound, or removes their
 * listeners when no activity is set. setVariable is the generic route to the same setter.
 */
package com.lanritia.visualfy.lite.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanritia.visualfy.lite.R;
import com.lanritia.visualfy.ui.placesnotificationsounds.PlacesNotificationSoundsActivity;

public class ActivityPlacesNotificationSoundsBindingImpl extends ActivityPlacesNotificationSoundsBinding {
    public static final SparseIntArray sViewsWithIds;
    /**
     * Cached listener, created on the first update that has an activity and reused afterwards. Its
     * activity field is repointed on every update that has one.
     */
    public SoundClickListener activityTransactionsSaveAndroidLangObjectClass;
    public long mDirtyFlags;

    /**
     * One instance serves all ten clickable views. selectSound receives the clicked view, which is
     * the only thing that differs between the ten sources.
     */
    public static final class SoundClickListener implements View.OnClickListener {
        public PlacesNotificationSoundsActivity activity;

        @Override
        public final void onClick(View view) {
            // activity is only ever assigned a non-null value in c0, and that happens before the
            // listener is attached to any view.
            this.activity.selectSound(view);
        }
    }

    static {
        // Slots 1 to 10 are absent from this table. They hold the buttons and rows, which
        // mapBindings locates without an id entry, so the listed ids start at 11.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.toolbar, 11);
        sparseIntArray.put(R.id.text_view_maximum_priority_title, 12);
        sparseIntArray.put(R.id.image_view_fire, 13);
        sparseIntArray.put(R.id.image_view_gas, 14);
        sparseIntArray.put(R.id.image_view_emergency, 15);
        sparseIntArray.put(R.id.text_view_maximum_priority_sound, 16);
        sparseIntArray.put(R.id.text_view_high_priority_title, 17);
        sparseIntArray.put(R.id.image_view_loudspeaker, 18);
        sparseIntArray.put(R.id.image_view_closing_time, 19);
        sparseIntArray.put(R.id.image_view_appointment, 20);
        sparseIntArray.put(R.id.text_view_high_priority_sound, 21);
        sparseIntArray.put(R.id.text_view_medium_priority_title, 22);
        sparseIntArray.put(R.id.image_view_services, 23);
        sparseIntArray.put(R.id.text_view_medium_priority_sound, 24);
        sparseIntArray.put(R.id.text_view_low_priority_title, 25);
        sparseIntArray.put(R.id.image_view_bell, 26);
        sparseIntArray.put(R.id.image_view_bell_down, 27);
        sparseIntArray.put(R.id.image_view_phone, 28);
        sparseIntArray.put(R.id.text_view_low_priority_sound, 29);
        sparseIntArray.put(R.id.text_view_minimum_priority_title, 30);
        sparseIntArray.put(R.id.image_view_notifications, 31);
        sparseIntArray.put(R.id.image_view_sms_accessible, 32);
        sparseIntArray.put(R.id.text_view_minimum_priority_sound, 33);
    }

    public ActivityPlacesNotificationSoundsBindingImpl(DataBindingComponent component, View view) {
        // 34 slots: the root at 0, the ten clickable views at 1 to 10, and the 23 ids at 11 to 33.
        this(component, view, ViewDataBinding.mapBindings(component, view, 34, null, sViewsWithIds));
    }

    private ActivityPlacesNotificationSoundsBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // Slot numbers do not follow field numbers. Buttons 1 to 5 come from slots 4, 8, 2, 6 and
        // 10, and rows 1 to 5 from slots 3, 7, 1, 5 and 9, so each row sits in the slot just
        // before its button. For example, soundRow3 is slot 1 and soundButton3 is slot 2.
        super(component, view, (ImageButton) bindings[4], (ImageButton) bindings[8], (ImageButton) bindings[2], (ImageButton) bindings[6], (ImageButton) bindings[10], (TableRow) bindings[3], (TableRow) bindings[7], (TableRow) bindings[1], (TableRow) bindings[5], (TableRow) bindings[9], (TextView) bindings[21], (TextView) bindings[29], (TextView) bindings[16], (TextView) bindings[24], (TextView) bindings[33], (Toolbar) bindings[11]);
        // Type checks of the views that have no field
        ImageView appointmentImageView = (ImageView) bindings[20];
        // If a view in the layout has another type, these casts throw ClassCastException while the
        // binding is built.
        ImageView bellImageView = (ImageView) bindings[26];
        ImageView bellDownImageView = (ImageView) bindings[27];
        ImageView closingTimeImageView = (ImageView) bindings[19];
        ImageView emergencyImageView = (ImageView) bindings[15];
        ImageView fireImageView = (ImageView) bindings[13];
        ImageView gasImageView = (ImageView) bindings[14];
        ImageView loudspeakerImageView = (ImageView) bindings[18];
        ImageView notificationsImageView = (ImageView) bindings[31];
        ImageView phoneImageView = (ImageView) bindings[28];
        ImageView servicesImageView = (ImageView) bindings[23];
        ImageView smsAccessibleImageView = (ImageView) bindings[32];
        TextView highPriorityTitleTextView = (TextView) bindings[17];
        TextView lowPriorityTitleTextView = (TextView) bindings[25];
        TextView maximumPriorityTitleTextView = (TextView) bindings[12];
        TextView mediumPriorityTitleTextView = (TextView) bindings[22];
        TextView minimumPriorityTitleTextView = (TextView) bindings[30];
        this.mDirtyFlags = -1;
        // After mapping, the tags are cleared on the ten clickable views and on the root, so those
        // views keep no tag left over from the layout.
        this.soundButton1.setTag(null);
        this.soundButton2.setTag(null);
        this.soundButton3.setTag(null);
        this.soundButton4.setTag(null);
        this.soundButton5.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.soundRow1.setTag(null);
        this.soundRow2.setTag(null);
        this.soundRow3.setTag(null);
        this.soundRow4.setTag(null);
        this.soundRow5.setTag(null);
        // The binding is stored on the root under the dataBinding id before i0 raises the
        // full-refresh bit.
        view.setTag(R.id.dataBinding, this);
        i0();
    }

    @Override
    public final void c0() {
        long j;
        synchronized (this) {
            // Reading and clearing under one lock means a setActivity that runs after this point
            // raises bit 1 again. Its change is then applied on the next pass instead of being
            // lost.
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SoundClickListener soundClickListener = null;
        PlacesNotificationSoundsActivity activity = this.activity;
        // Mask 3 covers both bits. After construction the flags are 2, and after setActivity they
        // are 1 or 3, so in each case the listeners are reset.
        long j2 = j & 3;
        // With no activity, soundClickListener stays null, and no instance is created.
        if (j2 != 0 && activity != null) {
            soundClickListener = this.activityTransactionsSaveAndroidLangObjectClass;
            if (soundClickListener == null) {
                soundClickListener = new SoundClickListener();
                this.activityTransactionsSaveAndroidLangObjectClass = soundClickListener;
            }
            soundClickListener.activity = activity;
        }
        // Runs even when the activity is null. Every view then receives null, which removes any
        // listener set on an earlier pass.
        if (j2 != 0) {
            this.soundButton1.setOnClickListener(soundClickListener);
            this.soundButton2.setOnClickListener(soundClickListener);
            this.soundButton3.setOnClickListener(soundClickListener);
            this.soundButton4.setOnClickListener(soundClickListener);
            this.soundButton5.setOnClickListener(soundClickListener);
            this.soundRow1.setOnClickListener(soundClickListener);
            this.soundRow2.setOnClickListener(soundClickListener);
            this.soundRow3.setOnClickListener(soundClickListener);
            this.soundRow4.setOnClickListener(soundClickListener);
            this.soundRow5.setOnClickListener(soundClickListener);
        }
    }

    @Override
    public final boolean g0() {
        boolean z;
        synchronized (this) {
            z = this.mDirtyFlags != 0;
        }
        return z;
    }

    @Override
    public final void i0() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending activity bit is replaced by the full-refresh
            // bit. c0 treats both the same through mask 3.
            this.mDirtyFlags = 2;
        }
        n0();
    }

    @Override
    public final boolean l0(int i, int i2, Object obj) {
        return false;
    }

    @Override
    public final void setActivity(PlacesNotificationSoundsActivity placesNotificationSoundsActivity) {
        // The field is written before the bit is raised, so a c0 that sees the bit reads the new
        // activity.
        this.activity = placesNotificationSoundsActivity;
        synchronized (this) {
            // The OR keeps a full-refresh bit that is still pending; for example, 2 becomes 3.
            this.mDirtyFlags |= 1;
        }
        L(1);
        n0();
    }

    /**
     * Sets the layout variable with the given id (the ids this binding's setters report); other
     * ids are not this binding's.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 1 is the activity variable, the same id setActivity passes to L. A null variable
        // passes the cast and clears the activity, while a value of another type throws
        // ClassCastException.
        if (1 == variableId) {
            setActivity((PlacesNotificationSoundsActivity) variable);
        } else {
            return false;
        }
        return true;
    }
}
