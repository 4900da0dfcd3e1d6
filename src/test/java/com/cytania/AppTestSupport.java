package com.cytania;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.util.function.BooleanSupplier;

/**
 * Test support: one storage folder for the whole run (the app keeps its storage paths in static
 * fields), emptied before each test, small real videos made with Debian's ffmpeg, and waiting for
 * the app's background work while the main looper runs.
 */
public final class AppTestSupport {

    public static final File STORAGE = new File("target/test-storage").getAbsoluteFile();

    private AppTestSupport() {
    }

    /** Empties the storage folder and installs the host's stand-ins on it. */
    public static File freshStorage() {
        delete(STORAGE);
        HostStandIns.install(STORAGE);
        return STORAGE;
    }

    /** A real 160x120 test-pattern video of the given length under the storage folder. */
    public static File video(String path, int seconds) throws Exception {
        File file = new File(STORAGE, path);
        file.getParentFile().mkdirs();
        Process ffmpeg = new ProcessBuilder("ffmpeg", "-v", "error", "-nostdin", "-y", "-f", "lavfi",
                "-i", "testsrc=size=160x120:rate=10", "-t", String.valueOf(seconds),
                "-pix_fmt", "yuv420p", file.getPath()).inheritIO().start();
        if (ffmpeg.waitFor() != 0) {
            throw new IllegalStateException("ffmpeg failed on " + file);
        }
        return file;
    }

    /** Runs the main looper until the condition holds, for at most 30 s. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
