/*
 * Holds logging settings, a mode string and a file path, in a native record reached through an
 * integer handle. Each getter and setter calls native code, and equals, hashCode and toString read
 * both fields afresh through the getters.
 */
package garmero;

import app.drataro.Helpers;

import go.Seq;

import java.util.Arrays;

/**
 * Logging configuration.
 */
public final class Logger implements Seq.Proxy
{
    /**
     * This forces Garmero to initialize before the native Mode or Filepath accessors are
     * used.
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
     * Wraps an existing handle; the no-argument constructor gets one from __New instead, and both
     * register the handle with Seq.
     */
    public Logger(int refnum) 
    {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }

    public Logger() 
    {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }

    // Mode is the logging mode.
    public final native String getMode();
    public final native void setMode(String value);

    // Filepath is the file path to use for the logger.
    public final native String getFilepath();
    public final native void setFilepath(String value);

    private static native int __New();

    /**
     * Mode is checked before Filepath, and for each a null value matches only another null.
     */
    @Override public boolean equals(Object o) 
    {
        if (o == null || !(o instanceof Logger)) 
        {
            return false;
        }
        Logger proxy = (Logger)o;
        String xMode = getMode();
        String yMode = proxy.getMode();
        if (xMode == null) 
        {
            if (yMode != null) 
                return false;
             
        } 
        else if (!xMode.equals(yMode)) 
        {
            return false;
        }
        String xFilepath = getFilepath();
        String yFilepath = proxy.getFilepath();
        if (xFilepath == null) 
        {
            if (yFilepath != null) 
                return false;
             
        } 
        else if (!xFilepath.equals(yFilepath)) 
        {
            return false;
        }
        return true;
    }

    @Override public int hashCode() 
    {
        // With both fields null, Arrays.hashCode gives 31*(31*1+0)+0 = 961, the same for every
        // pair of loggers equals accepts.
        return Arrays.hashCode(new Object[] {getMode(), getFilepath()});
    }

    @Override public String toString() 
    {
        StringBuilder b = Helpers.startBuilder3("Logger","{","Mode:");
        b.append(getMode()).append(",");
        b.append("Filepath:").append(getFilepath()).append(",");
        return b.append("}").toString();
    }
}
