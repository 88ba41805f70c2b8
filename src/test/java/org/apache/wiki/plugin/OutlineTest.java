/*
 * Tests the Outline plugin through a helper that passes the body under "_body" and returns the
 * plugin's HTML. Each expected heading is a span whose left margin grows by 1.5em per level, with
 * "<br/>" between entries. The tests cover the numbering style of each level, a second run on the
 * same Outline, and which text goes to the engine's textToHTML.
 */
package org.apache.wiki.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.apache.wiki.WikiContext;
import org.apache.wiki.WikiEngine;
import org.junit.Test;

public class OutlineTest
{
    /**
     * JUnit makes a new test instance for each test method, so the test that reassigns this
     * context does not affect the others.
     */
    private WikiContext m_context = new WikiContext( new WikiEngine() );

    private String run( Outline outline, String body ) throws Exception
    {
        Map< String, String > params = new HashMap< String, String >();
        params.put( "_body", body );
        return outline.execute( m_context, params );
    }

    /**
     * The margin is passed as text, so callers write "0.0" for one '#' and "1.5" for two; each
     * entry ends with a newline.
     */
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

        // The first level uses upper-case Roman numerals, the second capital letters and the third
        // digits, and each count restarts under a new parent, so "A." follows "II.".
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

    @Test
    public void testSecondRunRestartsFifthLevel() throws Exception
    {
        Outline outline = new Outline();
        run( outline, "#####x\n#####y" );

        // The first run numbered x and y as "i." and "ii.", so this passes only if counts do not
        // carry over between execute calls.
        assertEquals( entry( "6.0", "i. z" ), run( outline, "#####z" ) );
    }

    @Test
    public void testDeeperLevelsAndLetterPastZ() throws Exception
    {
        String result = run( new Outline(), "####d\n#####e\n######f" );

        // Four '#' give lower-case letters at 4.5em; six '#' render at the fifth level's 6.0em and
        // continue its count.
        assertEquals( entry( "4.5", "a. d" ) + "<br/>" + entry( "6.0", "i. e" )
                      + "<br/>" + entry( "6.0", "ii. f" ), result );

        StringBuilder body = new StringBuilder();
        for( int i = 0; i < 27; i++ )
            body.append( "##x\n" );

        // Letters A to Z cover 26 items, so the 27th second-level item is expected as "AA.".
        assertTrue( run( new Outline(), body.toString() ).endsWith( entry( "1.5", "AA. x" ) ) );
    }

    @Test
    public void testTextBetweenAndAfterHeadingsIsOneRenderedBlock() throws Exception
    {
        // Wrapping in braces shows each textToHTML call: headings are rendered alone, and the
        // lines between them as one text.
        m_context = new WikiContext( new WikiEngine()
        {
            public String textToHTML( WikiContext context, String text )
            {
                return "{" + text + "}";
            }
        } );

        // A text block after a heading has no "<br/>" after it, only a newline before the next
        // heading.
        assertEquals( entry( "0.0", "I. {One}" ) + "<br/>{first\nsecond}\n" + entry( "0.0", "II. {Two}" ),
                      run( new Outline(), "#One\nfirst\nsecond\n#Two" ) );

        // Text after the last heading is one block with no trailing newline.
        assertEquals( entry( "0.0", "I. {One}" ) + "<br/>{last\nlines}", run( new Outline(), "#One\nlast\nlines" ) );
    }
}
