/*
 * One click listener per row, built with its adapter and position. kind tells onClick which
 * adapter type to cast owner to.
 */
package app.statussaver;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvolor.directchatwatool.DecorativeText20Activity;

import app.adapters.WallpaperAdapter;

/**
 * Row taps of two adapters; kind picks the branch and the owner's type: 0 chooses a decorative
 * style (DecorativeText20Activity.FancyTextAdapter), 1 hands a wallpaper row to its listener.
 */
public final class AdapterItemClickListener implements View.OnClickListener {
    public final int kind;
    public final int position;
    public final RecyclerView.Adapter owner;

    public AdapterItemClickListener(RecyclerView.Adapter owner, int position, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // owner must be a FancyTextAdapter whose activity is a DecorativeText20Activity,
                // or the casts throw.
                DecorativeText20Activity activity = (DecorativeText20Activity) ((DecorativeText20Activity.FancyTextAdapter) owner).activity;
                activity.selectedStyle = position;
                // Rebinds every row so the highlight follows the new selectedStyle.
                owner.notifyDataSetChanged();
                // The preview is rebuilt from the current input in the chosen style.
                activity.previewText.setText(activity.buildFancyText(activity.inputText, position));
                return;
            // Any kind other than 0 lands here.
            default:
                ((WallpaperAdapter) owner).listener.onItemClick(position);
        }
    }
}
