/*
 * Screen where the user enters the code. It shows the number from the "num" extra and exposes its
 * input field statically so NotificationService can fill it. On a non-blank entry it stores
 * FIRSTRUN as false, opens StartActivity with isBigShow and finishes. Back is disabled, and when
 * the screen is destroyed on API 26+ it stops NotificationService.
 */
package com.cyvolor.directchatwatool;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvolor.directchatwatool.ApiAds.MyAppClass;
import com.cyvolor.directchatwatool.ApiAds.NativeCallNormal;

import androidx.appcompat.app.AppCompatActivity;

public class OTPActivity extends AppCompatActivity {
    /**
     * The field is static so NotificationService can reach it, and it holds the view of the most
     * recently created instance.
     */
    public static EditText otpInput;
    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen.
    }

    public TextView numberText;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
        if (getIntent().getBooleanExtra("isBigShow",false)){
            MyAppClass.getInstance().showBigAd(OTPActivity.this);
        }
        NativeCallNormal.INSTANCE.showNativeAd(this,findViewById(R.id.admobNativeLarge),findViewById(R.id.rlNative));
        otpInput=findViewById(R.id.etOtp);
        numberText = findViewById(R.id.numTxt);
        otpInput.getText().toString().trim();

        numberText.setText("Enter the OTP we send to "+getIntent().getStringExtra("num"));
        findViewById(R.id.okBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any non-blank text is accepted, and it is not compared with the generated codes.
                if (otpInput.getText().toString().trim().equals("")){
                    Toast.makeText(OTPActivity.this, "Please Enter The OTP...", Toast.LENGTH_SHORT).show();
                }else{
                    SharedPreferences.Editor sharedPreferences1 = PreferenceManager.getDefaultSharedPreferences(OTPActivity.this).edit();
                    // commit writes synchronously, so the flag is stored before StartActivity
                    // starts.
                    sharedPreferences1.putBoolean("FIRSTRUN", false);
                    sharedPreferences1.commit();
                    startActivity(new Intent(OTPActivity.this,StartActivity.class).putExtra("isBigShow",true));
                    finish();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping only on API 26+ matches the branch where NotificationService runs in the
        // foreground. On older versions the stop is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopService(new Intent(this, NotificationService.class));
        }
    }
}
