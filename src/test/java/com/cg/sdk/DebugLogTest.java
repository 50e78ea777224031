/*
 * Checks that e.debug writes to logcat and to the CSV files only while e.enabled is set, and
 * checks what e.Util.getStackTrace returns. The file write may land after debug returns, so the
 * test polls the log folder for this run's marker.
 */
package com.cg.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Process;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.IOException;
import java.net.UnknownHostException;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class DebugLogTest {

	/**
	 * Concatenates every file in the folder, so lines from earlier runs are included and only the
	 * unique marker tells this run apart. An absent folder gives an empty string.
	 */
	private static String readLogFolder() throws IOException {
		StringBuilder sb = new StringBuilder();
		File[] files = new File("/storage/emulated/0/logger").listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			sb.append(new String(Files.readAllBytes(files[i].toPath()), "UTF-8"));
		}
		return sb.toString();
	}

	@Test
	public void debugWritesLogcatAndOneCsvLineOnlyWhenEnabled() throws Exception {
		String marker = "marker" + System.nanoTime();
		e.enabled = false;
		e.debug("Net", "off " + marker);
		e.enabled = true;
		e.debug("Net", "on " + marker + "\nnext");
		e.enabled = false;

		String logged = readLogFolder();
		// Polls up to 100 times at 50 ms, about 5 seconds. A timeout does not fail here; the
		// asserts below do.
		for (int i = 0; i < 100 && !logged.contains(marker); i++) {
			Thread.sleep(50);
			logged = readLogFolder();
		}
		assertFalse(logged.contains("off " + marker));
		// The pattern expects epoch millis, a yyyy.MM.dd HH:mm:ss.SSS time, priority 3
		// (Log.DEBUG), the tag lpMessage-Net, and the message's newline turned into a space.
		assertTrue(logged.matches("(?s)(.*\n)?\\d+,\\d{4}\\.\\d\\d\\.\\d\\d \\d\\d:\\d\\d:\\d\\d\\.\\d{3},3,lpMessage-Net,on "
				+ marker + " next\n.*"));
		ShadowLog.LogItem logcat = ShadowLog.getLogsForTag("lpMessage").get(0);
		// Logcat keeps the newline, gets the pid and caller tag as a prefix, and receives exactly
		// one entry.
		assertEquals("[Pid:" + Process.myPid() + "][Net] on " + marker + "\nnext", logcat.msg);
		assertEquals(1, ShadowLog.getLogsForTag("lpMessage").size());
	}

	@Test
	public void stackTracesAreLeftOutForUnknownHosts() {
		assertEquals("", e.Util.getStackTrace(null));
		// An UnknownHostException as the cause empties the trace, as null does; other exceptions
		// start with their own toString.
		assertEquals("", e.Util.getStackTrace(new IOException("down", new UnknownHostException("cdn"))));
		assertTrue(e.Util.getStackTrace(new IOException("down")).startsWith("java.io.IOException: down"));
	}
}
