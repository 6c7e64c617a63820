/*
 * Serves a test folder as a documents tree. query resolves a URI to a document id and then to a
 * file below root, and answers with either that file's own row or one row per child. openFile
 * opens the same file read-only. Rows carry only the id, display name and MIME type.
 */
package com.cyvolor.directchatwatool;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

/**
 * The host's shared-storage documents provider, which Robolectric lacks, over a folder of the test:
 * document ids are "primary:" plus the path below root. It answers what DocumentFile asks of a
 * granted tree (children, names, types) and opens files for reading.
 */
public class StatusDocumentsProvider extends ContentProvider {
    /**
     * The folder that document ids resolve against. It is static, so whatever a test sets is
     * shared by every provider instance.
     */
    static File root;

    /**
     * Drops the "primary:" prefix by length, so "primary:Media/a.jpg" becomes root/Media/a.jpg.
     */
    private static File fileOf(String documentId) {
        return new File(root, documentId.substring("primary:".length()));
    }

    private static String documentIdOf(Uri uri) {
        List<String> segments = uri.getPathSegments();
        // Tree URIs carry the document id as the fourth segment: tree/T/document/D/children has
        // five segments and yields D. A plain document/D has two segments and also yields D.
        return segments.size() >= 4 ? segments.get(3) : segments.get(1);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        String documentId = documentIdOf(uri);
        File file = fileOf(documentId);
        // A children listing names each child by its parent id plus "/" and its name, so
        // "primary:Media" gives "primary:Media/a.jpg". A missing file or a non-directory lists
        // nothing.
        if (uri.getLastPathSegment().equals("children")) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) addRow(cursor, projection, documentId + "/" + child.getName(), child);
            }
        } else if (file.exists()) {
            addRow(cursor, projection, documentId, file);
        }
        return cursor;
    }

    private static void addRow(MatrixCursor cursor, String[] projection, String documentId, File file) {
        Object[] row = new Object[projection.length];
        for (int i = 0; i < projection.length; i++) {
            switch (projection[i]) {
                case DocumentsContract.Document.COLUMN_DOCUMENT_ID:
                    row[i] = documentId;
                    break;
                case DocumentsContract.Document.COLUMN_DISPLAY_NAME:
                    row[i] = file.getName();
                    break;
                case DocumentsContract.Document.COLUMN_MIME_TYPE:
                    // Every plain file is reported as application/octet-stream whatever its
                    // extension, and any other requested column is null.
                    row[i] = file.isDirectory() ? DocumentsContract.Document.MIME_TYPE_DIR : "application/octet-stream";
                    break;
                default:
                    row[i] = null;
            }
        }
        cursor.addRow(row);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The file is opened read-only whatever mode is asked for.
        return ParcelFileDescriptor.open(fileOf(documentIdOf(uri)), ParcelFileDescriptor.MODE_READ_ONLY);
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
