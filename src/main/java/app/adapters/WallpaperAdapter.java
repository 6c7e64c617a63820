/*
 * Shows drawable wallpapers in a RecyclerView with one of two row layouts and a download button
 * per row. On bind, the button is hidden when MediaFiles.wallpaperContains reports the wallpaper's
 * resource entry name; a button click goes through ClickListener kind 1 to
 * listener.onDownloadClick, while a click on the whole row goes to AdapterItemClickListener.
 */
package app.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvolor.directchatwatool.R;

import app.listeners.WallpaperClickListener;
import app.statussaver.AdapterItemClickListener;
import app.statussaver.MediaFiles;
import app.main.ui.helpers.ViewHelper;

public class WallpaperAdapter extends RecyclerView.Adapter {
    public Activity activity;
    public WallpaperClickListener listener;
    // 1 selects the wallpaper_item layout, anything else item_wallpaper_main
    public int layoutType = 1;
    public int[] wallpaperIds;

    public class WallpaperViewHolder extends RecyclerView.ViewHolder {
        public ImageView downloadButton;
        public ImageView wallpaperImage;

        public WallpaperViewHolder(View view) {
            super(view);
            this.wallpaperImage = view.findViewById(R.id.add_wallpaper);
            this.downloadButton = view.findViewById(R.id.imgDownItem);
        }
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WallpaperViewHolder viewHolder = (WallpaperViewHolder) holder;
        int resourceId = this.wallpaperIds[position];
        // getResourceEntryName gives the bare name without package or type, for example
        // R.drawable.wall1 becomes "wall1", and that name is the key checked against MediaFiles.
        if (MediaFiles.wallpaperContains(activity.getResources().getResourceEntryName(resourceId))) {
            // Visibility is set in both branches because holders are recycled and would otherwise
            // keep the button state of the row they last showed.
            viewHolder.downloadButton.setVisibility(View.GONE);

        } else {
            viewHolder.downloadButton.setVisibility(View.VISIBLE);
        }
        viewHolder.wallpaperImage.setImageResource(resourceId);

        viewHolder.downloadButton.setOnClickListener(new ClickListener(this, position, 1));
        viewHolder.itemView.setOnClickListener(new AdapterItemClickListener(this, position, 1));
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        if (layoutType == 1) {
            return new WallpaperViewHolder(ViewHelper.inflate(viewGroup, R.layout.wallpaper_item, viewGroup, false));
        } else {
            return new WallpaperViewHolder(ViewHelper.inflate(viewGroup, R.layout.item_wallpaper_main, viewGroup, false));
        }

    }

    public WallpaperAdapter(Activity activity, int[] wallpaperIds, WallpaperClickListener listener, int layoutType) {
        this.activity = activity;
        this.wallpaperIds = wallpaperIds;
        this.listener = listener;
        // Overwrites the field's default of 1, so every instance uses the layout type it was
        // constructed with.
        this.layoutType = layoutType;
    }

    @Override
    public int getItemCount() {
        return this.wallpaperIds.length;
    }

}
