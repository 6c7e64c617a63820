/*
 * Holds a list of status items shared through one static field. The list lasts as long as the
 * process and is never cleared here.
 */
package saver.status.data.lists;

import java.util.ArrayList;

import saver.status.data.model.StatusItem;

/** The image statuses the other version's saver pages through (StatusPagerActivity). */
public class ImageStatuses {
    public static ArrayList<StatusItem> items = new ArrayList<>();
}
