/*
 * Answers every query with one table: query builds a fresh MatrixCursor over COLUMNS from the
 * static rows, ignoring uri, projection, selection and sort order, so a caller's filter never
 * narrows it and an empty list gives an empty cursor; insert, update and delete change nothing.
 */
package com.cyvolor.directchatwatool;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/** The host's MediaStore, which Robolectric lacks: the videos a test puts in rows, with their metadata. */
public class VideoStoreProvider extends ContentProvider {
    static final String[] COLUMNS = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION,
            MediaStore.Video.Media.HEIGHT, MediaStore.Video.Media.WIDTH};
    /**
     * Shared by every instance and across tests until cleared; each row's values go in COLUMNS
     * order, and addRow throws when a row's length differs.
     */
    static final List<Object[]> rows = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(COLUMNS);
        for (Object[] row : rows) cursor.addRow(row);
        return cursor;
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
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
