/*
 * Java handle for a Go-side manager whose bridge operations are all native calls. Each one takes a
 * BridgeReceiver and returns void, so the caller gets no value back directly and the receiver is
 * the path for any reply.
 */
package garmero;

import go.Seq;

// Java class garmero.BridgeManager is a proxy for talking to a Go program.
public final class BridgeManager implements Seq.Proxy {
  static { Garmero.touch(); }
  
  private final int refnum;
  @Override public final int incRefnum() {
    Seq.incGoRef(refnum, this);
    return refnum;
  }
  
  /**
   * Wraps an existing Go object by reference number; the no-arg form makes a new one through
   * __New.
   */
  public BridgeManager(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
  
  public BridgeManager() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
  
  private static native int __New();
  
  public native void getAll(BridgeReceiver receiver);
  
  public native void getBridgeVersion(BridgeReceiver receiver);
  
  public native void getBridgesByMdns(BridgeReceiver receiver);
  
  public native void getBridgesByMeethue(BridgeReceiver receiver);
  
  public native void isV2Available(BridgeReceiver receiver);
  
  /**
   * Besides the receiver, registration takes a device identity and the target ip as plain strings.
   */
  public native void registerUser(String deviceIdentity, String ip, BridgeReceiver receiver);
  
  public native void setBridgeName(String newName, BridgeReceiver receiver);
  
  /**
   * No state is compared: all BridgeManager instances are equal, and hashCode returns one shared
   * constant.
   */
  @Override public boolean equals(Object o) {
    if (o == null || !(o instanceof BridgeManager)) {
      return false;
    }
    BridgeManager that = (BridgeManager)o;
    return true;
  }
  
  @Override public int hashCode() {
    return java.util.Arrays.hashCode(new Object[] {});
  }
  
  @Override public String toString() {
    StringBuilder b = new StringBuilder();
    b.append("BridgeManager").append("{");
    return b.append("}").toString();
  }
}
