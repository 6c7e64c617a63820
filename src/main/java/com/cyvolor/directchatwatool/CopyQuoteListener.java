/*
 * Copies one quote from the adapter's items array to the clipboard on click and confirms with a
 * short toast, using the adapter's activity as the context.
 */
package com.cyvolor.directchatwatool;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

public class CopyQuoteListener implements View.OnClickListener {

    public final QuotesSubTextActivity22.QuoteAdapter adapter;
    public final int position;

    public CopyQuoteListener(QuotesSubTextActivity22.QuoteAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        try {
            ClipboardManager clipboard = (ClipboardManager) adapter.activity.getSystemService(Context.CLIPBOARD_SERVICE);
            // The index is fixed when the listener is built; if it falls outside items, the
            // exception is caught and nothing is copied.
            ClipData clip = ClipData.newPlainText("label", adapter.items[position]);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(adapter.activity, "Copied!", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
        }
    }
}
