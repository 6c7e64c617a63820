/*
 * Shares the quote at a fixed adapter position as plain text through a system chooser, ignoring
 * taps that come too soon after the last share.
 */
package com.cyvolor.directchatwatool;

import android.content.Intent;
import android.view.View;

public class ShareQuoteListener implements View.OnClickListener {

    public final QuotesSubTextActivity22.QuoteAdapter adapter;
    public final int position;

    public ShareQuoteListener(QuotesSubTextActivity22.QuoteAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        long currTime = System.currentTimeMillis();
        // The window is 2000 ms, measured against the activity's startTime, which changes only
        // when a tap is accepted.
        if (currTime - adapter.activity.startTime < 2000) {
            return;
        }
        adapter.activity.startTime = currTime;
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            String shareText = adapter.items[position];
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
            adapter.activity.startActivity(Intent.createChooser(shareIntent, "share_using"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
