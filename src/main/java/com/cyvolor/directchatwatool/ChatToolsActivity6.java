/*
 * Builds the chat tools menu screen. It styles the status bar, inflates the layout, may show two
 * promo icons that open configured links in a custom tab, and loads a native banner. Each of the
 * four tool rows starts an ad through the shared AdHelper instance and passes it a callback object
 * built from this activity and an index. The promo checks read MesgApplication.instance on every
 * access, so that instance must already be set up before this activity is created. onResume logs a
 * screen view to Firebase Analytics.
 */
package com.cyvolor.directchatwatool;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;

import ads.AdHelper;
import callbacks.InterstitialCallback;
import app.statussaver.AdResultCallback;
import app.statussaver.DirectChatCallback;
import app.statussaver.MediaFiles;
import app.statussaver.NativeBannerLoader;

public class ChatToolsActivity6 extends AppCompatActivity {

    /**
     * Tool rows bound in onCreate. A click on any of them goes through AdHelper first, and the
     * callback object is the only thing that tells one row's click from another.
     */
    public RelativeLayout profileLayout;

    public RelativeLayout dchatLayout;

    public RelativeLayout emptyMessageLayout;

    public RelativeLayout shakeOpenLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Status bar styling is wrapped in a catch-all so a failure here never stops the screen
        // from loading. The light-status-bar flag draws dark icons so they stay visible on the
        // white bar.
        try {
            // From API 23 the theme-aware getColor overload is used; older versions fall back to
            // the single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.white, getTheme()));
            } else {
                getWindow().setStatusBarColor(getResources().getColor(R.color.white));
            }
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } catch (Exception ignore) { }

        setContentView(R.layout.activity_chat_tools);
        ImageView back = findViewById(R.id.imageViewBack);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        dchatLayout = findViewById(R.id.rlDchat);
        shakeOpenLayout = findViewById(R.id.relShakeOpen);
        emptyMessageLayout = findViewById(R.id.relEmptyMessage);
        profileLayout= findViewById(R.id.rlVProfile);



        ImageView creativeIcon = findViewById(R.id.imgCreativeIcon);

        // The large promo icon appears only when the feature switch is on, the configured URL is
        // non-empty and the device is online. If any check fails, the icon is set to GONE so it
        // takes no layout space.
        if (!MesgApplication.instance.isFeatureDisabled()){
            if (MesgApplication.instance.getAppDetails().getChattoolBigUrl() != null
                    && !TextUtils.isEmpty(MesgApplication.instance.getAppDetails().getChattoolBigUrl())) {
                if (MediaFiles.isNetworkConnected(ChatToolsActivity6.this)) {

                    // This chain returns the activity-scoped Glide request manager, the same one
                    // Glide.with(this) gives, so the load follows this activity's lifecycle. The
                    // image is a bundled drawable, not a remote one.
                    Glide.get(this)
                            .getRequestManagerRetriever()
                            .get(this)
                            .load(R.drawable.game_icon3)
                            .into(creativeIcon);
                    creativeIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The URL is read again when the icon is tapped rather than captured
                            // here, so it reflects the app details at tap time.
                            MesgApplication.openCustomTab(ChatToolsActivity6.this, MesgApplication.instance.getAppDetails().getChattoolBigUrl());
                        }
                    });
                } else {
                    creativeIcon.setVisibility(View.GONE);
                }
            } else {
                creativeIcon.setVisibility(View.GONE);
            }
        } else {
            creativeIcon.setVisibility(View.GONE);
        }

        // The small icon goes through the same three checks but loads no image, so it keeps
        // whatever drawable the layout defines.
        ImageView creativeIcon1 = findViewById(R.id.imgCreativeIcon1);

        if (!MesgApplication.instance.isFeatureDisabled()) {
            if (MesgApplication.instance.getAppDetails().getChattoolSmallUrl() != null
                    && !TextUtils.isEmpty(MesgApplication.instance.getAppDetails().getChattoolSmallUrl())) {
                if (MediaFiles.isNetworkConnected(ChatToolsActivity6.this)) {
                    creativeIcon1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MesgApplication.openCustomTab(ChatToolsActivity6.this, MesgApplication.instance.getAppDetails().getChattoolSmallUrl());
                        }
                    });
                } else {
                    creativeIcon1.setVisibility(View.GONE);
                }
            }else {
                creativeIcon1.setVisibility(View.GONE);
            }
        } else {
            creativeIcon1.setVisibility(View.GONE);
        }


        // Fills the layout's banner container and small frame with a native ad.
        NativeBannerLoader.loadNativeBanner(ChatToolsActivity6.this,
                (RelativeLayout) findViewById(R.id.relviewFasBanner),
                (FrameLayout) findViewById(R.id.frameviewFasSmall));
        // Rows map to callbacks as follows: this row gets DirectChatCallback with 0, the profile
        // row gets DirectChatCallback with 1, and the other two rows get different callback types.
        dchatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdHelper
                        .getInstance()
                        .showAd(ChatToolsActivity6.this, new DirectChatCallback(ChatToolsActivity6.this, 0));
            }
        });
        shakeOpenLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdHelper
                        .getInstance()
                        .showAd(ChatToolsActivity6.this, new InterstitialCallback(ChatToolsActivity6.this, 1));
            }
        });
        emptyMessageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdHelper
                        .getInstance()
                        .showAd(ChatToolsActivity6.this, new AdResultCallback(ChatToolsActivity6.this, 0));
            }
        });
        profileLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdHelper
                        .getInstance()
                        .showAd(ChatToolsActivity6.this, new DirectChatCallback(ChatToolsActivity6.this, 1));
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Only delegates to the framework; no permission result is handled on this screen.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics logging is caught so a Firebase failure cannot crash onResume. The screen name
        // is fixed, while the class name comes from the runtime class.
        try {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "ChatTool ButtonActivity");
            bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, getClass().getSimpleName());
            FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
        }catch (Exception ignore){

        }
    }
}
