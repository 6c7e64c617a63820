/*
 * Orders saved videos newest first. It reuses the image comparator's instance, so both lists
 * always sort the same way.
 */
package utils;

import java.util.Comparator;

import models.MediaItem;

/** Orders saved videos newest first, as ImageDateComparator does images. */
public final class VideoDateComparator {
    public static final Comparator<MediaItem> comparator = ImageDateComparator.comparator;
}
