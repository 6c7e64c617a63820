/*
 * Shows CaptionPart categories as a row of images and marks one of them as selected with an
 * overlay view. Clicks go to ClickListener with kind 0, which loads that category's captions into
 * the host activity and then moves selectedPosition here.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvolor.directchatwatool.R;
import com.cyvolor.directchatwatool.enums.CaptionPart;

import app.listeners.ActivityHost;
import app.main.ui.helpers.ViewHelper;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter {
    public ArrayList<CaptionPart> categories;
    public ActivityHost host;

    /**
     * Index of the highlighted row; starting at 0 marks the first category before any click. Only
     * ClickListener changes it, and it follows the change with notifyDataSetChanged.
     */
    public int selectedPosition = 0;
    public CategoryAdapter(ArrayList<CaptionPart> categories, ActivityHost host) {
        this.categories = categories;
        this.host = host;
    }

    @Override
    public int getItemCount() {
        return this.categories.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
        // Both branches are needed because holders are recycled: a reused view that showed the
        // overlay must have it hidden again when it is bound to another row.
        if (selectedPosition==position){
            viewHolder.selectionOverlay.setVisibility(View.VISIBLE);
        }
        else {
            viewHolder.selectionOverlay.setVisibility(View.GONE);
        }
        viewHolder.image.setImageResource(this.categories.get(position).resourceId);
        viewHolder.itemView.setOnClickListener(new ClickListener(this, position, 0));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new CategoryViewHolder(ViewHelper.inflate(viewGroup, R.layout.item_categoty_img, viewGroup, false));
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public View selectionOverlay;
        public CategoryViewHolder(View view) {
            super(view);
            this.image = view.findViewById(R.id.img_cate);
            this.selectionOverlay=view.findViewById(R.id.views_select);
        }
    }
}
