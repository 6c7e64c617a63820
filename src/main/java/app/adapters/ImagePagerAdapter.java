/*
 * Pages through an array of drawable resource ids in a ViewPager, loading each into a
 * RoundImageView with Glide. instantiateItem inflates a page, adds it to the container and returns
 * the page itself as the key, which is why isViewFromObject compares by identity and destroyItem
 * can remove the key as a View.
 */
package app.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.cyvolor.directchatwatool.R;
import com.cyvolor.directchatwatool.View.RoundImageView;

public class ImagePagerAdapter extends PagerAdapter {
    public Context context;
    public int[] imageIds;

    public ImagePagerAdapter(Activity activity, int[] imageIds) {
        this.context = activity;
        this.imageIds = imageIds;
    }

    @Override
    public int getCount() {
        return this.imageIds.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        // Passing false makes inflate return the page itself rather than the container; the page
        // is then added once, explicitly, below.
        View page = LayoutInflater.from(this.context).inflate(R.layout.pager_image, viewGroup, false);
        Glide.with(this.context).load(this.imageIds[position]).into((RoundImageView) page.findViewById(R.id.wallpaper));
        viewGroup.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object object) {
        viewGroup.removeView((View) object);
    }
}
