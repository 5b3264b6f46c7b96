/*
 * Java handle for a Go-side preset holding one boolean on flag, read and written by native calls.
 */
package garmero;

import go.Seq;

// Java class garmero.CustomOnPreset is a proxy for talking to a Go program.
public final class CustomOnPreset implements Seq.Proxy {
  static { Garmero.touch(); }
  
  private final int refnum;
  @Override public final int incRefnum() {
    Seq.incGoRef(refnum, this);
    return refnum;
  }
  
  /**
   * Wraps an existing Go object by reference number; the no-arg form creates one through __New.
   */
  public CustomOnPreset(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
  
  public CustomOnPreset() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
  
  private static native int __New();
  
  public final native boolean getOn();
  public final native void setOn(boolean v);
  
  /**
   * Presets match on the on flag alone, so there are only two equality classes.
   */
  @Override public boolean equals(Object o) {
    if (o == null || !(o instanceof CustomOnPreset)) {
      return false;
    }
    CustomOnPreset that = (CustomOnPreset)o;
    if (getOn() != that.getOn()) {
      return false;
    }
    return true;
  }
  
  @Override public int hashCode() {
    return java.util.Arrays.hashCode(new Object[] {getOn()});
  }
  
  /**
   * The flag is printed without a label, as in CustomOnPreset{true,}.
   */
  @Override public String toString() {
    StringBuilder b = new StringBuilder();
    b.append("CustomOnPreset").append("{");
    b.append("").append(getOn()).append(",");
    return b.append("}").toString();
  }
}
