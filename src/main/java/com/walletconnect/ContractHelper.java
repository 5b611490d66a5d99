/*
 * Builds, signs and submits smart-wallet operations, and wraps the wallet service's query
 * endpoints. Most state-changing methods encode contract call data through metaTxModuleManager,
 * often wrap it as a call to another contract, and pass it with a numeric type to
 * signAndSendMetaTx. That method fills the one shared metaTxRequest with gas and fee fields,
 * hashes and signs it with the owner credentials, and posts it, or hands it to UserOpSender in
 * user-operation mode. Guardian-approved actions go through prepareApproveTx and submitApproveTx,
 * and wallet creation through createWallet and signCreateWallet. Module addresses, chain id and
 * pending periods are static fields filled from the stored wallet and app config, so every
 * instance reads and overwrites the same values.
 */
package com.walletconnect;

import android.content.Context;
import android.util.ArrayMap;
import android.util.Log;

import com.google.gson.internal.LinkedTreeMap;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import quanolio.defi.walletsdk.metaTx.MetaTxModuleManager;
import quanolio.defi.walletsdk.metaTx.SignMetaTransaction;
import quanolio.defi.walletsdk.model.Account;
import quanolio.defi.walletsdk.model.NftStatusResponse;
import quanolio.defi.walletsdk.model.TransferData;
import quanolio.defi.walletsdk.model.WalletEntity;
import quanolio.defi.walletsdk.model.WalletNetWorkType;
import quanolio.defi.walletsdk.model.request.contact.AddContactRequest;
import quanolio.defi.walletsdk.model.request.contact.DeleteContactRequest;
import quanolio.defi.walletsdk.model.request.contact.ImportContactsRequest;
import quanolio.defi.walletsdk.model.request.contact.UpdateUserNameRequest;
import quanolio.defi.walletsdk.model.request.defi.CEtherMintRequest;
import quanolio.defi.walletsdk.model.request.defi.CEtherRedeemRequest;
import quanolio.defi.walletsdk.model.request.defi.DappCallRequest;
import quanolio.defi.walletsdk.model.request.defi.LrcClaimRequest;
import quanolio.defi.walletsdk.model.request.defi.LrcStakingRequest;
import quanolio.defi.walletsdk.model.request.defi.LrcWithdrawRequest;
import quanolio.defi.walletsdk.model.request.defi.UniswapSwapRequest;
import quanolio.defi.walletsdk.model.request.guardian.AddGuardianRequest;
import quanolio.defi.walletsdk.model.request.guardian.AddToWhitelistRequest;
import quanolio.defi.walletsdk.model.request.guardian.ApproveTokenRequest;
import quanolio.defi.walletsdk.model.request.guardian.ApproveTxRequest;
import quanolio.defi.walletsdk.model.request.guardian.ApproveTxUserOpRequest;
import quanolio.defi.walletsdk.model.request.guardian.CancelApproveIdRequest;
import quanolio.defi.walletsdk.model.request.guardian.ChangeDailyQuotaRequest;
import quanolio.defi.walletsdk.model.request.guardian.DepositRequest;
import quanolio.defi.walletsdk.model.request.guardian.ExecuteMetaTxRequest;
import quanolio.defi.walletsdk.model.request.guardian.FeeCostRequest;
import quanolio.defi.walletsdk.model.request.guardian.GetGasSettingRequest;
import quanolio.defi.walletsdk.model.request.guardian.LockRequest;
import quanolio.defi.walletsdk.model.request.guardian.OfficialLockUnlockRequest;
import quanolio.defi.walletsdk.model.request.guardian.RejectApproveSignatureRequest;
import quanolio.defi.walletsdk.model.request.guardian.RemoveFromWhitelistRequest;
import quanolio.defi.walletsdk.model.request.guardian.RemoveGuardianRequest;
import quanolio.defi.walletsdk.model.request.guardian.SubmitApproveSignatureRequest;
import quanolio.defi.walletsdk.model.request.guardian.TransferNftRequest;
import quanolio.defi.walletsdk.model.request.guardian.TransferTokenRequest;
import quanolio.defi.walletsdk.model.request.guardian.VoteGuardianAdditionRequest;
import quanolio.defi.walletsdk.model.request.guardian.WithdrawRequest;
import quanolio.defi.walletsdk.model.request.lightcone.CheckAddressContractRequest;
import quanolio.defi.walletsdk.model.request.lightcone.CreateWalletRequest;
import quanolio.defi.walletsdk.model.request.lightcone.EOASendRawTxRequest;
import quanolio.defi.walletsdk.model.request.lightcone.LockCreateWalletGasSetting;
import quanolio.defi.walletsdk.model.request.lightcone.QueryWalletRequest;
import quanolio.defi.walletsdk.model.request.lightcone.RegisterEOAWalletRequest;
import quanolio.defi.walletsdk.model.request.lightcone.RegisterEnsRequest;
import quanolio.defi.walletsdk.model.request.lightcone.UpdateAccountRequest;
import quanolio.defi.walletsdk.model.request.lightcone.WalletActiviteLockL1L2GasRequest;
import quanolio.defi.walletsdk.model.response.DefauleResponse;
import quanolio.defi.walletsdk.model.response.ETHCallRequest;
import quanolio.defi.walletsdk.model.response.ETHCallResponse;
import quanolio.defi.walletsdk.model.response.contact.ImportContactsResponse;
import quanolio.defi.walletsdk.model.response.guardian.AddContactResponse;
import quanolio.defi.walletsdk.model.response.guardian.CancelCreateWalletOrderResponse;
import quanolio.defi.walletsdk.model.response.guardian.EnsAddressResponse;
import quanolio.defi.walletsdk.model.response.guardian.GetApproveDetailResponse;
import quanolio.defi.walletsdk.model.response.guardian.GetContactsResponse;
import quanolio.defi.walletsdk.model.response.guardian.GetDailyLimitResponse;
import quanolio.defi.walletsdk.model.response.guardian.GetGasSettingResponse;
import quanolio.defi.walletsdk.model.response.guardian.GetGuardiansResponse;
import quanolio.defi.walletsdk.model.response.guardian.GetPointRecordsResponse;
import quanolio.defi.walletsdk.model.response.guardian.GetPointResponse;
import quanolio.defi.walletsdk.model.response.guardian.GetProtectsResponse;
import quanolio.defi.walletsdk.model.response.guardian.GetSignInDetailResponse;
import quanolio.defi.walletsdk.model.response.guardian.GetWalletApproveListResponse;
import quanolio.defi.walletsdk.model.response.guardian.GetWhitelistResponse;
import quanolio.defi.walletsdk.model.response.guardian.HebaoResponse;
import quanolio.defi.walletsdk.model.response.guardian.RejectApproveSignatureResponse;
import quanolio.defi.walletsdk.model.response.guardian.SendMetaTxResponse;
import quanolio.defi.walletsdk.model.response.guardian.UpdateUserNameResponse;
import quanolio.defi.walletsdk.model.response.guardian.VoteGuardianResponse;
import quanolio.defi.walletsdk.model.response.lightcone.AppSettingRequest;
import quanolio.defi.walletsdk.model.response.lightcone.AppSettingResponse;
import quanolio.defi.walletsdk.model.response.lightcone.AuthWalletResponse;
import quanolio.defi.walletsdk.model.response.lightcone.CheckCreateWalletConditionResponse;
import quanolio.defi.walletsdk.model.response.lightcone.CmcTokenRelationsResponse;
import quanolio.defi.walletsdk.model.response.lightcone.CreateWalletResponse;
import quanolio.defi.walletsdk.model.response.lightcone.DefiApysResponse;
import quanolio.defi.walletsdk.model.response.lightcone.EOASendRawTxResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetActivitiesResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetAppConfigResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetAppVersionResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetGasPriceRangeResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetPriceResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetStorageIDResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetWalletModulesResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetWalletResponse;
import quanolio.defi.walletsdk.model.response.lightcone.NetworkConfigData;
import quanolio.defi.walletsdk.model.response.lightcone.RegisterEOAWalletResponse;
import quanolio.defi.walletsdk.model.response.lightcone.ResultInfo;
import quanolio.defi.walletsdk.model.response.lightcone.SupportTokensInfoResponse;
import quanolio.defi.walletsdk.model.response.lightcone.SupportTokensQuoteTrendResponse;
import quanolio.defi.walletsdk.model.response.lightcone.SupportTokensResponse;
import quanolio.defi.walletsdk.model.response.lightcone.WalletActiviteLockL1L2GasResponse;
import quanolio.defi.walletsdk.model.response.lightcone.guardian.GuardianInterdependentResponse;
import quanolio.defi.walletsdk.model.response.quotation.GetTokenPricesResponse;
import quanolio.defi.walletsdk.model.response.quotation.GetUserAssetsReponse;
import quanolio.defi.walletsdk.model.response.relay.GetEthBalancesResponse;
import quanolio.defi.walletsdk.model.response.relay.Token;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;
import org.web3j.crypto.Credentials;
import org.web3j.crypto.Hash;
import org.web3j.crypto.RawTransaction;
import org.web3j.crypto.Sign;
import org.web3j.crypto.TransactionEncoder;
import org.web3j.utils.Numeric;

import retrofit2.http.Header;
import retrofit2.http.QueryMap;

public class ContractHelper {

  /**
   * Pending-period defaults of 10 * 60 * 1000 = 600000 ms each. loadModuleConfig replaces the
   * whitelist, guardian, auto-unlock and quota-change values with the matching pendingPeriods
   * entries from the app config, stored exactly as the config gives them.
   */
  public static Long whitelistAddPeriod = 10 * 60 * 1000L;
  public static Long guardianAddPeriod = 10 * 60 * 1000L;
  public static Long autoUnlockPeriod = 10 * 60 * 1000L;
  public static Long quotaChangePeriod = 10 * 60 * 1000L;

  /**
   * Fixed durations. A day is 24 * 3600 * 1000 = 86400000 ms. thirtyDaySeconds = 2592000 s is the
   * validity window that prepareApproveTx adds to the current time in seconds.
   */
  public static Long oneDayMillis = 24 * 3600 * 1000L;
  public static Long oneDaySeconds = 24 * 3600L;
  public static Long thirtyDaySeconds = 30 * 24 * 3600L;
  public static Long sixtyDaySeconds = 60 * 24 * 3600L;
  public static Long ninetyDaySeconds = 90 * 24 * 3600L;
  public static Long oneHourSeconds = 3600L;
  public static Long oneMinuteSeconds = 60L;

  public static Long legacyMagicNumber = 2027988026L;

  public static Long defaultChainCode = 11L;
  public static Integer defaultFeeType = 1;
  public static Integer defaultFeeMode = 1;

  /**
   * Holds the last credentials loaded by getCredentials and is cleared when a later load fails.
   */
  public static Credentials cachedCredentials = null;

  /**
   * Chain id used for every signature that reads it. It starts at 1, and loadNetworkConfig
   * replaces it from the app config and copies it into TransactionServiceState.A. Because it is
   * static, a later network switch affects all instances.
   */
  public static long chainId = 1;
  /**
   * Module addresses shared by all instances. They stay empty until loadModuleConfig or
   * applyWalletModules fills them. In the app-config pass of loadModuleConfig, an empty value is
   * the condition that lets a config entry write it.
   */
  public static String walletFactoryAddress = "";
  public static String guardianModuleAddress = "";
  public static String forwarderModuleAddress = "";
  public static String transferModuleAddress = "";
  public static String officialGuardianAddress = "";
  /**
   * Message of the last exception caught in signQueryParams, also copied into
   * TransactionServiceState.B. It is never cleared on success, so it can hold an old error.
   */
  public static String lastError = "";
  public static String challengeType = "CHALLENGE";
  public static String passType = "PASS";
  /**
   * Set to true, together with TransactionServiceState.E, just before signAndSendMetaTx or
   * prepareApproveTx hands a request to the service.
   */
  public static boolean pendingSync = true;

  public Context context;
  public DexApi api;
  public MetaTxModuleManager metaTxModuleManager;
  public AppConfigManager configStore;

  /**
   * Single request object reused by every send and by createWallet. Fields that signAndSendMetaTx
   * does not rewrite, such as guardianType, value and signatures, keep whatever the last writer
   * stored. memo survives only for the types that keep it, and txAwareHash only for type 36.
   */
  public ExecuteMetaTxRequest metaTxRequest;

  public ContractHelper(Context context) {
    this.context = context;

    this.api = ApiFactory.create(ApiConfig.getDefaultApiUrl());

    this.metaTxModuleManager = new MetaTxModuleManager(context);
    this.configStore = AppConfigManager.getInstance(context);
    // Both loaders read the same AppConfigManager instance. Module addresses and the chain id are
    // therefore ready before any send method runs on this instance.
    this.loadModuleConfig();
    this.loadNetworkConfig();
    // These defaults are the starting point for a send made with no gas setting: zero-address gas
    // token, price 0, gas limit 1000000, value 0 and guardian type COMMON. Later calls overwrite
    // most of them on the shared object.
    this.metaTxRequest = ExecuteMetaTxRequest.builder().value("0").nonce("0").gasToken("0x0000000000000000000000000000000000000000").gasPrice("0").gasLimit("1000000").gasOverhead("0").requestId("").securityId("").guardianType("COMMON").build();
  }

  /**
   * Builds the layer-2 fee payment used for fee type 3. It fetches a storage id for
   * gasSetting.tokenId and passes `to`, gasSetting.layer2Broker and gasSetting.feeInWei to
   * TransferSigner to build the transfer. It saves the order store and returns the signed transfer
   * as JSON. The storage-id call waits for its first result through toBlocking().first() before
   * anything is built.
   */
  public static String buildLayer2FeeJson(Context context, String to, GetGasSettingResponse.GasSetting gasSetting) {
    Account account = AccountUtils.getCurrentAccount(context);
    BaseResponseV3<GetStorageIDResponse> storageIdResponse = new DexApiClient().getStorageId(account.apiKey, account.accountId.intValue(), gasSetting.tokenId).subscribeOn(IoScheduler.get()).toBlocking().first();

    TransferSigner.getInstance(context).buildTransfer3d6V2(account.accountId.intValue(), storageIdResponse.getData().offchainId, to, gasSetting.layer2Broker, gasSetting.feeInWei.toString(), "", "0",gasSetting.tokenId,gasSetting.tokenId);
    OrderStore.getInstance(context).save();
    return JsonUtil.toJSONString(TransferSigner.getInstance(context).approveTransferV2());
  }

  /**
   * Integer division drops the milliseconds; for example, 1999 ms gives 1 and 2000 ms gives 2.
   */
  public static Long currentTimeSeconds() {
    return new Date().getTime() / 1000;
  }

  /**
   * Encodes an NFT deposit from depositRequest's wallet, target, type, token, id and amount. It
   * first stores the exchange address from ContractAddressUtil on the request, then wraps the
   * deposit as a call to that exchange carrying depositRequest.value. The result goes through the
   * transfer module as type 304.
   */
  public ApiCall<SendMetaTxResponse> depositNft(DepositRequest depositRequest, BigInteger amount,
                                                GetGasSettingResponse.GasSetting gasSetting) {
    depositRequest.exchange = ContractAddressUtil.getInstance(context).getExchangeAddress();
    String depositData = metaTxModuleManager.depositNft(depositRequest.wallet, depositRequest.to, depositRequest.nftType, depositRequest.token, depositRequest.nftId, depositRequest.amount);
    String dappCallData = metaTxModuleManager.dappCallContract(depositRequest.wallet, depositRequest.exchange, depositRequest.value, depositData);
      return signAndSendMetaTx(304, depositRequest.wallet, WalletManager.getOwnerAddress(context), transferModuleAddress, forwarderModuleAddress, dappCallData, SignMetaTransaction.SignatureType.EIP_712, gasSetting);
  }

  /**
   * Puts token address, NFT id, network and NFT type into a form map for the refresh endpoint. The
   * network is passed both as its own argument and inside the map.
   */
  public ApiCall<BaseResponseV3<NftStatusResponse>> getNftStatus(String contractAddress, String nftId, String network, String nftType) {
    HashMap hashMap = new HashMap<String, Object>();
    hashMap.put("tokenAddress", contractAddress);
    hashMap.put("nftId", nftId);
    hashMap.put("network", network);
    hashMap.put("nftType", nftType);

    return api.refreshNftImage(network, hashMap);
  }

  /**
   * Signs and posts a plain owner-account transaction. An empty nonce string is replaced by
   * NonceManager's nonce. Gas price and limit come from the user-set values in gasSetting,
   * truncated to whole numbers by toBigInteger. value is parsed as a base-10 BigInteger, so a
   * 0x-prefixed value throws NumberFormatException. TransactionEncoder signs with the static
   * chainId, which binds the signature to that chain.
   */
  public ApiCall<EOASendRawTxResponse> sendEoaRawTx(String nonce, String to, String value, String data, GetGasSettingResponse.GasSetting gasSetting) {
    RawTransaction rawTransaction = RawTransaction.createTransaction(StringUtils.isEmpty(nonce) ? NonceManager.getInstance(context).getNonce() : new BigInteger(nonce), gasSetting.userSetGasPrice.toBigInteger(), gasSetting.userSetGasLimit.toBigInteger(), to, new BigInteger(value), data);

    byte[] signedMessage = TransactionEncoder.signMessage(rawTransaction, chainId, getCredentials());
    String signedData = Numeric.toHexString(signedMessage);

    EOASendRawTxRequest eoaSendRawTxRequest = EOASendRawTxRequest.builder().data(signedData).build();
    return this.api.sendRawTx(eoaSendRawTxRequest);
  }

  public ApiCall<RegisterEOAWalletResponse> registerEoaWallet() {
    RegisterEOAWalletRequest registerEOAWallet = RegisterEOAWalletRequest.builder().wallet(WalletManager.getWalletAddress(context)).build();
    return this.api.registerEoaWallet(registerEOAWallet);
  }

  /**
   * Runs an eth_call through the service for the given target, block tag and data. When the stored
   * network string is empty, the Ethereum enum name is used as the network.
   */
  public ApiCall<ETHCallResponse> ethCall(String to, String data, String tag) {
    ETHCallRequest ethCallRequest = new ETHCallRequest();
    ethCallRequest.setParam(to, tag, data);

    String network = WalletManager.getNetwork(context).toString();
    network = StringUtils.isEmpty(network) ? WalletNetWorkType.Ethereum.toString() : network;
    return this.api.ethCall(network, ethCallRequest);
  }

  /**
   * Fills the shared metaTxRequest with the ENS name, wallet and fee fields, then posts it without
   * computing a signature. A null gasSetting, a null price, or a price of zero or less selects the
   * free path: gas limit from gasSetting (1000000 when gasSetting is null), zero-address token,
   * price 0 and fee type 0. Otherwise, fee type 1 pays in gasSetting.gasToken at the user-set
   * price. Any other type keeps the zero-address token and reports gasSetting.gasPrice as the user
   * price.
   */
  public ApiCall<DefauleResponse> registerEns(RegisterEnsRequest registerEnsRequest, GetGasSettingResponse.GasSetting gasSetting) {
    metaTxRequest.ens = registerEnsRequest.ens;
    metaTxRequest.wallet = registerEnsRequest.wallet;
    if (gasSetting == null || gasSetting.userSetGasPrice == null || gasSetting.userSetGasPrice.compareTo(BigDecimal.ZERO) <= 0) {
      metaTxRequest.gasLimit = gasSetting == null ? "1000000" : gasSetting.gasLimit;
      metaTxRequest.gasOverhead = "0";
      metaTxRequest.gasToken = "0x0000000000000000000000000000000000000000";
      metaTxRequest.gasPrice = "0";
      metaTxRequest.userGasPrice = "0";
      metaTxRequest.usePoint = false;
      metaTxRequest.feeCostType = 0;
      metaTxRequest.layer2Transfer = "";
    } else {
      metaTxRequest.gasOverhead = gasSetting.gasOverhead;
      if (gasSetting.feeType == 1) {
        metaTxRequest.gasToken = gasSetting.gasToken;
        metaTxRequest.gasPrice = gasSetting.userSetGasPrice.toString();
        metaTxRequest.userGasPrice = metaTxRequest.gasPrice;
      } else {
        metaTxRequest.gasToken = "0x0000000000000000000000000000000000000000";
        metaTxRequest.gasPrice = "0";
        metaTxRequest.userGasPrice = gasSetting.gasPrice;
      }
      // A user-set gas limit above zero wins over the limit suggested by gasSetting.gasLimit. Zero
      // or a negative value falls back to the suggestion.
      if (gasSetting.userSetGasLimit.compareTo(BigDecimal.ZERO) > 0) {
        metaTxRequest.gasLimit = gasSetting.userSetGasLimit.toString();
      } else {
        metaTxRequest.gasLimit = gasSetting.gasLimit;
      }
      metaTxRequest.feeCostType = gasSetting.feeType;
      // Fee type 3 pays through a signed layer-2 transfer built by getLayer2FeeJson, which waits
      // on a storage-id request. Every other fee type sends an empty transfer field.
      if (metaTxRequest.feeCostType == 3) {
        metaTxRequest.layer2Transfer = getLayer2FeeJson(registerEnsRequest.wallet, gasSetting);
      } else {
        metaTxRequest.layer2Transfer = "";
      }
      // Fee type 2 marks the fee as paid with points. Types 1 and 3 and any other value leave
      // usePoint false.
      if (gasSetting.feeType == 2) {
        metaTxRequest.usePoint = true;
      } else {
        metaTxRequest.usePoint = false;
      }
    }
    // The fast flag asks the service for the max gas level. Without it, or with no gas setting at
    // all, the level is sent empty.
    if (gasSetting != null && gasSetting.fast) {
      metaTxRequest.gasLevel = "max";
    } else {
      metaTxRequest.gasLevel = "";
    }
    // On Arbitrum, token-paid fees (type 1) are relabelled as type 4. This happens before the fee
    // JSON is built, so the JSON carries 4 and not 1.
    if (this.metaTxRequest.feeCostType == 1) {
      WalletNetWorkType walletNetWorkType = WalletManager.getNetworkType(WalletManager.getNetwork(context));
      if (walletNetWorkType == WalletNetWorkType.Arbitrum) {
        this.metaTxRequest.feeCostType = 4;
      }
    }
    // The fee JSON is built last so it reflects the final fee type, user price and layer-2
    // transfer chosen above.
    metaTxRequest.feeCost = buildFeeCostJson(metaTxRequest.feeCostType, metaTxRequest.userGasPrice, metaTxRequest.layer2Transfer);
    return api.registerEnsName(metaTxRequest);
  }

  /**
   * Flattens the request into a string query map with owner, wallet, account id and network for
   * the L1/L2 gas-settings lookup.
   */
  public ApiCall<WalletActiviteLockL1L2GasResponse> getWalletActivateLockGas(WalletActiviteLockL1L2GasRequest walletActiviteLockL1L2GasRequest) {
    Map<String, String> extraParams = new HashMap<>();
    extraParams.put("owner", walletActiviteLockL1L2GasRequest.owner);
    extraParams.put("wallet", walletActiviteLockL1L2GasRequest.wallet);
    extraParams.put("dexAccountId", String.valueOf(walletActiviteLockL1L2GasRequest.dexAccountId));
    extraParams.put("network", walletActiviteLockL1L2GasRequest.getNetwork());
    return this.api.getL1L2GasSettings(extraParams);
  }

  /**
   * Posts the rejection for the approval identified by txHash, with an empty second header value.
   */
  public ApiCall<RejectApproveSignatureResponse> rejectApproveSignature(String txHash, RejectApproveSignatureRequest request) {
    return this.api.rejectApproveSignature(txHash, "", request);
  }

  /**
   * Fetches a page of activities and passes each response through mergeActivities with the same
   * query map. That map decides whether locally pending user-operation records are merged into the
   * page.
   */
  public ApiCall<GetActivitiesResponse> getActivities(@Header(value = "X-API-KEY") String apiKey, @QueryMap Map<String, Object> extraParams) {
    return this.api.getWalletActivities(apiKey, extraParams).map(response -> mergeActivities(extraParams, response));
  }

  /**
   * Encodes removal of addr from the whitelist and sends it as type 9 through the guardian module,
   * signed against the forwarder.
   */
  public ApiCall<SendMetaTxResponse> removeFromWhitelist(RemoveFromWhitelistRequest removeFromWhitelistRequest, GetGasSettingResponse.GasSetting gasSetting) {
    String encoded = this.metaTxModuleManager.removeFromWhitelist(removeFromWhitelistRequest.wallet, removeFromWhitelistRequest.addr);
    return signAndSendMetaTx(9, removeFromWhitelistRequest.wallet, WalletManager.getOwnerAddress(context), guardianModuleAddress, forwarderModuleAddress, encoded, SignMetaTransaction.SignatureType.EIP_712, gasSetting);
  }

  public ApiCall<EnsAddressResponse> getEnsAddress(String ens) {
    return api.resolveEnsName(WalletManager.getApiKey(context), ens);
  }

  /**
   * Encodes removal of the given guardian and sends it as type 5 through the guardian module.
   */
  public ApiCall<SendMetaTxResponse> removeGuardian(RemoveGuardianRequest removeGuardianRequest, GetGasSettingResponse.GasSetting gasSetting) {
    String encoded = metaTxModuleManager.removeGuardian(removeGuardianRequest.wallet, removeGuardianRequest.guardian);
    return signAndSendMetaTx(5, removeGuardianRequest.wallet, WalletManager.getOwnerAddress(context), guardianModuleAddress, forwarderModuleAddress, encoded, SignMetaTransaction.SignatureType.EIP_712, gasSetting);
  }

  public ApiCall<GetAppVersionResponse> getAppVersion() {
    return api.getLatestAppVersion();
  }

  /**
   * Central send path for the typed wallet operations in this class. In user-operation mode it
   * hands owner, sender, call data and gas setting to UserOpSender. If no entry point is
   * configured, it returns the empty-url error instead. Otherwise it writes owner, type, data,
   * addresses, a time-based nonce and fee fields onto the shared metaTxRequest. It then computes
   * an EIP-712 hash that depends on the contract version, signs it with getCredentials and posts
   * it with the API key.
   */
  public ApiCall<SendMetaTxResponse> signAndSendMetaTx(int metaTxType,String from, String owner, String to, String contract, String callData, SignMetaTransaction.SignatureType signatureType, GetGasSettingResponse.GasSetting gasSetting) {
    if (UserOpManager.getInstance(context).isV3()) {
      if (StringUtils.isEmpty(UserOpManager.getInstance(context).getEntryPoint())) {
        return emptyDexUrlError();
      }
      UserOpSender sender = new UserOpSender(context);
      return sender.sendUserOperation(metaTxType,from,owner,callData,gasSetting);
    }

    if (isMetaTxBlocked(metaTxType,from, owner, to, contract, callData, signatureType, gasSetting)) {
      SendMetaTxResponse response = new SendMetaTxResponse();
      response.resultInfo = ResultInfo.builder().code(99999).message("").build();
      return ApiCall.just(response);
    }

    // Only types 1, 300 and 302 keep the memo their caller set; transferToken sends 1 and
    // transferNft sends 300 or 302. The memo is cleared for every other type, so a memo from an
    // earlier transfer cannot ride along on an unrelated send.
    if (metaTxType != 1 && metaTxType != 302 && metaTxType != 300) {
      metaTxRequest.memo = null;
    }

    // The nonce is the current time in milliseconds. requestId is the sender address with that
    // number appended; for example, sender 0xab and nonce 1234 give 0xab1234. Two sends from one
    // wallet in the same millisecond would get the same nonce and request id.
    BigInteger nonce = BigInteger.valueOf(currentTimeMillis());
    metaTxRequest.owner = owner;
    metaTxRequest.metaTxType = metaTxType;
    metaTxRequest.data = callData;
    metaTxRequest.to = to;
    metaTxRequest.from = from;
    // Type 36 comes from approveLock. It uses nonce 0 and keeps the txAwareHash that approveLock
    // stored on metaTxRequest. It signs only the first 10 characters of the call data, which are
    // 0x plus the 4-byte selector. Every other type gets the time nonce and a 32-byte zero
    // txAwareHash.
    if (metaTxType != 36) {
      metaTxRequest.nonce = nonce.toString();
      metaTxRequest.txAwareHash = "0x0000000000000000000000000000000000000000000000000000000000000000";
    } else {
      metaTxRequest.nonce = "0";
      metaTxRequest.data = callData.substring(0, 10);
    }
    metaTxRequest.networkType = WalletManager.getNetworkType(WalletManager.getNetwork(context));
    metaTxRequest.requestId = from + nonce.toString();
    // Uses the same three-way fee choice as registerEns, with two differences. A version-2
    // contract gets a gas overhead of 80000 on the free path instead of 0. On the paid path
    // without token payment, the user price is gasSetting.userSetGasPrice rather than
    // gasSetting.gasPrice.
    if (gasSetting == null || gasSetting.userSetGasPrice == null || gasSetting.userSetGasPrice.compareTo(BigDecimal.ZERO) <= 0) {
      metaTxRequest.gasLimit = gasSetting == null ? "1000000" : gasSetting.gasLimit;
      if (WalletManager.isContractV2(metaTxRequest.networkType,context)) {
        metaTxRequest.gasOverhead = "80000";
      } else {
        metaTxRequest.gasOverhead = "0";
      }
      metaTxRequest.gasToken = "0x0000000000000000000000000000000000000000";
      metaTxRequest.gasPrice = "0";
      metaTxRequest.userGasPrice = "0";
      metaTxRequest.usePoint = false;
      metaTxRequest.feeCostType = 0;
      metaTxRequest.layer2Transfer = "";
    } else {
      metaTxRequest.gasOverhead = gasSetting.gasOverhead;
      if (gasSetting.feeType == 1) {
        metaTxRequest.gasToken = gasSetting.gasToken;
        metaTxRequest.gasPrice = gasSetting.userSetGasPrice.toString();
        metaTxRequest.userGasPrice = metaTxRequest.gasPrice;
      } else {
        metaTxRequest.gasToken = "0x0000000000000000000000000000000000000000";
        metaTxRequest.gasPrice = "0";
        metaTxRequest.userGasPrice = gasSetting.userSetGasPrice.toString();
      }
      if (gasSetting.userSetGasLimit.compareTo(BigDecimal.ZERO) > 0) {
        metaTxRequest.gasLimit = gasSetting.userSetGasLimit.toString();
      } else {
        metaTxRequest.gasLimit = gasSetting.gasLimit;
      }
      metaTxRequest.feeCostType = gasSetting.feeType;
      if (metaTxRequest.feeCostType == 3) {
        metaTxRequest.layer2Transfer = getLayer2FeeJson(from, gasSetting);
      } else {
        metaTxRequest.layer2Transfer = "";
      }
      if (gasSetting.feeType == 2) {
        metaTxRequest.usePoint = true;
      } else {
        metaTxRequest.usePoint = false;
      }
    }
    if (gasSetting != null && gasSetting.fast) {
      metaTxRequest.gasLevel = "max";
    } else {
      metaTxRequest.gasLevel = "";
    }
    byte[] eip712Hash;
    // For version-2 contracts the wallet is its own target (to = from) and the network's fee
    // recipient is added. The wallet implementation is the EIP-712 verifying contract. After
    // signing, data is replaced by the executeMetaTx encoding of the whole request, which reads
    // the signature just set, so signing must come first. Older contracts sign against the
    // `contract` argument (the forwarder module in every call in this class) and send the raw call
    // data.
    if (WalletManager.isContractV2(metaTxRequest.networkType,context)) {
      metaTxRequest.to = from;
      metaTxRequest.feeRecipient = configStore.getNetworkConfig(WalletManager.getNetwork(context).toString()).feeRecipient;
      eip712Hash = metaTxModuleManager.getV1d2EIP712Hash("V2_0_0", AccountManager.getInstance(context).getWalletImplementation(), chainId, metaTxRequest.from, metaTxRequest.to, new BigInteger(metaTxRequest.nonce), metaTxRequest.txAwareHash, metaTxRequest.gasToken, metaTxRequest.gasPrice, metaTxRequest.gasLimit, metaTxRequest.gasOverhead, metaTxRequest.data, metaTxRequest.feeRecipient, false);
      metaTxRequest.signature = SignMetaTransaction.sign(WalletManager.isSignatureTypeOmitted(context), getCredentials(), eip712Hash, signatureType);
      metaTxRequest.data = metaTxModuleManager.executeMetaTx(metaTxRequest, configStore.getNetworkConfig(WalletManager.getNetwork(context).toString()).feeRecipient, chainId, false);
    } else {
      eip712Hash = metaTxModuleManager.getV1d2EIP712Hash("V1_2_0", contract, chainId, metaTxRequest.from, metaTxRequest.to, new BigInteger(metaTxRequest.nonce), metaTxRequest.txAwareHash, metaTxRequest.gasToken, metaTxRequest.gasPrice, metaTxRequest.gasLimit, metaTxRequest.gasOverhead, metaTxRequest.data, metaTxRequest.feeRecipient, false);
      metaTxRequest.signature = SignMetaTransaction.sign(WalletManager.isSignatureTypeOmitted(context), getCredentials(), eip712Hash, signatureType);
      metaTxRequest.data = callData;
    }
    // metxHash records the signed EIP-712 hash as 0x-prefixed hex, so the service sees the exact
    // digest that was signed.
    metaTxRequest.metxHash = Numeric.toHexString(eip712Hash);
    // The Arbitrum relabel from fee type 1 to 4 happens after signing. The fee type is not among
    // the values passed to the hash, so the relabel does not change the signature.
    if (metaTxRequest.feeCostType == 1) {
      WalletNetWorkType walletNetWorkType = WalletManager.getNetworkType(WalletManager.getNetwork(context));
      if (walletNetWorkType == WalletNetWorkType.Arbitrum) {
        metaTxRequest.feeCostType = 4;
      }
    }
    metaTxRequest.feeCost = buildFeeCostJson(metaTxRequest.feeCostType, metaTxRequest.userGasPrice, metaTxRequest.layer2Transfer);

    // Chained assignment: sets TransactionServiceState.E to true and then pendingSync to the same
    // value, before the request is posted.
    pendingSync = TransactionServiceState.E = true;
    return api.sendMetaTx(WalletManager.getApiKey(context), metaTxRequest);
  }

  /**
   * Looks up the details of one approval by hash for the stored wallet and owner addresses.
   */
  public ApiCall<GetApproveDetailResponse> getApproveDetail(String hash) {
    String from = WalletManager.getWalletAddress(context);
    String owner = WalletManager.getOwnerAddress(context);
    return api.getApproveDetail(WalletManager.getApiKey(context), "", owner, from, hash);
  }

  /**
   * Fills the static module addresses in two passes. First, the stored wallet's own module list
   * overwrites every address it names. Then the app config's supportContracts fills only addresses
   * that are still empty, so wallet-specific addresses take priority over config defaults. The app
   * config also replaces pending periods by action name.
   */
  public void loadModuleConfig() {
    if (AccountManager.getInstance(context).getWallet() != null) {
      List<GetWalletResponse.Module> moduleList = AccountManager.getInstance(context).getWallet().modules;
      if (moduleList != null && moduleList.size() > 0) {
        for (GetWalletResponse.Module module : moduleList) {
          // Module names are matched case-insensitively, so GUARDIAN_MODULE and guardian_module
          // select the same field.
          if (module.moduleName.compareToIgnoreCase("WALLET_FACTORY_MODULE") == 0) {
            walletFactoryAddress = module.moduleAddress;
          } else if (module.moduleName.compareToIgnoreCase("GUARDIAN_MODULE") == 0) {
            guardianModuleAddress = module.moduleAddress;
          } else if (module.moduleName.compareToIgnoreCase("FORWARDER_MODULE") == 0) {
            forwarderModuleAddress = module.moduleAddress;
          } else if (module.moduleName.compareToIgnoreCase("TRANSFER_MODULE") == 0) {
            transferModuleAddress = module.moduleAddress;
          }
        }
      }
    }

    if (configStore.getConfig() != null) {
      List<GetAppConfigResponse.AppConfigSupportContract> contractList = configStore.getConfig().supportContracts;
      // Each contract entry can set at most one address, and only while that address is empty. A
      // second entry with the same name leaves the first value in place. The official guardian
      // address is filled only from here.
      for (GetAppConfigResponse.AppConfigSupportContract module : contractList) {
        if (StringUtils.isEmpty(forwarderModuleAddress) && module.contractName.compareToIgnoreCase("FORWARDER_MODULE") == 0) {
          forwarderModuleAddress = module.contractAddress;
        } else if (StringUtils.isEmpty(walletFactoryAddress) && module.contractName.compareToIgnoreCase("WALLET_FACTORY_MODULE") == 0) {
          walletFactoryAddress = module.contractAddress;
        } else if (StringUtils.isEmpty(transferModuleAddress) && module.contractName.compareToIgnoreCase("TRANSFER_MODULE") == 0) {
          transferModuleAddress = module.contractAddress;
        } else if (StringUtils.isEmpty(guardianModuleAddress) && module.contractName.compareToIgnoreCase("GUARDIAN_MODULE") == 0) {
          guardianModuleAddress = module.contractAddress;
        } else if (StringUtils.isEmpty(officialGuardianAddress) && module.contractName.compareToIgnoreCase("OFFICIAL_GUARDIAN_MODULE") == 0) {
          officialGuardianAddress = module.contractAddress;
        }
      }
      List<GetAppConfigResponse.AppConfigPendingPeriod> pendingPeriodList = configStore.getConfig().pendingPeriods;
      // Each pending period is copied as given in place of its millisecond default. An action name
      // that matches nothing leaves all defaults unchanged.
      for (GetAppConfigResponse.AppConfigPendingPeriod pr : pendingPeriodList) {
        if (pr.action.compareToIgnoreCase("quotaTransferPeriod") == 0) {
          // quotaTransferPeriod is skipped
        } else if (pr.action.compareToIgnoreCase("whitelistAddPendingPeriod") == 0) {
          whitelistAddPeriod = pr.period;
        } else if (pr.action.compareToIgnoreCase("walletLockAuto-unlock-period") == 0) {
          autoUnlockPeriod = pr.period;
        } else if (pr.action.compareToIgnoreCase("quotaChangePeriod") == 0) {
          quotaChangePeriod = pr.period;
        } else if (pr.action.compareToIgnoreCase("guardianAddPendingPeriod") == 0) {
          guardianAddPeriod = pr.period;
        }
      }
    }
  }

  /**
   * Queries approvals with the contract wallet address as the owner parameter and a fixed
   * comma-separated list of approval types.
   */
  public ApiCall<GetWalletApproveListResponse> getWalletApproveList() {
    String owner = WalletManager.getContractWalletAddress(context);
    String types = "0,3,4,5";
    return api.getWalletApproveList(WalletManager.getApiKey(context), "", owner, types);
  }

  /**
   * Sends key as the wallet field and value as the settings field, with token as the first header.
   * The call is subscribed on the IO scheduler and observed on SchedulerProvider's scheduler.
   */
  public ApiCall<DefauleResponse> updateAppSettings(String token, String key, String value) {
    AppSettingRequest appSettingRequest = AppSettingRequest.builder().wallet(key).settings(value).build();
    return api.setCustomSettings(token, "", appSettingRequest).subscribeOn(IoScheduler.get()).observeOn(SchedulerProvider.getScheduler());
  }

  /**
   * Fetches the latest prices for one token and market. An empty stored network falls back to the
   * Ethereum enum name.
   */
  public ApiCall<GetPriceResponse> getPrice(String token, String market) {
    String network = WalletManager.getNetwork(context);
    network = StringUtils.isEmpty(network) ? WalletNetWorkType.Ethereum.toString() : network;
    return api.getLatestTokenPrices(network, token, market);
  }

  public ApiCall<BaseResponseV3<GetGasPriceRangeResponse>> getGasPriceRange() {
    return api.getGasPriceEip1559();
  }

  /**
   * Sets the chain id in two steps. First it takes the app config's etherid. Then, if a network is
   * selected and has its own config entry, it takes that entry's chainId, which is also passed to
   * UserOpManager. With no app config, the chain id keeps its previous value, 1 at startup.
   */
  public void loadNetworkConfig() {
    if (configStore.getConfig() != null) {
      chainId = TransactionServiceState.A = configStore.getConfig().etherid;

      if (StringUtils.isNotEmpty(WalletManager.getNetwork(context))) {
        NetworkConfigData networkConfigData = configStore.getNetworkConfig(WalletManager.getNetwork(context).toString());
        if (networkConfigData != null) {
          chainId = TransactionServiceState.A = networkConfigData.chainId;
          UserOpManager.setChainId(chainId);
        }
      }
    }
  }

  /**
   * A positive cmcTokenId selects lookup by id. Zero or a negative id falls back to the token
   * address, and only one of the two keys is sent.
   */
  public ApiCall<BaseResponseV3<CmcTokenRelationsResponse>> getCmcTokenRelations(int cmcTokenId, String tokenAddress) {
    Map<String, Object> cmcTokenRelationRequest = new ArrayMap<>();
    if (cmcTokenId > 0) {
      cmcTokenRelationRequest.put("cmcTokenIds", cmcTokenId);
    } else {
      cmcTokenRelationRequest.put("tokenAddresses", tokenAddress);
    }
    return api.getCmcTokenRelations(cmcTokenRelationRequest);
  }

  /**
   * Overwrites only the forwarder and guardian addresses from a fresh module list. Other module
   * names in the list are ignored, and the transfer and factory addresses keep their values.
   */
  public void applyWalletModules(List<GetWalletModulesResponse.Module> moduleList) {
    for (GetWalletModulesResponse.Module module : moduleList) {
      if (module.moduleName.compareToIgnoreCase("FORWARDER_MODULE") == 0) {
        forwarderModuleAddress = module.moduleAddress;
      } else if (module.moduleName.compareToIgnoreCase("GUARDIAN_MODULE") == 0) {
        guardianModuleAddress = module.moduleAddress;
      }
    }
  }

  public ApiCall<GetContactsResponse> getContacts(String walletType) {
    String wallet = WalletManager.getWalletAddress(context);
    return api.getContacts(WalletManager.getApiKey(context), "", wallet);
  }

  /**
   * Builds the same kind of layer-2 fee transfer as buildLayer2FeeJson, but for wallet creation.
   * The fee token is looked up by createWalletRequest.gasToken, and the amount is maxFeeAmount
   * with layer2FeeReceipt as the other party. When the storage-id response or its data is null, it
   * returns an empty string and builds nothing.
   */
  public final String buildCreateWalletFee(CreateWalletRequest createWalletRequest) {
    Account account = AccountUtils.getCurrentAccount(context);
    Token token = TokenManager.getInstance(context).findTokenByAddress(createWalletRequest.gasToken);
    BaseResponseV3<GetStorageIDResponse> storageIdResponse = new DexApiClient().getStorageId(account.apiKey, account.accountId.intValue(), token.getId().intValue()).subscribeOn(IoScheduler.get()).toBlocking().first();
    if (storageIdResponse != null && storageIdResponse.getData() != null) {
      TransferSigner.getInstance(context).buildTransfer3d6V2(account.accountId.intValue(), storageIdResponse.getData().offchainId, createWalletRequest.from, createWalletRequest.layer2FeeReceipt, createWalletRequest.maxFeeAmount, "", "0", token.getId().intValue(), token.getId().intValue());
      OrderStore.getInstance(context).save();
      return JsonUtil.toJSONString(TransferSigner.getInstance(context).approveTransferV2());
    }
    return "";
  }

  /**
   * Prepares a wallet-creation factory call without sending it. It fills network, fee recipient,
   * target and nonce, hashes the creation parameters, signs the hash and encodes the factory call
   * data. It returns the same request object. The signed hash is stored both as txAwareHash and as
   * innerHash.
   */
  public CreateWalletRequest signCreateWallet(CreateWalletRequest createWalletRequest, String walletfactory) {
    WalletNetWorkType networkType = WalletManager.getNetworkType(WalletManager.getNetwork(context));
    // The chain id comes from the network's config entry, else the app config's etherid, else the
    // static chainId, as getChainId decides.
    long currentChainId = getChainId(networkType);
    createWalletRequest.network = networkType.toString();
    createWalletRequest.feeRecipient = configStore.getNetworkConfig(networkType.toString()).feeRecipient;

    String ensName = createWalletRequest.ens;
    // A name containing .wallet.example has that suffix removed, so name.wallet.example becomes
    // name. replace removes every occurrence of the text, not only a trailing one.
    if (StringUtils.isNotEmpty(ensName) && ensName.contains(".wallet.example")) {
      ensName = ensName.replace(".wallet.example", "");
    }

    createWalletRequest.to = walletFactoryAddress;
    createWalletRequest.nonce = BigInteger.ZERO.toString();
    // a wallet created without an ENS name (the create flow's pay card sends none) has an empty name in the factory call
    createWalletRequest.ens = ensName == null ? "" : ensName;

    // The address hashed as the owner argument is the zero address for walletType 1 and
    // createWalletRequest.from for any other type.
    String owner = "0x0000000000000000000000000000000000000000";
    if (createWalletRequest.walletType != 1) {
      owner = createWalletRequest.from;
    }
    // By default the network's official guardian is the only module. createGuardianMode 1 creates
    // the wallet with an empty module list. A null authentication keeps the default.
    String[] modules = {configStore.getNetworkConfig(networkType.toString()).officialGuardian};
    if (createWalletRequest.authentication != null && createWalletRequest.authentication.createGuardianMode == 1) {
      modules = new String[]{};
    }
    byte[] hash = metaTxModuleManager.getCreateWalletHash(createWalletRequest.feeRecipient, walletfactory, createWalletRequest.owner, createWalletRequest.ens, owner, modules, currentChainId, createWalletRequest.ensRegisterReverse, createWalletRequest.salt, createWalletRequest);

    createWalletRequest.txAwareHash = Numeric.toHexString(hash);
    // Signed using the stored setting for omitting the signature type. createWallet instead signs
    // with the type included and then trims the last byte.
    createWalletRequest.signature = SignMetaTransaction.sign(WalletManager.isSignatureTypeOmitted(context), getCredentials(), hash, SignMetaTransaction.SignatureType.EIP_712);
    createWalletRequest.data = metaTxModuleManager.createWallet(createWalletRequest.owner, createWalletRequest.ens, Numeric.cleanHexPrefix(createWalletRequest.owner), modules, createWalletRequest.signature, createWalletRequest.ensRegisterReverse, createWalletRequest.salt, createWalletRequest);
    // Swaps one fixed selector text for another in the encoded call. String.replace changes every
    // place that text occurs in the call data, not only its start.
    createWalletRequest.data = createWalletRequest.data.replace("0x8d5cf43a", "0x68c08af6");
    createWalletRequest.innerHash = Numeric.toHexString(hash);
    return createWalletRequest;
  }

  /**
   * Reloads credentials on every call. When loading throws, the error is printed, the cached
   * credentials are cleared and an IllegalStateException is thrown.
   */
  public final Credentials getCredentials() {
    try {
      cachedCredentials = WalletManager.loadCredentials(context, "");
    } catch (Exception ignored) {
      ignored.printStackTrace();
      cachedCredentials = null;
      throw new IllegalStateException(ignored);
    }
    return cachedCredentials;
  }

  public final String getLayer2FeeJson(String to, GetGasSettingResponse.GasSetting gasSetting) {
    return buildLayer2FeeJson(context, to, gasSetting);
  }

  public ApiCall<AppSettingResponse> getAppSettings(String owner) {
    return api.getStaticConfig("", owner).subscribeOn(IoScheduler.get()).observeOn(SchedulerProvider.getScheduler());
  }

  /**
   * Repackages a prepared approval into the user-operation request shape. The authentication part
   * carries approval id, email, phone, security id, request id and owner, plus the two-factor
   * request when extra is present. The approval itself travels as metaTx, with the current
   * network, its type and metaType 0.
   */
  public ApiCall<SendMetaTxResponse> submitApproveTx(ApproveTxRequest txRequest) {
    ApproveTxUserOpRequest userOpApproveTxRequest = new ApproveTxUserOpRequest();
    userOpApproveTxRequest.authentication = new ApproveTxUserOpRequest.ApproveTxUserOpRequestAuthentication();
    userOpApproveTxRequest.authentication.approveId = txRequest.approveId;
    userOpApproveTxRequest.authentication.email = txRequest.email;
    userOpApproveTxRequest.authentication.phone = txRequest.phone;
    userOpApproveTxRequest.authentication.securityId = txRequest.securityId;
    userOpApproveTxRequest.authentication.requestId = txRequest.requestId;
    userOpApproveTxRequest.authentication.owner = txRequest.owner;
    if (txRequest.extra != null) {
      userOpApproveTxRequest.authentication.twoFactorRequest = txRequest.extra.twoFactorRequest;
    }
    userOpApproveTxRequest.metaTx = txRequest;
    userOpApproveTxRequest.network = WalletManager.getNetwork(context);
    userOpApproveTxRequest.metaTxType = txRequest.metaTxType;
    userOpApproveTxRequest.metaType = 0;
    return this.api.submitApproveRequest("", userOpApproveTxRequest);
  }

  public ApiCall<GetDailyLimitResponse> getDailyLimit(String owner, String wallet) {
    return this.api.getDailyQuota(owner, wallet);
  }

  public ApiCall<SendMetaTxResponse> submitApproveTxUserOp(ApproveTxUserOpRequest txUserOpRequest) {
    return this.api.submitApproveRequest("", txUserOpRequest);
  }

  /**
   * Sends defiType, and sends id under the key product.
   */
  public ApiCall<BaseResponseV3<DefiApysResponse>> getDefiApys(long chainId, long type, String defiType, String id) {
    Map<String, Object> apysRequest = new ArrayMap<>();

    apysRequest.put("defiType", defiType);
    apysRequest.put("product", id);
    return api.getDefiApys(apysRequest);
  }

  /**
   * Hex-decodes the request's txAwareHash, signs those bytes with EIP-712 signature type, writes
   * the signature back onto the request and submits it with the API key.
   */
  public ApiCall<HebaoResponse> submitApproveSignature(SubmitApproveSignatureRequest approveSignatureRequest) {
    approveSignatureRequest.signature = SignMetaTransaction.sign(WalletManager.isSignatureTypeOmitted(context), getCredentials(), Numeric.hexStringToByteArray(approveSignatureRequest.txAwareHash), SignMetaTransaction.SignatureType.EIP_712);
    return api.submitApproveSignature(WalletManager.getApiKey(context), approveSignatureRequest);
  }

  public ApiCall<EnsAddressResponse> resolveEns(String ens) {
    return api.resolveEns(WalletManager.getApiKey(context), ens);
  }

  /**
   * The memo is put on the shared request before the send, and type 1 is one of the types for
   * which signAndSendMetaTx keeps it. The sender is always the stored wallet address, not a field
   * of the request.
   */
  public ApiCall<SendMetaTxResponse> transferToken(TransferTokenRequest transferTokenRequest, GetGasSettingResponse.GasSetting gasSetting) {
    String encoded = metaTxModuleManager.transferToken(transferTokenRequest.wallet, transferTokenRequest.token, transferTokenRequest.to, transferTokenRequest.amount, transferTokenRequest.logData);
    metaTxRequest.memo = transferTokenRequest.memo;
    return signAndSendMetaTx(1, WalletManager.getWalletAddress(context), WalletManager.getOwnerAddress(context), transferModuleAddress, forwarderModuleAddress, encoded, SignMetaTransaction.SignatureType.EIP_712, gasSetting);
  }

  /**
   * Returns a call that, once subscribed, fails immediately with an "Empty dex url" error. The
   * send paths return it when user-operation mode has no entry point configured.
   */
  public final <T> ApiCall<T> emptyDexUrlError() {
    return ApiCall.create(new ApiCall.OnSubscribe<T>() {
      @Override
      public void call(Subscriber2<? super T> callSubscriber) {
        callSubscriber.onError(new Throwable("Empty dex url"));
      }
    });
  }

  /**
   * nftType 1 encodes a transfer with the 1155 encoder and sends type 300. nftType 2 uses the 721
   * encoder and sends type 302. Any other nftType leaves the encoded data empty and sends type
   * 300. In every case the result is wrapped as a zero-value call to contractAddress, and the memo
   * survives because both types keep it.
   */
  public ApiCall<SendMetaTxResponse> transferNft(TransferNftRequest transferNftRequest, GetGasSettingResponse.GasSetting gasSetting) {
    String encoded = "";
    int metaType = 300;
    if (transferNftRequest.nftType == 1) {
      encoded = metaTxModuleManager.transferWalletNft1155(transferNftRequest.wallet, transferNftRequest.to, transferNftRequest.token, transferNftRequest.amount, transferNftRequest.logData);
    } else if (transferNftRequest.nftType == 2) {
      encoded = metaTxModuleManager.transferWalletNft721(transferNftRequest.wallet, transferNftRequest.to, transferNftRequest.token, transferNftRequest.logData);
      metaType = 302;
    }

    metaTxRequest.memo = transferNftRequest.memo;

    encoded = metaTxModuleManager.dappCallContract(transferNftRequest.wallet, transferNftRequest.contractAddress, BigInteger.ZERO, encoded);
    return signAndSendMetaTx(metaType, WalletManager.getWalletAddress(context), WalletManager.getOwnerAddress(context), transferModuleAddress, forwarderModuleAddress, encoded, SignMetaTransaction.SignatureType.EIP_712, gasSetting);
  }

  /**
   * Looks up the network's own config entry first, then the app config's etherid, and only then
   * the static chainId. Unlike loadNetworkConfig, it changes no shared state.
   */
  public long getChainId(WalletNetWorkType walletNetWorkType) {
    NetworkConfigData networkConfigData = configStore.getNetworkConfig(walletNetWorkType.toString());
    if (networkConfigData != null) {
      long newChainId = networkConfigData.chainId;
      return newChainId;
    } else if (configStore.getConfig() != null) {
      return configStore.getConfig().etherid;
    } else {
      return chainId;
    }
  }

  /**
   * Wraps the prepared swap data as a call to uniswapSwapRequest.address with its value and sends
   * it as type 40. mergeActivities assigns type 40 to swap-router calls as well.
   */
  public ApiCall<SendMetaTxResponse> transferUniswap(UniswapSwapRequest uniswapSwapRequest, GetGasSettingResponse.GasSetting gasSetting) {
    String encoded = metaTxModuleManager.dappCallContract(uniswapSwapRequest.wallet, uniswapSwapRequest.address, uniswapSwapRequest.value, uniswapSwapRequest.data);
    return signAndSendMetaTx(40, uniswapSwapRequest.wallet, WalletManager.getOwnerAddress(context), transferModuleAddress, forwarderModuleAddress, encoded, SignMetaTransaction.SignatureType.EIP_712, gasSetting);
  }

  /**
   * Serialises fee type, user gas price and layer-2 transfer into the feeCost string. Because the
   * layer-2 transfer is already a JSON string, it ends up nested as an escaped string field.
   */
  public final String buildFeeCostJson(int feeCostType, String userGasPrice, String layer2Transfer) {
    FeeCostRequest gasSettingFeeCost = FeeCostRequest.builder().feeCostType(feeCostType).userGasPrice(userGasPrice).layer2Transfer(layer2Transfer).build();
    String feeCostJson = JsonUtil.toJSONString(gasSettingFeeCost);
    return feeCostJson;
  }

  public ApiCall<UpdateUserNameResponse> updateUserName(String owner, UpdateUserNameRequest updateUserNameRequest) {
    return api.updateUserName(owner, "", updateUserNameRequest);
  }

  /**
   * wallet, action and eoa are always put into the query map, even when null. network,
   * depositToken and depositAmount are added only when non-empty, so the service sees them as
   * absent rather than blank.
   */
  public ApiCall<GetGasSettingResponse> getGasSetting(GetGasSettingRequest getGasSettingRequest) {
    HashMap hashMap = new HashMap<String, Object>();
    hashMap.put("wallet", getGasSettingRequest.wallet);
    hashMap.put("action", getGasSettingRequest.action);
    if (StringUtils.isNotEmpty(getGasSettingRequest.network)) {
      hashMap.put("network", getGasSettingRequest.network);
    }
    if (StringUtils.isNotEmpty(getGasSettingRequest.depositToken)) {
      hashMap.put("depositToken", getGasSettingRequest.depositToken);
    }
    if (StringUtils.isNotEmpty(getGasSettingRequest.depositAmount)) {
      hashMap.put("depositAmount", getGasSettingRequest.depositAmount);
    }
    hashMap.put("eoa", getGasSettingRequest.eoa);

    return api.getGasSettings(WalletManager.getApiKey(context), hashMap);
  }

  public ApiCall<VoteGuardianResponse> voteGuardianAddition(String electors, VoteGuardianAdditionRequest voteGuardianAdditionRequest) {
    return api.voteGuardianAddition(electors, "", voteGuardianAdditionRequest);
  }

  public ApiCall<GetGuardiansResponse> getGuardians(HashMap<String, Object> extra) {
    return api.getGuardians(WalletManager.getApiKey(context), "", extra);
  }

  /**
   * metaTxType 503 encodes a user-operation withdrawal to withdrawRequest.to. Any other value
   * encodes the exchange withdrawal for the wallet. Both are wrapped as a call to
   * withdrawRequest.exchange with its value and sent as type 15.
   */
  public ApiCall<SendMetaTxResponse> withdraw(WithdrawRequest withdrawRequest, GetGasSettingResponse.GasSetting gasSetting) {
    if (withdrawRequest.metaTxType == 503) {
      String encoded = MetaTxModuleManager.userOpWithdrawTo(withdrawRequest.to, withdrawRequest.token, withdrawRequest.amount);

      encoded = metaTxModuleManager.dappCallContract(withdrawRequest.wallet, withdrawRequest.exchange, withdrawRequest.value, encoded);
      return signAndSendMetaTx(15, withdrawRequest.wallet, WalletManager.getOwnerAddress(context), transferModuleAddress, forwarderModuleAddress, encoded, SignMetaTransaction.SignatureType.EIP_712, gasSetting);
    } else {
      String encoded = metaTxModuleManager.withdraw(false, withdrawRequest.wallet, withdrawRequest.exchange, withdrawRequest.token, withdrawRequest.amount);

      encoded = metaTxModuleManager.dappCallContract(withdrawRequest.wallet, withdrawRequest.exchange, withdrawRequest.value, encoded);
      return signAndSendMetaTx(15, withdrawRequest.wallet, WalletManager.getOwnerAddress(context), transferModuleAddress, forwarderModuleAddress, encoded, SignMetaTransaction.SignatureType.EIP_712, gasSetting);
    }
  }

  /**
   * Delegates to the paged lookup with an empty token address.
   */
  public ApiCall<GetEthBalancesResponse> getEthBalances(String wallet, String owner, int offset, int limit) {
    return getEthBalancesPaged(wallet, owner, "", offset, limit);
  }

  /**
   * Encodes a withdrawal from the exchange to withdrawRequest.to, wraps it as a call to the
   * exchange with the request's value, and sends it as type 30.
   */
  public ApiCall<SendMetaTxResponse> withdrawToEthereum(WithdrawRequest withdrawRequest, GetGasSettingResponse.GasSetting gasSetting) {
    String encoded = metaTxModuleManager.withdrawToEthereum(withdrawRequest.wallet, withdrawRequest.to, withdrawRequest.exchange, withdrawRequest.token, withdrawRequest.amount);

    encoded = metaTxModuleManager.dappCallContract(withdrawRequest.wallet, withdrawRequest.exchange, withdrawRequest.value, encoded);
    return signAndSendMetaTx( 30, withdrawRequest.wallet, WalletManager.getOwnerAddress(context), transferModuleAddress, forwarderModuleAddress, encoded, SignMetaTransaction.SignatureType.EIP_712, gasSetting);
  }

  /**
   * An empty wallet falls back to the stored wallet address. The API receives limit before offset,
   * in the reverse of this method's parameter order.
   */
  public ApiCall<GetEthBalancesResponse> getEthBalancesPaged(String wallet, String owner, String tokenAddress, int offset, int limit) {
    wallet = StringUtils.isEmpty(wallet) ? WalletManager.getWalletAddress(context) : wallet;
    return api.getEthBalances(WalletManager.getApiKey(context), wallet, owner, tokenAddress, limit, offset);
  }

  public final Long currentTimeMillis() {
    return new Date().getTime();
  }

  public ApiCall<GetPointRecordsResponse> getPointRecords(@QueryMap LinkedHashMap<String, String> params) {
    String preSign = "";
    int i = 0;
    int len = params.size();
    for (Map.Entry<String, String> entry : params.entrySet()) {
      preSign = preSign + entry.getKey() + "=" + entry.getValue();
      i++;
      if (i < len) {
        preSign = preSign + "&";
      }
    }
    return api.getPointRecords(WalletManager.getApiKey(context), "", params);
  }

  public ApiCall<AddContactResponse> addContact(String walletType, AddContactRequest addContactRequest) {
    return api.addContact(walletType, "", addContactRequest);
  }

  /**
   * Reads the guardian points for the stored wallet address.
   */
  public ApiCall<GetPointResponse> getPoint() {
    String wallet = WalletManager.getWalletAddress(context);
    return api.getGuardianPoints(WalletManager.getApiKey(context), "", wallet);
  }

  /**
   * guardianType stays on the shared request after this call. Later sends carry it until another
   * addGuardian changes it, because nothing else resets it.
   */
  public ApiCall<SendMetaTxResponse> addGuardian(AddGuardianRequest addGuardianRequest, GetGasSettingResponse.GasSetting gasSetting) {
    String encoded = metaTxModuleManager.addGuardian(addGuardianRequest.wallet, addGuardianRequest.guardian);
    metaTxRequest.guardianType = addGuardianRequest.guardianType;
    return signAndSendMetaTx(2, addGuardianRequest.wallet, WalletManager.getOwnerAddress(context), guardianModuleAddress, forwarderModuleAddress, encoded, SignMetaTransaction.SignatureType.EIP_712, gasSetting);
  }

  public ApiCall<GetProtectsResponse> getProtects(String platform) {
    String wallet = WalletManager.getWalletAddress(context);
    return api.getProtects(WalletManager.getApiKey(context), wallet, false, platform);
  }

  /**
   * Encodes adding addr to the whitelist and sends it as type 8 through the guardian module.
   */
  public ApiCall<SendMetaTxResponse> addToWhitelist(AddToWhitelistRequest addToWhitelistRequest, GetGasSettingResponse.GasSetting gasSetting) {
    String encoded = metaTxModuleManager.addToWhitelist(addToWhitelistRequest.wallet, addToWhitelistRequest.addr);
    return signAndSendMetaTx(8, addToWhitelistRequest.wallet, WalletManager.getOwnerAddress(context), guardianModuleAddress, forwarderModuleAddress, encoded, SignMetaTransaction.SignatureType.EIP_712, gasSetting);
  }

  public DexApi getApi() {
    return api;
  }

  /**
   * For the NFT data type (matched ignoring case), the approval names the exchange address. It is
   * wrapped as a call to the token contract with the request's value and sent as type 303. Any
   * other data type encodes a token approval of amount for spender and sends type 25, the same
   * type mergeActivities gives recognised approval calls.
   */
  public ApiCall<SendMetaTxResponse> approveToken(ApproveTokenRequest approveTokenRequest, GetGasSettingResponse.GasSetting gasSetting) {
    String encoded;
    if (TransferData.TYPE_Nft.equalsIgnoreCase(approveTokenRequest.dataType)) {
      encoded = metaTxModuleManager.setNftApproveAll(ContractAddressUtil.getInstance(context).getExchangeAddress());
      encoded = metaTxModuleManager.dappCallContract(approveTokenRequest.wallet, approveTokenRequest.token, approveTokenRequest.value, encoded);
      return signAndSendMetaTx(303, approveTokenRequest.wallet, WalletManager.getOwnerAddress(context), transferModuleAddress, forwarderModuleAddress, encoded, SignMetaTransaction.SignatureType.EIP_712, gasSetting);
    } else {
      encoded = metaTxModuleManager.dappApproveToken(approveTokenRequest.wallet, approveTokenRequest.spender, approveTokenRequest.token, approveTokenRequest.amount);
      return signAndSendMetaTx(25, approveTokenRequest.wallet, WalletManager.getOwnerAddress(context), transferModuleAddress, forwarderModuleAddress, encoded, SignMetaTransaction.SignatureType.EIP_712, gasSetting);
    }

  }

  public ApiCall<BaseResponseV3<Map<String, LinkedTreeMap>>> getTokenInfoMap(Map<String, Object> params) {
    return api.getAccountServices(params);
  }

  /**
   * Sends pre-encoded approve data exactly as given, without wrapping, as type 39 through the
   * transfer module.
   */
  public ApiCall<SendMetaTxResponse> sendApproveData(ApproveTokenRequest approveTokenRequest, GetGasSettingResponse.GasSetting gasSetting) {
    return signAndSendMetaTx(39, approveTokenRequest.wallet, WalletManager.getOwnerAddress(context), transferModuleAddress, forwarderModuleAddress, approveTokenRequest.data, SignMetaTransaction.SignatureType.EIP_712, gasSetting);
  }

  public ApiCall<GetSignInDetailResponse> getSignInDetail() {
    String wallet = WalletManager.getWalletAddress(context);
    return api.getSignInDetail(WalletManager.getApiKey(context), "", wallet);
  }

  /**
   * Prepares and submits a guardian-approved action in steps. Step 0 sets validUntil and computes
   * the type hash into txAwareHash. Steps 0 and 2 sign it and build the comma-separated signer and
   * signature lists. Every step then fills gas fields and encodes the action. The result goes
   * either to UserOpSender or, after an outer meta-transaction is signed, to submitApproveTx.
   * Steps other than 0 reuse the txAwareHash already on the request, so step 0 must have run on
   * the same object first.
   */
  public ApiCall<SendMetaTxResponse> prepareApproveTx(ApproveTxRequest approveTxRequest, int step, GetGasSettingResponse.GasSetting gasSetting) {

    // The outer meta-transaction for approvals always uses nonce 0, unlike signAndSendMetaTx's
    // time-based nonce.
    approveTxRequest.nonce = BigInteger.valueOf(0L).toString();
    // Deposit and contract-call types 202, 2020 and 2023 get their value set below. All other
    // types copy the shared request's value, which starts as 0.
    if ((approveTxRequest.metaTxType == 202 || approveTxRequest.metaTxType == 2020 || approveTxRequest.metaTxType == 2023)) {

    } else {
      approveTxRequest.value = metaTxRequest.value;
    }

    long currentChainId = chainId;

    if (StringUtils.isNotEmpty(WalletManager.getOwnerAddress(context))) {
      approveTxRequest.owner = WalletManager.getOwnerAddress(context);
    }

    WalletNetWorkType networkType = WalletManager.getNetworkType(WalletManager.getNetwork(context));
    boolean isLayer2Wallet = WalletManager.isContractV2(networkType, context);
    boolean hasImplementMaster = WalletManager.isContractV3(context);
    // Recovery (type 16) takes network, chain id and layer-2 status from the request instead of
    // the currently selected network. The static chainId is not used for its type hash.
    if (approveTxRequest.metaTxType == 16) {
      // networkType is used as an index into WalletNetWorkType.values(), so it depends on the
      // enum's declaration order. An index out of range throws ArrayIndexOutOfBoundsException.
      networkType = WalletNetWorkType.values()[approveTxRequest.networkType];
      currentChainId = AppConfigManager.getInstance(context).getChainIdOrDefault(networkType.toString());
      isLayer2Wallet = approveTxRequest.isContractV20;

    }

    // Layer-2 wallets are their own target and pay the network's fee recipient. For recovery on
    // such wallets the guardian list is sent empty.
    if (isLayer2Wallet) {
      approveTxRequest.to = approveTxRequest.from;
      approveTxRequest.feeRecipient = configStore.getNetworkConfig(networkType.toString()).feeRecipient;
      if (approveTxRequest.metaTxType == 16) {
        approveTxRequest.guardians = new String[]{};
      }
    }
    String signer = "";
    // The signer is the EIP-712 verifying contract. It is the wallet implementation for layer-2
    // wallets. Otherwise it is the module the call goes to: the transfer module for types 18 and
    // 23, and the guardian module for everything else.
    if (isLayer2Wallet) {
      signer = AccountManager.getInstance(context).getWalletImplementation();
    } else {
      approveTxRequest.to = guardianModuleAddress;
      if (approveTxRequest.metaTxType == 18 || approveTxRequest.metaTxType == 23) {
        approveTxRequest.to = transferModuleAddress;
      }
      signer = approveTxRequest.to;
    }
    // Recovery (type 16) is not signed by the owner here, so all its signature slots are left
    // empty.
    boolean needSign = (approveTxRequest.metaTxType != 16) ? true : false;

    // Type 2020 is a deposit. Its value is the configured deposit fee, plus the amount when the
    // token is the zero address; for example, fee 100 and amount 5000 give 5100 for that token and
    // 100 for any other. The deposit is encoded with the request's current transferTo before
    // transferTo becomes the exchange address, so these two steps must stay in this order. The
    // type is then folded into 202 with originData set.
    if (approveTxRequest.metaTxType == 2020) {
      BigInteger amount = new BigInteger(ContractAddressUtil.getInstance(context).getFee("deposit"));
      if (approveTxRequest.token.compareToIgnoreCase("0x0000000000000000000000000000000000000000") == 0) {
        approveTxRequest.value = amount.add(new BigInteger(approveTxRequest.amount)).toString();
      } else {
        approveTxRequest.value = amount.toString();
      }
      approveTxRequest.data = metaTxModuleManager.deposit(false, approveTxRequest.from, approveTxRequest.transferTo, approveTxRequest.token, new BigInteger(approveTxRequest.amount));

      if (StringUtils.isEmpty(approveTxRequest.exChangeAddress)) {
        approveTxRequest.transferTo = ContractAddressUtil.getInstance(context).getExchangeAddress();
      } else {
        approveTxRequest.transferTo = approveTxRequest.exChangeAddress;
      }

      approveTxRequest.metaTxType = 202;
      approveTxRequest.originData = approveTxRequest.data;
    } else if (approveTxRequest.metaTxType == 2023) {
      BigInteger amount = new BigInteger(ContractAddressUtil.getInstance(context).getFee("deposit"));
      if (approveTxRequest.token.compareToIgnoreCase("0x0000000000000000000000000000000000000000") == 0) {
        approveTxRequest.value = amount.add(new BigInteger(approveTxRequest.amount)).toString();
      } else {
        approveTxRequest.value = amount.toString();
      }
      approveTxRequest.data = MetaTxModuleManager.userOpAddDeposit(approveTxRequest.from, approveTxRequest.token, new BigInteger(approveTxRequest.amount));

      if (StringUtils.isEmpty(approveTxRequest.exChangeAddress)) {
        approveTxRequest.transferTo = GasTankManager.getInstance(context).getPaymasterAddress();
        if (approveTxRequest.token.equalsIgnoreCase("0x0000000000000000000000000000000000000000")) {
          approveTxRequest.transferTo = UserOpManager.getInstance(context).getEntryPoint();
        }
      } else {
        approveTxRequest.transferTo = approveTxRequest.exChangeAddress;
      }

      approveTxRequest.metaTxType = 202;
      approveTxRequest.originData = approveTxRequest.data;
    } else if (approveTxRequest.metaTxType == 202) {
      // for a dapp call the amount holds the value
      approveTxRequest.value = approveTxRequest.amount;
      // On the first call, data is saved as originData. Later calls restore data from it. This is
      // needed because the end of this method overwrites data with the encoded action, so a
      // repeated step would otherwise wrap call data that is already encoded.
      if (StringUtils.isEmpty(approveTxRequest.originData)) {
        approveTxRequest.originData = approveTxRequest.data;
      } else {
        approveTxRequest.data = approveTxRequest.originData;
      }
      // An explicit exChangeAddress is used as the call target. Otherwise the call targets the
      // exchange address from ContractAddressUtil.
      if (StringUtils.isEmpty(approveTxRequest.exChangeAddress)) {
        approveTxRequest.transferTo = ContractAddressUtil.getInstance(context).getExchangeAddress();
      } else {
        approveTxRequest.transferTo = approveTxRequest.exChangeAddress;
      }
    }

    // validUntil is the current time in seconds plus 30 days; for example, 1000 + 2592000 =
    // 2593000. When UserOpSender.zero is non-zero, that value is used instead.
    if (step == 0) {
      approveTxRequest.validUntil = BigInteger.valueOf(currentTimeSeconds() + thirtyDaySeconds);
      if (UserOpSender.zero.compareTo(BigInteger.ZERO) != 0) {
        approveTxRequest.validUntil = UserOpSender.zero;
      }
      // Starts from a 32-byte zero hash. A type with no branch below signs that zero hash.
      byte[] hash = Numeric.hexStringToByteArray("0x0000000000000000000000000000000000000000000000000000000000000000");
      // The recovery hash depends on the guardian module. With the one fixed address checked here,
      // it uses version 1.1.0 with the static chainId and approveTxRequest.to. Otherwise it uses
      // version 1.2.0, or 2.0.0 signed against newMasterCopy for layer-2 wallets, with the
      // request's chain id and guardians.
      if (approveTxRequest.metaTxType == 16) {
        if (guardianModuleAddress.compareToIgnoreCase("0x1aafc323b4711c6278105a653fac56abc58804a6") == 0) {
          hash = metaTxModuleManager.getRecoverWalletHash(isLayer2Wallet, approveTxRequest.to, approveTxRequest.from, approveTxRequest.validUntil, approveTxRequest.owner, chainId, "1.1.0", null);
        } else {
          String contractVersion = "1.2.0";
          if (isLayer2Wallet) {
            signer = approveTxRequest.newMasterCopy;
            contractVersion = "2.0.0";
          }
          hash = metaTxModuleManager.getRecoverWalletHash(isLayer2Wallet, signer, approveTxRequest.from, approveTxRequest.validUntil, approveTxRequest.owner, currentChainId, contractVersion, approveTxRequest.guardians);
        }
      } else if (approveTxRequest.metaTxType == 34) {
        hash = metaTxModuleManager.getAddGuardianTypeHash(signer, approveTxRequest.from, approveTxRequest.validUntil, approveTxRequest.transferTo, chainId);
      } else if (approveTxRequest.metaTxType == 35) {
        hash = metaTxModuleManager.getRemoveGuardianTypeHash(signer, approveTxRequest.from, approveTxRequest.validUntil, approveTxRequest.transferTo, chainId);
      } else if (approveTxRequest.metaTxType == 36) {
        hash = metaTxModuleManager.getLockTypeHash(signer, approveTxRequest.transferTo, approveTxRequest.validUntil, chainId);
      } else if (approveTxRequest.metaTxType == 37) {
        hash = metaTxModuleManager.getUnLockTypeHash(signer, approveTxRequest.transferTo, approveTxRequest.validUntil, chainId);
      } else if (approveTxRequest.metaTxType == 18) {
        hash = metaTxModuleManager.getApproveTransferHash(approveTxRequest.from, signer, approveTxRequest.validUntil, approveTxRequest.token, approveTxRequest.transferTo, new BigInteger(approveTxRequest.amount), approveTxRequest.logdata, chainId);
      } else if (approveTxRequest.metaTxType == 23) {
        hash = metaTxModuleManager.getTokenApprovalHash(approveTxRequest.from, signer, approveTxRequest.validUntil, approveTxRequest.token, approveTxRequest.transferTo, new BigInteger(approveTxRequest.amount), chainId);
      } else if (approveTxRequest.metaTxType == 28 || approveTxRequest.metaTxType == 201) {
        hash = metaTxModuleManager.getUpgradeContractHash(approveTxRequest.from, signer, approveTxRequest.validUntil, approveTxRequest.newMasterCopy, chainId);
      } else if (approveTxRequest.metaTxType == 202) {
        hash = metaTxModuleManager.getCallContractWaHash(approveTxRequest.from, signer, approveTxRequest.validUntil, approveTxRequest.transferTo, new BigInteger(approveTxRequest.value), approveTxRequest.data, chainId);
      }
      Log.e("userophash", "type hash = " + Numeric.toHexString(hash));
      approveTxRequest.txAwareHash = Numeric.toHexString(hash);
    }
    // Steps other than 0 and 2 keep the signers and signatures already on the request and only
    // refresh gas, encoding and submission.
    if (step == 0 || step == 2) {
      List<String> sigList = new ArrayList<>();
      if (needSign) {
        approveTxRequest.signature = SignMetaTransaction.sign(WalletManager.isSignatureTypeOmitted(context), getCredentials(), Numeric.hexStringToByteArray(approveTxRequest.txAwareHash), SignMetaTransaction.SignatureType.EIP_712);
        // Builds one slot per entry of signersInData. The owner's slot gets the signature and the
        // rest stay empty; for example, signers G1, owner, G2 give the signature list ,sig, after
        // joining. Matching ignores case, and an owner listed twice gets the signature in both
        // slots.
        for (int i = 0; i < approveTxRequest.signersInData.length; i++) {
          if (approveTxRequest.signersInData[i].equalsIgnoreCase(WalletManager.getOwnerAddress(context))) {
            sigList.add(approveTxRequest.signature);
          } else {
            sigList.add("");
          }
        }
      } else {
        for (int i = 0; i < approveTxRequest.signersInData.length; i++) {
          sigList.add("");
        }
      }
      approveTxRequest.signers = StringUtils.join(approveTxRequest.signersInData, ",");
      approveTxRequest.signatures = StringUtils.join(sigList, ",");
    }

    // The free path here differs from signAndSendMetaTx. Gas limit, call gas limit, overhead and
    // pre-verification gas all become 1000000 when gasSetting is null, and otherwise take the
    // matching gasSetting fields. Max and priority gas prices are set to 0 along with the price.
    if (gasSetting == null || gasSetting.userSetGasPrice == null || gasSetting.userSetGasPrice.compareTo(BigDecimal.ZERO) <= 0) {
      metaTxRequest.gasLimit = gasSetting == null ? "1000000" : gasSetting.gasLimit;
      metaTxRequest.callGasLimit = gasSetting == null ? "1000000" : gasSetting.maxGasLimit;
      metaTxRequest.gasOverhead = gasSetting == null ? "1000000" : gasSetting.gasOverhead;
      metaTxRequest.preVerificationGas = gasSetting == null ? "1000000" : gasSetting.preVerificationGas;
      metaTxRequest.gasToken = "0x0000000000000000000000000000000000000000";
      metaTxRequest.gasPrice = "0";
      metaTxRequest.maxPriorityFeePerGas = "0";
      metaTxRequest.userGasPrice = "0";
      metaTxRequest.maxGasPrice = "0";
      metaTxRequest.usePoint = false;
      metaTxRequest.feeCostType = 0;
      metaTxRequest.layer2Transfer = "";
    } else {
      // The paid path also copies the max price, priority fee, pre-verification gas and call gas
      // limit from gasSetting. Through approveTxRequest below, they reach UserOpSender or the
      // service.
      metaTxRequest.gasOverhead = gasSetting.gasOverhead;
      if (gasSetting.feeType == 1) {
        metaTxRequest.gasToken = gasSetting.gasToken;
        metaTxRequest.gasPrice = gasSetting.userSetGasPrice.toString();
        metaTxRequest.userGasPrice = metaTxRequest.gasPrice;
      } else {
        metaTxRequest.gasToken = "0x0000000000000000000000000000000000000000";
        metaTxRequest.gasPrice = "0";
        metaTxRequest.userGasPrice = gasSetting.gasPrice;
      }
      if (gasSetting.userSetGasLimit.compareTo(BigDecimal.ZERO) > 0) {
        metaTxRequest.gasLimit = gasSetting.userSetGasLimit.toString();
      } else {
        metaTxRequest.gasLimit = gasSetting.gasLimit;
      }
      metaTxRequest.maxGasPrice = gasSetting.maxGasPrice;
      metaTxRequest.maxPriorityFeePerGas = gasSetting.maxPriorityFeePerGas;
      metaTxRequest.preVerificationGas = gasSetting.preVerificationGas;
      metaTxRequest.callGasLimit = gasSetting.callGasLimit;
      metaTxRequest.feeCostType = gasSetting.feeType;
      if (metaTxRequest.feeCostType == 3) {
        metaTxRequest.layer2Transfer = getLayer2FeeJson(approveTxRequest.from, gasSetting);
      } else {
        metaTxRequest.layer2Transfer = "";
      }
      if (gasSetting.feeType == 2) {
        metaTxRequest.usePoint = true;
      } else {
        metaTxRequest.usePoint = false;
      }
    }
    // The chosen gas values are copied onto approveTxRequest, which is what gets hashed and sent.
    // metaTxRequest only stages them.
    approveTxRequest.gasLimit = metaTxRequest.gasLimit;
    approveTxRequest.callGasLimit = metaTxRequest.callGasLimit;
    approveTxRequest.gasOverhead = metaTxRequest.gasOverhead;
    approveTxRequest.gasPrice = metaTxRequest.gasPrice;
    approveTxRequest.maxPriorityFeePerGas = metaTxRequest.maxPriorityFeePerGas;
    approveTxRequest.maxGasPrice = metaTxRequest.maxGasPrice;
    approveTxRequest.gasToken = metaTxRequest.gasToken;
    approveTxRequest.preVerificationGas = metaTxRequest.preVerificationGas;

    String txData = "";
    // Encodes the approved action, then swaps a fixed selector text for another by String.replace.
    // Which pair applies depends on layer-2 status, and replace changes every occurrence of the
    // text. For recovery, V3 contract versions use the V3 encoder and are left unchanged.
    if (approveTxRequest.metaTxType == 16) {
      if (WalletManager.isContractV3Version(context, approveTxRequest.contractVersion)) {
        txData = metaTxModuleManager.recover(approveTxRequest, "V3");
      } else {
        txData = metaTxModuleManager.recover(approveTxRequest, (isLayer2Wallet ? "V2" : "V1"));
        if (isLayer2Wallet) {
          txData = txData.replace("0xd657ca2d", "0x9a792d46");
        } else {
          txData = txData.replace("0xf90d6ca2", "0x28ba79ab");
        }
      }
    } else if (approveTxRequest.metaTxType == 34) {
      // Types 34, 35, 37, 18, 23, 28, 201 and 202 pass V3 to the encoder when isContractV3 is
      // true, and an empty version otherwise. Type 36 takes no version.
      txData = metaTxModuleManager.approvedAddGuardian(approveTxRequest, hasImplementMaster ? "V3" : "");
      if (isLayer2Wallet) {
        txData = txData.replace("0xd657ca2d", "0xb6aa057e");
      } else {
        txData = txData.replace("0xebed0f34", "0xb6aa057e");
      }
    } else if (approveTxRequest.metaTxType == 35) {
      txData = metaTxModuleManager.approvedRemoveGuardian(approveTxRequest, hasImplementMaster ? "V3" : "");
      if (isLayer2Wallet) {
        txData = txData.replace("0x0adb5133", "0x24db3d02");
      } else {
        txData = txData.replace("0x0adb5133", "0x24db3d02");
      }
    } else if (approveTxRequest.metaTxType == 36) {
      txData = MetaTxModuleManager.approvedLock(approveTxRequest);
      if (isLayer2Wallet) {
        txData = txData.replace("0xd657ca2d", "0x9a792d46");
      } else {
        txData = txData.replace("0xd37f4a48", "0x6e7a140a");
      }
    } else if (approveTxRequest.metaTxType == 37) {
      txData = metaTxModuleManager.approvedUnLock(approveTxRequest, hasImplementMaster ? "V3" : "");
      if (isLayer2Wallet) {
        txData = txData.replace("0xefcb6394", "0xa79c930c");
      } else {
        txData = txData.replace("0xefcb6394", "0xa79c930c");
      }
    } else if (approveTxRequest.metaTxType == 18) {
      txData = metaTxModuleManager.approvedTransferToken(approveTxRequest, hasImplementMaster ? "V3" : "");
      if (isLayer2Wallet) {
        txData = txData.replace("0xfb2585cd", "0xbb64cabe");
      } else {
        txData = txData.replace("0xfb2585cd", "0xbb64cabe");
      }
    } else if (approveTxRequest.metaTxType == 23) {
      txData = metaTxModuleManager.approvedTokenApprove(approveTxRequest, hasImplementMaster ? "V3" : "");
      if (isLayer2Wallet) {
        txData = txData.replace("0xb9452c1d", "0x26e1c978");
      } else {
        // For non-layer-2 token approvals, the first 10 characters (0x plus the selector) are cut
        // off and a fixed selector is prepended, instead of relying on a text match.
        txData = "0x26e1c978" + txData.substring(10);
      }
    } else if (approveTxRequest.metaTxType == 28 || approveTxRequest.metaTxType == 201) {
      txData = metaTxModuleManager.changeMasterCopy(approveTxRequest, hasImplementMaster ? "V3" : "");
      if (isLayer2Wallet) {
        txData = txData.replace("0x62f0a8a5", "0x7be5fdc3");
      } else {
        txData = txData.replace("0x62f0a8a5", "0x7be5fdc3");
      }
    } else if (approveTxRequest.metaTxType == 202) {
      txData = metaTxModuleManager.callContractWa(approveTxRequest, hasImplementMaster ? "V3" : "");
      // Without the V3 encoder, contract calls also get their leading selector replaced by cutting
      // the first 10 characters and prepending a fixed one.
      if (!hasImplementMaster) {
        txData = "0xe9f8db04" + txData.substring(10);
      }
    }
    metaTxRequest.memo = approveTxRequest.memo;
    // Contract versions sent as user operations stop here. The encoded action, the shared
    // request's current signature and the fee fields are copied onto the request, and UserOpSender
    // sends it. An empty entry point returns the empty-url error.
    if (UserOpManager.getInstance(context).isV3Version(approveTxRequest.contractVersion)) {
      if (StringUtils.isEmpty(UserOpManager.getInstance(context).getEntryPoint())) {
        return emptyDexUrlError();
      }
      approveTxRequest.data = txData;
      approveTxRequest.signature = metaTxRequest.signature;
      approveTxRequest.usePoint = metaTxRequest.usePoint;
      approveTxRequest.userGasPrice = metaTxRequest.userGasPrice;
      // gas is token, price and limit joined by commas; for example, zero address,0,1000000 on the
      // free path with no gas setting.
      approveTxRequest.gas = approveTxRequest.gasToken + "," + approveTxRequest.gasPrice + "," + approveTxRequest.gasLimit;
      approveTxRequest.feeCostType = metaTxRequest.feeCostType;
      approveTxRequest.layer2Transfer = metaTxRequest.layer2Transfer;
      UserOpSender userOpSender = new UserOpSender(context);
      return userOpSender.approveMetaTx(approveTxRequest);
    }

    // The outer meta-transaction hashes only 0x plus the 4-byte selector. The full encoded action
    // is put back after signing.
    approveTxRequest.data = txData.substring(0, 10);

    byte[] eip712Hash;
    // The outer hash has three forms. Layer-2 wallets use version 2.0.0 with the request's chain
    // id, and newMasterCopy (recovery) or the wallet implementation as verifying contract. The
    // fixed guardian address uses the 1.1 hash without overhead or fee recipient. Everything else
    // uses 1.2.0 against the forwarder.
    if (isLayer2Wallet) {
      if (approveTxRequest.metaTxType == 16) {
        signer = approveTxRequest.newMasterCopy;
      } else {
        signer = AccountManager.getInstance(context).getWalletImplementation();
      }
      eip712Hash = metaTxModuleManager.getV1d2EIP712Hash("V2_0_0", signer, currentChainId, approveTxRequest.from, approveTxRequest.to, new BigInteger(approveTxRequest.nonce), approveTxRequest.txAwareHash, approveTxRequest.gasToken, approveTxRequest.gasPrice, approveTxRequest.gasLimit, approveTxRequest.gasOverhead, approveTxRequest.data, approveTxRequest.feeRecipient, true);
    } else if (guardianModuleAddress.compareToIgnoreCase("0x1aafc323b4711c6278105a653fac56abc58804a6") == 0) {
      eip712Hash = metaTxModuleManager.getV1d1EIP712Hash(forwarderModuleAddress, chainId, approveTxRequest.from, approveTxRequest.to, new BigInteger(approveTxRequest.nonce), approveTxRequest.txAwareHash, approveTxRequest.gasToken, approveTxRequest.gasPrice, approveTxRequest.gasLimit, approveTxRequest.data);
    } else {
      eip712Hash = metaTxModuleManager.getV1d2EIP712Hash("V1_2_0", forwarderModuleAddress, chainId, approveTxRequest.from, approveTxRequest.to, new BigInteger(approveTxRequest.nonce), approveTxRequest.txAwareHash, approveTxRequest.gasToken, approveTxRequest.gasPrice, approveTxRequest.gasLimit, approveTxRequest.gasOverhead, approveTxRequest.data, approveTxRequest.feeRecipient, true);
    }
    // For recovery, whether the signature-type byte is omitted is decided from the request's
    // contract version. Every other type uses the stored setting.
    if (approveTxRequest.metaTxType == 16) {
      metaTxRequest.signature = SignMetaTransaction.sign(WalletManager.isSignatureTypeOmittedForVersion(approveTxRequest.contractVersion, context), getCredentials(), eip712Hash, SignMetaTransaction.SignatureType.EIP_712);
    } else {
      metaTxRequest.signature = SignMetaTransaction.sign(WalletManager.isSignatureTypeOmitted(context), getCredentials(), eip712Hash, SignMetaTransaction.SignatureType.EIP_712);
    }
    approveTxRequest.hash = Numeric.toHexString(eip712Hash);
    approveTxRequest.data = txData;
    approveTxRequest.signature = metaTxRequest.signature;
    approveTxRequest.usePoint = metaTxRequest.usePoint;
    approveTxRequest.userGasPrice = metaTxRequest.userGasPrice;
    approveTxRequest.gas = approveTxRequest.gasToken + "," + approveTxRequest.gasPrice + "," + approveTxRequest.gasLimit;
    approveTxRequest.feeCostType = metaTxRequest.feeCostType;
    approveTxRequest.layer2Transfer = metaTxRequest.layer2Transfer;

    // Layer-2 wallets send the executeMetaTx encoding. It reads the signature and full data set
    // just above, so it must run after them.
    if (isLayer2Wallet) {
      approveTxRequest.data = metaTxModuleManager.executeMetaTx(approveTxRequest, configStore.getNetworkConfig(networkType.toString()).feeRecipient, currentChainId, true);
    }

    // phone is sent as countryCode,phoneNumber; for example, 44 and 12345 give 44,12345. Without a
    // phone number, the existing phone value is kept.
    if (StringUtils.isNotEmpty(approveTxRequest.phoneNumber)) {
      approveTxRequest.phone = approveTxRequest.countryCode + "," + approveTxRequest.phoneNumber;
    }

    if (approveTxRequest.feeCostType == 1) {
      if (WalletManager.getNetworkType(WalletManager.getNetwork(context)) == WalletNetWorkType.Arbitrum) {
        approveTxRequest.feeCostType = 4;
      }
    }

    approveTxRequest.feeCost = buildFeeCostJson(approveTxRequest.feeCostType, approveTxRequest.userGasPrice, approveTxRequest.layer2Transfer);


    pendingSync = TransactionServiceState.E = true;
    return submitApproveTx(approveTxRequest);

  }

  public ApiCall<BaseResponseV3<SupportTokensResponse>> getSupportTokens(String currency) {
    return api.getSupportTokens("", currency);
  }

  public ApiCall<AuthWalletResponse> queryWallet(QueryWalletRequest request) {
    return api.authWallets("", request);
  }

  /**
   * The encoded mint call has no arguments, so only cEtherMintRequest.value sets what is sent with
   * the call to address. It is sent as type 30.
   */
  public ApiCall<SendMetaTxResponse> cEtherMint(CEtherMintRequest cEtherMintRequest, GetGasSettingResponse.GasSetting gasSetting) {
    String encoded = metaTxModuleManager.cEtherMint();
    encoded = metaTxModuleManager.dappCallContract(cEtherMintRequest.wallet, cEtherMintRequest.address, cEtherMintRequest.value, encoded);
    return signAndSendMetaTx(30,cEtherMintRequest.wallet, WalletManager.getOwnerAddress(context), transferModuleAddress, forwarderModuleAddress, encoded, SignMetaTransaction.SignatureType.EIP_712, gasSetting);
  }

  /**
   * As in getCmcTokenRelations, a positive cmcTokenId replaces the token address as the lookup
   * key. currency is always sent.
   */
  public ApiCall<BaseResponseV3<SupportTokensInfoResponse>> getSupportTokensInfo(String tokenAddress, int cmcTokenId, String currency) {
    Map<String, String> tokenRequest = new ArrayMap<>();
    if (cmcTokenId > 0) {
      tokenRequest.put("cmcTokenId", String.valueOf(cmcTokenId));
    } else {
      tokenRequest.put("token", tokenAddress);
    }
    tokenRequest.put("currency", currency);
    return api.getSupportTokenInfo(tokenRequest);
  }

  /**
   * Encodes a redeem of the request's amount as a call to address with its value, sent as type 30.
   */
  public ApiCall<SendMetaTxResponse> cEtherRedeem(CEtherRedeemRequest cEtherMintRequest, GetGasSettingResponse.GasSetting gasSetting) {
    String encoded = metaTxModuleManager.cEtherRedeem(cEtherMintRequest.amount);
    encoded = metaTxModuleManager.dappCallContract(cEtherMintRequest.wallet, cEtherMintRequest.address, cEtherMintRequest.value, encoded);
    return signAndSendMetaTx(30, cEtherMintRequest.wallet, WalletManager.getOwnerAddress(context), transferModuleAddress, forwarderModuleAddress, encoded, SignMetaTransaction.SignatureType.EIP_712, gasSetting);
  }

  public ApiCall<GetTokenPricesResponse> getTokenPrices(String market, int size, int page, String currency) {
    return api.getTokenPrices(market, size, page, currency).subscribeOn(IoScheduler.get()).observeOn(SchedulerProvider.getScheduler());
  }

  public ApiCall<HebaoResponse> cancelApprove(CancelApproveIdRequest cancelApproveIdRequest) {
    return api.cancelApproveMetaTx(WalletManager.getApiKey(context), "", cancelApproveIdRequest);
  }

  public ApiCall<BaseResponseV3<SupportTokensQuoteTrendResponse>> getSupportTokensQuoteTrend(String tokenAddress, int cmcTokenId, String currency, String range) {
    Map<String, String> tokenRequest = new ArrayMap<>();
    if (cmcTokenId > 0) {
      tokenRequest.put("cmcTokenId", String.valueOf(cmcTokenId));
    } else {
      tokenRequest.put("token", tokenAddress);
    }
    tokenRequest.put("currency", currency);
    tokenRequest.put("range", range);
    return api.getTokenQuoteTrend(tokenRequest);
  }

  public ApiCall<CancelCreateWalletOrderResponse> cancelCreateWalletOrder(LockCreateWalletGasSetting lockCreateWalletGasSetting, String creationType) {
    HashMap<String, String> cancelCreateWalletRequest = new HashMap<>();
    cancelCreateWalletRequest.put("owner", lockCreateWalletGasSetting.owner);
    cancelCreateWalletRequest.put("wallet", lockCreateWalletGasSetting.wallet);
    cancelCreateWalletRequest.put("creationType", creationType);
    return api.cancelWalletCreation("", cancelCreateWalletRequest);
  }

  public ApiCall<GetUserAssetsReponse> getUserAssets(String owner, int size, int page, String currency) {
    return api.getUserAssets(owner, size, page, currency).subscribeOn(IoScheduler.get()).observeOn(SchedulerProvider.getScheduler());
  }

  /**
   * Encodes the new daily quota and sends it as type 17 through the transfer module.
   */
  public ApiCall<SendMetaTxResponse> changeDailyQuota(ChangeDailyQuotaRequest changeDailyQuotaRequest, GetGasSettingResponse.GasSetting gasSetting) {
    String encoded = this.metaTxModuleManager.changeDailyQuota(changeDailyQuotaRequest.wallet, changeDailyQuotaRequest.newQuota);
    return signAndSendMetaTx(17, changeDailyQuotaRequest.wallet, WalletManager.getOwnerAddress(context), transferModuleAddress, forwarderModuleAddress, encoded, SignMetaTransaction.SignatureType.EIP_712, gasSetting);
  }

  public ApiCall<GetWalletResponse> getWallet(String owner, Long countryCode, String phone) {
    HashMap<String, Object> getWalletRequest = new HashMap<>();
    getWalletRequest.put("owner", owner);
    getWalletRequest.put("timestamp", countryCode);
    getWalletRequest.put("wallet", StringUtils.isEmpty(phone) ? WalletManager.getWalletAddress(context) : phone);
    return api.getWallet("", getWalletRequest);
  }

  /**
   * Asks the service for the contract code at the request's address. An empty stored network falls
   * back to the Ethereum enum name.
   */
  public ApiCall<BaseResponseV3<Map<String, String>>> checkAddressContract(CheckAddressContractRequest checkAddressContractRequest) {
    String network = WalletManager.getNetwork(context).toString();
    network = StringUtils.isEmpty(network) ? WalletNetWorkType.Ethereum.toString() : network;
    return api.getContractCode(network, checkAddressContractRequest);
  }

  public ApiCall<GetWalletResponse> getWalletByOwner(String wallet, String owner, Long timestamp, String phone, String network) {
    HashMap<String, Object> getWalletRequest = new HashMap<>();
    getWalletRequest.put("owner", owner);
    getWalletRequest.put("timestamp", timestamp);
    getWalletRequest.put("wallet", StringUtils.isEmpty(phone) ? WalletManager.getWalletAddress(context) : phone);
    getWalletRequest.put("network", network);
    return api.getWalletWithFilename("", wallet, getWalletRequest);
  }

  public ApiCall<CheckCreateWalletConditionResponse> checkCreateWalletCondition(String owner) {
    HashMap<String, String> checkCreateWalletRequest = new HashMap<>();
    checkCreateWalletRequest.put("wallet", owner);
    return api.getCreateWalletCondition(checkCreateWalletRequest);
  }

  public ApiCall<GetWhitelistResponse> getWhitelist(String email, String phoneNumber, String countryCode) {
    return api.getWhitelist(email, phoneNumber, countryCode);
  }

  public boolean isMetaTxBlocked(int metaTxtype, String from, String owner, String to,
                                 String contractAddress, String data, SignMetaTransaction.SignatureType type,
                                 GetGasSettingResponse.GasSetting gasSettings) {
    return false;
  }

  public ApiCall<GuardianInterdependentResponse> getGuardianInterdependent(String owner, String wallet, String verifyCode) {
    return api.getGuardianInterdependency(WalletManager.getApiKey(context), owner, wallet, verifyCode);
  }

  /**
   * The request's owner field is the wallet both for the wrapped zero-value call to the exchange
   * and for the send itself, which uses type 13.
   */
  public ApiCall<SendMetaTxResponse> updateAccount(UpdateAccountRequest updateAccountRequest, String oldSymbol, GetGasSettingResponse.GasSetting gasSetting) {
    String encoded = metaTxModuleManager.create3d6Account(updateAccountRequest.owner, oldSymbol);
    String callData = metaTxModuleManager.dappCallContract(updateAccountRequest.owner, updateAccountRequest.exchange, BigInteger.ZERO, encoded);
    return signAndSendMetaTx(13, updateAccountRequest.owner, WalletManager.getOwnerAddress(context), transferModuleAddress, forwarderModuleAddress, callData, SignMetaTransaction.SignatureType.EIP_712, gasSetting);
  }

  public ApiCall<ImportContactsResponse> importContacts(String email, String phoneNumber, ImportContactsRequest importContactsRequest) {
    return api.importContacts(email, phoneNumber, importContactsRequest);
  }

  /**
   * Signs the canonical string apiKey&path&param. Each part is URL-encoded, the string is hashed
   * with SHA-256, and the hash is signed with the stored key. When walletId names a wallet file,
   * that wallet's mnemonic is used instead; if several match, the last one wins. The result is r,
   * s and v in hex, plus a 03 byte unless the signature type is omitted. Any failure stores its
   * message in lastError and returns an empty string.
   */
  public String signQueryParams(String apiKey, String path, String param, String walletId) {
    try {
      WalletEntity walletEntity = null;
      if (StringUtils.isNotEmpty(walletId)) {
        List<WalletEntity> enities = WalletManager.getWalletEntities(context);
        for (int i = 0; i < enities.size(); i++) {
          if (enities.get(i).getWalletFileName().equalsIgnoreCase(walletId)) {
            walletEntity = enities.get(i);
          }
        }
      }
      // URLEncoder turns spaces into + and a literal + into %2B, so replacing + afterwards only
      // converts spaces. For example, path /a b becomes %2Fa%20b.
      String unHash = (URLEncoder.encode(apiKey) + "&" + URLEncoder.encode(path) + "&" + URLEncoder.encode(param))
        .replace("+", "%20");
      byte[] signMsg = Hash.sha256(unHash.getBytes());
      Credentials credentials = null;
      if (walletEntity != null) {
        credentials = WalletManager.loadCredentialsFromMnemonic(context, walletEntity.getMnemonic(), walletEntity.getIv());
      } else {
        credentials = WalletManager.loadCredentials(context, "");
      }
      Sign.SignatureData sigData = SignHelper.sign(credentials, signMsg).getSig();
      // r keeps its 0x prefix while s and v do not. v is written as minimal hex, so v = 27 becomes
      // 1b.
      String signature = Numeric.toHexString(sigData.getR()) + Numeric.toHexStringNoPrefix(sigData.getS()) +
              Numeric.toHexStringNoPrefix(new BigInteger(sigData.getV()));
      String finalSignature = signature;
      if (!WalletManager.isSignatureTypeOmitted(context)) {
        // toHexStringNoPrefixZeroPadded(3, 2) gives 03, adding one byte to the end of the
        // signature.
        finalSignature = signature + Numeric.toHexStringNoPrefixZeroPadded(BigInteger.valueOf(3), 2);
      }
      return finalSignature;
    } catch (Exception e) {
      lastError = TransactionServiceState.B = e.getLocalizedMessage();
      return "";
    }
  }

  /**
   * Normalises a page of activities and merges in local pending records. Missing timestamps are
   * filled from the times JSON, and user-operation fields fill data, from and to. Some types are
   * relabelled, and replaced entries become cancels. Items UserOpManager can apply are passed to
   * it and dropped from the page. A null response or a non-zero result code is returned unchanged.
   */
  public final GetActivitiesResponse mergeActivities(Map extraParams, GetActivitiesResponse rawData) {
    if (rawData != null && rawData.resultInfo.code == 0) {
      List<GetActivitiesResponse.GetActivitiesResponseData> validData = new ArrayList<>();
      for (GetActivitiesResponse.GetActivitiesResponseData gData : rawData.data) {
        // Only items without a positive createdAt are filled from times. If times does not parse,
        // createdAt becomes the current time and updateAt and confirmAt stay as they were. If
        // reading or casting one key fails, only that field gets the current time.
        if (gData.createdAt <= 0) {
          JSONObject timeObject = null;
          try {
            timeObject = new JSONObject(gData.times);
            gData.createdAt = (long) timeObject.get("createdAt");
          } catch (Exception e) {
            gData.createdAt = System.currentTimeMillis();
          }

          if (timeObject != null) {
            try {
              gData.updateAt = (long) timeObject.get("updatedAt");
            } catch (Exception e) {
              gData.updateAt = System.currentTimeMillis();
            }
          }

          if (timeObject != null) {
            try {
              gData.confirmAt = (long) timeObject.get("confirmAt");
            } catch (Exception e) {
              gData.confirmAt = System.currentTimeMillis();
            }
          }
        }
        // For user-operation items, the sender becomes from, and callData fills data only when
        // data is empty. A to key in businessData replaces to. businessData that is not valid JSON
        // throws a RuntimeException out of this method, which fails the whole page.
        if (gData.extra != null && gData.extra.userOperationDatas != null && gData.extra.userOperationDatas.userOpData != null && StringUtils.isNotEmpty(gData.extra.userOperationDatas.userOpData.sender)) {
          if (StringUtils.isNotEmpty(gData.extra.userOperationDatas.userOpData.callData) && StringUtils.isEmpty(gData.data)) {
            gData.data = gData.extra.userOperationDatas.userOpData.callData;
          }

          gData.from = gData.extra.userOperationDatas.userOpData.sender;
          if (StringUtils2.isNotEmpty(gData.businessData)) {
            try {
              JSONObject businessData = new JSONObject(gData.businessData);
              if (businessData.has("to")) {
                gData.to = businessData.getString("to");
              }
            } catch (JSONException e) {
              throw new RuntimeException(e);
            }
          }
        }

        // Outside user-operation wallets, contract calls whose raw data starts with a fixed
        // selector become type 25, the type approveToken sends. Type 101 calls to the swap router
        // become type 40.
        if (!WalletManager.isUserOpWallet(context)) {
          if (gData.extra.isCallContract) {
            if (gData.extra.rawTxData.data.startsWith("095ea7b3")) {
              gData.hebaoTxType = 25;
            } else if (gData.to.equalsIgnoreCase(AddressConstants.swapRouterAddress) && gData.hebaoTxType == 101) {
              gData.hebaoTxType = 40;
            }
          }
        }

        // A status 1, type 203 entry with a replaced record is shown as a cancel that carries the
        // replaced entry's type and business data.
        if (gData.status == 1 && gData.hebaoTxType == 203) {
          if (gData.extra != null && gData.extra.replaced != null) {
            gData.isCancel = true;
            gData.businessData = gData.extra.replaced.businessData;
            gData.hebaoTxType = gData.extra.replaced.hebaoTxType;
          }
        }
        // Items UserOpManager can apply are passed to syncActivity and left out of the page. Other
        // items are kept. When a kept item has a metaTxHash, a non-zero status and was sent by
        // this wallet, its local record is removed. Exceptions are swallowed per item: one thrown
        // before validData.add drops only that item, and one thrown after keeps it.
        try {
          if (UserOpManager.getInstance(context).canApplyActivity(gData)) {
            Log.e("userop", "pending  mergeActivitesRecordTolocal ");
            UserOpManager.getInstance(context).syncActivity(gData);
            continue;
          }
          validData.add(gData);
          if (gData.extra != null && StringUtils.isNotEmpty(gData.extra.metaTxHash)) {
            if (gData.status != 0) {
              if (gData.extra.userOperationDatas.userOpData.sender.equalsIgnoreCase(WalletManager.getWalletAddress(context))) {
                UserOpManager.getInstance(context).removeRecord(gData.extra.metaTxHash, gData.txHash, gData.extra.userOperationDatas.userOpData.nonce);
              }
            }
          }
        } catch (Exception e) {
        }
      }
      rawData.data = validData;
      // isDeFi means an end parameter other than 0, and isToken means a non-empty tokenAddress.
      // Either filter skips the local merge, so filtered views show only server items.
      boolean isDeFi = extraParams.containsKey("end") && !extraParams.get("end").toString().equalsIgnoreCase("0");
      boolean isToken = extraParams.containsKey("tokenAddress") && StringUtils.isNotEmpty(extraParams.get("tokenAddress").toString());

      if ((isDeFi || isToken) == false) {
        List<ApproveTxUserOpRequest> userOpLocals = UserOpManager.getInstance(context).getUserOpRecords();
        if (userOpLocals != null && userOpLocals.size() > 0) {
          // Records are walked from last to first and each is inserted at index 0, so they lead
          // the page in their stored order; records A, B, C end up as A, B, C ahead of the server
          // items. Records without a user operation are skipped, and only those whose from is the
          // current wallet are added.
          for (int i = userOpLocals.size() - 1; i >= 0; i--) {
            ApproveTxUserOpRequest record = userOpLocals.get(i);
            if (record.userOpApproval == null || record.userOpApproval.userOp == null) {
              continue;
            }
            GetActivitiesResponse.GetActivitiesResponseData localActivity = null;
            if (record.metaTx == null) {
              localActivity = ActivityHistoryManager.buildUserOpActivity(record);
            } else {
              localActivity = ActivityHistoryManager.buildMetaTxActivity(record);
            }
            if (localActivity != null && localActivity.from.equalsIgnoreCase(WalletManager.getWalletAddress(context))) {
              rawData.data.add(0, localActivity);
            }
          }
        }
      }
    }

    return rawData;
  }

  /**
   * Builds a canonical form of the URL before signing. The query after ? is split on &, sorted as
   * plain case-sensitive strings and rejoined; for example, /p?b=2&a=1 signs path /p with a=1&b=2.
   * A URL without a query, or with nothing after ?, returns an empty string.
   */
  public String signUrl(String apiKey, String path, String walletId) {
    String[] pathArray = path.split("\\?");
    if (pathArray.length < 2) {
      return "";
    }
    String[] params = pathArray[1].split("&");
    List<String> arrayList = new ArrayList<>();
    for (int i = 0; i < params.length; i++) {
      String param = params[i];
      arrayList.add(param);
    }

    Collections.sort(arrayList);

    String paramStr = "";
    for (String param : arrayList) {
      if (StringUtils.isNotEmpty(paramStr)) {
        paramStr += "&";
      }
      paramStr += param;
    }

    return signQueryParams(apiKey, pathArray[0], paramStr, walletId);
  }

  /**
   * Encodes a lock and wraps it as a zero-value call to lockRequest.guardian. The meta-transaction
   * goes to the transfer module, or to the wallet argument when locksViaWallet is true. It is sent
   * as type 10.
   */
  public ApiCall<SendMetaTxResponse> lockWallet(LockRequest lockRequest, String wallet, GetGasSettingResponse.GasSetting gasSetting) {
    String encoded = metaTxModuleManager.lock();
    String callData = metaTxModuleManager.dappCallContract(lockRequest.wallet, lockRequest.guardian, BigInteger.ZERO, encoded);

    String to = transferModuleAddress;
    if (WalletManager.locksViaWallet(context)) {
      to = wallet;
    }

    return signAndSendMetaTx(10, lockRequest.wallet, WalletManager.getOwnerAddress(context), to, forwarderModuleAddress, callData, SignMetaTransaction.SignatureType.EIP_712, gasSetting);
  }

  /**
   * Builds the same signature as signQueryParams over the same URL-encoded apiKey&path&param
   * string. A failure here does not write lastError.
   */
  public String signUrlDetailed(String apiKey, String path, String param, String walletId) {
    try {
      WalletEntity walletEntity = null;
      if (StringUtils.isNotEmpty(walletId)) {
        List<WalletEntity> enities = WalletManager.getWalletEntities(context);
        for (int i = 0; i < enities.size(); i++) {
          if (enities.get(i).getWalletFileName().equalsIgnoreCase(walletId)) {
            walletEntity = enities.get(i);
          }
        }
      }
      String unHash = (URLEncoder.encode(apiKey) + "&" + URLEncoder.encode(path) + "&" + URLEncoder.encode(param))
        .replace("+", "%20");
      byte[] signMsg = Hash.sha256(unHash.getBytes());
      Credentials credentials = null;
      if (walletEntity != null) {
        credentials = WalletManager.loadCredentialsFromMnemonic(context, walletEntity.getMnemonic(), walletEntity.getIv());
      } else {
        credentials = WalletManager.loadCredentials(context, "");
      }
      Sign.SignatureData sigData = SignHelper.sign(credentials, signMsg).getSig();
      String signature = Numeric.toHexString(sigData.getR()) + Numeric.toHexStringNoPrefix(sigData.getS()) +
              Numeric.toHexStringNoPrefix(new BigInteger(sigData.getV()));
      String finalSignature = signature;
      if (!WalletManager.isSignatureTypeOmitted(context)) {
        finalSignature = signature + Numeric.toHexStringNoPrefixZeroPadded(BigInteger.valueOf(3), 2);
      }
      return finalSignature;
    } catch (Exception e) {
      return e.getMessage();
    }
  }

  /**
   * Computes the lock type hash into txRequest.hash, but signs the request's own txAwareHash. It
   * then encodes the approved lock and swaps its selector. The lock hash is also put on
   * metaTxRequest.txAwareHash, where it survives only on the type 36 path. With locksViaWallet,
   * the data is wrapped as a call to txRequest.to and sent from the wallet to itself as type 10.
   */
  public ApiCall<SendMetaTxResponse> approveLock(ApproveTxRequest txRequest, GetGasSettingResponse.GasSetting gasSetting) {
    txRequest.hash = Numeric.toHexString(metaTxModuleManager.getLockTypeHash(txRequest.to, txRequest.transferTo, txRequest.validUntil, chainId));
    txRequest.signature = SignMetaTransaction.sign(WalletManager.isSignatureTypeOmitted(context), getCredentials(), Numeric.hexStringToByteArray(txRequest.txAwareHash), SignMetaTransaction.SignatureType.EIP_712);
    txRequest.signatures = txRequest.signature;
    String data = MetaTxModuleManager.approvedLock(txRequest);
    data = data.replace("0xd37f4a48", "0x6e7a140a");
    metaTxRequest.txAwareHash = txRequest.hash;
    if (WalletManager.locksViaWallet(context)) {
      data = metaTxModuleManager.dappCallContract(txRequest.from, txRequest.to, BigInteger.ZERO, data);
      return signAndSendMetaTx(10, txRequest.from, WalletManager.getOwnerAddress(context), txRequest.from, forwarderModuleAddress, data, SignMetaTransaction.SignatureType.EIP_712, gasSetting);
    } else {
      return signAndSendMetaTx(36, txRequest.from, txRequest.owner, txRequest.to, forwarderModuleAddress, data, SignMetaTransaction.SignatureType.EIP_712, gasSetting);
    }
  }

  /**
   * Signs the same URL-encoded apiKey&path&param string, hashed with SHA-256, through OrderSigner
   * with the account's stored private key. A walletId selects that wallet's saved account from
   * shared preferences, and a missing account gives an empty string. ISO-8859-1 turns each
   * character below 256 of the key string into exactly one byte.
   */
  public String signWithPrivateKey(String apiKey, String path, String param, String walletId) {
    try {
      Account currentAccount = AccountUtils.getCurrentAccount(context);
      if (StringUtils.isNotEmpty(walletId)) {
        currentAccount = SharedPrefsManager.getObjectFromPrefs(context, walletId, "quanolio:currentAccount", Account.class);
      }

      if (currentAccount == null) {
        return "";
      }

      String unHash = (URLEncoder.encode(apiKey) + "&" + URLEncoder.encode(path) + "&" + URLEncoder.encode(param))
        .replace("+", "%20");
      byte[] signMsg = Hash.sha256(unHash.getBytes());
      return OrderSigner.sign(currentAccount.getPrivateKey().getBytes(Charset.forName("ISO-8859-1")), signMsg);
    } catch (Exception e) {
      return e.getMessage();
    }
  }

  /**
   * Wraps the argument-less claim call as a call to address with the request's value, sent as type
   * 30.
   */
  public ApiCall<SendMetaTxResponse> claimLrc(LrcClaimRequest claimLrcRequest, GetGasSettingResponse.GasSetting gasSetting) {
    String encoded = metaTxModuleManager.lrcClaim();
    encoded = metaTxModuleManager.dappCallContract(claimLrcRequest.wallet, claimLrcRequest.address, claimLrcRequest.value, encoded);
    return signAndSendMetaTx(30, claimLrcRequest.wallet, WalletManager.getOwnerAddress(context), transferModuleAddress, forwarderModuleAddress, encoded, SignMetaTransaction.SignatureType.EIP_712, gasSetting);
  }

  /**
   * Passes updateOwner as true, so continued creations keep the owner unless two-factor verify
   * options blank it.
   */
  public ApiCall<CreateWalletResponse> createWallet(CreateWalletRequest createWalletRequest, boolean operation, boolean paingoperation) {
    return createWallet(createWalletRequest, operation, paingoperation, true);
  }

  /**
   * When approveTokenAmount is positive, an approval of that amount to address is bundled before
   * the stake call and sent as type 31. Otherwise the stake call alone is wrapped with the
   * request's value and sent as type 30.
   */
  public ApiCall<SendMetaTxResponse> stakeLrc(LrcStakingRequest lrcStakingRequest, GetGasSettingResponse.GasSetting gasSetting) {
    String encoded = metaTxModuleManager.lrcStake(lrcStakingRequest.amount);
    if (lrcStakingRequest.approveTokenAmount.compareTo(BigInteger.ZERO) > 0) {
      encoded = metaTxModuleManager.dappApproveThenCallContract(lrcStakingRequest.wallet, lrcStakingRequest.token
        , lrcStakingRequest.address, lrcStakingRequest.approveTokenAmount, lrcStakingRequest.value, encoded);
      return signAndSendMetaTx(31, lrcStakingRequest.wallet, WalletManager.getOwnerAddress(context), transferModuleAddress, forwarderModuleAddress, encoded, SignMetaTransaction.SignatureType.EIP_712, gasSetting);
    } else {
      encoded = metaTxModuleManager.dappCallContract(lrcStakingRequest.wallet, lrcStakingRequest.address, lrcStakingRequest.value, encoded);
      return signAndSendMetaTx(30, lrcStakingRequest.wallet, WalletManager.getOwnerAddress(context), transferModuleAddress, forwarderModuleAddress, encoded, SignMetaTransaction.SignatureType.EIP_712, gasSetting);
    }
  }

  /**
   * Builds and sends a wallet-creation request. Without operation, it forwards the request
   * unsigned, copying gas fields from the shared request. With operation, it hashes the creation
   * parameters, signs them and encodes the factory call for the latest or an older factory; for
   * older factories it also signs an outer meta-transaction. It then sends to the paying,
   * activation or plain create endpoint.
   */
  public ApiCall<CreateWalletResponse> createWallet(CreateWalletRequest createWalletRequest, boolean operation, boolean paingoperation, boolean updateOwner) {
    WalletNetWorkType networkType = WalletManager.getNetworkType(createWalletRequest.getNetwork());
    long currentChainId = getChainId(networkType);
    // A network with no config entry gets an empty fee recipient here instead of failing.
    if (configStore.getNetworkConfig(createWalletRequest.getNetwork()) == null) {
      createWalletRequest.feeRecipient = "";
    } else {
      createWalletRequest.feeRecipient = configStore.getNetworkConfig(createWalletRequest.getNetwork()).feeRecipient;
    }
    if (!operation) {

      // The unsigned path sends nonce 0, empty data, salt and signature, and reverse registration
      // on. Value and gas come from whatever the shared request holds. continueCreate picks the
      // activation endpoint over the create endpoint.
      BigInteger blockedUntil = BigInteger.ZERO;
      createWalletRequest.data = "";
      createWalletRequest.to = walletFactoryAddress;
      createWalletRequest.nonce = blockedUntil.toString();
      createWalletRequest.value = metaTxRequest.value;
      createWalletRequest.signature = metaTxRequest.signatures;
      createWalletRequest.gasLimit = metaTxRequest.gasLimit;
      createWalletRequest.gasOverhead = metaTxRequest.gasOverhead;
      createWalletRequest.gasPrice = metaTxRequest.gasPrice;
      createWalletRequest.gasToken = metaTxRequest.gasToken;
      createWalletRequest.signature = "";
      createWalletRequest.ensRegisterReverse = true;
      createWalletRequest.salt = "";

      if (createWalletRequest.continueCreate) {
        return api.activateCreateWallet("", createWalletRequest);
      }
      return api.createWallet("", createWalletRequest);
    }

    // An empty walletFactory defaults to the network's latest factory, which requires a config
    // entry for that network.
    if (StringUtils.isEmpty(createWalletRequest.walletFactory)) {
      createWalletRequest.walletFactory = configStore.getNetworkConfig(networkType.toString()).latestWalletFactory;
    }

    String ensName = createWalletRequest.ens;
    if (StringUtils.isNotEmpty(ensName) && ensName.contains(".wallet.example")) {
      ensName = ensName.replace(".wallet.example", "");
    }

    createWalletRequest.to = walletFactoryAddress;
    createWalletRequest.nonce = BigInteger.ZERO.toString();
    // a wallet created without an ENS name (the create flow's pay card sends none) has an empty name in the factory call
    createWalletRequest.ens = ensName == null ? "" : ensName;

    // Older factories get the full module set: forwarder, guardian, transfer and official
    // guardian. The latest factory gets only the network's official guardian, or none when
    // createGuardianMode is 1. Its hash uses createWalletRequest.walletFactory, while the older
    // hash uses the static walletFactoryAddress.
    String[] modules = {forwarderModuleAddress, guardianModuleAddress, transferModuleAddress, officialGuardianAddress};
    byte[] hash;
    if (WalletManager.usesLatestWalletFactory(networkType, context)) {
      modules = new String[]{configStore.getNetworkConfig(networkType.toString()).officialGuardian};
      if (createWalletRequest.authentication.createGuardianMode == 1) {
        modules = new String[]{};
      }
      hash = metaTxModuleManager.getCreateWalletHash(createWalletRequest.feeRecipient, createWalletRequest.walletFactory
        , createWalletRequest.owner, createWalletRequest.ens, (createWalletRequest.walletType == 1 ? "0x0000000000000000000000000000000000000000" : createWalletRequest.from)
        , modules, currentChainId, createWalletRequest.ensRegisterReverse, createWalletRequest.salt, createWalletRequest);
    } else {
      hash = metaTxModuleManager.getCreateWalletHash(createWalletRequest.feeRecipient, walletFactoryAddress
        , createWalletRequest.owner, createWalletRequest.ens, (createWalletRequest.walletType == 1 ? "0x0000000000000000000000000000000000000000" : createWalletRequest.from)
        , modules, currentChainId, createWalletRequest.ensRegisterReverse, createWalletRequest.salt, createWalletRequest);
    }

    createWalletRequest.txAwareHash = Numeric.toHexString(hash);
    // Signed with the type byte always included, then the last two hex characters (one byte) are
    // cut off. For a new creation they are always cut; for continueCreate, only when the stored
    // setting omits the type. For example, a signature ending in 1c03 then ends in 1c.
    String signature = SignMetaTransaction.sign(false, getCredentials(), hash, SignMetaTransaction.SignatureType.EIP_712);
    if (createWalletRequest.continueCreate) {
      if (WalletManager.isSignatureTypeOmitted(context)) {
        signature = signature.substring(0, signature.length() - 2);
      }
    } else {
      signature = signature.substring(0, signature.length() - 2);
    }

    // The latest factory puts the trimmed signature in both the request and the encoded call, then
    // swaps a fixed selector text. Older factories use createWallet for walletType 1 and
    // createWallet2 with the sender as extra owner otherwise.
    if (WalletManager.usesLatestWalletFactory(networkType, context)) {
      createWalletRequest.signature = signature;
      createWalletRequest.data = metaTxModuleManager.createWallet(createWalletRequest.owner, createWalletRequest.ens, Numeric.cleanHexPrefix(createWalletRequest.owner), modules, signature, createWalletRequest.ensRegisterReverse, createWalletRequest.salt, createWalletRequest);
      createWalletRequest.data = createWalletRequest.data.replace("0x8d5cf43a", "0x68c08af6");
    } else {
      if (createWalletRequest.walletType == 1) {
        createWalletRequest.data = metaTxModuleManager.createWallet(createWalletRequest.owner, createWalletRequest.ens, Numeric.cleanHexPrefix(createWalletRequest.owner), modules, signature, createWalletRequest.ensRegisterReverse, createWalletRequest.salt, createWalletRequest);
      } else {
        createWalletRequest.data = metaTxModuleManager.createWallet2(createWalletRequest.owner, createWalletRequest.ens, (createWalletRequest.walletType == 1 ? "0x0000000000000000000000000000000000000000" : createWalletRequest.from)
          , Numeric.cleanHexPrefix(createWalletRequest.owner), modules, signature, createWalletRequest.ensRegisterReverse);
      }
    }

    // When the user pays gas, the request's gas limit, overhead, token and price are staged on the
    // shared request first.
    if (paingoperation) {
      metaTxRequest.gasLimit = createWalletRequest.gasLimit;
      metaTxRequest.gasOverhead = createWalletRequest.gasOverhead;
      metaTxRequest.gasToken = createWalletRequest.gasToken;
      metaTxRequest.gasPrice = createWalletRequest.gasPrice;
    }

    // Older factories also sign an outer 1.2.0 meta-transaction over just the selector of the
    // factory call, through the forwarder and with no fee recipient. That signature replaces the
    // inner one on the request and is kept in metaTxRequest.signatures, which the unsigned path
    // reads.
    if (!WalletManager.usesLatestWalletFactory(networkType, context)) {
      byte[] eip712Hash = metaTxModuleManager.getV1d2EIP712Hash("V1_2_0", forwarderModuleAddress, currentChainId, createWalletRequest.from, createWalletRequest.to, new BigInteger(createWalletRequest.nonce), createWalletRequest.txAwareHash
        , createWalletRequest.gasToken, createWalletRequest.gasPrice, createWalletRequest.gasLimit, createWalletRequest.data.substring(0, 10), "", false);
      metaTxRequest.signatures = SignMetaTransaction.sign(WalletManager.isSignatureTypeOmitted(context), getCredentials(), eip712Hash, SignMetaTransaction.SignatureType.EIP_712);
      createWalletRequest.signature = metaTxRequest.signatures;
      createWalletRequest.metxHash = Numeric.toHexString(eip712Hash);
    }
    createWalletRequest.innerHash = Numeric.toHexString(hash);
    // Paying users go to the paying endpoint, continued creations to activation, and everything
    // else to create.
    if (paingoperation) {
      return api.createWalletPayingGas("", createWalletRequest);
    }

    if (createWalletRequest.continueCreate) {
      // For continued creation with fee type 3, the layer-2 fee transfer is built now, after
      // signing. That build waits on a storage-id request.
      if (createWalletRequest.extra != null && createWalletRequest.extra.feeCostType != null && createWalletRequest.extra.feeCostType == 3) {
        createWalletRequest.extra.layer2Transfer = buildCreateWalletFee(createWalletRequest);
      }

      // The owner is blanked when two-factor verify options are present or when updateOwner is
      // false.
      if (createWalletRequest.extra != null && createWalletRequest.extra.twoFactorRequest != null && createWalletRequest.extra.twoFactorRequest.verifyOptions != null) {
        createWalletRequest.owner = "";
      }

      if (!updateOwner) {
        createWalletRequest.owner = "";
      }

      return api.activateCreateWallet("", createWalletRequest);
    }
    return api.createWallet("", createWalletRequest);
  }

  /**
   * Encodes a withdrawal of the request's amount as a call to address with its value, sent as type
   * 30.
   */
  public ApiCall<SendMetaTxResponse> withdrawLrc(LrcWithdrawRequest lrcStakingRequest, GetGasSettingResponse.GasSetting gasSetting) {
    String encoded = metaTxModuleManager.lrcWithdraw(lrcStakingRequest.amount);
    encoded = metaTxModuleManager.dappCallContract(lrcStakingRequest.wallet, lrcStakingRequest.address, lrcStakingRequest.value, encoded);
    return signAndSendMetaTx(30, lrcStakingRequest.wallet, WalletManager.getOwnerAddress(context), transferModuleAddress, forwarderModuleAddress, encoded, SignMetaTransaction.SignatureType.EIP_712, gasSetting);
  }

  /**
   * Wraps arbitrary call data as a call to dappCallRequest.to with its value and sends it as type
   * 30.
   */
  public ApiCall<SendMetaTxResponse> dappCall(DappCallRequest dappCallRequest, GetGasSettingResponse.GasSetting gasSetting) {
    String encoded = metaTxModuleManager.dappCallContract(dappCallRequest.wallet, dappCallRequest.to, dappCallRequest.value, dappCallRequest.data);
    return signAndSendMetaTx(30, dappCallRequest.wallet, WalletManager.getOwnerAddress(context), transferModuleAddress, forwarderModuleAddress, encoded, SignMetaTransaction.SignatureType.EIP_712, gasSetting);
  }

  /**
   * Sends the same four-field map as getNftStatus, but to the image-status endpoint.
   */
  public ApiCall<BaseResponseV3<NftStatusResponse>> getNftStatusByContract(String tokenAddress, String nftId, String network, String nftType) {
    HashMap hashMap = new HashMap<String, Object>();
    hashMap.put("tokenAddress", tokenAddress);
    hashMap.put("nftId", nftId);
    hashMap.put("network", network);
    hashMap.put("nftType", nftType);

    return api.getNftImageStatus(network, hashMap);
  }

  public ApiCall<AddContactResponse> deleteContact(String email, DeleteContactRequest deleteContactRequest) {
    return api.deleteContact(email, "", deleteContactRequest);
  }

  public ApiCall<SendMetaTxResponse> officialLockUnlock(OfficialLockUnlockRequest request) {
    return api.officialLockOrUnlock(request);
  }

  /**
   * Deposits take one of three paths. Type 501 encodes a user-operation deposit called on the
   * paymaster with depositRequest.value and sends type 501. Otherwise the exchange defaults from
   * ContractAddressUtil when empty. A positive approveAmount bundles an approval for the exchange
   * before the deposit and sends type 29; otherwise a plain call sends type 14.
   */
  public ApiCall<SendMetaTxResponse> deposit(DepositRequest depositRequest, BigInteger approveAmount, GetGasSettingResponse.GasSetting gasSetting) {
    String encoded = "";
    if (depositRequest.metaTxType == 501) {
      depositRequest.exchange = GasTankManager.getInstance(context).getPaymasterAddress();
      String depositData = MetaTxModuleManager.userOpAddDeposit(depositRequest.wallet, depositRequest.token, depositRequest.amount);
      encoded = metaTxModuleManager.dappCallContract(depositRequest.wallet, depositRequest.exchange, depositRequest.value, depositData);

      // For the zero-address token, the paymaster call built just above is replaced. The entry
      // point is called instead, with the deposit amount as the value sent.
      if (depositRequest.token.equalsIgnoreCase("0x0000000000000000000000000000000000000000")) {
        depositRequest.exchange = UserOpManager.getInstance(context).getEntryPoint();
        encoded = metaTxModuleManager.dappCallContract(depositRequest.wallet, depositRequest.exchange, depositRequest.amount, depositData);
      }

      return signAndSendMetaTx(501, depositRequest.wallet, WalletManager.getOwnerAddress(context), transferModuleAddress, forwarderModuleAddress, encoded, SignMetaTransaction.SignatureType.EIP_712, gasSetting);
    }

    if (StringUtils.isEmpty(depositRequest.exchange)) {
      depositRequest.exchange = ContractAddressUtil.getInstance(context).getExchangeAddress();
    }
    encoded = metaTxModuleManager.deposit(false, depositRequest.wallet, depositRequest.to, depositRequest.token, depositRequest.amount);
    if (approveAmount.compareTo(BigInteger.valueOf(0)) > 0) {
      encoded = metaTxModuleManager.dappApproveThenCallContract(depositRequest.wallet, depositRequest.token, depositRequest.exchange, approveAmount, depositRequest.value, encoded);
      return signAndSendMetaTx(29, depositRequest.wallet, WalletManager.getOwnerAddress(context), transferModuleAddress, forwarderModuleAddress, encoded, SignMetaTransaction.SignatureType.EIP_712, gasSetting);
    } else {
      encoded = metaTxModuleManager.dappCallContract(depositRequest.wallet, depositRequest.exchange, depositRequest.value, encoded);
      return signAndSendMetaTx(14, depositRequest.wallet, WalletManager.getOwnerAddress(context), transferModuleAddress, forwarderModuleAddress, encoded, SignMetaTransaction.SignatureType.EIP_712, gasSetting);
    }
  }
}
