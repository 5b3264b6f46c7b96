/*
 * Java handle for a bridge record held on the Go side: each getter and setter is a native call
 * keyed by refnum. equals, hashCode and toString read every field through those calls, so they
 * reflect the Go object's current values.
 */
package garmero;

import go.Seq;

// Java class garmero.Bridge is a proxy for talking to a Go program.
public final class Bridge implements Seq.Proxy {
  static { Garmero.touch(); }
  
  /**
   * Reference number of the Go object; Seq tracks this proxy against it.
   */
  private final int refnum;
  /**
   * Asks Seq to add a Go reference for refnum on this proxy's behalf, then returns the number.
   */
  @Override public final int incRefnum() {
    Seq.incGoRef(refnum, this);
    return refnum;
  }
  
  /**
   * Wraps an existing Go object by its reference number.
   */
  public Bridge(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
  
  /**
   * Creates a fresh Go object through __New, then registers it the same way as the wrapping
   * constructor.
   */
  public Bridge() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
  
  private static native int __New();
  
  public final native String getId();
  public final native void setId(String v);
  
  public final native String getIp();
  public final native void setIp(String v);
  
  public final native String getName();
  public final native void setName(String v);
  
  public final native long getPort();
  public final native void setPort(long v);
  
  public final native String getSoftwareVersion();
  public final native void setSoftwareVersion(String v);
  
  public final native String getUsername();
  public final native void setUsername(String v);
  
  public native String parseToString();
  
  /**
   * Compares Ip, Id, Username, Port, Name and SoftwareVersion in that order, null-safe for
   * strings, and stops at the first difference; refnum is not compared.
   */
  @Override public boolean equals(Object o) {
    if (o == null || !(o instanceof Bridge)) {
      return false;
    }
    Bridge that = (Bridge)o;
    String thisId = getIp();
    String thatId = that.getIp();
    if (thisId == null) {
      if (thatId != null) {
        return false;
      }
    } else if (!thisId.equals(thatId)) {
      return false;
    }
    thisId = getId();
    thatId = that.getId();
    if (thisId == null) {
      if (thatId != null) {
        return false;
      }
    } else if (!thisId.equals(thatId)) {
      return false;
    }
    thisId = getUsername();
    thatId = that.getUsername();
    if (thisId == null) {
      if (thatId != null) {
        return false;
      }
    } else if (!thisId.equals(thatId)) {
      return false;
    }
    if (getPort() != that.getPort()) {
      return false;
    }
    thisId = getName();
    thatId = that.getName();
    if (thisId == null) {
      if (thatId != null) {
        return false;
      }
    } else if (!thisId.equals(thatId)) {
      return false;
    }
    thisId = getSoftwareVersion();
    thatId = that.getSoftwareVersion();
    if (thisId == null) {
      if (thatId != null) {
        return false;
      }
    } else if (!thisId.equals(thatId)) {
      return false;
    }
    return true;
  }
  
  /**
   * Hashes the same six fields as equals, with Port boxed to Long, so equal bridges hash alike.
   */
  @Override public int hashCode() {
    return java.util.Arrays.hashCode(new Object[] {getIp(), getId(), getUsername(), getPort(), getName(), getSoftwareVersion()});
  }
  
  /**
   * Ip and Id are printed without labels, as in Bridge{<ip>,<id>,Username:<u>,...,}, and every
   * field, the last included, is followed by a comma.
   */
  @Override public String toString() {
    StringBuilder b = new StringBuilder();
    b.append("Bridge").append("{");
    b.append("").append(getIp()).append(",");
    b.append("").append(getId()).append(",");
    b.append("Username:").append(getUsername()).append(",");
    b.append("Port:").append(getPort()).append(",");
    b.append("Name:").append(getName()).append(",");
    b.append("SoftwareVersion:").append(getSoftwareVersion()).append(",");
    return b.append("}").toString();
  }
}
