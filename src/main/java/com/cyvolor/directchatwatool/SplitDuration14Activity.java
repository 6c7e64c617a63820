/*
 * Lets the user preview a video named by the "path" intent extra and pick a segment length of 10,
 * 15 or 30 seconds. trimSeconds holds the choice and is shared by the three radio rows, which
 * accept a length only when the loaded video is longer, and by the start button. That button
 * checks the length again, accepts only .mp4 paths, and then shows an ad through AdHelper with an
 * AdResultCallback built from this activity and 6. Tapping the video area toggles play and pause,
 * and playIcon shows whenever playback is paused or has finished.
 */
package com.cyvolor.directchatwatool;

import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.statussaver.AdResultCallback;
import app.statussaver.MediaFiles;
import ads.AdHelper;

public class SplitDuration14Activity extends AppCompatActivity {

    public VideoView videoView;
    /**
     * Starts at 10 before any row is tapped, so the start check applies 10 seconds by default.
     */
    public int trimSeconds = 10;
    public ImageView imageSplitStart;
    public ImageView playIcon;
    public RelativeLayout vv_layout;
    public String videoPath;
    /**
     * Set when the activity is constructed, so a start tap within 800 ms of creation is ignored.
     */
    public long lastClickTime = System.currentTimeMillis();
    public ImageView iv10Sec, iv15Sec, iv30Sec;
    public LinearLayout itemLay10Sec, itemLay15Sec, itemLay30Sec;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            if (Build.VERSION.SDK_INT >= 23) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.white, getTheme()));
            } else {
                getWindow().setStatusBarColor(getResources().getColor(R.color.white));
            }
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } catch (Exception ignored) {
        }
        setContentView(R.layout.activity_split_selection);
        ImageView back = findViewById(R.id.imageViewBack);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });

        imageSplitStart = findViewById(R.id.imageSplitStart);
        vv_layout = findViewById(R.id.vv_layout);
        ImageView imgCreativeIcon = findViewById(R.id.imgCreativeIcon);
        // The promo icon shows only when the feature is not disabled, the URL is non-empty and the
        // network is connected; otherwise it is removed with GONE.
        if (!MesgApplication.instance.isFeatureDisabled() &&( MesgApplication.instance.getAppDetails().getSelectdurationpageUrl() != null && !TextUtils.isEmpty(MesgApplication.instance.getAppDetails().getSelectdurationpageUrl())) && MediaFiles.isNetworkConnected(this)) {
            Glide.with(this).load(R.drawable.game_icon10).into(imgCreativeIcon);
            imgCreativeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MesgApplication.openCustomTab(SplitDuration14Activity.this, MesgApplication.instance.getAppDetails().getSelectdurationpageUrl());
                }
            });
        } else {
            imgCreativeIcon.setVisibility(View.GONE);
        }
        videoView = findViewById(R.id.video_view);
        playIcon = findViewById(R.id.playIcon);
        itemLay10Sec = findViewById(R.id.lay10Sec);
        itemLay15Sec = findViewById(R.id.lay15Sec);
        itemLay30Sec = findViewById(R.id.lay30Sec);
        iv10Sec = findViewById(R.id.iv10Sec);
        iv15Sec = findViewById(R.id.iv15Sec);
        iv30Sec = findViewById(R.id.iv30Sec);
        vv_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Toggle play/pause
                    if (videoView.isPlaying()) {
                        videoView.pause();
                        playIcon.setVisibility(View.VISIBLE);
                    } else {
                        videoView.start();
                        playIcon.setVisibility(View.GONE);
                    }
                } catch (Exception ignored) {
                }
            }
        });
        imageSplitStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {// mis-clicking prevention, using threshold of 800 ms
                long clickTime = System.currentTimeMillis();
                // Example: last accepted tap at 1000 ms, a tap at 1500 ms gives 500 and is dropped
                // without moving lastClickTime; a tap at 1900 ms gives 900 and is accepted.
                if (clickTime - lastClickTime < 800) {
                    return;
                }
                lastClickTime = clickTime;
                if (videoPath == null || TextUtils.isEmpty(videoPath)) {
                    Toast.makeText(SplitDuration14Activity.this, "Video not found, please choose another!", Toast.LENGTH_SHORT).show();
                } else {
                    // Only the extension is checked, case-sensitively, so a path ending in ".MP4"
                    // gets the choose-Mp4 toast.
                    if (videoPath.endsWith(".mp4")) {
                        // Duration is truncated to whole seconds: 29,800 ms gives 29, so 30 is
                        // refused. VideoView reports -1 before it is prepared, which becomes 0 and
                        // blocks every length.
                        if (trimSeconds > (videoView.getDuration() / 1000)) {
                            Toast.makeText(SplitDuration14Activity.this, "Can not trim less than " + trimSeconds + " second video!", Toast.LENGTH_SHORT).show();
                        } else {
                            AdHelper.getInstance().showAd(SplitDuration14Activity.this, new AdResultCallback(SplitDuration14Activity.this, 6));
                        }
                    } else {
                        Toast.makeText(SplitDuration14Activity.this, "Please Choose Mp4 File!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        itemLay10Sec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // A row is chosen only when the video is strictly longer than its length:
                    // exactly 10,000 ms gives 10 and the tap does nothing, leaving trimSeconds and
                    // the radio images as they were. On selection all three images are set so
                    // exactly one shows as selected.
                    int videoDuration = videoView.getDuration() / 1000;
                    if (videoDuration > 10) {
                        trimSeconds = 10;
                        iv10Sec.setImageResource(R.drawable.radio_select);
                        iv15Sec.setImageResource(R.drawable.radio_unselect);
                        iv30Sec.setImageResource(R.drawable.radio_unselect);
                    }
                } catch (Exception ignored) {
                }
            }
        });
        if (getIntent() != null) {
            videoPath = getIntent().getStringExtra("path");

            if (videoPath != null && !TextUtils.isEmpty(videoPath)) {
                // Playback starts at once. seekTo takes milliseconds, so this moves 2 ms in, and
                // the prepared listener moves to 10 ms.
                videoView.setVideoPath(videoPath);
                videoView.start();
                videoView.seekTo(2);
                try {
                    videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            try {
                                videoView.seekTo(10);
                            } catch (Exception ignored) {
                            }
                            try {
                                ViewGroup.LayoutParams layoutParams = videoView.getLayoutParams();
                                // A landscape video (wider than tall) is stretched to full width;
                                // a portrait video keeps the layout's width.
                                if (mp.getVideoWidth() > mp.getVideoHeight()) {
                                    layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                                    videoView.setLayoutParams(layoutParams);
                                }
                            } catch (Exception ignored) {
                            }
                        }
                    });
                } catch (Exception ignored) {
                }
            }
        }
        // Hidden because playback was started above; it is also hidden when no path was given.
        playIcon.setVisibility(View.GONE);
        itemLay15Sec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    int videoDuration = videoView.getDuration() / 1000;
                    if (videoDuration > 15) {
                        trimSeconds = 15;
                        iv10Sec.setImageResource(R.drawable.radio_unselect);
                        iv15Sec.setImageResource(R.drawable.radio_select);
                        iv30Sec.setImageResource(R.drawable.radio_unselect);
                    }
                } catch (Exception ignored) {
                }
            }
        });
        itemLay30Sec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    int videoDuration = videoView.getDuration() / 1000;
                    if (videoDuration > 30) {
                        trimSeconds = 30;
                        iv10Sec.setImageResource(R.drawable.radio_unselect);
                        iv15Sec.setImageResource(R.drawable.radio_unselect);
                        iv30Sec.setImageResource(R.drawable.radio_select);
                    }
                } catch (Exception ignored) {
                }
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Shows the icon at the end of playback so a tap on the area replays it.
                playIcon.setVisibility(View.VISIBLE);
            }
        });
    }
    @Override
    public void onPause() {
        super.onPause();
        // The video stays paused after the activity returns until the area is tapped, and the icon
        // signals that.
        try {
            if (videoView != null && videoView.isPlaying()) {
                videoView.pause();
                playIcon.setVisibility(View.VISIBLE); // Show play icon again
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs a screen_view analytics event on every resume; failures are ignored.
        try {
            Bundle bundle = new Bundle();
            bundle.putString("screen_name", "Split Duration Select Activity");
            bundle.putString("screen_class", getClass().getSimpleName());
            FirebaseAnalytics.getInstance(this).logEvent("screen_view", bundle);
        } catch (Exception ignored) {
        }
    }
}
