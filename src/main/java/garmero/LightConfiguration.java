package garmero;

import app.drataro.Helpers;

import go.Seq;

import java.util.Arrays;

/**
 * LightConfiguration represents the settings of a light.
 */
public final class LightConfiguration implements Seq.Proxy
{
    /**
     * This forces Garmero to initialize before any native accessor of this configuration
     * runs.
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

    public LightConfiguration(int refnum) 
    {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }

    public LightConfiguration() 
    {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }

    // On is whether the light is on or off.
    public final native boolean getOn();
    public final native void setOn(boolean value);

    // Brightness is the brightness of the light.
    public final native double getBrightness();
    public final native void setBrightness(double value);

    // Temperature is the temperature of the light.
    public final native long getTemperature();
    public final native void setTemperature(long value);

    // IsAlert stores if the alert is selected.
    public final native boolean getIsAlert();
    public final native void setIsAlert(boolean value);

    private static native int __New();

    @Override public boolean equals(Object o) 
    {
        if (o == null || !(o instanceof LightConfiguration)) 
        {
            return false;
        }
        LightConfiguration proxy = (LightConfiguration)o;
        if (getOn() != proxy.getOn()) 
        {
            return false;
        }
        // Brightness is compared with !=, so 0.0 and -0.0 count as equal, and a NaN brightness
        // matches nothing, not even itself.
        if (getBrightness() != proxy.getBrightness()) 
        {
            return false;
        }
        if (getTemperature() != proxy.getTemperature()) 
        {
            return false;
        }
        if (getIsAlert() != proxy.getIsAlert()) 
        {
            return false;
        }
        return true;
    }

    @Override public int hashCode() 
    {
        // The primitives are boxed into the array. The hash covers the same four fields that
        // equals compares.
        return Arrays.hashCode(new Object[] {getOn(), getBrightness(), getTemperature(), getIsAlert()});
    }

    @Override public String toString() 
    {
        StringBuilder b = Helpers.startBuilder3("LightConfiguration","{","On:");
        b.append(getOn()).append(",");
        b.append("Brightness:").append(getBrightness()).append(",");
        b.append("Temperature:").append(getTemperature()).append(",");
        // IsAlert gets no trailing comma here. The closing text is left to Helpers.appendToString.
        b.append("IsAlert:").append(getIsAlert());
        return Helpers.appendToString(b,",","}");
    }
}
