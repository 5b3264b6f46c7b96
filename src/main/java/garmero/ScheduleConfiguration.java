/*
 * Wraps an integer handle to a native schedule-configuration record that exposes no fields to
 * Java; construction and Seq registration are all it does.
 */
package garmero;

import go.Seq;

import java.util.Arrays;

/**
 * ScheduleConfiguration represents all the settings to a scheduled task.
 */
public final class ScheduleConfiguration implements Seq.Proxy
{
    /**
     * This forces Garmero to initialize before this proxy is used.
     */
    static
    {
        Garmero.touch();
    }

    private final int refnum;

    @Override public final int incRefnum() 
    {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    public ScheduleConfiguration(int refnum) 
    {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }

    /**
     * Gets a fresh handle from __New before registering it, since registration needs the handle
     * value.
     */
    public ScheduleConfiguration() 
    {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }

    private static native int __New();

    /**
     * Without fields, equals accepts any ScheduleConfiguration and hashCode is always 1, which
     * keeps the two consistent.
     */
    @Override public boolean equals(Object o) 
    {
        if (o == null || !(o instanceof ScheduleConfiguration)) 
        {
            return false;
        }
        ScheduleConfiguration proxy = (ScheduleConfiguration)o;
        return true;
    }

    @Override public int hashCode() 
    {
        return Arrays.hashCode(new Object[] {});
    }

    @Override public String toString() 
    {
        return "ScheduleConfiguration{}";
    }
}
