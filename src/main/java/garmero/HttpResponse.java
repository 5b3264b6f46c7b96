package garmero;

import app.drataro.Helpers;

import go.Seq;

import java.util.Arrays;

/**
 * HttpResponse is the response from an http request.
 */
public final class HttpResponse implements Seq.Proxy
{
    /**
     * Calling a static member of Garmero forces that class to initialize before any native
     * method of this proxy can run.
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

    public HttpResponse(int refnum) 
    {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }

    public HttpResponse() 
    {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }

    // Data is the response data.
    public final native String getData();
    public final native void setData(String value);

    private static native int __New();

    /**
     * Equality is by Data, read through the native getter, not by refnum. A null Data matches only
     * another null.
     */
    @Override public boolean equals(Object o) 
    {
        if (o == null || !(o instanceof HttpResponse)) 
        {
            return false;
        }
        HttpResponse proxy = (HttpResponse)o;
        String xData = getData();
        String yData = proxy.getData();

        if (xData == null) 
        {
            if (yData != null) 
                return false;
             
        } 
        else if (!xData.equals(yData)) 
        {
            return false;
        }
        return true;
    }

    @Override public int hashCode() 
    {
        // A one-element hash is 31 plus the Data hash, so a null Data hashes to 31.
        return Arrays.hashCode(new Object[] {getData()});
    }

    @Override public String toString() 
    {
        StringBuilder b = Helpers.startBuilder3("HttpResponse","{","Data:");
        b.append(getData()).append(",");
        return b.append("}").toString();
    }
}
