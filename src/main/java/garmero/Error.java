/*
 * Java handle for a Go-side error record with a numeric code and a description string, both behind
 * native accessors. It implements only Seq.Proxy, not Throwable, so it cannot be thrown. Within
 * package garmero the simple name Error refers to this class rather than java.lang.Error.
 */
package garmero;

import go.Seq;

// Java class garmero.Error is a proxy for talking to a Go program.
public final class Error implements Seq.Proxy {
  static { Garmero.touch(); }
  
  private final int refnum;
  @Override public final int incRefnum() {
    Seq.incGoRef(refnum, this);
    return refnum;
  }
  
  /**
   * Wraps an existing Go object; the no-arg constructor creates one through __New.
   */
  public Error(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
  
  public Error() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
  
  private static native int __New();
  
  public final native long getCode();
  public final native void setCode(long v);
  
  public final native String getDescription();
  public final native void setDescription(String v);
  
  /**
   * Checks the code first, then compares descriptions null-safely; refnum plays no part.
   */
  @Override public boolean equals(Object o) {
    if (o == null || !(o instanceof Error)) {
      return false;
    }
    Error that = (Error)o;
    if (getCode() != that.getCode()) {
      return false;
    }
    String thisDescription = getDescription();
    String thatDescription = that.getDescription();
    if (thisDescription == null) {
      if (thatDescription != null) {
        return false;
      }
    } else if (!thisDescription.equals(thatDescription)) {
      return false;
    }
    return true;
  }
  
  /**
   * Hashes the code, boxed to Long, and the description, matching the fields that equals uses.
   */
  @Override public int hashCode() {
    return java.util.Arrays.hashCode(new Object[] {getCode(), getDescription()});
  }
  
  @Override public String toString() {
    StringBuilder b = new StringBuilder();
    b.append("Error").append("{");
    b.append("Code:").append(getCode()).append(",");
    b.append("Description:").append(getDescription()).append(",");
    return b.append("}").toString();
  }
}
