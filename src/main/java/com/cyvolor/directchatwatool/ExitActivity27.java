/*
 * Shows an exit confirmation screen with no and yes buttons, a promo icon and a fixed thank-you
 * message. Both buttons are handled by separate listener objects that receive this activity. The
 * promo icon opens the configured exit URL in a custom tab only when the feature switch is on, the
 * URL is non-empty and the device is online. onResume logs a screen view to Firebase Analytics.
 */
package com.cyvolor.directchatwatool;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.statussaver.MediaFiles;
import app.statussaver.QuitCancelListener;
import app.statussaver.QuitConfirmListener;

public class ExitActivity27 extends AppCompatActivity {

    public TextView noButton;

    public TextView yesButton;

    public TextView messageText;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back_close);
        noButton = findViewById(R.id.btnNoQuitapp);
        messageText = findViewById(R.id.settingText);
        yesButton = findViewById(R.id.btnYesExit);
        // What cancel and confirm actually do lives in those listener classes; this screen only
        // wires them up.
        noButton.setOnClickListener(new QuitCancelListener(ExitActivity27.this));
        yesButton.setOnClickListener(new QuitConfirmListener(ExitActivity27.this));
        // No image is loaded here; the icon keeps the layout's own drawable.
        ImageView creativeIcon = findViewById(R.id.imgCreativeIcon);
        if (!MesgApplication.instance.isFeatureDisabled()){
            if (MesgApplication.instance.getAppDetails().getExitUrl() != null
                    && !TextUtils.isEmpty(MesgApplication.instance.getAppDetails().getExitUrl())) {
                if (MediaFiles.isNetworkConnected(ExitActivity27.this)) {
                    creativeIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The URL is read again when the icon is tapped rather than captured,
                            // so it reflects the app details at tap time.
                            MesgApplication.openCustomTab(ExitActivity27.this, MesgApplication.instance.getAppDetails().getExitUrl());
                        }
                    });
                }else {
                    // INVISIBLE rather than GONE keeps the icon's space, so the rest of the layout
                    // does not shift when it is hidden.
                    creativeIcon.setVisibility(View.INVISIBLE);
                }
            } else {
                creativeIcon.setVisibility(View.INVISIBLE);
            }
        } else {
            creativeIcon.setVisibility(View.INVISIBLE);
        }
        // The message is set in code, replacing any text the layout defines for this view.
        String msg = "Thank you for using this gb wahtzup app, we are working on provide more tools and improve functions.";
        messageText.setText(msg);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics logging is caught so a Firebase failure cannot crash onResume.
        try{
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME,"Exit Activity");
            bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS,getClass().getSimpleName());
            FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW,bundle);
        } catch (Exception ignore){}
    }
}
