/*
 * Wraps an integer handle to a native record that exposes no fields to Java, so the handle and its
 * Seq registration are its whole state.
 */
package garmero;

import go.Seq;

import java.util.Arrays;

/**
 * PowerUp struct configures the lights turn on behavior.
 */
public final class PowerUp implements Seq.Proxy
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

    public PowerUp(int refnum) 
    {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }

    public PowerUp() 
    {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }

    private static native int __New();

    /**
     * With nothing to compare, every PowerUp equals every other, and each hashes to 1.
     */
    @Override public boolean equals(Object o) 
    {
        if (o == null || !(o instanceof PowerUp)) 
        {
            return false;
        }
        PowerUp proxy = (PowerUp)o;
        return true;
    }

    @Override public int hashCode() 
    {
        return Arrays.hashCode(new Object[] {});
    }

    @Override public String toString() 
    {
        return "PowerUp{}";
    }
}
