/*
 * Robolectric tests of HomeActivity5 and the screens it opens: captions, chat wallpapers, the tool
 * tiles, the video splitter, the status saver and the ad banners. Each test starts a screen, taps
 * views or feeds permission and picker results, then checks the next screen or intent, the toasts
 * and the saved files or preferences. ShakePrefs and the wallpaper folder keep state between
 * tests, so setUp resets them first.
 */
package com.cyvolor.directchatwatool;

import static com.cyvolor.directchatwatool.TestSupport.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import com.cyvolor.directchatwatool.enums.CaptionPart;
import com.cyvolor.directchatwatool.enums.Captions;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import app.adapters.CaptionAdapter;
import app.adapters.CategoryAdapter;
import app.adapters.WallpaperAdapter;
import app.statussaver.MediaFiles;
import app.statussaver.ShakePrefs;

/** HomeActivity5: captions, chat wallpapers, the tool tiles and the banner. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * The two media permissions the splitter and the saver need, in the order the home screen asks
     * for them.
     */
    private static final String[] MEDIA = {Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES};

    @Before
    public void setUp() {
        // ShakePrefs keeps its preferences and app tag in static fields. Clearing them, and
        // deleting the saved wallpapers, stops one test's grant or download from showing up in the
        // next.
        ShakePrefs.prefs = null;
        ShakePrefs.appTag = "wa";
        MediaFiles.deleteRecursive(new File(MediaFiles.chatWallpaperDir));
    }

    /**
     * Reads the first item of the primary clip as text. If nothing was copied, getPrimaryClip
     * gives null and the test fails with an exception.
     */
    private static String clipboardText() {
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void captionsCopyShareAndOpenTheirCategories() {
        HomeActivity5 home = start(HomeActivity5.class);
        // The strip lists every Captions value, and row 0 is Smile, so copy puts its caption on
        // the clipboard with the "Copied!" toast.
        assertEquals(Captions.values().length, home.captionList.getAdapter().getItemCount());
        CaptionAdapter.CaptionViewHolder first = row(home.captionList, 0);
        first.copyButton.performClick();
        assertEquals(Captions.Smile.caption, clipboardText());
        assertEquals("Copied!", ShadowToast.getTextOfLatestToast());
        ((CaptionAdapter) home.captionList.getAdapter()).createdTime = 0;
        // createdTime on the adapter is zeroed first, the same way the first screen's
        // lastClickTime is, so that the share tap is not held back after the copy. Share wraps the
        // caption in a chooser.
        first.shareButton.performClick();
        Intent share = nextIntent().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Captions.Smile.caption, share.getStringExtra(Intent.EXTRA_TEXT));

        home.captionTextView.performClick();
        assertEquals(ViewCaptionsActivity.class.getName(), nextScreen());
        ViewCaptionsActivity captions = start(ViewCaptionsActivity.class);
        CategoryAdapter categories = (CategoryAdapter) captions.categoriesList.getAdapter();
        // The category list has one row per CaptionPart. Row 1 is the smile category, and
        // selecting it sets selectedPosition and loads its captions into captionAdapter.
        assertEquals(CaptionPart.values().length, categories.getItemCount());
        CategoryAdapter.CategoryViewHolder smile = row(captions.categoriesList, 1);
        smile.itemView.performClick();
        assertEquals(1, categories.selectedPosition);
        assertEquals("A smile a day keeps Doctor away", captions.captionAdapter.captions[0]);
        CaptionAdapter.CaptionViewHolder caption = row(captions.captionsList, 0);
        caption.copyButton.performClick();
        assertEquals("A smile a day keeps Doctor away", clipboardText());
        captions.backButton.performClick();
        assertTrue(captions.isFinishing());
    }

    @Test
    public void wallpaperStripOpensTheViewerAndSavesTheImage() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        HomeActivity5 home = start(HomeActivity5.class);
        // The home strip shows 4 wallpapers. Tapping row 1 opens the viewer with chatWallpaper 1,
        // the zero-based row.
        assertEquals(4, home.wallpaperList.getAdapter().getItemCount());
        WallpaperAdapter.WallpaperViewHolder second = row(home.wallpaperList, 1);
        second.itemView.performClick();
        Intent viewer = nextIntent();
        assertEquals(ViewWallpaperActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(1, viewer.getIntExtra("chatWallpaper", -1));

        WallpaperAdapter.WallpaperViewHolder first = row(home.wallpaperList, 0);
        first.downloadButton.performClick();
        // Saving row 0 writes chat_wallpaper_1.jpg. File names count from 1 while rows count from
        // 0, and the file must be a byte-for-byte copy of the raw drawable.
        File saved = new File(MediaFiles.chatWallpaperDir, "chat_wallpaper_1.jpg");
        try (InputStream image = app().getResources().openRawResource(R.drawable.chat_wallpaper_1)) {
            assertArrayEquals(image.readAllBytes(), Files.readAllBytes(saved.toPath()));
        }
        assertEquals("Wallpaper Saved to Gallery", ShadowToast.getTextOfLatestToast());
        // The saved path is passed to the media scanner so that the gallery can see it.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.getAbsolutePath()));
        // After 600 ms of looper time the row's download button is hidden, since the wallpaper is
        // now saved.
        idle(600);
        assertEquals(View.GONE, ((WallpaperAdapter.WallpaperViewHolder) row(home.wallpaperList, 0)).downloadButton.getVisibility());
    }

    @Test
    public void moreWallpapersAndTheViewerSwipeAndSave() {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        start(HomeActivity5.class).viewChat.performClick();
        assertEquals(MoreWallpaperActivity.class.getName(), nextScreen());

        MoreWallpaperActivity more = start(MoreWallpaperActivity.class);
        // The full list has 12 wallpapers; row 9 is wallpaper 10.
        assertEquals(12, more.wallpaperList.getAdapter().getItemCount());
        WallpaperAdapter.WallpaperViewHolder tenth = row(more.wallpaperList, 9);
        tenth.downloadButton.performClick();
        assertTrue(MediaFiles.wallpaperContains("chat_wallpaper_10"));
        // The saved check matches whole names, so chat_wallpaper_1 is not mistaken for
        // chat_wallpaper_10.
        assertFalse("saving wallpaper 10 leaves 1 unsaved", MediaFiles.wallpaperContains("chat_wallpaper_1"));
        ((WallpaperAdapter.WallpaperViewHolder) row(more.wallpaperList, 4)).itemView.performClick();
        // Row 4 opens the viewer at index 4.
        assertEquals(4, nextIntent().getIntExtra("chatWallpaper", -1));

        ViewWallpaperActivity viewer = start(ViewWallpaperActivity.class, new Intent().putExtra("chatWallpaper", 0));
        // The viewer opened at index 0 shows download for an unsaved wallpaper. Paging to 9
        // (wallpaper 10, already saved) sets the button INVISIBLE and hides the animation.
        assertEquals(View.VISIBLE, viewer.downloadButton.getVisibility());
        viewer.wallpaperPager.setCurrentItem(9);
        assertEquals("wallpaper 10 is saved", View.INVISIBLE, viewer.downloadButton.getVisibility());
        assertEquals(View.GONE, viewer.animationView.getVisibility());
        viewer.wallpaperPager.setCurrentItem(1);
        // On page 1 a save writes chat_wallpaper_2, and the button then hides straight away.
        viewer.downloadButton.performClick();
        assertTrue(MediaFiles.wallpaperContains("chat_wallpaper_2"));
        assertEquals(View.INVISIBLE, viewer.downloadButton.getVisibility());
        viewer.backButton.performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void tilesOpenTheToolsAndTheMenu() {
        HomeActivity5 home = start(HomeActivity5.class);
        // The chat and text tiles open their tool screens, and the menu view opens the settings
        // menu.
        home.findViewById(R.id.relativeChatTool).performClick();
        assertEquals(ChatToolsActivity6.class.getName(), nextScreen());
        home.findViewById(R.id.relativeTextTool).performClick();
        assertEquals(TextToolsActivity7.class.getName(), nextScreen());
        home.menuView.performClick();
        assertEquals(SettingMenuActivity25.class.getName(), nextScreen());
    }

    @Test
    public void videoSplitterAsksForMediaThenOpens() {
        HomeActivity5 home = start(HomeActivity5.class);
        // Without media permission, the splitter tile asks for both permissions with code 334 and
        // opens nothing yet.
        home.findViewById(R.id.rlVsplitter).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(334, request.requestCode);
        assertArrayEquals(MEDIA, request.requestedPermissions);
        assertNull(nextScreen());

        // Granted under 334 opens the splitter; denied shows the settings dialog, whose yes button
        // opens the app details page.
        home.onRequestPermissionsResult(334, MEDIA, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(VideoSplitterActivity13.class.getName(), nextScreen());

        home.onRequestPermissionsResult(334, MEDIA, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.yesSetting).performClick();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", nextIntent().getAction());

        // With both permissions already held, the tile opens the splitter at once.
        shadowOf(app()).grantPermissions(MEDIA);
        home.findViewById(R.id.rlVsplitter).performClick();
        assertEquals(VideoSplitterActivity13.class.getName(), nextScreen());
    }

    @Test
    public void statusSaverNeedsAnAppAndTheMediaFolderGrant() {
        shadowOf(app()).grantPermissions(MEDIA);
        HomeActivity5 home = start(HomeActivity5.class);
        // No chat app is installed, so the tile only toasts.
        home.findViewById(R.id.rlSsaver).performClick();
        assertEquals("Please install Wahtzap to show status...", ShadowToast.getTextOfLatestToast());

        install("com.whatsapp");
        install("com.whatsapp.w4b");
        primaryStorage();
        // A .Statuses folder under Android/media on primary storage is created for com.whatsapp.
        // With it present, the tile sets appTag "wa" and, with no grant saved yet, opens the
        // folder-tree picker.
        new File(android.os.Environment.getExternalStorageDirectory(), "Android/media/com.whatsapp/WhatsApp/Media/.Statuses").mkdirs();
        home.findViewById(R.id.rlSsaver).performClick();
        assertEquals("wa", ShakePrefs.appTag);
        Intent picker = nextIntent();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());

        Uri other = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3ADownload");
        // A tree other than Android/media under code 322 opens nothing and leaves saverKeyUri
        // empty.
        home.onActivityResult(322, Activity.RESULT_OK, new Intent().setData(other));
        assertNull(nextScreen());
        assertEquals("", ShakePrefs.getSaverKeyUri(home));

        Uri media = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia");
        // The Android/media tree opens StatusSaverActivity9 and is stored as GgB_Pref/saverKeyUri.
        home.onActivityResult(322, Activity.RESULT_OK, new Intent().setData(media));
        assertEquals(StatusSaverActivity9.class.getName(), nextScreen());
        assertEquals(media.toString(), app().getSharedPreferences("GgB_Pref", Context.MODE_PRIVATE).getString("saverKeyUri", ""));

        // With the grant saved, the next tap opens the saver without the picker.
        home.findViewById(R.id.rlSsaver).performClick();
        assertEquals(StatusSaverActivity9.class.getName(), nextScreen());
    }

    @Test
    public void bannersHideWithoutAdsOrOnNoFill() {
        HomeActivity5 home = start(HomeActivity5.class);
        // Without ad settings, the home banner and the wallpaper-list banner card are both GONE.
        assertEquals(View.GONE, home.findViewById(R.id.relviewFasBanner).getVisibility());
        assertEquals(View.GONE, start(MoreWallpaperActivity.class).findViewById(R.id.cardBAnner).getVisibility());

        details("{\"adstatus\": \"1\", \"fbnativebanner\": \"native\", \"fbbanner\": \"banner\"}");
        HomeActivity5 withAds = start(HomeActivity5.class);
        MoreWallpaperActivity more = start(MoreWallpaperActivity.class);
        // Running the looper lets both ad requests fail with no fill.
        idle();
        // the ads were asked for (loader and banner views added) and answered no fill
        android.view.ViewGroup nativeSlot = withAds.findViewById(R.id.frameviewFasSmall);
        // The native slot keeps the one view added for the request but is INVISIBLE, and the home
        // banner stays GONE.
        assertEquals(1, nativeSlot.getChildCount());
        assertEquals(View.INVISIBLE, nativeSlot.getVisibility());
        assertEquals(View.GONE, withAds.findViewById(R.id.relviewFasBanner).getVisibility());
        // The wallpaper list's container holds the two views added for its request, and its card
        // is hidden after the no fill.
        assertEquals(2, ((android.view.ViewGroup) more.findViewById(R.id.bannerAdContainer)).getChildCount());
        assertEquals(View.GONE, more.findViewById(R.id.cardBAnner).getVisibility());
    }
}
