/*
 * Represents a scene as a native record with an id and a name, reached through an integer handle;
 * each getter and setter calls native code. equals, hashCode and toString read both fields through
 * those getters, while parseToString builds its string natively.
 */
package garmero;

import app.drataro.Helpers;

import go.Seq;

import java.util.Arrays;

/**
 * Scene represents a state of lights.
 */
public final class Scene implements Seq.Proxy
{
    /**
     * This forces Garmero to initialize before the native Id, Name or parseToString calls
     * run.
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
     * Adopts a handle that already exists rather than creating one; both constructors register the
     * handle with Seq.
     */
    public Scene(int refnum) 
    {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }

    public Scene() 
    {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }

    // ID is the identifier for the scene.
    public final native String getId();
    public final native void setId(String value);

    // Name is the name of the scene.
    public final native String getName();
    public final native void setName(String value);

    private static native int __New();

    public native String parseToString();

    /**
     * Id is compared before Name, with the same null rule for each: null matches only null.
     */
    @Override public boolean equals(Object o) 
    {
        if (o == null || !(o instanceof Scene)) 
        {
            return false;
        }
        Scene proxy = (Scene)o;
        String xId = getId();
        String yId = proxy.getId();
        if (xId == null) 
        {
            if (yId != null) 
                return false;
             
        } 
        else if (!xId.equals(yId)) 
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
        // Hashes the two fields equals uses; both null gives 961.
        return Arrays.hashCode(new Object[] {getId(), getName()});
    }

    @Override public String toString() 
    {
        StringBuilder b = Helpers.startBuilder3("Scene","{","Id:");
        // Each field, the last included, is followed by a comma before the closing brace.
        b.append(getId()).append(",");
        b.append("Name:").append(getName()).append(",");
        return b.append("}").toString();
    }
}
