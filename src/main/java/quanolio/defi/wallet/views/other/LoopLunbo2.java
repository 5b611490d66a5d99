/*
 * Shows a swiping, self-advancing carousel of title and description cards with a "current/total"
 * text indicator. setImagesInfo copies the items and builds one ViewHolder per pager page, with an
 * extra copy of the last item in front and of the first item at the end. It then binds the holders
 * and attaches LoopPagerAdapter. autoScrollTask, posted on a shared Handler with five-second
 * delays, advances the shared position field. PageChangeListener snaps from a copy page to the
 * real page once scrolling stops, and stops the advance while the user drags. Clicks on a card or
 * on its image go to the two ItemClickCallback listeners.
 */
package quanolio.defi.wallet.views.other;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.walletconnect.AppResources;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;

public class LoopLunbo2 extends RelativeLayout {
    private ViewPager viewPager;
    private int imageCount;
    private LoopPagerAdapter adapter;
    /**
     * Pager page the auto-scroll last moved to, from 0 to imageCount + 1; the page listener
     * resyncs it after each settled scroll.
     */
    private int position;
    private List<SlideItem> items;
    /**
     * False while the user drags, which makes autoScrollTask skip its step and check again five
     * seconds later.
     */
    private boolean running;
    private boolean paused;
    private Handler handler = new Handler();
    private TextView indicatorText;
    /**
     * One holder per pager page, imageCount + 2 in all, indexed by page number.
     */
    private List<ViewHolder> viewHolders;
    private ItemClickCallback itemClickCallback;
    private Context context;

    //只有一项且不轮播时直接显示，点击时回传此项
    private SlideItem selectedItem=null;

    //点击关闭按钮的回调
    private ItemClickCallback closeClickCallback;

    public LoopLunbo2(Context context) {
        this(context, null);
    }

    public LoopLunbo2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoopLunbo2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        initFields();

        initView(context);
    }

    /**
     * Listeners added here receive raw page numbers, including the copy pages 0 and imageCount +
     * 1.
     */
    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(listener);
        }
    }

    private boolean loopEnabled = true;
    private void initFields() {
        loopEnabled = true;
        viewHolders = new ArrayList<>();
        items = new ArrayList<>();
    }

    private void initView(Context context) {
        viewHolders.clear();
        // Inflates with this view as parent and attaches the layout, so vPager and indicator_text
        // are found among its children.
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_loop_lunbo, this, true);
        viewPager = rootView.findViewById(R.id.vPager);
        indicatorText = rootView.findViewById(R.id.indicator_text);
        viewPager.addOnPageChangeListener(new PageChangeListener());
        viewPager.setFocusable(true);
    }

    /**
     * Resets the text to "1/n" because setupPager starts on page 1; a single item hides the
     * indicator.
     */
    private void updateIndicator() {
        if (imageCount != 1) {
            indicatorText.setBackground(AppResources.createRoundedDrawable(AppResources.getColorWithAlpha(R.color.gray447, 0.1f), 8.0f));
            indicatorText.setText("1" + "/" + imageCount);
            indicatorText.setVisibility(VISIBLE);
        } else {
            indicatorText.setVisibility(GONE);
        }
    }

    public void setImagesInfo(List<SlideItem> slideItems) {
        if (slideItems != null && slideItems.size() > 0) {
            imageCount = slideItems.size();
            // With looping off, a lone item is only kept in selectedItem for the click callback;
            // pager, holders and indicator stay as they were.
            if (!loopEnabled && imageCount == 1) {
                selectedItem=slideItems.get(0);
            } else {

                selectedItem = null;


                // Detaching first lets the pager destroy its old pages while the old holders still
                // exist, before createViewHolders replaces them.
                viewPager.setAdapter(null);

                updateIndicator();
                createViewHolders();
                items.clear();
                items.addAll(slideItems);
                // setupPager attaches the adapter while the holders still have position -1;
                // instantiateItem leaves those empty, and the notifyDataSetChanged below refills
                // the pages once they are bound.
                setupPager();
                //首尾各多一页，用于循环滑动
                for (int i = 0; i < imageCount + 2; i++) {
                    // Example with 3 items: pages 0..4 are bound to items 2, 0, 1, 2, 0, so
                    // swiping back from page 1 or forward from page 3 lands on a copy.
                    if (i == 0) {
                        bindViewHolder(imageCount - 1, viewHolders.get(i));
                    } else if (i == imageCount + 1) {
                        bindViewHolder(0, viewHolders.get(i));
                    } else {
                        bindViewHolder(i - 1, viewHolders.get(i));
                    }
                }
                // getItemPosition returns POSITION_NONE, so this re-instantiates the pages with
                // the bound titles and descriptions.
                adapter.notifyDataSetChanged();

            }

        }
    }

    public void setOnItemClickListener(ItemClickCallback itemClickCallback) {
        this.itemClickCallback = itemClickCallback;
    }

    public void setOnItemCloseClickListener(ItemClickCallback closeClickListener) {
        this.closeClickCallback = closeClickListener;
    }

    private void createViewHolders() {
        viewHolders.clear();
        // Views are inflated with no parent because LoopPagerAdapter adds them to and removes them
        // from the pager.
        for (int i = 0; i < imageCount + 2; i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_loop_image_item_2, null);
            ViewHolder vh = new ViewHolder(view);
            viewHolders.add(vh);
        }
    }

    /**
     * Stores the item index and tags both the card and its image with the item, which the click
     * listeners read back.
     */
    private void bindViewHolder(int pos, ViewHolder vh) {
        vh.position = pos;
        vh.itemView.setTag(items.get(pos));
        vh.image.setTag(items.get(pos));
    }


    private final Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            // While dragging or paused the step is skipped, but the task reposts itself, so the
            // cycle resumes without a new start call.
            if (!running || paused) {
                handler.postDelayed(this, 5*1000);
                return;
            }
            // Example with 3 items (pages 0..4): position goes 1, 2, 3, 4, then 4 % 4 = 0 becomes
            // 1; page 4 shows item 0, so the idle handler normally snaps it to page 1 first.
            position = position % (imageCount + 1);
            position++;
            // Landing on 1 here means the pager sits on the trailing copy; jump without animation
            // and run again at once so the next step still scrolls visibly.
            if (position == 1) {
                viewPager.setCurrentItem(position, false);
                handler.post(autoScrollTask);
            } else {
                // With one item there is nothing to scroll to, so only the timer keeps cycling.
                if (imageCount > 1) {
                    viewPager.setCurrentItem(position);
                }
                handler.postDelayed(autoScrollTask, 5*1000);
            }
        }
    };

    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int i, float v, int i1) {}

        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state) {
                case ViewPager.SCROLL_STATE_DRAGGING:
                    running = false;
                    break;
                case ViewPager.SCROLL_STATE_IDLE:
                    // Once scrolling stops, page 0 (copy of the last item) is swapped for page
                    // imageCount and page imageCount + 1 for page 1, without animation; position
                    // follows so the next auto step starts from the real page.
                    if (viewPager.getCurrentItem() == 0) {
                        viewPager.setCurrentItem(imageCount, false);
                    } else if (viewPager.getCurrentItem() == imageCount + 1) {
                        viewPager.setCurrentItem(1, false);
                    }
                    position = viewPager.getCurrentItem();
                    running = true;
                    break;
                case ViewPager.SCROLL_STATE_SETTLING:
                    running = true;
                    break;
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Maps a page to a 1-based item number: with 3 items page 4 shows "1/3", page 0 shows
            // "3/3" and pages 1..3 show their own number.
            if(position>imageCount){
                indicatorText.setText(String.valueOf(position-imageCount)+"/"+imageCount);
            }else if(position<=0){
                indicatorText.setText(String.valueOf(position+imageCount)+"/"+imageCount);
            }else{
                indicatorText.setText(String.valueOf(position)+"/"+imageCount);
            }
        }
    }

    private void setupPager() {
        // Clears all pending Runnables so only one autoScrollTask chain runs after the adapter is
        // replaced.
        handler.removeCallbacksAndMessages(null);
        adapter = new LoopPagerAdapter();
        viewPager.setAdapter(adapter);
        position = 1;
        viewPager.setCurrentItem(1);
        if (imageCount > 0 && loopEnabled) {
            startAutoScroll();
        }
    }

    private void startAutoScroll() {
        running = true;
        paused = false;
        handler.postDelayed(autoScrollTask, 5*1000);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the chain that onDetachedFromWindow removed; removing it first keeps a second
        // chain from being posted.
        if (adapter != null && imageCount > 0 && loopEnabled) {
            handler.removeCallbacks(autoScrollTask);
            handler.postDelayed(autoScrollTask, 5*1000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(autoScrollTask);
        super.onDetachedFromWindow();
    }

    private View.OnClickListener pageClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            handler.removeCallbacks(autoScrollTask);
            handler.postDelayed(autoScrollTask, 5*1000);
            viewPager.setCurrentItem(((int) v.getTag()) + 1);
        }
    };

    private class LoopPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // A single item shows only page 0, which holds that item, so it cannot be swiped;
            // otherwise all imageCount + 2 pages exist.
            if(items.size()==1){
                return 1;
            }else{
                return viewHolders.size();
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Holders not yet bound keep position -1 and are added empty; their content is filled
            // on the next instantiation.
            if (viewHolders.get(position).position >= 0 && viewHolders.get(position).position < items.size()) {
                SlideItem item = items.get(viewHolders.get(position).position);
                viewHolders.get(position).title.setText(item.title);
                viewHolders.get(position).description.setText(item.description);
                // INVISIBLE keeps the image's layout space and stops it receiving clicks.
                if (item.imageVisible) {
                    viewHolders.get(position).image.setVisibility(VISIBLE);
                } else {
                    viewHolders.get(position).image.setVisibility(INVISIBLE);
                }
            }

            container.addView(viewHolders.get(position).itemView);
            return viewHolders.get(position).itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(viewHolders.get(position).itemView);
        }
    }

    private View.OnClickListener itemClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Ignores clicks on hidden cards; selectedItem, set only for a lone non-looping item,
            // takes precedence over the card's tag.
            if(itemClickCallback != null && v.getVisibility()==VISIBLE){
                if(selectedItem!=null){
                    itemClickCallback.onItemClick(v, selectedItem);
                }else{
                    itemClickCallback.onItemClick(v, (SlideItem) v.getTag());
                }
            }
        }
    };

    private View.OnClickListener closeClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if(closeClickCallback != null){
                // The image carries the item tag from bindViewHolder, so the close callback
                // receives the card's item.
                closeClickCallback.onItemClick(v, (SlideItem) v.getTag());
            }
        }
    };

    private class ViewHolder {
        private View itemView;
        private ImageView image;
        private TextView title;
        private TextView description;
        /**
         * Stays -1 until bindViewHolder sets the item index.
         */
        private int position = -1;

        private ViewHolder(View view) {
            itemView = view;
            image = view.findViewById(R.id.iv_image_item);
            title = view.findViewById(R.id.tv_title);
            description = view.findViewById(R.id.tv_description);
            itemView.setOnClickListener(itemClickListener);
            image.setOnClickListener(closeClickListener);
        }
    }

    public interface ItemClickCallback {
        void onItemClick(View view, SlideItem item);
    }

    public static class SlideItem {
        public long id;
        public String title;
        public String description;
        /**
         * Controls whether the card's image, which acts as the close button, is shown.
         */
        public boolean imageVisible = true;

        public SlideItem(long id, String title, String description) {
            this.id = id;
            this.title = title;
            this.description = description;
        }
    }
}
