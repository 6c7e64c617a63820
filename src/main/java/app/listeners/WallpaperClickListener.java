/*
 * Both callbacks receive the adapter position of the tapped row.
 */
package app.listeners;

/** What a wallpaper row reports: the row itself was tapped, or its download icon. */
public interface WallpaperClickListener {
    void onItemClick(int position);

    void onDownloadClick(int position);
}
