package stubs.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import com.cytania.cache.ClipNameFilter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Android's media provider (authority "media"), which the host lacks. It answers the
 * app's calls from the real files under external storage, as the device's media scanner would have
 * indexed them: video queries with a projection of _id, _data, title and date_modified, the
 * selections "title=?" and "_data=?", the orders "date_modified DESC" and "title"; deletes by
 * "_data=?" on the video and image tables; inserts; thumbnail requests for a video's _ID, answered
 * with the video's first frame as a JPEG grabbed by Debian's ffmpeg. The start class and the tests
 * register it.
 */
public class MediaStoreProvider extends ContentProvider {

    private final Map<String, Long> ids = new HashMap<String, Long>();
    private long lastId;

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * The uri is not looked at: every query lists the video files, whichever table it names,
     * unlike Android's provider, which answers per table.
     */
    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {
        List<File> videos = new ArrayList<File>();
        collectVideos(Environment.getExternalStorageDirectory(), videos);
        if ("date_modified DESC".equals(sortOrder)) {
            Collections.sort(videos, new Comparator<File>() {
                public int compare(File a, File b) {
                    return Long.compare(b.lastModified(), a.lastModified());
                }
            });
        } else if ("title".equals(sortOrder)) {
            Collections.sort(videos, new Comparator<File>() {
                public int compare(File a, File b) {
                    return title(a).compareTo(title(b));
                }
            });
        }
        String column = selection == null ? null : selection.replace("=?", "").trim();
        MatrixCursor cursor = new MatrixCursor(projection);
        for (File video : videos) {
            if (column != null && !selectionArgs[0].equals(value(video, column))) {
                continue;
            }
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                row[i] = value(video, projection[i]);
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        // Nothing from values is stored here, only an id for the path, whereas Android's provider
        // adds a row.
        return ContentUris.withAppendedId(uri, id(values.getAsString(MediaStore.MediaColumns.DATA)));
    }

    /** Forgets the row of the path given as "_data=?"; the app removes the file itself. */
    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        return ids.remove(selectionArgs[0]) != null || new File(selectionArgs[0]).exists() ? 1 : 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Always 0 and nothing changes, where Android's provider updates the matching rows.
        return 0;
    }

    /** A thumbnail request (ContentResolver.loadThumbnail) for content://media/.../video/media/ID. */
    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts)
            throws FileNotFoundException {
        String path = null;
        synchronized (this) {
            for (Map.Entry<String, Long> entry : ids.entrySet()) {
                if (entry.getValue() == ContentUris.parseId(uri)) {
                    path = entry.getKey();
                }
            }
        }
        if (path == null) {
            throw new FileNotFoundException("no video for " + uri);
        }
        File frame = null;
        try {
            frame = File.createTempFile("thumbnail", ".jpg");
            Process ffmpeg = new ProcessBuilder("ffmpeg", "-v", "error", "-nostdin", "-y", "-i", path,
                    "-frames:v", "1", frame.getPath()).inheritIO().start();
            if (ffmpeg.waitFor() != 0) {
                throw new IOException("ffmpeg found no frame in " + path);
            }
            return new AssetFileDescriptor(ParcelFileDescriptor.open(frame,
                    ParcelFileDescriptor.MODE_READ_ONLY), 0, AssetFileDescriptor.UNKNOWN_LENGTH);
        } catch (IOException | InterruptedException e) {
            throw new FileNotFoundException(e.getMessage());
        } finally {
            if (frame != null) {
                frame.delete();
            }
        }
    }

    @Override
    public String getType(Uri uri) {
        // Always null, where Android's provider gives MIME types for its URIs.
        return null;
    }

    private void collectVideos(File folder, List<File> videos) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        ClipNameFilter filter = new ClipNameFilter();
        for (File file : files) {
            if (file.isDirectory()) {
                collectVideos(file, videos);
            } else if (filter.accept(folder, file.getName())) {
                videos.add(file);
            }
        }
    }

    private Object value(File video, String column) {
        if (MediaStore.MediaColumns._ID.equals(column)) {
            return id(video.getAbsolutePath());
        } else if (MediaStore.MediaColumns.DATA.equals(column)) {
            return video.getAbsolutePath();
        } else if (MediaStore.MediaColumns.TITLE.equals(column)) {
            return title(video);
        } else if (MediaStore.MediaColumns.DATE_MODIFIED.equals(column)) {
            return video.lastModified() / 1000;
        }
        return null;
    }

    /**
     * Ids are handed out in the order paths are first seen and kept only in memory for this
     * provider instance.
     */
    private long id(String path) {
        Long id = ids.get(path);
        if (id == null) {
            id = ++lastId;
            ids.put(path, id);
        }
        return id;
    }

    private static String title(File video) {
        String name = video.getName();
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }
}
