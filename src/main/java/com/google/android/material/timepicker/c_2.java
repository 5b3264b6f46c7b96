package com.google.android.material.timepicker;

/**
 * A material time-picker part R8 merged into androidx.activity.TaskRunnable case 15 (not used by
 * the app); l() refreshes it.
 */
public abstract class c_2 {
    public abstract void l();
}
