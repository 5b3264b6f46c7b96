/*
 * Wraps a native object that implements ZoneReceiver, so it can be passed wherever zone callbacks
 * are expected while the callback bodies run in native code.
 */
package garmero;

import go.Seq;

public final class ZoneHandler implements Seq.Proxy, ZoneReceiver {
    static { Garmero.touch(); }
    
    
    public ZoneHandler() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    private static native int __New();
    
    @Override
    public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    private final int refnum;
    
    public ZoneHandler(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof ZoneHandler)) {
            return false;
        }
        ZoneHandler that = (ZoneHandler)o;
        // With no fields to compare, any two ZoneHandler instances are equal, whichever native
        // objects they wrap.
        return true;
    }
    
    @Override public int hashCode() {
        // Hashing an empty array gives the constant 1 from Arrays.hashCode, which matches the
        // always-true equals.
        return java.util.Arrays.hashCode(new Object[] {});
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("ZoneHandler").append("{");
        return b.append("}").toString();
    }
    
    @Override
    public native void onCreatedZone(String zone, String error);
    
    @Override
    public native void onDeletedZone(String zoneID, String error);
    
    @Override
    public native void onGetZones(String zones, String error);
    
    @Override
    public native void onSetZone(String zone, String error);
    
}
