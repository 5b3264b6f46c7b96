/*
 * Implements SceneReceiver with native callbacks, so each call such as onCreatedScene hands its
 * two strings to native code. Only an integer handle is held, taken from the caller or from __New
 * and registered with Seq.
 */
package garmero;

import go.Seq;

import java.util.Arrays;

/**
 * implementation of SceneReceiver interface
 */
public final class SceneHandler implements Seq.Proxy, SceneReceiver
{
    /**
     * This forces Garmero to initialize before any native scene callback runs.
     */
    static
    {
        Garmero.touch();
    }

    private final int refnum;

    @Override public final int incRefnum() 
    {
        // The handle is counted with Seq before being returned.
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    public SceneHandler(int refnum) 
    {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }

    public SceneHandler() 
    {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }

    private static native int __New();

    @Override public native void onGetScenes(String data, String header);

    @Override public native void onSetScene(String sceneIds, String data);

    @Override public native void onDeletedScene(String sceneIds, String data);

    @Override public native void onCreatedScene(String id, String data);

    @Override public native void onRestoredScene(String screne, String data);

    /**
     * No fields take part, so every SceneHandler equals every other and all hash to 1, the hash of
     * an empty array.
     */
    @Override public boolean equals(Object o) 
    {
        if (o == null || !(o instanceof SceneHandler)) 
        {
            return false;
        }
        SceneHandler proxy = (SceneHandler)o;
        return true;
    }

    @Override public int hashCode() 
    {
        return Arrays.hashCode(new Object[] {});
    }

    @Override public String toString() 
    {
        return "SceneHandler{}";
    }
}
