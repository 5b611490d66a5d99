/*
 * Renders a shareable card for one red packet and lets the user save it to the gallery or share it
 * as an image. The packet detail comes from the "rpdata" JSON extra or, when that is absent, from
 * a DexApiClient request keyed by the "rphash" extra. After that, initOther fills in the sender,
 * the amount or NFT image, the status, type, memo, short hash and a QR code. redPacketDetail,
 * sender and displayText are shared between that rendering and the save and share handlers, which
 * do nothing while the detail is still null.
 */
package quanolio.defi.wallet.activity.defi.redpacket;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.walletconnect.AccountUtils;
import com.walletconnect.AppStorageDir;
import com.walletconnect.ClickGuard;
import com.walletconnect.DateUtils;
import com.walletconnect.DecimalUtils;
import com.walletconnect.DensityUtil;
import com.walletconnect.DexApiClient;
import com.walletconnect.GuardianHelper;
import com.walletconnect.IoScheduler;
import com.walletconnect.NftCache;
import com.walletconnect.RedPacketTypeHelper;
import com.walletconnect.ResourceUtils;
import com.walletconnect.ResponseUtils;
import com.walletconnect.RxUtils;
import com.walletconnect.SchedulerProvider;
import com.walletconnect.ShareImageUtils;
import com.walletconnect.StringUtils2;
import com.walletconnect.TokenManager;
import com.walletconnect.ToastUtils;
import com.walletconnect.WalletManager;
import com.walletconnect.WalletManager2;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.ActivityRedPacketShareBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.wallet.walletconnect.zxing.activity.QrCodeGenerator;
import quanolio.defi.walletsdk.model.response.lightcone.redpacket.GetRedPacketDetailData;
import quanolio.defi.walletsdk.model.response.lightcone.redpacket.GetRedPacketsResponse;
import quanolio.defi.walletsdk.model.response.lightcone.redpacket.RedPacketReceiveInfo;
import quanolio.defi.walletsdk.model.response.relay.NftMetaData;
import quanolio.defi.walletsdk.model.response.relay.Token;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

public class RedPacketShareActivity extends BaseActivity {

    public ActivityRedPacketShareBinding binding;
    /**
     * Null until it is parsed from the intent or loaded by fetchRedPacket. initOther and both
     * capture handlers check it before use.
     */
    public GetRedPacketDetailData redPacketDetail;
    public String hash;
    /**
     * sender is the plain name that gets drawn into captured images. displayText may add the "it
     * is you" suffix and is what the screen shows the rest of the time.
     */
    public String sender;
    public String displayText;
    /**
     * Only read when the detail has to be fetched, where it is sent as the isNft request field.
     */
    public boolean isNft;

    private void fetchRedPacket(String hash) {
        // The request asks for the packet by hash for the current account, with showHelper set to
        // true and a limit of 20.
        Map<String, Object> req = new HashMap<>();
        req.put("accountId", AccountUtils.getAccount(this).accountId);
        req.put("hash", hash);
        req.put("showHelper", true);
        req.put("limit", 20);
        req.put("isNft", isNft);

        DexApiClient client = new DexApiClient();
        // The call runs on the IO scheduler, and its result is delivered on the scheduler from
        // SchedulerProvider before reaching onDetailLoaded or onDetailError.
        client.getRedPacketDetailsFor(AccountUtils.getAccount(this).apiKey, req)
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.getScheduler())
                .subscribe(v -> onDetailLoaded(v), e -> onDetailError(e));
    }

    private void onDetailLoaded(BaseResponseV3<GetRedPacketDetailData> rsp) {
        // The overlay is hidden on every outcome, whether the request succeeded or not.
        hideOverlay();
        if (null != rsp && ResponseUtils.isSuccess(rsp.getResultInfo())) {
            redPacketDetail = rsp.getData();
            // initOther runs again because any earlier run saw a null detail and drew nothing.
            initOther();
            Log.i("QuanolioWallet", "getRedPacketsResponse response ok");
            StringUtils2.isEmpty(rsp.getData().claimAmount);
        } else {
            // A failed response is only logged, which leaves the card empty and the save and share
            // buttons inert.
            Log.i("QuanolioWallet", "getRedPacketsResponse http error");
        }
    }

    private void onDetailError(Throwable e) {
        // Errors are dropped after the overlay is hidden, and redPacketDetail stays null.
        hideOverlay();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initOther() {

        if (redPacketDetail != null) {
            hash = redPacketDetail.hash;
            // A non-empty signer on the packet info is used first. Otherwise the name is resolved
            // from the sender's ens and address through GuardianHelper.
            if (StringUtils2.isNotEmpty(
                    redPacketDetail.luckyToken.info.signer)){
                sender = redPacketDetail.luckyToken.info.signer;
            } else {
                RedPacketReceiveInfo info = redPacketDetail.luckyToken.sender;
                sender = GuardianHelper.resolveDisplayName(info.ens, info.address, true, false);
            }
            displayText = sender;
            // When the current account sent the packet, only displayText gets the suffix, so
            // sender stays the bare name for captured images.
            if (redPacketDetail.luckyToken.sender.accountId == AccountUtils.getAccount(this).getAccountId()) {
                displayText = displayText + " (" + ResourceUtils.getString(R.string.it_is_you) + ")";
            }

            binding.senderText.setText(displayText);
            if (redPacketDetail.luckyToken.isNft) {
                binding.tokenAmountText.setVisibility(View.GONE);
                binding.nftLayout.setVisibility(View.VISIBLE);
                // The NFT count is shown only when claimAmount is non-empty and totalAmount is at
                // least 1. For example, a totalAmount of "3" shows "x", the truncated amount and
                // the plural unit string, while exactly "1" picks the singular unit. Any other
                // case shows "--".
                if (StringUtils2.isNotEmpty(redPacketDetail.claimAmount) &&
                        new BigDecimal(redPacketDetail.luckyToken.tokenAmount.totalAmount).compareTo(BigDecimal.ONE) >= 0) {
                    binding.nftAmountText.setText("x" + DecimalUtils.truncateSix(redPacketDetail.luckyToken.tokenAmount.totalAmount)
                            + " " + ResourceUtils.getString((redPacketDetail.luckyToken.tokenAmount.totalAmount.equalsIgnoreCase("1") ? R.string.redpacket_nft_unit : R.string.redpacket_multi_nft_unit)));
                } else {
                    binding.nftAmountText.setText("--");
                }


                GetRedPacketsResponse.NftTokenInfo item = redPacketDetail.luckyToken.nftTokenInfo;
                // The image loads only when nftTokenInfo and its metadata both exist and a
                // non-empty URL comes back. The same placeholder is used while loading and on
                // error.
                if (item != null) {
                    NftMetaData metaData = item.metadata;
                    if (metaData != null) {
                        String url = NftCache.getImageUrl(metaData, 999);
                        if (StringUtils2.isNotEmpty(url)) {
                            Glide.with(this).load(ResourceUtils.resolveImageUrl(url)).placeholder(R.drawable.nft_holder).error(R.drawable.nft_holder).centerCrop().into(binding.nftImage);
                        }
                    }
                }
            } else {
                // For tokens, the amount is shown only when TokenManager knows the token,
                // claimAmount is non-empty and totalAmount is not zero. totalAmount is converted
                // using the token's decimals, formatted to its precision and followed by the
                // symbol. Otherwise the text is "--".
                Token token = TokenManager.getInstance(APP.getInstance()).getTokenById(redPacketDetail.tokenId);
                if (token != null && StringUtils2.isNotEmpty(redPacketDetail.claimAmount) &&
                        new BigDecimal(redPacketDetail.luckyToken.tokenAmount.totalAmount).compareTo(new BigDecimal("0")) != 0) {
                    String volume = TokenManager.getInstance(APP.getInstance()).weiToPlainStringByDecimals(token.getDecimals().intValue(), redPacketDetail.luckyToken.tokenAmount.totalAmount);
                    binding.tokenAmountText.setText(DecimalUtils.formatDownFixed(volume, token.getPrecision().intValue()) + " " + token.getSymbol());
                } else {
                    binding.tokenAmountText.setText("--");
                }
            }

            // Both bounds are compared with System.currentTimeMillis, so validSince and validUntil
            // are epoch milliseconds. A packet that has not started shows its start time and the
            // start-later text, and an expired one shows ended. Only a live packet hides the
            // status and shows the claim tip.
            if (redPacketDetail.luckyToken.validSince > System.currentTimeMillis()) {
                binding.statusText.setText(DateUtils.formatMillisWithPattern(redPacketDetail.luckyToken.validSince, "yyyy/MM/dd HH:mm") + " " + ResourceUtils.getString(R.string.start_later));
            } else if (redPacketDetail.luckyToken.validUntil < System.currentTimeMillis()) {
                binding.statusText.setText(ResourceUtils.getString(R.string.ended));
            } else {
                binding.statusText.setText("");
                binding.statusText.setVisibility(View.GONE);
                binding.claimTip.setVisibility(View.VISIBLE);
            }

            // Only the equal-each type keeps the claim tip text from the layout. Every other
            // branch clears it, and an unrecognised type also hides the type label.
            if (RedPacketTypeHelper.isEqualEachType(redPacketDetail.luckyToken.type)) {
                binding.typeText.setText(ResourceUtils.getString(R.string.rp_type_equal_each));
            } else if (RedPacketTypeHelper.isRandomType(redPacketDetail.luckyToken.type)) {
                binding.typeText.setText(ResourceUtils.getString(R.string.rpt_rand));
                binding.claimTip.setText("");
            } else if (RedPacketTypeHelper.isEqualType(redPacketDetail.luckyToken.type)) {
                binding.typeText.setText(ResourceUtils.getString(R.string.rp_equal));
                binding.claimTip.setText("");
            } else if (RedPacketTypeHelper.isAverageType(redPacketDetail.luckyToken.type)) {
                binding.typeText.setText(ResourceUtils.getString(R.string.rpt_avg));
                binding.claimTip.setText("");
            } else {
                binding.claimTip.setText("");
                binding.typeText.setVisibility(View.GONE);
            }
            // The sender never sees the claim tip, whatever the status and type branches set.
            if (redPacketDetail.luckyToken.sender.accountId == AccountUtils.getAccount(this).getAccountId()) {
                binding.claimTip.setVisibility(View.GONE);
            }
            binding.memoText.setText(redPacketDetail.luckyToken.info.memo);
            // Shows the last eight characters of the hash in upper case, so a hash ending in
            // abcdef12 shows ABCDEF12. A hash shorter than eight characters makes substring throw.
            binding.hashText.setText(hash.substring(hash.length() - 8).toUpperCase());

            // The QR code encodes the official link, then /#/wallet?redpacket with the packet hash
            // as id, the contract wallet address as referrer and the network type name. It is
            // drawn 160dp square, black on a transparent background, with the small logo bitmap.
            binding.qrCodeImage.setImageBitmap(QrCodeGenerator.encodeWithLogo(
                    WalletManager2.getInstance(APP.getInstance()).getOfficialLink() +
                            "/#/wallet?redpacket" +
                            "&id=" + redPacketDetail.luckyToken.hash +
                            "&referrer=" + WalletManager.getContractWalletAddress(RedPacketShareActivity.this) +
                            "&network=" +
                            WalletManager.getNetworkTypeName(
                                    APP.getInstance()
                            ).toString(),
                    DensityUtil.dp2px(RedPacketShareActivity.this, 160.0f),
                    DensityUtil.dp2px(RedPacketShareActivity.this, 160.0f),
                    BitmapFactory.decodeResource(ResourceUtils.getContext().getResources(), R.drawable.icon_defi_small_logo),
                    Color.BLACK,
                    ResourceUtils.getColor(R.color.transparent))
            );
        }
    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this,
                R.layout.activity_red_packet_share);

        // getStringExtra returns null when the extra is missing, and Gson returns null for null
        // input, which sends control to the fetch branch.
        String data = getIntent().getStringExtra("rpdata");
        redPacketDetail = new Gson().fromJson(data,GetRedPacketDetailData.class);
        if(redPacketDetail == null){
            hash = getIntent().getStringExtra("rphash");
            isNft = getIntent().getBooleanExtra("isNft", false);
            fetchRedPacket(hash);
        } else {
            // The detail is already parsed, so only hash is set here and the card is drawn when
            // initOther runs.
            hash = redPacketDetail.hash;
        }
    }

    @Override
    public void initView() {}

    @Override
    public void initData() {

        binding.backButton.setOnClickListener(view -> {
            onBackClicked(view);
        });

        binding.saveButton.setOnClickListener(view -> {
            onSaveClicked(view);
        });
        binding.shareButton.setOnClickListener(view -> {
            onShareClicked(view);
        });
    }

    private void onBackClicked(View view) {
        finish();
    }

    // Hides the buttons and shows the plain sender name while the card is drawn into a bitmap
    private void onSaveClicked(View view){
        // isFastClickWithin(1) drops repeated taps, so a burst of taps triggers only one capture.
        if (ClickGuard.isFastClickWithin(1)) return;
        if (redPacketDetail != null) {
            // The three buttons are hidden and the sender text is swapped to the bare name only
            // while the view is drawn, then both are restored, so the saved image shows neither.
            // The bitmap takes shareContent's measured size, so the view must already be laid out,
            // because createBitmap rejects a zero width or height.
            binding.saveButton.setVisibility(View.GONE);
            binding.backButton.setVisibility(View.GONE);
            binding.shareButton.setVisibility(View.GONE);
            binding.senderText.setText(sender);
            Bitmap clip = Bitmap.createBitmap(binding.shareContent.getMeasuredWidth(), binding.shareContent.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas cv = new Canvas(clip);
            binding.shareContent.draw(cv);
            binding.saveButton.setVisibility(View.VISIBLE);
            binding.backButton.setVisibility(View.VISIBLE);
            binding.shareButton.setVisibility(View.VISIBLE);
            binding.senderText.setText(displayText);
            // The bitmap is captured before the permission request, and saveBitmap writes it only
            // if the request reports true.
            ShareImageUtils.requestStoragePermission(this).subscribeWith(RxUtils.toObserver(aBoolean -> this.saveBitmap(clip, aBoolean)));
        }
    }

    private void onShareClicked(View view) {
        if (ClickGuard.isFastClickWithin(1)) return;
        if (redPacketDetail != null) {
            // Uses the same capture sequence as saving: the buttons are hidden and the bare sender
            // is drawn, then the on-screen state is restored.
            binding.saveButton.setVisibility(View.GONE);
            binding.backButton.setVisibility(View.GONE);
            binding.shareButton.setVisibility(View.GONE);
            binding.senderText.setText(sender);
            Bitmap clip2 = Bitmap.createBitmap(binding.shareContent.getMeasuredWidth(), binding.shareContent.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas cv = new Canvas(clip2);
            binding.shareContent.draw(cv);
            binding.saveButton.setVisibility(View.VISIBLE);
            binding.backButton.setVisibility(View.VISIBLE);
            binding.shareButton.setVisibility(View.VISIBLE);
            binding.senderText.setText(displayText);
            if (clip2 == null) {
                ToastUtils.show(ResourceUtils.getString(R.string.share_empty_tip));
            } else {
                // shareBitmap runs once the permission result arrives and does nothing if that
                // result is false.
                ShareImageUtils.requestStoragePermission(this).subscribeWith(RxUtils.toObserver(aBoolean -> this.shareBitmap(clip2, aBoolean)));
            }
        }
    }

    public final void saveBitmap(Bitmap clip, Boolean aBoolean) {
        if (aBoolean) {
            ShareImageUtils.saveToGallery(this, clip);
        }
    }

    public final void shareBitmap(Bitmap clip, Boolean aBoolean) {
        if (aBoolean) {
            // Height is passed before width, and the success toast is shown right after shareImage
            // returns.
            AppStorageDir.shareImage(this, clip, clip.getHeight(), clip.getWidth());
            ToastUtils.showSuccess(ResourceUtils.getString(R.string.share_success_tip));
        }
    }
}
