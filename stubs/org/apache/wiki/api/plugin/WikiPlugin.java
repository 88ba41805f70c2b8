/*
 *  Stand-in for the host wiki engine's WikiPlugin interface.
 */
package org.apache.wiki.api.plugin;

import java.util.Map;

import org.apache.wiki.WikiContext;
import org.apache.wiki.api.exceptions.PluginException;

/**
 *  A plugin that the engine calls with the page's plugin body under the key "_body".
 */
public interface WikiPlugin
{
    /**
     *  @param context The context of the rendering
     *  @param params The parameters, the body under "_body"
     *  @return The HTML that replaces the plugin
     *  @throws PluginException If the plugin fails
     */
    String execute( WikiContext context, Map< String, String > params ) throws PluginException;
}
