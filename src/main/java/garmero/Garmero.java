/*
 * Declares shared constants, native entry points for setting up the bridge connection and the
 * logger, and proxy classes that wrap callback receivers living on the native side behind Java
 * interfaces. Loading the class runs a static block that initializes Seq and then the native
 * package, and the wrapper classes reach that block by calling touch() from their own static
 * blocks. Each proxy keeps a reference number, registers it with Seq when built and raises its
 * count in incRefnum. Its callback methods are native and forward each result and error pair to
 * the wrapped receiver.
 */
package garmero;

import go.Seq;

public abstract class Garmero {
    
    public static final long REQUEST_CREATION_ERROR = 0L;
    public static final long RESPONSE_PARSE_ERROR = 0L;
    public static final String INFO = "INFO";
    public static final String DEBUG = "DEBUG";
    public static final String WARN = "WARN";
    public static final String ERROR = "ERROR";
    public static final String GET = "GET";
    public static final String POST = "POST";
    public static final String PUT = "PUT";
    public static final String DELETE = "DELETE";
    /**
     * Calling this or any other static member first runs the class initializer below, so Seq and
     * the native package are set up before addr and key reach native code.
     */
    public static native void initBridge(String addr, String key);
    
    public static native void initLogger(String level, String path);
    
    private static native void _init();
    
    public static native String info();
    
    static {
        // Seq is touched first so its class, which the native calls rely on, is initialized before
        // _init() crosses into native code.
        Seq.touch();
        _init();
    }
    
    private Garmero() {} // uninstantiable
    
    // touch is called from other bound classes to initialize this package
    public static void touch() {}
    
    /**
     * Lets Java code hold a native-side ZoneReceiver, identified by refnum, as a ZoneReceiver; the
     * four proxy classes below repeat the same pattern.
     */
    public static final class proxyZoneReceiver implements Seq.Proxy, ZoneReceiver {
        private final int refnum;
        
        @Override
        public final int incRefnum() {
            // Raises the Seq reference count before handing the number out, so the native object
            // stays alive while the other side holds it.
            Seq.incGoRef(refnum, this);
            return refnum;
        }
        
        /**
         * Registering the number with Seq ties the native object's lifetime to this Java wrapper.
         */
        public proxyZoneReceiver(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
        
        /**
         * Each callback takes a result string and an error string side by side; the body is
         * native, so the call goes straight to the wrapped receiver.
         */
        public native void onCreatedZone(String zone, String error);
        
        public native void onDeletedZone(String zoneID, String error);
        
        public native void onGetZones(String zones, String error);
        
        public native void onSetZone(String zone, String error);
        
    }
    
    public static final class proxyScheduleReceiver implements Seq.Proxy, ScheduleReceiver {
        private final int refnum;
        
        @Override
        public final int incRefnum() {
            Seq.incGoRef(refnum, this);
            return refnum;
        }
        
        public proxyScheduleReceiver(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
        
        public native void onCreatedSchedule(String schedule, String error);
        
        public native void onDeletedSchedule(String scheduleID, String error);
        
        public native void onGetSchedules(String schedules, String error);
        
        public native void onSetSchedule(String schedule, String error);
        
    }
    
    public static final class proxySceneReceiver implements Seq.Proxy, SceneReceiver {
        private final int refnum;
        
        @Override
        public final int incRefnum() {
            Seq.incGoRef(refnum, this);
            return refnum;
        }
        
        public proxySceneReceiver(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
        
        public native void onCreatedScene(String scene, String error);
        
        public native void onDeletedScene(String sceneID, String error);
        
        public native void onGetScenes(String scenes, String error);
        
        public native void onRestoredScene(String sceneID, String error);
        
        public native void onSetScene(String scene, String error);
        
    }
    
    public static final class proxyLightReceiver implements Seq.Proxy, LightReceiver {
        private final int refnum;
        
        @Override
        public final int incRefnum() {
            Seq.incGoRef(refnum, this);
            return refnum;
        }
        
        public proxyLightReceiver(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
        
        public native void onDeletedLight(String lightID, String error);
        
        public native void onGetLights(String lights, String error);
        
        public native void onGetLightsReachable(String lightsReachable, String error);
        
        public native void onSearchedNewLights(String status, String error);
        
        public native void onSetLight(String light, String error);
        
    }
    
    public static final class proxyBridgeReceiver implements Seq.Proxy, BridgeReceiver {
        private final int refnum;
        
        @Override
        public final int incRefnum() {
            Seq.incGoRef(refnum, this);
            return refnum;
        }
        
        public proxyBridgeReceiver(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
        
        public native void onGetAll(String all, String error);
        
        public native void onGetBridgeVersion(String version, String error);
        
        public native void onGetBridges(String bridges, String error);
        
        /**
         * Unlike the other callbacks, the result here is a boolean, paired with the same error
         * string.
         */
        public native void onGetV2Available(boolean isV2Available, String error);
        
        public native void onRegisteredUser(String user, String error);
        
        public native void onSetBridgeName(String bridge, String error);
        
    }
    
}
