/*
 * Navigation step run after an AdHelper ad finishes, whatever the result. A row's click listener
 * passes itself as owner, with the row position and a kind. onResult reaches the list through that
 * listener's adapter or holder and opens the matching preview. The static preview builder is
 * shared with the other video callbacks.
 */
package callbacks;

import android.app.Activity;
import android.content.Intent;

import com.cyvolor.directchatwatool.Fragments.DownloadClickListener;
import com.cyvolor.directchatwatool.Fragments.ImageListPermissionListener;
import com.cyvolor.directchatwatool.ItemClickListener;
import com.cyvolor.directchatwatool.SplitPreviewVideoActivity16;
import com.cyvolor.directchatwatool.StatusPreviewImage10Activity;

import ads.AdHelper;
import models.MediaItem;

/**
 * Runs when an AdHelper ad finishes and opens the preview of the tapped row: 0 a saved image, 1 a
 * status image (both StatusPreviewImage10Activity), 2 a split part (SplitPreviewVideoActivity16).
 */
public final class ActionCallback implements AdHelper.AdCallback {
    public final int kind;
    public final int position;
    /**
     * A DownloadClickListener, ImageListPermissionListener or ItemClickListener, for kind 0, kind
     * 1 or any other kind.
     */
    public final Object owner;

    public ActionCallback(Object owner, int position, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.position = position;
    }

    /** The intent of a status preview: the item's path, name and uri, and whether it is a saved copy. */
    public static Intent preview(Activity activity, Class<?> screen, MediaItem item, boolean fromSaved) {
        // fileUri must be non-null, since it is sent in its string form; the other values go as
        // given.
        return new Intent(activity, screen).putExtra("path", item.filePath).putExtra("name", item.fileName)
                .putExtra("uri", item.fileUri.toString()).putExtra("fromSaved", fromSaved);
    }

    @Override
    public final void onResult(String result) {
        switch (this.kind) {
            case 0:
                DownloadClickListener saved = (DownloadClickListener) owner;
                Activity activity = saved.adapter.context;
                // position is read when the ad ends, which can be after an interstitial closes, so
                // it must still index items then.
                activity.startActivity(preview(activity, StatusPreviewImage10Activity.class, saved.adapter.items.get(position), true));
                return;
            case 1:
                ImageListPermissionListener status = (ImageListPermissionListener) owner;
                Activity activity1 = status.holder.activity;
                activity1.startActivity(preview(activity1, StatusPreviewImage10Activity.class, status.holder.items.get(position), false));
                return;
            default:
                // Any kind besides 0 and 1 lands here and needs an ItemClickListener owner.
                ItemClickListener part = (ItemClickListener) owner;
                part.adapter.activity.startActivity(new Intent(part.adapter.activity, SplitPreviewVideoActivity16.class)
                        .putExtra("path", part.adapter.items.get(position).path));
        }
    }
}
