/*
 * Sends a typed message to a typed phone number by opening a WhatsApp or WhatsApp Business send
 * link. The send button checks connectivity and validates the inputs, storing the country code,
 * number and message in public fields along the way. If exactly one of the two apps is installed
 * it opens the link directly; if both are, it shows a chooser dialog. The static openWhatsApp and
 * openWhatsAppBusiness read those fields, so they only work after a send tap has passed
 * validation. Both methods clear the two inputs afterwards. The screen also shows up to two gated
 * promo icons and logs a Firebase screen view on resume.
 */
package com.cyvolor.directchatwatool;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.hbb20.CountryCodePicker;

import java.net.URLEncoder;

import app.statussaver.MediaFiles;
import app.statussaver.WazpBusinessClickListener;
import app.statussaver.WazpClickListener;
import app.main.ui.helpers.ViewHelper;

public class DirectChatActivity8 extends AppCompatActivity {

    /**
     * Input views bound in onCreate. The open methods empty them after every attempt.
     */
    public EditText numberEditText;

    public EditText messageEditText;

    public CountryCodePicker countryCodePicker;

    public ImageView sendButton;

    /**
     * Set by the send handler only after both inputs pass validation, so it stays null until the
     * first valid send. The open methods prepend '+' to it.
     */
    public String countryCode;

    /**
     * Holds the trimmed input, copied on every online send tap even when validation then fails, so
     * it may hold a rejected value.
     */
    public String phoneNumber;

    public String message;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Styling failures are swallowed. API 23 and later use the theme-aware color lookup, and
        // the light flag keeps the status bar icons dark on white.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.white, getTheme()));
            } else {
                getWindow().setStatusBarColor(getResources().getColor(R.color.white));
            }
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } catch (Exception ignore) { }

        setContentView(R.layout.activity_direct_chat);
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
            if (MesgApplication.instance.getAppDetails().getDirectchatBigUrl() != null
                    && !TextUtils.isEmpty(MesgApplication.instance.getAppDetails().getDirectchatBigUrl())) {
                if (MediaFiles.isNetworkConnected(DirectChatActivity8.this)) {
                    // Loads a bundled drawable into the icon, tied to this activity's lifecycle.
                    Glide.with(this)
                            .load(R.drawable.game_icon4)
                            .into(creativeIcon);
                    creativeIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MesgApplication.openCustomTab(DirectChatActivity8.this, MesgApplication.instance.getAppDetails().getDirectchatBigUrl());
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

        // The small icon goes through the same checks but keeps the layout's own image.
        ImageView creativeIcon1 = findViewById(R.id.imgCreativeIcon1);

        if (!MesgApplication.instance.isFeatureDisabled()){
            if (MesgApplication.instance.getAppDetails().getDirectchatSmallUrl() != null
                    && !TextUtils.isEmpty(MesgApplication.instance.getAppDetails().getDirectchatSmallUrl())) {
                if (MediaFiles.isNetworkConnected(DirectChatActivity8.this)) {
                    creativeIcon1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MesgApplication.openCustomTab(DirectChatActivity8.this, MesgApplication.instance.getAppDetails().getDirectchatSmallUrl());
                        }
                    });
                } else {
                    creativeIcon1.setVisibility(View.GONE);
                }
            } else {
                creativeIcon1.setVisibility(View.GONE);
            }

        } else {
            creativeIcon1.setVisibility(View.GONE);
        }
        numberEditText = findViewById(R.id.edNumberToSend);
        messageEditText = findViewById(R.id.edMessageToSend);
        countryCodePicker = findViewById(R.id.codePicker);
        sendButton = findViewById(R.id.clickToSend);
        // Stops the parent from intercepting touches so the message box can scroll its own text
        // inside a scrolling layout. Returning false still lets the EditText handle the touch
        // itself.
        messageEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    // A scroll action hands interception back to the parent and consumes the
                    // event.
                    case MotionEvent.ACTION_SCROLL:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        return true;
                }
                return false;
            }
        });
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard is hidden before any check, so it closes even when the tap ends in
                // an error or a toast.
                MediaFiles.hideKeyboard(DirectChatActivity8.this);
                if (MediaFiles.isNetworkConnected(DirectChatActivity8.this)) {
                    phoneNumber = numberEditText.getText().toString().trim();
                    message = messageEditText.getText().toString().trim();
                    // Checks run in order and stop at the first failure: empty number, then fewer
                    // than 7 characters, then empty message. Inner spaces count toward the length,
                    // so "12 345" (6 characters) is rejected while "123 4567" (8) passes.
                    if (TextUtils.isEmpty(phoneNumber)) {
                        numberEditText.setError("Enter number!");
                    } else if (phoneNumber.length() < 7) {
                        numberEditText.setError("Enter valid number!");
                    } else if (TextUtils.isEmpty(message)) {
                        messageEditText.setError("Enter message!");
                    } else {
                        // The picker's code is read only here, after validation, just before any
                        // app is opened.
                        countryCode = countryCodePicker.getSelectedCountryCode();
                        // With both apps installed a chooser dialog is shown; with exactly one,
                        // its link opens directly; with neither, a toast appears.
                        if (MediaFiles.isWhatsAppInstalled(DirectChatActivity8.this)
                                && MediaFiles.isW4bInstalled(DirectChatActivity8.this)) {

                            final Dialog dialog = new Dialog(DirectChatActivity8.this);
                            dialog.getWindow().setBackgroundDrawable(
                                    new ColorDrawable(Color.TRANSPARENT)
                            );
                            // requestWindowFeature must be called before setContentView, or the
                            // framework throws.
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.dialog_choose_app);
                            dialog.setCancelable(true);
                            Window window = dialog.getWindow();
                            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                                    WindowManager.LayoutParams.WRAP_CONTENT);
                            // The returned params get centered gravity and are then passed to
                            // dimBehind along with the dim flag and a 0.82 amount.
                            WindowManager.LayoutParams wlp = ViewHelper.setBackgroundColor(0, dialog.getWindow(),
                                    window);
                            wlp.gravity = Gravity.CENTER;
                            ViewHelper.dimBehind(window, WindowManager.LayoutParams.FLAG_DIM_BEHIND, 0.82F, wlp);
                            TextView selectWazp = dialog.findViewById(R.id.btnSelectWazp);
                            TextView selectWazpb = dialog.findViewById(R.id.btnSelectWazpBusi);
                            selectWazp.setOnClickListener(
                                    new WazpClickListener(DirectChatActivity8.this, dialog));
                            selectWazpb.setOnClickListener(
                                    new WazpBusinessClickListener(DirectChatActivity8.this, dialog));
                            try {
                                // Showing a dialog from a finishing activity can fail with a
                                // window token error, so it is skipped in that case, and any other
                                // failure is swallowed.
                                if (!DirectChatActivity8.this.isFinishing()) {
                                    dialog.show();
                                }
                            } catch (Exception ignore) { }
                        } else if (MediaFiles.isWhatsAppInstalled(DirectChatActivity8.this)) {
                            openWhatsApp(DirectChatActivity8.this);
                        } else if (MediaFiles.isW4bInstalled(DirectChatActivity8.this)) {
                            openWhatsAppBusiness(DirectChatActivity8.this);
                        } else {
                            Toast.makeText(DirectChatActivity8.this, "App Not available", Toast.LENGTH_SHORT).show();
                        }

                    }
                } else {
                    Toast.makeText(DirectChatActivity8.this, "please check internet connection!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public static void openWhatsApp(final DirectChatActivity8 main) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            String url = "https://api.whatsapp.com/send?phone=" + '+' + main.countryCode
                    + main.phoneNumber.replace(" ", "")
                    + "&text=" + URLEncoder.encode(main.message, "UTF-8");
            // A second pass removes any spaces still left in the whole string, for example ones
            // inside the country code.
            url = url.replace(" ", "");
            intent.setPackage("com.whatsapp");
            intent.setData(Uri.parse(url));
            main.startActivity(intent);
        } catch (Exception ignore) { }
        // Runs after the try block, so both inputs are cleared even when the link failed to open.
        main.numberEditText.setText("");
        main.messageEditText.setText("");
    }

    /**
     * Builds the same link as openWhatsApp but targets the com.whatsapp.w4b package. The inputs
     * are cleared the same way, whatever the outcome.
     */
    public static void openWhatsAppBusiness(final DirectChatActivity8 main) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            String url = "https://api.whatsapp.com/send?phone=" + '+'
                    + main.countryCode
                    + main.phoneNumber.replace(" ", "")
                    + "&text=" + URLEncoder.encode(main.message, "UTF-8");
            url = url.replace(" ", "");
            intent.setPackage("com.whatsapp.w4b");
            intent.setData(Uri.parse(url));
            main.startActivity(intent);
        } catch (Exception ignore) { }
        main.numberEditText.setText("");
        main.messageEditText.setText("");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus is cleared from both fields so neither holds it when the screen comes back. Each
        // step is caught on its own, so one failure does not skip the rest.
        try{
            if (messageEditText!=null) {
                messageEditText.clearFocus();
            }
        }catch (Exception ignore){}
        // The screen view is logged with a fixed name and the runtime class name, and any Firebase
        // failure is ignored.
        try{
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME,"DirectChat Activity");
            bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS,getClass().getSimpleName());
            FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW,bundle);
        } catch (Exception ignore){}
        try{
            if (numberEditText!=null) {
                numberEditText.clearFocus();
            }
        }catch (Exception ignore){}
    }
}
