/*
 *  Stand-in for the host wiki engine's PluginException.
 */
package org.apache.wiki.api.exceptions;

/**
 *  Thrown when a plugin fails.
 */
public class PluginException extends Exception
{
    private static final long serialVersionUID = 1L;

    /**
     *  @param message What went wrong
     *  @param cause The failure behind it
     */
    public PluginException( String message, Throwable cause )
    {
        super( message, cause );
    }
}
