/*
 * Builds one comma-separated line per message from the current time, the priority and
 * tag-callerTag, and passes it to the DiskLogStrategy. The constructor reads each Builder field
 * once. date, dateFormat and logStrategy must be set before the first log call, while a missing
 * tag prints as null.
 */
package com.cg.sdk;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Formats each message as one CSV line (time in ms, formatted time, level, tag, message) and hands
 * it to the log strategy.
 */
public class CsvFormatStrategy
{
    private final Date date;
    private final SimpleDateFormat dateFormat;
    private final DiskLogStrategy logStrategy;
    private final String tag;

    public CsvFormatStrategy(Builder builder)
    {
        date = builder.date;
        dateFormat = builder.dateFormat;
        logStrategy = builder.logStrategy;
        tag = builder.tag;
    }

    public static Builder newBuilder()
    {
        return new Builder();
    }

    public void log(int priority, String callerTag, String message)
    {
        // Sets the shared date to now, so the epoch-millis column and the formatted column
        // describe the same instant.
        date.setTime(System.currentTimeMillis());
        StringBuilder sb = new StringBuilder();
        sb.append(date.getTime()).append(",");
        sb.append(dateFormat.format(date)).append(",");
        sb.append(priority).append(",");
        // Example: tag lpMessage with callerTag Net gives the column lpMessage-Net, which is what
        // DebugLogTest matches.
        sb.append(tag).append("-").append(callerTag).append(",");
        // A line break in the message would start a new CSV line.
        sb.append(message.replace("\r", " ").replace("\n", " "));
        sb.append("\n");
        logStrategy.log(sb.toString());
    }

    public static class Builder
    {
        public Date date;
        public SimpleDateFormat dateFormat;
        public DiskLogStrategy logStrategy;
        public String tag;
    }
}
