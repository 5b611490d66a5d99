package com.walletconnect;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;

import quanolio.defi.walletsdk.model.request.RegisterPushDeviceId;
import quanolio.defi.walletsdk.model.request.defi.TaikotaskBindRequest;
import quanolio.defi.walletsdk.model.request.guardian.CheckActionRiskRequest;
import quanolio.defi.walletsdk.model.request.guardian.GetDexAccountIDRequest;
import quanolio.defi.walletsdk.model.request.guardian.RewardPointRequest;
import quanolio.defi.walletsdk.model.request.lightcone.LockCreateWalletGasSetting;
import quanolio.defi.walletsdk.model.response.guardian.EnsAddressResponse;
import quanolio.defi.walletsdk.model.response.guardian.GetCountryCodeResponse;
import quanolio.defi.walletsdk.model.response.guardian.GetDexAccountIDResponse;
import quanolio.defi.walletsdk.model.response.guardian.GetWalletAddressResponse;
import quanolio.defi.walletsdk.model.response.guardian.GetWalletTokenResponse;
import quanolio.defi.walletsdk.model.response.guardian.HebaoTokenPriceResponse;
import quanolio.defi.walletsdk.model.response.guardian.RewardPointResponse;
import quanolio.defi.walletsdk.model.response.guardian.SendMetaTxResponse;
import quanolio.defi.walletsdk.model.response.lightcone.CaptchaRequireResponse;
import quanolio.defi.walletsdk.model.response.lightcone.CheckAddressIsTokenResponse;
import quanolio.defi.walletsdk.model.response.lightcone.ComputeWalletAddressResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetActivitiesResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetRegisterInfoResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetStaticConfigResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetTaskInfoResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetWalletContractVersion;
import quanolio.defi.walletsdk.model.response.lightcone.LockCreateWalletGasSettingResponse;
import quanolio.defi.walletsdk.model.response.lightcone.RegisterDeviceIdResponse;
import quanolio.defi.walletsdk.model.response.lightcone.VerifyCodeResponse;
import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2faWalletStatusResponse;
import quanolio.defi.walletsdk.model.response.lightcone.redpacket.GetRedPacketWithdrawResponse;
import quanolio.defi.walletsdk.model.response.lightcone.redpacket.WithdrawRedPacketRequest;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

/**
 * The wallet backend's endpoints under the short names the screens call on
 * BackendApiClient.sharedClient(ctx).a().b (and d0()): each calls the DexApi / WalletApi method of the same request.
 */
public class WalletEndpoints {

    public final DexApi api;

    public WalletEndpoints(DexApi api) {
        this.api = api;
    }

    /** What the action needs checked (2FA, pre-check) for the wallet on the network. */
    public ApiCall<Hebao2faWalletStatusResponse> x1(String wallet, String action, String network) {
        return api.getWalletStatus(wallet, action, network);
    }

    /** The fee and condition of creating the wallet (createWalletTask2). */
    public ApiCall<LockCreateWalletGasSettingResponse> Y1(Map<String, ?> params) {
        return api.queryCreateGasSetting(new HashMap<>(params));
    }

    /** Whether the action needs a captcha first. */
    public ApiCall<CaptchaRequireResponse> K1(String action) {
        return api.getCaptchaRequireConfig(action);
    }

    /** Contract versions of the wallet on every network. */
    public ApiCall<GetWalletContractVersion> w(String wallet) {
        return api.getWalletContractVersion(wallet);
    }

    /** Contract versions of the wallet, on one network when network is not empty. */
    public ApiCall<GetWalletContractVersion> r1(String wallet, String network) {
        return api.getWalletContractVersionOnNetwork(wallet, network);
    }

    /** Risk check of an action (reset password...) before it is sent. */
    public ApiCall<SendMetaTxResponse> L0(String apiKey, CheckActionRiskRequest request) {
        return api.traceUserop2(apiKey, request);
    }

    public ApiCall<EnsAddressResponse> x2(String apiKey, String fullName, String network) {
        return api.resolveEnsOnNetwork(apiKey, fullName, network);
    }

    /** Locks the gas setting of a continued (counterfactual) creation. */
    public ApiCall<LockCreateWalletGasSettingResponse> H(String walletOwner, LockCreateWalletGasSetting request) {
        return api.lockContinueCreateGasSetting(walletOwner, request);
    }

    /** Locks the gas setting of a new wallet's creation. */
    public ApiCall<LockCreateWalletGasSettingResponse> u3(String walletOwner, LockCreateWalletGasSetting request) {
        return api.lockCreateGasSetting(walletOwner, request);
    }

    public ApiCall<RegisterDeviceIdResponse> n(String filename, RegisterPushDeviceId request) {
        return api.registerDeviceIdBatch(filename, request);
    }

    /** A named static config (e.g. "dapp2-config"). */
    public ApiCall<GetStaticConfigResponse> c3(String name) {
        return api.getStaticConfig(name);
    }

    public ApiCall<GetTaskInfoResponse> S0(String wallet, String owner, String network) {
        return api.getTaskInfo(wallet, owner, network);
    }

    public ApiCall<GetTaskInfoResponse> b2(TaikotaskBindRequest request) {
        return api.taskBind(request);
    }

    /** Opens the wallet's DEX account. */
    public ApiCall<GetDexAccountIDResponse> R0(GetDexAccountIDRequest request) {
        return api.getDexAccountId(request);
    }

    /** The value of amount of the token, for the daily quota. */
    public ApiCall<HebaoTokenPriceResponse> B(String apiKey, String token, BigInteger amount) {
        return api.getTokenPrice(apiKey, token, amount);
    }

    /** The address a wallet of the owner and salt will have. */
    public ApiCall<ComputeWalletAddressResponse> B2(Map<String, Object> params) {
        return api.computeWalletAddress(params);
    }

    /** Tokens matching the search key. */
    public ApiCall<GetWalletTokenResponse> A2(String key, int offset, int limit) {
        return api.getWalletTokens(key, offset, limit);
    }

    public ApiCall<GetCountryCodeResponse> F1(int action) {
        return api.getCountryCodes(action);
    }

    /** Wallet addresses for sale (by level) to the owner. */
    public ApiCall<GetWalletAddressResponse> K(String owner, String offset, String limit) {
        return api.getBuyWalletAddresses(owner, offset, limit);
    }

    /** The owner's free wallet addresses. */
    public ApiCall<GetWalletAddressResponse> K0(String owner, String salt) {
        return api.getFreeWalletAddresses(owner, salt);
    }

    /** Whether the token address is a token contract on the network. */
    public ApiCall<CheckAddressIsTokenResponse> r2(String tokenAddress, String network) {
        return api.getToken2Metadata(tokenAddress, network);
    }

    /** Withdraws the claimed red packet's tokens. */
    public ApiCall<BaseResponseV3<GetRedPacketWithdrawResponse>> e1(String apiKey, WithdrawRedPacketRequest request) {
        return api.withdrawRedPacket(apiKey, request);
    }

    public ApiCall<GetRegisterInfoResponse> w2(String network) {
        return api.getRegisterInfo(network);
    }

    /** The wallet's operation records (from, to, offset, limit...). */
    public ApiCall<GetActivitiesResponse> M2(String apiKey, Map<String, Object> params) {
        return api.getOperationLogs(apiKey, params);
    }

    /** Claims a reward (the daily sign-in). */
    public ApiCall<RewardPointResponse> Y0(String apiKey, String walletOwner, RewardPointRequest request) {
        return api.rewardPoint(apiKey, walletOwner, request);
    }

    /** Checks a verification code (sourceSystem, securityId, code). */
    public ApiCall<VerifyCodeResponse> f(Map params) {
        return api.verifyCode(params);
    }
}
