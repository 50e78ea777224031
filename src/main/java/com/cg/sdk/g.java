package com.cg.sdk;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Formats each message as one CSV line (time in ms, formatted time, level, tag, message) and hands
 * it to the file writer c.
 */
public class g
{
    private final Date date;
    private final SimpleDateFormat dateFormat;
    private final i writer;
    private final String tag;

    public g(a builder)
    {
        date = builder.a;
        dateFormat = builder.b;
        writer = builder.c;
        tag = builder.d;
    }

    public static a a()
    {
        return new a();
    }

    public void log(int priority, String callerTag, String message)
    {
        date.setTime(System.currentTimeMillis());
        StringBuilder sb = new StringBuilder();
        sb.append(date.getTime()).append(",");
        sb.append(dateFormat.format(date)).append(",");
        sb.append(priority).append(",");
        sb.append(tag).append("-").append(callerTag).append(",");
        // A line break in the message would start a new CSV line.
        sb.append(message.replace("\r", " ").replace("\n", " "));
        sb.append("\n");
        writer.log(sb.toString());
    }

    public static class a
    {
        public Date a;
        public SimpleDateFormat b;
        public i c;
        public String d;
    }
}
