package com.walletconnect;

import android.content.Context;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.transfer.TransferActivity;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.TransferData;
import quanolio.defi.walletsdk.model.response.guardian.GetGasSettingResponse;
import quanolio.defi.walletsdk.model.response.lightcone.OffChainFeeResponse;
import quanolio.defi.walletsdk.model.response.relay.Token;

/**
 * The layer-2 (off-chain) fee of a DEX request, kept in GuardianHelper's shared gas state the way
 * the fee rows read it, and the layer-1 to layer-2 transfer a missing balance leads to.
 */
public class FeeCache {
    /**
     * One layer-2 fee setting per token the backend quotes, in its order. The first token whose
     * DEX balance covers its fee is selected; balanceEnough stays false when none does.
     */
    public static void setOffChainFee(OffChainFeeResponse response) {
        Context context = APP.getInstance();
        if (GuardianHelper.gasResponse == null) {
            GuardianHelper.gasResponse = GetGasSettingResponse.builder().build();
        }
        GetGasSettingResponse gasResponse = GuardianHelper.gasResponse;
        if (gasResponse.gasSetting == null) {
            gasResponse.gasSetting = GetGasSettingResponse.GasSettings.builder().build();
        }
        List<GetGasSettingResponse.GasSetting> settings = new ArrayList<>();
        gasResponse.gasPrice = response.gasPrice;
        gasResponse.needPay = true;
        gasResponse.balanceEnough = false;
        gasResponse.layer2Enough = false;
        gasResponse.feeIndex = 0;
        for (OffChainFeeResponse.OffChainFee fee : response.fees) {
            GetGasSettingResponse.GasSetting one = GetGasSettingResponse.GasSetting.builder().build();
            one.symbol = fee.token;
            one.discount = fee.discount;
            one.feeType = 3;
            Token token = TokenManager.findTokenBySymbol(fee.token);
            if (token != null) {
                one.tokenId = token.getId();
            }
            // the fee token's address, as the balance check and the fee rows read it
            one.gasToken = token != null ? token.getAddress() : fee.token;
            one.feeInWei = new BigDecimal(fee.fee);
            one.feeInEther = TokenManager.getInstance(context).fromWei(fee.token, one.feeInWei);
            int shortPrecision = TokenManager.getShortPrecision(fee.token);
            // Rounded up, so the fee shown never understates the one charged.
            one.feeShown = one.feeInEther.setScale(shortPrecision, RoundingMode.UP);
            one.feeShownFormat = DecimalUtils.trimAmount(one.feeShown.toPlainString(), shortPrecision);
            one.feeShownLayer = one.feeShownFormat + " " + one.symbol + ResourceUtils.getLayerSuffix(false);
            one.balanceEnough = BalanceDataManager.getInstance(context).isLayer2BalanceEnough(context, one.gasToken, one.feeInWei);
            if (one.balanceEnough && !gasResponse.balanceEnough) {
                gasResponse.balanceEnough = true;
                gasResponse.layer2Enough = true;
                gasResponse.feeIndex = settings.size();
            }
            settings.add(one);
        }
        gasResponse.gasSetting.gasSettings = settings;
        gasResponse.gasSetting.layer2Settings = settings;
        GuardianHelper.selectedGasSetting = settings.isEmpty() ? null : settings.get(gasResponse.feeIndex);
    }

    // Opens the transfer screen with the transfer filled in (token, from and to sides).
    public static void openTransfer(BaseActivity activity, TransferData transferData) {
        activity.getRouter().putObject("data", transferData);
        activity.getRouter().start(TransferActivity.class);
    }
}
