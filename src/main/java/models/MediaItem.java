/*
 * Holds one media file for the saver lists. ImageDateComparator and VideoDateComparator sort on
 * date, so a null date makes sorting throw.
 */
package models;

import android.net.Uri;

import java.util.Date;

/**
 * One status or saved file in the saver's lists: where it is (a file or document Uri and, where
 * there is one, a path), its name, and when it was last changed.
 */
public class MediaItem {
    public Uri fileUri;
    public String fileName;
    public String filePath;
    public Date date;
}
