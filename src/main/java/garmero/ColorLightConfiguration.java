/*
 * Java handle for a Go-side light configuration with one string field, the gamut type. That field
 * is read and written through native accessors, and equality, hashing and printing all go through
 * them.
 */
package garmero;

import go.Seq;

// Java class garmero.ColorLightConfiguration is a proxy for talking to a Go program.
public final class ColorLightConfiguration implements Seq.Proxy {
  static { Garmero.touch(); }
  
  private final int refnum;
  @Override public final int incRefnum() {
    Seq.incGoRef(refnum, this);
    return refnum;
  }
  
  /**
   * Wraps an existing Go object; the no-arg constructor below creates one through __New instead.
   */
  public ColorLightConfiguration(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
  
  public ColorLightConfiguration() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
  
  private static native int __New();
  
  public final native String getGamutType();
  public final native void setGamutType(String v);
  
  /**
   * Equal when both gamut types are null or are equal strings; the refnum itself is not compared.
   */
  @Override public boolean equals(Object o) {
    if (o == null || !(o instanceof ColorLightConfiguration)) {
      return false;
    }
    ColorLightConfiguration that = (ColorLightConfiguration)o;
    String thisGamutType = getGamutType();
    String thatGamutType = that.getGamutType();
    if (thisGamutType == null) {
      if (thatGamutType != null) {
        return false;
      }
    } else if (!thisGamutType.equals(thatGamutType)) {
      return false;
    }
    return true;
  }
  
  /**
   * Uses the same single field as equals, so equal configurations hash alike.
   */
  @Override public int hashCode() {
    return java.util.Arrays.hashCode(new Object[] {getGamutType()});
  }
  
  @Override public String toString() {
    StringBuilder b = new StringBuilder();
    b.append("ColorLightConfiguration").append("{");
    b.append("GamutType:").append(getGamutType()).append(",");
    return b.append("}").toString();
  }
}
