/*
 * Java handle for a Go-side preset holding one double brightness, read and written by native
 * calls.
 */
package garmero;

import go.Seq;

// Java class garmero.CustomDimmingPreset is a proxy for talking to a Go program.
public final class CustomDimmingPreset implements Seq.Proxy {
  static { Garmero.touch(); }
  
  private final int refnum;
  @Override public final int incRefnum() {
    Seq.incGoRef(refnum, this);
    return refnum;
  }
  
  /**
   * Wraps an existing Go object by reference number; the no-arg form creates one through __New.
   */
  public CustomDimmingPreset(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
  
  public CustomDimmingPreset() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
  
  private static native int __New();
  
  public final native double getBrightness();
  public final native void setBrightness(double v);
  
  /**
   * Compares brightness with a primitive !=, so presets match only when their values are
   * numerically equal; refnum is not compared.
   */
  @Override public boolean equals(Object o) {
    if (o == null || !(o instanceof CustomDimmingPreset)) {
      return false;
    }
    CustomDimmingPreset that = (CustomDimmingPreset)o;
    if (getBrightness() != that.getBrightness()) {
      return false;
    }
    return true;
  }
  
  /**
   * Brightness is boxed to Double before hashing.
   */
  @Override public int hashCode() {
    return java.util.Arrays.hashCode(new Object[] {getBrightness()});
  }
  
  @Override public String toString() {
    StringBuilder b = new StringBuilder();
    b.append("CustomDimmingPreset").append("{");
    b.append("Brightness:").append(getBrightness()).append(",");
    return b.append("}").toString();
  }
}
