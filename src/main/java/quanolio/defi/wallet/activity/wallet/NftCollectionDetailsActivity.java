/*
 * Shows one NFT collection taken from NftCache. start passes a cache key, and initOther resolves
 * it and fills a header with banner, avatar, name, abbreviated contract and collapsible
 * description, which sits above a two-column grid of the collection's NFTs. initOther relies on
 * headBinding, which is inflated in initData, so that call order must hold. onResume re-reads the
 * collection from the cache and rebuilds the grid through updateNfts. Scrolling fades in the title
 * bar, and tapping an NFT opens NftDetailsActivaty with the fields that updateNfts packed into
 * each NftItem.
 */
package quanolio.defi.wallet.activity.wallet;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Layout;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.walletconnect.ClickGuard;
import com.walletconnect.CompositeSubscription;
import com.walletconnect.DecimalUtils;
import com.walletconnect.DensityUtil2;
import com.walletconnect.GuardianHelper;
import com.walletconnect.NftCache;
import com.walletconnect.ResourceUtils;
import com.walletconnect.StringUtils2;
import com.walletconnect.AppImageRequest;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.adapter.wallet.MainPageNftAdapter;
import quanolio.defi.wallet.databinding.ActCollectionDetailsBinding;
import quanolio.defi.wallet.databinding.LayoutCollectionDetailHeadBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.wallet.views.DividerItemDecoration;
import quanolio.defi.walletsdk.model.nft.NftCollection;
import quanolio.defi.walletsdk.model.response.relay.BalanceNft;

public class NftCollectionDetailsActivity extends BaseActivity {
    /**
     * Set in bindLayout and holds the screen's list, refresh layout, back button and title bar.
     */
    public ActCollectionDetailsBinding collectionBinding;
    /**
     * Inflated without a parent in initData, then attached as the adapter's header in initOther.
     */
    public LayoutCollectionDetailHeadBinding headBinding;
    public MainPageNftAdapter nftAdapter;
    /**
     * Holds the banner's bottom edge, captured on the first scroll callback. A value of 0 means it
     * has not been captured yet.
     */
    public int descriptionMaxHeight;
    public NftCollection collection;
    /**
     * True while the description shows every line. The layout observer resets it to false each
     * time it runs.
     */
    public boolean descriptionExpanded;
    /**
     * Unsubscribed in onDestroy.
     */
    public CompositeSubscription subscriptions = new CompositeSubscription();

    private void onContractClick(View view) {
        // Taps that ClickGuard reports as too fast are ignored, so repeated taps do not copy
        // repeatedly.
        if (ClickGuard.isFastClick(1L)) return;
        if (this.collection != null && StringUtils2.isNotEmpty(this.collection.contractAddress)) {
            GuardianHelper.copyTrimmedText(APP.getInstance(), this.collection.contractAddress);
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onToggleDescription(View view) {
        this.descriptionExpanded = !this.descriptionExpanded;
        headBinding.tvReadMore.setText(ResourceUtils.getString(this.descriptionExpanded ? R.string.show_less : R.string.read_more));
        // Integer.MAX_VALUE removes the line cap, and collapsing restores the same three-line cap
        // that initOther set.
        headBinding.tvDescription.setMaxLines(this.descriptionExpanded ? Integer.MAX_VALUE : 3);
    }

    /**
     * Never bypasses the cache. Returns true when a load was started and false when the
     * placeholder was shown instead.
     */
    public static boolean loadImage(Context context, String cacheKey, String uri, ImageView imageView, Drawable placeholder) {
        return loadImageWithCache(context, cacheKey, uri, imageView, placeholder, false);
    }

    /** The NFT detail screen's name for loadImage (the collection's avatar). */
    public static boolean loadAvatar(Context context, String cacheKey, String uri, ImageView imageView, Drawable placeholder) {
        return loadImage(context, cacheKey, uri, imageView, placeholder);
    }

    public static boolean loadImageWithCache(Context context, String cacheKey, String uri, ImageView imageView, Drawable placeholder, boolean cacheBypass) {

        if (StringUtils2.isNotEmpty("")) {
            AppImageRequest requestBuilder = (AppImageRequest) ((AppImageRequest) ((AppImageRequest) Glide.with(context).load("")).i(placeholder)).Z(placeholder);

            if (cacheBypass) {
                requestBuilder.f();
            }

            requestBuilder.A0(imageView);

            return true;
        }

        // Only a uri starting with "ipfs" is loaded, after resolveIpfsUrl turns it into a
        // fetchable address. Any other value falls through to the placeholder.
        if (StringUtils2.isNotEmpty(uri) && uri.startsWith("ipfs")) {
            String url = ResourceUtils.resolveIpfsUrl(uri);
            AppImageRequest requestBuilder = (AppImageRequest) ((AppImageRequest) ((AppImageRequest) Glide.with(context).load(url)).i(placeholder)).Z(placeholder);

            if (cacheBypass) {
                requestBuilder.f();
            }

            requestBuilder.A0(imageView);

        } else {
            imageView.setImageDrawable(placeholder);

            return false;
        }

        return true;
    }

    /**
     * The key must be one that NftCache.getCollectionByKey can resolve, or the new screen finishes
     * right away.
     */
    public static void start(Context context, String key) {
        Intent intent = new Intent(context, NftCollectionDetailsActivity.class);
        intent.putExtra("key", key);
        context.startActivity(intent);
    }

    @Override
    public void initOther() {

        String key = getIntent().getStringExtra("key");
        NftCache nftCache = NftCache.getInstance(APP.getInstance());
        this.collection = nftCache.getCollectionByKey(key);

        // An unknown or no-longer-cached key closes the screen before any view is filled, so the
        // code below may assume collection is non-null.
        if (this.collection == null) {
            finish();
            return;
        }

        // The banner and the avatar each fall back to their own default drawable when their uri
        // cannot be loaded.
        NftCollectionDetailsActivity.loadImage(this,
                collection.cached.banner,
                collection.banner,
                headBinding.ivBanner,
                ResourceUtils.getDrawable(R.drawable.img_nft_def_banner));

        NftCollectionDetailsActivity.loadImage(this,
                collection.cached.avatar,
                collection.avatar,
                headBinding.ivAvatar,
                ResourceUtils.getDrawable(R.drawable.ic_default_training));

        if (StringUtils2.isNotEmpty(collection.getNameShow())) {
            headBinding.tvName.setText(collection.getNameShow());
        } else {
            headBinding.tvName.setText(ResourceUtils.getString(R.string.unknow_name));
        }
        headBinding.tvContract.setText(DecimalUtils.abbreviateHex(collection.contractAddress));
        // The label shows an abbreviated address, but a tap copies the full contractAddress.
        headBinding.tvContract.setOnClickListener(this::onContractClick);

        // The three-line cap and the observer are set before the text, so the first layout after
        // setText is measured against three lines and the observer can detect ellipsizing.
        headBinding.tvDescription.setMaxLines(3);
        observeDescriptionLayout();
        headBinding.tvDescription.setText(collection.getDescriptionShow());

        // The adapter starts empty. Items arrive only when updateNfts runs from onResume.
        nftAdapter = new MainPageNftAdapter(R.layout.nft_item_one, null);
        nftAdapter.addHeaderView(headBinding.getRoot());
        collectionBinding.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        // The dp values are converted to pixels once and captured by the decoration below.
        final int smallGap = DensityUtil2.dp2px(this, 6.0F);
        final int bottomGap = DensityUtil2.dp2px(this, 12.0F);
        final int largeGap = DensityUtil2.dp2px(this, 16.0F);
        collectionBinding.recyclerView.addItemDecoration(new DividerItemDecoration(this) {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

                int pos = parent.getChildAdapterPosition(view);

                // position 0 is the header view
                if (pos == 0) {
                    return;
                }

                // Odd and even adapter positions mirror their gaps. Position 1 gets 16dp left and
                // 6dp right, position 2 gets 6dp left and 16dp right, and every non-header item
                // gets 12dp below.
                if (pos % 2 == 1) {
                    outRect.left = largeGap;
                    outRect.right = smallGap;
                } else {
                    outRect.left = smallGap;
                    outRect.right = largeGap;
                }
                outRect.bottom = bottomGap;
            }
        }.setDividerHeight(0));
        collectionBinding.recyclerView.setAdapter(nftAdapter);

        nftAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View
                    view, int position) {
                // The NftItem fields carry values other than their names suggest: updateNfts put
                // nftId in symbol, nftData in subtitle and tokenAddress in iconUrl, and they are
                // unpacked here into the matching extras.
                MainPageNftAdapter.NftItem nftItem = getNftAdapter(NftCollectionDetailsActivity.this).getItem(position);
                if (nftItem != null) {
                    getNavigator().putExtra("nftId", nftItem.symbol);
                    getNavigator().putExtra("type", "loppring");
                    getNavigator().putExtra("nftTokenAddress", nftItem.iconUrl);
                    getNavigator().putExtra("nftData", nftItem.subtitle);

                    getNavigator().navigateTo(NftDetailsActivaty.class);
                }
            }
        });
        collectionBinding.refreshLayout.e(false);
        collectionBinding.refreshLayout.j(false);
    }

    public final void observeDescriptionLayout() {
        headBinding.tvDescription.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                Layout layout = headBinding.tvDescription.getLayout();

                // This runs on the next layout pass after the text is set, when the line count and
                // ellipsizing are known. With zero lines the toggle is left as it is.
                int lineCount = headBinding.tvDescription.getLineCount();

                if (lineCount > 0) {
                    // only show the toggle when the last visible line is ellipsized
                    if (layout.getEllipsisCount(lineCount - 1) > 0) {
                        descriptionExpanded = false;
                        headBinding.tvReadMore.setText(ResourceUtils.getString(R.string.read_more));
                        headBinding.tvReadMore.setVisibility(View.VISIBLE);
                    } else {
                        descriptionExpanded = false;
                        headBinding.tvReadMore.setVisibility(View.GONE);
                    }
                }

                // The listener removes itself after its first call. Otherwise a later layout, such
                // as the one after expanding, would find no ellipsis and hide the toggle again.
                getHeadBinding(NftCollectionDetailsActivity.this).tvDescription.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    @Override
    public void bindLayout() {
        // Must run before initData and initOther, which both use collectionBinding.
        collectionBinding = DataBindingUtil.setContentView(this, R.layout.act_collection_details);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        collectionBinding.ivBack.setOnClickListener(this::onBackClick);

        // headBinding must exist before initOther fills it and before the read-more click listener
        // is attached below.
        headBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.layout_collection_detail_head, null, false);
        collectionBinding.recyclerView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int i, int scrollY, int oldScrollY, int oldScrollY1) {
                // The first scroll callback only records the banner's bottom. If the banner has
                // not been laid out yet and reports 0, the next callback tries again.
                if (descriptionMaxHeight == 0) {
                    descriptionMaxHeight = getHeadBinding(NftCollectionDetailsActivity.this).ivBanner.getBottom();
                } else {
                    // Title bar alpha follows scrolling over the banner height, clamped to 0..1.
                    // For example, a scroll offset of 150 over a 300px banner gives 0.5.
                    float ratio = (float) collectionBinding.recyclerView.computeVerticalScrollOffset() / descriptionMaxHeight;
                    if (ratio > 1.0f) {
                        ratio = 1.0f;
                    }
                    if (ratio < 0.0f) {
                        ratio = 0.0f;
                    }
                    NftCollectionDetailsActivity.getCollectionBinding(NftCollectionDetailsActivity.this).titleBar.setAlpha(ratio);
                }
            }
        });
        headBinding.tvReadMore.setOnClickListener(this::onToggleDescription);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        subscriptions.unsubscribe();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The collection is re-read on every resume, so changes made to the cache while away show
        // up. The key comes from the collection currently held.
        String key = NftCache.getCollectionKey(this.collection);
        NftCache nftCache = NftCache.getInstance(this);
        NftCollection newCollection = nftCache.getCollectionByKey(key);

        if (newCollection != null) {
            this.collection = newCollection;
        } else {
            // When the cache no longer holds the collection, its NFT list is cleared, so
            // updateNfts shows an empty grid and a count of 0.
            this.collection.nfts.clear();
        }

        updateNfts();
    }

    public final void updateNfts() {
        List<MainPageNftAdapter.NftItem> nftItems = new ArrayList<>();

        // Only NFTs whose total is non-empty and parses to a nonzero integer are listed. For
        // example, "0" is skipped and "3" is shown with title "3". A non-numeric total makes new
        // BigInteger throw NumberFormatException.
        for (BalanceNft nft : this.collection.nfts) {
            MainPageNftAdapter.NftItem item = new MainPageNftAdapter.NftItem();
            if (!StringUtils2.isEmpty(nft.total) && BigInteger.ZERO.compareTo(new BigInteger(nft.total)) != 0) {
                item.symbol = nft.nftId;
                item.subtitle = nft.nftData;
                item.detail = "";
                item.iconUrl = nft.tokenAddress;
                item.metaData = nft.metadata;
                item.createdAt = nft.tokenId;
                item.title = nft.total;
                nftItems.add(item);
            }
        }

        // The plural string is used only above one, so 0 and 1 both use the singular string, as in
        // "0 asset" and "1 asset", while 2 gives the plural.
        headBinding.tvCount.setText(nftItems.size() + " " + ResourceUtils.getString(nftItems.size() > 1 ? R.string.assets : R.string.asset));

        // The adapter's whole item list is replaced, not appended to.
        this.nftAdapter.setNewInstance(nftItems);
    }

    /**
     * These static accessors let the anonymous listeners above reach the bindings, adapter and
     * fields of a given instance.
     */
    public static LayoutCollectionDetailHeadBinding getHeadBinding(NftCollectionDetailsActivity nftCollectionDetailsActivity) {
        return nftCollectionDetailsActivity.headBinding;
    }

    public static ActCollectionDetailsBinding getCollectionBinding(NftCollectionDetailsActivity nftCollectionDetailsActivity) {
        return nftCollectionDetailsActivity.collectionBinding;
    }

    public static MainPageNftAdapter getNftAdapter(NftCollectionDetailsActivity nftCollectionDetailsActivity) {
        return nftCollectionDetailsActivity.nftAdapter;
    }


    public static int getDescriptionMaxHeight(NftCollectionDetailsActivity nftCollectionDetailsActivity) {
        return nftCollectionDetailsActivity.descriptionMaxHeight;
    }

    public static void setDescriptionMaxHeight(NftCollectionDetailsActivity nftCollectionDetailsActivity, int descriptionMaxHeight) {
        nftCollectionDetailsActivity.descriptionMaxHeight = descriptionMaxHeight;
    }

    public static void setDescriptionExpanded(NftCollectionDetailsActivity nftCollectionDetailsActivity, boolean descriptionExpanded) {
        nftCollectionDetailsActivity.descriptionExpanded = descriptionExpanded;
    }
}
