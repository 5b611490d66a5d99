/*
 * bindLayout reads the extras and parses the NFT info json. initView wires close and the single
 * button, and initData shows the NFT's name and image. onOpenClick sends the open request and its
 * answer goes to onOpened or onOpenError, both of which hide the overlay. The opened flag, set
 * only on success, turns the same button from opening the box into closing the screen.
 */
package quanolio.defi.wallet.activity.defi.redpacket;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.walletconnect.AccountUtils;
import com.walletconnect.ClickGuard;
import com.walletconnect.DexApiClient;
import com.walletconnect.IoScheduler;
import com.walletconnect.ResourceUtils;
import com.walletconnect.ResponseUtils;
import com.walletconnect.SchedulerProvider;
import com.walletconnect.StringUtils2;
import com.walletconnect.ToastUtils;
import com.walletconnect.JsonConverter;

import org.greenrobot.eventbus.EventBus;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.ActOpenBlindBoxBinding;
import quanolio.defi.walletsdk.model.Account;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.lightcone.redpacket.GetRedPacketsResponse;
import quanolio.defi.walletsdk.model.response.lightcone.redpacket.OpenRedPacketRequest;
import quanolio.defi.walletsdk.model.response.lightcone.redpacket.OpenRedPacketResponse;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

/**
 * Opens a blind box claimed earlier, once its packet has ended (v3/luckyToken/claimBlindBox): the
 * box's NFT is shown, Open reveals what it held, and the open is announced
 * (RedPacketBlindBoxOpenSuccess for an NFT box, RedPacketTokenBlindBoxOpenSuccess for a token
 * box) so the received lists refresh. Extras: hash, tokenId, nftTokenInfo (json), isNft,
 * serialNo.
 */
public class OpenBlindBoxActivity extends BaseActivity {

    public ActOpenBlindBoxBinding binding;
    public String hash;
    public long tokenId;
    public long serialNo;
    public boolean isNft;
    public GetRedPacketsResponse.NftTokenInfo nftTokenInfo;
    public boolean opened;

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.act_open_blind_box);
        hash = getIntent().getStringExtra("hash");
        // Missing numeric extras read as 0, and a missing isNft reads as false, which selects the
        // token-box event.
        tokenId = getIntent().getLongExtra("tokenId", 0L);
        serialNo = getIntent().getLongExtra("serialNo", 0L);
        isNft = getIntent().getBooleanExtra("isNft", false);
        String info = getIntent().getStringExtra("nftTokenInfo");
        // A missing or empty json leaves nftTokenInfo null, so initData shows neither name nor
        // image.
        if (StringUtils2.isNotEmpty(info)) {
            nftTokenInfo = JsonConverter.fromJson(info, GetRedPacketsResponse.NftTokenInfo.class);
        }
    }

    @Override
    public void initView() {
        binding.closeIcon.setOnClickListener(v -> finish());
        binding.radiusButton.setOnClickListener(this::onOpenClick);
        binding.titleText.setText(ResourceUtils.getString(R.string.rp_blind_box));
        binding.subtitleText.setText(ResourceUtils.getString(R.string.rp_blind_box_desc));
        binding.radiusButton.setText(ResourceUtils.getString(R.string.rp_open));
        // The amount line stays hidden until a successful open carries an amount.
        binding.fontText.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        // Each link of the chain is checked, so any missing part leaves the default name and
        // image.
        if (nftTokenInfo != null && nftTokenInfo.metadata != null && nftTokenInfo.metadata.base != null) {
            binding.infoText.setText(nftTokenInfo.metadata.base.getNameShow());
            if (StringUtils2.isNotEmpty(nftTokenInfo.metadata.base.image)) {
                Glide.with(this).load(nftTokenInfo.metadata.base.image).into(binding.radiusImage);
            }
        }
    }

    @Override
    public void initOther() {
    }

    private void onOpenClick(View view) {
        // A tap that the guard counts as too fast does nothing.
        if (ClickGuard.isFastClick()) return;
        // After opening, the button only closes the screen.
        if (opened) {
            finish();
            return;
        }
        Account account = AccountUtils.getAccount(this);
        // Without an account or a hash nothing is sent and no overlay is shown.
        if (account == null || StringUtils2.isEmpty(hash)) return;
        showDefaultOverlay();
        // The claimer is the account's address and the box is picked by serialNo; the referrer is
        // sent empty.
        OpenRedPacketRequest request = OpenRedPacketRequest.builder()
                .hash(hash)
                .claimer(account.address)
                .referrer("")
                .serialNo(serialNo)
                .build();
        new DexApiClient().openRedPacket(account.apiKey, request)
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.getScheduler())
                .subscribe(this::onOpened, this::onOpenError);
    }

    private void onOpened(BaseResponseV3<OpenRedPacketResponse> response) {
        hideOverlay();
        // A failure shows the server's message when it is non-empty, otherwise the generic text.
        // opened stays false, so the next tap retries the open.
        if (response == null || !ResponseUtils.isSuccess(response.getResultInfo())) {
            String message = response == null || response.getResultInfo() == null ? null : response.getResultInfo().message;
            ToastUtils.showError(StringUtils2.isNotEmpty(message) ? message : ResourceUtils.getString(R.string.activity_status_03f1));
            return;
        }
        // Set only here, so the button closes the screen only after a successful open.
        opened = true;
        binding.titleText.setText(ResourceUtils.getString(R.string.rp_blind_box_congratulations));
        // The amount is shown only when the answer carries a non-empty one.
        if (response.getData() != null && StringUtils2.isNotEmpty(response.getData().amount)) {
            binding.fontText.setText(response.getData().amount);
            binding.fontText.setVisibility(View.VISIBLE);
        }
        binding.radiusButton.setText(ResourceUtils.getString(R.string.i_know));
        // isNft picks which event is posted, so the matching received list refreshes.
        EventBus.getDefault().post(new EventBusBase(isNft ? EventBusType.RedPacketBlindBoxOpenSuccess : EventBusType.RedPacketTokenBlindBoxOpenSuccess));
    }

    private void onOpenError(Throwable error) {
        hideOverlay();
        // A request error shows the generic text and leaves opened false, so the user can try
        // again.
        ToastUtils.showError(ResourceUtils.getString(R.string.activity_status_03f1));
    }
}
