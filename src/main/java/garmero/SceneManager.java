package garmero;

import go.Seq;

import java.util.Arrays;

/**
 * SceneManager represents a manager for Scene specific functionality.
 */
public final class SceneManager implements Seq.Proxy
{
    /**
     * This forces Garmero to initialize before any native scene operation runs.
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

    public SceneManager(int refnum) 
    {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }

    public SceneManager() 
    {
        this.refnum = __New();
        Seq.trackGoRef(refnum, this);
    }

    /**
     * Every operation below returns void and takes a SceneReceiver last, so a caller gets nothing
     * back from the call itself.
     */
    private static native int __New();

    // GetScenes will retrieve all scenes configured on the bridge.
    public native void getScenes(SceneReceiver receiver);

    // SetScene updates a configured scene.
    public native void setScene(String data, String name, String lightIds, String ddd, String options, SceneReceiver receiver);

    // DeleteScene will delete a configured scene off the bridge.
    public native void deleteScene(String data, SceneReceiver receiver);

    // CreateScene creates a scene from the given lights.
    public native void createScene(String name, String lightIds, String transType, String onLights, SceneReceiver listener);

    // RestoreScene restores a saved scene.
    public native void restoreScene(String data, SceneReceiver receiver);

    /**
     * The manager holds no compared state, so any two SceneManager instances are equal.
     */
    @Override public boolean equals(Object o) 
    {
        if (o == null || !(o instanceof SceneManager)) 
        {
            return false;
        }
        SceneManager proxy = (SceneManager)o;
        return true;
    }

    @Override public int hashCode() 
    {
        // The hash of an empty array is 1 for every SceneManager.
        return Arrays.hashCode(new Object[] {});
    }

    @Override public String toString() 
    {
        return "SceneManager{}";
    }
}
