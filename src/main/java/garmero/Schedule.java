package garmero;

import app.drataro.Helpers;

import go.Seq;

import java.util.Arrays;

/**
 * Schedule represents a schedule of timed events that will occur on the bridge.
 */
public final class Schedule implements Seq.Proxy
{
    /**
     * This forces Garmero to initialize before the native accessors or parseToString run.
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
    public Schedule(int refnum) 
    {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }

    public Schedule() 
    {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }

    // ID is the identifier for the scheduled events.
    public final native String getId();
    public final native void setId(String value);

    // Enabled is whether this schedule is enabled or not.
    public final native boolean getEnabled();
    public final native void setEnabled(boolean value);

    // Name is the name of the scheduled events.
    public final native String getName();
    public final native void setName(String value);

    private static native int __New();

    public native String parseToString();

    /**
     * Equality compares Id, Enabled and Name in that order. A null string matches only null, and
     * refnum is ignored.
     */
    @Override public boolean equals(Object o) 
    {
        if (o == null || !(o instanceof Schedule)) 
        {
            return false;
        }
        Schedule proxy = (Schedule)o;
        String xID = getId();
        String yID = proxy.getId();

        if (xID == null) 
        {
            if (yID != null) 
                return false;
             
        } 
        else if (!xID.equals(yID)) 
        {
            return false;
        }
        if (getEnabled() != proxy.getEnabled()) 
        {
            return false;
        }
        String xName = getName();
        String yName = proxy.getName();
        if (xName == null) 
        {
            if (yName != null) 
                return false;
             
        } 
        else if (!xName.equals(yName)) 
        {
            return false;
        }
        return true;
    }

    @Override public int hashCode() 
    {
        // Enabled is boxed, and Boolean.hashCode gives 1231 for true and 1237 for false. With null
        // Id and Name and Enabled false, the hash is 31 * (31 * 31 + 1237) = 68138.
        return Arrays.hashCode(new Object[] {getId(), getEnabled(), getName()});
    }

    @Override public String toString() 
    {
        // Each of the three fields is followed by a comma before the closing brace.
        StringBuilder b = Helpers.startBuilder3("Schedule","{","Id:");
        b.append(getId()).append(",");
        b.append("Enabled:").append(getEnabled()).append(",");
        b.append("Name:").append(getName()).append(",");
        return b.append("}").toString();
    }
}
