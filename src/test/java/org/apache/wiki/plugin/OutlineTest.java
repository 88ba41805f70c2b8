package org.apache.wiki.plugin;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;

import org.apache.wiki.WikiContext;
import org.apache.wiki.WikiEngine;
import org.junit.Test;

public class OutlineTest
{
    private WikiContext m_context = new WikiContext( new WikiEngine() );

    private String run( Outline outline, String body ) throws Exception
    {
        Map< String, String > params = new HashMap< String, String >();
        params.put( "_body", body );
        return outline.execute( m_context, params );
    }

    private static String entry( String margin, String text )
    {
        return "<span style=\"margin-left:" + margin + "em\">" + text + "</span>\n";
    }

    @Test
    public void testJavadocExample() throws Exception
    {
        String body = "#Life, the universe, and everything\n"
                    + "##Statements about life\n"
                    + "###Bad humor and woolen sweaters\n"
                    + "###The dangers of knitting\n"
                    + "#Statements about the universe\n"
                    + "##Travel tips in the universe\n"
                    + "###random travel tip #1\n"
                    + "###random travel tip #2\n"
                    + "###random travel tip #3\n"
                    + "#Statements about everything\n";

        String expected = entry( "0.0", "I. Life, the universe, and everything" )
            + "<br/>" + entry( "1.5", "A. Statements about life" )
            + "<br/>" + entry( "3.0", "1. Bad humor and woolen sweaters" )
            + "<br/>" + entry( "3.0", "2. The dangers of knitting" )
            + "<br/>" + entry( "0.0", "II. Statements about the universe" )
            + "<br/>" + entry( "1.5", "A. Travel tips in the universe" )
            + "<br/>" + entry( "3.0", "1. random travel tip #1" )
            + "<br/>" + entry( "3.0", "2. random travel tip #2" )
            + "<br/>" + entry( "3.0", "3. random travel tip #3" )
            + "<br/>" + entry( "0.0", "III. Statements about everything" );

        assertEquals( expected, run( new Outline(), body ) );
    }
}
