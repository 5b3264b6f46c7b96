/*
 * Wraps a native scene-action record, reached through an integer handle, whose only exposed field
 * is the light id. Equality, hashing and the string form all depend on that one field, read
 * through the native getter on each call.
 */
package garmero;

import app.drataro.Helpers;

import go.Seq;

import java.util.Arrays;

/**
 * SceneAction represents a scene action on a light.
 */
public final class SceneAction implements Seq.Proxy
{
    /**
     * This forces Garmero to initialize before the native LightId accessors run.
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

    public SceneAction(int refnum) 
    {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }

    public SceneAction() 
    {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }

    // LightID is the light to perform the scene action on.
    public final native String getLightId();
    public final native void setLightId(String value);

    private static native int __New();

    /**
     * Equal when both light ids are null or both are equal strings; null against a non-null id is
     * unequal.
     */
    @Override public boolean equals(Object o) 
    {
        if (o == null || !(o instanceof SceneAction)) 
        {
            return false;
        }
        SceneAction proxy = (SceneAction)o;
        String xLightId = getLightId();
        String yLightId = proxy.getLightId();
        if (xLightId == null) 
        {
            if (yLightId != null) 
                return false;
             
        } 
        else if (!xLightId.equals(yLightId)) 
        {
            return false;
        }
        return true;
    }

    @Override public int hashCode() 
    {
        // A null light id hashes to 31, since Arrays.hashCode starts at 1 and counts null as 0.
        return Arrays.hashCode(new Object[] {getLightId()});
    }

    @Override public String toString() 
    {
        StringBuilder b = Helpers.startBuilder3("SceneAction","{","LightId:");
        b.append(getLightId()).append(",");
        return b.append("}").toString();
    }
}
