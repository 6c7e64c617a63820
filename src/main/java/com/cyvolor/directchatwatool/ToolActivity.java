/*
 * Tools menu that may show an ad on entry, fills the large native ad slot, and opens one of three
 * tool screens, each launched with "isBigShow" set. The open-chat button is hidden above API 29.
 */
package com.cyvolor.directchatwatool;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.cyvolor.directchatwatool.ApiAds.MyAppClass;
import com.cyvolor.directchatwatool.ApiAds.NativeCallNormal;

public class ToolActivity extends AppCompatActivity {

    public ImageView openWhatsButton;

    /**
     * Back simply finishes this screen, with no further handling.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tool);

        if(getIntent().getBooleanExtra("isBigShow",false)){
            MyAppClass.getInstance().showBigAd(this);
        }
        NativeCallNormal.INSTANCE.showNativeAd(ToolActivity.this, findViewById(R.id.admobNativeLarge),
                findViewById(R.id.rlNative));

        openWhatsButton = findViewById(R.id.openWhatsBtn);

        // GONE removes the button from the layout. Its click listener is still attached below but
        // cannot be tapped while the button is hidden.
        if (Build.VERSION.SDK_INT > 29) {
            openWhatsButton.setVisibility(View.GONE);
        }

        // Each tool screen is launched on top of this one, so back from a tool returns here.
        findViewById(R.id.multipleBtn).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) { ToolActivity.this.startActivity(new Intent(ToolActivity.this, TextRepeaterTextActivity18.class).putExtra("isBigShow", true)); }
        });
        findViewById(R.id.emptyBtn).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                ToolActivity.this.startActivity(new Intent(ToolActivity.this, EmptyTextActivity23.class).putExtra("isBigShow", true));
            }
        });

        findViewById(R.id.openWhatsBtn).setOnClickListener(
                view -> startActivity(
                        new Intent(ToolActivity.this, OpenWAActivity.class)
                                .putExtra("isBigShow", true)));
    }
}
