/*
 * Plays one video, named by the "path" extra, in a VideoView and lets the user pause, replay and
 * share it. Playback is requested as soon as the screen is created. A tap on the video area
 * toggles play and pause, reaching the end rewinds and pauses, and leaving the screen pauses it;
 * each of these pauses shows the play icon. The share button sends the file through a chooser as a
 * FileProvider content URI, and each resume logs an analytics screen view.
 */
package com.cyvolor.directchatwatool;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.statussaver.MediaFiles;

import java.io.File;

public class SplitPreviewVideoActivity16 extends AppCompatActivity {

    public ImageView shareButton;
    public RelativeLayout videoLayout;
    public VideoView videoView;
    public ImageView playIcon;
    /**
     * Empty until onCreate reads the "path" extra; the share button does nothing while it is null
     * or empty.
     */
    public String videoPath = "";
    /**
     * Starting at 0 lets the first share tap through; later taps within 2.3 s of the last accepted
     * one are dropped.
     */
    public long lastShareClickTime = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // API 23 and up use the themed getColor, and the light flag gives dark status-bar icons on
        // the white bar.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.white, getTheme()));
            } else {
                getWindow().setStatusBarColor(getResources().getColor(R.color.white));
            }
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } catch (Exception ignored) {

        }

        setContentView(R.layout.activity_preview_split);


        ImageView backPress = findViewById(R.id.imageViewBack);

        backPress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        shareButton = findViewById(R.id.imgShareItem);
        videoLayout = findViewById(R.id.vv_layout);
        videoView = findViewById(R.id.video_view);
        playIcon = findViewById(R.id.playIcon);


        ImageView imgCreativeIcon = findViewById(R.id.imgCreativeIcon);

        // The promo icon is loaded and set to open its URL in a custom tab only when the feature
        // is enabled, a non-empty URL exists and a network is connected; otherwise it is hidden.
        if (!MesgApplication.instance.isFeatureDisabled()){
            if (MesgApplication.instance.getAppDetails().getPreviewvideoUrl() != null && !TextUtils.isEmpty(MesgApplication.instance.getAppDetails().getPreviewvideoUrl())){

                if (MediaFiles.isNetworkConnected(this)){
                    Glide.with(this).load(R.drawable.game_icon7).into(imgCreativeIcon);
                    imgCreativeIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            MesgApplication.openCustomTab(SplitPreviewVideoActivity16.this, MesgApplication.instance.getAppDetails().getPreviewvideoUrl());

                        }
                    });

                }else {
                    imgCreativeIcon.setVisibility(View.GONE);
                }

            }else {
                imgCreativeIcon.setVisibility(View.GONE);
            }
        }else {
            imgCreativeIcon.setVisibility(View.GONE);
        }

        // Toggle play/pause on layout click
        videoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The icon shows on pause and hides on play, and errors from the player are
                    // ignored.
                    if (videoView.isPlaying()) {
                        videoView.pause();
                        playIcon.setVisibility(View.VISIBLE);
                    } else {
                        videoView.start();
                        playIcon.setVisibility(View.GONE);
                    }
                } catch (Exception e) {

                }
            }
        });

        // Show first frame on preview
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                try {
                    // Called once the file is prepared, which can happen after start() below has
                    // already been requested; the 10 is in milliseconds.
                    videoView.seekTo(10); // Show first frame
                } catch (Exception e) {

                }
            }
        });

        videoPath = getIntent().getStringExtra("path");

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A dropped tap shares nothing and leaves the timestamp unchanged.
                if (System.currentTimeMillis() - lastShareClickTime < 2300) { // 2.3 sec
                    // Ignore multiple clicks
                    return;
                }
                lastShareClickTime = System.currentTimeMillis();

                try {

                    // A content URI from the ".provider" authority, with a read grant, lets the
                    // receiving app open the app's file. The chooser titled "Share via" lists the
                    // targets, and any failure is ignored.
                    if (!TextUtils.isEmpty(videoPath)){
                        File shareFile = new File(videoPath);

                        Uri uri = FileProvider.getUriForFile(SplitPreviewVideoActivity16.this, getPackageName() + ".provider", shareFile);

                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("video/*");
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);

                        startActivity(Intent.createChooser(shareIntent, "Share via"));
                    }



                } catch (Exception e) {

                }
            }
        });

        // Play video
        videoView.setVideoPath(videoPath);
        // Playback is requested at once, so the play icon starts hidden.
        videoView.start();

        playIcon.setVisibility(View.GONE);

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                try {
                    // Rewinding and then pausing leaves the player at the start, so the next tap
                    // on the layout plays from the beginning.
                    videoView.seekTo(0); // go to first frame
                    videoView.pause();   // auto pause
                } catch (Exception e) {

                }
                playIcon.setVisibility(View.VISIBLE);
            }
        });


    }



    /**
     * Pauses when the screen leaves the foreground and shows the play icon. onResume does not
     * restart playback, so the user taps to continue.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            if (videoView != null && videoView.isPlaying()) {
                videoView.pause();
                playIcon.setVisibility(View.VISIBLE);
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Logs a screen_view event with this screen's name and class on every resume; failures are
     * ignored.
     */
    @Override
    public void onResume() {
        super.onResume();

        try {
            Bundle bundle = new Bundle();

            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Preview Split Video Activity");

            bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, this.getClass().getSimpleName());

            FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW,
                    bundle);
        } catch (Exception e) {


        }
    }
}
