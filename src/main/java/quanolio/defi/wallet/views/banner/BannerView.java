/*
 * Provides a ViewPager that pages through a list of title-and-image banner items using its own
 * nested adapter. setList hands the list to that adapter and tells the pager to re-query it. An
 * auto-advance path is split across threads: a TimerTask posts a message, and a Handler on the
 * constructing thread's looper moves to the next page. A page-change listener keeps a dragging
 * flag that the task checks, so it does not fight the user's swipe. setPageType picks between the
 * stacked and the scaling page transformer.
 */
package quanolio.defi.wallet.views.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.a;
import com.walletconnect.ImageLoadOptions;
import com.walletconnect.AppResources;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import quanolio.defi.wallet.R;

import org.jetbrains.annotations.NotNull;

public class BannerView extends ViewPager {
    public static final int DEFAULT_VALUE = 0;
    public final BannerViewAdapter adapter;
    /**
     * The timer is cancelled in onDetachedFromWindow. A cancelled java.util.Timer cannot take new
     * tasks.
     */
    public Timer autoScrollTimer = new Timer();
    public final TimerTask scrollTask;
    public final int scrollMessageWhat = 1;
    public Handler scrollHandler;

    public BannerView(@NonNull Context context) {
        this(context, null);
    }

    public BannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Page changes must run on the looper that owns the view, so the timer task only posts a
        // message and this handler does the move. Each message advances exactly one page.
        scrollHandler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                if (msg.what == scrollMessageWhat) {
                    int curItem = getCurrentItem();
                    curItem += 1;
                    setCurrentItem(curItem);
                }
            }
        };
        adapter = new BannerViewAdapter();
        setAdapter(adapter);
        // This runs on the timer's own thread. It posts with zero delay instead of calling
        // setCurrentItem directly, and skips the tick while the user is touching the pager.
        scrollTask = new TimerTask() {
            @Override
            public void run() {
                if (!isDragging()) {
                   scrollHandler.sendEmptyMessageDelayed(scrollMessageWhat, 0);
                }
            }
        };


        // The pager counts as dragging while a page has a nonzero scroll offset or the scroll
        // state is not idle. Either callback can set the flag, and the later one wins.
        this.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                setDragging(v != 0f);
            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {
                setDragging(i != SCROLL_STATE_IDLE);
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        autoScrollTimer.cancel();
    }

    public void setList(List<BannerItem> items) {
        adapter.setItems(items);
        // Without this notification the pager keeps the old page count and may index past the end
        // of a shorter list.
        adapter.notifyDataSetChanged();
    }

    public void setOnBannerItemClick(OnBannerItemClickListener listener) {

    }

    public void setPageType(int type) {
        // Passing true asks the pager to draw pages in reverse order, so later pages sit beneath
        // earlier ones for the stacking effect. Any type other than 3 gets the scaling
        // transformer.
        setPageTransformer(true, type == 3 ? new StackPageTransformer(this) : new ScaleTransformer());
    }

    /**
     * Unlike BannerAdapter, this adapter has a finite count equal to the list size, and zero while
     * no list has been set. Positions therefore index items directly.
     */
    public static class BannerViewAdapter extends PagerAdapter {
        public List<BannerItem> items;

        public void setItems(List<BannerItem> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NotNull
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The layout is inflated against the container for its layout params but not attached.
            // The view is added explicitly below and removed in destroyItem.
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.activity_banner_item, container, false);
            ImageView image = view.findViewById(R.id.banner_image);
            TextView title = view.findViewById(R.id.banner_title);
            TextView trans_tips = view.findViewById(R.id.trans_tips);
            ImageView logo = view.findViewById(R.id.logo);
            // The same default drawable is passed to each of the three option calls.
            ImageLoadOptions options = new ImageLoadOptions().Y(R.drawable.dapp_default).j(R.drawable.dapp_default).h(R.drawable.dapp_default);
            BannerItem item = items.get(position);
            a.u(container.getContext())
                    .v(item.imageUrl)
                    .a(options)
                    .A0(image);
            // The title is inserted into a string resource template rather than shown raw.
            title.setText(AppResources.formatString(R.string.banner_title, item.title));
            // A null textColor keeps the colors from the layout. Otherwise the color applies to
            // both the title and the tips text.
            if (item.textColor != null) {
                trans_tips.setTextColor(item.textColor);
                title.setTextColor(item.textColor);
            }

            view.setOnClickListener((view1) -> {
                onItemClick(position, view1);
            });
            container.addView(view);
            return view;
        }

        private static void onItemClick(int position, View view1) {
            int i = DEFAULT_VALUE;

        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    public interface OnBannerItemClickListener {
    }

    public boolean userDragging;

    private boolean isDragging() {
        return userDragging;
    }

    private void setDragging(boolean userDragging) {
        this.userDragging = userDragging;
    }

    /**
     * textColor is not set by the constructor, so it stays null unless assigned afterwards.
     */
    public static class BannerItem {
        public String title;
        public String imageUrl;
        public Integer textColor;

        public BannerItem(String title, String imageUrl) {
            this.title = title;
            this.imageUrl = imageUrl;
        }
    }
}
