/*
 * Plays one status video and lets the user save it into /MessagePlusStatus/Videos/, share the
 * saved copy, or delete it. The extras, button rules and save, share and delete flows match the
 * image preview screen, using the video folder and a 2000 ms share throttle. Playback is requested
 * as soon as the URI is set, and a tap on the video area toggles play and pause. playIcon is shown
 * when playback stops through a tap, the end of the video or the activity pausing. Nothing
 * restarts playback on resume.
 */
package com.cyvolor.directchatwatool;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import app.statussaver.MediaFiles;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;

public class StatusPreviewVideo11Activity extends AppCompatActivity {

    /**
     * This is the tap target around the video that toggles play and pause.
     */
    public RelativeLayout videoLayout;
    /**
     * filePath feeds the copy before Android 11, and fileUri feeds both the player and the copy on
     * 11 and later. Both come from the intent and become null if the extra is absent.
     */
    public String filePath = "",fileUri;
    public static final int emptyIndex = 0;
    /**
     * The copy is saved under this name and looked up by it in the Videos folder for
     * updateButtons, share and delete.
     */
    public String fileName = "";
    /**
     * This holds the time in ms of the last accepted share tap. Because it starts at 0, the first
     * tap always passes.
     */
    public long lastShareTime = 0;
    /**
     * This is set from the fromSaved extra, and only when it is true can the delete button appear.
     */
    public boolean fromSaved = false;
    /**
     * Every handler below that starts or pauses the video also updates playIcon, keeping it
     * visible while playback is stopped.
     */
    public ImageView backButton,downloadButton,deleteButton,shareButton, playIcon;
    public VideoView videoView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // The status bar is set to white with dark icons, and any failure is ignored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                getWindow().setStatusBarColor(getResources().getColor(R.color.white, getTheme()));
            else
                getWindow().setStatusBarColor(getResources().getColor(R.color.white));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } catch (Exception e) { }

        setContentView(R.layout.activity_preview_video);

        backButton = findViewById(R.id.imageViewBack);
        downloadButton = findViewById(R.id.imgDownloadItem);
        deleteButton = findViewById(R.id.imgDeleteItem);
        shareButton = findViewById(R.id.imgShareItem);
        videoLayout = findViewById(R.id.vv_layout);
        videoView = findViewById(R.id.video_view);
        playIcon = findViewById(R.id.playIcon);

        ImageView imgCreativeIcon = findViewById(R.id.imgCreativeIcon);
        // The icon is hidden when the feature is disabled, the preview video URL is null or empty,
        // or there is no network. Otherwise game_icon8 is loaded and the URL is handed to
        // openCustomTab on tap.
        if (MesgApplication.instance.isFeatureDisabled() || MesgApplication.instance.getAppDetails().getPreviewvideoUrl() == null || TextUtils.isEmpty(MesgApplication.instance.getAppDetails().getPreviewvideoUrl()) || !MediaFiles.isNetworkConnected(this)) {
            imgCreativeIcon.setVisibility(View.GONE);
        } else {
            com.bumptech.glide.Glide.with(this).load(R.drawable.game_icon8).into(imgCreativeIcon);
            imgCreativeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MesgApplication.openCustomTab(StatusPreviewVideo11Activity.this, MesgApplication.instance.getAppDetails().getPreviewvideoUrl());
                }
            });
        }

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Once the media is prepared, the player moves to the 10 ms mark. Errors from the seek are
        // swallowed.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                try {
                    videoView.seekTo(10);
                } catch (Exception e) { }
            }
        });

        videoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The toggle branches on the player's own state rather than on playIcon, so
                    // the icon is set correctly even if the two had drifted apart.
                    if (videoView.isPlaying()) {
                        videoView.pause();
                        playIcon.setVisibility(View.VISIBLE);
                    } else {
                        videoView.start();
                        playIcon.setVisibility(View.GONE);
                    }
                } catch (Exception e) { }
            }
        });

        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On Android 11 (R) and later the copy is made from the content URI under
                // fileName, and earlier releases copy from filePath and scan the result. The toast
                // is reached only if the copy call does not throw.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    try {
                        MediaFiles.saveUriToFile(StatusPreviewVideo11Activity.this, Uri.parse(fileUri), "/MessagePlusStatus/Videos/",fileName);
                        Toast.makeText(StatusPreviewVideo11Activity.this, "Download success!", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) { }
                } else {
                    try {
                        MediaFiles.copyAndScanFile(StatusPreviewVideo11Activity.this, "/MessagePlusStatus/Videos/",filePath);
                        Toast.makeText(StatusPreviewVideo11Activity.this, "Download success!", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {}
                }
                // This runs after every attempt, so a successful save hides download and reveals
                // share.
                updateButtons();
            }
        });

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The confirmation dialog ends up at 82% of the display width, as set by the
                // second setLayout. For example, a 720-pixel-wide display gives (int)(720 × 0.82)
                // = 590 pixels.
                final Dialog dialog = new Dialog(StatusPreviewVideo11Activity.this);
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
                        // The dialog is dismissed first so it does not outlive the activity that
                        // finish() closes below.
                        dialog.dismiss();

                        // This local filePath shadows the field. It is the saved copy in
                        // /MessagePlusStatus/Videos/, found by fileName, not the source file.
                        String filePath = MediaFiles.findFilePath(StatusPreviewVideo11Activity.this, fileName, "/MessagePlusStatus/Videos/");
                        File file = new File(filePath);
                        if (file.exists()) {
                            if(file.delete()) {
                                // On success the media scanner is told about the path so the media
                                // index drops the file. A failed delete and a missing file show
                                // the same message.
                                StatusPreviewVideo11Activity.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                                Toast.makeText(StatusPreviewVideo11Activity.this, "Delete success!", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(StatusPreviewVideo11Activity.this, "File not exist", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(StatusPreviewVideo11Activity.this, "File not exist", Toast.LENGTH_SHORT).show();
                        }

                        // The preview closes after each of the outcomes above.
                        StatusPreviewVideo11Activity.this.finish();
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
                // Taps within 2000 ms of the last accepted one are dropped without moving
                // lastShareTime. For example, after a tap at 5000, a tap at 6999 gives 1999 and is
                // ignored, while a tap at 7000 gives 2000 and is shared.
                if (currentClickTime - lastShareTime < 2000) {
                    return;
                }
                lastShareTime = currentClickTime;
                try {
                    // Only the saved copy is shared. An empty path sends nothing.
                    String filePath = MediaFiles.findFilePath(StatusPreviewVideo11Activity.this, fileName, "/MessagePlusStatus/Videos/");
                    if (!TextUtils.isEmpty(filePath)) {
                        File mediaFile = new File(filePath);
                        // The authority packageName + ".provider" has to match a FileProvider
                        // declared for the app, or getUriForFile throws and the catch swallows it.
                        // The read-grant flag lets the receiving app open the URI.
                        Uri mediaUri = FileProvider.getUriForFile(StatusPreviewVideo11Activity.this, StatusPreviewVideo11Activity.this.getPackageName() + ".provider", mediaFile);
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("video/*");
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.putExtra(Intent.EXTRA_STREAM, mediaUri);
                        startActivity(Intent.createChooser(intent, "Share via"));
                    }
                } catch (Exception e) {}
            }
        });

        // The extras are read after the listeners are set, which is safe because the handlers read
        // these fields only when tapped. Missing extras leave the strings null and fromSaved
        // false.
        if(getIntent()!=null) {
            filePath = getIntent().getStringExtra("path");
            fileName = getIntent().getStringExtra("name");
            fileUri = getIntent().getStringExtra("uri");
            fromSaved = getIntent().getBooleanExtra("fromSaved", false);
        }

        // The URI is set only once the extras are in place. VideoView holds the start() request
        // until the media is prepared, and the prepared listener above then seeks to 10 ms.
        videoView.setVideoURI(Uri.parse(fileUri));

        videoView.start();
        // The icon is hidden up front because playback has already been requested.
        playIcon.setVisibility(View.GONE);

        // At the end of the video the player rewinds to 0 and pauses, so the next tap on the
        // layout plays it again from the beginning.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                try {
                    videoView.seekTo(0);
                    videoView.pause();
                } catch (Exception e) { }
                playIcon.setVisibility(View.VISIBLE);
            }
        });

        updateButtons();
    }

    @Override
    public void onPause() {
        super.onPause();

        try {
            // Playback is paused when the activity leaves the foreground, and the icon is shown.
            // onResume does not restart it, so the user taps to continue.
            if (videoView != null && videoView.isPlaying()) {
                videoView.pause();
                playIcon.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) { }
    }

    @Override
    public void onResume() {
        super.onResume();

        // A screen_view with this screen's name is logged on every resume, and errors are ignored.
        try {
            Bundle params = new Bundle();
            params.putString("screen_name","Preview Status Video Activity");
            params.putString("screen_class", getClass().getSimpleName());
            FirebaseAnalytics.getInstance(this).logEvent("screen_view", params);
        } catch (Exception e) { }
    }

    /**
     * When the copy exists and fromSaved is true, share and delete are shown. When the copy exists
     * and fromSaved is false, only share is shown. With no copy, only download is shown. This has
     * to run after fileName and fromSaved are read from the intent.
     */
    public final void updateButtons() {
        boolean check = MediaFiles.fileExistsInAppDir(
                this, fileName, "/MessagePlusStatus/Videos/");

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
