/*
 * Row click handler whose owner and value fields are untyped; each branch casts them to the
 * adapter and item its kind expects. Kind 0 starts the split screen, 1 writes to the clipboard,
 * and 2 opens a share chooser, with a throttle kept on the adapter.
 */
package app.statussaver;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.cyvolor.directchatwatool.SplitDuration14Activity;
import com.cyvolor.directchatwatool.VideoSplitterActivity13;

import app.adapters.CaptionAdapter;
import models.VideoItem;

/**
 * One listener class for two adapters; kind picks the branch and the owner's type: 0 a video of
 * VideoSplitterActivity13 (opens SplitDuration14Activity with its path), 1 copies a caption of
 * CaptionAdapter, 2 shares it.
 */
public final class ShareCaptionListener implements View.OnClickListener {
    public final int kind;
    /**
     * A VideoSplitterActivity13.VideoAdapter for kind 0, a CaptionAdapter otherwise.
     */
    public final Object owner;
    /**
     * A VideoItem for kind 0, the caption String for kinds 1 and 2.
     */
    public final Object value;

    public ShareCaptionListener(Object owner, Object value, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                VideoSplitterActivity13.VideoAdapter videoAdapter = (VideoSplitterActivity13.VideoAdapter) owner;
                videoAdapter.activity.startActivity(new Intent(videoAdapter.activity, SplitDuration14Activity.class)
                        .putExtra("path", ((VideoItem) value).path));
                return;
            case 1:
                CaptionAdapter copyAdapter = (CaptionAdapter) owner;
                ClipboardManager clipboard = (ClipboardManager) copyAdapter.activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // "label" is only the clip's description; the pasted text is value.
                clipboard.setPrimaryClip(ClipData.newPlainText("label", (String) value));
                Toast.makeText(copyAdapter.activity, "Copied!", Toast.LENGTH_SHORT).show();
                return;
            default:
                CaptionAdapter shareAdapter = (CaptionAdapter) owner;
                // Taps within 2000 ms of the last accepted share, or of the list being built, are
                // ignored.
                long now = System.currentTimeMillis();
                // createdTime lives on the adapter, so one accepted share blocks every row. With
                // createdTime 10000, a tap at 11500 gives 1500 and is ignored; a tap at 12100 is
                // accepted and stores 12100.
                if (now - shareAdapter.createdTime < 2000) {
                    return;
                }
                shareAdapter.createdTime = now;
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, (String) value);
                shareAdapter.activity.startActivity(Intent.createChooser(shareIntent, "share using"));
        }
    }
}
