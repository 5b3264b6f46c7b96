package garmero;

import go.Seq;

import java.util.Arrays;

/**
 * implementation of ScheduleReceiver interface
 */
public final class ScheduleHandler implements Seq.Proxy, ScheduleReceiver
{
    /**
     * This forces Garmero to initialize before any native schedule callback runs.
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

    /**
     * This wraps an existing object under refnum and registers this proxy for it.
     */
    public ScheduleHandler(int refnum) 
    {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }

    public ScheduleHandler() 
    {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }

    /**
     * This supplies the refnum for the no-argument constructor.
     */
    private static native int __New();

    // onGetSchedules is called when retrieving all schedules.
    @Override public native void onGetSchedules(String data, String header);

    // onSetSchedule is called when the schedule settings are updated on the bridge.
    @Override public native void onSetSchedule(String scheduleId, String data);

    // onDeletedSchedule is called when a schedule is deleted from the bridge.
    @Override public native void onDeletedSchedule(String scheduleId, String data);

    // onCreatedSchedule is called when a schedule is created on the bridge.
    @Override public native void onCreatedSchedule(String scheduleId, String data);

    /**
     * No fields are compared, so any two ScheduleHandler instances are equal.
     */
    @Override public boolean equals(Object o) 
    {
        if (o == null || !(o instanceof ScheduleHandler)) 
        {
            return false;
        }
        ScheduleHandler proxy = (ScheduleHandler)o;
        return true;
    }

    @Override public int hashCode() 
    {
        // The hash of an empty array is always 1 for every handler.
        return Arrays.hashCode(new Object[] {});
    }

    @Override public String toString() 
    {
        return "ScheduleHandler{}";
    }
}
