/*
 * Copies the text shown in a font row's title view to the clipboard when clicked, then shows a
 * short "Copied!" toast, using the adapter's activity as the context.
 */
package com.cyvolor.directchatwatool;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

public class CopyFontListener implements View.OnClickListener {

    public final FancyFontFamilyActivity19.FancyFontAdapter adapter;
    public final FancyFontFamilyActivity19.FancyFontAdapter.FancyFontViewHolder holder;

    public CopyFontListener(FancyFontFamilyActivity19.FancyFontAdapter adapter, FancyFontFamilyActivity19.FancyFontAdapter.FancyFontViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        try {
            ClipboardManager clipboard = (ClipboardManager) adapter.activity.getSystemService(Context.CLIPBOARD_SERVICE);
            // The text is read from the holder at click time, so a recycled holder copies whatever
            // it currently displays; any exception ends the click with no toast.
            ClipData clip = ClipData.newPlainText("label", holder.titleText.getText().toString());
            clipboard.setPrimaryClip(clip);
            Toast.makeText(adapter.activity, "Copied!", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
        }
    }
}
