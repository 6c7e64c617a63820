/*
 * Lists status videos (.mp4 and .3gp) from the regular or business app's status folders in a
 * two-column grid, and shows a not-found panel when there are none. onCreateView and onResume use
 * the same selection rule. If both apps are installed, ShakePrefs.appTag decides: "wa" picks the
 * regular source and any other value picks the business one. Otherwise the one installed app is
 * used. The chosen loader rebuilds mediaList, and the adapter is either created over it or given
 * the new list and notified. A static reloadPending flag makes the first onResume after view
 * creation skip its reload. Android R and later read through a stored tree URI; older releases
 * list directories with java.io.File.
 */
package com.cyvolor.directchatwatool.Fragments;

import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cyvolor.directchatwatool.R;
import com.cyvolor.directchatwatool.View.RoundImageView;

import models.MediaItem;
import app.statussaver.MediaFiles;
import app.statussaver.ShakePrefs;
import app.main.ui.helpers.ViewHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

public class VideoListFragment extends Fragment {
    // Set while the view is being created so that the following onResume does not reload again.
    public static boolean reloadPending = false;
    /**
     * Set in onCreateView; onResume updates it only when it is non-null.
     */
    public VideoAdapter adapter;
    public LinearLayout notFoundView;
    public RecyclerView recyclerView;
    /**
     * Replaced, not cleared, by each loader, which is why onResume must reassign adapter.items
     * afterwards.
     */
    public ArrayList<MediaItem> mediaList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_list, container, false);

        recyclerView = view.findViewById(R.id.recyclerview);
        int num = 2;
        recyclerView.setLayoutManager(new GridLayoutManager(requireActivity(), num));
        notFoundView = view.findViewById(R.id.not_found);

        // Raised here so that the onResume arriving right after this creation reuses the list just
        // loaded instead of scanning again.
        reloadPending = true;

        if (MediaFiles.isWhatsAppInstalled(requireActivity()) && MediaFiles.isW4bInstalled(requireActivity())) {
            // Exact, case-sensitive comparison: "wa" loads regular videos, and any other value,
            // including "WA", loads business videos.
            if (!ShakePrefs.appTag.equals("wa")) {
                loadWhatsAppBusinessVideos();
            } else {
                loadWhatsAppVideos();
            }
        } else if (MediaFiles.isWhatsAppInstalled(requireActivity())) {
            loadWhatsAppVideos();
        } else if (MediaFiles.isW4bInstalled(requireActivity())) {
            loadWhatsAppBusinessVideos();
        }

        // A non-empty list hides the not-found panel; an empty one shows it above the empty grid.
        if (mediaList != null && mediaList.size() >= 1) {
            notFoundView.setVisibility(View.GONE);
        } else {
            notFoundView.setVisibility(View.VISIBLE);
        }
        // The adapter shares the mediaList object that was just built.
        adapter = new VideoAdapter(requireActivity(), mediaList);
        recyclerView.setAdapter(adapter);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // False on every resume except the first one after onCreateView, so returning to this
        // screen picks up newly added or deleted status files.
        if (!reloadPending) {
            if (MediaFiles.isWhatsAppInstalled(requireActivity()) && MediaFiles.isW4bInstalled(requireActivity())) {
                if (!ShakePrefs.appTag.equals("wa")) {
                    loadWhatsAppBusinessVideos();
                } else {
                    loadWhatsAppVideos();
                }
            } else if (MediaFiles.isWhatsAppInstalled(requireActivity())) {
                loadWhatsAppVideos();
            } else if (MediaFiles.isW4bInstalled(requireActivity())) {
                loadWhatsAppBusinessVideos();
            }

            try {
                if (mediaList != null && mediaList.size() >= 1) {
                    notFoundView.setVisibility(View.GONE);
                } else {
                    notFoundView.setVisibility(View.VISIBLE);
                }

                if (adapter != null) {
                    // The loader assigned a new list, so the adapter must be pointed at it before
                    // notifyDataSetChanged, or it would keep rendering the old list.
                    adapter.items = mediaList;
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception unused) {
            }
        }
        // Always cleared here, which limits the skip to a single resume per view creation.
        reloadPending = false;
    }

    /**
     * Rebuilds mediaList with business status videos. It reads through the saved tree URI on R and
     * later, and through File listing before that. Exceptions end the scan quietly with whatever
     * had been added.
     */
    public void loadWhatsAppBusinessVideos() {
        mediaList = new ArrayList<>();
        String savedUriStr;

        // From API 30 (R) the folder is reached through the tree URI stored by
        // ShakePrefs.getSaverKeyUri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            savedUriStr = ShakePrefs.getSaverKeyUri(requireActivity());
            File mediaDir2 = new File(MediaFiles.w4bMediaStatusesDir);

            // Both conditions are required: an empty or null saved URI, or a missing
            // w4bMediaStatusesDir, leaves the list empty.
            if (!TextUtils.isEmpty(savedUriStr) && mediaDir2.exists()) {
                try {
                    Uri uri = Uri.parse(savedUriStr);
                    DocumentFile[] files = getBusinessStatusFiles(uri);

                    if (files != null) {
                        for (DocumentFile file : files) {
                            MediaItem item = new MediaItem();
                            item.fileUri = file.getUri();
                            item.fileName = file.getName();
                            // For a document URI this is only the URI's path component and cannot
                            // be opened as a File.
                            item.filePath = file.getUri().getPath();

                            // For example, a URI ending "clip.mp4" is kept, while "clip.MP4" or
                            // "clip.mkv" is dropped, because endsWith is case-sensitive.
                            if ((item.fileUri.toString().endsWith(".mp4"))
                                    || (item.fileUri.toString().endsWith(".3gp"))) {
                                mediaList.add(item);
                            }
                        }
                    }
                } catch (Exception unused) {
                }
            }
        } else {
            // Below R, waBusinessStatusesDir has priority and w4bMediaStatusesDir is read only if
            // the first is missing, so at most one folder contributes.
            File mediaDir = new File(MediaFiles.waBusinessStatusesDir);
            File mediaDir2 = new File(MediaFiles.w4bMediaStatusesDir);
            //WhatsApp Business
            if (mediaDir.exists()) {
                try {
                    File[] files = mediaDir.listFiles();
                    // A null result from listFiles, for an unreadable folder, or an empty array
                    // both leave the list empty.
                    if (files != null && files.length >= 1) {
                        for (File file : files) {
                            MediaItem item = new MediaItem();
                            item.fileName = file.getName();
                            item.filePath = file.getAbsolutePath();
                            // A file URI ends with the file name, so the suffix check effectively
                            // tests the name's extension.
                            item.fileUri = Uri.fromFile(file);

                            if ((item.fileUri.toString().endsWith(".mp4"))
                                    || (item.fileUri.toString().endsWith(".3gp"))) {
                                mediaList.add(item);
                            }
                        }
                    }
                } catch (Exception unused) {
                }
            } else if (mediaDir2.exists()) {
                try {
                    File[] files = mediaDir2.listFiles();
                    if (files != null && files.length >= 1) {
                        for (File file : files) {
                            MediaItem item = new MediaItem();
                            item.fileName = file.getName();
                            item.filePath = file.getAbsolutePath();
                            item.fileUri = Uri.fromFile(file);

                            if ((item.fileUri.toString().endsWith(".mp4"))
                                    || (item.fileUri.toString().endsWith(".3gp"))) {
                                mediaList.add(item);
                            }
                        }
                    }
                } catch (Exception unused) {
                }
            }
        }
    }

    /**
     * Same flow as loadWhatsAppBusinessVideos, over the regular app's folders and through
     * getWhatsAppStatusFiles.
     */
    public void loadWhatsAppVideos() {
        mediaList = new ArrayList<>();
        String savedUriStr;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            savedUriStr = ShakePrefs.getSaverKeyUri(requireActivity());
            // The folder's existence is checked as a File before the tree URI is used at all.
            File mediaDir = new File(MediaFiles.waMediaStatusesDir);

            if (!TextUtils.isEmpty(savedUriStr) && mediaDir.exists()) {
                try {
                    Uri uri = Uri.parse(savedUriStr);
                    DocumentFile[] files = getWhatsAppStatusFiles(uri);

                    if (files != null) {
                        for (DocumentFile file : files) {
                            MediaItem item = new MediaItem();
                            item.fileUri = file.getUri();
                            item.fileName = file.getName();
                            item.filePath = file.getUri().getPath();

                            if ((item.fileUri.toString().endsWith(".mp4"))
                                    || (item.fileUri.toString().endsWith(".3gp"))) {
                                mediaList.add(item);
                            }
                        }
                    }
                } catch (Exception unused) {
                }
            }
        } else {
            // waStatusesDir is preferred, and waMediaStatusesDir is used only when it does not
            // exist.
            File mediaDir = new File(MediaFiles.waStatusesDir);
            File mediaDir2 = new File(MediaFiles.waMediaStatusesDir);
            //WhatsApp
            if (mediaDir.exists()) {
                try {
                    File[] files = mediaDir.listFiles();
                    if (files != null && files.length >= 1) {
                        for (File file : files) {
                            MediaItem item = new MediaItem();
                            item.fileName = file.getName();
                            item.filePath = file.getAbsolutePath();
                            item.fileUri = Uri.fromFile(file);

                            if ((item.fileUri.toString().endsWith(".mp4"))
                                    || (item.fileUri.toString().endsWith(".3gp"))) {
                                mediaList.add(item);
                            }
                        }
                    }
                } catch (Exception unused) {
                }
            } else if (mediaDir2.exists()) {
                try {
                    File[] files = mediaDir2.listFiles();
                    if (files != null && files.length >= 1) {
                        for (File file : files) {
                            MediaItem item = new MediaItem();
                            item.fileName = file.getName();
                            item.filePath = file.getAbsolutePath();
                            item.fileUri = Uri.fromFile(file);

                            if ((item.fileUri.toString().endsWith(".mp4"))
                                    || (item.fileUri.toString().endsWith(".3gp"))) {
                                mediaList.add(item);
                            }
                        }
                    }
                } catch (Exception unused) {
                }
            }
        }
    }

    /**
     * Descends from the tree root through four folders by exact name, ending with Media and then
     * .Statuses, and lists the last one. If fromTreeUri returns null or a step is missing, the
     * NullPointerException is caught and the method returns null. A missing final folder also
     * returns null through the ternary.
     */
    public DocumentFile[] getBusinessStatusFiles(Uri uri) {
        DocumentFile statusFolder;
        try {
            DocumentFile folder = DocumentFile.fromTreeUri(requireActivity(), uri).findFile("com.whatsapp.w4b");
            Objects.requireNonNull(folder);
            DocumentFile folder2 = folder.findFile("WhatsApp Business");
            Objects.requireNonNull(folder2);
            DocumentFile folder3 = folder2.findFile("Media");
            Objects.requireNonNull(folder3);
            statusFolder = folder3.findFile(".Statuses");
        } catch (Exception exc) {
            exc.printStackTrace();
            return null;
        }
        return statusFolder != null ? statusFolder.listFiles() : null;
    }

    /**
     * Same descent as getBusinessStatusFiles but under the regular app's folder names; a null
     * result means the caller adds nothing.
     */
    public DocumentFile[] getWhatsAppStatusFiles(Uri uri) {
        DocumentFile statusFolder;
        try {
            DocumentFile folder = DocumentFile.fromTreeUri(requireActivity(), uri).findFile("com.whatsapp");
            Objects.requireNonNull(folder);
            DocumentFile folder2 = folder.findFile("WhatsApp");
            Objects.requireNonNull(folder2);
            DocumentFile folder3 = folder2.findFile("Media");
            Objects.requireNonNull(folder3);
            statusFolder = folder3.findFile(".Statuses");
        } catch (Exception exc) {
            exc.printStackTrace();
            return null;
        }
        return statusFolder != null ? statusFolder.listFiles() : null;
    }

    /**
     * Binds status-video rows from items, which the fragment replaces and then notifies after each
     * reload.
     */
    public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final VideoListFragment fragment = VideoListFragment.this;

        public long createdAt = System.currentTimeMillis();
        public Activity activity;
        public ArrayList<MediaItem> items;

        public VideoAdapter(Activity activity, ArrayList<MediaItem> mediaList) {
            this.activity = activity;
            items = mediaList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = ViewHelper.inflate(parent, R.layout.item_status_video, parent, false);
            return new VideoViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            VideoViewHolder videoViewHolder = (VideoViewHolder) holder;

            // Glide loads the video's URI into the thumbnail at a 500 by 600 target, with a black
            // placeholder while it decodes.
            Glide.with(activity)
                    .load(items.get(position).fileUri)
                    .override(500, 600)
                    .placeholder(R.color.black)
                    .into(videoViewHolder.thumbnail);

            // New listeners are created for every bind and capture the current position, so a
            // recycled row never acts on a stale index.
            videoViewHolder.itemView.setOnClickListener(new VideoListPermissionListener(this, position));

            // A file of the same name in the videos save folder marks the video as already saved,
            // which swaps the download button for the share button.
            if (MediaFiles.fileExistsInAppDir(activity, items.get(position).fileName, "/MessagePlusStatus/Videos/")) {
                videoViewHolder.downloadButton.setVisibility(View.GONE);
                videoViewHolder.shareButton.setVisibility(View.VISIBLE);
            } else {
                videoViewHolder.downloadButton.setVisibility(View.VISIBLE);
                videoViewHolder.shareButton.setVisibility(View.GONE);
            }

            videoViewHolder.shareButton.setOnClickListener(new VideoListShareListener(this, position));
            // The save listener receives only the adapter and position, unlike the image list's
            // version, which also takes the holder.
            videoViewHolder.downloadButton.setOnClickListener(new VideoListSaveListener(this, position));
        }

        @Override
        public int getItemCount() {
            // Returns 0 for an empty list; the fragment shows its not-found panel in that case.
            return items.size();
        }

        public class VideoViewHolder extends RecyclerView.ViewHolder {
            public ImageView downloadButton;
            public ImageView shareButton;
            public RoundImageView thumbnail;

            /**
             * Resolves the row's views once when the holder is created, so rebinding only updates
             * their content and listeners.
             */
            public VideoViewHolder(View itemView) {
                super(itemView);
                downloadButton = itemView.findViewById(R.id.imgDownItem);
                shareButton = itemView.findViewById(R.id.imgShareItem);
                thumbnail = itemView.findViewById(R.id.imgStatusThumb);
                TextView txtDuration = itemView.findViewById(R.id.txtDuration);
            }
        }
    }
}
