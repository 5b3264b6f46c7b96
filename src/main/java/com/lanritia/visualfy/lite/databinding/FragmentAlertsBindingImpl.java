/*
 * Builds the alerts binding from a view tree by slot number. sViewsWithIds gives each id a slot in
 * a 13-entry array, the constructor casts eight of those slots to the fields of
 * FragmentAlertsBinding, and slot 0 is the root NestedScrollView. The dirtyFlags word, guarded by
 * the object's lock, records pending work: i0 sets it to 1, c0 clears it and g0 reports it, while
 * l0 returns false for every change.
 */
package com.lanritia.visualfy.lite.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.c_2;
import androidx.recyclerview.widget.RecyclerView;

import com.lanritia.visualfy.lite.R;
import com.lanritia.visualfy.ui.customviews.AdView;
import com.lanritia.visualfy.ui.customviews.TextSwitch;

public class FragmentAlertsBindingImpl extends FragmentAlertsBinding {
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        // Slots 1, 3, 4 and 8 (configuration_text, line, title, bottom_layout) get numbers here
        // but are not kept as fields; slot 0 is left for the root.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.configuration_text, 1);
        sViewsWithIds.put(R.id.master, 2);
        sViewsWithIds.put(R.id.line, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.subtitle, 5);
        sViewsWithIds.put(R.id.progress_bar_alerts, 6);
        sViewsWithIds.put(R.id.recycler_view, 7);
        sViewsWithIds.put(R.id.bottom_layout, 8);
        sViewsWithIds.put(R.id.diagnosis_button, 9);
        sViewsWithIds.put(R.id.line_2, 10);
        sViewsWithIds.put(R.id.ad_section_title, 11);
        sViewsWithIds.put(R.id.ad_section, 12);
    }

    public FragmentAlertsBindingImpl(c_2 bindingComponent, View root) {
        // The size 13 is one more than the highest slot, 12, so every number in sViewsWithIds fits
        // the array.
        this(bindingComponent, root, ViewDataBinding.k0(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private FragmentAlertsBindingImpl(c_2 bindingComponent, View root, Object[] bindings) {
        // Each index must match the number put in sViewsWithIds for that id; for example
        // ad_section is 12, so bindings[12] is cast to AdView, and a wrong number gives a
        // ClassCastException or the wrong view.
        super(bindingComponent, root,
                (AdView) bindings[12],
                (TextView) bindings[11],
                (Button) bindings[9],
                (View) bindings[10],
                (TextSwitch) bindings[2],
                (ProgressBar) bindings[6],
                (RecyclerView) bindings[7],
                (TextView) bindings[5]
        );
        this.dirtyFlags = -1L;
        NestedScrollView nestedScrollView = (NestedScrollView) bindings[0];
        nestedScrollView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        i0();
    }

    @Override
    public final void c0() { synchronized (this) { this.dirtyFlags = 0; } }
    @Override
    public final boolean g0() { synchronized (this) { if (this.dirtyFlags != 0) { return true; } return false;}}
    @Override
    public final void i0() { synchronized (this) { this.dirtyFlags = 1; } n0(); }
    @Override
    public final boolean l0(final int localFieldId, final int fieldId, final Object object) { return false; }
}
