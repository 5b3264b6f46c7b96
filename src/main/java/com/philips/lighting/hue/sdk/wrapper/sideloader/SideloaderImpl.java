/*
 * Java side of a sideloader whose state and work live in native code: each interface method here
 * is a native call, and the endpoint returned by the native getter is the only state that equals,
 * hashCode and toString read. The no-argument constructor runs the base constructor and then
 * create() to set up the native side.
 */
package com.philips.lighting.hue.sdk.wrapper.sideloader;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.github.fge.jackson.JsonLoader;
import com.philips.lighting.hue.sdk.wrapper.SDKSerializable;
import com.philips.lighting.hue.sdk.wrapper.WrapperObject;
import com.philips.lighting.hue.sdk.wrapper.domain.Bridge;
import com.philips.lighting.hue.sdk.wrapper.utilities.JsonMapperProvider;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

public final class SideloaderImpl extends WrapperObject implements Sideloader
{
    public SideloaderImpl()
    {
        super();
        create();
    }

    /**
     * Unlike the no-argument constructor, this one does not call create(); only the implicit base
     * constructor runs.
     */
    public SideloaderImpl( WrapperObject.Scope scope )
    {
    }

    @Override
    public boolean equals( Object o )
    {
        if ( this == o ) return true;
        if ( o == null ) return false;
        if ( SideloaderImpl.class != o.getClass() ) return false;

        // Casting to the interface is enough because only getCheckUpdateEndpoint is compared, so
        // two separate instances with the same endpoint are equal.
        Sideloader other = (Sideloader) o;

        return Objects.equals( this.getCheckUpdateEndpoint(), other.getCheckUpdateEndpoint() );
    }

    @Override
    public int hashCode()
    {
        // The hash comes from the current endpoint, so after a call to setCheckUpdateEndpoint an
        // instance that is already a hash set member or a map key can no longer be found.
        return Objects.hash( getCheckUpdateEndpoint() );
    }

    @Override
    public String toString()
    {
        if ( !SDKSerializable.isSerializationEnabled() )
        {
            return super.toString();
        }

        final ObjectMapper objectMapper = JsonMapperProvider.getJsonMapper();
        final ObjectNode objectNode = objectMapper.createObjectNode();

        try
        {
            final String checkUpdateEndpointValue = this.getCheckUpdateEndpoint();
            if ( checkUpdateEndpointValue != null )
            {
                try
                {
                    // The endpoint text is stored as a plain string whenever it does not parse as
                    // JSON.
                    objectNode.putPOJO( "checkUpdateEndpoint", JsonLoader.fromString( checkUpdateEndpointValue.toString() ) );
                }
                catch ( IOException e )
                {
                    objectNode.put( "checkUpdateEndpoint", checkUpdateEndpointValue.toString() );
                }
            }
            else
            {
                objectNode.putNull( "checkUpdateEndpoint" );
            }

            return objectMapper.writerWithDefaultPrettyPrinter().writeValueAsString( objectNode );
        }
        catch ( Exception e )
        {
            return e.toString();
        }
    }

    public native void create();

    @Override
    public native void delete();

    @Override
    public final native String getCheckUpdateEndpoint();

    @Override
    public final native void setCheckUpdateEndpoint( String checkUpdateEndpoint );

    @Override
    public final native SideloadCheckUpdateResult checkNewFirmwareAvailable( Bridge bridge );
    
    @Override
    public final native boolean isMandatoryUpdateAvailable( Bridge bridge );

    @Override
    public final native SideloadResult downloadAndUpdateFirmware( Bridge bridge, Callback callback );

    @Override
    public final native SideloadResult downloadAndUpdateFirmware( Bridge bridge, Callback callback, List<SideloadSoftwareUpdateInfo> updateList );
}
