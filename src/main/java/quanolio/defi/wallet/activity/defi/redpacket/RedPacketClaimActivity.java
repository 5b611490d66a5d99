/*
 * Claims an NFT red packet. It reads tokenId, amount, hash, serialNo and a JSON "nftTokenInfo"
 * from the intent, shows the NFT's name, id and image, and requests the off-chain fee. The fee
 * result goes into FeeCache, and updateFeeView shows the option held in the shared
 * GuardianHelper.gasResponse, selecting the withdraw button only when the balance is enough.
 * Withdraw opens GasTokenPicker, and its cancel callback runs claimRedPacket. On a background
 * thread, that method gets a broker and a storage id, signs a fee transfer, and sends a
 * WithdrawRedPacketRequest; on success it posts the hash and closes. Rx calls collect in
 * subscriptions, which onDestroy unsubscribes.
 */
package quanolio.defi.wallet.activity.defi.redpacket;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.walletconnect.TransferSigner;
import com.walletconnect.NftCache;
import com.walletconnect.FeeCache;
import com.walletconnect.GuardianHelper;
import com.walletconnect.DecimalUtils;
import com.walletconnect.OrderStore;
import com.walletconnect.ImageRequestBuilder;
import com.walletconnect.GasFeeDialogs;
import com.walletconnect.IoScheduler;
import com.walletconnect.WalletManager;
import com.walletconnect.AccountUtils;
import com.walletconnect.ToastUtils;
import com.walletconnect.ResourceUtils;
import com.walletconnect.StringUtils2;
import com.walletconnect.SubscriptionList;
import com.walletconnect.GasTokenPicker;
import com.walletconnect.DexApiClient;
import com.walletconnect.CurrencyConverter;
import com.walletconnect.SchedulerProvider;
import com.walletconnect.ClickGuard;
import com.walletconnect.CurrencyFormatter;
import com.walletconnect.JsonUtil;

import java.lang.ref.WeakReference;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.ActRedPacketClaimBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.Account;
import quanolio.defi.walletsdk.model.eventbusData.EventBusStringBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.guardian.GetGasSettingResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetAvailableBrokerResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetStorageIDResponse;
import quanolio.defi.walletsdk.model.response.lightcone.OffChainFeeResponse;
import quanolio.defi.walletsdk.model.response.lightcone.redpacket.GetRedPacketsResponse;
import quanolio.defi.walletsdk.model.response.lightcone.redpacket.WithdrawRedPacketRequest;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

import org.greenrobot.eventbus.EventBus;
import com.walletconnect.UpdateRequestMapper;

public class RedPacketClaimActivity extends BaseActivity {
    public ActRedPacketClaimBinding binding;
    /**
     * Taken from the parsed nftTokenInfo, not read directly from the intent. It stays null when
     * that info is missing or fails to parse.
     */
    public String nftData;
    public String amount;
    /**
     * tokenId and serialNo default to 0 when their extras are absent.
     */
    public long tokenId;
    public long serialNo;
    public String hash;
    /**
     * Created in an instance initializer, so the list exists before any lifecycle hook adds to it.
     */
    public SubscriptionList subscriptions;
    {
        subscriptions = new SubscriptionList();
    }

    private void onCloseClick(View view) {
        if (ClickGuard.isFastClick(1L)) {
            return;
        }
        // Closes with the slide-down exit animation instead of a plain finish.
        finishWithAnimation();
    }
    private void onWithdrawClick(View view) {
        // The selected state acts as the enabled flag. updateFeeView selects the button only when
        // the balance is enough, so taps are ignored until a fee has been shown and the balance
        // covers it.
        if (!binding.withdrawButton.isSelected()) return;
        if (ClickGuard.isFastClick()) return;

        // The claim starts from the picker's onCancel callback. onSelected does nothing here.
        GasTokenPicker.showPicker(new WeakReference<>(asBaseActivity()), 1,
            false, new GasTokenPicker.PickerCallback() {
            @Override
            public void onSelected(int action) {
            }

            @Override
            public void onCancel(int action) {
                claimRedPacket();
            }
        });
    }

    private void onFeeClick(View view) {
        GetGasSettingResponse gasResponse = GuardianHelper.gasResponse;
        // The gas chooser opens only when a gas response is cached and its balance is enough.
        // Rejecting refreshes the fee view, and confirming does nothing.
        if (gasResponse == null || !gasResponse.balanceEnough)
            return;

        GasFeeDialogs.showGasChooser(9999,
                this, gasResponse, new GasFeeDialogs.FeeActionAdapter() {
                    @Override
                    public void onConfirm(int action) {
                    }

                    @Override
                    public void onReject(int action) {
                        updateFeeView();
                    }
                });
    }

    private void onCancelClick(View view) {
        finish();
    }

    @Override
    public void initOther() {
        tokenId = getIntent().getLongExtra("tokenId", 0);
        amount = getIntent().getStringExtra("amount");
        hash = getIntent().getStringExtra("hash");
        serialNo = getIntent().getLongExtra("serialNo", 0);
        String nftTokenInfoStr = getIntent().getStringExtra("nftTokenInfo");
        // A missing or unparseable "nftTokenInfo" returns early. The amount text is then never
        // set, the fee is never requested, and the withdraw button stays unselected.
        if (StringUtils2.isEmpty(nftTokenInfoStr)) {
            return;
        }
        GetRedPacketsResponse.NftTokenInfo nftTokenInfo = UpdateRequestMapper.fromJson(nftTokenInfoStr, GetRedPacketsResponse.NftTokenInfo.class);
        if (nftTokenInfo == null) {
            return;
        }
        nftData = nftTokenInfo.nftData;
        binding.amountText.setText(amount);
        // Name, id and image are filled only when metadata and its base are present. The amount
        // text has already been set.
        if (nftTokenInfo.metadata != null && nftTokenInfo.metadata.base != null) {
            binding.nameText.setText(nftTokenInfo.metadata.base.getNameShow());
            // The NFT id is converted to a decimal string and then shortened for display.
            binding.nftIdText.setText(DecimalUtils.shortenAddress(NftCache.toDecimalString(nftTokenInfo.nftId)));
            // Asks NftCache for an image URL with 240 as the size argument. Glide loads it only
            // when the URL is not empty.
            String imageUrl = NftCache.getImageUrl(nftTokenInfo.metadata, 240);
            if (StringUtils2.isNotEmpty(imageUrl)) {
                ((ImageRequestBuilder) Glide
                        .with(this)
                        .load(ResourceUtils.toImageUri(imageUrl)))
                        .f()
                        .into(binding.nftImage);
            }
        }

        Account account = AccountUtils.getAccount(asBaseActivity());
        // The fee request uses the account's apiKey and accountId, cast to int. It runs on the IO
        // scheduler, delivers on the SchedulerProvider scheduler and joins subscriptions, so
        // onDestroy cancels it.
        subscriptions.a(new DexApiClient().getOffChainFee(account.apiKey, (int) account.accountId, 24, 2)
                .subscribeOn(IoScheduler.getIoScheduler())
                .observeOn(SchedulerProvider.getScheduler())
                .subscribe(result -> onOffChainFeeLoaded(result), e -> onOffChainFeeError(e)));
    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.act_red_packet_claim);
    }

    @Override
    public void initView() {
        binding.titleBar.setBackVisibility(View.GONE);
        binding.titleBar.setOnCloseClickListener(this::onCloseClick);
    }

    @Override
    public void initData() {
        // The loading view is hidden at once, so the content shows before the fee arrives.
        binding.loadingView.setVisibility(View.GONE);
        binding.contentView.setVisibility(View.VISIBLE);
        binding.withdrawButton.setOnClickListener(this::onWithdrawClick);
        binding.feeLayout.getRoot().setOnClickListener(this::onFeeClick);
        binding.titleBar.setBackVisibility(View.GONE);
        // This replaces any close listener set earlier. Whichever listener is set last decides
        // whether close uses finishWithAnimation or a plain finish.
        binding.titleBar.setOnCloseClickListener(this::onCancelClick);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        onPreInit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        subscriptions.unsubscribe();
    }

    public void claimRedPacket() {
        // The overlay stays up until one of the result or error paths below hides it.
        showDefaultOverlay();
        // The calls below use blocking execute(), so they run on a new thread. UI work goes back
        // through runOnUiThread or the observeOn scheduler.
        new Thread(new Runnable() {

            @Override
            public void run() {
                GetAvailableBrokerResponse brokerResponse;
                // Any exception while fetching the broker is treated the same as a missing broker:
                // the overlay is hidden and a warning shown on the UI thread.
                try {
                    brokerResponse = new DexApiClient().getAvailableBroker("2").newCall().execute();
                } catch (Exception e) {
                    brokerResponse = null;
                }
                if (brokerResponse == null || StringUtils2.isEmpty(brokerResponse.broker)) {
                    asBaseActivity().runOnUiThread(
                            new Runnable() {
                                @Override
                                public void run() {
                                    hideOverlay();
                                    ToastUtils.showWarning(ResourceUtils.getString(R.string.err_generic));
                                }
                            });
                } else {
                    // The same feeIndex entry that updateFeeView shows is the one paid here, so
                    // the fee charged is the fee the user saw.
                    GetGasSettingResponse gasResponse = GuardianHelper.gasResponse;
                    GetGasSettingResponse.GasSetting fastSetting = gasResponse.gasSetting.gasSettings.get(gasResponse.feeIndex);
                    Account account = AccountUtils.getAccount(asBaseActivity());
                    // The storage id is fetched synchronously for the fee token. Its offchainId
                    // goes into the signed transfer below.
                    BaseResponseV3<GetStorageIDResponse> storageIDresponse = new DexApiClient().getStorageId(account.apiKey, (int) account.accountId, fastSetting.tokenId)
                            .subscribeOn(IoScheduler.getIoScheduler())
                            .newCall().execute();

                    // sign the fee transfer that pays for the claim
                    TransferSigner.getInstance(asBaseActivity())
                            .buildTransfer3d6V2(account.accountId,
                                    storageIDresponse.getData().offchainId,
                                    WalletManager.getContractWalletAddress(APP.getInstance()),
                                    brokerResponse.getBroker(), fastSetting.feeInWei.toString(), "", "0", fastSetting.tokenId, fastSetting.tokenId);
                    // Runs after the transfer is built and before the approved transfer is turned
                    // into JSON.
                    OrderStore.getInstance(asBaseActivity()).clear();
                    String transferStr = JsonUtil.toJSONString(TransferSigner.getInstance(asBaseActivity()).approveTransferV2());
                    // The request combines the intent values, the nftData from the parsed info,
                    // the signed transfer JSON and the current account address as claimer.
                    WithdrawRedPacketRequest withdrawRedPacketRequest = WithdrawRedPacketRequest.builder()
                            .tokenId(tokenId)
                            .feeTokenId(fastSetting.tokenId)
                            .transfer(transferStr)
                            .claimer(AccountUtils.getAccount(asBaseActivity()).address)
                            .amount(amount)
                            .nftData(nftData)
                            .luckyTokenHash(hash)
                            .serialNo(serialNo)
                            .build();
                    // The withdraw call is asynchronous, delivers on the SchedulerProvider
                    // scheduler and is tracked in subscriptions.
                    subscriptions.a(new DexApiClient().withdrawRedPacket(AccountUtils.getAccount(asBaseActivity()).apiKey, withdrawRedPacketRequest)
                            .subscribeOn(IoScheduler.getIoScheduler())
                            .observeOn(SchedulerProvider.getScheduler())
                            .subscribe(result -> {
                                // The overlay is hidden first in every branch of the result.
                                hideOverlay();
                                // Success needs both isResultSuccess and a code of 0. A success
                                // result with any other code shows the server's message, with the
                                // generic error as fallback.
                                if (result != null && GuardianHelper.isResultSuccess(result.getResultInfo())) {
                                    if (result.getResultInfo().code != 0) {
                                        GuardianHelper.showErrorMessage(result.getResultInfo(), ResourceUtils.getString(R.string.err_generic));
                                        return;
                                    }
                                    ToastUtils.showSuccess(ResourceUtils.getString(R.string.kae_received));
                                    // On success this refreshes the NFT balance, sets RESULT_OK
                                    // for the caller and posts RedPacketNftClaimSuccess with this
                                    // packet's hash before closing.
                                    NftCache.getInstance(APP.getInstance()).refreshNftBalance(null);
                                    setResult(Activity.RESULT_OK);
                                    EventBus.getDefault().post(new EventBusStringBase(EventBusType.RedPacketNftClaimSuccess, hash));
                                    finishWithAnimation();
                                } else if (result.getResultInfo().code == 114002) {
                                    ToastUtils.showError(ResourceUtils.getString(R.string.red_packet_duplicate_claim));
                                } else {
                                    ToastUtils.showError(ResourceUtils.getString(R.string.err_generic));
                                }
                            }, e -> {
                                hideOverlay();
                                ToastUtils.showError(ResourceUtils.getString(R.string.err_generic));
                            }));

                }
            }
        }).start();
    }

    /**
     * On a failed result this shows a toast and leaves the fee view as it was. On success it
     * stores the fee, marks the shared gas response as usingLayer2 and then redraws the fee view.
     */
    public final void onOffChainFeeLoaded(BaseResponseV3 resp) {
        hideOverlay();
        if (resp == null || !GuardianHelper.isResultSuccess(resp.getResultInfo())) {
            ToastUtils.showError(ResourceUtils.getString(R.string.err_generic));
            return;
        }
        FeeCache.setOffChainFee((OffChainFeeResponse) resp.getData());
        GuardianHelper.gasResponse.usingLayer2 = true;
        updateFeeView();
    }

    public final void onOffChainFeeError(Throwable e) {
        hideOverlay();
        ToastUtils.showError(ResourceUtils.getString(R.string.err_generic));
    }

    /**
     * The fee value comes from gasResponse at feeIndex, but the currency line reads
     * GuardianHelper.selectedGasSetting, a separate shared setting.
     */
    public final void updateFeeView() {
        GetGasSettingResponse.GasSetting fastSetting = GuardianHelper.gasResponse.gasSetting.gasSettings.get(GuardianHelper.gasResponse.feeIndex);

        if (!GuardianHelper.gasResponse.balanceEnough) {
            // When the balance is short, the button is unselected and the fee reads "--". The hint
            // appears only when an ETH fee text exists, formatted into the insufficient-balance
            // message with " ETH" appended.
            binding.withdrawButton.setSelected(false);
            binding.feeLayout.feeValue.setVisibility(View.VISIBLE);
            binding.feeLayout.feeValue.setText("--");
            String ethFeeStr = GuardianHelper.getEthFeeText();
            if (StringUtils2.isNotEmpty(ethFeeStr)) {
                binding.feeHint.setText(GuardianHelper.describeNetworkAddress(
                        ResourceUtils.formatString(ResourceUtils.getString(R.string.err_insufficient_balance),
                                ethFeeStr + " ETH"), 9999, WalletManager.parseNetworkType(
                                WalletManager.getNetworkTypeName(APP.getInstance()))));
                binding.feeHint.setVisibility(View.VISIBLE);
            }
        } else {
            binding.feeHint.setVisibility(View.GONE);
            binding.feeLayout.feeValue.setVisibility(View.VISIBLE);
            binding.feeLayout.feeValue.setText(fastSetting.feeShownLayer);
            binding.withdrawButton.setSelected(true);
            // For QuanolioFen the fiat line is hidden. Other tokens show the currency symbol plus
            // the converted fee rounded to 2 decimals.
            if ("QuanolioFen".equalsIgnoreCase(GuardianHelper.selectedGasSetting.gasToken)) {
                binding.feeLayout.feeCurrency.setVisibility(View.GONE);
            } else {
                // feeShownFormat is normalised by formatStringTwo, converted from the gas token's
                // symbol into the user's currency, and formatted at scale 2 after the currency
                // symbol. For example, a converted value of 0.1234 with symbol $ reads $0.12.
                binding.feeLayout.feeCurrency.setVisibility(View.VISIBLE);
                binding.feeLayout.feeCurrency.setText(
                        CurrencyFormatter.getCurrencySymbol(APP.getInstance()) +
                                DecimalUtils.formatWithScale(CurrencyConverter.getInstance(APP.getInstance())
                                                .convert(GuardianHelper.selectedGasSetting.symbol, DecimalUtils
                                                        .formatStringTwo(GuardianHelper.selectedGasSetting.feeShownFormat)),
                                        2));
            }
        }
    }

    private void finishWithAnimation() {
        finish();
        // Called right after finish so that the exit uses no enter animation and the slow
        // slide-down animation for the leaving screen.
        overridePendingTransition(0, R.anim.anim_down_out_slow);
    }
}
