/*
 * Holds a status file as nothing but its document Uri.
 */
package saver.status.data.model;

import android.net.Uri;

/** A status file of the other version's saver lists, by its document Uri. */
public class StatusItem {
    public Uri uri;
}
