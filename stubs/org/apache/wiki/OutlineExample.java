/*
 *  The start: an example that does the host wiki engine's part, over the stand-ins, and no more.
 */
package org.apache.wiki;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.apache.wiki.plugin.Outline;

/**
 *  Reads an Outline plugin body from standard input and prints what the plugin makes of it.
 */
public class OutlineExample
{
    /**
     *  @param args Not used
     *  @throws Exception If reading or the plugin fails
     */
    public static void main( String[] args ) throws Exception
    {
        BufferedReader in = new BufferedReader( new InputStreamReader( System.in, "UTF-8" ) );
        StringBuilder body = new StringBuilder();
        String line;

        while( (line = in.readLine()) != null )
            body.append( line ).append( "\n" );

        Map< String, String > params = new HashMap< String, String >();
        params.put( "_body", body.toString() );

        System.out.println( new Outline().execute( new WikiContext( new WikiEngine() ), params ) );
    }
}
