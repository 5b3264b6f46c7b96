/*
 * Java handle for a Go-side converter whose single native method turns a hex colour string into an
 * XyPoint proxy.
 */
package garmero;

import go.Seq;

// Java class garmero.ColorConverter is a proxy for talking to a Go program.
public final class ColorConverter implements Seq.Proxy {
  static { Garmero.touch(); }
  
  private final int refnum;
  @Override public final int incRefnum() {
    Seq.incGoRef(refnum, this);
    return refnum;
  }
  
  /**
   * Wraps an existing Go object by reference number and registers this proxy with Seq.
   */
  public ColorConverter(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
  
  public ColorConverter() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
  
  private static native int __New();
  
  public native XyPoint parseRgbToXy(String hexCode);
  
  /**
   * Holds no compared state, so every ColorConverter equals every other and hashCode returns one
   * constant.
   */
  @Override public boolean equals(Object o) {
    if (o == null || !(o instanceof ColorConverter)) {
      return false;
    }
    ColorConverter that = (ColorConverter)o;
    return true;
  }
  
  @Override public int hashCode() {
    return java.util.Arrays.hashCode(new Object[] {});
  }
  
  @Override public String toString() {
    StringBuilder b = new StringBuilder();
    b.append("ColorConverter").append("{");
    return b.append("}").toString();
  }
}
