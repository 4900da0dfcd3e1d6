/*
 * Answers the video facts and frames that Robolectric's media shadows lack by running the host's
 * ffprobe and ffmpeg on the real file. Each shadow keeps the path passed to setDataSource and
 * later hands it to probe or to an ffmpeg run, so setDataSource has to come before any query.
 * Width and height come from the first video stream, duration comes from
 * HostStandIns.durationMillis, and a frame is a one-frame PNG that ffmpeg writes and BitmapFactory
 * decodes.
 */
package com.cytania;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.IOException;

/**
 * The device's media decoder for what Robolectric's MediaMetadataRetriever and MediaPlayer leave
 * out: a video's frames (ThumbnailUtils.createVideoThumbnail) and dimensions, read from the file
 * with Debian's ffmpeg and ffprobe. Enabled with @Config(shadows = {HostDecoder.Retriever.class,
 * HostDecoder.Player.class}).
 */
public final class HostDecoder {

    private HostDecoder() {
    }

    /** A video stream's entry (width or height) as ffprobe reads it. */
    static String probe(String path, String entry) {
        // Only the first video stream, v:0, is read; the result is the first line ffprobe prints,
        // such as "160" for width, or null when it prints nothing.
        return HostStandIns.ffprobe(path, "-select_streams", "v:0", "-show_entries", "stream=" + entry);
    }

    @Implements(MediaMetadataRetriever.class)
    public static class Retriever extends ShadowMediaMetadataRetriever {
        private String path;

        @Implementation
        @Override
        protected void setDataSource(String path) {
            this.path = path;
            super.setDataSource(path);
        }

        @Implementation
        @Override
        protected String extractMetadata(int key) {
            switch (key) {
            case MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH:
                return probe(path, "width");
            case MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT:
                return probe(path, "height");
            case MediaMetadataRetriever.METADATA_KEY_DURATION:
                // The duration is returned as text in milliseconds, so a 2.0 s container gives
                // "2000".
                return String.valueOf(HostStandIns.durationMillis(path));
            default:
                return super.extractMetadata(key);
            }
        }

        /** The frame at the given time, decoded by ffmpeg into a PNG. */
        @Implementation
        @Override
        protected Bitmap getFrameAtTime(long timeUs, int option) {
            try {
                File frame = File.createTempFile("frame", ".png");
                // The time is given to ffmpeg in seconds, so 1500000 us becomes -ss 1.5; -y lets
                // ffmpeg overwrite the empty file createTempFile already made, and -nostdin keeps
                // it from reading the test's input.
                Process ffmpeg = new ProcessBuilder("ffmpeg", "-v", "error", "-nostdin", "-y",
                        "-ss", String.valueOf(timeUs / 1e6), "-i", path, "-frames:v", "1",
                        frame.getPath()).inheritIO().start();
                // A nonzero exit gives null instead of decoding the empty temp file, which is
                // deleted in both cases.
                Bitmap bitmap = ffmpeg.waitFor() == 0 ? BitmapFactory.decodeFile(frame.getPath()) : null;
                frame.delete();
                return bitmap;
            } catch (IOException | InterruptedException e) {
                throw new IllegalStateException("ffmpeg failed on " + path, e);
            }
        }
    }

    @Implements(MediaPlayer.class)
    public static class Player extends ShadowMediaPlayer {
        private String path;

        @Implementation
        @Override
        protected void setDataSource(Context context, Uri uri) throws IOException {
            path = uri.getPath();
            super.setDataSource(context, uri);
        }

        @Implementation
        @Override
        protected int getVideoWidth() {
            // With no data source the width is 0; if ffprobe prints no value, parseInt receives
            // null and throws NumberFormatException.
            return path == null ? 0 : Integer.parseInt(probe(path, "width"));
        }

        @Implementation
        @Override
        protected int getVideoHeight() {
            return path == null ? 0 : Integer.parseInt(probe(path, "height"));
        }
    }
}
