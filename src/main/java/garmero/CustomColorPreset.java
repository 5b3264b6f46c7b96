/*
 * Java handle for a Go-side preset holding one long temperature, read and written by native calls.
 */
package garmero;

import go.Seq;

// Java class garmero.CustomColorPreset is a proxy for talking to a Go program.
public final class CustomColorPreset implements Seq.Proxy {
  static { Garmero.touch(); }
  
  private final int refnum;
  @Override public final int incRefnum() {
    Seq.incGoRef(refnum, this);
    return refnum;
  }
  
  /**
   * Wraps an existing Go object by reference number; the no-arg form creates one through __New.
   */
  public CustomColorPreset(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
  
  public CustomColorPreset() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
  
  private static native int __New();
  
  public final native long getTemperature();
  public final native void setTemperature(long v);
  
  /**
   * Two presets match on the temperature value alone, regardless of refnum.
   */
  @Override public boolean equals(Object o) {
    if (o == null || !(o instanceof CustomColorPreset)) {
      return false;
    }
    CustomColorPreset that = (CustomColorPreset)o;
    if (getTemperature() != that.getTemperature()) {
      return false;
    }
    return true;
  }
  
  /**
   * Temperature is boxed to Long, so the hash follows the value and agrees with equals.
   */
  @Override public int hashCode() {
    return java.util.Arrays.hashCode(new Object[] {getTemperature()});
  }
  
  @Override public String toString() {
    StringBuilder b = new StringBuilder();
    b.append("CustomColorPreset").append("{");
    b.append("Temperature:").append(getTemperature()).append(",");
    return b.append("}").toString();
  }
}
