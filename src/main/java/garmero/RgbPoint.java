package garmero;

import go.Seq;

import java.util.Arrays;

/**
 * RGBPoint represents a location on the RGB spectrum (red, blue, green).
 */
public final class RgbPoint implements Seq.Proxy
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

    public RgbPoint(int refnum) 
    {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }

    public RgbPoint() 
    {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }

    private static native int __New();

    /**
     * RgbPoint exposes no fields, so equality holds for any two RgbPoint instances.
     */
    @Override public boolean equals(Object o) 
    {
        if (o == null || !(o instanceof RgbPoint)) 
        {
            return false;
        }
        RgbPoint proxy = (RgbPoint)o;
        return true;
    }

    @Override public int hashCode() 
    {
        // The hash of an empty array is always 1, so every RgbPoint hashes alike.
        return Arrays.hashCode(new Object[] {});
    }

    @Override public String toString() 
    {
        return "RgbPoint{}";
    }
}
