/*
 * Shows status images from the regular or business app's status folders in a two-column grid, and
 * shows a not-found panel when nothing matches. onCreateView chooses a source from which apps are
 * installed and from ShakePrefs.appTag, fills mediaList through one of the two load methods, and
 * builds an ImageAdapter over that list. onResume makes the same choice and reloads, then hands
 * the new list to the adapter. It skips this on the resume that comes straight after view
 * creation, because of the static reloadPending flag. On Android R and later the loaders read
 * files through a stored document-tree URI; on older releases they list java.io.File directories
 * directly.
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

import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cyvolor.directchatwatool.R;
import com.cyvolor.directchatwatool.StatusSaverActivity9;
import com.cyvolor.directchatwatool.View.RoundImageView;

import models.MediaItem;
import app.statussaver.MediaFiles;
import app.statussaver.ShakePrefs;
import app.main.ui.helpers.ViewHelper;
import strings.LiteralLookup;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

public class ImageListFragment extends Fragment {
    // Set while the view is being created so that the following onResume does not reload again.
    public static boolean reloadPending = false;
    /**
     * Created in onCreateView; onResume checks it for null before pushing a reloaded list into it.
     */
    public ImageAdapter adapter;
    public LinearLayout notFoundView;
    public RecyclerView recyclerView;
    /**
     * Each load replaces this field with a new list instead of clearing it, so the adapter keeps
     * the previous list until its items field is reassigned.
     */
    public ArrayList<MediaItem> mediaList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_list, container, false);

        recyclerView = view.findViewById(R.id.recyclerview);
        int num = 2;
        // Grid of two columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(requireActivity(), num));
        notFoundView = view.findViewById(R.id.not_found);

        // Raised before loading, so the onResume that follows this creation does not scan the same
        // folders a second time; onResume clears it.
        reloadPending = true;

        // With both apps installed, appTag decides the source: any value not equal to the
        // looked-up literal loads business images, and an exact match loads regular ones. With one
        // app installed that app is used. With neither, mediaList stays the empty list it was
        // initialised with.
        if (MediaFiles.isWhatsAppInstalled(requireActivity()) && MediaFiles.isW4bInstalled(requireActivity())) {
            if (!ShakePrefs.appTag.equals(LiteralLookup.get(-1035830055475L))) {
                loadWhatsAppBusinessImages();
            } else {
                loadWhatsAppImages();
            }
        } else if (MediaFiles.isWhatsAppInstalled(requireActivity())) {
            loadWhatsAppImages();
        } else if (MediaFiles.isW4bInstalled(requireActivity())) {
            loadWhatsAppBusinessImages();
        }

        // The size check decides between the grid and the not-found panel; an empty result shows
        // the panel.
        if (mediaList != null && mediaList.size() >= 1) {
            notFoundView.setVisibility(View.GONE);
            // A banner is requested only when there are images. A null activity instance is
            // skipped, and any exception from the call is swallowed so that view creation still
            // returns its view.
            try {
                StatusSaverActivity9 statusSaverActivity = StatusSaverActivity9.instance;
                if (statusSaverActivity != null) {
                    statusSaverActivity.showBannerAd();
                }
            } catch (Exception unused) {
            }
        } else {
            notFoundView.setVisibility(View.VISIBLE);
        }

        // The adapter holds this same list object, so any later load that assigns a new list must
        // also be pushed into adapter.items.
        adapter = new ImageAdapter(requireActivity(), mediaList);
        recyclerView.setAdapter(adapter);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Skipped once, right after onCreateView, while reloadPending is still true. Every later
        // resume, such as coming back from another screen, rescans the folders and refreshes the
        // grid.
        if (!reloadPending) {
            if (MediaFiles.isWhatsAppInstalled(requireActivity()) && MediaFiles.isW4bInstalled(requireActivity())) {
                if (!ShakePrefs.appTag.equals(LiteralLookup.get(-1048714957363L))) {
                    loadWhatsAppBusinessImages();
                } else {
                    loadWhatsAppImages();
                }
            } else if (MediaFiles.isWhatsAppInstalled(requireActivity())) {
                loadWhatsAppImages();
            } else if (MediaFiles.isW4bInstalled(requireActivity())) {
                loadWhatsAppBusinessImages();
            }

            // Any exception while updating the panel or adapter is swallowed, which leaves the
            // grid showing its previous state.
            try {
                if (mediaList != null && mediaList.size() >= 1) {
                    notFoundView.setVisibility(View.GONE);
                    try {
                        StatusSaverActivity9 statusSaverActivity = StatusSaverActivity9.instance;
                        if (statusSaverActivity != null) {
                            statusSaverActivity.showBannerAd();
                        }
                    } catch (Exception unused) {
                    }
                } else {
                    notFoundView.setVisibility(View.VISIBLE);
                }

                if (adapter != null) {
                    // Needed because the load replaced mediaList with a new object;
                    // notifyDataSetChanged then rebinds the rows, which also rechecks each row's
                    // download or share state.
                    adapter.items = mediaList;
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception ignored) {
            }
        }
        // Cleared unconditionally, so that only the first resume after creation is skipped.
        reloadPending = false;
    }

    /**
     * Rebuilds mediaList from business status files and keeps only entries whose URI ends with one
     * of two looked-up suffixes. An exception in the middle of a scan stops it silently and keeps
     * the items added up to that point.
     */
    public void loadWhatsAppBusinessImages() {
        mediaList = new ArrayList<>();
        String savedUriStr;

        // VERSION_CODES.R is API 30. From that level on, files are read through the tree URI saved
        // in ShakePrefs rather than by listing a File directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            savedUriStr = ShakePrefs.getSaverKeyUri(requireActivity());
            File mediaDir2 = new File(MediaFiles.w4bMediaStatusesDir);

            // If the saved URI is empty or null, or the folder does not exist on the File path,
            // the scan is skipped and the list stays empty.
            if (!TextUtils.isEmpty(savedUriStr) && mediaDir2.exists()) {
                try {
                    Uri uri = Uri.parse(savedUriStr);
                    DocumentFile[] files = getBusinessStatusFiles(uri);

                    if (files != null) {
                        for (DocumentFile file : files) {
                            MediaItem item = new MediaItem();
                            item.fileUri = file.getUri();
                            item.fileName = file.getName();
                            // For a tree document this is the URI's path component, not a path
                            // that java.io.File can open.
                            item.filePath = file.getUri().getPath();

                            // The suffix test runs on the whole URI string and is case-sensitive;
                            // entries matching neither suffix are dropped.
                            if ((item.fileUri.toString().endsWith(LiteralLookup.get(-1190448878131L)))
                                    || (item.fileUri.toString().endsWith(LiteralLookup.get(-1211923714611L)))) {
                                mediaList.add(item);
                            }
                        }
                    }
                } catch (Exception unused) {
                }
            }
        } else {
            // Below R the older statuses folder has priority. The media statuses folder is read
            // only when the older one does not exist, so the two are never merged.
            File mediaDir = new File(MediaFiles.waBusinessStatusesDir);
            File mediaDir2 = new File(MediaFiles.w4bMediaStatusesDir);
            //WhatsApp Business
            if (mediaDir.exists()) {
                try {
                    File[] files = mediaDir.listFiles();
                    // listFiles returns null for a directory it cannot read, and the null check
                    // skips that case.
                    if (files != null && files.length >= 1) {
                        for (File file : files) {
                            MediaItem item = new MediaItem();
                            item.fileName = file.getName();
                            item.filePath = file.getAbsolutePath();
                            // Uri.fromFile builds a file URI whose string ends with the file's
                            // name, so the suffix test below is effectively a test on the file
                            // name.
                            item.fileUri = Uri.fromFile(file);

                            if ((item.fileUri.toString().endsWith(LiteralLookup.get(-1233398551091L)))
                                    || (item.fileUri.toString().endsWith(LiteralLookup.get(-1254873387571L)))) {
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

                            if ((item.fileUri.toString().endsWith(LiteralLookup.get(-1276348224051L)))
                                    || (item.fileUri.toString().endsWith(LiteralLookup.get(-1297823060531L)))) {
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
     * Same flow as loadWhatsAppBusinessImages, but over the regular app's folders and through
     * getWhatsAppStatusFiles, with its own pair of looked-up suffixes.
     */
    public void loadWhatsAppImages() {
        mediaList = new ArrayList<>();
        String savedUriStr;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            savedUriStr = ShakePrefs.getSaverKeyUri(requireActivity());
            // The existence check uses the File path of the media statuses folder, but the files
            // themselves are then read through the tree URI.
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

                            if ((item.fileUri.toString().endsWith(LiteralLookup.get(-1061599859251L)))
                                    || (item.fileUri.toString().endsWith(LiteralLookup.get(-1083074695731L)))) {
                                mediaList.add(item);
                            }
                        }
                    }
                } catch (Exception unused) {
                }
            }
        } else {
            // Same priority as the business branch: waStatusesDir first, and waMediaStatusesDir
            // only when the first is missing.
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

                            if ((item.fileUri.toString().endsWith(LiteralLookup.get(-1104549532211L)))
                                    || (item.fileUri.toString().endsWith(LiteralLookup.get(-1126024368691L)))) {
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

                            if ((item.fileUri.toString().endsWith(LiteralLookup.get(-1147499205171L)))
                                    || (item.fileUri.toString().endsWith(LiteralLookup.get(-1168974041651L)))) {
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
     * Walks four nested folders below the tree root by name with findFile and returns the children
     * of the last one. If fromTreeUri returns null or an intermediate folder is missing, a
     * NullPointerException is thrown and caught, and the method returns null. A missing final
     * folder also gives null. An existing empty folder gives an empty array, so callers add
     * nothing in either case.
     */
    public DocumentFile[] getBusinessStatusFiles(Uri uri) {
        DocumentFile statusFolder;
        try {
            DocumentFile folder = DocumentFile.fromTreeUri(requireActivity(), uri).findFile(LiteralLookup.get(-1482506654259L));
            Objects.requireNonNull(folder);
            DocumentFile folder2 = folder.findFile(LiteralLookup.get(-1555521098291L));
            Objects.requireNonNull(folder2);
            DocumentFile folder3 = folder2.findFile(LiteralLookup.get(-1632830509619L));
            Objects.requireNonNull(folder3);
            statusFolder = folder3.findFile(LiteralLookup.get(-1658600313395L));
        } catch (Exception exc) {
            exc.printStackTrace();
            return null;
        }
        return statusFolder != null ? statusFolder.listFiles() : null;
    }

    /**
     * Same four-step descent as getBusinessStatusFiles, with a different set of looked-up folder
     * names; callers treat a null result as no files.
     */
    public DocumentFile[] getWhatsAppStatusFiles(Uri uri) {
        DocumentFile statusFolder;
        try {
            DocumentFile folder = DocumentFile.fromTreeUri(requireActivity(), uri).findFile(LiteralLookup.get(-1319297897011L));
            Objects.requireNonNull(folder);
            DocumentFile folder2 = folder.findFile(LiteralLookup.get(-1375132471859L));
            Objects.requireNonNull(folder2);
            DocumentFile folder3 = folder2.findFile(LiteralLookup.get(-1413787177523L));
            Objects.requireNonNull(folder3);
            statusFolder = folder3.findFile(LiteralLookup.get(-1439556981299L));
        } catch (Exception exc) {
            exc.printStackTrace();
            return null;
        }
        return statusFolder != null ? statusFolder.listFiles() : null;
    }

    /**
     * Binds the current items list to status-image rows. items is public so that the fragment can
     * swap in a reloaded list before calling notifyDataSetChanged.
     */
    public class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Reference to the enclosing fragment, available to any code that holds the adapter.
         */
        public final ImageListFragment fragment = ImageListFragment.this;
        public long createdAt = System.currentTimeMillis();

        public Activity activity;
        public ArrayList<MediaItem> items;

        public ImageAdapter(Activity activity, ArrayList<MediaItem> mediaList) {
            this.activity = activity;
            items = mediaList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row is inflated without attaching it to the parent; RecyclerView attaches it
            // itself.
            View view = ViewHelper.inflate(parent, R.layout.item_status_image, parent, false);
            return new ImageViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ImageViewHolder imageViewHolder = (ImageViewHolder) holder;

            // Glide decodes the image at a 500 by 600 target size instead of full resolution and
            // shows black while loading.
            Glide.with(activity)
                    .load(items.get(position).fileUri)
                    .override(500, 600)
                    .placeholder(R.color.black)
                    .into(imageViewHolder.thumbnail);

            // Each bind creates new listeners that capture this position, replacing those left on
            // a recycled holder, so a reused row does not keep an old index.
            imageViewHolder.itemView.setOnClickListener(new ImageListPermissionListener(this, position));

            // If a file of the same name already exists in the app folder given by the looked-up
            // literal, the row offers share instead of download. The check receives only the name
            // and that folder, not the full path.
            if (MediaFiles.fileExistsInAppDir(activity, items.get(position).fileName, LiteralLookup.get(-919865938483L))) {
                imageViewHolder.downloadButton.setVisibility(View.GONE);
                imageViewHolder.shareButton.setVisibility(View.VISIBLE);
            } else {
                imageViewHolder.downloadButton.setVisibility(View.VISIBLE);
                imageViewHolder.shareButton.setVisibility(View.GONE);
            }

            imageViewHolder.shareButton.setOnClickListener(new ImageListShareListener(this, position));
            // Unlike the share listener, the save listener also receives the holder along with the
            // adapter and position.
            imageViewHolder.downloadButton.setOnClickListener(new ImageListSaveListener(this, imageViewHolder, position));
        }

        @Override
        public int getItemCount() {
            // With an empty list this returns 0, and the not-found panel set by the fragment is
            // what the user sees.
            return items.size();
        }

        public class ImageViewHolder extends RecyclerView.ViewHolder {
            public ImageView downloadButton;
            public ImageView shareButton;
            public RoundImageView thumbnail;

            /**
             * Looks up the three child views once per holder, so binding does not repeat the
             * findViewById calls.
             */
            public ImageViewHolder(View itemView) {
                super(itemView);
                downloadButton = itemView.findViewById(R.id.imgDownItem);
                shareButton = itemView.findViewById(R.id.imgShareItem);
                thumbnail = itemView.findViewById(R.id.imgStatusThumb);
            }
        }
    }
}
