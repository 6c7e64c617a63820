/*
 * Exercises the saver screens: the status tabs, the saved gallery, the full-screen pager with its
 * share and delete footer, the video player, and the shake service with its switch and boot
 * receiver. Screens are started with the extras each one reads. The test follows the intent each
 * click fires and checks that flags such as the business choice and the open tab survive every
 * hop. Static state such as ShakePrefs.prefs and VideoStatuses.items outlives a single test, so
 * setUp and the tests reset or fill it first.
 */
package com.cyvolor.directchatwatool;

import static com.cyvolor.directchatwatool.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;

import com.cyvolor.directchatwatool.ActivityStats.MyGalleryActivity;
import com.cyvolor.directchatwatool.ActivityStats.PlayerStatsActivity;
import com.cyvolor.directchatwatool.ActivityStats.StatusPagerActivity;
import com.cyvolor.directchatwatool.Fragments.DownloadVideoFragment;
import com.cyvolor.directchatwatool.Fragments.ImageListFragment;
import com.cyvolor.directchatwatool.Fragments.VideoListFragment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import app.statussaver.ShakePrefs;
import saver.status.data.lists.VideoStatuses;
import saver.status.data.model.StatusItem;

/** The other version's status tabs, saved gallery, pager and player, and its shake service. */
@RunWith(RobolectricTestRunner.class)
public class OtherSaverTest {
    @Before
    public void setUp() throws Exception {
        // ShakePrefs.prefs is static and would otherwise still hold the value set during an
        // earlier test's application.
        ShakePrefs.prefs = null;
        // Background tasks run inline on the calling thread, so work started by a click has
        // finished when the click returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        sameStorage();
    }

    /**
     * Tab labels come back as a CharSequence; String.valueOf turns a missing label into "null"
     * instead of throwing.
     */
    private static String tab(com.google.android.material.tabs.TabLayout tabs, int index) {
        return String.valueOf(tabs.getTabAt(index).getText());
    }

    @Test
    public void saverTabsFollowTheChosenApp() {
        // "isbusiness" sets the business title and the "wb" tag in ShakePrefs, and "isVideoDrag"
        // makes the pager open on the videos tab.
        SaverMainActivity saver = start(SaverMainActivity.class, new Intent().putExtra("isbusiness", true).putExtra("isVideoDrag", true));
        assertEquals("Whats Business Status", saver.titleText.getText().toString());
        assertEquals("wb", ShakePrefs.appTag);
        assertEquals("Images", tab(saver.tabLayout, 0));
        assertEquals("Videos", tab(saver.tabLayout, 1));
        assertEquals(1, saver.viewPager.getCurrentItem());
        // instantiateItem returns the fragment for each position, which fixes the order as images
        // at 0 and videos at 1.
        assertTrue(saver.viewPager.getAdapter().instantiateItem(saver.viewPager, 0) instanceof ImageListFragment);
        assertTrue(saver.viewPager.getAdapter().instantiateItem(saver.viewPager, 1) instanceof VideoListFragment);

        // Without extras, the screen falls back to the plain title and the first tab.
        SaverMainActivity plain = start(SaverMainActivity.class);
        assertEquals("Whats Status", plain.titleText.getText().toString());
        assertEquals(0, plain.viewPager.getCurrentItem());
        plain.backButton.performClick();
        assertTrue(plain.isFinishing());
    }

    @Test
    public void galleryOpensOnTheGivenTabAndGoesBackToTheHub() {
        // "whichCurentItem" 1 selects the saved videos tab, whose page is a DownloadVideoFragment.
        MyGalleryActivity gallery = start(MyGalleryActivity.class, new Intent().putExtra("whichCurentItem", 1));
        assertEquals("Saved Images", tab(gallery.tabLayout, 0));
        assertEquals("Saved Videos", tab(gallery.tabLayout, 1));
        assertEquals(1, gallery.viewPager.getCurrentItem());
        assertTrue(gallery.viewPager.getAdapter().instantiateItem(gallery.viewPager, 1) instanceof DownloadVideoFragment);
        gallery.backButton.performClick();
        // Back does more than finish: it explicitly starts the hub.
        assertEquals(StartActivity.class.getName(), nextScreen());
        assertTrue(gallery.isFinishing());
    }

    /** The page view the pager shows for a list position (pages are added in front of each other). */
    private static View page(StatusPagerActivity pager, boolean video) {
        // Idling first lets the pager lay out its pages before they are searched.
        idle();
        for (int i = 0; i < pager.viewPager.getChildCount(); i++) {
            View page = pager.viewPager.getChildAt(i);
            // A visible play icon marks a video page; null means the pager holds no page of the
            // wanted kind.
            if ((page.findViewById(R.id.im_vpPlay).getVisibility() == View.VISIBLE) == video) return page;
        }
        return null;
    }

    @Test
    public void savedFilesArePagedSharedDeletedAndClosedToTheGallery() throws Exception {
        // The files sit in a "Saved" folder on external storage and hold one byte each, so they
        // exist without being real media.
        File dir = new File(Environment.getExternalStorageDirectory(), "Saved");
        dir.mkdirs();
        ArrayList<File> files = new ArrayList<>();
        // "notes" has no extension but still gets a page, which is why the pager has three
        // children.
        for (String name : new String[]{"a.jpg", "b.mp4", "notes"}) {
            File file = new File(dir, name);
            Files.write(file.toPath(), new byte[]{1});
            files.add(file);
        }
        // "fromDown" marks saved files and shows the footer, "Position" 1 opens on b.mp4, and
        // "whichCurentItem" is kept for the way back to the gallery.
        StatusPagerActivity pager = start(StatusPagerActivity.class, new Intent().putExtra("fromDown", true)
                .putExtra("ImageDataFile", files).putExtra("Position", 1).putExtra("whichCurentItem", 1));
        assertEquals(3, pager.viewPager.getChildCount());
        assertEquals(1, pager.viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, pager.footerLayout.getVisibility());

        pager.shareLayout.performClick();
        // Share goes through a chooser, so the stream URI sits in the wrapped intent; it is a
        // content URI under the app's provider authority, not a file path.
        Uri shared = nextIntent().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", shared.getScheme());
        assertEquals("com.cyvolor.directchatwatool.provider", shared.getAuthority());

        // The current page is b.mp4, so that is the file the delete must remove.
        File video = files.get(1);
        pager.deleteLayout.performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do you want to delete this status?", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        // Confirming runs the delete, and idling lets the toast and the list update land.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("File Deleted.", ShadowToast.getTextOfLatestToast());
        // The file must be gone from disk and from the pager's list, so it cannot be shown again.
        assertFalse(video.exists() || pager.statusFiles.contains(video));

        pager.closeImage.performClick();
        Intent back = nextIntent();
        assertEquals(MyGalleryActivity.class.getName(), back.getComponent().getClassName());
        // Close returns to the gallery on the same tab the pager was opened with.
        assertEquals(1, back.getIntExtra("whichCurentItem", 0));
    }

    @Test
    public void statusVideosArePlayedAndThePlayerReturnsToTheSamePage() {
        StatusItem item = new StatusItem();
        // The item needs only a URI, which the pager and the player pass on as a string.
        item.uri = Uri.parse("content://com.android.externalstorage.documents/document/primary%3Av.mp4");
        // VideoStatuses.items is a static list, so it is filled before a video pager starts.
        VideoStatuses.items = new ArrayList<>(Arrays.asList(item));

        StatusPagerActivity fromList = start(StatusPagerActivity.class, new Intent().putExtra("isVideo", true));
        assertEquals("no delete or share over status items", View.GONE, fromList.footerLayout.getVisibility());

        StatusPagerActivity pager = start(StatusPagerActivity.class, new Intent().putExtra("isVideo", true)
                .putExtra("isdeleteShown", false).putExtra("isBusiness", true).putExtra("isVideoDrag", true));
        // The play icon on the video page opens the player with the item's URI in "PathVideo".
        page(pager, true).findViewById(R.id.im_vpPlay).performClick();
        Intent toPlayer = nextIntent();
        assertEquals(item.uri.toString(), toPlayer.getStringExtra("PathVideo"));

        // Building the player from the fired intent gives it exactly the extras the pager sent.
        PlayerStatsActivity player = Robolectric.buildActivity(PlayerStatsActivity.class, toPlayer).setup().get();
        VideoView video = player.findViewById(R.id.videoView);
        assertEquals(item.uri.toString(), shadowOf(video).getVideoURIString());
        player.findViewById(R.id.icBack).performClick();
        Intent back = nextIntent();
        assertEquals(StatusPagerActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(back.getBooleanExtra("isBusiness", false));
        // The player hands back "isBusiness" and "isdeleteShown" as it received them, so the pager
        // reopens in the same mode.
        assertFalse(back.getBooleanExtra("isdeleteShown", true));

        StatusPagerActivity again = Robolectric.buildActivity(StatusPagerActivity.class, back).setup().get();
        // Closing a status pager goes to the saver tabs, where the pager's "isBusiness" arrives as
        // the lower-case "isbusiness" together with "isVideoDrag".
        again.closeImage.performClick();
        Intent saver = nextIntent();
        assertEquals(SaverMainActivity.class.getName(), saver.getComponent().getClassName());
        assertTrue(saver.getBooleanExtra("isbusiness", false));
        assertTrue(saver.getBooleanExtra("isVideoDrag", false));
    }

    @Test
    public void theSwitchAsksForOverlayThenStartsAndStopsTheService() {
        // Without overlay permission, the switch only sends the user to the overlay settings and
        // starts no service.
        ShadowSettings.setCanDrawOverlays(false);
        OpenWAActivity screen = start(OpenWAActivity.class);
        screen.findViewById(R.id.switchOnOff).performClick();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, nextIntent().getAction());
        assertNull(shadowOf(app()).getNextStartedService());

        ShadowSettings.setCanDrawOverlays(true);
        screen.findViewById(R.id.switchOnOff).performClick();
        assertEquals(SensorService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
        // The switch stores its state as "service" in the default preferences; the later shake and
        // boot checks depend on that value.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app()).getBoolean("service", false));
        screen.findViewById(R.id.switchOnOff).performClick();
        assertEquals(SensorService.class.getName(), shadowOf(app()).getNextStoppedService().getComponent().getClassName());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app()).getBoolean("service", true));
    }

    /**
     * Builds an accelerometer reading with all of its force on the z axis and hands it straight to
     * the service's listener, with no real sensor involved.
     */
    private static void shake(SensorService service, float z) {
        Sensor accelerometer = ((SensorManager) app().getSystemService(Context.SENSOR_SERVICE)).getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        service.sensorListener.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[]{0, 0, z}).build());
    }

    @Test
    public void theServiceOpensTheAppOnAStrongShakeWhileOnAndBootRestartsIt() {
        SensorManager sensors = (SensorManager) app().getSystemService(Context.SENSOR_SERVICE);
        // A shadow accelerometer is added so that the service finds one to register with.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        // The launchable package is the one a strong shake must open.
        installLaunchable("com.whatsapp.w4b");
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putBoolean("service", true).commit();
        SensorService service = Robolectric.buildService(SensorService.class).create().startCommand(0, 1).get();

        // 11 on z opens nothing while 30 launches the package, so the trigger lies between these
        // two readings.
        shake(service, 11f);
        assertNull("a weak movement opens nothing", nextIntent());
        shake(service, 30f);
        assertEquals("com.whatsapp.w4b", nextIntent().getPackage());

        PreferenceManager.getDefaultSharedPreferences(app()).edit().putBoolean("service", false).commit();
        // A resting reading comes first, so the following 30 is the same jump that opened the app
        // before; only the switched-off preference can then explain why nothing opens.
        shake(service, 0f);
        shake(service, 30f);
        assertNull("off, a shake opens nothing", nextIntent());
        service.onDestroy();
        // Destroying the service must unregister its listener from the sensor manager.
        assertFalse(shadowOf(sensors).hasListener(service.sensorListener));

        // On boot, the receiver starts the service only while "service" is true.
        new ReceiveBroadcast().onReceive(app(), new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNull(shadowOf(app()).getNextStartedService());
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putBoolean("service", true).commit();
        new ReceiveBroadcast().onReceive(app(), new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(SensorService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
    }
}
