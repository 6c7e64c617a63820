/*
 * Adds one video file to the activity's videoItems list, re-sorts the list and either creates the
 * SplitVideoAdapter or refreshes the existing one. It also swaps the center progress panel for the
 * sub-progress panel. Because it touches views, it must run on the main thread. If an exception
 * escapes, both progress panels are hidden.
 */
package com.cyvolor.directchatwatool;

import android.media.MediaMetadataRetriever;
import android.view.View;

import models.VideoItem;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;

public class VideoScanTask implements Runnable {
    public VideoScanTask(SplitOutputActivity15 activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void run() {
        try {
            activity.relCenterProgress.setVisibility(View.GONE);
            activity.relSubProgress.setVisibility(View.VISIBLE);

            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            File file = new File(path);

            String name = file.getName();
            String videoPath = file.getAbsolutePath();

            long duration = 0;
            try {
                retriever.setDataSource(file.getPath());
                // The duration is text in milliseconds, parsed as a double and truncated. If the
                // metadata is missing, parseDouble throws, the catch handles it and duration stays
                // 0.
                duration = (long) Double.parseDouble(retriever.extractMetadata(
                        MediaMetadataRetriever.METADATA_KEY_DURATION));
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The retriever holds native decoder resources until it is released.
                retriever.release();
            }

            VideoItem item = new VideoItem();
            item.name = name;
            item.path = videoPath;
            // Stored as the millisecond count in text form, for example "12345".
            item.duration = String.valueOf(duration);
            activity.videoItems.add(item);

            if (activity.videoItems.size() != 0) {
                // The comparator sorts newest first by modification time, and the reverse then
                // makes the list oldest first. Files modified at 100, 300 and 200 sort to 300,
                // 200, 100 and end as 100, 200, 300.
                Collections.sort(activity.videoItems, new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        VideoItem v1 = (VideoItem) o1;
                        VideoItem v2 = (VideoItem) o2;
                        return Long.compare(new File(v2.path).lastModified(), new File(v1.path).lastModified());
                    }
                });
                Collections.reverse(activity.videoItems);
            }

            if (activity.adapter == null) {
                // SplitVideoAdapter is an inner class, so it is created through the activity
                // instance.
                activity.adapter = activity.new SplitVideoAdapter(activity, activity.videoItems);
                activity.recyclerView.setAdapter(activity.adapter);
            } else {
                activity.adapter.items = activity.videoItems;
                activity.adapter.notifyDataSetChanged();
            }

        } catch (Exception e) {
            activity.relSubProgress.setVisibility(View.GONE);
            activity.relCenterProgress.setVisibility(View.GONE);
        }
    }

    public final SplitOutputActivity15 activity;
    public final String path;
}
