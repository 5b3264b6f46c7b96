/*
 * Provides the schedule operations, all native and returning nothing; each takes a
 * ScheduleReceiver whose callbacks are the path by which results can come back. The manager holds
 * only an integer handle and has no state that equality compares.
 */
package garmero;

import go.Seq;

import java.util.Arrays;

/**
 * ScheduleManager represents a manager for schedule specific functionality.
 */
public final class ScheduleManager implements Seq.Proxy
{
    /**
     * This forces Garmero to initialize before any native schedule operation runs.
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

    public ScheduleManager(int refnum) 
    {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }

    public ScheduleManager() 
    {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }

    private static native int __New();

    public native void getSchedules(ScheduleReceiver handler);

    /**
     * Takes the schedule id first and the receiver last; the arguments between them match
     * createSchedule's, in the same order.
     */
    public native void setSchedule(String scheduleId, boolean enabled, String data, String name, String time, String ddd, String header, ScheduleReceiver receiver);

    public native void deleteSchedule(String data, ScheduleReceiver handler);

    public native void createSchedule(boolean enabled, String data, String name, String time, String ddd, String header, ScheduleReceiver handler);

    /**
     * Every ScheduleManager equals every other and hashes to 1.
     */
    @Override public boolean equals(Object o) 
    {
        if (o == null || !(o instanceof ScheduleManager)) 
        {
            return false;
        }
        ScheduleManager proxy = (ScheduleManager)o;
        return true;
    }

    @Override public int hashCode() 
    {
        return Arrays.hashCode(new Object[] {});
    }

    @Override public String toString() 
    {
        return "ScheduleManager{}";
    }
}
