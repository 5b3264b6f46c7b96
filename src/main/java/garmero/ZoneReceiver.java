/*
 * Callback contract for zone operations; each method receives a result string alongside an error
 * string.
 */
package garmero;

public interface ZoneReceiver {
    
    public void onCreatedZone(String zone, String error);
    
    
    public void onDeletedZone(String zoneID, String error);
    
    
    public void onGetZones(String zones, String error);
    
    
    public void onSetZone(String zone, String error);
    
}
