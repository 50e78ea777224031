/*
 * Posts each line to the given Handler, so the caller returns at once and the Handler's looper
 * thread does the disk work in posting order. For every message, WriteHandler chooses the file
 * anew: it scans logs_0.csv, logs_1.csv and so on, and appends to the first one that is absent or
 * under maxFileSize bytes.
 */
package com.cg.sdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Hands each line to WriteHandler, which writes it on its own thread.
 */
public class DiskLogStrategy
{
    private final Handler handler;

    public DiskLogStrategy(Handler handler)
    {
        this.handler = e.Util.requireNonNull(handler);
    }

    public void log(String line)
    {
        // Sends message what 0 with the line as obj; handleMessage casts obj back to String.
        handler.sendMessage(handler.obtainMessage(0, line));
    }

    /**
     * Appends each line to logs_N.csv in folder, moving to the next N once a file reaches
     * maxFileSize bytes.
     */
    public static class WriteHandler extends Handler
    {
        private final String folder;
        private final int maxFileSize;

        public WriteHandler(Looper looper, String folder, int maxFileSize)
        {
            super(looper);
            this.folder = folder;
            this.maxFileSize = maxFileSize;
        }

        @Override
        public void handleMessage(Message msg)
        {
            File dir = new File(folder);
            // The result is not checked, so a folder that cannot be made shows up later as the
            // IOException below.
            dir.mkdirs();
            int count = 0;
            File file = new File(dir, "logs_" + count + ".csv");
            // Example: with maxFileSize 1000, logs_0 at 1000 bytes and logs_1 at 400, the loop
            // stops at logs_1. The size is checked before appending, so a file can end past
            // maxFileSize.
            while (file.exists() && file.length() >= maxFileSize)
            {
                count++;
                file = new File(dir, "logs_" + count + ".csv");
            }
            try (FileWriter writer = new FileWriter(file, true))
            {
                writer.append((String) msg.obj);
            }
            catch (IOException ignored)
            {
                // Logging must never throw to its caller.
            }
        }
    }
}
