/*
 * Channel type is a plain field, 1 unless set.
 */
package com.quicksdk;

/**
 * Stand-in for QuickSDK's Extend: the channel that this stand-in SDK reports.
 */
public class Extend {
	private static final Extend instance = new Extend();

	public int channelType = 1;

	public static Extend getInstance() {
		return instance;
	}

	public int getChannelType() {
		return channelType;
	}
}
