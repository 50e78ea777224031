package com.cg.sdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes every message to each adapter in a_3.
 */
public class n
{
    public final List<h> a_3 = new ArrayList<h>();

    public void a(int priority, String tag, String message, Throwable t)
    {
        if (t != null)
        {
            message = message + " : " + e.Util.getStackTrace(t);
        }
        for (h adapter : a_3)
        {
            adapter.log(priority, tag, message);
        }
    }
}
