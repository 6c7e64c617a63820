/*
 * Lists the .jpg and .png files found in a MessagePlusStatus/Images folder as a two-column grid of
 * cards, and shows the not-found view when there are none. onCreateView scans once and sets the
 * static skipReload flag, so the onResume that follows view creation does not scan again. Each
 * later onResume rescans, hands the new list to the adapter and refreshes it. Each card loads its
 * thumbnail with Glide and gets tap, share and delete listeners built from the adapter and the row
 * position.
 */
package com.cyvolor.directchatwatool.Fragments;

import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.Glide;

import models.MediaItem;
import app.statussaver.MediaFiles;
import utils.ImageDateComparator;

import com.cyvolor.directchatwatool.R;
import com.cyvolor.directchatwatool.View.RoundImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

public class DownloadImageFragment extends Fragment{

	public RecyclerView recyclerView;
	public ImageAdapter adapter;
	public LinearLayout notFoundView;
	/**
	 * Each loadFiles call replaces this list rather than clearing it, so the adapter keeps the old
	 * list until it is given the new reference.
	 */
	public ArrayList<MediaItem> files = new ArrayList<>();

	public DownloadImageFragment() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_download_image, container, false);

		recyclerView = view.findViewById(R.id.recyclerview);
		recyclerView.setLayoutManager(new GridLayoutManager(requireActivity(), 2));

		notFoundView = view.findViewById(R.id.not_found);
		// Set before the first scan so the onResume that follows view creation skips a second
		// scan; onResume clears it again.
		skipReload=true;
		loadFiles();

		// loadFiles assigns a new list before its try block, so files is non-null here and the
		// empty view shows exactly when no matching file was found.
		if(files==null || files.size()<1){
			notFoundView.setVisibility(View.VISIBLE);
		}else{
			notFoundView.setVisibility(View.GONE);
		}

		adapter = new ImageAdapter(requireActivity(), files);
		recyclerView.setAdapter(adapter);

		return view;
	}


	@Override
	public void onResume(){
		super.onResume();
		// Only resumes after the first one rescan, for example when the user comes back from
		// another screen after files were added or deleted.
		if(!skipReload) {
			loadFiles();
			try {
				if(files==null || files.size()<1){
					notFoundView.setVisibility(View.VISIBLE);
				}else{
					notFoundView.setVisibility(View.GONE);
				}
				if(adapter!=null) {
					// loadFiles built a new list object, so the adapter points at the old list
					// until it is swapped here.
					adapter.items = files;
					adapter.notifyDataSetChanged();
				}
			} catch (Exception ignored) {}
		}
		skipReload=false;
	}
	/**
	 * This flag is static, so one value is shared by every instance of this fragment class.
	 */
	public static boolean skipReload;

	public final void loadFiles() {
		files = new ArrayList<>();
		try{
			File[] images = null;
			// On API 30 and later the folder is under the directory MediaFiles.androidMediaPath
			// returns for this package. On older versions it is under the external storage root. A
			// missing folder or a null listing leaves the list empty.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
				String STORAGE_PATH = MediaFiles.androidMediaPath(requireActivity().getPackageName()) + "/MessagePlusStatus/Images/";
				File myFolder = new File(STORAGE_PATH);
				if(myFolder.exists()){
					images = myFolder.listFiles();
				}
			}else{
				String STORAGE_PATH = Environment.getExternalStorageDirectory().toString() + "/MessagePlusStatus/Images/";
				File myFolder = new File(STORAGE_PATH);
				if(myFolder.exists()){
					images = myFolder.listFiles();
				}
			}
			if(images!=null){
				for (File file : images) {
					Date filedate = new Date(file.lastModified());
					MediaItem item = new MediaItem();
					item.fileUri = Uri.fromFile(file);
					item.filePath = file.getAbsolutePath();
					item.fileName = file.getName();
					item.date = filedate;
					// The suffix test is case-sensitive, so photo.jpg is kept and photo.JPG is
					// skipped.
					if (item.fileUri.toString().endsWith(".jpg") ||
					item.fileUri.toString().endsWith(".png"))
					files.add(item);
				}
				// Collections.sort is stable, so this reversal only sets the order of files that
				// the comparator ranks as equal.
				Collections.reverse(files);
				Collections.sort(files, ImageDateComparator.comparator);
			}
		}catch(Exception ignored){}
	}

	public class ImageAdapter extends RecyclerView.Adapter {
		public final DownloadImageFragment fragment = DownloadImageFragment.this;

		public Activity context;
		public ArrayList<MediaItem> items;
		public long createdTime = System.currentTimeMillis();

		public ImageAdapter(Activity context, ArrayList<MediaItem> items) {
			this.context = context;
			this.items = items;
		}

		@Override
		public int getItemCount() {
			return items.size();
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder c, int position) {
			ImageViewHolder imageViewHolder = (ImageViewHolder)c;
			// override asks Glide for a 500 by 600 pixel decode, and the black placeholder fills
			// the card until the load finishes.
			Glide.with(context)
					.load(items.get(position).fileUri)
					.override(500, 600)
					.placeholder(R.color.black)
					.into(imageViewHolder.thumbnail);

			// New listeners are made on every bind because a recycled holder is reused for a
			// different position.
			imageViewHolder.itemView.setOnClickListener(new DownloadClickListener(this,position));
			imageViewHolder.shareButton.setOnClickListener(new DownloadImageShareListener(this,position));
			imageViewHolder.deleteButton.setOnClickListener(new DownloadImageDeleteListener(this,position));

		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return new ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_download_image, parent, false));
		}

		public class ImageViewHolder extends RecyclerView.ViewHolder {

			public ImageView shareButton;
			public ImageView deleteButton;
			public RoundImageView thumbnail;

			public ImageViewHolder(View itemView) {
				super(itemView);
				shareButton = itemView.findViewById(R.id.imgShareItem);
				deleteButton = itemView.findViewById(R.id.imgDeleteItem);
				thumbnail = itemView.findViewById(R.id.imgStatusThumb);

			}
		}
	}

}
