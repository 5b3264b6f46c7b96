/*
 * Wraps a native object holding one Id string and gives it value semantics in Java, basing equals,
 * hashCode and toString on that Id.
 */
package garmero;

import go.Seq;

public final class Service implements Seq.Proxy {
    static { Garmero.touch(); }
    
    
    /**
     * Creates a fresh native object through __New() and registers its reference number with Seq;
     * the int constructor below wraps an existing one instead.
     */
    public Service() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    private static native int __New();
    
    @Override
    public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    private final int refnum;
    
    public final native String getId();
    public final native void setId(String v);
    
    public Service(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof Service)) {
            return false;
        }
        Service that = (Service)o;
        String thisId = getId();
        String thatId = that.getId();
        {{final String a = thisId;final String b = thatId;if (a == null) { if (b != null) { return false; } } else if (!a.equals(b)) { return false; }}}
        return true;
    }
    
    @Override public int hashCode() {
        return java.util.Arrays.hashCode(new Object[] {getId()});
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("Service").append("{");
        b.append("Id:").append(getId()).append(",");
        return b.append("}").toString();
    }
}
