/*
 * Runs the application, its ads, the splash, the hub and the chat, template, sign-up and more-apps
 * screens under Robolectric. Ad-server calls never leave the process: server() puts an interceptor
 * into ApiAdsClient's shared OkHttp client that records each request and either answers with a
 * fixed body or fails. A local ServerSocket stands as the reachable host whose address the tests
 * pass through system properties. Requests run on the client's own thread, so await() alternates
 * sleeping and idling the main looper until the result lands. tearDown removes interceptors and
 * properties because all tests share them.
 */
package com.cyvolor.directchatwatool;

import static com.cyvolor.directchatwatool.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvolor.directchatwatool.ActivityStats.MyGalleryActivity;
import com.cyvolor.directchatwatool.ApiAds.ApiAdsClient;
import com.cyvolor.directchatwatool.ApiAds.AppOpenManager;
import com.cyvolor.directchatwatool.ApiAds.MyAppClass;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import app.statussaver.ShakePrefs;

/** The other version: its application and ads, splash, hub, tools, chat and history, sign-up and more apps. */
@RunWith(RobolectricTestRunner.class)
public class OtherVersionTest {
    /**
     * Both storage permissions, used together for the denied callback and for the grant.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private final List<Request> requests = new ArrayList<>();
    /**
     * Bound in setUp; while it is open, the host named in the properties accepts connections.
     */
    private ServerSocket reachable;

    @Before
    public void setUp() throws Exception {
        ShakePrefs.prefs = null;
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The chat history list is static, so each test starts from an empty one.
        DChatActivity.Companion.setHistoryList(new ArrayList<>());
        // Port 0 lets the system pick a free port, which is then handed over through the two
        // properties.
        reachable = new ServerSocket(0);
        System.setProperty("reachability.host", "127.0.0.1");
        System.setProperty("reachability.port", String.valueOf(reachable.getLocalPort()));
    }

    @After
    public void tearDown() throws IOException {
        reachable.close();
        System.clearProperty("reachability.host");
        System.clearProperty("reachability.port");
        // The interceptors live on a static client and would answer requests in later tests if
        // they were left in place.
        ApiAdsClient.httpClient.interceptors().clear();
    }

    /** Answers the client's requests in place of the ad server: with the body, or as unreachable when it is null. */
    private void server(String body) throws ReflectiveOperationException {
        // The private static "retrofit" field is set to null by reflection, so an instance built
        // before this interceptor existed is not reused.
        java.lang.reflect.Field built = ApiAdsClient.class.getDeclaredField("retrofit");
        built.setAccessible(true);
        built.set(null, null);
        ApiAdsClient.httpClient.interceptors().clear();
        ApiAdsClient.httpClient.interceptors().add(chain -> {
            requests.add(chain.request());
            // A null body throws an IOException, which the caller sees as a failed connection.
            if (body == null) throw new IOException("unreachable");
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(body, MediaType.get("application/json"))).build();
        });
    }

    /** Runs the main looper until the condition holds, while the client's thread answers. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 250 rounds of 20 ms, about five seconds, before the final assertion fails.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static String body(Request request) throws IOException {
        Buffer buffer = new Buffer();
        // Copies the request body into an okio buffer so it can be compared as text.
        request.body().writeTo(buffer);
        return buffer.readUtf8();
    }

    @Test
    public void oneApplicationWhoseAdsHandOnWithoutFill() {
        // The application and the ads helper must be one object, so that state set through either
        // is seen by the other.
        assertSame(MesgApplication.instance, MyAppClass.getInstance());
        details("{\"admobadstatus\": \"1\", \"admobinter\": \"inter\", \"adstatus\": \"1\", \"admobnew\": \"open\", \"admobnative\": \"native\"}");
        MyAppClass ads = MyAppClass.getInstance();
        ads.loadAd();
        idle();
        // No ad fills here, so loading leaves no interstitial and every show path must go on
        // without one.
        assertNull(ads.interstitialAd);
        // A dismissed interstitial starts the cooldown; without a counter it lasts 30 s.
        ads.resetCounter();
        assertFalse(ads.isCounterSatisfied());
        idle(30000);
        // Idling 30,000 ms moves the clock to the end of the cooldown.
        assertTrue(ads.isCounterSatisfied());
        StartActivity hub = start(StartActivity.class, new Intent().putExtra("isBigShow", true));
        // With no large ad to show, the flag stays false, and the native slot still gets exactly
        // one child view.
        assertFalse(MyAppClass.isBigShowingNow);
        assertEquals(1, ((android.view.ViewGroup) hub.findViewById(R.id.admobNativeLarge)).getChildCount());

        int[] closed = {0};
        AppOpenManager.Companion.fetchAd();
        idle();
        AppOpenManager.Companion.showAdIfAvailable(() -> closed[0]++);
        // Without a loaded open ad, the callback must still run, exactly once, so that the caller
        // can go on.
        assertEquals(1, closed[0]);
    }

    @Test
    public void splashFetchesTheDetailsAndOpensTheHub() throws Exception {
        server("{\"appdetail\": {\"admobadstatus\": \"0\"}, \"adsdetail\": [{\"app_name\": \"Notes\", \"app_package\": \"org.notes\"}]}");
        start(SplashActivity.class);
        idle();
        // Waits for the flag that marks the splash work as done, which happens after the client's
        // thread has answered.
        await(() -> MyAppClass.isSplashFinissh);
        Request request = requests.get(0);
        assertEquals("POST", request.method());
        assertEquals("/admin-app/api.php", request.url().encodedPath());
        // The body is the form field "package" carrying the app's package name.
        assertEquals("package=com.cyvolor.directchatwatool", body(request));
        assertEquals("org.notes", MyAppClass.getInstance().getAdsDetails().get(0).getApp_package());
        // One more second of idle lets the splash's delayed start of the hub run.
        idle(1000);
        assertEquals(StartActivity.class.getName(), nextScreen());
    }

    @Test
    public void aSplashDestroyedWhileTheRequestWaitsOpensNothing() throws Exception {
        server("{\"appdetail\": {\"admobadstatus\": \"0\"}}");
        CountDownLatch destroyed = new CountDownLatch(1);
        // Added at index 0 so it runs before the answering interceptor and holds the request until
        // the splash is destroyed.
        ApiAdsClient.httpClient.interceptors().add(0, chain -> {
            try {
                destroyed.await();
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            return chain.proceed(chain.request());
        });
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        idle();
        // The splash is paused, stopped and destroyed while its request is held, and only then
        // released.
        splash.pause().stop().destroy();
        destroyed.countDown();
        // The details still arrive and are stored, but the destroyed splash must not start the hub
        // afterwards.
        await(() -> MyAppClass.getInstance().getAppDetail() != null);
        idle(1000);
        assertNull(nextScreen());
    }

    @Test
    public void withAdsOnAndTheServerUnreachableTheSplashWaitsForItsTimer() throws Exception {
        // Ads are on and the ad server fails, so nothing ends the splash early.
        details("{\"admobadstatus\": \"1\", \"admobinter\": \"inter\", \"adstatus\": \"1\", \"admobnew\": \"open\"}");
        server(null);
        start(SplashActivity.class);
        idle();
        await(() -> !requests.isEmpty());
        // A short real sleep lets the failed call come back before the clock is moved.
        Thread.sleep(200);
        idle(10000);
        // After 10 s nothing has opened, and after 2.1 s more the hub has, so the timer ends
        // between 10 s and 12.1 s.
        assertNull(nextScreen());
        idle(2100);
        assertEquals(StartActivity.class.getName(), nextScreen());
    }

    @Test
    public void offlineTheSplashRetriesAndQuits() throws Exception {
        server(null);
        // The port is kept so the same address can be bound again when the retry should succeed.
        int port = reachable.getLocalPort();
        // With the socket closed the host refuses connections, and the splash shows its offline
        // dialog.
        reachable.close();
        SplashActivity splash = start(SplashActivity.class);
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.r_retry).performClick();
        idle();
        // Retrying while still offline keeps the dialog open and shows a toast.
        assertEquals("Please check your internet connection!", ShadowToast.getTextOfLatestToast());

        // Rebinding the same port makes the next retry succeed and dismiss the dialog.
        reachable = new ServerSocket(port);
        dialog.findViewById(R.id.r_retry).performClick();
        idle();
        assertFalse(dialog.isShowing());
        // The dialog's yes control then closes the splash.
        dialog.findViewById(R.id.yes).performClick();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void theHubAsksForStorageAndTheFolderThenOpensEachScreen() {
        StartActivity hub = start(StartActivity.class);
        hub.statusSaverButton.performClick();
        // Both storage permissions denied produce a toast, and nothing opens.
        hub.onRequestPermissionsResult(104, STORAGE, new int[]{-1, -1});
        assertEquals("Permission denied, Please give permission to download media and status.", ShadowToast.getTextOfLatestToast());

        shadowOf(app()).grantPermissions(STORAGE);
        hub.statusSaverButton.performClick();
        // With storage granted but the app package not installed, the click ends in another toast.
        assertEquals("Watzapp not installed...", ShadowToast.getTextOfLatestToast());
        install("com.whatsapp.w4b");
        primaryStorage();
        // With the package installed and primary storage present, the click starts the folder
        // picker for a result.
        hub.statusSaverButton.performClick();
        Intent picker = shadowOf(hub).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
        // Cancelling the picker shows the explanation dialog instead of opening the saver.
        shadowOf(hub).receiveResult(picker, Activity.RESULT_CANCELED, null);
        AlertDialog denied = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Without granted permissions you cannot see status media.",
                ((TextView) denied.findViewById(android.R.id.message)).getText().toString());

        Uri media = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia");
        // A granted tree on the media folder is delivered straight to onActivityResult, after
        // which the saver opens.
        hub.onActivityResult(102, Activity.RESULT_OK, new Intent().setData(media));
        hub.statusSaverButton.performClick();
        Intent saver = nextIntent();
        assertEquals(SaverMainActivity.class.getName(), saver.getComponent().getClassName());
        // Only the business package is installed, so the saver opens in business mode.
        assertTrue(saver.getBooleanExtra("isbusiness", false));

        hub.findViewById(R.id.chatBtn).performClick();
        assertEquals(DChatActivity.class.getName(), nextScreen());
        hub.findViewById(R.id.webWhatBtn).performClick();
        assertEquals(WebWAActivity.class.getName(), nextScreen());
        hub.findViewById(R.id.toolsBtn).performClick();
        assertEquals(ToolActivity.class.getName(), nextScreen());
        hub.galleryButton.performClick();
        assertEquals(MyGalleryActivity.class.getName(), nextScreen());
        // Opening the gallery also finishes the hub.
        assertTrue(hub.isFinishing());
    }

    @Test
    public void webAndToolScreens() {
        WebWAActivity web = start(WebWAActivity.class);
        // The web screen loads WEB_URL into its WebView as it starts.
        assertEquals(WebWAActivity.WEB_URL, shadowOf(web.webView).getLastLoadedUrl());

        ToolActivity tools = start(ToolActivity.class);
        tools.findViewById(R.id.multipleBtn).performClick();
        assertEquals(TextRepeaterTextActivity18.class.getName(), nextScreen());
        tools.findViewById(R.id.emptyBtn).performClick();
        assertEquals(EmptyTextActivity23.class.getName(), nextScreen());
        // The tools screen keeps its open button hidden.
        assertEquals(View.GONE, tools.openWhatsButton.getVisibility());
    }

    @Test
    public void directChatChecksTheNumberSendsAndKeepsHistory() {
        DChatActivity chat = start(DChatActivity.class);
        // Country code 91 with nine digits is one digit short, so the send is refused with a
        // toast.
        chat.countryPicker.setCountryForPhoneCode(91);
        chat.numberInput.setText("987654321");
        chat.messageInput.setText("hi there");
        chat.findViewById(R.id.sendMsgBtn).performClick();
        assertEquals("Please Enter 10 digit number..", ShadowToast.getTextOfLatestToast());

        chat.numberInput.setText("9876543210");
        chat.findViewById(R.id.sendMsgBtn).performClick();
        // With ten digits, the send URI joins code and number as 919876543210 and form-encodes the
        // space in the text as "+"; the number field is then cleared.
        assertEquals(Uri.parse("whatsapp://send/?text=hi+there&phone=919876543210"), nextIntent().getData());
        assertEquals("", chat.numberInput.getText().toString());

        HistoryActivity history = start(HistoryActivity.class);
        // The history row shows code and number split by a space, the message, and a time shaped
        // as hh:mm, one word, then dd-mm-yyyy.
        HistoryActivity.HistoryAdapter.HistoryViewHolder row = row(history.historyRecycler, 0);
        assertEquals("+91 9876543210", row.numberText.getText().toString());
        assertEquals("hi there", row.msgText.getText().toString());
        assertTrue(row.timeText.getText().toString().matches("\\d\\d:\\d\\d \\S+ \\d\\d-\\d\\d-\\d{4}"));
        row.deleteButton.performClick();
        assertEquals(View.VISIBLE, history.noHistoryText.getVisibility());
        // Deleting the only entry shows the empty text and writes an empty JSON array under
        // "history".
        assertEquals("[]", PreferenceManager.getDefaultSharedPreferences(app()).getString("history", null));

        // Cleared preferences mean no saved history at all, which must also show the empty text.
        PreferenceManager.getDefaultSharedPreferences(app()).edit().clear().commit();
        assertEquals(View.VISIBLE, start(HistoryActivity.class).noHistoryText.getVisibility());
    }

    @Test
    public void messageTemplatesAreAddedEditedCopiedSharedAndDeleted() {
        DChatActivity chat = start(DChatActivity.class);
        assertEquals(View.VISIBLE, chat.noMsgText.getVisibility());
        chat.findViewById(R.id.addMsgBtn).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        add.findViewById(R.id.ok).performClick();
        // An empty template is refused with a toast and the dialog stays open.
        assertEquals("Please enter message...", ShadowToast.getTextOfLatestToast());
        ((TextView) add.findViewById(R.id.etTextMultiLine)).setText("On my way");
        add.findViewById(R.id.ok).performClick();
        assertEquals(View.GONE, chat.noMsgText.getVisibility());

        DChatActivity.MessageAdapter.MessageViewHolder row = row(chat.messageList, 0);
        row.getEditButton().performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((TextView) edit.findViewById(R.id.etTextMultiLine)).setText("Running late");
        edit.findViewById(R.id.ok).performClick();
        // The holder is fetched again because the edit rebinds the row.
        row = row(chat.messageList, 0);
        assertEquals("Running late", row.getDetailText().getText().toString());
        // Tapping the row copies its text into the message field.
        row.getDataLayout().performClick();
        assertEquals("Running late", chat.messageInput.getText().toString());
        row.getShareButton().performClick();
        assertEquals("Running late", nextIntent().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));

        row.getDeleteButton().performClick();
        // A fresh chat screen shows no templates, so the delete was saved and not only removed
        // from the list on screen.
        assertEquals(0, start(DChatActivity.class).messageList.getAdapter().getItemCount());
    }

    @Test
    public void aPickedContactFillsTheNumberWithoutPlus91AndSpaces() {
        Uri contact = Uri.parse("content://com.android.contacts/data/7");
        // One row with a formatted number under Phone.NUMBER, returned by the content resolver for
        // the picked contact URI.
        RoboCursor cursor = new RoboCursor();
        cursor.setColumnNames(java.util.Arrays.asList(android.provider.ContactsContract.CommonDataKinds.Phone.NUMBER));
        cursor.setResults(new Object[][]{{"+91 98765 43210"}});
        shadowOf(app().getContentResolver()).setCursor(contact, cursor);

        DChatActivity chat = start(DChatActivity.class);
        chat.contactButton.performClick();
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(contact));
        // The "+91" prefix and the spaces are stripped, leaving the ten digits.
        assertEquals("9876543210", chat.numberInput.getText().toString());
    }

    @Test
    public void signUpGoesFromNameThroughTheCodeToTheHub() {
        NameActivity name = start(NameActivity.class);
        name.findViewById(R.id.okBtn).performClick();
        assertEquals("Please Enter Your Name...", ShadowToast.getTextOfLatestToast());
        name.nameInput.setText("Ann");
        name.findViewById(R.id.okBtn).performClick();
        Intent toPhone = nextIntent();
        assertEquals(PhoneActivity.class.getName(), toPhone.getComponent().getClassName());

        PhoneActivity phone = Robolectric.buildActivity(PhoneActivity.class, toPhone).setup().get();
        assertEquals("Welcome Ann", phone.nameText.getText().toString());
        phone.phoneInput.setText("12345");
        phone.findViewById(R.id.okBtn).performClick();
        // Five digits are rejected, while "+12345678" is accepted and passed on as "num".
        assertEquals("Phone number invalide..", ShadowToast.getTextOfLatestToast());
        phone.phoneInput.setText("+12345678");
        phone.findViewById(R.id.okBtn).performClick();
        Intent toOtp = nextIntent();
        assertEquals("+12345678", toOtp.getStringExtra("num"));
        // Idling lets the phone screen start NotificationService after it has started the code
        // screen.
        idle();
        assertEquals(NotificationService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());

        OTPActivity otp = Robolectric.buildActivity(OTPActivity.class, toOtp).setup().get();
        otp.findViewById(R.id.okBtn).performClick();
        assertEquals("Please Enter The OTP...", ShadowToast.getTextOfLatestToast());
        // Creating the service fills OTPActivity's static otpInput with a six-digit code.
        Robolectric.buildService(NotificationService.class).create();
        assertTrue(OTPActivity.otpInput.getText().toString().matches("\\d{6}"));
        otp.findViewById(R.id.okBtn).performClick();
        assertEquals(StartActivity.class.getName(), nextScreen());
        // Finishing sign-up opens the hub and stores FIRSTRUN as false.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app()).getBoolean("FIRSTRUN", true));
    }

    @Test
    public void moreAppsListsTheStoredAppsAndOpensTheirPages() {
        // With no stored apps, the empty text shows.
        assertEquals(View.VISIBLE, start(MoreAppsActivity.class).noAppsText.getVisibility());

        // The list is read from the "ads_details" JSON in "MyAdsPrefs".
        app().getSharedPreferences("MyAdsPrefs", Context.MODE_PRIVATE).edit()
                .putString("ads_details", "[{\"app_name\": \"Notes\", \"app_package\": \"org.notes\"}]").commit();
        MoreAppsActivity more = start(MoreAppsActivity.class);
        MoreAppsActivity.AppAdapter.AppViewHolder row = row(more.appsRecycler, 0);
        assertEquals("Notes", row.appName.getText().toString());
        row.appLogo.performClick();
        // Tapping the logo opens the store page for that app's package.
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=org.notes"), nextIntent().getData());
    }
}
