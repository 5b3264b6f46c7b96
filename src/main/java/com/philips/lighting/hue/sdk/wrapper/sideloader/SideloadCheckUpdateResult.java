/*
 * Holds the outcome of a firmware update check: a result status plus the list of update entries
 * found, with value-based equality and a JSON toString. The no-argument constructor starts with
 * SUCCESS and an empty mutable list, while the other constructor stores both references as given.
 * toString builds a Jackson object node field by field from each field's own toString text, and
 * does so only when SDK serialization is enabled.
 */
package com.philips.lighting.hue.sdk.wrapper.sideloader;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.github.fge.jackson.JsonLoader;
import com.philips.lighting.hue.sdk.wrapper.SDKSerializable;
import com.philips.lighting.hue.sdk.wrapper.utilities.JsonMapperProvider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Contains the result of the checkNewFirmwareAvailable() method.
 */
public final class SideloadCheckUpdateResult
{
    /**
     * Both fields are public and mutable, and equals and hashCode read them directly, so changing
     * either one after the object is placed in a hash-based collection breaks lookups.
     */
    public SideloadResult result;
    public List<SideloadSoftwareUpdateInfo> updateList;

    /**
     * Creates a new SideloadCheckUpdateResult instance
     */
    public SideloadCheckUpdateResult()
    {
        this.result = SideloadResult.SUCCESS;
        this.updateList = new ArrayList<SideloadSoftwareUpdateInfo>();
    }

    /**
     * Keeps the given list reference without copying it and accepts null for either argument;
     * toString then writes JSON null for that key.
     */
    public SideloadCheckUpdateResult( SideloadResult result, List<SideloadSoftwareUpdateInfo> updateList )
    {
        this.result = result;
        this.updateList = updateList;
    }

    @Override
    public boolean equals( Object o )
    {
        if ( this == o ) return true;
        if ( o == null ) return false;
        if ( SideloadCheckUpdateResult.class != o.getClass() ) return false;

        SideloadCheckUpdateResult other = (SideloadCheckUpdateResult) o;

        return Objects.equals( this.result, other.result ) && Objects.equals( this.updateList, other.updateList );
    }

    @Override
    public int hashCode()
    {
        return Objects.hash( result, updateList );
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
            final SideloadResult resultValue = this.result;
            if ( resultValue != null )
            {
                try
                {
                    // The result's text is parsed as JSON so that text which already is JSON nests
                    // as a tree; text that fails to parse raises IOException and is stored as a
                    // plain string instead.
                    objectNode.putPOJO( "result", JsonLoader.fromString( resultValue.toString() ) );
                }
                catch ( IOException e )
                {
                    objectNode.put( "result", resultValue.toString() );
                }
            }
            else
            {
                objectNode.putNull( "result" );
            }

            final List<SideloadSoftwareUpdateInfo> updateListValue = this.updateList;
            if ( updateListValue != null )
            {
                try
                {
                    // For a list whose toString joins elements as [a, b], each element prints
                    // itself as a JSON object while serialization is enabled, so the whole text
                    // parses as a JSON array and the entries appear nested rather than quoted.
                    objectNode.putPOJO( "updateList", JsonLoader.fromString( updateListValue.toString() ) );
                }
                catch ( IOException e )
                {
                    objectNode.put( "updateList", updateListValue.toString() );
                }
            }
            else
            {
                objectNode.putNull( "updateList" );
            }

            return objectMapper.writerWithDefaultPrettyPrinter().writeValueAsString( objectNode );
        }
        catch ( Exception e )
        {
            return e.toString();
        }
    }
}
