/*
 * Plain JUnit checks of TextFormatter's edges: truncation to whole seconds, when hours appear, the
 * 1024 unit boundary and the GB ceiling.
 */
package com.ELNOVEL.videoeditor.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TextFormatterTest {

    @Test
    public void durationShowsHoursOnlyWhenThereAreAny() {
        assertEquals("00:07", TextFormatter.formatDuration(7_999));
        assertEquals("02:05", TextFormatter.formatDuration(125_000));
        assertEquals("1:01:01", TextFormatter.formatDuration(3_661_000));
    }

    @Test
    public void sizeChangesUnitAt1024() {
        assertEquals("1023 B", TextFormatter.formatSize(1023));
        assertEquals("1.0 KB", TextFormatter.formatSize(1024));
        // 1024 × 1536 bytes is 1536 KB, which is 1.5 MB.
        assertEquals("1.5 MB", TextFormatter.formatSize(1024 * 1536));
        assertEquals("1.0 GB", TextFormatter.formatSize(1L << 30));
        // 2^41 bytes is 2048 GB, and there is no larger unit.
        assertEquals("2048.0 GB", TextFormatter.formatSize(1L << 41));
    }
}
