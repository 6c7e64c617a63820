/*
 * Holds the sort orders for the video list, each one a Comparator on VideoItem.
 */
package sorting;

import java.io.File;
import java.util.Comparator;

import models.VideoItem;

/** Orders of the splitter's video list. DEFAULT puts the most recently changed file first. */
public final class VideoSortOrder {
    /**
     * b is compared before a, so larger (newer) times come first. A missing file reads as 0 from
     * lastModified and so sorts last.
     */
    public static final Comparator<VideoItem> DEFAULT =
            (a, b) -> Long.compare(new File(b.path).lastModified(), new File(a.path).lastModified());
}
