/*
 * Wraps a native time-of-day object whose Hour, Minute and Second are longs behind native
 * accessors. equals, hashCode and toString read all three fields fresh on every call.
 */
package garmero;

import go.Seq;

public final class Time implements Seq.Proxy {
    static { Garmero.touch(); }
    
    
    public Time() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
    
    private static native int __New();
    
    @Override
    public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }
    
    private final int refnum;
    
    public final native long getHour();
    public final native void setHour(long v);
    
    public final native long getMinute();
    public final native void setMinute(long v);
    
    public final native long getSecond();
    public final native void setSecond(long v);
    
    public Time(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
    
    /**
     * Compares Hour, then Minute, then Second and returns false at the first mismatch, so 7:30:00
     * against 7:31:00 stops at Minute without reading Second.
     */
    @Override public boolean equals(Object o) {
        if (o == null || !(o instanceof Time)) {
            return false;
        }
        Time that = (Time)o;
        long thisHour = getHour();
        long thatHour = that.getHour();
        if (thisHour != thatHour) {
            return false;
        }
        long thisMinute = getMinute();
        long thatMinute = that.getMinute();
        if (thisMinute != thatMinute) {
            return false;
        }
        long thisSecond = getSecond();
        long thatSecond = that.getSecond();
        if (thisSecond != thatSecond) {
            return false;
        }
        return true;
    }
    
    @Override public int hashCode() {
        // Boxes the three values into an array, so times that are equal under equals get equal
        // hashes.
        return java.util.Arrays.hashCode(new Object[] {getHour(), getMinute(), getSecond()});
    }
    
    @Override public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("Time").append("{");
        b.append("Hour:").append(getHour()).append(",");
        b.append("Minute:").append(getMinute()).append(",");
        b.append("Second:").append(getSecond()).append(",");
        // The output keeps a comma after the last field: Hour 7, Minute 30, Second 0 gives
        // Time{Hour:7,Minute:30,Second:0,}.
        return b.append("}").toString();
    }
}
