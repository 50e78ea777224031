/*
 * Holds the single process-wide LoggerPrinter, which starts with no adapters, so messages go
 * nowhere until one is added.
 */
package com.cg.sdk;

public final class Logger
{
    /**
     * One shared instance. Static initialization of e adds its sink here.
     */
    public static LoggerPrinter logger = new LoggerPrinter();
}
