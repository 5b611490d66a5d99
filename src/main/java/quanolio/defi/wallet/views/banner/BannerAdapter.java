/*
 * Feeds a ViewPager an endless run of pages from a fixed array of image resources. getCount
 * reports Integer.MAX_VALUE, and each position is wrapped onto the array with a modulo. With three
 * images, position 5 shows images[2]. Clicking a page shows a short toast with that same wrapped
 * index. images must be set and non-empty before the pager builds pages, or the modulo fails.
 */
package quanolio.defi.wallet.views.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;

import quanolio.defi.wallet.R;

public class BannerAdapter extends PagerAdapter {

    public int[] images;
    public Context context;

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = View.inflate(container.getContext(), R.layout.activity_banner_item, null);
        ImageView image = view.findViewById(R.id.banner_item_image);
        image.setImageResource(images[position % images.length]);
        image.setOnClickListener((view1) -> {
            onItemClick(position, view1);
        });
        container.addView(view);
        return view;
    }

    public final void onItemClick(int position, View view1) {
        int i = position % images.length;
        // The toast shows the wrapped array index rather than the raw pager position, so it stays
        // between 0 and images.length - 1.
        Toast.makeText(context, "当前条目：" + i, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
