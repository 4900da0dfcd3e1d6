package com.cytania;

import android.os.Environment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.media.MediaStoreProvider;

/**
 * The host's part of a run under Robolectric: external storage on a given folder, the media-store
 * stand-in registered, and a stand-in for the device's media decoder that gives ShadowMediaPlayer
 * each file's real duration, read with Debian's ffprobe, and the app's raw sounds a short one.
 */
public final class HostStandIns {

    private HostStandIns() {
    }

    public static void install(File storage) {
        storage.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        ShadowMediaPlayer.setMediaInfoProvider(HostStandIns::mediaInfo);
    }

    private static ShadowMediaPlayer.MediaInfo mediaInfo(DataSource source) {
        String location = sourceString(source);
        if (location.startsWith("android.resource://")) {
            return new ShadowMediaPlayer.MediaInfo(100, 0);
        }
        String path = location.startsWith("file://") ? location.substring(7) : location;
        if (!new File(path).isFile()) {
            return null;
        }
        try {
            return new ShadowMediaPlayer.MediaInfo(durationMillis(path), 0);
        } catch (IllegalStateException e) {
            return null; // a file the decoder can't read yet, such as a clip still being written
        }
    }

    /** The decoder's answer: the duration ffprobe reads from the file's container, in ms. */
    public static int durationMillis(String path) {
        try {
            return (int) Math.round(Double.parseDouble(ffprobe(path, "-show_entries", "format=duration")) * 1000);
        } catch (RuntimeException e) {
            throw new IllegalStateException("ffprobe failed on " + path, e);
        }
    }

    /** The first value ffprobe prints for the given selection of the file's entries, or null. */
    static String ffprobe(String path, String... selection) {
        List<String> command = new ArrayList<String>(Arrays.asList("ffprobe", "-v", "error"));
        command.addAll(Arrays.asList(selection));
        command.addAll(Arrays.asList("-of", "default=nw=1:nk=1", path));
        try {
            Process probe = new ProcessBuilder(command).start();
            String line = new BufferedReader(new InputStreamReader(probe.getInputStream())).readLine();
            probe.waitFor();
            return line == null ? null : line.trim();
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("ffprobe failed on " + path, e);
        }
    }

    private static String sourceString(DataSource source) {
        try {
            Field field = DataSource.class.getDeclaredField("dataSource");
            field.setAccessible(true);
            return (String) field.get(source);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
