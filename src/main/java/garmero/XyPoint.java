/*
 * Wraps a native point whose X and Y are doubles behind native accessors, and compares, hashes and
 * prints it by both coordinates.
 */
package garmero;

import go.Seq;

public final class XyPoint implements Seq.Proxy {
    static { Garmero.touch(); }
    
    
    /**
     * Allocates a new native point and tracks its reference number; XyPoint(int) wraps one that
     * already exists.
     */
    public XyPoint() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    private static native int __New();
    
    @Override
    public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    private final int refnum;
    
    public final native double getX();
    public final native void setX(double v);
    
    public final native double getY();
    public final native void setY(double v);
    
    public XyPoint(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof XyPoint)) {
            return false;
        }
        XyPoint that = (XyPoint)o;
        double thisX = getX();
        double thatX = that.getX();
        // Primitive != requires an exact match, so a coordinate computed as 0.1 + 0.2 differs from
        // 0.3 and the points are unequal.
        if (thisX != thatX) {
            return false;
        }
        double thisY = getY();
        double thatY = that.getY();
        if (thisY != thatY) {
            return false;
        }
        return true;
    }
    
    @Override public int hashCode() {
        // Boxing the coordinates makes Arrays.hashCode hash them as Double values.
        return java.util.Arrays.hashCode(new Object[] {getX(), getY()});
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("XyPoint").append("{");
        b.append("X:").append(getX()).append(",");
        b.append("Y:").append(getY()).append(",");
        return b.append("}").toString();
    }
}
