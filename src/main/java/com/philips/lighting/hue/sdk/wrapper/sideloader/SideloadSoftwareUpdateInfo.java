/*
 * Describes one available firmware update as a mutable public-field value: its numeric software
 * version, a version URL, a file size and a text blob. The empty constructor leaves both numbers
 * at 0 and both strings non-null, while the full constructor stores the values as given. equals
 * and hashCode compare all four fields by value. toString renders them as pretty JSON only while
 * SDK serialization is enabled.
 */
package com.philips.lighting.hue.sdk.wrapper.sideloader;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.github.fge.jackson.JsonLoader;
import com.philips.lighting.hue.sdk.wrapper.SDKSerializable;
import com.philips.lighting.hue.sdk.wrapper.utilities.JsonMapperProvider;

import java.io.IOException;
import java.util.Objects;

public final class SideloadSoftwareUpdateInfo
{
    /**
     * softwareVersion here is a long, unlike the String softwareVersion carried by
     * SideloadProgress.
     */
    public long softwareVersion;
    public String versionUrl;
    public long fileSize;
    public String blob;

    /**
     * Creates an empty instance. This can be used if some of the fields are modified.
     */
    public SideloadSoftwareUpdateInfo()
    {
        this.versionUrl = "";
        this.blob = "";
    }
    
    /**
     * Strings passed as null are kept as null; equals treats two null strings as equal, and
     * toString writes them as JSON null.
     */
    public SideloadSoftwareUpdateInfo( long softwareVersion, String versionUrl, long fileSize, String blob )
    {
        this.softwareVersion = softwareVersion;
        this.versionUrl = versionUrl;
        this.fileSize = fileSize;
        this.blob = blob;
    }

    @Override
    public boolean equals( Object o )
    {
        if ( this == o ) return true;
        if ( o == null ) return false;
        if ( SideloadSoftwareUpdateInfo.class != o.getClass() ) return false;

        SideloadSoftwareUpdateInfo other = (SideloadSoftwareUpdateInfo) o;

        return Objects.equals( this.softwareVersion, other.softwareVersion ) && Objects.equals( this.versionUrl, other.versionUrl )
            && Objects.equals( this.fileSize, other.fileSize ) && Objects.equals( this.blob, other.blob );
    }

    @Override
    public int hashCode()
    {
        return Objects.hash( softwareVersion, versionUrl, fileSize, blob );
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
            // A long such as 42 becomes the text "42", which parses as a JSON number, so
            // softwareVersion and fileSize print as numbers rather than quoted strings.
            final Long softwareVersionValue = this.softwareVersion;
            if ( softwareVersionValue != null )
            {
                try
                {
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

            final String versionUrlValue = this.versionUrl;
            if ( versionUrlValue != null )
            {
                try
                {
                    // URL text does not parse as JSON, so the IOException branch stores it as a
                    // quoted string.
                    objectNode.putPOJO( "versionUrl", JsonLoader.fromString( versionUrlValue.toString() ) );
                }
                catch ( IOException e )
                {
                    objectNode.put( "versionUrl", versionUrlValue.toString() );
                }
            }
            else
            {
                objectNode.putNull( "versionUrl" );
            }

            final Long fileSizeValue = this.fileSize;
            if ( fileSizeValue != null )
            {
                try
                {
                    objectNode.putPOJO( "fileSize", JsonLoader.fromString( fileSizeValue.toString() ) );
                }
                catch ( IOException e )
                {
                    objectNode.put( "fileSize", fileSizeValue.toString() );
                }
            }
            else
            {
                objectNode.putNull( "fileSize" );
            }

            final String blobValue = this.blob;
            if ( blobValue != null )
            {
                try
                {
                    // If the blob text is itself valid JSON it is embedded as structure rather
                    // than as the original string, so the printed form can differ from the raw
                    // field.
                    objectNode.putPOJO( "blob", JsonLoader.fromString( blobValue.toString() ) );
                }
                catch ( IOException e )
                {
                    objectNode.put( "blob", blobValue.toString() );
                }
            }
            else
            {
                objectNode.putNull( "blob" );
            }

            return objectMapper.writerWithDefaultPrettyPrinter().writeValueAsString( objectNode );

        }
        catch ( Exception e )
        {
            // Errors are reported as the exception's text, so the exception does not escape to
            // code that prints this object.
            return e.toString();
        }
    }
}
