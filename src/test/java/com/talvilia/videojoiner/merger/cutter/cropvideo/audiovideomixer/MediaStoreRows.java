/*
 * Answers content queries with rows held in two static lists: audio rows for the external audio
 * URI and video rows for any other URI. Projection, selection, arguments and sort order are
 * ignored, so every stored row comes back in insertion order. Write calls change nothing and
 * report no rows affected.
 */
package com.talvilia.videojoiner.merger.cutter.cropvideo.audiovideomixer;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/** The host's MediaStore: the videos and the audio tracks the test made. */
public class MediaStoreRows extends ContentProvider {
    /**
     * Static, so rows persist across tests in the same JVM until removed.
     */
    static final List<Object[]> VIDEOS = new ArrayList<>();
    static final List<Object[]> AUDIOS = new ArrayList<>();

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        boolean audio = uri.equals(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
        // MatrixCursor.addRow throws IllegalArgumentException when a row's length differs from the
        // column count, so audio rows need five values and video rows four, in this order.
        MatrixCursor cursor = new MatrixCursor(audio
                ? new String[]{MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.Audio.Media.DATA, MediaStore.MediaColumns.SIZE,
                MediaStore.Audio.AudioColumns.DURATION, MediaStore.Audio.AudioColumns.ALBUM_ARTIST}
                : new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME});
        for (Object[] row : audio ? AUDIOS : VIDEOS) {
            cursor.addRow(row);
        }
        // Lets observers registered on this URI receive its change notifications.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
