/*
 * Lets the user type a phone number with a country code and open a chat with that number in
 * WhatsApp or WhatsApp Business. The view button validates the input and stores countryCode and
 * phoneNumber on the activity. It then opens whichever app is installed, or shows a chooser dialog
 * with its own listeners if both are. openWhatsApp and openWhatsAppBusiness read those two fields
 * to build the send link, so they depend on the click handler setting them first. The screen also
 * shows optional promo icons and logs a screen view.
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
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.statussaver.MediaFiles;
import app.statussaver.WhatsAppBusinessClickListener;
import app.statussaver.WhatsAppClickListener;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.hbb20.CountryCodePicker;

import java.net.URLEncoder;

public class ViewProfile17Activity extends AppCompatActivity {

    public EditText numberInput;
    public CountryCodePicker countryCodePicker;
    /**
     * The view button writes these just before any app is launched, and the static open methods
     * read them, then clear numberInput.
     */
    public String countryCode, phoneNumber;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // The getColor overload that takes a Theme exists only from API 23; older devices use
            // the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.white, getTheme()));
            } else {
                getWindow().setStatusBarColor(getResources().getColor(R.color.white));
            }
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(uiOptions);
        } catch (Exception e){
        }

        setContentView(R.layout.activity_view_profile);

        ImageView backButton = findViewById(R.id.imageViewBack);
        backButton.setOnClickListener(view -> onBackPressed());

        ImageView creativeIconTop = findViewById(R.id.imgCreativeIcon);

        // The top promo icon needs the feature enabled, a non-empty big URL and a network
        // connection; otherwise it is hidden.
        if (!MesgApplication.instance.isFeatureDisabled() && MesgApplication.instance.getAppDetails().getViewprofileBigUrl() != null && !TextUtils.isEmpty(MesgApplication.instance.getAppDetails().getViewprofileBigUrl()) && MediaFiles.isNetworkConnected(this)) {
            Glide.with(this).load(R.drawable.game_icon1).into(creativeIconTop);
            creativeIconTop.setOnClickListener(v -> MesgApplication.openCustomTab(ViewProfile17Activity.this, MesgApplication.instance.getAppDetails().getViewprofileBigUrl()));
        } else {
            creativeIconTop.setVisibility(View.GONE);
        }

        ImageView creativeIcon1 = findViewById(R.id.imgCreativeIcon1);

        // The second icon keeps its layout image and only gains a click handler, under the same
        // rules but with the small URL.
        if (!MesgApplication.instance.isFeatureDisabled() && MesgApplication.instance.getAppDetails().getViewprofileSmallUrl() != null && !TextUtils.isEmpty(MesgApplication.instance.getAppDetails().getViewprofileSmallUrl()) && MediaFiles.isNetworkConnected(this)) {
            creativeIcon1.setOnClickListener(v -> MesgApplication.openCustomTab(ViewProfile17Activity.this, MesgApplication.instance.getAppDetails().getViewprofileSmallUrl()));
        } else {
            creativeIcon1.setVisibility(View.GONE);
        }

        countryCodePicker = findViewById(R.id.codePicker);
        numberInput = findViewById(R.id.edNumberToView);

        ImageView viewButton = findViewById(R.id.clickToView);
        viewButton.setOnClickListener(v -> {

            MediaFiles.hideKeyboard(ViewProfile17Activity.this);

            // While offline, nothing is validated or launched; the user only gets a toast.
            if (MediaFiles.isNetworkConnected(ViewProfile17Activity.this)) {

                phoneNumber = numberInput.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNumber)) {
                    numberInput.setError("Enter number!");
                } else if (phoneNumber.length() < 7) {
                    numberInput.setError("Enter valid number!");
                } else {
                    // The country code is read at click time, so changing the picker between taps
                    // affects the next launch.
                    countryCode = countryCodePicker.getSelectedCountryCode();
                    // With both apps present, the dialog is shown; with exactly one, that app
                    // opens directly; with neither, a toast appears.
                    if (MediaFiles.isWhatsAppInstalled(ViewProfile17Activity.this) && MediaFiles.isW4bInstalled(ViewProfile17Activity.this)){
                        // Both apps are installed: let the user pick one
                        Dialog dialog = new Dialog(ViewProfile17Activity.this);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.dialog_choose_app);
                        dialog.setCancelable(true);
                        Window window = dialog.getWindow();
                        // The dialog spans the screen width, stays centered and dims the activity
                        // behind it with a dim amount of 0.82.
                        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        WindowManager.LayoutParams params = window.getAttributes();
                        params.gravity = Gravity.CENTER;
                        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        params.dimAmount = 0.82F;
                        window.setAttributes(params);
                        TextView whatsAppButton = dialog.findViewById(R.id.btnSelectWazp);
                        TextView businessButton = dialog.findViewById(R.id.btnSelectWazpBusi);
                        whatsAppButton.setOnClickListener(new WhatsAppClickListener(ViewProfile17Activity.this, dialog));
                        businessButton.setOnClickListener(new WhatsAppBusinessClickListener(ViewProfile17Activity.this, dialog));
                        try {
                            // Showing a dialog for an activity that is finishing can throw, so the
                            // show is skipped in that case and any other show error is ignored.
                            if (!isFinishing()) {
                                dialog.show();
                            }
                        } catch (Exception e) {
                        }
                    } else if (MediaFiles.isWhatsAppInstalled(ViewProfile17Activity.this)) {
                        openWhatsApp(ViewProfile17Activity.this);
                    } else if (MediaFiles.isW4bInstalled(ViewProfile17Activity.this)) {
                        openWhatsAppBusiness(ViewProfile17Activity.this);
                    } else {
                        Toast.makeText(ViewProfile17Activity.this, "App Not available", Toast.LENGTH_SHORT).show();
                    }
                }

            } else {
                Toast.makeText(ViewProfile17Activity.this, "please check internet connection!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Clearing focus on resume stops the number field from holding focus when the user
            // returns.
            if (numberInput!=null){
                numberInput.clearFocus();
            }
        } catch (Exception ex){
        }

        try {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "View Profile Activity");
            bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, this.getClass().getSimpleName());
            FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
        } catch (Exception e){
        }
    }

    /**
     * Builds a send link from the stored fields and opens it only in the com.whatsapp package.
     * Example: countryCode "1" and phoneNumber "555 0100" give phone=+15550100 once spaces are
     * removed.
     */
    public static void openWhatsApp(ViewProfile17Activity context) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            String url = "https://api.whatsapp.com/send?phone=" + "+" + context.countryCode + context.phoneNumber.replace(" ", "") + "&text=" + URLEncoder.encode("", "UTF-8");
            // A second pass strips spaces from the whole URL, covering any that came from the
            // country code.
            url = url.replace(" ", "");
            intent.setPackage("com.whatsapp");
            intent.setData(Uri.parse(url));
            // If the package is not installed, startActivity throws and the exception is ignored.
            context.startActivity(intent);
        } catch (Exception ignored) {
        }

        // The field is cleared whether or not the launch succeeded.
        context.numberInput.setText("");
    }

    /**
     * Builds the same link as openWhatsApp, but limits it to the business app's package.
     */
    public static void openWhatsAppBusiness(ViewProfile17Activity context) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            String url = "https://api.whatsapp.com/send?phone=" + "+" + context.countryCode + context.phoneNumber.replace(" ", "") + "&text=" + URLEncoder.encode("", "UTF-8");
            url = url.replace(" ", "");

            intent.setPackage("com.whatsapp.w4b");
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
        } catch (Exception ignored) {
        }

        context.numberInput.setText("");
    }
}
