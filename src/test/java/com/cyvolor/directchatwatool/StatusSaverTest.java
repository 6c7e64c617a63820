/*
 * Drives the status saver screens through Robolectric against real files in shared storage. setUp
 * resets the static flags of ShakePrefs and the list fragments, runs AsyncTasks inline, aligns
 * storage with sameStorage, serves TREE through StatusDocumentsProvider, empties both statuses
 * folders and the saved folder, stores TREE under "saverKeyUri" and installs com.whatsapp. Each
 * test writes status files with status(), starts StatusSaverActivity9 or
 * StatusDownloadedGallery12Activity, reads the pager's fragments through pages(), and taps rows
 * got from TestSupport.row. Screen changes and shares are read back as started intents, in the
 * order they were started.
 */
package com.cyvolor.directchatwatool;

import static com.cyvolor.directchatwatool.TestSupport.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.PopupWindow;

import com.cyvolor.directchatwatool.Fragments.DownloadImageFragment;
import com.cyvolor.directchatwatool.Fragments.DownloadVideoFragment;
import com.cyvolor.directchatwatool.Fragments.ImageListFragment;
import com.cyvolor.directchatwatool.Fragments.VideoListFragment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import app.adapters.TabPagerAdapter;
import app.statussaver.MediaFiles;
import app.statussaver.ShakePrefs;

/** The status saver: the lists, saving and sharing, the previews and the saved gallery. */
@RunWith(RobolectricTestRunner.class)
public class StatusSaverTest {
    /**
     * Document-tree URI stored as the saver's folder in setUp; its authority is the one
     * StatusDocumentsProvider is registered under, so queries on it reach that provider.
     */
    private static final String TREE = "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia";

    @Before
    public void setUp() throws Exception {
        // Static fields keep their values from one test to the next, so each flag the tests can
        // change is put back here before a screen starts.
        ShakePrefs.prefs = null;
        // Every test starts on the "wa" side, which reads waMediaStatusesDir; the menu test
        // expects "wb" after the Business pick.
        ShakePrefs.appTag = "wa";
        ImageListFragment.reloadPending = false;
        VideoListFragment.reloadPending = false;
        DownloadImageFragment.skipReload = false;
        DownloadVideoFragment.skipReload = false;
        // Makes AsyncTask work run on the calling thread, so a list load has finished by the time
        // the main looper is idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Must come before the next line, which reads the external storage directory that
        // sameStorage redirects.
        sameStorage();
        StatusDocumentsProvider.root = Environment.getExternalStorageDirectory();
        Robolectric.setupContentProvider(StatusDocumentsProvider.class, "com.android.externalstorage.documents");
        // Removes and recreates each statuses folder, so each test sees only the files it writes
        // itself.
        for (String dir : new String[]{MediaFiles.waMediaStatusesDir, MediaFiles.w4bMediaStatusesDir}) {
            MediaFiles.deleteRecursive(new File(dir));
            new File(dir).mkdirs();
        }
        // An empty kind gives the MessagePlusStatus folder itself, clearing both Images and Videos
        // saved by earlier tests.
        MediaFiles.deleteRecursive(saved(""));
        // commit writes synchronously, so the activity started next already reads the tree URI.
        app().getSharedPreferences("GgB_Pref", Context.MODE_PRIVATE).edit().putString("saverKeyUri", TREE).commit();
        install("com.whatsapp");
    }

    /** The folder the app saves into, under Android/media of this package. */
    private static File saved(String kind) {
        // kind is "Images" or "Videos" in these tests; the copies the app saves are looked for
        // here.
        return new File(Environment.getExternalStorageDirectory(), "Android/media/com.cyvolor.directchatwatool/MessagePlusStatus/" + kind);
    }

    private static File status(String dir, String name, String content) throws Exception {
        File file = new File(dir, name);
        // Content is written as UTF-8 so a saved copy can be compared with it byte for byte after
        // a download tap.
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    private static TabPagerAdapter pages(StatusSaverActivity9 saver) {
        // 100 ms of looper time lets the pager create its page fragments and their loads post
        // results before the adapter is read.
        idle(100);
        return (TabPagerAdapter) saver.viewPager.getAdapter();
    }

    @Test
    public void videosOfTheChosenAppFillTheVideoTab() throws Exception {
        // Two of three files count: .mp4 and .3gp are taken as videos and the .txt is not, giving
        // the count of 2 below.
        status(MediaFiles.waMediaStatusesDir, "a.mp4", "video a");
        status(MediaFiles.waMediaStatusesDir, "b.3gp", "video b");
        status(MediaFiles.waMediaStatusesDir, "note.txt", "not a video");
        StatusSaverActivity9 saver = start(StatusSaverActivity9.class);
        TabPagerAdapter pages = pages(saver);
        VideoListFragment videos = (VideoListFragment) pages.fragments.get(1);
        assertEquals(2, videos.adapter.getItemCount());
        assertEquals(View.GONE, videos.notFoundView.getVisibility());
        ImageListFragment images = (ImageListFragment) pages.fragments.get(0);
        assertEquals("the image side has no strings to find images with", View.VISIBLE, images.notFoundView.getVisibility());

        // The tab tap moves the pager to page 1; switching back to page 0 then gives the image tab
        // bg_light_10 and the video tab bg_light_null.
        saver.tabVideo.performClick();
        assertEquals(1, saver.viewPager.getCurrentItem());
        saver.viewPager.setCurrentItem(0);
        assertEquals(R.drawable.bg_light_10, shadowOf(saver.tabImage.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.bg_light_null, shadowOf(saver.tabVideo.getBackground()).getCreatedFromResId());

        saver.findViewById(R.id.imgGalleryScreen).performClick();
        assertEquals(StatusDownloadedGallery12Activity.class.getName(), nextScreen());
    }

    @Test
    public void withBothAppsTheMenuSwitchesToBusiness() throws Exception {
        // With both packages installed the overflow menu offers the Business side; biz.mp4 goes
        // only into the w4b folder.
        install("com.whatsapp.w4b");
        status(MediaFiles.w4bMediaStatusesDir, "biz.mp4", "business video");
        StatusSaverActivity9 saver = start(StatusSaverActivity9.class);
        VideoListFragment videos = (VideoListFragment) pages(saver).fragments.get(1);
        // appTag is still "wa" and the wa folder is empty, so the video page shows its not-found
        // view though biz.mp4 exists.
        assertEquals(View.VISIBLE, videos.notFoundView.getVisibility());

        saver.dotImage.performClick();
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        // relWBShow is the Business entry of the popup; picking it sets appTag to "wb" and
        // dismisses the popup.
        popup.getContentView().findViewById(R.id.relWBShow).performClick();
        assertEquals("wb", ShakePrefs.appTag);
        assertFalse(popup.isShowing());
        idle(100);
        // the pager keeps its page fragments, which load again for the app chosen
        assertEquals(1, videos.adapter.getItemCount());
        assertEquals("biz.mp4", videos.adapter.items.get(0).fileName);
    }

    @Test
    public void aSavedVideoIsSharedAndAFailedCopyIsNotCounted() throws Exception {
        status(MediaFiles.waMediaStatusesDir, "a.mp4", "video a");
        File gone = status(MediaFiles.waMediaStatusesDir, "b.mp4", "video b");
        StatusSaverActivity9 saver = start(StatusSaverActivity9.class);
        VideoListFragment videos = (VideoListFragment) pages(saver).fragments.get(1);
        // The list order is not assumed: a is the index holding a.mp4, and 1 - a is the row of
        // b.mp4.
        int a = videos.adapter.items.get(0).fileName.equals("a.mp4") ? 0 : 1;
        VideoListFragment.VideoAdapter.VideoViewHolder row = row(videos.recyclerView, a);
        // The tap copies a.mp4 into saved("Videos"); the row is fetched again afterwards because
        // rebinding swaps the download button for share.
        row.downloadButton.performClick();
        assertEquals("Download success!", ShadowToast.getTextOfLatestToast());
        assertEquals("video a", new String(Files.readAllBytes(new File(saved("Videos"), "a.mp4").toPath()), StandardCharsets.UTF_8));
        row = row(videos.recyclerView, a);
        assertEquals(View.GONE, row.downloadButton.getVisibility());
        assertEquals(View.VISIBLE, row.shareButton.getVisibility());

        // createdAt is zeroed before the share tap, as the other tests zero lastClickTime,
        // createdTime or startTime before a share.
        videos.adapter.createdAt = 0;
        row.shareButton.performClick();
        // The started intent carries the ACTION_SEND intent in EXTRA_INTENT, so the send intent is
        // read from that extra.
        Intent share = nextIntent().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream URI comes from the app's FileProvider authority and points at the saved copy,
        // not at the status file.
        assertEquals("com.cyvolor.directchatwatool.provider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("/MessagePlusStatus/Videos/a.mp4"));

        ShadowToast.reset();
        // b.mp4 is removed before its download tap: the copy fails, no success toast is shown and
        // nothing lands in Videos.
        gone.delete();
        ((VideoListFragment.VideoAdapter.VideoViewHolder) row(videos.recyclerView, 1 - a)).downloadButton.performClick();
        assertEquals(0, ShadowToast.shownToastCount());
        assertFalse(new File(saved("Videos"), "b.mp4").exists());
    }

    @Test
    public void previewsSaveShareDeleteAndPlay() throws Exception {
        status(MediaFiles.waMediaStatusesDir, "a.mp4", "video a");
        StatusSaverActivity9 saver = start(StatusSaverActivity9.class);
        VideoListFragment videos = (VideoListFragment) pages(saver).fragments.get(1);
        ((VideoListFragment.VideoAdapter.VideoViewHolder) row(videos.recyclerView, 0)).itemView.performClick();
        // The row tap opens StatusPreviewVideo11Activity; reading fromSaved with a default of true
        // proves the extra is present and false.
        Intent toPreview = nextIntent();
        assertEquals(StatusPreviewVideo11Activity.class.getName(), toPreview.getComponent().getClassName());
        assertEquals("a.mp4", toPreview.getStringExtra("name"));
        assertFalse(toPreview.getBooleanExtra("fromSaved", true));

        StatusPreviewVideo11Activity preview = start(StatusPreviewVideo11Activity.class, toPreview);
        // The play icon starts hidden, and a tap on the video layout shows it.
        assertEquals(View.GONE, preview.playIcon.getVisibility());
        preview.videoLayout.performClick();
        assertEquals(View.VISIBLE, preview.playIcon.getVisibility());
        // Saving from a status preview shows share and keeps delete hidden; delete is offered when
        // fromSaved is true.
        preview.downloadButton.performClick();
        assertTrue(new File(saved("Videos"), "a.mp4").exists());
        assertEquals(View.VISIBLE, preview.shareButton.getVisibility());
        assertEquals(View.GONE, preview.deleteButton.getVisibility());
        preview.shareButton.performClick();
        Intent share = nextIntent().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", share.getType());

        // The same preview opened with fromSaved true works on the saved copy: confirming the
        // dialog deletes it and finishes the screen.
        StatusPreviewVideo11Activity savedCopy = start(StatusPreviewVideo11Activity.class, new Intent(toPreview).putExtra("fromSaved", true));
        savedCopy.deleteButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_btn).performClick();
        assertEquals("Delete success!", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(saved("Videos"), "a.mp4").exists());
        assertTrue(savedCopy.isFinishing());
    }

    @Test
    public void theSavedGalleryListsNewestFirstOpensSharesAndDeletes() throws Exception {
        // lastModified values fix the order: newest first gives y.png (3_000_000) before x.jpg
        // (1_000_000), and new.mp4 before old.mp4; z.txt is never listed.
        saved("Videos").mkdirs();
        saved("Images").mkdirs();
        status(saved("Videos").getPath(), "old.mp4", "old").setLastModified(1_000_000L);
        status(saved("Videos").getPath(), "new.mp4", "new").setLastModified(2_000_000L);
        status(saved("Images").getPath(), "x.jpg", "x").setLastModified(1_000_000L);
        status(saved("Images").getPath(), "y.png", "y").setLastModified(3_000_000L);
        status(saved("Images").getPath(), "z.txt", "z");
        StatusDownloadedGallery12Activity gallery = start(StatusDownloadedGallery12Activity.class);
        idle(100);
        TabPagerAdapter pages = (TabPagerAdapter) gallery.viewPager.getAdapter();
        DownloadImageFragment images = (DownloadImageFragment) pages.fragments.get(0);
        DownloadVideoFragment videos = (DownloadVideoFragment) pages.fragments.get(1);
        assertArrayEquals(new String[]{"y.png", "x.jpg"}, images.files.stream().map(item -> item.fileName).toArray());
        assertArrayEquals(new String[]{"new.mp4", "old.mp4"}, videos.files.stream().map(item -> item.fileName).toArray());

        ((DownloadImageFragment.ImageAdapter.ImageViewHolder) row(images.recyclerView, 0)).itemView.performClick();
        Intent toImage = nextIntent();
        assertEquals(StatusPreviewImage10Activity.class.getName(), toImage.getComponent().getClassName());
        // Gallery rows pass fromSaved true, so the previews act on the saved copies.
        assertTrue(toImage.getBooleanExtra("fromSaved", false));
        DownloadVideoFragment.VideoAdapter.VideoViewHolder newest = row(videos.recyclerView, 0);
        newest.itemView.performClick();
        Intent toVideo = nextIntent();
        assertEquals("new.mp4", toVideo.getStringExtra("name"));
        assertTrue(toVideo.getBooleanExtra("fromSaved", false));

        // createdTime is zeroed before the share tap, as createdAt is for the status list.
        videos.adapter.createdTime = 0;
        newest.shareButton.performClick();
        Uri stream = ((Intent) nextIntent().getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(stream.getPath().endsWith("/new.mp4"));

        // Confirming the dialog removes new.mp4 from disk and from the adapter, leaving old.mp4 as
        // the only row, which is deleted next.
        newest.deleteButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_btn).performClick();
        assertFalse(new File(saved("Videos"), "new.mp4").exists());
        assertEquals(1, videos.adapter.getItemCount());
        ((DownloadVideoFragment.VideoAdapter.VideoViewHolder) row(videos.recyclerView, 0)).deleteButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_btn).performClick();
        // With no saved video left the video page shows its not-found view, while the image page,
        // still holding two files, does not.
        assertEquals(View.VISIBLE, videos.notFoundView.getVisibility());
        assertNotEquals(View.VISIBLE, images.notFoundView.getVisibility());
    }
}
