/*
 * Sends debug messages, while the enabled flag is set, both to logcat and to a shared Logger. At
 * class load, the static initializer adds a disk-backed CSV sink to that Logger. The sink's
 * builder gets a tag, a timestamp format and a DiskLogStrategy whose write handler runs on its own
 * HandlerThread's looper. debug() gives logcat a string prefixed with the pid and tag, while the
 * Logger gets the bare message. Util adds a null check and renders stack traces, returning an
 * empty string for host-lookup failures.
 */
package com.cg.sdk;

import android.os.HandlerThread;
import android.os.Process;
import android.util.Log;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class e
{
    /**
     * Defaults to false, so debug() does nothing until a caller sets it. The static sink is built
     * either way.
     */
    public static boolean enabled;

    /**
     * Runs once per class load; it builds the sink and adds it to Logger.logger, which receives every
     * message that debug() passes on.
     */
    static
    {
        CsvFormatStrategy.Builder builder = CsvFormatStrategy.newBuilder();
        builder.tag = "lpMessage";
        builder.dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss.SSS", Locale.getDefault());
        // Fills in a date only when the builder left it unset.
        if (builder.date == null)
        {
            builder.date = new Date();
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss.SSS", Locale.UK);
        if (builder.dateFormat == null)
        {
            builder.dateFormat = dateFormat;
        }
        if (builder.logStrategy == null)
        {
            // The log directory is the fixed external-storage root plus "logger", and the same
            // path is part of the writer thread's name.
            String path = "/storage/emulated/0" + File.separatorChar + "logger";
            HandlerThread handlerThread = new HandlerThread("AndroidFileLogger." + path);
            // The thread must be started first: HandlerThread.getLooper() returns null for a
            // thread that is not alive.
            handlerThread.start();
            DiskLogStrategy.WriteHandler writeHandler = new DiskLogStrategy.WriteHandler(handlerThread.getLooper(), path, 512000);
            builder.logStrategy = new DiskLogStrategy(writeHandler);
        }
        CsvFormatStrategy logSink = new CsvFormatStrategy(builder);
        DiskLogAdapter adapter = new DiskLogAdapter(logSink);
        Logger.logger.logAdapters.add(adapter);
    }

    public static class Util
    {
        /**
         * Returns the same reference so it can be used inline. Null throws a NullPointerException
         * with no message.
         */
        public static <T> T requireNonNull(T instance)
        {
            if (instance == null)
            {
                throw new NullPointerException();
            }
            return instance;
        }

        /**
         * Returns "" for null and for any throwable whose cause chain holds an
         * UnknownHostException anywhere. For example, an IOException caused by one yields "".
         * Otherwise it returns the full printStackTrace text, causes included.
         */
        public static String getStackTrace(Throwable throwable)
        {
            if (throwable == null)
            {
                return "";
            }
            for (Throwable ex = throwable; ex != null; ex = ex.getCause())
            {
                if (ex instanceof UnknownHostException)
                {
                    return "";
                }
            }
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            throwable.printStackTrace(pw);
            // Flushes so every printed line is in sw before toString() reads it.
            pw.flush();
            return sw.toString();
        }
    }

    /**
     * Builds "[Pid:<pid>][<tag>] <message>"; for example, pid 1234, tag "Net" and message "ok"
     * give "[Pid:1234][Net] ok".
     */
    public static String format(String tag, String message)
    {
        int pid = Process.myPid();
        StringBuilder sb = new StringBuilder();
        sb.append("[Pid:").append(pid).append("]");
        sb.append("[").append(tag).append("] ");
        sb.append(message);
        return sb.toString();
    }

    public static void debug(String tag, String message)
    {
        if (enabled)
        {
            String formattedMessage = format(tag, message);
            // The logger gets the raw message; only logcat gets the formatted one.
            Logger.logger.log(Log.DEBUG, tag, message, null);
            Log.d("lpMessage", formattedMessage);
        }
    }
}
