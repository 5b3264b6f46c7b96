/*
 * Represents a bridge light as a native record reached through an integer handle; the Java object
 * keeps only that handle, and every getter and setter crosses into native code. A Light either
 * wraps a handle it is given or gets a new one from __New, and both paths register the handle with
 * Seq. equals, hashCode and toString read all six string fields through the getters on each call,
 * so they reflect the current native values.
 */
package garmero;

import app.drataro.Helpers;

import go.Seq;

import java.util.Arrays;

/**
 * Light is a lightbulb on the bridge.
 */
public final class Light implements Seq.Proxy
{
    /**
     * This forces Garmero to initialize before any native getter or setter here is called.
     */
    static
    {
        Garmero.touch();
    }

    /**
     * Handle naming the native record; it is the only state kept in Java and is fixed at
     * construction.
     */
    private final int refnum;

    @Override public final int incRefnum() 
    {
        // The handle is counted with Seq for this object before the same number is returned to the
        // caller.
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    /**
     * Adopts a handle that already exists rather than creating one; registering it with Seq links
     * it to this object.
     */
    public Light(int refnum) 
    {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }

    public Light() 
    {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }

    // Id is the unique id.
    public final native String getId();
    public final native void setId(String value);

    // IdV1 is the v1 id.
    public final native String getIdV1();
    public final native void setIdV1(String value);

    // Name is the light's name.
    public final native String getName();
    public final native void setName(String value);

    // ModelId is the model of the light.
    public final native String getModelId();
    public final native void setModelId(String value);

    // ProductName is the name of the product.
    public final native String getProductName();
    public final native void setProductName(String value);

    // SoftwareVersion is the version of the software.
    public final native String getSoftwareVersion();
    public final native void setSoftwareVersion(String value);

    private static native int __New();

    /**
     * The string comes from native code, separate from toString, which is assembled in Java from
     * the getters.
     */
    public native String parseToString();

    /**
     * Fields are compared in declaration order and the first difference returns false; a null
     * field matches only another null, so null against any non-null id is unequal.
     */
    @Override public boolean equals(Object o) 
    {
        if (o == null || !(o instanceof Light)) 
        {
            return false;
        }
        Light proxy = (Light)o;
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
        String xIdV1 = getIdV1();
        String yIdV1 = proxy.getIdV1();
        if (xIdV1 == null) 
        {
            if (yIdV1 != null) 
                return false;
             
        } 
        else if (!xIdV1.equals(yIdV1)) 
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
        String xModelId = getModelId();
        String yModelId = proxy.getModelId();
        if (xModelId == null) 
        {
            if (yModelId != null) 
                return false;
             
        } 
        else if (!xModelId.equals(yModelId)) 
        {
            return false;
        }
        String xProductName = getProductName();
        String yProductName = proxy.getProductName();
        if (xProductName == null) 
        {
            if (yProductName != null) 
                return false;
             
        } 
        else if (!xProductName.equals(yProductName)) 
        {
            return false;
        }
        String xSoftwareVersion = getSoftwareVersion();
        String ySoftwareVersion = proxy.getSoftwareVersion();
        if (xSoftwareVersion == null) 
        {
            if (ySoftwareVersion != null) 
                return false;
             
        } 
        else if (!xSoftwareVersion.equals(ySoftwareVersion)) 
        {
            return false;
        }
        return true;
    }

    @Override public int hashCode() 
    {
        // Hashes the same six fields equals compares, so equal lights hash alike; all six null
        // gives 31^6 = 887503681, since Arrays.hashCode starts at 1 and counts null as 0.
        return Arrays.hashCode(new Object[] {getId(), getIdV1(), getName(), getModelId(), getProductName(), getSoftwareVersion()});
    }

    @Override public String toString() 
    {
        // Every field, the last one included, is followed by a comma before the closing brace.
        StringBuilder b = Helpers.startBuilder3("Light","{","Id:");
        b.append(getId()).append(",");
        b.append("IdV1:").append(getIdV1()).append(",");
        b.append("Name:").append(getName()).append(",");
        b.append("ModelId:").append(getModelId()).append(",");
        b.append("ProductName:").append(getProductName()).append(",");
        b.append("SoftwareVersion:").append(getSoftwareVersion()).append(",");
        return b.append("}").toString();
    }
}
