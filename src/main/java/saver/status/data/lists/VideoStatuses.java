/*
 * Holds a list of video status items shared through one static field. The list lasts as long as
 * the process and is never cleared here.
 */
package saver.status.data.lists;

import java.util.ArrayList;

import saver.status.data.model.StatusItem;

/** The video statuses the other version's saver pages through and plays (StatusPagerActivity, PlayerStatsActivity). */
public class VideoStatuses {
    public static ArrayList<StatusItem> items = new ArrayList<>();
}
