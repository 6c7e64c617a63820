/*
 * Robolectric tests of the video splitter: choosing a video from VideoSplitterActivity13's list, a
 * part length in SplitDuration14Activity, splitting in SplitOutputActivity15 and previewing a part
 * in SplitPreviewVideoActivity16. Videos are real MP4 copies made by clip, and the list reads the
 * rows a test puts into VideoStoreProvider. The cut runs on its own thread, so waitFor idles the
 * main looper and sleeps until the output screen reports, and seconds measures each written part
 * with mp4parser. Launches and shares are read back with nextIntent.
 */
package com.cyvolor.directchatwatool;

import static com.cyvolor.directchatwatool.TestSupport.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mp4parser.muxer.Movie;
import org.mp4parser.muxer.Track;
import org.mp4parser.muxer.container.mp4.MovieCreator;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** The video splitter: the list, the part length, the split, selection and sharing, the preview. */
@RunWith(RobolectricTestRunner.class)
public class VideoSplitterTest {

    @Before
    public void setUp() throws Exception {
        // sameStorage comes first, so clip writes under the storage the app and FileProvider use.
        sameStorage();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // rows is static and outlives a test, so it is emptied before the provider is registered
        // under the "media" authority the list queries.
        VideoStoreProvider.rows.clear();
        Robolectric.setupContentProvider(VideoStoreProvider.class, "media");
    }

    /** A real 25-second MP4 (64x48, a key frame every second) copied to the device's Movies. */
    private static File clip(String name) throws Exception {
        // The Movies folder is created first, and REPLACE_EXISTING lets one name be copied again
        // within or across tests.
        File file = new File(Environment.getExternalStorageDirectory(), "Movies/" + name);
        file.getParentFile().mkdirs();
        try (InputStream in = VideoSplitterTest.class.getResourceAsStream("/clip25.mp4")) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return file;
    }

    /** Runs the main thread until the cut on the splitter's thread has reported what is asked for. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of idle and a 20 ms sleep, about 10 s: the sleep gives the splitter's
        // thread time to work, and idle runs the results it posts to the main thread.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static double seconds(File part) throws Exception {
        // A part's length is the sum of its first track's sample durations over the track
        // timescale; for a 10-second part the sum is 10 times the timescale.
        Movie movie = MovieCreator.build(part.getPath());
        Track video = movie.getTracks().get(0);
        long total = 0;
        for (long d : video.getSampleDurations()) total += d;
        return (double) total / video.getTrackMetaData().getTimescale();
    }

    private static SplitOutputActivity15 split(File video, String seconds) throws InterruptedException {
        // selectedTime is the part length in seconds and duration the video length in
        // milliseconds, both as strings.
        SplitOutputActivity15 output = start(SplitOutputActivity15.class, new Intent().putExtra("selectedTime", seconds)
                .putExtra("duration", "25000").putExtra("videoPath", video.getPath()));
        // The share-all button becoming visible is taken as the sign that the split has finished.
        waitFor(() -> output.shareAllButton.getVisibility() == View.VISIBLE);
        return output;
    }

    @Test
    public void theListShowsLongEnoughMp4VideosNewestFirst() throws Exception {
        File older = clip("older.mp4");
        older.setLastModified(1_000_000L);
        File newer = clip("newer.mp4");
        newer.setLastModified(2_000_000L);
        File audio = clip("sound.3gp");
        // Only the first two rows pass: the .3gp path, the row with "900" as duration, the row
        // with 0 as its third value and the path that does not exist are all left out, giving 2.
        VideoStoreProvider.rows.add(new Object[]{older.getPath(), "25000", 48, 64});
        VideoStoreProvider.rows.add(new Object[]{newer.getPath(), "25000", 48, 64});
        VideoStoreProvider.rows.add(new Object[]{audio.getPath(), "25000", 48, 64});
        VideoStoreProvider.rows.add(new Object[]{older.getPath(), "900", 48, 64});
        VideoStoreProvider.rows.add(new Object[]{older.getPath(), "25000", 0, 64});
        VideoStoreProvider.rows.add(new Object[]{"/gone/missing.mp4", "25000", 48, 64});
        VideoSplitterActivity13 list = start(VideoSplitterActivity13.class);
        assertEquals(View.GONE, list.emptyView.getVisibility());
        assertEquals(2, list.adapter.getItemCount());
        VideoSplitterActivity13.VideoAdapter.VideoViewHolder first = row(list.videoList, 0);
        // newer.mp4 comes first by lastModified, and 25000 ms shows as "00:25".
        assertEquals("newer.mp4", first.name.getText().toString());
        assertEquals("00:25", first.duration.getText().toString());
        // The row tap passes the file path to SplitDuration14Activity under "path".
        first.itemView.performClick();
        Intent toLength = nextIntent();
        assertEquals(SplitDuration14Activity.class.getName(), toLength.getComponent().getClassName());
        assertEquals(newer.getPath(), toLength.getStringExtra("path"));

        // With no rows the list shows its empty view.
        VideoStoreProvider.rows.clear();
        assertEquals(View.VISIBLE, start(VideoSplitterActivity13.class).emptyView.getVisibility());
    }

    private static SplitDuration14Activity length(String path, int durationMillis) {
        SplitDuration14Activity screen = start(SplitDuration14Activity.class, new Intent().putExtra("path", path));
        // The shadow VideoView reports durationMillis as the video length, and lastClickTime is
        // zeroed on every screen returned.
        shadowOf(screen.videoView).setDuration(durationMillis);
        screen.lastClickTime = 0;
        return screen;
    }

    @Test
    public void aPartLengthIsChosenOnlyBelowTheVideoLength() throws Exception {
        String path = clip("clip.mp4").getPath();
        SplitDuration14Activity screen = length(path, 25000);
        // 15 s is below the 25 s video and is taken; 30 s is not below it, so trimSeconds stays
        // 15.
        screen.itemLay15Sec.performClick();
        screen.itemLay30Sec.performClick();
        assertEquals(15, screen.trimSeconds);
        screen.imageSplitStart.performClick();
        Intent toSplit = nextIntent();
        assertEquals(SplitOutputActivity15.class.getName(), toSplit.getComponent().getClassName());
        // The split screen gets the chosen length as "15", the duration as "25000" and the path.
        assertEquals("15", toSplit.getStringExtra("selectedTime"));
        assertEquals("25000", toSplit.getStringExtra("duration"));
        assertEquals(path, toSplit.getStringExtra("videoPath"));

        // Each failing case shows its own toast: a null path, a non-MP4 extension, and a video of
        // 8 s, under the 10 s minimum.
        length(null, 0).imageSplitStart.performClick();
        assertEquals("Video not found, please choose another!", ShadowToast.getTextOfLatestToast());
        length("/sdcard/clip.3gp", 25000).imageSplitStart.performClick();
        assertEquals("Please Choose Mp4 File!", ShadowToast.getTextOfLatestToast());
        length(path, 8000).imageSplitStart.performClick();
        assertEquals("Can not trim less than 10 second video!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aVideoIsSplitIntoPartsCutAtKeyFrames() throws Exception {
        // 25 s in parts of 10 gives three parts, 10 s, 10 s and the remaining 25 - 2 × 10 = 5 s,
        // named clip25_1_.mp4 to clip25_3_.mp4 in outputDir.
        SplitOutputActivity15 output = split(clip("clip25.mp4"), "10");
        assertEquals("3/3", output.mainCounterText.getText().toString());
        assertEquals(3, output.adapter.getItemCount());
        // hasUnsavedProgress is false once all parts are written.
        assertFalse(output.hasUnsavedProgress);
        File dir = new File(output.outputDir);
        assertEquals(10.0, seconds(new File(dir, "clip25_1_.mp4")), 0.01);
        assertEquals(10.0, seconds(new File(dir, "clip25_2_.mp4")), 0.01);
        assertEquals(5.0, seconds(new File(dir, "clip25_3_.mp4")), 0.3);
    }

    @Test
    public void partsAreSelectedNumberedAndShared() throws Exception {
        SplitOutputActivity15 output = split(clip("clip25.mp4"), "10");
        // A long press and the finger lifted: the press selects, and the lift does not count as a tap.
        View first = ((SplitOutputActivity15.SplitVideoAdapter.VideoViewHolder) row(output.recyclerView, 0)).itemView;
        // DOWN, then more than the long-press timeout of looper time, then UP on the same spot.
        first.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        idle(ViewConfiguration.getLongPressTimeout() + 100);
        first.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
        assertTrue(output.selectionMode);
        assertEquals(View.GONE, output.shareAllButton.getVisibility());
        // One part selected: share-all hides and the selected button counts one video.
        assertEquals("Share 1 Video", output.shareSelectedText.getText().toString());
        ((SplitOutputActivity15.SplitVideoAdapter.VideoViewHolder) row(output.recyclerView, 2)).itemView.performClick();
        // A tap in selection mode adds part 3, numbered 2 by the order of selection.
        assertEquals("Share 2 Videos", output.shareSelectedText.getText().toString());
        SplitOutputActivity15.SplitVideoAdapter.VideoViewHolder third = row(output.recyclerView, 2);
        assertEquals("2", third.selectNumberText.getText().toString());
        assertEquals(View.VISIBLE, third.selectionLayer.getVisibility());
        ((SplitOutputActivity15.SplitVideoAdapter.VideoViewHolder) row(output.recyclerView, 0)).itemView.performClick();
        // Deselecting part 1 renumbers part 3 to 1.
        assertEquals("1", ((TextView) ((SplitOutputActivity15.SplitVideoAdapter.VideoViewHolder) row(output.recyclerView, 2)).selectNumberText).getText().toString());

        // lastShareClickTime is zeroed before each share tap.
        output.lastShareClickTime = 0;
        output.shareSelectedText.performClick();
        Intent selected = nextIntent();
        // A multi-file send with read permission granted, holding only part 3's FileProvider URI.
        assertEquals(Intent.ACTION_SEND_MULTIPLE, selected.getAction());
        assertTrue((selected.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        ArrayList<Uri> one = selected.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(1, one.size());
        assertEquals("com.cyvolor.directchatwatool.provider", one.get(0).getAuthority());
        assertTrue(one.get(0).getPath().endsWith("clip25_3_.mp4"));

        // Back leaves selection mode instead of the screen, and share all then sends all three
        // parts.
        output.onBackPressed();
        assertFalse(output.selectionMode);
        assertEquals(View.VISIBLE, output.shareAllButton.getVisibility());
        output.lastShareClickTime = 0;
        output.shareAllButton.performClick();
        assertEquals(3, nextIntent().getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());

        ((SplitOutputActivity15.SplitVideoAdapter.VideoViewHolder) row(output.recyclerView, 1)).itemView.performClick();
        // Outside selection mode a tap opens the preview of that part, here part 2.
        Intent toPreview = nextIntent();
        assertEquals(SplitPreviewVideoActivity16.class.getName(), toPreview.getComponent().getClassName());
        assertTrue(toPreview.getStringExtra("path").endsWith("clip25_2_.mp4"));
    }

    @Test
    public void backWhileSplittingAsksBeforeDiscarding() throws Exception {
        // The screen is started without waiting for the split, so it is still working when back is
        // pressed.
        SplitOutputActivity15 output = start(SplitOutputActivity15.class, new Intent().putExtra("selectedTime", "10")
                .putExtra("duration", "25000").putExtra("videoPath", clip("clip25.mp4").getPath()));
        // The part reached before back, which must not move after Yes.
        int part = output.currentPart;
        output.onBackPressed();
        // Back during a split opens a confirmation dialog, and the screen finishes on Yes.
        assertFalse(output.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(R.id.yesSetting).performClick();
        assertTrue(output.isFinishing());
        // A part's completion that was already queued when Yes was tapped starts no further part.
        output.new ProgressState(output.outputDir + "/late.mp4").onCompleted();
        // idle runs anything the late completion posted before currentPart is compared.
        idle();
        assertEquals(part, output.currentPart);
    }

    @Test
    public void aFailingPartIsRetriedFiveTimes() throws Exception {
        // A path that does not exist makes every attempt fail.
        SplitOutputActivity15 output = start(SplitOutputActivity15.class, new Intent().putExtra("selectedTime", "10")
                .putExtra("duration", "25000").putExtra("videoPath", "/gone/missing.mp4"));
        waitFor(() -> "Something went wrong, Please try later.".equals(ShadowToast.getTextOfLatestToast()));
        // The failure toast comes with retryCount at 5, and no part file is left in outputDir.
        assertEquals(5, output.retryCount);
        assertArrayEquals(new String[0], new File(output.outputDir).list());
    }

    @Test
    public void aPartPlaysPausesAndIsShared() throws Exception {
        // A part length of 30 s is longer than the 25 s video, so the split gives one part,
        // clip25_1_.mp4.
        SplitOutputActivity15 output = split(clip("clip25.mp4"), "30");
        String part = output.videoItems.get(0).path;
        SplitPreviewVideoActivity16 preview = start(SplitPreviewVideoActivity16.class, new Intent().putExtra("path", part));
        // The play icon starts hidden and a tap on the video layout shows it, as in the status
        // preview.
        assertEquals(View.GONE, preview.playIcon.getVisibility());
        preview.videoLayout.performClick();
        assertEquals(View.VISIBLE, preview.playIcon.getVisibility());
        // The share sends the part through a send intent with read permission, its URI ending in
        // the part's file name.
        preview.shareButton.performClick();
        Intent share = nextIntent().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertTrue(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath().endsWith("clip25_1_.mp4"));
    }
}
