package org.apache.wiki.plugin;

import java.io.IOException;
import java.io.LineNumberReader;
import java.io.StringReader;
import java.util.Map;

import org.apache.wiki.WikiContext;
import org.apache.wiki.api.exceptions.PluginException;
import org.apache.wiki.api.plugin.WikiPlugin;

/**
 *  Formats each line beginning with a hash ('#') into an increasing level
 *  of outline listing.
 *  <p>
 *  Syntax:
 *  <code><pre>
 *  [{Outline
 *  #Life, the universe, and everything
 *  ##Statements about life
 *  ###Bad humor and woolen sweaters
 *  ###The dangers of knitting
 *  #Statements about the universe
 *  ##Travel tips in the universe
 *  ###random travel tip #1
 *  ###random travel tip #2
 *  ###random travel tip #3
 *  #Statements about everything
 *  }]
 *  </pre></code>
 *
 *  Each entry is indented according to its level and numbered, level by level,
 *  with upper-case Roman numerals, upper-case letters, digits, lower-case
 *  letters and lower-case Roman numerals. Entries are separated by line breaks.
 */
public class Outline implements WikiPlugin {

    /** Stores the resulting plugin bodytext */
    String m_result = "";

    /** Stores the input bodytext parameter */
    String m_source = "";

    /** We allow up to MAX_LEVELS levels of depth */
    private int MAX_LEVELS = 5;

    /** Index for each of the levels */
    private int[] m_levelIndex = new int[MAX_LEVELS+1];

    /**
     *  {@inheritDoc}
     */
    public String execute( WikiContext context, Map params )
        throws PluginException
    {
        // Counters live on the instance, so they are zeroed before each run.
        init();
        processParameters( params );
        processText( context );

        return m_result;
    }

    /**
     *  Initialize
     */
    private void init()
    {
        for( int i = 0; i < MAX_LEVELS+1; i++ )
            m_levelIndex[i] = 0;
    }

    /**
     *  Process the parameters.
     */
    void processParameters( Map< String, String > params )
    {
        String src = params.get( "_body" );

        // Without a body, m_source keeps its earlier value.
        if( src != null ) m_source = src;
    }

    /**
     *  Parse the internal bodytext into usable format
     */
    void processText( WikiContext ctx )
        throws PluginException
    {
        LineNumberReader in = new LineNumberReader( new StringReader(m_source) );

        StringBuilder out = new StringBuilder();
        StringBuilder blurb = null;

        try
        {
            String line = in.readLine();

            while( line != null )
            {
                if( line.startsWith("#") )
                {
                    // Text lines gathered since the last heading are rendered as one block before
                    // the next heading is written.
                    if( blurb != null )
                    {
                        out.append( ctx.getEngine().textToHTML( ctx, blurb.toString() ) );
                        out.append("\n");
                        blurb = null;
                    }

                    int level = getLevel( line );
                    line = trimHashes( line );

                    out.append( format(level,
                                       ctx.getEngine().textToHTML( ctx, line )) );

                    out.append("<br/>");

                    // Runs after format so that a new entry restarts numbering of every deeper
                    // level, e.g. the next "#" line resets "##" to A.
                    resetHigherLevelCounters( level );
                }
                else
                {
                    if( blurb == null )
                    {
                        blurb = new StringBuilder( line );
                    }
                    else
                    {
                        blurb.append("\n");
                        blurb.append( line );
                    }
                }

                line = in.readLine();
            }
        }
        catch( IOException e )
        {
            // Output produced before the failure stays available in m_result.
            m_result = out.toString();
            throw new PluginException("<br/>failed while processing Outline body.", e );
        }

        //  Render the text after the last heading, else remove the trailing '<br/>'
        if( blurb != null ) out.append( ctx.getEngine().textToHTML( ctx, blurb.toString() ) );
        else if( out.length() > 5 ) out.delete(out.length()-5, out.length());

        m_result = out.toString();
    }

    /**
     *  Resets the counters of all levels deeper than the given one.
     */
    private void resetHigherLevelCounters( int level )
    {
        // The array has MAX_LEVELS+1 slots, so the bound includes MAX_LEVELS; slot 0 is never used
        // by a heading.
        for( int i = level+1; i < MAX_LEVELS+1; i++ )
            m_levelIndex[i] = 0;
    }

    /**
     *  Format the line.
     */
    String format( int level, String line )
    {
        String index;

        // Incremented first, so the first entry at a level gets number 1.
        m_levelIndex[level]++;

        switch( level )
        {
        case 1:
            index = getRoman( m_levelIndex[level] ).toUpperCase();
            break;
        case 2:
            index = getLetter( m_levelIndex[level] ).toUpperCase();
            break;
        case 3:
            index = Integer.toString( m_levelIndex[level] );
            break;
        case 4:
            index = getLetter( m_levelIndex[level] ).toLowerCase();
            break;
        case 5:
            index = getRoman( m_levelIndex[level] ).toLowerCase();
            break;
        default:
            index = "(?)";
        }

        StringBuilder out = new StringBuilder();

        out.append("<span style=\"margin-left:");
        // Each level is indented 1.5em more than the one above, e.g. level 3 gives "3.0em".
        out.append( (level-1)*1.5 );
        out.append("em\">");
        out.append( index );
        out.append(". ");
        out.append( line );
        out.append( "</span>\n" );

        return out.toString();
    }

    private String getLetter( int i )
    {
        String[] letters = { "a","b","c","d","e","f","g","h","i","j",
                             "k","l","m","n","o","p","q","r","s",
                             "t","u","v","w","x","y","z" };
        StringBuilder out = new StringBuilder();
        while( i > 26 )
        {
            out.append( 'A' );
            i -= 26;
        }

        // Values above 26 get an 'A' prefix for each 26 taken off, so 27 gives "Aa" and 53 "AAa",
        // which the caller turns into "AA" and "AAA", or "aa" and "aaa".
        out.append( letters[i-1] );
        return out.toString();
    }

    // These are used as codes to produce the appropriate Roman numerals
    private static final String[] RCODE = 
    { "M","CM","D","CD","C","XC","L","XL","X","IX","V","IV","I" };

    // These are the values of the above codes, expressed as integers
    private static final int[] RVAL =
    { 1000, 900, 500, 400, 100, 90,50,40,10,9,5,4,1};

    private String getRoman(int number) 
        throws NumberFormatException 
    {
        // Only 1 to 3999 can be written with these codes.
        if( number <= 0 || number >= 4000 )
            throw new NumberFormatException("Value outside roman numeral range: " + number );

        String result = "";

        for( int i=0; i<RCODE.length; i++ )
        {
            // Greedy subtraction from the largest code down, e.g. 14 takes X, then IV, giving
            // "XIV".
            while( number >= RVAL[i] )
            {
                number -= RVAL[i];
                result += RCODE[i];
            }
        }

        return result;
    }

    /**
     *  Trims the # signs from the line.
     *
     *  @param line The line to trim
     */
    private String trimHashes(String line) 
    {
        StringBuffer buf = new StringBuffer(line);
        while(buf.length() > 0 && buf.charAt(0) == '#')
            buf.deleteCharAt(0);

        return buf.toString();
    }

    /**
     *  Figures out how deep this line is nested.
     */
    int getLevel( String line )
    {
        int level = 0;
        while( level < line.length() && line.charAt(level) == '#' ) level++;

        // Six or more hashes still count as level 5, and trimHashes strips all of them.
        if( level > MAX_LEVELS ) level = MAX_LEVELS;
        return level;
    }

}
