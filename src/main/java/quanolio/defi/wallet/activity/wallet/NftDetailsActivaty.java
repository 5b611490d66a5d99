/*
 * Shows the detail screen for one NFT, for either of two sources chosen by `sourceType`. When the
 * value is "loppring", the screen follows the L2 path and reads the cached balance by `nftData`.
 * Any other value follows the L1 path and reads the wallet NFT by `nftId` and token address.
 * bindLayout reads the intent extras into fields, initData wires the click and scroll listeners,
 * and initOther fills the header from the shared cache and starts the metadata, minter, contract
 * and status requests. Most Rx results come back to methods here, and the status requests are kept
 * in `subscriptions` and cancelled in onDestroy. bindMetadata draws the image, and an animation
 * URL leads through resolveMediaUrl and renderMediaByType to a video player, a 3D model WebView or
 * a replacement image.
 */
package quanolio.defi.wallet.activity.wallet;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Layout;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.a;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.walletconnect.RunningSubscription;
import com.walletconnect.SharedNftCache;
import com.walletconnect.AppHttpClient;
import com.walletconnect.HttpCall;
import com.walletconnect.ImageLoadException;
import com.walletconnect.BackendApiClient;
import com.walletconnect.ImageLoadOptions;
import com.walletconnect.StyledText;
import com.walletconnect.ImageDataSource;
import com.walletconnect.ImageLoadTarget;
import com.walletconnect.OkHttpRequest;
import com.walletconnect.PlayerFactory;
import com.walletconnect.WalletScreenHelper;
import com.walletconnect.AppAlertDialog;
import com.walletconnect.gu;
import com.walletconnect.Amounts;
import com.walletconnect.HttpCallback;
import com.walletconnect.hk8;
import com.walletconnect.MediaContentTypes;
import com.walletconnect.DarkMode;
import com.walletconnect.BackgroundDownloader;
import com.walletconnect.TransferOptionsSheet;
import com.walletconnect.CurrentWalletState;
import com.walletconnect.GSYSampleCallBack;
import com.walletconnect.RemoteSettings;
import com.walletconnect.ImageViewerLauncher;
import com.walletconnect.DebugLog;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.SubscriptionList;
import com.walletconnect.ScreenMetrics;
import com.walletconnect.GSYVideoManager;
import com.walletconnect.GSYVideoOptionBuilder;
import com.walletconnect.DexClient;
import com.walletconnect.ModelFiles;
import com.walletconnect.CallResponse;
import com.walletconnect.ImageRequestListener;
import com.walletconnect.GSYVideoType;
import com.walletconnect.DoubleTapGuard;
import com.walletconnect.RxSubscriber;
import com.walletconnect.BaseObservable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigInteger;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.DefaultWebViewActivity;
import quanolio.defi.wallet.activity.defi.redpacket.RedPacketChoosePublicTypeActivity;
import quanolio.defi.wallet.activity.transfer.TransferActivity;
import quanolio.defi.wallet.databinding.ActivateNftDetailsBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.Account;
import quanolio.defi.walletsdk.model.NftStatusResponse;
import quanolio.defi.walletsdk.model.TransferData;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusNftUri;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.nft.NftCollection;
import quanolio.defi.walletsdk.model.request.lightcone.CheckAddressContractRequest;
import quanolio.defi.walletsdk.model.response.ETHCallResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetNftMetaDataResponse;
import quanolio.defi.walletsdk.model.response.relay.BalanceNft;
import quanolio.defi.walletsdk.model.response.relay.BalanceWalletNft;
import quanolio.defi.walletsdk.model.response.relay.NftMetaData;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.walletconnect.AccountStore;
import com.walletconnect.AccountUtils;
import com.walletconnect.ActivityStatusUtils;
import com.walletconnect.IoScheduler;
import com.walletconnect.LocaleHelper;
import com.walletconnect.NftCache;
import com.walletconnect.RxUtils;
import com.walletconnect.SchedulerProvider;
import com.walletconnect.ShareImageUtils;

public class NftDetailsActivaty extends BaseActivity  {

    /**
     * Assigned in bindLayout. Every view access in this class goes through it, so bindLayout has
     * to run before any other method here.
     */
    public ActivateNftDetailsBinding binding;

    /**
     * bindLayout overwrites the default with the "type" extra. Every branch compares it to
     * "loppring" case-insensitively, and any other value selects the L1 path.
     */
    public String sourceType = "loppring";
    /**
     * Can arrive either as a decimal string or with a "0x" prefix. initOther shows it in decimal,
     * and openNftInfo copies its decimal form.
     */
    public String nftId;
    /**
     * Holds -1 when the intent has no "nftTokenId". On the L2 path it is replaced by the cached
     * balance's tokenId, and startContractTransfer refuses to run while it is still -1.
     */
    public long nftTokenId;
    public String nftTokenAddress;
    /**
     * Key used for the L2 cache lookups and the L2 metadata cache writes. It is also forwarded to
     * the transfer sheet and to the red packet screen.
     */
    public String nftData;
    // "1" for ERC1155, otherwise ERC721
    public String tokenStandard = "";
    /**
     * Token id sent to both status endpoints. On L1 it is always built as "0x" plus the hex of
     * nftId. On L2 it is only set when nftId already starts with 0x; otherwise it stays null.
     */
    public String nftHexId;
    /**
     * Collects the status requests and the tip countdowns so that onDestroy can cancel them
     * together.
     */
    public SubscriptionList subscriptions = new SubscriptionList();

    /**
     * Moves from 0 (nothing loaded) to 1 after any fetchNftStatus response, and to 2 after a
     * finished, non-PROCESSING status load. onRefreshClicked branches on this value.
     */
    public int loadState;

    /**
     * Full minter address kept for the explorer link, while the text view shows a shortened form.
     * It is set from the L2 balance, the L1 cached metadata, or the loadTokenInfo response.
     */
    public String minter;
    /**
     * Non-empty only after the main image has loaded, or after an image-type media URL is
     * rendered. openImagePreview does nothing until then.
     */
    public String imageUrl;
    /**
     * By the code, true means the description is clamped to three lines with the expand label
     * showing, and false means all lines are shown.
     */
    public boolean descriptionExpanded;
    public NftCollection collection;
    /**
     * Built on the first bindProperties call and reused afterwards, so the RecyclerView's layout
     * manager and adapter are set only once.
     */
    public BaseQuickAdapter<Pair<String, String>, BaseViewHolder> propertiesAdapter;
    /**
     * Zero until the first scroll event measures it. While it is zero, scroll events only measure
     * and do not fade the title bar.
     */
    public int scrollRange;
    /**
     * Resolved animation URL shared by downloadModel, the WebView interception, fetchMediaHeaders
     * and the video player. The interception serves the local file only for requests whose URL
     * equals this exact string.
     */
    public String mediaUrl;
    /**
     * Pending model download. onDestroy cancels it and ignores any exception thrown by cancel.
     */
    public HttpCall downloadCall;
    public boolean imageLoading = false;
    /**
     * Captured in onPause before the player is paused, so that onResume restarts only a video that
     * was actually playing.
     */
    public boolean videoWasPlaying;
    /**
     * Non-null exactly when setupVideoPlayer has run. renderMediaByType uses it to set the player
     * up once, and onDestroy and the back handling act on the player only when it is set.
     */
    public OrientationUtils orientationUtils;
    /**
     * Becomes true when the contract check returns a "result" longer than two characters, and
     * nothing sets it back. It is passed to the transfer sheet only on the L2 path.
     */
    public boolean hasOnChainBalance = false;

    private void closeNftDetails(View view) {
        finish();
    }



    /**
     * Opens the transfer sheet after a debounce. Each path needs a cached entry and returns
     * silently without one. L2 takes its token id from the cached balance, while L1 also requires
     * isV2OrLaterWallet and otherwise shows the unsupported dialog and stops.
     */
    private void showTransferDialog(View view) {
        if (DoubleTapGuard.isFastClick(1L)) return;

        long tokenId;
        if (sourceType.equalsIgnoreCase("loppring")) {
            BalanceNft balanceNft = SharedNftCache.getShared(APP.getAppContext()).D(nftData);
            if (balanceNft == null) return;
            tokenId = balanceNft.tokenId;
        } else {
            if (SharedNftCache.getShared(APP.getAppContext()).M(nftId, nftTokenAddress) == null) return;
            // The wallet check runs only after the cached L1 entry is found, so a missing entry
            // returns silently without showing the dialog.
            if (!AccountUtils.isV2OrLaterWallet(APP.getAppContext())) {
                showUnsupportedDialog();
                return;
            }
            tokenId = -1L;
        }

        // The same layer value both selects the metadata lookup and is passed to the sheet, so the
        // name shown matches the layer the transfer uses.
        String layer = (sourceType.equalsIgnoreCase("loppring")) ? TransferData.Layer_L2 : TransferData.Layer_L1;
        NftMetaData nftMetaData = SharedNftCache.getShared(this).I(nftId, nftTokenAddress, nftData, layer);
        // The name falls back to the same resource string whenever the metadata, its base or its
        // displayed name is missing or empty.
        String name = nftMetaData != null && nftMetaData.base != null && TextChecks.isNotEmpty(nftMetaData.base.getNameShow()) ? nftMetaData.base.getNameShow() : AppResources.getString(2131888664);
        if (TextChecks.isEmpty(name)) {
            name = AppResources.getString(2131888664);
        }

        TransferOptionsSheet dialog= new TransferOptionsSheet(this, layer, 2)
                .M(TransferData.TYPE_Nft)
                .Q(name, nftTokenAddress)
                .R(tokenId)
                .P(nftId)
                .O(nftData)
                .L(this);
        // Only the L2 sheet receives hasOnChainBalance, so the result of checkContractAddress
        // matters only on that path.
        if (sourceType.equalsIgnoreCase("loppring")) {
            dialog.N(hasOnChainBalance);
        }
        dialog.show();

    }


    /**
     * Result of the request made in startContractTransfer. The overlay is hidden first, so it
     * clears even when the response is unsuccessful and nothing else happens.
     */
    public final void onTransferResponse(BaseResponseV3<ETHCallResponse> contractAddressResponse) {
        hideOverlay();
        Log.e("","");

        // On success, builds an L2-to-L2 NFT transfer whose destination is the `result` of the
        // response. It then hands the transfer to TransferActivity under the "data" extra.
        if (contractAddressResponse.getResultInfo().isSuccessful()) {
            NftMetaData nftMetaData = SharedNftCache.getShared(this).I(nftId, nftTokenAddress, nftData, TransferData.Layer_L2);
            String name  =   nftMetaData != null && nftMetaData.base != null && TextChecks.isNotEmpty(nftMetaData.base.getNameShow()) ? nftMetaData.base.getNameShow() : AppResources.getString(2131888664);
            if (TextChecks.isEmpty(name)) {
                name = AppResources.getString(2131888664);
            }
            TransferData transferData = new TransferData();
            // Both layers are set to L2 in one chained assignment, with the sender being the
            // current wallet address.
            transferData.toType = transferData.fromType = TransferData.Layer_L2;
            transferData.from = CurrentWalletState.getCurrentWalletAddress(APP.getAppContext());
            transferData.dataType = TransferData.TYPE_Nft;
            transferData.tokenId = nftTokenId;
            transferData.to = contractAddressResponse.getData().result;
            transferData.token = name;
            transferData.tokenAddress = nftTokenAddress;
            transferData.metaTxType = 600;
            // nftId and nftData are copied only when non-empty, so empty strings leave the
            // TransferData fields at their defaults.
            if (TextChecks.isNotEmpty(nftId)) {transferData.nftId = nftId;}
            if (TextChecks.isNotEmpty(nftData)) {transferData.nftData = nftData;}
            getRouter().putExtra("data", transferData);
            getRouter().navigate(TransferActivity.class);
        }

    }

    /**
     * Network failure of the contract transfer request: the overlay is cleared and an error toast
     * is shown.
     */
    public final void onTransferError(Throwable e) {
        hideOverlay();
        AppToast.showError(AppResources.getString(2131887089));
        Log.e("","");
    }



    /**
     * Error sink for fetchNftStatus. Failures change neither the state nor the tip.
     */
    public static void handleIgnoredError(Throwable e) {
    }

    /**
     * Full-screen preview uses imageUrl, so a tap before the image has loaded, or after a failed
     * load, does nothing.
     */
    private void openImagePreview(View view) {
        if (DoubleTapGuard.isFastClick()) return;
        if (TextChecks.isNotEmpty(imageUrl)) {
            ImageViewerLauncher.openFullScreen(this, imageUrl, (ViewGroup) binding.getRoot());
        }
    }

    /**
     * A tap does nothing until bindCollection has stored a non-null collection. The collection's
     * cache key identifies it to the next screen.
     */
    private void openCollectionDetails(View view) {
        NftCollection nftCollection = collection;
        if (nftCollection != null) {
            NftCollectionDetailsActivity.start(this, NftCache.getCollectionKey(nftCollection));
        }
    }


    /**
     * Sends the L2 nftData with nftOnly set to true to the red packet type chooser. The button is
     * made visible only on the L2 path.
     */
    private void openRedPacketSend(View view) {
        if (DoubleTapGuard.isFastClick()) return;
        getRouter().putString("nftData", nftData);
        getRouter().putBoolean("nftOnly", true);
        getRouter().navigate(RedPacketChoosePublicTypeActivity.class);
    }

    /**
     * Starts a contract-based send. It needs a stored account and a known token id, and on L2 it
     * first refreshes nftTokenId from the cached balance.
     */
    private void startContractTransfer(View view) {
        if (DoubleTapGuard.isFastClick()) return;
        Account account = AccountStore.getAccount(APP.getAppContext());
        if (account == null) return;
        if (sourceType.equalsIgnoreCase("loppring")) {
            BalanceNft balanceNft = SharedNftCache.getShared(APP.getAppContext()).D(nftData);
            if (balanceNft == null) return;
            nftTokenId = balanceNft.tokenId;
        }
        // On L1 the id comes only from the intent, so a missing "nftTokenId" extra (-1) stops here
        // before any overlay is shown.
        if (nftTokenId == -1L) return;
        // The overlay is shown before the request, and both onTransferResponse and onTransferError
        // hide it again.
        showOverlay();
        new DexClient()
                .b0(account.getAccountId().toString(), String.valueOf(nftTokenId))
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .E(v -> onTransferResponse(v), e -> onTransferError(e));
    }

    /**
     * Asks for storage permission first. The Boolean result is handed to onScreenshotReady.
     */
    private void shareScreenshot(View view) {
        if (DoubleTapGuard.isFastClick(1L)) return;
        ShareImageUtils.requestStoragePermission(this).G(RxUtils.createSubscriber(b -> onScreenshotReady(b)));
    }

    /**
     * When permission is granted, renders nftImage at its measured size into an ARGB_8888 bitmap,
     * adds a watermark and shares it. A denial does nothing.
     */
    public final void onScreenshotReady(Boolean b) {
        if (b) {
            // The image view must already be laid out, since Bitmap.createBitmap rejects a zero
            // width or height.
            Bitmap bitmap = Bitmap.createBitmap(binding.nftImage.getMeasuredWidth(), binding.nftImage.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            binding.nftImage.draw(canvas);
            ShareImageUtils.shareBitmap(this, ShareImageUtils.addWatermark(this, bitmap));
        }
    }


    /**
     * The ellipsis can only be read after layout, because getLayout is null before then. A
     * one-shot global layout listener is therefore added before bindMetadata sets the text.
     */
    private void setupDescriptionEllipsis() {
        binding.descriptionText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Layout description = binding.descriptionText.getLayout();
                int lineCount = binding.descriptionText.getLineCount();
                // Checks the last laid-out line. With maxLines 3 and a long description, lineCount
                // is 3, and an ellipsis on line index 2 shows the expand label.
                if (lineCount > 0) {
                    int ellipsisCount = description.getEllipsisCount(lineCount - 1);
                    if (ellipsisCount > 0) {
                        descriptionExpanded = true;
                        binding.expandText.setText(AppResources.getString(2131887647));
                        binding.expandText.setVisibility(View.VISIBLE);
                    } else {
                        descriptionExpanded = false;
                        binding.expandText.setVisibility(View.GONE);
                    }
                }
                // Removes itself after the first pass, so later layouts, such as those after
                // toggleDescription, do not reset descriptionExpanded.
                binding.descriptionText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Despite its name, copies the decimal form of nftId to the clipboard through the wallet
     * helper.
     */
    private void openNftInfo(View view) {
        if (DoubleTapGuard.isFastClick(1L)) return;
        WalletScreenHelper.copyAddressToClipboard(APP.getAppContext(), NftCache.toDecimalString(nftId));
    }

    /**
     * Opens the explorer page for the minter in the in-app web view. The base URL comes from
     * LocaleHelper, followed by "address/" and the full address.
     */
    private void openMinterAddress(View view) {
        if (DoubleTapGuard.isFastClick(1L)) return;
        getRouter().putString("url", LocaleHelper.getExplorerUrl(getApplicationContext()) + "address/" + minter);
        getRouter().navigate(DefaultWebViewActivity.class);
    }

    private void openTokenAddress(View view) {
        if (DoubleTapGuard.isFastClick(1L)) return;
        getRouter().putString("url", LocaleHelper.getExplorerUrl(getApplicationContext()) + "address/" + nftTokenAddress);
        getRouter().navigate(DefaultWebViewActivity.class);
    }

    /**
     * Refresh icon handler. When a refresh is already pending (state 1), it only shows the pending
     * tip for a five-step countdown. In states 0 and 2 it requests a new status and asks for the
     * tip to be shown.
     */
    private void onRefreshClicked(View view) {
        // The tip texts here are the same pair that onPendingStatusResponse uses for an
        // unsuccessful response.
        if (loadState == 1) {
            binding.refreshTipLayout.setVisibility(View.VISIBLE);
            binding.refreshTipTitle.setText(AppResources.getString(2131887764));
            binding.refreshTipContent.setText(AppResources.getString(2131887763));
            RunningSubscription subscription = RxUtils.countdown(5)
                    .G(RxUtils.createSubscriber(times -> onStatusPollTick(times)));

            subscriptions.a(subscription);
        } else if (loadState == 2 || loadState == 0) {
            fetchNftStatus(true);
        }
    }

    /**
     * Countdown tick for the tip shown by onRefreshClicked. Only the tick whose value is 0 hides
     * it.
     */
    public final void onStatusPollTick(Integer times) {
        if (times.intValue() == 0) {
            binding.refreshTipLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Receives every fetchNftStatus response, successful or not, and marks the refresh as pending.
     * The success flag only chooses which pair of tip texts to show.
     */
    public final void onPendingStatusResponse(boolean needFocusToLoading, BaseResponseV3<NftStatusResponse> nftStatusResponse) {
        // Set before the check, so a refresh with needFocusToLoading false still moves the screen
        // into the pending state.
        loadState = 1;
        binding.refreshImage.setImageResource(2131231282);

        // Only user-triggered refreshes show the tip. refreshWhenTracked passes false and updates
        // the state and icon silently.
        if (needFocusToLoading) {
            binding.refreshTipLayout.setVisibility(View.VISIBLE);
            if (ActivityStatusUtils.isResponseSuccess(nftStatusResponse)) {
                binding.refreshTipTitle.setText(AppResources.getString(2131887762));
                binding.refreshTipContent.setText(AppResources.getString(2131887761));
            } else {
                binding.refreshTipTitle.setText(AppResources.getString(2131887764));
                binding.refreshTipContent.setText(AppResources.getString(2131887763));
            }
            // Hides the tip again after the five-step countdown through onRefreshPollTick.
            startStatusPolling();
        }

    }

    public final void finishFromDialog(View view) {
        finish();
    }

    /**
     * Same five-step countdown as in onRefreshClicked. The subscription is added to
     * `subscriptions` so onDestroy cancels it.
     */
    public final void startStatusPolling() {
        RunningSubscription subscription = RxUtils.countdown(5)
                .G(RxUtils.createSubscriber(times -> onRefreshPollTick(times)));
        subscriptions.a(subscription);
    }

    public final void onRefreshPollTick(Integer times) {
        if (times.intValue() == 0) {
            binding.refreshTipLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the collection for openCollectionDetails and shows or hides its row. A non-null
     * collection is expected to carry a non-null `cached` part, whose avatar is tried alongside
     * the collection's own.
     */
    public final void bindCollection(NftCollection collection) {
        this.collection = collection;
        // A null collection also clears the stored one, so later taps on the row do nothing.
        if (collection == null) {
            binding.collectionLayout.setVisibility(View.GONE);
            return;
        }
        binding.collectionLayout.setVisibility(View.VISIBLE);
        // The drawable passed last is the fallback handed to loadAvatar.
        NftCollectionDetailsActivity.loadAvatar(this, this.collection.cached.avatar, this.collection.avatar, binding.collectionAvatar, AppResources.getDrawable(2131231275));

        binding.collectionName.setText(this.collection.getNameShow());
    }

    /**
     * Draws name, description, properties and images from metadata. There are three cases: null
     * metadata shows the fallback drawable, metadata without an image link shows the fallback and
     * returns early, and otherwise the resolved link loads into both the main image and the
     * blurred background.
     */
    public final void bindMetadata(NftMetaData metadata) {
        if (metadata != null) {
            if (metadata.base != null) {
                if (TextChecks.isNotEmpty(metadata.base.getNameShow())) {
                    binding.nftNameText.setText(metadata.base.getNameShow());
                }
                // The three-line clamp and the ellipsis listener are set before setText, so the
                // listener sees the layout produced by the new text.
                binding.descriptionText.setMaxLines(3);
                setupDescriptionEllipsis();
                binding.descriptionText.setText(metadata.base.getDescriptionShow());
                bindProperties(metadata.base.getPropertiesMap());
            } else {
                binding.nftNameText.setText(AppResources.getString(2131888664));
            }
            // The link is resolved through AppResources.resolveIpfsUrl before loading. An empty
            // link leads to the early return below, so the animation URL is never checked in that
            // case.
            String imageLink = NftCache.getImageUrl(metadata, 999);
            // The fallback drawable goes into both the main image and the transformed background,
            // and loading is marked finished.
            if (TextChecks.isEmpty(imageLink)) {
                imageLoading = false;
                binding.imageLoadingView.setVisibility(View.GONE);
                binding.nftImage.setImageDrawable(AppResources.getDrawable(2131231515));
                com.bumptech.glide.a.w(this)
                        .s(AppResources.getDrawable(2131231515))
                        .f()
                        .a(ImageLoadOptions.forTransformation(new gu())
                        ).A0((ImageView) binding.blurBackground);
                return;
            }
            // Captured for the listener, so imageUrl holds the resolved URL rather than the raw
            // metadata link.
            String fullCover = AppResources.resolveIpfsUrl(imageLink);

            // Main image request. The same fallback drawable is supplied twice and 20000 is passed
            // to j0 before the listener is attached.
            com.bumptech.glide.a.w(this)
                    .v(AppResources.resolveIpfsUrl(imageLink))
                    .i(AppResources.getDrawable(2131231515))
                    .Z(AppResources.getDrawable(2131231515))
                    .k()
                    .j0(20000)
                    .p0(new ImageRequestListener<Drawable>() {
                        @Override
                        public boolean a(@Nullable ImageLoadException e, Object model, ImageLoadTarget<Drawable> target, boolean isFirstResource) {
                            imageLoading = false;
                            return false;
                        }

                        // The callback that receives a Drawable is the only place that sets
                        // imageUrl from the main image load. The ImageLoadException callback above
                        // only clears imageLoading.
                        @Override
                        public boolean b(Drawable resource, Object model, ImageLoadTarget<Drawable> target, ImageDataSource dataSource, boolean isFirstResource) {
                            imageLoading = false;
                            imageUrl = fullCover;
                            return false;
                        }
                    })
                    .A0(binding.nftImage);

            // Second request for the same URL, with the transformation gu, into the blurred
            // background view behind the image.
            com.bumptech.glide.a.w(this)
                    .v(AppResources.resolveIpfsUrl(imageLink))
                    .f()
                    .a(ImageLoadOptions.forTransformation(new gu())
                    ).A0((ImageView) binding.blurBackground);

            // Only metadata with an image link reaches this check, because the empty-link branch
            // returned earlier.
            if (metadata.extra != null && TextChecks.isNotEmpty(metadata.extra.animationUrl)) {
                resolveMediaUrl(metadata.extra.animationUrl);
            }

        } else {
            // With no metadata at all, the same fallback drawable is used, and the background
            // request also passes its resource id to h and Y.
            imageLoading = false;
            binding.imageLoadingView.setVisibility(View.GONE);
            binding.nftImage.setImageDrawable(AppResources.getDrawable(2131231515));
            com.bumptech.glide.a.w(this)
                    .s(AppResources.getDrawable(2131231515))
                    .f()
                    .h(2131231515)
                    .Y(2131231515)
                    .j0(20000)
                    .a(ImageLoadOptions.forTransformation(new gu()))
                    .A0((ImageView) binding.blurBackground);

        }
    }

    /**
     * Flips the clamp state. Right after setupDescriptionEllipsis finds an ellipsis the flag is
     * true, so the first tap sets it false and lifts the limit to Integer.MAX_VALUE lines, and the
     * second tap restores three lines and the first label.
     */
    private void toggleDescription(View view) {
        descriptionExpanded = !descriptionExpanded;
        binding.expandText.setText(AppResources.getString(descriptionExpanded ? 2131887647 : 2131887398));
        binding.descriptionText.setMaxLines(descriptionExpanded ? 3 : Integer.MAX_VALUE);
    }

    /**
     * Reads the cached metadata for the current layer and binds it. A cache miss gives null, which
     * bindMetadata draws as the fallback image.
     */
    public final void loadNftMetadata() {
        NftMetaData metadata = SharedNftCache.getShared(APP.getAppContext()).I(nftId, nftTokenAddress, nftData, sourceType.equalsIgnoreCase("loppring") ? TransferData.Layer_L2 : TransferData.Layer_L1);
        bindMetadata(metadata);
    }

    /**
     * The list is expected to be non-null. An empty list hides the section but is still handed to
     * the adapter, which clears any rows from an earlier bind.
     */
    public final void bindProperties(List<Pair<String, String>> properties) {
        if (properties.isEmpty()) {
            binding.propertiesLayout.setVisibility(View.GONE);
        } else {
            binding.propertiesLayout.setVisibility(View.VISIBLE);
        }
        // Each row puts the pair's first value into textN and its second into textP. The flexbox
        // ROW direction lets the chips wrap across lines.
        if (propertiesAdapter == null) {
            propertiesAdapter = new BaseQuickAdapter<Pair<String, String>, BaseViewHolder>(2131493528) {
                @Override
                public void convert(@NonNull BaseViewHolder helper, Pair<String, String> item) {
                    helper.setText(R.id.textN, item.first);
                    helper.setText(R.id.textP, item.second);
                }
            };
            FlexboxLayoutManager flexLayoutManager = new FlexboxLayoutManager(this);
            flexLayoutManager.setFlexDirection(FlexDirection.ROW);
            binding.propertiesRecycler.setLayoutManager(flexLayoutManager);
            binding.propertiesRecycler.setAdapter(propertiesAdapter);
        }
        // Called on every bind, so rebinding from a newer status response replaces the earlier
        // rows.
        propertiesAdapter.setNewInstance(properties);
    }

    @Override
    public void initView() {

    }

    /**
     * Wires every click handler and the scroll listener. It reads no data, so it only needs
     * `binding` to have been set in bindLayout.
     */
    @Override
    public void initData() {


        binding.backButton.setOnClickListener(v-> closeNftDetails(v));

        binding.transferButton.setOnClickListener(v -> showTransferDialog(v));
        binding.shareButton.setOnClickListener(v -> shareScreenshot(v));
        binding.transferButton.setText(AppResources.getString(2131888325));
        binding.transferButton.setSelected(true);
        binding.minterText.setOnClickListener(v -> openMinterAddress(v));
        binding.nftIdText.setOnClickListener(v -> openNftInfo(v));
        binding.tokenAddressText.setOnClickListener(v -> openTokenAddress(v));
        binding.refreshImage.setOnClickListener(v -> onRefreshClicked(v));

        // Fades the title bar in as the content scrolls. The first event only measures
        // scrollRange, and later events set alpha to scrollY divided by scrollRange, clamped to
        // 0..1.
        binding.scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The range is the first element of the screen size minus the header's bottom
                // edge. If that difference is 0 it is measured again on the next event.
                if (scrollRange == 0) {
                    int minHeight = ScreenMetrics.getScreenSize(NftDetailsActivaty.this)[0] - binding.headerLayout.getBottom();
                    scrollRange = minHeight;
                } else {
                    // Example: with scrollRange 800, scrollY 200 gives alpha 0.25, and scrollY
                    // 1200 gives 1.5, which is clamped to 1.
                    float alpha = ((float) scrollY) / scrollRange;
                    alpha = alpha > 1 ? 1 : alpha;
                    alpha = alpha < 0 ? 0 : alpha;
                    binding.titleBar.setAlpha(alpha);
                }
            }
        });
        binding.expandText.setOnClickListener(v -> toggleDescription(v));
        binding.nftImage.setOnClickListener(v -> openImagePreview(v));
        binding.collectionLayout.setOnClickListener(v -> openCollectionDetails(v));
        binding.redPacketButton.setOnClickListener(v -> openRedPacketSend(v));
        binding.sendButton.setOnClickListener(v -> startContractTransfer(v));


    }

    /**
     * After a finished status load, asks for another status without showing the tip, but only when
     * RemoteSettings' I0 returns true for the token address.
     */
    public final void refreshWhenTracked() {
        if (RemoteSettings.get(APP.getAppContext()).I0(nftTokenAddress)) {
            fetchNftStatus(false);
        }
    }

    /**
     * Shows a 3D model, either from the remote URL or from a local copy that the WebView
     * interception serves. Storing mediaUrl first lets the interception match the request. With no
     * model folder it loads remotely, and with a finished file it loads at once.
     */
    public final void downloadModel(String modelUrl) {
        // The interception in loadModelViewer compares request URLs against this exact value.
        mediaUrl = modelUrl;
        String filename = ModelFiles.fileName(modelUrl);
        File modelDir = ModelFiles.folder(this);
        // Without a folder the model is loaded straight from the network, since the interception
        // finds no file.
        if (modelDir == null) {
            loadModelViewer(modelUrl);
        } else {
            File dest = new File(modelDir, filename);
            // The final file exists only after a completed download has been renamed, so an
            // existing file is treated as complete.
            if (dest.exists()) {
                loadModelViewer(modelUrl);
            } else {
                // download to a temp file first, drop any leftover from an earlier attempt
                File tempDest = new File(modelDir, filename + ".temp");
                if (tempDest.exists()) {
                    tempDest.delete();
                }
                // Downloads to filename plus ".temp" in the model folder. The progress and error
                // callbacks do nothing, so the viewer opens only after a completed download.
                downloadCall = BackgroundDownloader.b().a(modelUrl, modelDir.getAbsolutePath(), filename + ".temp", new BackgroundDownloader.b() {
                    @Override
                    public void a(int progress) {

                    }

                    @Override
                    public void b(Exception error) {

                    }

                    // Renaming the finished temp file to the final name is what lets the exists
                    // check above and the interception treat it as complete.
                    @Override
                    public void c(File file) {
                        file.renameTo(dest);
                        // Posted to the UI thread because loadModelViewer resizes and shows views.
                        runOnUiThread(() -> notifyModelReady(modelUrl));
                    }

                    public final void notifyModelReady(String modelUrl) {
                        onModelFileReady(NftDetailsActivaty.this, modelUrl);
                    }
                });
            }
        }
    }


    /**
     * Static bridge used by the download callback to reach the activity's loadModelViewer.
     */
    public static void onModelFileReady(NftDetailsActivaty nftDetailsActivaty, String modelUrl) {
        nftDetailsActivaty.loadModelViewer(modelUrl);
    }

    /**
     * Called only on the L2 path. It sends the token address to the backend, and the result feeds
     * hasOnChainBalance. Errors go to the empty handleCheckError.
     */
    public final void checkContractAddress() {

        CheckAddressContractRequest request = new CheckAddressContractRequest();
        request.address = nftTokenAddress;

        BackendApiClient.sharedClient(APP.getAppContext())
                .a().n(request)
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .E(v -> onContractCheckResult(v), e -> handleCheckError(e));

    }

    /**
     * Sets hasOnChainBalance from a successful response's "result" entry. Example: "0x" has length
     * 2 and leaves the flag false, while any longer string sets it true.
     */
    public final void onContractCheckResult(BaseResponseV3<Map<String, String>>  contractAddressResponse) {


        if (contractAddressResponse != null && contractAddressResponse.getResultInfo().isSuccessful()) {
            Map<String, String> resultMap = contractAddressResponse.getData();
            String result = resultMap.get("result");
            // The flag is never cleared here, so a later short result does not undo an earlier
            // true.
            if (result.length() > 2) {
                hasOnChainBalance = true;
            }
        }

    }

    /**
     * Error sink for checkContractAddress. A failure leaves hasOnChainBalance false.
     */
    public static void handleCheckError(Throwable e) {
    }




    /**
     * Called only on the L1 path when the wallet NFT is cached. It requests token metadata by
     * token address, nftId and network name, and the overlay it shows is hidden by both result
     * handlers.
     */
    public final void loadTokenInfo() {
        showOverlay();
        Map data = new HashMap<>();
        data.put("tokenAddress", nftTokenAddress);
        data.put("tokenId", nftId);
        data.put("network", AccountUtils.getNetworkTypeName(APP.getAppContext()).toString());
        new DexClient()
                .c0(AccountUtils.getContractWalletApiKey(APP.getAppContext()), data)
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .E(v -> onMinterLoaded(v), e -> onMinterLoadError(e));
    }

    /**
     * Replaces the static image with a WebView running the bundled model viewer page. Non-http(s)
     * URLs are dropped. The WebView takes the image's current size before the image is hidden.
     */
    public final void loadModelViewer(String modelUrl) {
        DebugLog.error("test3d===" + modelUrl);
        // An ipfs-style or local URL that resolveIpfsUrl left unchanged therefore shows nothing
        // here.
        if (!isWebUrl(modelUrl)) {
            return;
        }
        // Uses the image view's current size, so calling this before the image is laid out gives
        // the WebView 0 by 0.
        ViewGroup.LayoutParams lp = binding.modelWebView.getLayoutParams();
        lp.height = binding.nftImage.getHeight();
        lp.width = binding.nftImage.getWidth();
        binding.modelWebView.setVisibility(View.VISIBLE);
        binding.getRoot().findViewById(R.id.model_badge).setVisibility(View.VISIBLE);
        binding.nftImage.setVisibility(View.GONE);
        // JavaScript and file access are enabled so the page under android_asset can run and fetch
        // the model.
        binding.modelWebView.getSettings().setJavaScriptEnabled(true);
        binding.modelWebView.getSettings().setAllowFileAccess(true);
        binding.modelWebView.getSettings().setAllowUniversalAccessFromFileURLs(true);
        // Requests whose URL equals mediaUrl are served from the downloaded file when it exists,
        // and everything else goes to the default handling.
        binding.modelWebView.setWebViewClient(new WebViewClient() {
            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // serve the model from the local download when it is there
                if (request.getUrl().toString().equals(mediaUrl)) {
                    try {
                        DebugLog.error("test3d===Intercept");
                        String filename = ModelFiles.fileName(mediaUrl);
                        File modelDir = ModelFiles.folder(NftDetailsActivaty.this.asBaseActivity());
                        File dest = new File(modelDir, filename);
                        // The local file is served with the "model/glb" MIME type and "UTF-8"
                        // encoding. A missing file falls through to the network.
                        if (dest.exists()) {
                            return new WebResourceResponse("model/glb", "UTF-8", new FileInputStream(dest));
                        }
                    } catch (FileNotFoundException e) {
                        DebugLog.error("test3d-error===" + e);
                    }
                }
                // A FileNotFoundException is only logged, and the request then goes to the default
                // handling.
                return super.shouldInterceptRequest(view, request);
            }
        });
        // The model URL is encoded with Uri.encode so its own query characters do not break the
        // page's query string. The current DarkMode.a value is passed as isDark.
        binding.modelWebView.loadUrl("file:///android_asset/html/modelViewer.html?modelUrl=" + Uri.encode(modelUrl) + "&isDark=" + DarkMode.a);
    }

    /**
     * Returns true only for http or https, compared case-insensitively. Null, relative or
     * schemeless strings return false.
     */
    private static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    /**
     * Shown when an L1 transfer is attempted from an older wallet. Its button finishes the whole
     * screen through finishFromDialog.
     */
    public final void showUnsupportedDialog() {
        new AppAlertDialog(asBaseActivity())
                .w(8)
                .y(AppResources.getString(2131886598))
                .C(String.format(AppResources.getString(2131888533), AppResources.getString(2131888593)))
                .x(view -> finishFromDialog(view))
                .show();
    }



    /**
     * Fallback for learning the media content type. It wraps an async HTTP request for mediaUrl in
     * an observable and delivers the response to onMediaResponse on the main scheduler. Errors are
     * only logged.
     */
    public final void fetchMediaHeaders() {
        BaseObservable.create(new BaseObservable.a<CallResponse>() {
            @Override
            public void call(RxSubscriber<? super CallResponse> subscriber) {
                // The request is built from mediaUrl when the observable is subscribed, so it uses
                // whatever value the field holds at that moment.
                new AppHttpClient().a(new OkHttpRequest.a().g().u(mediaUrl).b()).w(new HttpCallback() {
                    @Override
                    public void onFailure(HttpCall call, IOException e) {
                        // The original IOException is replaced by a generic Exception before it
                        // reaches the logger.
                        subscriber.onError(new Exception("error"));
                    }

                    @Override
                    public void onResponse(HttpCall call, CallResponse response) throws IOException {
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }
                });

            }
        })
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .E(response -> onMediaResponse(response), e -> logMetadataError(e));
    }

    /**
     * Inflates the layout and copies the intent extras into fields. It runs before initOther,
     * which depends on them.
     */
    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activate_nft_details);
        nftId = getIntent().getStringExtra("nftId");
        // -1 marks an absent extra, which startContractTransfer treats as an unknown id on the L1
        // path.
        nftTokenId = getIntent().getLongExtra("nftTokenId", -1L);
        nftTokenAddress = getIntent().getStringExtra("nftTokenAddress");
        sourceType = getIntent().getStringExtra("type");
        nftData = getIntent().getStringExtra("nftData");
    }

    /**
     * Fills the header from the shared cache and starts every request. On L2 it also shows the red
     * packet button, runs the contract check and enables sending for accounts with an L2 id. On L1
     * it derives the hex id and requests the token info. Both paths then bind metadata, show the
     * decimal id and network, and load the status.
     */
    @Override
    public void initOther() {
        // The L2 branch relies on the cached balance. When the cache misses, the header fields
        // keep their layout defaults, but the hex id and contract check still run.
        if (sourceType.equalsIgnoreCase("loppring")) {
            binding.redPacketButton.setVisibility(View.VISIBLE);
            BalanceNft balanceNft = SharedNftCache.getShared(APP.getAppContext()).D(nftData);
            if (balanceNft != null) {
                binding.amountText.setText(balanceNft.total);
                binding.tokenAddressText.setText(Amounts.shortenAddress(balanceNft.tokenAddress));
                // The type string is matched upper-cased. For example, "erc721" becomes "2"
                // (ERC721), and "ERC1155" becomes "1" (ERC1155).
                if (balanceNft.nftType.toUpperCase().contains("721")) {
                    tokenStandard = "2";
                } else {
                    tokenStandard = "1";
                }
                binding.nftTypeText.setText(balanceNft.nftType);
                binding.minterText.setText(Amounts.shortenAddress(balanceNft.minter));
                minter = balanceNft.minter;
                bindCollection(balanceNft.collectionInfo);
                nftTokenId = balanceNft.tokenId;

                Account account = AccountStore.getAccount(APP.getAppContext());
                // Treats a null or zero accountId as no L2 account.
                if (account != null && account.accountId != null && account.accountId != 0) {
                    //enable only when Quanolio L2 account exists
                    binding.sendButton.setVisibility(View.VISIBLE);
                }
            }
            // Status lookups need a hex id. An L2 id without the 0x prefix leaves nftHexId null.
            if (nftId.toUpperCase().startsWith("0X")) {
                nftHexId = nftId;
            }
            // The result affects only hasOnChainBalance, which is read when the transfer sheet
            // opens.
            checkContractAddress();

        } else {
            // L1 ids are converted through NftCache.toHexString and prefixed with "0x" for the
            // status endpoints.
            nftHexId = "0x" + NftCache.toHexString(nftId);
            BalanceWalletNft walletNft = SharedNftCache.getShared(APP.getAppContext()).M(nftId, nftTokenAddress);
            if (walletNft != null) {
                binding.amountText.setText(walletNft.tokenValue);
                binding.tokenAddressText.setText(Amounts.shortenAddress(walletNft.tokenAddress));
                // The numeric type goes straight into tokenStandard, where 1 selects ERC1155 for
                // the status requests and the label.
                tokenStandard = String.valueOf(walletNft.nftType);
                if (walletNft.nftType == 1) {
                    binding.nftTypeText.setText("ERC1155");
                } else {
                    binding.nftTypeText.setText("ERC721");
                }
                loadTokenInfo();

                if (walletNft.metadata != null
                        && walletNft.metadata.extra != null
                        && TextChecks.isNotEmpty(walletNft.metadata.extra.minter)) {
                    binding.minterText.setText(Amounts.shortenAddress(walletNft.metadata.extra.minter));
                    minter = walletNft.metadata.extra.minter;
                }
            }
        }
        // Runs after both branches, so minter, tokenStandard and nftHexId are set before the
        // status request below.
        loadNftMetadata();


        String id = nftId;
        // Only a 0x-prefixed id is converted to decimal for display. Example: "0x1f" becomes "31".
        // Invalid hex is caught and the original string is shown.
        try {
            if (id.toLowerCase().startsWith("0x")) {
                // Parses from the original nftId but past the prefix, so "0X1F" is handled the
                // same way because of the lower-case check.
                BigInteger bigInteger = new BigInteger(nftId.substring(2), 16);
                id = bigInteger.toString();
            }
        } catch (Exception ignored) {
        }
        // The id is shortened by the same helper used for addresses and gets an icon.
        binding.nftIdText.setText(StyledText.withIcon(Amounts.shortenAddress(id), 2131231386));
        ((TextView) binding.getRoot().findViewById(R.id.network_text)).setText(AccountUtils.getNetworkTypeName(APP.getAppContext()).toString());
        // Initial status load. Its result can replace the cached metadata and move loadState to 2.
        loadNftStatus();

    }



    /**
     * User- or settings-triggered status request through A0, with the same arguments as
     * loadNftStatus. Every response goes to onPendingStatusResponse and errors are dropped.
     */
    public final void fetchNftStatus(boolean needFocusToLoading) {
        RunningSubscription subscription = BackendApiClient.sharedClient(APP.getAppContext())
                .a()
                .A0(nftTokenAddress, nftHexId, AccountUtils.getNetworkTypeName(APP.getAppContext()).toString(), "1".equals(tokenStandard) ? "ERC1155" : "ERC721")
                .c(RxUtils.ioToMainTransformer())
                .E(nsr -> onPendingStatusResponse(needFocusToLoading, nsr), e -> handleIgnoredError(e));
        subscriptions.a(subscription);
    }

    /**
     * Clears the overlay from loadTokenInfo and leaves the minter as initOther set it.
     */
    public final void onMinterLoadError(Throwable throwable) {
        hideOverlay();

    }

    /**
     * Replaces the minter with the one from the token info response when present. The response's
     * data and inner data are expected to be non-null once the result is successful.
     */
    public final void onMinterLoaded(BaseResponseV3<GetNftMetaDataResponse> tx) {
        hideOverlay();
        // An empty minter in the response keeps the value taken from the cached metadata.
        if (tx != null && tx.getResultInfo().isSuccessful() && tx.getData().data.extra != null && TextChecks.isNotEmpty(tx.getData().data.extra.minter)) {
            binding.minterText.setText(Amounts.shortenAddress(tx.getData().data.extra.minter));
            minter = tx.getData().data.extra.minter;
        }
    }

    /**
     * Reads Content-Type and closes the response before rendering. The type is stored under key 1
     * and mediaUrl, so the next resolveMediaUrl for that URL finds it without a network call.
     */
    public final void onMediaResponse(CallResponse response) {
        if (response != null) {
            // A response without the header gives an empty or null type, which renderMediaByType
            // ignores, though it is still stored.
            String contentType = response.E("Content-Type");
            response.close();
            renderMediaByType(contentType);
            MediaContentTypes.put(NftDetailsActivaty.this, 1, mediaUrl, contentType);
        }
    }

    /**
     * Error sink for fetchMediaHeaders. It only logs.
     */
    public static void logMetadataError(Throwable e) {
        DebugLog.logThrowable(e);
    }

    /**
     * First status request, made once from initOther. Results go to onNftStatusLoaded and errors
     * to the empty handleStatusError.
     */
    public final void loadNftStatus() {
        RunningSubscription subscription = BackendApiClient.sharedClient(APP.getAppContext())
                .a()
                .x0(nftTokenAddress, nftHexId, AccountUtils.getNetworkTypeName(APP.getAppContext()).toString(), "1".equals(tokenStandard) ? "ERC1155" : "ERC721")
                .c(RxUtils.ioToMainTransformer())
                .E(v -> onNftStatusLoaded(v), e -> handleStatusError(e));
        subscriptions.a(subscription);
    }

    /**
     * Handles the first status load. Only a successful response whose status is not PROCESSING
     * moves loadState to 2 and updates the icon. Anything else leaves loadState at 0, so the
     * refresh button later requests again.
     */
    public final void onNftStatusLoaded(BaseResponseV3<NftStatusResponse> tx) {
        // A successful response is expected to carry metadata with a base, since updatedAt is read
        // without null checks.
        if (ActivityStatusUtils.isResponseSuccess(tx) && !"PROCESSING".equalsIgnoreCase(tx.getData().status)) {
            loadState = 2;
            binding.refreshImage.setImageResource(2131231281);
            if (sourceType.equalsIgnoreCase("loppring")) {
                NftMetaData oldNftMeta = SharedNftCache.getShared(APP.getAppContext()).K(nftData);
                // Rebinds and re-caches only when the cached copy is missing or older. Example:
                // cached updatedAt 100 with response 120 rebinds, while equal values keep the
                // current view.
                if (oldNftMeta == null || oldNftMeta.base == null || oldNftMeta.base.updatedAt < tx.getData().metadata.base.updatedAt) {
                    bindMetadata(tx.getData().metadata);
                    SharedNftCache.getShared(NftDetailsActivaty.this).o0(nftData, tx.getData().metadata);
                }

            } else {
                NftMetaData oldNftMeta = SharedNftCache.getShared(APP.getAppContext()).J(nftId, nftTokenAddress);
                if (oldNftMeta == null || oldNftMeta.base == null || oldNftMeta.base.updatedAt < tx.getData().metadata.base.updatedAt) {
                    bindMetadata(tx.getData().metadata);
                    SharedNftCache.getShared(NftDetailsActivaty.this).n0(nftId, nftTokenAddress, tx.getData().metadata);
                }

            }
            // Runs for every finished load, whether or not the metadata was newer.
            refreshWhenTracked();
        }
    }

    /**
     * Error sink for loadNftStatus. loadState stays 0.
     */
    public static void handleStatusError(Throwable e) {
    }

    /**
     * Resolves the animation URL and looks up its content type in MediaContentTypes under key 1. A
     * cached type renders at once, and a miss or error falls back to fetching the response
     * headers.
     */
    public final void resolveMediaUrl(String originalUrl) {
        mediaUrl = AppResources.resolveIpfsUrl(originalUrl);
        // An empty resolved URL stops here, leaving the static image in place.
        if (TextChecks.isEmpty(mediaUrl)) {
            return;
        }
        // Delivered on the main thread, because the handlers touch views.
        MediaContentTypes.get(NftDetailsActivaty.this, 1, mediaUrl)
                .c(RxUtils.ioToMainTransformer())
                .E(v -> onMediaUrlResolved(v), e -> onMediaResolveError(e));

    }

    /**
     * A cache lookup failure goes to the network header fetch, the same as an empty hit.
     */
    public final void onMediaResolveError(Throwable e) {
        fetchMediaHeaders();
    }

    /**
     * An empty cached type is treated as a miss and fetched from the network.
     */
    public final void onMediaUrlResolved(String contentType) {
        if (TextChecks.isNotEmpty(contentType)) {
            renderMediaByType(contentType);
        } else {
            fetchMediaHeaders();
        }
    }

    /**
     * Chooses the media view by content type prefix. video/ and audio/ go to the player, model/ to
     * the model download, and image/ other than SVG replaces the main image. Any other type leaves
     * the static image.
     */
    public final void renderMediaByType(String contentType) {
        if (TextChecks.isNotEmpty(contentType)) {
            // The player takes the image's current size, so the layout is kept when the image is
            // hidden.
            if (contentType.startsWith("video/") || contentType.startsWith("audio/")) {
                binding.nftImage.getHeight();
                ViewGroup.LayoutParams lp = binding.videoPlayer.getLayoutParams();
                lp.height = binding.nftImage.getHeight();
                lp.width = binding.nftImage.getWidth();
                binding.videoPlayer.setVisibility(View.VISIBLE);
                binding.nftImage.setVisibility(View.GONE);
                // The player is configured only once. Later calls reuse it and only set a new URL.
                if (orientationUtils == null) setupVideoPlayer();
                binding.videoPlayer.setUp(mediaUrl, true, "");
            } else if (contentType.startsWith("model/")) {
                downloadModel(mediaUrl);
            } else if (contentType.startsWith("image/")) {
                // SVG is skipped, and the image already drawn from the metadata link stays.
                if (contentType.startsWith("image/svg")) {
                    return;
                } else {
                    imageUrl = mediaUrl;
                    a.w(this)
                            .v(mediaUrl)
                            .k()
                            .A0(binding.nftImage);
                }
            }
        }
    }

    /**
     * The video is first returned to portrait through the orientation helper. If the player is in
     * window fullscreen, leaving it consumes the back press, and only otherwise does the activity
     * close.
     */
    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }

        // backFromWindowFull returning true means the fullscreen window handled the press, so the
        // screen stays open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }

        super.onBackPressed();
    }

    /**
     * Registers for EventBus before onPreInit, so events posted during setup already reach this
     * instance.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onPreInit comes from BaseActivity, which drives bindLayout, initData and initOther.
        EventBus.getDefault().register(this);
        onPreInit();
    }

    /**
     * Tears down in reverse: it releases the player only if setupVideoPlayer ran, cancels a
     * pending model download, unregisters from EventBus and cancels the tracked subscriptions.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // orientationUtils serves as the marker that the player was set up.
        if (orientationUtils != null) {
            binding.videoPlayer.getCurrentPlayer().release();
            orientationUtils.releaseListener();
        }
        // A cancel failure is swallowed, so teardown always reaches the unregister and unsubscribe
        // calls.
        if (downloadCall != null) {
            try {downloadCall.cancel();} catch (Exception ignored) {}
        }
        EventBus.getDefault().unregister(this);
        // Cancels the status requests and countdowns so their handlers no longer touch views after
        // destroy.
        subscriptions.unsubscribe();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusNftUri nftUri) {
    }

    /**
     * Pauses the player on every pause, even when no video was ever set up.
     */
    @Override
    public void onPause() {
        super.onPause();
        // 2 is the player's playing state
        videoWasPlaying = binding.videoPlayer.getCurrentState() == 2;
        binding.videoPlayer.getCurrentPlayer().onVideoPause();
        if (orientationUtils != null) {
            orientationUtils.setIsPause(true);
        }
    }

    /**
     * Restarts playback only if onPause saw it playing, and re-enables the orientation helper.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (videoWasPlaying) {
            binding.videoPlayer.getCurrentPlayer().onVideoResume();
        }
        if (orientationUtils != null) {
            orientationUtils.setIsPause(false);
        }
    }

    /**
     * One-time player setup called from renderMediaByType. It installs the play manager, hides the
     * title and back button, and disables the orientation helper.
     */
    public final void setupVideoPlayer() {
        // Sets the play manager class hk8 on PlayerFactory. This is a static setting, so it also
        // applies to any other player using the factory.
        PlayerFactory.setPlayManager(hk8.class);

        //初始化不打开外部的旋转
        binding.videoPlayer.getTitleTextView().setVisibility(View.GONE);
        binding.videoPlayer.getBackButton().setVisibility(View.GONE);

        // Created but disabled, so the device does not rotate the screen by itself. Its non-null
        // value also marks the player as set up.
        orientationUtils = new OrientationUtils(this, binding.videoPlayer, null);
        orientationUtils.setEnable(false);

        // The fullscreen button opens the player in a window over this activity. onBackPressed
        // leaves that window through backFromWindowFull.
        if (binding.videoPlayer.getFullscreenButton() != null) {
            binding.videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    orientationUtils.getIsLand();
                    //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                    binding.videoPlayer.startWindowFullscreen(NftDetailsActivaty.this, true, true);
                }
            });
        }


        // Only two callbacks act. F hides the scroll view and i shows it again, and the rest are
        // empty.
        binding.videoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void A(String url, Object... objects) {

            }

            @Override
            public void B(String url, Object... objects) {

            }

            @Override
            public void C(String url, Object... objects) {

            }

            // Hiding the scroll view keeps the details from drawing while the F callback is
            // active, and i undoes this.
            @Override
            public void F(String url, Object... objects) {
                binding.scrollView.setVisibility(View.GONE);
            }

            @Override
            public void H(String url, Object... objects) {

            }

            @Override
            public void I(String url, Object... objects) {

            }

            @Override
            public void c(String url, Object... objects) {

            }

            @Override
            public void d(String url, Object... objects) {

            }

            @Override
            public void f(String url, Object... objects) {

            }

            @Override
            public void g(String url, Object... objects) {

            }

            @Override
            public void h(String url, Object... objects) {

            }

            // Restores the scroll view hidden by the F callback.
            @Override
            public void i(String url, Object... objects) {
                binding.scrollView.setVisibility(View.VISIBLE);
            }

            @Override
            public void k(String url, Object... objects) {

            }

            @Override
            public void m(String url, Object... objects) {

            }

            @Override
            public void o(String url, Object... objects) {

            }

            @Override
            public void q(String url, Object... objects) {

            }

            @Override
            public void r(String url, Object... objects) {

            }

            @Override
            public void s(String url, Object... objects) {

            }

            @Override
            public void t(String url, Object... objects) {

            }

            @Override
            public void u(String url, Object... objects) {

            }

            @Override
            public void v(String url, Object... objects) {

            }

            @Override
            public void w(String url, Object... objects) {

            }

            @Override
            public void y(String url, Object... objects) {

            }
        });


        // Static GSYVideoType fields, so the values apply to every player in the process, not just
        // this screen.
        GSYVideoType.i = 10000;
        GSYVideoType.h = Integer.MIN_VALUE;
        // Builds the player options: play with caching, touch gestures on, no automatic rotation
        // or landscape lock, seek ratio 1.0, and the player's own orientation helper turned off.
        new GSYVideoOptionBuilder()
                .setCacheWithPlay(true)
                .setVideoTitle("")
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(false)
                .setSeekRatio(1.0F)
                .setNeedOrientationUtils(false)
                .setNeedShowWifiTip(false)
                .build(binding.videoPlayer);
    }

    /**
     * Closes this screen when a transfer finishes or a red packet is sent. Other event types are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBase event) {
        int type = event.type;
        if (type == EventBusType.Transfer_finish
                || type == EventBusType.RedPacketSendSuccess) {
            finish();
        }
    }
}
