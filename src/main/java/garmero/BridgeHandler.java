/*
 * Java handle for a Go-side BridgeReceiver. Its six callbacks are native, so passing it wherever a
 * BridgeReceiver is expected, such as to BridgeManager, means each callback runs Go code.
 */
package garmero;

import go.Seq;

// Java class garmero.BridgeHandler is a proxy for talking to a Go program.
public final class BridgeHandler implements Seq.Proxy, BridgeReceiver {
  static { Garmero.touch(); }
  
  private final int refnum;
  @Override public final int incRefnum() {
    Seq.incGoRef(refnum, this);
    return refnum;
  }
  
  /**
   * Wraps an existing Go object by reference number; the no-arg constructor creates one through
   * __New instead.
   */
  public BridgeHandler(int refnum) { this.refnum = refnum; Seq.trackGoRef(refnum, this); }
  
  public BridgeHandler() { this.refnum = __New(); Seq.trackGoRef(refnum, this); }
  
  private static native int __New();
  
  @Override public native void onGetAll(String bridgeResult, String error);
  
  @Override public native void onGetBridgeVersion(String bridgeResult, String error);
  
  @Override public native void onGetBridges(String bridgeResult, String error);
  
  @Override public native void onGetV2Available(boolean bridgeResult, String error);
  
  @Override public native void onRegisteredUser(String bridgeResult, String error);
  
  @Override public native void onSetBridgeName(String bridgeResult, String error);
  
  /**
   * Any two BridgeHandler instances are equal whatever their refnum, because no fields are
   * compared.
   */
  @Override public boolean equals(Object o) {
    if (o == null || !(o instanceof BridgeHandler)) {
      return false;
    }
    BridgeHandler that = (BridgeHandler)o;
    return true;
  }
  
  /**
   * Hashes an empty array, so every instance returns the same constant, which keeps it consistent
   * with equals.
   */
  @Override public int hashCode() {
    return java.util.Arrays.hashCode(new Object[] {});
  }
  
  @Override public String toString() {
    StringBuilder b = new StringBuilder();
    b.append("BridgeHandler").append("{");
    return b.append("}").toString();
  }
}
