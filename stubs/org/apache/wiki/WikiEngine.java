/*
 *  Stand-in for the host wiki engine and its renderer: it renders no wiki markup.
 */
package org.apache.wiki;

/**
 *  Turns wiki text into HTML; this stand-in only escapes it.
 */
public class WikiEngine
{
    /**
     *  Renders the text, writing &amp;, &lt; and &gt; as entities.
     *
     *  @param context The context of the rendering
     *  @param text The wiki text
     *  @return The text as HTML
     */
    public String textToHTML( WikiContext context, String text )
    {
        return text.replace( "&", "&amp;" ).replace( "<", "&lt;" ).replace( ">", "&gt;" );
    }
}
