/*
 * Carries one snapshot of a sideload run as a public-field value object: how many updates there
 * are, which one is current, its software version, the current stage, and that stage's progress
 * against its total. The sideloader's Callback receives instances of this type. equals, hashCode
 * and toString all cover the same six fields. toString produces pretty-printed JSON only when SDK
 * serialization is enabled and otherwise falls back to Object's identity form.
 */
package com.philips.lighting.hue.sdk.wrapper.sideloader;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.github.fge.jackson.JsonLoader;
import com.philips.lighting.hue.sdk.wrapper.SDKSerializable;
import com.philips.lighting.hue.sdk.wrapper.utilities.JsonMapperProvider;

import java.io.IOException;
import java.util.Objects;

/**
 * Contains information about the sideloading process.
 */
public final class SideloadProgress
{
    /**
     * Under the no-argument constructor numberUpdates and currentUpdate both start at 0, and
     * nothing in this class ties currentUpdate to the range of numberUpdates.
     */
    public int numberUpdates;
    public int currentUpdate;
    public String softwareVersion;
    public SideloadStage stage;
    /**
     * stageProgress and stageTotal default to 0 and no ratio is computed here, so a caller that
     * divides them must handle a stageTotal of 0.
     */
    public long stageProgress;
    public long stageTotal;

    /**
     * Creates an empty instance. This can be used if some of the fields are modified.
     */
    public SideloadProgress()
    {
        // These defaults keep softwareVersion and stage non-null for equals and toString, while
        // the numeric fields stay at 0.
        this.softwareVersion = "";
        this.stage = SideloadStage.CHECKING_SERVICE;
    }

    public SideloadProgress( int numberUpdates, int currentUpdate, String softwareVersion, SideloadStage stage, long stageProgress, long stageTotal )
    {
        this.numberUpdates = numberUpdates;
        this.currentUpdate = currentUpdate;
        this.softwareVersion = softwareVersion;
        this.stage = stage;
        this.stageProgress = stageProgress;
        this.stageTotal = stageTotal;
    }

    @Override
    public boolean equals( Object o )
    {
        if ( this == o ) return true;
        if ( o == null ) return false;
        if ( SideloadProgress.class != o.getClass() ) return false;

        SideloadProgress other = (SideloadProgress) o;

        // Objects.equals boxes the int and long fields and compares them by value, so two
        // snapshots are equal only when all six fields match.
        return Objects.equals( this.numberUpdates, other.numberUpdates )
            && Objects.equals( this.currentUpdate, other.currentUpdate )
            && Objects.equals( this.softwareVersion, other.softwareVersion )
            && Objects.equals( this.stage, other.stage )
            && Objects.equals( this.stageProgress, other.stageProgress )
            && Objects.equals( this.stageTotal, other.stageTotal );
    }

    @Override
    public int hashCode()
    {
        return Objects.hash( numberUpdates, currentUpdate, softwareVersion, stage, stageProgress, stageTotal );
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
            // Boxing the primitive gives an Integer whose text, for example "3", parses as the
            // JSON number 3, so the field is stored as a number node rather than a quoted string.
            final Integer numberUpdatesValue = this.numberUpdates;
            if ( numberUpdatesValue != null )
            {
                try
                {
                    objectNode.putPOJO( "numberUpdates", JsonLoader.fromString( numberUpdatesValue.toString() ) );
                }
                catch ( IOException e )
                {
                    objectNode.put( "numberUpdates", numberUpdatesValue.toString() );
                }
            }
            else
            {
                objectNode.putNull( "numberUpdates" );
            }

            final Integer currentUpdateValue = this.currentUpdate;
            if ( currentUpdateValue != null )
            {
                try
                {
                    objectNode.putPOJO( "currentUpdate", JsonLoader.fromString( currentUpdateValue.toString() ) );
                }
                catch ( IOException e )
                {
                    objectNode.put( "currentUpdate", currentUpdateValue.toString() );
                }
            }
            else
            {
                objectNode.putNull( "currentUpdate" );
            }

            final String softwareVersionValue = this.softwareVersion;
            if ( softwareVersionValue != null )
            {
                try
                {
                    // A version text that parses as JSON is embedded as that JSON value; any other
                    // text goes through the IOException branch and is stored as a string.
                    objectNode.putPOJO( "softwareVersion", JsonLoader.fromString( softwareVersionValue.toString() ) );
                }
                catch ( IOException e )
                {
                    objectNode.put( "softwareVersion", softwareVersionValue.toString() );
                }
            }
            else
            {
                objectNode.putNull( "softwareVersion" );
            }

            final SideloadStage stageValue = this.stage;
            if ( stageValue != null )
            {
                try
                {
                    // The stage is written through its toString, and when that text is not JSON it
                    // lands as a plain string through the catch.
                    objectNode.putPOJO( "stage", JsonLoader.fromString( stageValue.toString() ) );
                }
                catch ( IOException e )
                {
                    objectNode.put( "stage", stageValue.toString() );
                }
            }
            else
            {
                objectNode.putNull( "stage" );
            }

            final Long stageProgressValue = this.stageProgress;
            if ( stageProgressValue != null )
            {
                try
                {
                    objectNode.putPOJO( "stageProgress", JsonLoader.fromString( stageProgressValue.toString() ) );
                }
                catch ( IOException e )
                {
                    objectNode.put( "stageProgress", stageProgressValue.toString() );
                }
            }
            else
            {
                objectNode.putNull( "stageProgress" );
            }

            final Long stageTotalValue = this.stageTotal;
            if ( stageTotalValue != null )
            {
                try
                {
                    objectNode.putPOJO( "stageTotal", JsonLoader.fromString( stageTotalValue.toString() ) );
                }
                catch ( IOException e )
                {
                    objectNode.put( "stageTotal", stageTotalValue.toString() );
                }
            }
            else
            {
                objectNode.putNull( "stageTotal" );
            }

            // Any failure while building or writing the node is returned as the exception's text
            // instead of being thrown, so callers that log a snapshot do not see an exception from
            // this block.
            return objectMapper.writerWithDefaultPrettyPrinter().writeValueAsString( objectNode );

        }
        catch ( Exception e )
        {
            return e.toString();
        }
    }
}
