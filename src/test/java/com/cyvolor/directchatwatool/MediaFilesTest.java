/*
 * Checks MediaFiles.formatDuration, which turns a length in milliseconds into two-digit clock
 * fields and adds an hour field only from one hour on.
 */
package com.cyvolor.directchatwatool;

import static org.junit.Assert.assertEquals;

import app.statussaver.MediaFiles;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaFilesTest {
    /** The durations shown under each video: mm:ss, and hh:mm:ss from one hour on. */
    @Test
    public void formatDurationPadsMinutesSecondsAndHours() {
        assertEquals("00:00", MediaFiles.formatDuration(0));
        assertEquals("00:05", MediaFiles.formatDuration(5_000));
        assertEquals("12:34", MediaFiles.formatDuration(754_000));
        // 3,665,000 ms is 3,665 s, which is 1 h, 1 min and 5 s, so the hour field appears as "01".
        assertEquals("01:01:05", MediaFiles.formatDuration(3_665_000));
        assertEquals("12:00:00", MediaFiles.formatDuration(12 * 3_600_000L));
    }
}
