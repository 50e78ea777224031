/*
 * Forwards each message, unchanged, to the one CsvFormatStrategy it was built with.
 */
package com.cg.sdk;

/**
 * The adapter that LoggerPrinter calls for each message; it passes the message on to its sink.
 */
public class DiskLogAdapter
{
    private final CsvFormatStrategy sink;

    public DiskLogAdapter(CsvFormatStrategy sink)
    {
        this.sink = e.Util.requireNonNull(sink);
    }

    public void log(int priority, String tag, String message)
    {
        sink.log(priority, tag, message);
    }
}
