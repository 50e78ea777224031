/*
 * When a Throwable is given, appends " : " and the text e.Util.getStackTrace returns for it to the
 * message, then hands that same text to every adapter in list order.
 */
package com.cg.sdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes every message to each adapter in logAdapters.
 */
public class LoggerPrinter
{
    public final List<DiskLogAdapter> logAdapters = new ArrayList<DiskLogAdapter>();

    public void log(int priority, String tag, String message, Throwable t)
    {
        if (t != null)
        {
            message = message + " : " + e.Util.getStackTrace(t);
        }
        for (DiskLogAdapter adapter : logAdapters)
        {
            adapter.log(priority, tag, message);
        }
    }
}
