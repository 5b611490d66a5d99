/*
 * Shows a looping banner carousel: a ViewPager whose adapter serves imageCount + 2 item views,
 * where position 0 repeats the last image and position imageCount + 1 repeats the first, so that
 * when scrolling settles on either copy the page listener jumps without animation to the matching
 * real page. bindImages drives setup in a fixed order: indicator, item views, a fresh adapter,
 * then binding each holder to an ImageInfo and notifying the adapter. A Handler-posted task
 * advances the pager every 5 seconds, stops advancing while the user drags, and is cancelled on
 * detach. With runBySelf off and exactly one image, a standalone ImageView is shown instead of the
 * pager.
 */
package quanolio.defi.wallet.views.other;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.walletconnect.ImageLoadException;
import com.walletconnect.ImageDataSource;
import com.walletconnect.ImageLoadTarget;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.ImageRequestListener;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.views.clipview.RadiusImageView;
import com.walletconnect.DensityUtil;

public class LoopLunbo extends RelativeLayout {

    public Context context;
    public ViewPager viewPager;
    public LinearLayout indicatorLayout;
    public List<ItemHolder> itemHolders;
    public ImageView singleImageView;
    public TextView pageNumberText;
    public LoopAdapter adapter;
    /**
     * Pager index of the shown page; real images sit at 1..imageCount, while 0 and imageCount + 1
     * are the wraparound copies.
     */
    public int currentPosition;
    /**
     * The auto-scroll task moves the pager only while this is true and paused is false; otherwise
     * it just re-posts itself.
     */
    public boolean autoScrollEnabled;
    public boolean paused;
    public int itemSpacing; // 默认间距5dp
    //默认指示圆点样式
    public int dotDrawableRes = R.drawable.selector_point;
    public int indicatorGravity = Gravity.CENTER;
    /**
     * Default 1; setType(2) switches the dot drawable.
     */
    public int type = 1;
    public OnItemClickListener2 onItemClickListener;
    public OnItemClickListener2 onItemCloseClickListener;
    public int indicatorMode = 1; // 0: 点, 1: 数字
    /**
     * When false, a single image goes to singleImageView, and auto-scroll is not started by
     * resetPager or onAttachedToWindow.
     */
    public boolean runBySelf = true;
    /**
     * Created with no Looper argument, so it posts to the thread that constructs the view.
     */
    public Handler handler = new Handler();
    public List<ImageInfo> imageInfos = new ArrayList<>();
    /**
     * Non-null only in single-image mode; itemClickListener then reports it instead of the clicked
     * view's tag.
     */
    public ImageInfo singleImageInfo = null;
    public List<ImageView> dotViews;
    public int imageCount;

    /**
     * Raw default; setImgRadius replaces it with a pixel value.
     */
    public int imageRadius = 8;
    /**
     * Margins are in dp and converted to pixels where they are applied.
     */
    public int marginLeft = 8;
    public int marginRight = 8;

    public LoopLunbo(Context context) {
        this(context, null);
    }

    public LoopLunbo(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public LoopLunbo(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 1);
    }

    /**
     * initLists must run first because initView clears itemHolders, which would otherwise still be
     * null.
     */
    public LoopLunbo(Context context, AttributeSet attrs, int defStyleAttr, int type) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.type = type;
        initLists();
        initView();
    }

    public final void initLists() {
        runBySelf = true;
        itemHolders = new ArrayList<>();
        dotViews = new ArrayList<>();
    }

    public final void initView() {
        itemHolders.clear();
        // Attaching to this view makes the returned root this layout, so the lookups below search
        // the inflated children.
        View rootView = LayoutInflater.from(context).inflate(R.layout.banner_view, this, true);
        viewPager = rootView.findViewById(R.id.view_pager);
        indicatorLayout = rootView.findViewById(R.id.ll_indicator);
        pageNumberText = rootView.findViewById(R.id.tv_page_number);
        singleImageView = rootView.findViewById(R.id.iv_single_image);
        viewPager.addOnPageChangeListener(new PageChangeListener());
        viewPager.setFocusable(true);
        singleImageView.setImageDrawable(AppResources.getDrawable(R.drawable.failed_image_bg));
    }

    public final Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            if (autoScrollEnabled && !paused) {
                // Cycles through 1..imageCount + 1: with imageCount 3, 1→2, 2→3, 3→4 (the copy of
                // the first image), and 4 → 4 % 4 + 1 = 1.
                currentPosition = currentPosition % (imageCount + 1) + 1;
                // Reaching 1 means wrapping from the trailing copy, so jump there without
                // animation and run again at once to scroll smoothly to page 2.
                if (LoopLunbo.this.currentPosition == 1) {
                    viewPager.setCurrentItem(LoopLunbo.this.currentPosition, false);
                    handler.post(autoScrollTask);
                } else {
                    // With one image the index still cycles, but the pager is never moved.
                    if (imageCount > 1)
                        viewPager.setCurrentItem(currentPosition);
                    handler.postDelayed(autoScrollTask, 5000);
                }
            } else {
                // Keeps polling every 5 seconds so scrolling resumes once dragging ends.
                handler.postDelayed(autoScrollTask, 5000);
            }
        }
    };

    // 初始化ViewPager
    public final void resetPager(int currentPosition) {
        // Drops any pending task so a second chain of auto-scroll posts is not started.
        handler.removeCallbacksAndMessages(null);
        adapter = new LoopAdapter();
        viewPager.setAdapter(adapter);
        // Page 1 is the first real image.
        this.currentPosition = 1;
        // 设置初始位置
        viewPager.setCurrentItem(1);
        if (imageCount > 0 && runBySelf) { //如果大于0，才启动轮播
            // 启动自动轮播
            startAutoScroll();
        }
    }

    public final void startAutoScroll() {
        autoScrollEnabled = true;
        paused = false;
        // The first advance happens 5 seconds after start.
        handler.postDelayed(autoScrollTask, 5000);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A non-null adapter means bindImages has already built the pager; the old chain is
        // cleared before restarting.
        if (adapter != null && imageCount > 0 && runBySelf) {
            handler.removeCallbacksAndMessages(null);
            startAutoScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the task while off-screen so it does not keep re-posting itself.
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    /**
     * One page of the pager; imageIndex stays -1 until bindItem assigns an image, and
     * instantiateItem leaves content unset until then.
     */
    public class ItemHolder {
        public View itemView;
        public int imageIndex;
        public RadiusImageView imageView;
        public ImageView closeView;
        public LinearLayout infoLayout;
        public TextView titleText;
        public TextView descText;
        public TextView textOnlyText;
        public RelativeLayout tagLayout;

        public ItemHolder(View itemView) {

            imageIndex = -1;
            this.itemView = itemView;
            imageView = itemView.findViewById(R.id.iv);
            closeView = itemView.findViewById(R.id.iv_close);
            infoLayout = itemView.findViewById(R.id.info_layout);
            titleText = itemView.findViewById(R.id.tv_title);
            descText = itemView.findViewById(R.id.tv_desc);
            textOnlyText = itemView.findViewById(R.id.tv_text_only);
            tagLayout = itemView.findViewById(R.id.tag_layout);
            // Both listeners read the ImageInfo that bindItem stores as the view tag.
            this.itemView.setOnClickListener(itemClickListener);
            this.closeView.setOnClickListener(closeClickListener);
        }
    }

    public interface OnItemClickListener2 {
        void onItemClick(View view, ImageInfo imageInfo);
    }

    public class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            if (indicatorMode == 0) {
                // On a wraparound copy (0 or imageCount + 1) no dot index matches, so all dots
                // clear until the idle jump reselects a real page.
                for (int i = 0; i < dotViews.size(); i++) {
                    ImageView dotView = dotViews.get(i);
                    if (i == position - 1) { // 减1，因为第一个item指示1位置的圆点
                        dotView.setSelected(true);
                    } else {
                        dotView.setSelected(false);
                    }
                }
            } else {
                // Maps copies to real numbers: with imageCount 3, position 4 shows "1/3" and
                // position 0 shows "3/3".
                if (position > imageCount) {
                    pageNumberText.setText(String.valueOf(position - imageCount) + "/" + imageCount);
                } else if (position <= 0) {
                    pageNumberText.setText(String.valueOf(position + imageCount) + "/" + imageCount);
                } else {
                    pageNumberText.setText(String.valueOf(position) + "/" + imageCount);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state) {
                case ViewPager.SCROLL_STATE_IDLE:
                    // Once scrolling stops on a copy, swap without animation to the real page
                    // showing the same image, which keeps the loop seamless.
                    if (viewPager.getCurrentItem() == 0) {
                        viewPager.setCurrentItem(imageCount, false);
                    } else if (viewPager.getCurrentItem() == imageCount + 1) {
                        viewPager.setCurrentItem(1, false);
                    }
                    // Syncs the auto-scroll index with where the user left the pager.
                    currentPosition = viewPager.getCurrentItem();
                    autoScrollEnabled = true;
                    break;
                case ViewPager.SCROLL_STATE_DRAGGING:
                    // Dragging halts auto-scroll; idle or settling turns it back on.
                    autoScrollEnabled = false;
                    break;
                case ViewPager.SCROLL_STATE_SETTLING:
                    autoScrollEnabled = true;
                    break;
            }
        }
    }


    public class LoopAdapter extends PagerAdapter {

        // 销毁item
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Holders are kept in itemHolders, so only their view is removed from the container.
            container.removeView(itemHolders.get(position).itemView);
        }

        // 获取item总数
        @Override
        public int getCount() {
            // A single image yields one page, position 0, which bindImages binds to image
            // imageCount - 1 = 0.
            if (imageInfos.size() == 1) {
                return 1;
            }
            return itemHolders.size();
        }

        // 是否为同一个View
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        // 刷新item
        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged re-instantiate every page, which bindImages
            // relies on after binding holders.
            return POSITION_NONE;
        }

        // 实例化item
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Skips content for holders still at imageIndex -1, such as pages created by
            // resetPager before binding.
            if (itemHolders.get(position).imageIndex >= 0 &&
                    itemHolders.get(position).imageIndex < imageInfos.size()) {
                ImageInfo imageInfo = imageInfos.get(itemHolders.get(position).imageIndex);
                // Text-only entries hide the image and info block and show the title in the tag
                // layout.
                if (imageInfo.textOnly) {
                    itemHolders.get(position).textOnlyText.setText(imageInfo.title);
                    itemHolders.get(position).tagLayout.setVisibility(View.VISIBLE);
                    itemHolders.get(position).infoLayout.setVisibility(View.GONE);
                    itemHolders.get(position).imageView.setVisibility(View.GONE);

                    if (imageInfo.showClose) {
                        itemHolders.get(position).closeView.setVisibility(View.VISIBLE);
                    } else {
                        // INVISIBLE keeps the close button's space in the layout while hiding it.
                        itemHolders.get(position).closeView.setVisibility(View.INVISIBLE);
                    }
                } else {
                    // With no URL nothing is loaded and infoLayout keeps its current visibility.
                    if (TextChecks.isNotEmpty(imageInfo.imageUrl)) {
                        loadItemImage(imageInfo.imageUrl, itemHolders.get(position));
                    }
                    itemHolders.get(position).titleText.setText(imageInfo.title);
                    itemHolders.get(position).descText.setText(imageInfo.subtitle);
                }
            }
            container.addView(itemHolders.get(position).itemView);
            return itemHolders.get(position).itemView;
        }
    }

    public OnClickListener dotClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            // The tag is the zero-based dot index; adding 1 skips the leading copy page.
            int position = (Integer) view.getTag();
            // Restarts the 5-second countdown so auto-scroll does not move right after a manual
            // pick.
            handler.removeCallbacks(autoScrollTask);
            handler.postDelayed(autoScrollTask, 5000);
            viewPager.setCurrentItem(position + 1);
        }
    };

    public final void updateIndicator() {
        itemSpacing = DensityUtil.dp2px(context, 5.0F); // 默认间距5dp

        if (indicatorMode == 1) {
            // A single image hides the whole indicator.
            if (imageCount != 1) {
                pageNumberText.setBackground(AppResources.createRoundedDrawable(AppResources.getColorWithAlpha(R.color.orderComplete, 0.1f), 8.0F));
                RelativeLayout.LayoutParams params = (LayoutParams) indicatorLayout.getLayoutParams();
                if (params != null) {
                    params.leftMargin = DensityUtil.dp2px(getContext(), marginLeft);
                    params.rightMargin = DensityUtil.dp2px(getContext(), marginRight);
                }
                pageNumberText.setText("1/" + imageCount);
                indicatorLayout.setVisibility(View.VISIBLE);
            } else {
                indicatorLayout.setVisibility(View.GONE);
            }
        } else {
            // Dots are rebuilt from scratch, one per image, so repeated calls do not accumulate
            // views.
            indicatorLayout.removeAllViews();
            dotViews.clear();

            indicatorLayout.setGravity(indicatorGravity);
            for (int i = 0; i < imageCount; i++) {
                ImageView dotView = new ImageView(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.leftMargin = itemSpacing;
                dotView.setImageResource(dotDrawableRes);
                indicatorLayout.addView(dotView, params);
                dotView.setTag(i);
                dotView.setOnClickListener(dotClickListener);
                dotViews.add(dotView);
            }
            if (dotViews.size() > 0) {
                // Selects the dot for page 1, where resetPager starts the pager.
                dotViews.get(0).setSelected(true);
            }
        }
    }

    public final void createItemViews() {
        itemHolders.clear();
        // Two extra holders serve the wraparound copies at both ends.
        for (int i = 0; i < imageCount + 2; i++) {
            // Inflated with no parent; the pager adapter adds it to the container later.
            View itemView = LayoutInflater.from(context).inflate(R.layout.viewpageritem, null);
            ItemHolder itemHolder = new ItemHolder(itemView);
            RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);

            relativeLayoutParams.leftMargin = DensityUtil.dp2px(getContext(), marginLeft);
            relativeLayoutParams.rightMargin = DensityUtil.dp2px(getContext(), marginRight);

            itemHolder.imageView.setLayoutParams(relativeLayoutParams);

            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);

            params2.leftMargin = DensityUtil.dp2px(getContext(), marginLeft);
            params2.rightMargin = DensityUtil.dp2px(getContext(), marginRight);
            itemHolder.infoLayout.setLayoutParams(params2);

            itemHolders.add(itemHolder);
        }
    }

    public final void bindItem(int position, ItemHolder itemHolder) {
        // imageIndex drives instantiateItem; the tags let the click listeners report the
        // ImageInfo.
        itemHolder.imageIndex = position;
        itemHolder.itemView.setTag(imageInfos.get(position));
        itemHolder.closeView.setTag(imageInfos.get(position));
    }

    public final void loadItemImage(String imageUrl, ItemHolder holder) {
        // Loads through Glide with failed_image_bg in the chain; the listener toggles the text
        // block by outcome.
        com.bumptech.glide.a.u(context.getApplicationContext())
                .v(imageUrl)
                .Z(AppResources.getDrawable(R.drawable.failed_image_bg))
                .f()
                .p0(new ImageRequestListener<Drawable>() {
                    @Override
                    public boolean a(@Nullable ImageLoadException e, Object model, ImageLoadTarget<Drawable> target, boolean isFirstResource) {
                        if (holder != null) {
                            // Callback a receives an ImageLoadException: show the title and
                            // description in place of the image.
                            holder.infoLayout.setVisibility(View.VISIBLE);
                        }
                        return false;
                    }

                    @Override
                    public boolean b(Drawable resource, Object model,
                                     ImageLoadTarget<Drawable> target, ImageDataSource dataSource, boolean isFirstResource) {
                        if (holder != null) {
                            // Callback b receives the loaded Drawable: hide the text block so the
                            // image shows alone.
                            holder.infoLayout.setVisibility(View.GONE);
                        }
                        return false;
                    }
                })
                .A0(holder.imageView);
    }


    // 点击时间分发
    public OnClickListener itemClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clicks are reported only when a listener is set and the clicked view is visible.
            if (onItemClickListener != null && v.getVisibility() == View.VISIBLE) {
                if (singleImageInfo != null) {
                    onItemClickListener.onItemClick(v, singleImageInfo);
                } else {
                    onItemClickListener.onItemClick(v, (ImageInfo) v.getTag());
                }
            }
        }
    };

    // 关闭事件
    public OnClickListener closeClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (onItemCloseClickListener != null) {
                // The tag set in bindItem tells the listener which entry was closed.
                onItemCloseClickListener.onItemClick(v, (ImageInfo) v.getTag());
            }
        }
    };

    public static class ImageInfo {
        public long id;
        public String imageUrl;
        public String title;
        public String subtitle;
        public String linkUrl;
        public boolean showClose;
        public boolean textOnly;
        public String label;

        /**
         * showClose and textOnly start false and label null; callers set them directly.
         */
        public ImageInfo(long id, String imageUrl, String title, String subtitle, String linkUrl) {
            this.id = id;
            this.imageUrl = imageUrl;
            this.title = title;
            this.linkUrl = linkUrl;
            this.subtitle = subtitle;
        }
    }

    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(listener);
        }
    }

    public void setImagesInfo(List<ImageInfo> imagesTrues) {
        // Always starts binding with position 0.
        bindImages(imagesTrues, 0);
    }

    public void setImgRadius(int radius) {
        // Stored in pixels, converted from the given dp.
        imageRadius = DensityUtil.dp2px(context, radius);
    }

    public void setOnItemClickListener(OnItemClickListener2 clickListener) {
        onItemClickListener = clickListener;
    }

    public void setOnItemCloseClickListener(OnItemClickListener2 closeListener) {
        onItemCloseClickListener = closeListener;
    }

    public void setRunBySelf(boolean runBySelf) {
        this.runBySelf = runBySelf;
    }

    /**
     * 设置导航器的样式
     */
    public void setType(int type) {
        this.type = type;
        // Only type 2 changes the indicator; other values just store the type.
        if (type == 2) {
            dotDrawableRes = R.drawable.indicator_selected;
            indicatorGravity = Gravity.CENTER;
        }
    }

    public void bindImages(List<ImageInfo> imagesInfo, int currentPosition) {
        // Null or empty input returns early, leaving the previous content in place.
        if (imagesInfo == null || imagesInfo.size() <= 0) {
            return;
        }
        singleImageView.setImageDrawable(AppResources.getDrawable(R.drawable.failed_image_bg));
        imageCount = imagesInfo.size();
        // Single-image mode uses singleImageView and returns before the pager, imageInfos and
        // indicator are touched.
        if (!runBySelf) {
            if (imageCount == 1) {
                singleImageInfo = imagesInfo.get(0);
                if (TextChecks.isNotEmpty(singleImageInfo.imageUrl)) {
                    com.bumptech.glide.a.u(context.getApplicationContext())
                            .v(singleImageInfo.imageUrl)
                            .Z(AppResources.getDrawable(R.drawable.failed_image_bg))
                            .A0(singleImageView);
                }
                singleImageView.setVisibility(View.VISIBLE);
                singleImageView.setOnClickListener(itemClickListener);
                return;
            }
        }
        singleImageInfo = null;
        singleImageView.setVisibility(View.GONE);
        // Detaches the old adapter before createItemViews clears itemHolders, so the pager is not
        // left serving pages from the old holder list.
        viewPager.setAdapter(null);
        updateIndicator();
        createItemViews();
        // Installs the adapter while holders are still unbound, so those first pages show no
        // content.
        resetPager(currentPosition);
        imageInfos.clear();
        imageInfos.addAll(imagesInfo);
        // With imageCount 3: holder 0 gets image 2, holders 1–3 get images 0–2, and holder 4 gets
        // image 0.
        for (int i = 0; i < imageCount + 2; ++i) {
            if (i == 0) {
                bindItem(imageCount - 1, itemHolders.get(i));
            } else if (i == imageCount + 1) {
                bindItem(0, itemHolders.get(i));
            } else {
                bindItem(i - 1, itemHolders.get(i));
            }
        }
        // Re-instantiates all pages now that holders point at images.
        adapter.notifyDataSetChanged();
    }

}
