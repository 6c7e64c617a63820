/*
 * Orders saved files newest first by date. b is compared with a to reverse the natural order, and
 * a null date throws NullPointerException.
 */
package utils;

import java.util.Comparator;

import models.MediaItem;

/** Orders saved files newest first. */
public final class ImageDateComparator {
    public static final Comparator<MediaItem> comparator = (a, b) -> b.date.compareTo(a.date);
}
