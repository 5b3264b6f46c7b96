/*
 * Wraps a native object that creates, deletes, lists and updates zones. Each operation returns
 * nothing and reports its result through the ZoneReceiver passed in.
 */
package garmero;

import go.Seq;

public final class ZoneManager implements Seq.Proxy {
    static { Garmero.touch(); }
    
    
    public ZoneManager() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    private static native int __New();
    
    @Override
    public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    private final int refnum;
    
    public ZoneManager(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof ZoneManager)) {
            return false;
        }
        ZoneManager that = (ZoneManager)o;
        // No fields are compared, so every ZoneManager equals every other one, and hashCode
        // returns the constant 1 to match.
        return true;
    }
    
    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] {});
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("ZoneManager").append("{");
        return b.append("}").toString();
    }
    
    /**
     * lightIDs is passed as a single string, not a list, so how it is split is left to the native
     * side.
     */
    public native void createZone(String zoneName, String lightIDs, ZoneReceiver receiver);
    
    public native void deleteZone(String zoneID, ZoneReceiver receiver);
    
    public native void getZones(ZoneReceiver receiver);
    
    public native void setZone(String zoneID, String zoneName, String lightIDs, ZoneReceiver receiver);
    
}
