package garmero;

import go.Seq;

import java.util.Arrays;

/**
 * manages the lights on the bridge.
 */
public final class LightManager implements Seq.Proxy
{
    /**
     * This forces Garmero to initialize before any native operation of the manager runs.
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

    public LightManager(int refnum) 
    {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }

    /**
     * This creates a new manager through __New and tracks it under the returned refnum.
     */
    public LightManager() 
    {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }

    /**
     * Every operation below returns void and takes a LightReceiver as its last argument, so a
     * caller gets nothing back from the call itself.
     */
    private static native int __New();

    // GetLights gets all lights.
    public native void getLights(LightReceiver receiver);

    // GetLightsReachable gets all reachable lights.
    public native void getLightsReachable(LightReceiver receiver);

    // SearchNewLights searches for new lights.
    public native void searchNewLights(String data, LightReceiver receiver);

    // DeleteLights deletes lights.
    public native void deleteLights(String data, LightReceiver receiver);

    // SetLightName sets the name of a light.
    public native void setLightName(String lightId, String name, LightReceiver listener);

    // TurnLights turns on or off the lights.
    public native void turnLights(String lightIds, boolean state, LightReceiver receiver);

    // Sets the configuration of the lights.
    public native void setLights(String lightId, boolean on, double brightness, long n, String alertId, String s, LightReceiver receiver);

    // setAlert sets the light alert.
    public native void setAlert(String lightId, String colorHex, double alert, long doPulsate, String doFadeOut, long time, LightReceiver pulse);

    /**
     * The manager holds no compared state, so any two LightManager instances are equal.
     */
    @Override public boolean equals(Object o) 
    {
        if (o == null || !(o instanceof LightManager)) 
        {
            return false;
        }
        LightManager proxy = (LightManager)o;
        return true;
    }

    @Override public int hashCode() 
    {
        // The hash of an empty array is 1 for every manager.
        return Arrays.hashCode(new Object[] {});
    }

    @Override public String toString() 
    {
        return "LightManager{}";
    }
}
