/*
 * Previews one status image and lets the user save it into /MessagePlusStatus/Images/, share the
 * saved copy, or delete it. The caller supplies path, name, uri and fromSaved extras. onCreate
 * wires every button first and reads the extras afterwards; this works because the click handlers
 * read the fields only when tapped. updateButtons decides which of download, share and delete are
 * visible, based on whether a file named fileName exists in that folder and on fromSaved. It runs
 * at start-up and after each download, and the delete handler finishes the activity after
 * reporting its result.
 */
package com.cyvolor.directchatwatool;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import app.statussaver.MediaFiles;
import com.cyvolor.directchatwatool.View.RoundImageView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;

public class StatusPreviewImage10Activity extends AppCompatActivity {

    /**
     * filePath is the source file used for the copy before Android 11. fileUri is the content URI
     * string that feeds the preview and, on Android 11 and later, the copy. Both are overwritten
     * from the launching intent and become null if the extra is absent.
     */
    public String filePath = "",fileUri;
    public static final int emptyIndex = 0;
    /**
     * The copy is saved under this name and looked up by it in the app folder; updateButtons,
     * share and delete all key on it.
     */
    public String fileName = "";
    /**
     * This is set from the fromSaved extra, and only when it is true can the delete button appear.
     */
    public boolean fromSaved = false;

    /**
     * This holds the time in ms of the last accepted share tap. Because it starts at 0, the first
     * tap always passes the throttle.
     */
    public long lastShareTime = 0;
    public ImageView backButton,downloadButton,deleteButton,shareButton;
    public RoundImageView previewImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // The status bar gets the same white background with dark icons as the gallery screen,
            // and errors are ignored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                getWindow().setStatusBarColor(getResources().getColor(R.color.white, getTheme()));
            else
                getWindow().setStatusBarColor(getResources().getColor(R.color.white));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } catch (Exception e) { }

        setContentView(R.layout.activity_preview_image);

        backButton = findViewById(R.id.imageViewBack);
        previewImage = findViewById(R.id.previewImage);
        downloadButton = findViewById(R.id.imgDownloadItem);
        deleteButton = findViewById(R.id.imgDeleteItem);
        shareButton = findViewById(R.id.imgShareItem);

        ImageView iconCreative = findViewById(R.id.imgCreativeIcon);
        // The icon is hidden when the feature is disabled, the big preview URL is null or empty,
        // or there is no network. Otherwise game_icon6 is loaded and the URL is handed to
        // openCustomTab on tap.
        if (MesgApplication.instance.isFeatureDisabled() || MesgApplication.instance.getAppDetails().getPreviewimageBigUrl() == null || TextUtils.isEmpty(MesgApplication.instance.getAppDetails().getPreviewimageBigUrl()) || !MediaFiles.isNetworkConnected(this)) {
            iconCreative.setVisibility(View.GONE);
        } else {
            com.bumptech.glide.Glide.with(this).load(R.drawable.game_icon6).into(iconCreative);
            iconCreative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MesgApplication.openCustomTab(StatusPreviewImage10Activity.this, MesgApplication.instance.getAppDetails().getPreviewimageBigUrl());
                }
            });
        }

        // The second icon follows the same rule with the small preview URL. No image is loaded
        // into it here, so it shows whatever its layout provides.
        ImageView iconCreative2 = findViewById(R.id.imgCreativeIcon1);
        if (MesgApplication.instance.isFeatureDisabled() || MesgApplication.instance.getAppDetails().getPreviewimageSmallUrl() == null || TextUtils.isEmpty(MesgApplication.instance.getAppDetails().getPreviewimageSmallUrl()) || !MediaFiles.isNetworkConnected(this)) {
            iconCreative2.setVisibility(View.GONE);
        } else {
            iconCreative2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MesgApplication.openCustomTab(StatusPreviewImage10Activity.this, MesgApplication.instance.getAppDetails().getPreviewimageSmallUrl());
                }
            });
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On Android 11 (R) and later the copy is made from the content URI under
                // fileName. Earlier releases copy straight from filePath and have the result
                // scanned. The success toast is reached only if the copy call does not throw.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    try {
                        MediaFiles.saveUriToFile(StatusPreviewImage10Activity.this, Uri.parse(fileUri), "/MessagePlusStatus/Images/",fileName);
                        Toast.makeText(StatusPreviewImage10Activity.this, "Download success!", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) { }
                } else {
                    try {
                        MediaFiles.copyAndScanFile(StatusPreviewImage10Activity.this, "/MessagePlusStatus/Images/",filePath);
                        Toast.makeText(StatusPreviewImage10Activity.this, "Download success!", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {}
                }
                // This runs whether or not the copy worked, so the buttons match what is now in
                // the app folder. After a good download, download hides and share appears.
                updateButtons();
            }
        });

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirmation dialog is built from delete_dialog. The MATCH_PARENT width set
                // first is replaced by the later setLayout: on a display 1080 pixels wide,
                // (int)(1080 × 0.82) = 885 pixels. Resources.getSystem() supplies the whole
                // display's metrics, not this window's.
                final Dialog dialog = new Dialog(StatusPreviewImage10Activity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.delete_dialog);
                dialog.setCancelable(true);
                Window window = dialog.getWindow();
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                // Transparent, undimmed, centred dialog at 82% of the screen width
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                WindowManager.LayoutParams wlp = window.getAttributes();
                wlp.gravity = Gravity.CENTER;
                wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                window.setAttributes(wlp);
                window.setLayout((int)(Resources.getSystem().getDisplayMetrics().widthPixels*.82), WindowManager.LayoutParams.WRAP_CONTENT);
                TextView cancelButton = dialog.findViewById(R.id.cancel_btn);
                // This local deleteButton is the dialog's confirm text, and it shadows the
                // activity's delete icon field.
                TextView deleteButton = dialog.findViewById(R.id.delete_btn);

                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is dismissed before anything else so it does not outlive the
                        // activity that finish() closes below.
                        dialog.dismiss();

                        // This local filePath shadows the field. It is the saved copy inside
                        // /MessagePlusStatus/Images/, found by fileName, not the source status
                        // file.
                        String filePath = MediaFiles.findFilePath(StatusPreviewImage10Activity.this, fileName, "/MessagePlusStatus/Images/");
                        File file = new File(filePath);
                        if (file.exists()) {
                            if(file.delete()) {
                                // After a successful delete, the media scanner is told about the
                                // path so the media index drops the removed file. A failed delete
                                // and a missing file both show the same message.
                                StatusPreviewImage10Activity.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                                Toast.makeText(StatusPreviewImage10Activity.this, "Delete success!", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(StatusPreviewImage10Activity.this, "File not exist", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(StatusPreviewImage10Activity.this, "File not exist", Toast.LENGTH_SHORT).show();
                        }

                        // The preview closes after each of the outcomes above.
                        StatusPreviewImage10Activity.this.finish();
                    }
                });

                dialog.show();
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Ignore repeated taps in quick succession
                long currentClickTime = System.currentTimeMillis();
                // A tap less than 2300 ms after the last accepted one is dropped, and dropped taps
                // leave lastShareTime unchanged. For example, with a tap accepted at 10000, a tap
                // at 11500 gives 1500, which is below 2300, so it is ignored; a tap at 12300 gives
                // exactly 2300 and is accepted.
                if (currentClickTime - lastShareTime < 2300) {
                    return;
                }
                lastShareTime = currentClickTime;

                try {
                    // The saved copy is shared, not the original. When no path comes back, nothing
                    // is sent.
                    String filePath = MediaFiles.findFilePath(StatusPreviewImage10Activity.this, fileName, "/MessagePlusStatus/Images/");
                    if (!TextUtils.isEmpty(filePath)) {
                        File mediaFile = new File(filePath);
                        // getUriForFile builds a content URI under the authority packageName +
                        // ".provider", which has to match a FileProvider declared for the app;
                        // otherwise it throws and the catch below swallows it. The read-grant flag
                        // lets the chosen app open that URI.
                        Uri mediaUri = FileProvider.getUriForFile(StatusPreviewImage10Activity.this, StatusPreviewImage10Activity.this.getPackageName() + ".provider", mediaFile);
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("image/*");
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.putExtra(Intent.EXTRA_STREAM, mediaUri);
                        startActivity(Intent.createChooser(intent, "Share via"));
                    }
                } catch (Exception e) {
                }
            }
        });

        // The extras are read after the listeners are set. The handlers use the fields only when
        // tapped, so they see these values. Missing extras leave the strings null and fromSaved
        // false.
        if(getIntent()!=null) {
            filePath = getIntent().getStringExtra("path");
            fileName = getIntent().getStringExtra("name");
            fileUri = getIntent().getStringExtra("uri");
            fromSaved = getIntent().getBooleanExtra("fromSaved", false);
        }

        // The preview loads from the content URI, not from filePath.
        com.bumptech.glide.Glide.with(this).load(Uri.parse(fileUri)).into(previewImage);

        // This call has to follow the extras above because it keys on fileName and fromSaved.
        updateButtons();
    }

    @Override
    public void onResume() {
        super.onResume();

        // A screen_view with this screen's name is logged on every resume, and errors are ignored.
        try {
            Bundle params = new Bundle();
            params.putString("screen_name","Preview Image Status Activity");
            params.putString("screen_class", getClass().getSimpleName());
            FirebaseAnalytics.getInstance(this).logEvent("screen_view", params);
        } catch (Exception e) { }
    }

    /**
     * When the copy is present and fromSaved is true, share and delete are shown. When the copy is
     * present and fromSaved is false, only share is shown. When there is no copy, only download is
     * shown. Download is hidden whenever the copy exists, so this screen cannot save the same name
     * twice.
     */
    public final void updateButtons() {
        boolean check = MediaFiles.fileExistsInAppDir(
                this, fileName, "/MessagePlusStatus/Images/");

        if (check) {
            downloadButton.setVisibility(View.GONE);
            if (fromSaved) {
                deleteButton.setVisibility(View.VISIBLE);
                shareButton.setVisibility(View.VISIBLE);
            } else {
                deleteButton.setVisibility(View.GONE);
                shareButton.setVisibility(View.VISIBLE);
            }
        } else {
            downloadButton.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.GONE);
            shareButton.setVisibility(View.GONE);
        }
    }
}
