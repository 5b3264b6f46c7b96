/*
 * Implements LightReceiver with callbacks that are all native, so calling onGetLights or any other
 * callback here hands its two strings to native code. The only state is an integer handle, taken
 * from the caller or from __New and registered with Seq in either constructor.
 */
package garmero;

import go.Seq;

import java.util.Arrays;

/**
 * implementation of LightReceiver interface
 */
public final class LightHandler implements Seq.Proxy, LightReceiver
{
    /**
     * This forces Garmero to initialize before any native callback on this handler runs.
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

    public LightHandler(int refnum) 
    {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }

    public LightHandler() 
    {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }

    private static native int __New();

    @Override public native void onGetLights(String data, String header);

    @Override public native void onGetLightsReachable(String data, String header);

    @Override public native void onSearchedNewLights(String data, String header);

    @Override public native void onDeletedLight(String lightIds, String data);

    @Override public native void onSetLight(String lightId, String data);

    /**
     * No fields are compared, so any two LightHandler objects are equal, and hashCode gives 1,
     * what Arrays.hashCode returns for an empty array.
     */
    @Override public boolean equals(Object o) 
    {
        if (o == null || !(o instanceof LightHandler)) 
        {
            return false;
        }
        LightHandler proxy = (LightHandler)o;
        return true;
    }

    @Override public int hashCode() 
    {
        return Arrays.hashCode(new Object[] {});
    }

    @Override public String toString() 
    {
        return "LightHandler{}";
    }
}
