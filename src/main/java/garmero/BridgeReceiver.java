package garmero;

// Java interface garmero.BridgeReceiver is for proxying a Java implementation of
// garmero.BridgeReceiver to Go.
public interface BridgeReceiver {
  public void onGetAll(String bridgeResult, String error);
  public void onGetBridgeVersion(String bridgeResult, String error);
  public void onGetBridges(String bridgeResult, String error);
  public void onGetV2Available(boolean bridgeResult, String error);
  public void onRegisteredUser(String bridgeResult, String error);
  public void onSetBridgeName(String bridgeResult, String error);
}
