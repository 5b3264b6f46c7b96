package com.philips.lighting.hue.sdk.wrapper.knownbridges;

import com.philips.lighting.hue.sdk.wrapper.utilities.NativeTools;

import java.util.Date;

/**
 * Class that is used for persisting and retrieving Bridge information with.
 */
public class KnownBridge
{
    private String uniqueId;

    private String ipAddress;
    
    private String name;

    private Date firstConnected;

    private Date lastConnected;

    /**
     * Creates a new KnownBridge object, based on the parameters specified.
     * 
     * @param uniqueIdBytes
     *            The uniqueID of the Bridge
     * @param ipAddressBytes
     *            The IP-address of the Bridge
     * @param nameBytes
     *            The name of the Bridge
     * @param firstConnectedLong
     *            The time in milliseconds at which the Bridge was first known to the system
     * @param lastConnectedLong
     *            The time in milliseconds at which the Bridge was last known to the system
     */
    public KnownBridge( byte[] uniqueIdBytes, byte[] ipAddressBytes, byte[] nameBytes, long firstConnectedLong, long lastConnectedLong )
    {
        this.uniqueId = NativeTools.BytesToString( uniqueIdBytes );
        this.ipAddress = NativeTools.BytesToString( ipAddressBytes );
        this.name = NativeTools.BytesToString( nameBytes );
        // Both longs are read as milliseconds since the Unix epoch, so 1500 gives a Date 1.5
        // seconds after it.
        this.firstConnected = new Date( firstConnectedLong );
        this.lastConnected = new Date( lastConnectedLong );
    }

    /**
     * @return The Date on which this Bridge was first known
     */
    public Date getFirstConnected()
    {
        // The stored Date instance itself is returned, so changing it through this reference
        // changes the bridge's value too.
        return this.firstConnected;
    }

    /**
     * @return The IP-address of this Bridge
     */
    public String getIpAddress()
    {
        return this.ipAddress;
    }

    /**
     * @return The Date on which this Bridge was last known
     */
    public Date getLastConnected()
    {
        // Same as getFirstConnected: the returned Date is the stored instance.
        return this.lastConnected;
    }

    /**
     * @return The name of this Bridge
     */
    public String getName()
    {
        return this.name;
    }

    /**
     * @return The uniqueID of this Bridge
     */
    public String getUniqueId()
    {
        return this.uniqueId;
    }

}
