/*
 *  Stand-in for the host wiki engine's WikiContext: it only carries the engine.
 */
package org.apache.wiki;

/**
 *  The context of one rendering, holding the engine that renders it.
 */
public class WikiContext
{
    private WikiEngine m_engine;

    /**
     *  Creates a context over the given engine.
     *
     *  @param engine The engine that getEngine() returns
     */
    public WikiContext( WikiEngine engine )
    {
        m_engine = engine;
    }

    /**
     *  @return The engine of this context
     */
    public WikiEngine getEngine()
    {
        return m_engine;
    }
}
