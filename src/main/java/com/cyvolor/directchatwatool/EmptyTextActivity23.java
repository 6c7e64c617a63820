/*
 * Hands a fixed two-character text to WhatsApp or WhatsApp Business through a plain-text share
 * intent. The screen styles the status bar, shows up to two promo icons gated on the feature
 * switch, a configured URL and connectivity, and loads a native banner. Tapping send requires a
 * connection. With both apps installed it shows a chooser dialog whose buttons get listeners built
 * from this activity and the dialog; with one app it shares directly; with none it shows a toast.
 * There is no number or message input, so nothing is validated before sending.
 */
package com.cyvolor.directchatwatool;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.statussaver.EmptyTextWazpBusinessClickListener;
import app.statussaver.EmptyTextWazpClickListener;
import app.statussaver.MediaFiles;
import app.statussaver.NativeBannerLoader;
import app.main.ui.helpers.ViewHelper;

public class EmptyTextActivity23 extends AppCompatActivity {

    /**
     * Send button bound in onCreate; its click handler holds all of the sending logic.
     */
    public ImageView sendBlankButton;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Styling failures are swallowed. The API 23 split only picks the getColor overload, and
        // the light flag keeps the status bar icons dark on white.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.white, getTheme()));
            } else {
                getWindow().setStatusBarColor(getResources().getColor(R.color.white));
            }
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } catch (Exception ignore) { }

        setContentView(R.layout.activity_blank_text);
        ImageView back = findViewById(R.id.imageViewBack);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        ImageView creativeIcon = findViewById(R.id.imgCreativeIcon);

        // The large promo icon needs the feature switch on, a non-empty URL and a connection;
        // otherwise it is set to GONE. Its click reads the URL again at tap time.
        if (!MesgApplication.instance.isFeatureDisabled()){
            if (MesgApplication.instance.getAppDetails().getEmptymessageBigUrl() != null
                    && !TextUtils.isEmpty(MesgApplication.instance.getAppDetails().getEmptymessageBigUrl())) {
                if (MediaFiles.isNetworkConnected(EmptyTextActivity23.this)) {

                    // Loads a bundled drawable, not a remote image.
                    Glide.with(this)
                            .load(R.drawable.game_icon2)
                            .into(creativeIcon);
                    creativeIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MesgApplication.openCustomTab(EmptyTextActivity23.this, MesgApplication.instance.getAppDetails().getEmptymessageBigUrl());
                        }
                    });
                }else {
                    creativeIcon.setVisibility(View.GONE);
                }
            } else {
                creativeIcon.setVisibility(View.GONE);
            }
        } else {
            creativeIcon.setVisibility(View.GONE);
        }
        // The small icon goes through the same checks but keeps the layout's own image.
        ImageView creativeIcon1 = findViewById(R.id.imgCreativeIcon1);

        if (!MesgApplication.instance.isFeatureDisabled()){
            if (MesgApplication.instance.getAppDetails().getEmptymessageSmallUrl() != null
                    && !TextUtils.isEmpty(MesgApplication.instance.getAppDetails().getEmptymessageSmallUrl())) {
                if (MediaFiles.isNetworkConnected(EmptyTextActivity23.this)) {
                    creativeIcon1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MesgApplication.openCustomTab(EmptyTextActivity23.this, MesgApplication.instance.getAppDetails().getEmptymessageSmallUrl());
                        }
                    });
                }else {
                    creativeIcon1.setVisibility(View.GONE);
                }
            } else {
                creativeIcon1.setVisibility(View.GONE);
            }
        } else {
            creativeIcon1.setVisibility(View.GONE);
        }

        LottieAnimationView sendAnimation = findViewById(R.id.lottieEmptySend);
        sendBlankButton = findViewById(R.id.clickToSendBlank);

        // Fills the layout's banner container and small frame with a native ad.
        NativeBannerLoader.loadNativeBanner(EmptyTextActivity23.this,
                (RelativeLayout) findViewById(R.id.relviewFasBanner),
                (FrameLayout) findViewById(R.id.frameviewFasSmall));
        sendBlankButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a connection only a toast appears and no app is opened.
                if (MediaFiles.isNetworkConnected(EmptyTextActivity23.this)) {
                        if (MediaFiles.isWhatsAppInstalled(EmptyTextActivity23.this)
                                && MediaFiles.isW4bInstalled(EmptyTextActivity23.this)) {

                            // The activity is kept in a final local so the dialog, both listeners
                            // and the finishing check all refer to the same instance.
                            final EmptyTextActivity23 main = EmptyTextActivity23.this;
                            final Dialog dialog = new Dialog(main);
                            dialog.getWindow().setBackgroundDrawable(
                                    new ColorDrawable(Color.TRANSPARENT));
                            // requestWindowFeature must be called before setContentView, or the
                            // framework throws.
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.dialog_choose_app);
                            dialog.setCancelable(true);
                            Window window = dialog.getWindow();
                            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                                    WindowManager.LayoutParams.WRAP_CONTENT);
                            WindowManager.LayoutParams wlp = ViewHelper.setBackgroundColor(0, dialog.getWindow(),
                                    window);
                            wlp.gravity = Gravity.CENTER;
                            // The centered params are passed to dimBehind along with the dim flag
                            // and a 0.82 amount.
                            ViewHelper.dimBehind(window, WindowManager.LayoutParams.FLAG_DIM_BEHIND, 0.82F, wlp);
                            TextView selectWazp = dialog.findViewById(R.id.btnSelectWazp);
                            TextView selectWazpb = dialog.findViewById(R.id.btnSelectWazpBusi);
                            // What each dialog button sends is decided in those listener classes,
                            // not in this handler.
                            selectWazp.setOnClickListener(
                                    new EmptyTextWazpClickListener(main, dialog));
                            selectWazpb.setOnClickListener(
                                    new EmptyTextWazpBusinessClickListener(main, dialog));
                            try {
                                // The dialog is not shown on a finishing activity, and any show
                                // failure is swallowed.
                                if (!main.isFinishing()) {
                                    dialog.show();
                                }
                            } catch (Exception ignore) {

                            }
                        } else if (MediaFiles.isWhatsAppInstalled(EmptyTextActivity23.this)) {

                            try {
                                // The share intent is limited to com.whatsapp and carries a fixed
                                // two-escape string as its text. Wrapping it in a chooser titled
                                // "text" still lists only that package's activities. Only
                                // ActivityNotFoundException is caught here.
                                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                                sendIntent.setType("text/plain");
                                sendIntent.setPackage("com.whatsapp");
                                sendIntent.putExtra(Intent.EXTRA_TEXT, "\u200f\u200f");
                                startActivity(Intent.createChooser(sendIntent, "text"));
                            } catch (ActivityNotFoundException ignore) { }
                        } else if (MediaFiles.isW4bInstalled(EmptyTextActivity23.this)) {

                            try {
                                // Same share as the branch above, but targeted at
                                // com.whatsapp.w4b.
                                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                                sendIntent.setType("text/plain");
                                sendIntent.setPackage("com.whatsapp.w4b");
                                sendIntent.putExtra(Intent.EXTRA_TEXT, "\u200f\u200f");
                                startActivity(Intent.createChooser(sendIntent, "text"));
                            } catch (ActivityNotFoundException ignore) { }
                        } else {
                            Toast.makeText(EmptyTextActivity23.this, "App Not available", Toast.LENGTH_SHORT).show();
                        }
                } else {
                    Toast.makeText(EmptyTextActivity23.this, "please check internet connection!", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        try{
            // The screen view is logged with a fixed name and the runtime class name, and any
            // Firebase failure is ignored.
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME,"Empty Message Activity");
            bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS,getClass().getSimpleName());
            FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW,bundle);
        } catch (Exception ignore){}
    }

}
