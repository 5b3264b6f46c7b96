/*
 * Java handle for a Go-side HTTP request description: bridge ip, bridge user name, method,
 * resource URL and body. Each is a string read and written through native accessors keyed by
 * refnum. Equality, hashing and printing read every field through those accessors, so each call
 * crosses into Go code and sees the Go object's current values.
 */
package garmero;

import go.Seq;

// Java class garmero.HttpRequest is a proxy for talking to a Go program.
public final class HttpRequest implements Seq.Proxy {
  static { Garmero.touch(); }
  
  private final int refnum;
  @Override public final int incRefnum() {
    Seq.incGoRef(refnum, this);
    return refnum;
  }
  
  /**
   * Wraps an existing Go object by reference number and registers this proxy with Seq.
   */
  public HttpRequest(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
  
  /**
   * Creates a new Go object through __New, then registers it the same way.
   */
  public HttpRequest() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
  
  private static native int __New();
  
  public final native String getBody();
  public final native void setBody(String v);
  
  /**
   * The native accessors are bound by method name, so these names must stay exactly as spelled.
   */
  public final native String getBridegUsername();
  public final native void setBridegUsername(String v);
  
  public final native String getBridgeIp();
  public final native void setBridgeIp(String v);
  
  public final native String getMethod();
  public final native void setMethod(String v);
  
  public final native String getResourceUrl();
  public final native void setResourceUrl(String v);
  
  /**
   * Compares BridgeIp, BridegUsername, Method, ResourceUrl and Body in that order, null-safe, and
   * returns false at the first mismatch; refnum is ignored.
   */
  @Override public boolean equals(Object o) {
    if (o == null || !(o instanceof HttpRequest)) {
      return false;
    }
    HttpRequest that = (HttpRequest)o;
    String thisBridgeIp = getBridgeIp();
    String thatBridgeIp = that.getBridgeIp();
    if (thisBridgeIp == null) {
      if (thatBridgeIp != null) {
        return false;
      }
    } else if (!thisBridgeIp.equals(thatBridgeIp)) {
      return false;
    }
    String thisBridegUsername = getBridegUsername();
    String thatBridegUsername = that.getBridegUsername();
    if (thisBridegUsername == null) {
      if (thatBridegUsername != null) {
        return false;
      }
    } else if (!thisBridegUsername.equals(thatBridegUsername)) {
      return false;
    }
    String thisMethod = getMethod();
    String thatMethod = that.getMethod();
    if (thisMethod == null) {
      if (thatMethod != null) {
        return false;
      }
    } else if (!thisMethod.equals(thatMethod)) {
      return false;
    }
    String thisResourceUrl = getResourceUrl();
    String thatResourceUrl = that.getResourceUrl();
    if (thisResourceUrl == null) {
      if (thatResourceUrl != null) {
        return false;
      }
    } else if (!thisResourceUrl.equals(thatResourceUrl)) {
      return false;
    }
    String thisBody = getBody();
    String thatBody = that.getBody();
    if (thisBody == null) {
      if (thatBody != null) {
        return false;
      }
    } else if (!thisBody.equals(thatBody)) {
      return false;
    }
    return true;
  }
  
  /**
   * Hashes the same five fields in the same order as equals, so equal requests hash alike.
   */
  @Override public int hashCode() {
    return java.util.Arrays.hashCode(new Object[] {getBridgeIp(), getBridegUsername(), getMethod(), getResourceUrl(), getBody()});
  }
  
  /**
   * Each field is printed with its label and a trailing comma, and a null value is printed as the
   * text null.
   */
  @Override public String toString() {
    StringBuilder b = new StringBuilder();
    b.append("HttpRequest").append("{");
    b.append("BridgeIp:").append(getBridgeIp()).append(",");
    b.append("BridegUsername:").append(getBridegUsername()).append(",");
    b.append("Method:").append(getMethod()).append(",");
    b.append("ResourceUrl:").append(getResourceUrl()).append(",");
    b.append("Body:").append(getBody()).append(",");
    return b.append("}").toString();
  }
}
