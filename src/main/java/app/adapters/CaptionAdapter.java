/*
 * Shows an array of caption strings as RecyclerView rows, each with a copy button and a share
 * button that get a ShareCaptionListener holding that row's caption. The captions field is public
 * and is replaced from outside: ClickListener assigns a new array to it and then calls
 * notifyDataSetChanged, so every row is rebound from the new array.
 */
package app.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvolor.directchatwatool.R;

import app.statussaver.ShareCaptionListener;
import app.main.ui.helpers.ViewHelper;

public class CaptionAdapter extends RecyclerView.Adapter {
    public Activity activity;
    public long createdTime = System.currentTimeMillis();
    public String[] captions;

    public CaptionAdapter(Activity activity, String[] captions) {
        this.activity = activity;
        this.captions = captions;
    }

    @Override
    public int getItemCount() {
        // The row count follows whatever array captions points to at the moment, so a replaced
        // array takes effect on the next notifyDataSetChanged.
        return this.captions.length;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CaptionViewHolder viewHolder = (CaptionViewHolder) holder;
        String caption = this.captions[position];
        viewHolder.captionText.setText(caption);
        // Listeners are created on every bind, so a recycled row never keeps the previous caption;
        // the two buttons differ only by the kind argument, 1 for copy and 2 for share.
        viewHolder.copyButton.setOnClickListener(new ShareCaptionListener(this, caption, 1));
        viewHolder.shareButton.setOnClickListener(new ShareCaptionListener(this, caption, 2));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new CaptionViewHolder(ViewHelper.inflate(viewGroup, R.layout.item_caption_main, viewGroup, false));
    }

    public class CaptionViewHolder extends RecyclerView.ViewHolder {
        public TextView captionText;
        public ImageView copyButton;
        public ImageView shareButton;
        public CaptionViewHolder(View view) {
            super(view);
            this.captionText = view.findViewById(R.id.captions);
            this.copyButton = view.findViewById(R.id.copy_captions);
            this.shareButton = view.findViewById(R.id.share_caption);
        }
    }
}
