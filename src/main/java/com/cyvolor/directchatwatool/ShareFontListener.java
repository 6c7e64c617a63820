/*
 * Sends a font row's title text to a system share chooser on click, after dropping repeated taps
 * and hiding the keyboard.
 */
package com.cyvolor.directchatwatool;

import android.content.Intent;
import android.view.View;

import app.statussaver.MediaFiles;

public class ShareFontListener implements View.OnClickListener {

    public final FancyFontFamilyActivity19.FancyFontAdapter adapter;
    public final FancyFontFamilyActivity19.FancyFontAdapter.FancyFontViewHolder holder;

    public ShareFontListener(FancyFontFamilyActivity19.FancyFontAdapter adapter, FancyFontFamilyActivity19.FancyFontAdapter.FancyFontViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        long currTime = System.currentTimeMillis();
        // Taps within 1400 ms of the last accepted one are ignored, and the timestamp lives on the
        // activity, so every listener using it shares the window. Example: a tap accepted at 1000
        // means a tap at 2000 is dropped and not recorded, so 2400 is the earliest accepted time.
        if (currTime - adapter.activity.lastClickTime < 1400) {
            return;
        }
        adapter.activity.lastClickTime = currTime;
        MediaFiles.hideKeyboard(adapter.activity);
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            String shareText = holder.titleText.getText().toString();
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
            adapter.activity.startActivity(Intent.createChooser(shareIntent, "share_using"));
        } catch (Exception e) {
        }
    }
}
