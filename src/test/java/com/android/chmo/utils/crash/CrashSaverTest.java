/*
 * Calls CrashSaver.save with built exceptions and reads the files it writes into the log folder
 * under NimUIKit's app cache dir. Robolectric's external storage state decides whether anything is
 * written, so each test sets it first. logs() lists that folder and gives an empty array when the
 * folder does not exist.
 */
package com.android.chmo.utils.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import com.netease.nim.uikit.api.NimUIKit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CrashSaverTest {

    private final Context ctx = RuntimeEnvironment.getApplication();
    private final File dir = new File(NimUIKit.getOptions().appCacheDir, "log");

    private static Throwable crash(String msg) {
        // A cause is attached, so the log must hold the inner exception's line as well.
        return new IllegalStateException(msg, new NumberFormatException("inner"));
    }

    private File[] logs() {
        File[] f = dir.listFiles();
        // listFiles gives null when the folder is missing, which counts as no logs.
        return f == null ? new File[0] : f;
    }

    @Test
    public void nothingIsWrittenWithoutExternalStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        // With storage removed, nothing may be created, not even the folder.
        CrashSaver.save(ctx, crash("a"), false);
        assertEquals(0, logs().length);
    }

    @Test
    public void sameCrashKeepsOneFileWithARunningCountAndTheNewestSnapshot() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        for (int i = 1; i <= 3; i++) {
            // Same exception type and message each time, so one file is reused and its first line
            // counts count:1, count:2, count:3.
            CrashSaver.save(ctx, crash("same"), false);
            assertEquals(1, logs().length);
            List<String> lines = Files.readAllLines(logs()[0].toPath());
            assertEquals("count:" + i, lines.get(0));
            assertTrue(lines.get(1).startsWith("time:"));
            // Third line: package name, then version name with version code in brackets.
            assertEquals("app:com.android.chmo 1.0.0(1)", lines.get(2));
            assertTrue(lines.contains("java.lang.IllegalStateException: same"));
            assertTrue(lines.contains("java.lang.NumberFormatException: inner"));
            // With false as the last argument, no log: section is written.
            assertFalse(lines.contains("log:"));
        }
        // A different crash gets its own file at count:1, and true adds the log: section, while
        // the first file keeps count:3.
        CrashSaver.save(ctx, new UnsupportedOperationException("other"), true);
        assertEquals(2, logs().length);
        for (File f : logs()) {
            List<String> lines = Files.readAllLines(f.toPath());
            boolean other = lines.contains("java.lang.UnsupportedOperationException: other");
            assertEquals(other ? "count:1" : "count:3", lines.get(0));
            assertEquals(other, lines.contains("log:"));
        }
    }

    @Test
    public void anUnreadableCountStartsAgainAtOne() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        CrashSaver.save(ctx, crash("x"), false);
        File log = logs()[0];
        // A count that is not a number, a line with no count: prefix, and an empty first line must
        // each restart at count:1.
        for (String first : Arrays.asList("count:lots", "garbage", "")) {
            try (FileWriter w = new FileWriter(log)) {
                w.write(first + "\n");
            }
            CrashSaver.save(ctx, crash("x"), false);
            // The message names which first line failed.
            assertEquals(first, "count:1", Files.readAllLines(log.toPath()).get(0));
        }
    }
}
