package com.cg.sdk;

/**
 * The adapter that n calls for each message; it passes the message on to its sink.
 */
public class h
{
    private final g sink;

    public h(g sink)
    {
        this.sink = e.Util.requireNonNull(sink);
    }

    public void log(int priority, String tag, String message)
    {
        sink.log(priority, tag, message);
    }
}
