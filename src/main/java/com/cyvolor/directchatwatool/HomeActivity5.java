/*
 * Serves as the home screen hub. It fills two horizontal lists, one of captions and one of bundled
 * chat wallpapers, wires the tool tiles and promo icons, and sends most navigation through
 * AdHelper.showAd with a small callback object. Actions that need storage first check the runtime
 * permissions for the running API level; if one is missing they request it under a per-feature
 * code (333 status saver, 334 video splitter, 456 wallpaper), and onRequestPermissionsResult
 * resumes the same action. On API 30 and up the status saver also needs a kept folder grant:
 * requestStorageAccess opens the system folder picker with code 322, and onActivityResult stores
 * the granted tree URI before opening StatusSaverActivity9.
 */
package com.cyvolor.directchatwatool;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.storage.StorageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cyvolor.directchatwatool.enums.Captions;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.adapters.CaptionAdapter;
import app.adapters.WallpaperAdapter;
import ads.AdHelper;
import callbacks.InterstitialCallback;
import app.listeners.WallpaperClickListener;
import app.statussaver.AdResultCallback;
import app.statussaver.ClickDispatcher;
import app.statussaver.DirectChatCallback;
import app.statussaver.HomeNavigationCallback;
import app.statussaver.MediaFiles;
import app.statussaver.MenuNavigationCallback;
import app.statussaver.NativeBannerLoader;
import app.statussaver.ShakePrefs;
import app.statussaver.WallpaperNavigationCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomeActivity5 extends AppCompatActivity {
    /**
     * Drawable ids handed to WallpaperAdapter in this order, so an adapter position doubles as an
     * index here; applySelectedWallpaper saves wallpaperIds[selectedIndex].
     */
    public int[] wallpaperIds = {
            R.drawable.chat_wallpaper_1,
            R.drawable.chat_wallpaper_2,
            R.drawable.chat_wallpaper_3,
            R.drawable.chat_wallpaper_4,
    };

    public WallpaperAdapter wallpaperAdapter;
    public RecyclerView wallpaperList;
    public TextView captionTextView;
    public RelativeLayout menuView;
    public RecyclerView captionList;
    public TextView viewChat;


    /**
     * Adapter position of the last tapped wallpaper. It is set before the permission check so that
     * a call resumed from the 456 permission result still knows which item was meant.
     */
    public int selectedIndex;
    /**
     * Action chosen by the last wallpaper tap: the item tap sets 1 and the download tap sets 0;
     * applySelectedWallpaper branches on 1, 2 and anything else.
     */
    public int selectionType;

    // Returns the encoded tree path when the status folder of the chosen app exists, else an empty string.
    public static String findStatusFolder(boolean whatsApp) {
        if (whatsApp) {
            File file = new File(String.valueOf(Environment.getExternalStorageDirectory()) + File.separator + "Android/media/com.whatsapp/WhatsApp" + File.separator + "Media" + File.separator + ".Statuses");
            // Both branches return the same relative tree path. The boolean only selects which
            // package's .Statuses directory must exist, so false probes the Business folder under
            // com.whatsapp.w4b instead of the standard one.
            return file.isDirectory() ? "Android%2Fmedia" : "";
        }
        File file2 = new File(String.valueOf(Environment.getExternalStorageDirectory()) + File.separator + "Android/media/com.whatsapp.w4b/WhatsApp Business" + File.separator + "Media" + File.separator + ".Statuses");
        return file2.isDirectory() ? "Android%2Fmedia" : "";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 322 is the code requestStorageAccess uses for the folder picker; other codes, cancelled
        // picks and empty results fall through untouched.
        if (requestCode == 322 && resultCode == RESULT_OK && data != null) {
            try {
                if (data.getData() != null) {
                    ContentResolver contentResolver = getContentResolver();
                    String dataString = data.getData().toString();
                    // Only a tree ending in the encoded media folder is accepted, i.e. the folder
                    // the picker was opened on; if the user picks any other folder, nothing is
                    // stored and nothing opens.
                    if (dataString.endsWith("Android%2Fmedia")) {
                        // Taking a persistable grant keeps read and write access to the tree after
                        // the app restarts, so the stored URI stays usable later.
                        contentResolver.takePersistableUriPermission(data.getData(), Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        String uriString = data.getData().toString();
                        // The shared preferences handle in ShakePrefs is created lazily here if no
                        // other screen has set it yet.
                        if (ShakePrefs.prefs == null) {
                            ShakePrefs.prefs = getSharedPreferences("GgB_Pref", 4);
                        }
                        SharedPreferences.Editor editor = ShakePrefs.prefs.edit();
                        editor.putString("saverKeyUri", uriString);
                        editor.apply();
                        // The tag is "wa" whenever the standard app is installed, whether or not
                        // Business is too, and "wb" only when Business alone is present; with
                        // neither installed the grant is stored but no screen opens.
                        if (MediaFiles.isWhatsAppInstalled(HomeActivity5.this) && MediaFiles.isW4bInstalled(HomeActivity5.this)) {
                            ShakePrefs.appTag = "wa";
                            startActivity(new Intent(this, StatusSaverActivity9.class));
                        } else if (MediaFiles.isWhatsAppInstalled(HomeActivity5.this)) {
                            ShakePrefs.appTag = "wa";
                            startActivity(new Intent(this, StatusSaverActivity9.class));
                        } else if (MediaFiles.isW4bInstalled(HomeActivity5.this)) {
                            ShakePrefs.appTag = "wb";
                            startActivity(new Intent(this, StatusSaverActivity9.class));
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving from the first screen of the flow closes the whole task: finishAffinity runs
        // when the configured screen number is missing, empty or "0". Any other value only
        // finishes this activity, which returns to whatever screen lies below it in the stack.
        MesgApplication mesgApplication = MesgApplication.instance;
        if (mesgApplication.getAppDetails() == null || mesgApplication.getAppDetails().getAppscreennumber() == null || TextUtils.isEmpty(mesgApplication.getAppDetails().getAppscreennumber())) {
            finishAffinity();
        } else if (mesgApplication.getAppDetails().getAppscreennumber().equalsIgnoreCase("0")) {
            finishAffinity();
        } else finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paints the status bar white with dark icons; the two-argument getColor is used from API
        // 23 on. Any failure is only logged, and the layout still loads.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.white, getTheme()));
            } else
                getWindow().setStatusBarColor(getResources().getColor(R.color.white));
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.activity_home);


        viewChat = findViewById(R.id.view_chat);
        wallpaperList = findViewById(R.id.rv_chat_wall);
        menuView = findViewById(R.id.imageViewMenu);


        findViewById(R.id.layNoTitle1);

        captionList = findViewById(R.id.rv_caption);

        captionTextView = findViewById(R.id.view_caption);
        LinearLayout linearLayout = findViewById(R.id.layNoTitle);


        // Every Captions constant becomes one item, mapped to its caption text and shown in enum
        // order in a horizontal strip.
        List<Captions> captions = new ArrayList<>(Arrays.asList(Captions.values()));
        CaptionAdapter captionAdapter = new CaptionAdapter(this, captions.stream().map(caption -> caption.caption).toArray(String[]::new));
        captionList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        captionList.setAdapter(captionAdapter);

        // Both callbacks store the position and action first, then continue only if permission is
        // already held; otherwise hasStoragePermission has started a 456 request whose result
        // calls applySelectedWallpaper.
        wallpaperAdapter = new WallpaperAdapter(this, wallpaperIds, new WallpaperClickListener() {
            @Override
            public void onItemClick(int position) {
                selectionType = 1;
                selectedIndex = position;
                if (hasStoragePermission())
                    applySelectedWallpaper();
            }

            @Override
            public void onDownloadClick(int position) {
                selectionType = 0;
                selectedIndex = position;
                if (hasStoragePermission())
                    applySelectedWallpaper();
            }

        }, 1);
        wallpaperList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        wallpaperList.setAdapter(wallpaperAdapter);


        menuView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent settingIntent = new Intent(HomeActivity5.this, SettingMenuActivity25.class);
                startActivity(settingIntent);
            }
        });


        // The caption view and the chat view get click handlers from dispatcher classes that take
        // this activity and a selector value; what each click does lives in those classes.
        captionTextView.setOnClickListener(new app.statussaver.WallpaperClickListener(this, 0));
        viewChat.setOnClickListener(new ClickDispatcher(this, 0));


        ImageView imgCreativeIcon = findViewById(R.id.imgCreativeIcon);
        // The large promo icon shows only when the feature is enabled, a home-big URL is set and
        // the device is online; otherwise it is hidden. When shown, Glide loads a bundled drawable
        // into it and a tap opens the URL in a custom tab.
        if (MesgApplication.instance.isFeatureDisabled() || MesgApplication.instance.getAppDetails().getHomeBigUrl() == null || TextUtils.isEmpty(MesgApplication.instance.getAppDetails().getHomeBigUrl()) || !MediaFiles.isNetworkConnected(this)) {
            imgCreativeIcon.setVisibility(View.GONE);
        } else {
            Glide.get(this).getRequestManagerRetriever().get(this).load(R.drawable.game_icon3).into(imgCreativeIcon);
            imgCreativeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MesgApplication.openCustomTab(HomeActivity5.this, MesgApplication.instance.getAppDetails().getHomeBigUrl());
                }
            });
        }

        ImageView imgCreativeIcon1 = findViewById(R.id.imgCreativeIcon1);
        // Same rule for the small promo icon, using the home-small URL; here the icon keeps the
        // image from the layout and only gains the click handler.
        if (MesgApplication.instance.isFeatureDisabled() || MesgApplication.instance.getAppDetails().getHomeSmallUrl() == null || TextUtils.isEmpty(MesgApplication.instance.getAppDetails().getHomeSmallUrl()) || !MediaFiles.isNetworkConnected(this)) {
            imgCreativeIcon1.setVisibility(View.GONE);
        } else {
            imgCreativeIcon1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MesgApplication.openCustomTab(HomeActivity5.this, MesgApplication.instance.getAppDetails().getHomeSmallUrl());
                }
            });
        }

        // Fills the native banner area, with the relative layout and the small frame as its two
        // containers.
        NativeBannerLoader.loadNativeBanner(this, (RelativeLayout) findViewById(R.id.relviewFasBanner), (FrameLayout) findViewById(R.id.frameviewFasSmall));
        RelativeLayout relativeChatWa = findViewById(R.id.relativeChatTool);
        RelativeLayout relativeTxtTool = findViewById(R.id.relativeTextTool);
        // The chat and text tool tiles go through AdHelper.showAd, each with its own callback
        // class and selector 2; the screen that follows is decided by that callback.
        relativeChatWa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdHelper.getInstance().showAd(HomeActivity5.this, new DirectChatCallback(HomeActivity5.this, 2));
            }
        });


        relativeTxtTool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdHelper.getInstance().showAd(HomeActivity5.this, new InterstitialCallback(HomeActivity5.this, 2));
            }
        });

        RelativeLayout relativeVideoSplitter = findViewById(R.id.rlVsplitter);
        RelativeLayout relativeStatusSaver = findViewById(R.id.rlSsaver);

        // Permission gate for the video splitter: API 33 and up needs both media image and video
        // reads, API 23 to 32 needs external read and write, and older devices hold them from
        // install. If any is missing it requests them under 334 and stops; the 334 result
        // continues.
        relativeVideoSplitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeActivity5 activity = HomeActivity5.this;
                String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                boolean granted = true;
                if (Build.VERSION.SDK_INT >= 23) {
                    if (Build.VERSION.SDK_INT >= 33) {
                        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED
                                || ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(activity,
                                    new String[]{Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES}, 334);
                            granted = false;
                        }
                    } else if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(activity, permissions, 334);
                        granted = false;
                    }
                }
                if (granted) {
                    AdHelper.getInstance().showAd(HomeActivity5.this, new AdResultCallback(HomeActivity5.this, 2));
                }
            }
        });

        // Same gate for the status saver under code 333; once granted, here or in the permission
        // result, it continues in openStatusSaver.
        relativeStatusSaver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeActivity5 activity = HomeActivity5.this;
                String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                boolean granted = true;
                if (Build.VERSION.SDK_INT >= 23) {
                    if (Build.VERSION.SDK_INT >= 33) {
                        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED
                                || ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(activity,
                                    new String[]{Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES}, 333);
                            granted = false;
                        }
                    } else if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(activity, permissions, 333);
                        granted = false;
                    }
                }
                if (granted) {
                    openStatusSaver();
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A result counts as denied if it is empty or either of the first two entries is not 0
        // (PERMISSION_GRANTED). The settings dialog then appears only when the system would no
        // longer show a rationale for one of the two permissions; otherwise the denial is left
        // alone.
        if (requestCode == 333) {
            try {
                if (grantResults == null || grantResults.length <= 0 || grantResults[0] != 0 || grantResults[1] != 0) {
                    if (Build.VERSION.SDK_INT >= 23 && Build.VERSION.SDK_INT < 33) {
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE) || !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            showPermissionSettingsDialog();
                        }
                    } else if (Build.VERSION.SDK_INT >= 33) {
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_MEDIA_VIDEO) || !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_MEDIA_IMAGES)) {
                            showPermissionSettingsDialog();
                        }
                    }
                } else {
                    openStatusSaver();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Video splitter result: same denial test, but a grant shows the ad with
        // MenuNavigationCallback selector 0 instead of opening the status saver.
        if (requestCode == 334) {
            try {
                if (grantResults == null || grantResults.length <= 0 || grantResults[0] != 0 || grantResults[1] != 0) {
                    if (Build.VERSION.SDK_INT >= 23 && Build.VERSION.SDK_INT < 33) {
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE) || !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            showStorageSettingDialog();
                        }
                    } else if (Build.VERSION.SDK_INT >= 33) {
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_MEDIA_VIDEO) || !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_MEDIA_IMAGES)) {
                            showStorageSettingDialog();
                        }
                    }
                } else {
                    AdHelper.getInstance().showAd(HomeActivity5.this, new MenuNavigationCallback(this, 0));
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        // Wallpaper result. On API 23 to 32 both read and write entries must be granted. On 33 and
        // up only one permission was requested, so only entry 0 is checked. A grant resumes the
        // stored wallpaper action.
        if (requestCode == 456) {
            try {
                if (Build.VERSION.SDK_INT >= 23 && Build.VERSION.SDK_INT < 33) {
                    if (grantResults.length > 0 && grantResults[0] == 0 && grantResults[1] == 0) {
                        applySelectedWallpaper();
                    } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE) || !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        showStorageSettingDialog();
                    }
                } else if (Build.VERSION.SDK_INT >= 33) {
                    if (grantResults.length > 0 && grantResults[0] == 0) {
                        applySelectedWallpaper();
                    } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_MEDIA_IMAGES)) {
                        showStorageSettingDialog();
                    }
                }
            } catch (Exception e22) {
                e22.printStackTrace();
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        try {
            // Logs a screen_view analytics event with a fixed screen name and the class name on
            // every resume, not just the first; any failure is ignored.
            Bundle bundle = new Bundle();
            bundle.putString("screen_name", "Home Tools Activity");
            bundle.putString("screen_class", getClass().getSimpleName());
            FirebaseAnalytics.getInstance(this).logEvent("screen_view", bundle);
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns true only when the wallpaper permissions are already held, or always below API 23.
     * On false it has already requested them under 456, so the caller must stop and let
     * onRequestPermissionsResult resume the action.
     */
    public boolean hasStoragePermission() {
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        if (Build.VERSION.SDK_INT >= 33) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, 456);
            return false;
        }
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(this, permissions, 456);
        return false;
    }

    public final void applySelectedWallpaper() {
        // Selection 1 (item tap) and 2 open screens through an ad callback; any other value,
        // including 0 from the download tap, saves the selected drawable directly.
        if (selectionType == 1) {
            AdHelper.getInstance().showAd(HomeActivity5.this, new WallpaperNavigationCallback(this, 2));
        } else if (selectionType == 2) {
            AdHelper.getInstance().showAd(HomeActivity5.this, new MenuNavigationCallback(this, 3));
        } else {
            MediaFiles.saveResourceWallpaper(this, wallpaperIds[selectedIndex]);
            // The no-argument Handler runs on the main thread here, so half a second after the
            // save the wallpaper list redraws its items on the UI thread; the null check covers a
            // missing adapter.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (wallpaperAdapter != null)
                        wallpaperAdapter.notifyDataSetChanged();
                }
            }, 500);
        }
    }


    public void openStatusSaver() {
        // Picks the app tag and then a route. On API 30 and up an empty saved folder URI means the
        // picker must run first, and that return trip ends in onActivityResult. With a saved URI,
        // or below API 30, an ad callback takes over, each branch with its own class and selector.
        // When both apps are installed the standard one ("wa") wins.
        if (MediaFiles.isWhatsAppInstalled(this) && MediaFiles.isW4bInstalled(HomeActivity5.this)) {
            ShakePrefs.appTag = "wa";
            if (Build.VERSION.SDK_INT >= 30) {
                if (TextUtils.isEmpty(ShakePrefs.getSaverKeyUri(this))) {
                    requestStorageAccess(true);
                } else
                    AdHelper.getInstance().showAd(HomeActivity5.this, new HomeNavigationCallback(this, 0));
            } else {
                AdHelper.getInstance().showAd(HomeActivity5.this, new WallpaperNavigationCallback(this, 0));
            }
        } else if (MediaFiles.isWhatsAppInstalled(this)) {
            ShakePrefs.appTag = "wa";
            if (Build.VERSION.SDK_INT >= 30) {
                if (TextUtils.isEmpty(ShakePrefs.getSaverKeyUri(this))) {
                    requestStorageAccess(true);
                } else
                    AdHelper.getInstance().showAd(HomeActivity5.this, new MenuNavigationCallback(this, 1));
            } else {
                AdHelper.getInstance().showAd(HomeActivity5.this, new HomeNavigationCallback(this, 1));
            }
        } else if (MediaFiles.isW4bInstalled(this)) {
            ShakePrefs.appTag = "wb";
            if (Build.VERSION.SDK_INT >= 30) {
                if (TextUtils.isEmpty(ShakePrefs.getSaverKeyUri(this))) {
                    requestStorageAccess(false);
                } else
                    AdHelper.getInstance().showAd(HomeActivity5.this, new WallpaperNavigationCallback(this, 1));
            } else {
                AdHelper.getInstance().showAd(HomeActivity5.this, new MenuNavigationCallback(this, 2));
            }
        } else {
            // Reached only when neither app is installed.
            Toast.makeText(this, "Please install Wahtzap to show status...", Toast.LENGTH_SHORT).show();
        }
    }

    public final void showStorageSettingDialog() {
        Dialog dialog = new Dialog(this);
        // The dialog has no title bar and a transparent background, so only the custom layout's
        // own shape shows. "Yes" opens this app's details page in system settings, where
        // permissions can be granted by hand, and "No" just dismisses.
        dialog.requestWindowFeature(1);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_storage_setting);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        ((TextView) dialog.findViewById(R.id.noSetting)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ((TextView) dialog.findViewById(R.id.yesSetting)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", getPackageName(), (String) null));
                startActivity(intent);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public final void showPermissionSettingsDialog() {
        Dialog dialog = new Dialog(this);
        // Same layout and behaviour as showStorageSettingDialog; it is used for the status saver
        // denial path.
        dialog.requestWindowFeature(1);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_storage_setting);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        ((TextView) dialog.findViewById(R.id.noSetting)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ((TextView) dialog.findViewById(R.id.yesSetting)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", getPackageName(), (String) null));
                startActivity(intent);
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    // Opens the system folder picker pointed at the status media folder so access can be granted.
    public final void requestStorageAccess(boolean isWhatsApp) {
        String findStatusFolder = findStatusFolder(isWhatsApp);
        // If the chosen app's status folder is missing but both apps are installed, the other
        // app's folder is tried. Because findStatusFolder returns the same path either way, this
        // only changes which directory has to exist.
        if (TextUtils.isEmpty(findStatusFolder) && MediaFiles.isWhatsAppInstalled(this) && MediaFiles.isW4bInstalled(this)) {
            findStatusFolder = findStatusFolder(false);
        }
        if (!TextUtils.isEmpty(findStatusFolder)) {
            Intent intent = null;
            // Below API 29 no picker intent is built, so nothing opens and no message is shown.
            if (Build.VERSION.SDK_INT >= 29) {
                intent = statusFolderPicker(this, findStatusFolder);
            }
            if (intent != null) {
                startActivityForResult(intent, 322);
                return;
            }
            return;
        }
        Toast.makeText(this, "No Wahtzap status to read!", Toast.LENGTH_SHORT).show();
    }

    /**
     * The folder picker (API 29 and up) opened on the given encoded folder of primary storage, with
     * the grants a kept grant needs. StorageAccess opens it for the other version's hub.
     */
    public static Intent statusFolderPicker(Context context, String findStatusFolder) {
        StorageManager storageManager = (StorageManager) context.getSystemService("storage");
        Intent intent = storageManager.getPrimaryStorageVolume().createOpenDocumentTreeIntent();
        Uri parse = Uri.parse(((Uri) intent.getParcelableExtra("android.provider.extra.INITIAL_URI")).toString().replace("/root/", "/document/") + "%3A" + findStatusFolder);
        intent.putExtra("android.provider.extra.INITIAL_URI", parse);
        intent.addFlags(2);
        intent.addFlags(1);
        intent.addFlags(128);
        intent.addFlags(64);
        return intent;
    }
}
