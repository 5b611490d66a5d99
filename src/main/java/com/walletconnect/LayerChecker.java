/*
 * Drives and tracks the creation of the exchange account tied to the contract wallet address,
 * using the integer state createType, which almost every method reads or rewrites and then
 * broadcasts as an EventBusDexCreate event. checkAccountExisting derives the state from the stored
 * Account, and checkAccountCreated, handleAccountResponse and onGetAccountResponse reconcile it
 * with the server's account by regenerating the local key pair through computePrivateKey. Two
 * timers repeat the work: checkTimer polls every 10 s and routes each state to a creation step,
 * while l2Timer polls deposited balances. Creation runs either createDexAccountNow,
 * runCreateAsync, createSmartAccount and onMetaTxSent, or createNoSmartAccount,
 * onNoSmartAccountResponse and submitAccountUpdate, and then onSetAccountResponse, requestApiKey
 * and saveCreatedAccount, which sets state 2.
 */
package com.walletconnect;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.wallet.MainActivity;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.metaTx.MetaTxModuleManager;
import quanolio.defi.walletsdk.metaTx.SignMetaTransaction;
import quanolio.defi.walletsdk.model.Account;
import quanolio.defi.walletsdk.model.SignedBody;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusDexCreate;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.request.guardian.GetDexAccountIDRequest;
import quanolio.defi.walletsdk.model.request.lightcone.CounterFactualInfo;
import quanolio.defi.walletsdk.model.request.lightcone.GetApiKeyRequest;
import quanolio.defi.walletsdk.model.request.lightcone.TokenNet;
import quanolio.defi.walletsdk.model.request.lightcone.UpdateAccountRequest;
import quanolio.defi.walletsdk.model.response.guardian.GetDexAccountIDResponse;
import quanolio.defi.walletsdk.model.response.guardian.GetGasSettingResponse;
import quanolio.defi.walletsdk.model.response.guardian.SendMetaTxResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetAccountResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetApiKeyResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetWalletResponse;
import quanolio.defi.walletsdk.model.response.relay.BalanceDex;
import quanolio.defi.walletsdk.model.response.relay.BalanceDexOpenAccount;
import quanolio.defi.walletsdk.model.response.relay.Token;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

import org.greenrobot.eventbus.EventBus;
import org.web3j.crypto.Sign;
import org.web3j.utils.Numeric;

/**
 * Shared through getInstance, whose object is a DexAccountManager, so state such as createType,
 * the timers and the account lives in one object for the whole app until reset replaces it.
 */
public class LayerChecker {

    /**
     * In-memory copy of the stored account. Several methods replace it with a freshly built
     * Account, and it stays null until checkAccountExisting, handleAccountResponse or
     * requestApiKey fills it.
     */
    public Account account;
    public Context context;
    /**
     * Set only through setActivity. Overlays and the check timer's calls to createDexAccountNow do
     * nothing while it is null.
     */
    public BaseActivity activity;
    public static LayerChecker instance;
    /**
     * Last request built by buildUpdateRequestWithFee. submitAccountUpdate reuses it when it is
     * non-null, and createSmartAccount clears it so that the next submission rebuilds it.
     */
    public UpdateAccountRequest updateRequest;
    /**
     * Static and overwritten by many failure paths with either a short code or the exception's
     * message, so it holds only the most recent failure.
     */
    public static String errorMessage = "";
    // 0: not created, 1: account update submitted, 2: created
    public int createType = 0;
    /**
     * Passed as validUntil by each update request this class builds, and used as timeStamp for the
     * account rebuilt in onGetAccountResponse.
     */
    public int validDuration = 1899273791;
    /**
     * Nonce from the latest server account response. onNoSmartAccountResponse and onMetaTxSent
     * raise it by one after building a key pair, so the stored account nonce is one past the nonce
     * that seeded the key, which is the offset computePrivateKey undoes.
     */
    public BigInteger accountNonce = BigInteger.valueOf(0);
    /**
     * Filled by runCreateAsync and read again by the dialog callback in showGasConfirm, so the fee
     * fetched before the dialog opens is the one used when creation restarts.
     */
    public BigInteger createFee;
    /**
     * Guard checked by createDexAccountNow against overlapping creations. It is set there and must
     * be cleared on every exit of the creation flow, otherwise later create calls return at once.
     */
    public boolean creating = false;
    /**
     * Start of the fee window. submitAccountUpdate and createNoSmartAccount give up on
     * counterfactual wallets that are not ready once more than 2 * 60 * 1000 = 120000 ms have
     * passed since this time.
     */
    public long lastFeeTime = 0;

    public LayerChecker(Context context) {
        this.context = context;
    }

    /**
     * Double-checked lazy creation. The context is used only when the instance is first built, and
     * later calls ignore their argument.
     */
    public static LayerChecker getInstance(Context context) {
        if (instance == null) {
            synchronized (LayerChecker.class) {
                if (instance == null) {
                    instance = new DexAccountManager(context); // the one object DexAccountManager.getInstance hands out too
                }
            }
        }
        return instance;
    }


    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns false silently when no wallet exists. When the account is not created (createType 2
     * with a stored account) it returns false after showing getCreateMessage as a toast.
     */
    public static boolean isDexCreateAllowed() {
        if (!WalletScreenHelper.checkWalletCreated()) {
            return false;
        } else if (!LayerChecker.getInstance(APP.getInstance()).isAccountCreated()) {
            ToastUtils.showMessage(LayerChecker.getInstance(APP.getInstance()).getCreateMessage());
            return false;
        }
        return true;
    }


    /**
     * Both timers are cancelled before the instance is dropped, because their tasks hold the old
     * object and would keep polling and mutating it. The replacement starts again with createType
     * 0, and callers holding the old reference keep the old state.
     */
    public void reset() {
        if (checkTimer != null) {
            checkTimer.cancel();
            checkTimer = null;
        }
        if (l2Timer != null) {
            l2Timer.cancel();
            l2Timer = null;
        }
        instance = null;
        getInstance(APP.getInstance());
    }


    /**
     * Returns true at once when trading is not supported, and false while a create packet is
     * running or when the wallet is not ready and is either not counterfactual or was recovered.
     * Otherwise a non-zero result from checkAccountExisting makes it return true, although that
     * state may still be intermediate such as 1 or 5. A zero result makes it query the server:
     * blocking when sync is true, returning whether the server has an account, or asynchronous
     * through onAccountResponse, returning false at once.
     */
    public synchronized boolean checkAccountCreated(Context context, boolean sync) {
        Log.i("newCreatedex", "checkaccount created sync= " + sync + "    WalletUtil.getCheckedDex(APP.getInstance()) ");

        if (!WalletManager2.getInstance(APP.getInstance()).isTradingSupported(APP.getInstance())) {
            return true;
        }
        // A started packet blocks the check unless its status is 4.
        boolean isPacketCreated = WalletCreateManager.getInstance(APP.getInstance()).isCreatePacketStarted() && WalletCreateManager.getInstance(APP.getInstance()).getStatus() != 4;
        if (isPacketCreated) {
            return false;
        }
        boolean dexCreated = WalletManager.isDexWalletReady(context);
        if (!dexCreated && (!WalletManager.isWalletCounterFactual(APP.getInstance())
                || WalletManager.getCreateWalletSource(APP.getInstance()) == WalletManager.CreateWalletSource.RECOVER_CREATE.ordinal())) {
            return false;
        }

        // checkAccountExisting returns the current createType, which keeps its earlier value when
        // no stored account matches the wallet address.
        if (checkAccountExisting(context) != 0) {
            if (DomainManager.isCurrentDomain(APP.getInstance())) {
                Log.i("AccountLog", "dex account created");
                // The intermediate states are announced, and the timer is started to carry them
                // on, while state 2 only refreshes the stored tags in the background.
                if (createType != 2) {
                    EventBus.getDefault().post(new EventBusDexCreate(EventBusType.DEXCreate, createType));
                    startCheckDexTimer();
                } else {
                    // startL2Timer requires this preference to be non-empty before it polls
                    // balances.
                    SharedPrefsManager.putValue(context, "quanolio:DexIsOpenAccount", "true");
                    new DexApiClient().getAccount(WalletManager.getContractWalletAddress(context))
                            .subscribeOn(IoScheduler.io())
                            .observeOn(SchedulerProvider.mainThread())
                            .subscribe(result -> onAccountTagsUpdate(result),
                                    error -> onAccountTagsError(error));
                }
                return true;
            } else {
                errorMessage = "url error";
                return false;
            }
        } else {
            if (DomainManager.isCurrentDomain(APP.getInstance())) {
                if (sync) {
                    try {
                        // Runs on the caller's thread until the server answers.
                        // handleAccountResponse may start timers and call requestApiKey, which
                        // blocks as well.
                        BaseResponseV3<GetAccountResponse> data = (BaseResponseV3) new DexApiClient().getAccount(WalletManager.getContractWalletAddress(this.context))
                                .subscribeOn(IoScheduler.io())
                                .toBlocking()
                                .first();
                        handleAccountResponse(data.getData());
                        EventBus.getDefault().post(new EventBusDexCreate(EventBusType.DEXCreate, createType));
                        // True only when the server returned an account, whatever createType
                        // handleAccountResponse settled on.
                        return data.getData() == null ? false : true;
                    } catch (Exception e) {

                        Log.i("AccountLog", "getAccount error " + e.getLocalizedMessage());

                        return false;
                    }

                } else {
                    Log.i("newCreatedex", "checkaccount created  getaccount");

                    // The answer arrives later on the main thread in onAccountResponse or
                    // onAccountError, so this call always returns false.
                    new DexApiClient().getAccount(WalletManager.getContractWalletAddress(this.context))
                            .subscribeOn(IoScheduler.io())
                            .observeOn(SchedulerProvider.mainThread())
                            .subscribe(result -> onAccountResponse(result),
                                    error -> onAccountError(error));
                    Log.i("newCreatedex", "checkaccount created type = " + createType);

                    return false;
                }
            } else {
                errorMessage = "url error";
                return false;
            }
        }
    }


    /**
     * Rebuilds createType from the stored account when its address matches the contract wallet
     * address, ignoring case. For example, a stored account with no apiKey, publicKeyX "123", a
     * non-counterfactual wallet and a privateKey gets 1, then 5 with "error-2" because it is not
     * frozen, and requestApiKey is then called. That call blocks on the network, so the method can
     * wait on it.
     */
    public final int checkAccountExisting(Context context) {
        account = AccountUtils.getAccount(context);
        Log.i("newCreatedex", "checkaccount exited  currentaccount = " + (account == null ? null : account.getAddress()));

        if (null != account && null != account.getAddress()
                && account.getAddress().equalsIgnoreCase(WalletManager.getContractWalletAddress(this.context))) {
            //account exists
            if (StringUtils2.isEmpty(account.getApiKey())) {
                // Without an API key the state is 0 when the wallet is counterfactual or no public
                // key was stored, and 1 when a key was stored but not yet confirmed.
                if (WalletManager.isWalletCounterFactual(APP.getInstance()) || (StringUtils2.isEmpty(account.getPublicKeyX()))) {
                    createType =  0;
                } else {
                    createType =  1;
                }
            } else {
                WalletManager.setCanCreateDex(context, "true");
                WalletManager.saveDex3D6Hash(context, "true");
                createType =  2;
            }

            // An account saved without its private key has it regenerated from the stored public
            // key and nonce. The regenerated key is accepted only when it reproduces the same
            // public key.
            if (StringUtils2.isEmpty(account.privateKey)) {
                account.privateKey = computePrivateKey(account.publicKeyX, account.publicKeyY, account.accountNonce);
                if (StringUtils2.isEmpty(account.privateKey)) {
                    Log.i("newCreatedex", "can not generate pubkey the same as server");
                    // The key can't be regenerated for an account that already had an API key. A
                    // smart wallet falls back to 0 or 6 with its hash cleared. Any other wallet
                    // has its stored account dropped and gets 9.
                    if (createType == 2) {
                        if (WalletManager.resolveSmartWallet(this.context)) {
                            if (WalletManager.isWalletCounterFactual(APP.getInstance()) || (StringUtils2.isEmpty(account.publicKeyX))) {
                                createType = 0;
                            } else {
                                createType = 6;
                            }
                            WalletManager.saveDex3D6Hash(this.context, "");
                        } else {
                            SharedPrefsManager.putValue(context, "quanolio:currentAccount", null);
                            createType =  9;
                        }
                    } else {
                        createType = 0;
                        WalletManager.setCanCreateDex(context, "");
                        WalletManager.saveDex3D6Hash(context, "");
                    }
                } else {
                    Log.i("newCreatedex", " checkaccount exited  privatekey 不为空");

                    // With a usable private key, states 0 and 1 move to 20 for a frozen account or
                    // 5 otherwise, and the API key request settles the final state.
                    if ((createType == 1 || createType == 0)) {
                        if (account.isFreeze != null && account.isFreeze) {
                            createType =  20;
                        } else {
                            createType =  5;
                            errorMessage = "error-1";
                        }
                        requestApiKey(account, account.privateKey);
                    } else {
                        AccountUtils.saveAccount(this.context, account);
                    }
                }
            } else {
                if ((createType == 1 || createType == 0)) {
                    if (account.isFreeze != null && account.isFreeze) {
                        createType =  20;
                    } else {
                        createType =  5;
                        errorMessage = "error-2";
                    }
                    requestApiKey(account, account.privateKey);
                } else {
                    AccountUtils.saveAccount(this.context, account);
                }
            }
        }
        Log.i("newCreatedex", "check account exit createtype = " + createType);
        return createType;
    }


    public UpdateAccountRequest getUpdateRequest() {
        return updateRequest;
    }

    /**
     * The fee token is chosen only for counterfactual wallets: the first balance with a positive
     * amount and a tokenId. For example, balances [{"0", tokenId 1}, {"5", tokenId 3}] give
     * tokenId 3, while no such balance leaves 0. The fee volume is always "0".
     */
    public UpdateAccountRequest buildUpdateRequest(BigInteger p1, BigInteger p2, long id, BigInteger nonce, long validSince) {

        List<BalanceDex> l = BalanceDataManager.getInstance(APP.getInstance()).getDexBalances();
        int id2 = 0;
        if (l != null && WalletManager.isWalletCounterFactual(context)) {

            for (int i = 0; i < l.size(); i++) {

                BalanceDex b = l.get(i);
                if (StringUtils2.isNotEmpty(b.getBalance()) && new BigDecimal(b.getBalance()).compareTo(new BigDecimal("0")) > 0 && b.tokenId != null) {
                    id2 = b.tokenId;
                    break;
                }
            }
        }
        return buildUpdateRequestWithFee(p1, p2, id, nonce, validSince, id2, "0");
    }

    /**
     * Builds the request, stores it in updateRequest and returns it. The coordinates become
     * 0x-prefixed hex padded to 64 digits, validSince is sent as validUntil, and nonce.longValue
     * keeps only the low 64 bits. A counterfactual wallet gets counterFactualInfo from the user
     * data, and the request is returned without that info when no user data exists.
     */
    public UpdateAccountRequest buildUpdateRequestWithFee(BigInteger p1, BigInteger p2, long id, BigInteger nonce, long validSince, long tid, String fee) {

        GetAccountResponse.GetAccountResponsePublicKey p = new GetAccountResponse.GetAccountResponsePublicKey();
        p.x = Numeric.toHexStringWithPrefixZeroPadded(p1, 64);
        p.y = Numeric.toHexStringWithPrefixZeroPadded(p2, 64);
        updateRequest = UpdateAccountRequest.builder()
                .owner(WalletManager.getContractWalletAddress(context))
                .exchange(ContractAddressUtil.getInstance(context).getExchangeAddress())
                .publicKey(p)
                .accountId(id)
                .validUntil(validSince)
                .nonce(nonce.longValue())
                .build();
        updateRequest.setMaxFee(TokenNet.builder()
                .volume(fee)
                .tokenId(tid).build());
        if (WalletManager.isWalletCounterFactual(APP.getInstance())) {
            GetWalletResponse.UserData userData = AccountManager.getInstance(APP.getInstance()).getUserData();
            if (userData == null) {
                return updateRequest;
            }
            updateRequest.counterFactualInfo = CounterFactualInfo.builder().walletOwner(userData.owner).walletSalt(userData.salt).walletFactory(userData.contractData.walletFactory).build();
        }
        return updateRequest;
    }

    /**
     * Refreshes only accounts that already hold an API key. The empty key makes requestApiKey
     * regenerate the private key, and any exception is ignored.
     */
    public void refreshApiKey() {
        try {
            if (null != account) {
                if (StringUtils2.isNotEmpty(account.apiKey)) {
                    requestApiKey(account, "");
                }
            }
        } catch (Exception e) {

        }
    }


    /**
     * Main-thread continuation of the asynchronous branch of checkAccountCreated. A null data
     * object is passed on, and handleAccountResponse then only restarts the timers.
     */
    public final void onAccountResponse(BaseResponseV3 result) {

        GetAccountResponse data = ((GetAccountResponse) result.getData());
        handleAccountResponse(data);
        EventBus.getDefault().post(new EventBusDexCreate(EventBusType.DEXCreate, createType));
    }

    public final void onAccountError(Throwable error) {

        Log.i("newCreatedex", "checkaccount created error");

        // Only intermediate states restart polling. State 0 waits for a user action and state 2
        // needs nothing.
        if (createType != 2 && createType != 0) {
            startCheckDexTimer();
        }
        EventBus.getDefault().post(new EventBusDexCreate(EventBusType.DEXCreate, createType));

    }


    /**
     * Reconciles the server account with local state. If the local key regenerates, the server
     * keys become a new Account (hex converted to decimal strings) and requestApiKey, which
     * blocks, completes creation. If it does not, a non-zero accountId keeps the account id and
     * nonce, and a missing id resets everything to 0. Afterwards every state except 2 restarts
     * polling: l2Timer for an unfunded counterfactual state 0, and checkTimer otherwise.
     */
    public final void handleAccountResponse(GetAccountResponse data) {
        Log.i("newCreatedex", "handleget account " + new Gson().toJson(data));

        if (null != data) {
            String privateKey2 = "";
            // An exception, for instance from a missing publicKey, leaves the key empty and the
            // unregenerated branch is taken.
            try {
                privateKey2 = computePrivateKey(data.publicKey.x, data.publicKey.y, data.accountNonce);
            } catch (Exception e) {

            }
            if (StringUtils2.isEmpty(privateKey2)) {
                if (data.accountId != null && data.accountId != 0) {//account is created
                    // The 6 set here survives only when isV3 is false, since this condition
                    // already rules out the branch at 355.
                    if (WalletManager.resolveSmartWallet(context) && !WalletManager.isWalletCounterFactual(APP.getInstance()) && StringUtils2.isNotEmpty(data.publicKey.x)) {
                        createType = 6;
                        WalletManager.saveDex3D6Hash(context, "");
                    }
                    if (UserOpManager.getInstance(APP.getInstance()).isV3()) {
                        createType = 0;
                    } else if (WalletManager.isWalletCounterFactual(APP.getInstance()) || !StringUtils2.isNotEmpty(data.publicKey.x)) {
                        createType = 0;
                    } else {
                        WalletManager.setCanCreateDex(context, "true");
                    }
                    if (account != null) {
                        account.accountId = data.accountId;
                        account.accountNonce = data.accountNonce;
                        AccountUtils.saveAccount(context, account);
                    } else {
                        account = AccountUtils.getAccount(context);
                        if (account == null) {
                            account = Account.builder()
                                    .accountId(data.accountId)
                                    .accountNonce(data.accountNonce)
                                    .build();
                            AccountUtils.saveAccount(context, account);
                        }
                    }
                } else {
                    createType = 0;
                    WalletManager.saveDex3D6Hash(context, "");
                    WalletManager.setCanCreateDex(context, "");
                    SharedPrefsManager.putValue(context, "quanolio:currentAccount", null);
                }
            } else {
                final Account newAccount = Account.builder().address(WalletManager.getContractWalletAddress(context))
                        .accountId(data.accountId)
                        .publicKeyX(Numeric.toBigInt(data.publicKey.x).toString())
                        .publicKeyY(Numeric.toBigInt(data.publicKey.y).toString())
                        .privateKey(OrderSigner.privateKey)
                        .timeStamp(new Date().getTime())
                        .isFreeze(data.isFreeze)
                        .accountNonce(data.accountNonce)
                        .build();


                account = newAccount;
                AccountUtils.saveAccount(context, account);

                AccountUtils.saveTags(context, data.tags);
                requestApiKey(account, OrderSigner.privateKey);
            }


            AccountUtils.saveTags(APP.getInstance(), data.tags);
        }
        // In V3 mode state 0 waits for a new creation request instead of polling.
        if (createType != 2) {
            if (UserOpManager.getInstance(APP.getInstance()).isV3() && createType == 0) {
                return;
            }
            if (createType == 0 && WalletManager.isWalletCounterFactual(APP.getInstance()) && !WalletManager.isCanCreateDex(APP.getInstance())) {
                startL2Timer();
            } else {
                startCheckDexTimer();
            }
        }
        Log.i("newCreatedex", "handleget accountcreatetype =  " + createType);
    }


    /**
     * Starts balance polling only for a counterfactual wallet whose DexIsOpenAccount preference is
     * set, while no create packet has started and no l2Timer exists. Recovered wallets wait until
     * the wallet is ready. If the balance already covers the requirement, DexCreateStepTwo is
     * posted at once. Otherwise the timer starts only in state 0 with the create flag empty on a
     * smart wallet.
     */
    public void startL2Timer() {

        if (isAccountCreated()) {
            return;
        }
        boolean isPacket = WalletCreateManager.getInstance(APP.getInstance()).isCreatePacketStarted();
        if (isPacket) {
            return;
        }
        Log.i("newCreatedex", "start checkcancreatel2time " + l2Timer + "   " + !WalletManager.isWalletCounterFactual(APP.getInstance()) + " -- " + StringUtils2.isEmpty((String) SharedPrefsManager.getValue(context, "quanolio:DexIsOpenAccount", "")));

        if (WalletManager.getCreateWalletSource(APP.getInstance()) == WalletManager.CreateWalletSource.RECOVER_CREATE.ordinal()) {

            if (WalletManager.isWalletCounterFactual(context) && !WalletManager.isDexWalletReady(context)) {
                return;
            }
        }
        if (l2Timer == null && WalletManager.isWalletCounterFactual(APP.getInstance()) && !StringUtils2.isEmpty((String) SharedPrefsManager.getValue(context, "quanolio:DexIsOpenAccount", ""))) {

            boolean isEnough = isBalanceEnough(BalanceDataManager.getInstance(APP.getInstance()).getDexBalances());
            if (isEnough) {
                EventBus.getDefault().post(new EventBusBase(EventBusType.DexCreateStepTwo));
            } else {
                String cancreate = WalletManager.getCanCreateDex(APP.getInstance());
                if (getCreateType() == 0 && !WalletManager.isCanCreateDex(APP.getInstance()) && StringUtils2.isEmpty(cancreate) && WalletManager.resolveSmartWallet(APP.getInstance())) {
                    l2Timer = new Timer();
                    TimerTask l2Task = new TimerTask() {
                        @Override
                        public void run() {
                            // Checked on each tick so that a create packet started elsewhere stops
                            // this polling. The field is nulled so that startL2Timer can schedule
                            // a new timer later.
                            if (WalletCreateManager.getInstance(APP.getInstance()).isCreatePacketStarted()) {
                                l2Timer.cancel();
                                l2Timer = null;
                                return;
                            }

                            Log.i("newCreatedex", "not active L2, not deposited check timer run");
                            if (StringUtils2.isEmpty(WalletManager.getCanCreateDex(APP.getInstance())) && !isAccountCreated()) {
                                runCheckL2Balance(false);
                            } else {
                                l2Timer.cancel();
                                l2Timer = null;
                            }
                        }
                    };
                    // First run after 5000 ms, then every 1 * 10 * 1000 = 10000 ms, on the Timer's
                    // own thread.
                    l2Timer.schedule(l2Task, 5000, 1 * 10 * 1000);
                }

            }
        }
    }

    /**
     * Balance polling timer. Each stop nulls it, because startL2Timer schedules a new one only
     * when it is null.
     */
    public Timer l2Timer;

    /**
     * Stops polling once the create flag is "true" or the cached balances are enough. Otherwise it
     * runs checkL2Account on a new thread, because that method blocks on two network calls.
     */
    public final void runCheckL2Balance(boolean showProgress) {
        Log.i("newCreatedex", " checkl2 balance ");
        if ("true".equalsIgnoreCase(WalletManager.getCanCreateDex(APP.getInstance())) || isBalanceEnough(BalanceDataManager.getInstance(APP.getInstance()).getDexBalances())) {
            if (l2Timer != null) {
                l2Timer.cancel();
                l2Timer = null;
            }
        } else {
            if (showProgress) {
                showStepOne();
            }
            new Thread(() -> {
                checkL2Account(showProgress);
            }).start();
        }

    }

    /**
     * Looks up the account and then its balances, both blocking. A missing or incomplete saved
     * account is replaced by one with the server's id and nonce and an empty publicKeyX. When the
     * fetched balances are enough, they are cached, polling stops and DexCreateStepTwo is posted.
     */
    public final void checkL2Account(boolean showProgress) {
        try {
            BaseResponseV3 result = (BaseResponseV3) new DexApiClient().getAccount(WalletManager.getContractWalletAddress(context))
                    .subscribeOn(IoScheduler.io())
                    .toBlocking()
                    .first();
            if (result != null && result.getData() != null) {
                Log.i("newCreatedex", "checkl2 account success " + ((GetAccountResponse) result.getData()).accountId);
                Account savedAccount = AccountUtils.getAccount(APP.getInstance());
                if (savedAccount == null || savedAccount.accountId == null || savedAccount.accountId.intValue() == 0
                        || savedAccount.accountNonce == null) {
                    final Account newAccount = Account.builder().accountId(((GetAccountResponse) result.getData()).accountId)
                            .address(WalletManager.getContractWalletAddress(context))
                            .publicKeyX("")
                            .timeStamp(new Date().getTime())
                            .accountNonce(((GetAccountResponse) result.getData()).accountNonce)
                            .build();
                    newAccount.accountId = ((GetAccountResponse) result.getData()).accountId;
                    AccountUtils.saveAccount(APP.getInstance(), newAccount);
                }
                AccountUtils.saveTags(APP.getInstance(), ((GetAccountResponse) result.getData()).tags);
                // Authenticates with the API key from DexAccountManager and requests balances for
                // the server's accountId with an empty token filter.
                BaseResponseV3<List<BalanceDex>> balances = (BaseResponseV3) new DexApiClient()
                        .getDexBalances(DexAccountManager.getInstance(APP.getInstance()).getApiKey(APP.getInstance()), ((GetAccountResponse) result.getData()).accountId, new Integer[0])
                        .subscribeOn(IoScheduler.io())
                        .toBlocking()
                        .first();
                if (isBalanceEnough(balances.getData())) {
                    BalanceDataManager.getInstance(APP.getInstance()).saveDexBalances(balances);
                    if (l2Timer != null) {
                        l2Timer.cancel();
                        l2Timer = null;
                    }
                    EventBus.getDefault().post(new EventBusBase(EventBusType.DexCreateStepTwo));
                }
            }
            if (showProgress) {
                showStepTwo();
            }
        } catch (Exception e) {
            // The overlay is hidden after any failure, even when showProgress was false.
            showStepTwo();
        }
    }

    /**
     * False when no saved account or accountId exists. Otherwise the balance counts as enough when
     * the network's requirement list is null or empty, or when one token's balance plus its
     * pending withdraw and deposit reaches the threshold. For example, a required "10" gives a
     * threshold of 9.0, so "9.5" passes and "8.9" does not. The loop stops at the first passing
     * token, so later tokens are not written to TokenBalanceCache.
     */
    public boolean isBalanceEnough(List<BalanceDex> balances) {
        Account savedAccount = AccountUtils.getAccount(APP.getInstance());
        if (savedAccount != null) {
            Integer accountId = savedAccount.accountId;
            if (accountId != null && accountId.intValue() != 0) {
                Iterator<BalanceDex> iterator = balances.iterator();
                List<BalanceDexOpenAccount> openAccountBalances = DexAccountManager.getInstance(APP.getInstance())
                        .getOpenAccountBalances(WalletManager.getNetworkTypeName(APP.getInstance()).toString().toUpperCase());
                // without a required amount the balance counts as enough
                boolean enough = openAccountBalances == null || openAccountBalances.size() == 0;
                while (iterator.hasNext() && !enough) {
                    BalanceDex dex = iterator.next();
                    Token token = TokenManager.getInstance(APP.getInstance()).getToken(dex.tokenId.intValue());
                    // Entries for unknown tokens are removed from the caller's list when they have
                    // no symbol, and are skipped otherwise.
                    if (token == null) {
                        if (StringUtils2.isEmpty(dex.getSymbol())) {
                            iterator.remove();
                        }
                        continue;
                    }
                    // balance and the pending fields are added as integer strings before
                    // formatAmount scales them by the token's decimals.
                    String balance = dex.balance;
                    if (dex.pendingBalance != null) {
                        balance = new BigInteger(balance).add(new BigInteger(dex.pendingBalance.withdraw))
                                .add(new BigInteger(dex.pendingBalance.deposit)).toString();
                    }
                    String amount = TokenManager.getInstance(APP.getInstance()).formatAmount(token.getDecimals(), balance);
                    TokenBalanceCache.getInstance(APP.getInstance()).putBalance(token.getSymbol(), amount);
                    if (StringUtils2.isNotEmpty(amount)) {
                        for (int i = 0; i < openAccountBalances.size(); i++) {
                            if (openAccountBalances.get(i).symbol.equalsIgnoreCase(token.getSymbol())) {
                                String required = TokenManager.getInstance(APP.getInstance()).formatAmount(token.getDecimals(), openAccountBalances.get(i).getValue());
                                // 90% of the required amount is accepted
                                if (StringUtils2.isNotEmpty(required) && new BigDecimal(amount)
                                        .compareTo(new BigDecimal(required).multiply(new BigDecimal("0.9"))) >= 0) {
                                    enough = true;
                                }
                            }
                        }
                    }
                }
                Log.i("newCreatedex", "dexBanlanceEnough " + enough);
                return enough;
            }
        }
        return false;
    }

    /**
     * Shows the overlay on the UI thread, since callers may run on worker threads. Does nothing
     * without an activity.
     */
    public final void showStepOne() {
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.showDefaultOverlay();
                }
            });
        }
    }

    public final void showStepTwo() {
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.hideOverlay();
                }
            });
        }
    }

    /**
     * Static callback for openDexAccount. When the server call succeeded and no account with an id
     * is stored, a placeholder with the server's id, nonce and freeze flag is saved, and
     * DexIsOpenAccount is set, which unlocks startL2Timer. Tags are stored whenever the call
     * succeeded.
     */
    public static void onOpenAccountSuccess(BaseResponseV3 result) {
        if (result.getResultInfo().isSuccessful()) {
            Account account = AccountUtils.getAccount(APP.getInstance());
            if (account == null || account.accountId == null || account.accountId == 0) {
                final Account newAccount = Account.builder().accountId(((GetAccountResponse) result.getData()).accountId)
                        .address(WalletManager.getContractWalletAddress(APP.getInstance()))
                        .publicKeyX("")
                        .timeStamp(new Date().getTime())
                        .isFreeze(((GetAccountResponse) result.getData()).isFreeze)
                        .accountNonce(((GetAccountResponse) result.getData()).accountNonce)
                        .build();
                newAccount.accountId = ((GetAccountResponse) result.getData()).accountId;
                AccountUtils.saveAccount(APP.getInstance(), newAccount);


                SharedPrefsManager.putValue(APP.getInstance(), "quanolio:DexIsOpenAccount", "true");
            }
            AccountUtils.saveTags(APP.getInstance(), ((GetAccountResponse) result.getData()).tags);

        }
    }

    public static void onOpenAccountError(Throwable error) {


    }


    public static void logOpenAccountError(Throwable error) {
        Log.i("newCreatedex", "dex openaccount error- " + error.getMessage());


    }

    /**
     * Only the wrapper is checked for null before its data is read.
     */
    public static void onAccountTagsUpdate(BaseResponseV3 baseResponseV3) {
        if (baseResponseV3 != null) {
            AccountUtils.saveTags(APP.getInstance(), ((GetAccountResponse) baseResponseV3.getData()).tags);
        }

    }

    public static void onAccountTagsError(Throwable throwable) {

    }


    /**
     * Response handler for fetchAccountInfo, used by the timer in states 5, 9, 20 and after a
     * successful packet. If the key regenerates, the account is rebuilt with the server keys,
     * validDuration as timeStamp and the key, and requestApiKey finishes. If not, it acts only
     * when the local public key differs from the server's, or the server has none.
     */
    public final void onGetAccountResponse(BaseResponseV3 result) {

        if (null != result && null != ((GetAccountResponse) result.getData()).accountId) {
            accountNonce = ((GetAccountResponse) result.getData()).accountNonce;
            String privateKey2 = computePrivateKey(((GetAccountResponse) result.getData()).publicKey.x, ((GetAccountResponse) result.getData()).publicKey.y, ((GetAccountResponse) result.getData()).accountNonce);
            if (StringUtils2.isEmpty(privateKey2)) {
                // The server's hex key is converted to decimal before it is compared with the
                // decimal local publicKeyX.
                if (StringUtils2.isNotEmpty(account.publicKeyX) && (StringUtils2.isEmpty(((GetAccountResponse) result.getData()).publicKey.x)
                        || !account.publicKeyX.equalsIgnoreCase(Numeric.toBigInt(((GetAccountResponse) result.getData()).publicKey.x).toString()))) {
                    String hash = WalletManager.getDex3D6Hash(context);
                    // A stored hash starting with "0x", such as the transaction hash onMetaTxSent
                    // saves, means an update was already sent, so state 1 resubmits it.
                    if (hash.toLowerCase().startsWith("0x")) {
                        createType = 1;
                        Log.i("newCreatedex", "check error ,change create type = 1");
                        submitAccountUpdate();
                    } else {
                        if (StringUtils2.isEmpty(((GetAccountResponse) result.getData()).publicKey.x)) {
                            if (WalletManager.isWalletCounterFactual(context)) {
                                // A counterfactual wallet in state 5 whose server account has no
                                // key is reset to 0 with its local keys wiped, so that creation
                                // can start again.
                                if (createType == 5) {
                                    Log.i("newCreatedex", "check error ,change create type = 0");

                                    createType =  0;
                                    EventBus.getDefault().post(new EventBusDexCreate(EventBusType.DEXCreate, createType));
                                    WalletManager.saveDex3D6Hash(context, "");
                                    WalletManager.setCanCreateDex(context, "");
                                    account.privateKey = "";
                                    account.publicKeyX = "";
                                    account.publicKeyY = "";
                                    AccountUtils.saveAccount(context, account);
                                }
                            } else {
                                // A non-counterfactual wallet resets only when no hash is stored
                                // but the create flag is set.
                                if ((StringUtils2.isEmpty(hash) && WalletManager.isCanCreateDex(context))) {
                                    createType =  0;
                                    EventBus.getDefault().post(new EventBusDexCreate(EventBusType.DEXCreate, createType));
                                    WalletManager.saveDex3D6Hash(context, "");
                                    account.privateKey = "";
                                    account.publicKeyX = "";
                                    account.publicKeyY = "";
                                    AccountUtils.saveAccount(context, account);

                                }
                            }
                        }
                    }
                }
                return;
            }


            account = Account.builder()
                    .accountId(Long.valueOf(((GetAccountResponse) result.getData()).accountId.intValue()).intValue())
                    .address(WalletManager.getContractWalletAddress(context))
                    .publicKeyX(Numeric.toBigInt(((GetAccountResponse) result.getData()).publicKey.x).toString())
                    .publicKeyY(Numeric.toBigInt(((GetAccountResponse) result.getData()).publicKey.y).toString())
                    .accountNonce(accountNonce)
                    .timeStamp(validDuration)
                    .privateKey(privateKey2)
                    .isFreeze(((GetAccountResponse) result.getData()).isFreeze)
                    .build();


            AccountUtils.saveAccount(context, account);
            requestApiKey(account, account.privateKey);

        }
    }

    /**
     * The only effect is the recorded message. createType is left unchanged, so the timer retries
     * under the current state.
     */
    public static void onSetAccountError(Throwable error) {

        errorMessage = error.getMessage();
        Log.i("--", "");


    }


    /**
     * Handles the server account for non-smart and counterfactual creation. A key pair is
     * generated for the server nonce and the request is built, with the selected gas setting's fee
     * when it is non-zero. After that the state becomes 1, the account is saved and the request is
     * submitted. A failed or empty response gives state 18.
     */
    public final void onNoSmartAccountResponse(BaseResponseV3 result) {

        Log.i("newCreatedex", "getNoSmartAccount response " + createType);

        if (null != result && result.getResultInfo().isSuccessful() && null != ((GetAccountResponse) result.getData()).accountId) {
            accountNonce = ((GetAccountResponse) result.getData()).accountNonce;
            WalletManager.setCanCreateDex(APP.getInstance(), "true");
            // "--" is a marker that the check timer treats like an empty hash.
            WalletManager.saveDex3D6Hash(APP.getInstance(), "--");
            new PoseidonSigner();

            PublicKey keys = buildAddressInfo(accountNonce);
            BigInteger x = BaseSigner.toBigInteger(keys.x);
            BigInteger y = BaseSigner.toBigInteger(keys.y);

            if (GuardianHelper.selectedGasSetting == null || GuardianHelper.selectedGasSetting.feeInWei.compareTo(BigDecimal.ZERO) == 0) {
                buildUpdateRequest(x, y, ((GetAccountResponse) result.getData()).accountId.intValue(), accountNonce, validDuration);
            } else {
                buildUpdateRequestWithFee(x, y, ((GetAccountResponse) result.getData()).accountId.intValue(), accountNonce, validDuration, GuardianHelper.selectedGasSetting.tokenId, GuardianHelper.selectedGasSetting.feeInWei.toString());
            }


            // The nonce is raised so that it stays one past the key's seed nonce. For example,
            // server nonce 3 seeds the key and 4 is stored, and computePrivateKey(…, 4) seeds with
            // 3 and matches. A smart, non-counterfactual wallet in states 1 to 9 keeps 3.
            if (createType == 0 || createType > 9) {
                if (!WalletManager.resolveSmartWallet(context)
                        || WalletManager.isWalletCounterFactual(context)) {
                    accountNonce = accountNonce.add(BigInteger.ONE);
                }
            }

            Log.i("newCreatedex", "getNoSmartAccount response nonce " + ((GetAccountResponse) result.getData()).accountNonce + "--current nonce " + (account == null ? null : account.accountNonce));
            // The returned key is not used; the account below reads OrderSigner.privateKey as it
            // stands after this call.
            computePrivateKey(x.toString(), y.toString(), accountNonce);


            account = Account.builder().accountId(Long.valueOf(((GetAccountResponse) result.getData()).accountId.intValue()).intValue())
                    .address(WalletManager.getContractWalletAddress(context))
                    .publicKeyX(x.toString())
                    .publicKeyY(y.toString())
                    .accountNonce(accountNonce)
                    .timeStamp(updateRequest.validUntil)
                    .privateKey(OrderSigner.privateKey)
                    .isFreeze(((GetAccountResponse) result.getData()).isFreeze)
                    .build();
            AccountUtils.saveAccount(APP.getInstance(), account);

            createType = 1;
            EventBus.getDefault().post(new EventBusDexCreate(EventBusType.DEXCreate, createType));


            resubmitAccount();
        } else {
            createType = 18;
            errorMessage = "null";
        }


    }

    public final void onNoSmartAccountError(Throwable error) {
        Log.i("newCreatedex", "getNoSmartAccount error " + error.getMessage());

        createType = 18;
        errorMessage = error.getMessage();
    }

    /**
     * On an error result only errorMessage is set. On success the account is re-read, and the
     * update counts as applied only when the server's decimal keys equal the local ones. Then the
     * id, freeze flag and nonce are copied, the key is recomputed and the API key is requested. On
     * a mismatch with the local nonce ahead of the server's, state 16 is posted only when the
     * elapsed-time test passes, and nothing is posted otherwise. Any other mismatch gives 17
     * unless already created, and is always posted.
     */
    public final void onSetAccountResponse(BaseResponseV3 result) {


        Log.i("newCreatedex", "setaccount success " + result.getResultInfo().code + "    msg = " + result.getResultInfo().message);

        if (result.getResultInfo().isError()) {
            errorMessage = result.getResultInfo().message;
            return;
        }
        new DexApiClient().getAccount(WalletManager.getContractWalletAddress(context))
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribeWith(new Subscriber2<BaseResponseV3<GetAccountResponse>>() {
                    @Override
                    public void onNext(BaseResponseV3<GetAccountResponse> getAccountResponseBaseResponse) {

                        Log.i("newCreatedex", "setaccount - > getaccount success  aonce " + account.accountNonce + "---- account.freeze = " + getAccountResponseBaseResponse.getData().isFreeze);
                        if (getAccountResponseBaseResponse.getResultInfo().isSuccessful()
                                && Numeric.toBigInt(getAccountResponseBaseResponse.getData().publicKey.x).toString().equalsIgnoreCase(account.getPublicKeyX())
                                && Numeric.toBigInt(getAccountResponseBaseResponse.getData().publicKey.y).toString().equalsIgnoreCase(account.getPublicKeyY())) {


                            account.accountId = getAccountResponseBaseResponse.getData().accountId;

                            account.isFreeze = getAccountResponseBaseResponse.getData().isFreeze;
                            account.accountNonce = getAccountResponseBaseResponse.getData().accountNonce;
                            computePrivateKey(account.publicKeyX.toString(), account.publicKeyY.toString(), account.accountNonce);

                            AccountUtils.saveAccount(context, account);
                            requestApiKey(account, OrderSigner.privateKey);


                        } else {
                            errorMessage = "10";

                            Log.i("newCreatedex", "setaccount - > getaccount success else " + (Numeric.toBigInt(getAccountResponseBaseResponse.getData().publicKey.x).toString().equalsIgnoreCase(account.getPublicKeyX()) + "--" + Numeric.toBigInt(getAccountResponseBaseResponse.getData().publicKey.y).toString().equalsIgnoreCase(account.getPublicKeyY()) + " -- " + getAccountResponseBaseResponse.getData().accountNonce.equals(account.accountNonce)));
                            if (account != null && account.accountNonce.compareTo(getAccountResponseBaseResponse.getData().accountNonce) > 0) {

                                // Compares now in seconds plus ContractHelper.sixtyDaySeconds
                                // minus account.timeStamp, which the creation paths set from
                                // updateRequest.validUntil, against ContractHelper.oneDaySeconds /
                                // 12.
                                if (((new Date().getTime() / 1000 + ContractHelper.sixtyDaySeconds - account.timeStamp) > (ContractHelper.oneDaySeconds / 12))) {
                                    if (createType != 2) {
                                        createType = 16;
                                        EventBus.getDefault().post(new EventBusDexCreate(EventBusType.DEXCreate, createType));
                                    }
                                }
                            } else {
                                if (createType != 2) {
                                    createType = 17;
                                }
                                EventBus.getDefault().post(new EventBusDexCreate(EventBusType.DEXCreate, createType));
                            }

                        }

                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        unsubscribe();
                    }
                });
    }

    public void resubmitAccount() {
        submitAccountUpdate();
    }


    /**
     * Key pair for the wallet address, seeded by the exchange address and the given nonce.
     * computePrivateKey relies on the same nonce reproducing the same public key.
     */
    public PublicKey buildAddressInfo(BigInteger nonce) {
        return OrderSigner.generateKeyPair(context, WalletManager.getContractWalletAddress(context),
                OrderSigner.buildKeySeed(ContractAddressUtil.getInstance(context).getExchangeAddress(), nonce));
    }

    /**
     * Returns OrderSigner.privateKey when the pair regenerated for nonce - 1 (0 stays 0, so nonce
     * 1 and nonce 0 both use 0) matches the given public key, and "" otherwise or when either
     * coordinate is empty. Numeric.toBigInt reads its input as hex. With acceptsHexKeys, hex input
     * matches through that conversion and decimal input through the plain string comparison.
     * Otherwise only decimal strings match.
     */
    public String computePrivateKey(String publicKeyX, String publicKeyY, BigInteger nonce) {

        if (StringUtils2.isEmpty(publicKeyX) || StringUtils2.isEmpty(publicKeyY)) {
            return "";
        }
        if (nonce.compareTo(BigInteger.ZERO) > 0) {
            nonce = nonce.subtract(BigInteger.ONE);
        }
        new PoseidonSigner();
        PublicKey keys = buildAddressInfo(nonce);
        if (keys == null) {
            return "";
        }
        BigInteger x = BaseSigner.toBigInteger(keys.x);
        BigInteger y = BaseSigner.toBigInteger(keys.y);
        if (KeyFormatUtil.acceptsHexKeys(context)) {
            if ((Numeric.toBigInt(publicKeyX).toString().equalsIgnoreCase(x.toString()) && Numeric.toBigInt(publicKeyY).toString().equalsIgnoreCase(y.toString()))
                    || (publicKeyX.equalsIgnoreCase(x.toString()) && publicKeyY.equalsIgnoreCase(y.toString()))) {
                return OrderSigner.privateKey;
            }
        } else if (publicKeyX.equalsIgnoreCase(x.toString()) && publicKeyY.equalsIgnoreCase(y.toString())) {
            return OrderSigner.privateKey;

        }
        return "";
    }

    /** The private key for the account's public key and nonce (computePrivateKey). */
    public String getPrivateKey(String publicKeyX, String publicKeyY, BigInteger nonce) {
        return computePrivateKey(publicKeyX, publicKeyY, nonce);
    }

    /** Whether the DEX account is created (isAccountCreated). */
    public boolean isDexEnabled() {
        return isAccountCreated();
    }

    /** Drops the in-memory account state, so the next check reads the stored account (reset). */
    public void refreshAccount() {
        reset();
    }

    /** Checks whether the DEX account is created (checkAccountCreated). */
    public boolean syncAccount(Context context, boolean sync) {
        return checkAccountCreated(context, sync);
    }

    public void setLastFeeTime(long time) {
        lastFeeTime = time;
    }

    // builds, signs and submits the account update request
    public void submitAccountUpdate() {
        if (DomainManager.isCurrentDomain(APP.getInstance())) {


            Log.i("newCreatedex", "getaccount  createtype = " + createType);


            // Cleared here so that a later createDexAccountNow is not blocked by a flow that ended
            // in this method.
            creating = false;
            if (account != null && (createType == 1 || createType == 6 || createType >= 10)) {

                if (!WalletManager.isDexWalletReady(APP.getInstance()) && WalletManager.isWalletCounterFactual(APP.getInstance()) && (System.currentTimeMillis() - lastFeeTime) > 2 * 60 * 1000) {
                    Log.i("newCreatedex", "fee timer expired -- reset status -- timer stop");

                    WalletManager.saveDex3D6Hash(APP.getInstance(), "");
                    WalletManager.setCanCreateDex(APP.getInstance(), "");
                    ToastUtils.showError(ResourceUtils.getString(2131886863));
                    createType = 0;
                    EventBus.getDefault().post(new EventBusDexCreate(EventBusType.DEXCreate, createType));
                    this.stopCheckTimer();
                    return;
                }

                String ep = "";
                String signer;
                try {
                    if (account.accountNonce == null) {
                        updateRequest = null;
                        WalletManager.saveDex3D6Hash(APP.getInstance(), "");

                        return;
                    }
                    // A new request uses nonce - 1, because the stored nonce is one past the key's
                    // seed, and the selected fee only for counterfactual wallets with a positive
                    // fee. A reused request loses counterFactualInfo on non-counterfactual
                    // wallets.
                    if (updateRequest == null) {
                        BigInteger now = account.accountNonce;
                        if (now.compareTo(BigInteger.ZERO) > 0) {
                            now = now.subtract(BigInteger.ONE);
                        }
                        // publicKeyX and publicKeyY must be decimal strings here, since new
                        // BigInteger parses base 10 and throws otherwise, which lands in the reset
                        // path.
                        if (WalletManager.isWalletCounterFactual(APP.getInstance()) && GuardianHelper.selectedGasSetting != null && GuardianHelper.selectedGasSetting.feeInWei.compareTo(BigDecimal.ZERO) > 0) {
                            buildUpdateRequestWithFee(new BigInteger(account.publicKeyX), new BigInteger(account.publicKeyY), account.accountId.longValue(), now, validDuration, GuardianHelper.selectedGasSetting.tokenId, GuardianHelper.selectedGasSetting.feeInWei.toString());
                        } else {
                            buildUpdateRequest(new BigInteger(account.publicKeyX), new BigInteger(account.publicKeyY), account.accountId.longValue(), now, validDuration);
                        }


                    } else {
                        if (!WalletManager.isWalletCounterFactual(APP.getInstance())) {
                            updateRequest.counterFactualInfo = null;
                        }
                    }
                    String string = (String) SharedPrefsManager.getValue(APP.getInstance(), "quanolio:create_wallet_referral", "");
                    if (StringUtils2.isNotEmpty(string)) {
                        updateRequest.recommenderAccountId = string;
                    }

                    MetaTxModuleManager manager = new MetaTxModuleManager(APP.getInstance());

                    // The request is hashed with the chain id, and the hash is signed with the
                    // wallet credentials and also sent as hashApproved. The request must therefore
                    // be final before this line, except for the fields set afterwards.
                    byte[] hashBytes = manager.getUpdateAccountHash(updateRequest, ContractHelper.chainId);


                    SignedBody signedBody = SignHelper.sign(WalletManager.loadCredentials(context, ""), hashBytes);
                    updateRequest.hashApproved = Numeric.toHexString(hashBytes);


                    final Sign.SignatureData signature = signedBody.getSig();
                    // Joined as 0x + r + s + v in hex. new BigInteger on the v bytes turns a v of
                    // 27 into "1b". Unless the contract needs an upgrade, a two-digit signature
                    // type is appended.
                    ep =
                            Numeric.toHexString(signature.getR()) +
                                    Numeric.toHexStringNoPrefix(signature.getS()) +
                                    Numeric.toHexStringNoPrefix(
                                            new BigInteger(signature.getV()));

                    if (!WalletManager.needsContractUpgrade(context)) {
                        ep += Numeric.toHexStringNoPrefixZeroPadded(
                                BigInteger.valueOf(
                                        SignMetaTransaction.SignatureType.ETH_SIGN.ordinal()),
                                2);

                    }
                    // Smart non-counterfactual wallets send an empty ecdsaSignature in the body.
                    // In both branches of the updateAccount call below the header value equals ep.
                    if (WalletManager.resolveSmartWallet(APP.getInstance()) && !WalletManager.isWalletCounterFactual(APP.getInstance())) {
                        updateRequest.ecdsaSignature = "";
                    } else {
                        updateRequest.ecdsaSignature = ep;
                    }
                    updateRequest.network = WalletManager.getNetworkTypeName(context).toString();

                    // The request is signed through the API service only when a referral id was
                    // added, otherwise the signer is null.
                    signer = StringUtils2.isNotEmpty(updateRequest.recommenderAccountId)
                            ? ApiClient.getInstance(context).getService().signRequest("POST", ApiConfig.getApiUrl() + "api/v3/account", JsonUtil.toJson(updateRequest), "")
                            : null;

                } catch (Exception error) {
                    createType = 19;
                    errorMessage = error.getMessage();
                    WalletManager.saveDex3D6Hash(APP.getInstance(), "");
                    WalletManager.setCanCreateDex(APP.getInstance(), "");
                    ToastUtils.showError(ResourceUtils.getString(2131886863));
                    createType = 0;
                    account.privateKey = "";
                    account.publicKeyX = "";
                    account.publicKeyY = "";
                    AccountUtils.saveAccount(context, account);
                    EventBus.getDefault().post(new EventBusDexCreate(EventBusType.DEXCreate, createType));
                    this.stopCheckTimer();
                    return;
                }


                Log.i("newCreatedex", "setaccount return test  + hashApproved = " + updateRequest.hashApproved + "  id = " + ContractHelper.chainId + " request = " + updateRequest.toString());


                new DexApiClient().updateAccount(updateRequest, !WalletManager.resolveSmartWallet(APP.getInstance()) ? updateRequest.ecdsaSignature : ep, signer)
                        .subscribeOn(IoScheduler.io())
                        .observeOn(SchedulerProvider.mainThread())
                        .subscribe(result -> onSetAccountResponse(result),
                                error -> onSetAccountError(error));
            }
        } else {
            errorMessage = "url error";
        }

    }


    public static void dismissAndToastNetError(Activity activity) {
        ((BaseActivity) activity).dismissProgressDialog();
        ToastUtils.showError(ResourceUtils.getString(2131887089));
    }

    public static void dismissAndToastFailure(Activity activity) {
        ((BaseActivity) activity).dismissProgressDialog();
        ToastUtils.showError(ResourceUtils.getString(2131887089));
    }

    /**
     * Starts the 10-second check timer (first run after 1000 ms) when the account is not created,
     * and stops it once it is. Nothing starts outside the current domain or while a packet is
     * running. A counterfactual wallet with an empty create flag outside states 1 and 20 only has
     * its local keys wiped. A non-counterfactual wallet must be ready. The timer task runs the
     * next creation step for the current state on the Timer thread.
     */
    public void startCheckDexTimer() {
        Log.i("newCreatedex", "startCheckDexStatusTimer");
        if (!DomainManager.isCurrentDomain(APP.getInstance())) {
            errorMessage = "url error";
            return;
        }
        boolean isPacket = WalletCreateManager.getInstance(APP.getInstance()).isCreatePacketStarted() && WalletCreateManager.getInstance(APP.getInstance()).getStatus() != 4;
        if (isPacket) {
            Log.i("newCreatedex", "startCheckDexStatusTimer    + isWalletCreatePacket true  return");

            return;
        }

        if (WalletManager.isWalletCounterFactual(APP.getInstance())) {

            if (StringUtils2.isEmpty(WalletManager.getCanCreateDex(APP.getInstance()))) {
                if (createType != 1 && createType != 20) {
                    if (account == null) {
                        account = AccountUtils.getAccount(APP.getInstance());
                    }
                    if (account == null) {
                        return;
                    }
                    account.privateKey = "";
                    account.publicKeyX = "";
                    account.publicKeyY = "";
                    AccountUtils.saveAccount(context, account);
                    return;
                }
            }

        } else {
            if (!WalletManager.isDexWalletReady(APP.getInstance())) {
                return;
            }
        }
        if (!isAccountCreated()) {
            if (checkTimer == null) {
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {

                        Log.i("newCreatedex", "timer run  + createtype = " + getCreateType());


                        // A tick is skipped while the wallet is not ready, and the timer keeps
                        // running.
                        if (GuardianHelper.isWalletNotReady()) {
                            return;
                        }
                        boolean isPacket = WalletCreateManager.getInstance(APP.getInstance()).isCreatePacketStarted() && WalletCreateManager.getInstance(APP.getInstance()).getStatus() != 4;

                        if (isPacket) {
                            Log.i("newCreatedex", "timer run  + packet - cancel = " + getCreateType());

                            if (l2Timer != null) {
                                l2Timer.cancel();
                                l2Timer = null;
                            }
                            stopCheckTimer();
                            return;
                        }
                        // Status 4 of a started packet sends every state except 2 to
                        // fetchAccountInfo.
                        if (WalletCreateManager.getInstance(APP.getInstance()).isCreatePacketStarted() && WalletCreateManager.getInstance(APP.getInstance()).getStatus() == 4) {
                            Log.i("newCreatedex", "timer run  + packet success ----createtype = " + getCreateType());

                            if (getCreateType() != 2)
                                fetchAccountInfo();
                            return;
                        }

                        // In state 0 with the create flag "true", balance polling stops and
                        // creation is routed by wallet kind: non-smart through startNoSmartCreate,
                        // counterfactual through createNoSmartAccount, an empty or "--" hash to a
                        // full creation, and anything else to a resubmission. When the flag is not
                        // "true", handleTransferStatus starts creation.
                        if (getCreateType() == 0) {
                            String cancreate = WalletManager.getCanCreateDex(APP.getInstance());

                            if ("true".equalsIgnoreCase(cancreate)) {
                                if (l2Timer != null) {

                                    l2Timer.cancel();
                                    l2Timer = null;
                                }
                                if (!WalletManager.resolveSmartWallet(APP.getInstance())) {
                                    Log.i("newCreatedex", "getnosmart account ");

                                    startNoSmartCreate();
                                } else {
                                    Log.i("newCreatedex", "timer run + 3d6hash = " + WalletManager.getDex3D6Hash(APP.getInstance()));


                                    if (WalletManager.isWalletCounterFactual(APP.getInstance())) {
                                        createNoSmartAccount();
                                        return;
                                    }
                                    if (StringUtils2.isEmpty(WalletManager.getDex3D6Hash(APP.getInstance())) || (WalletManager.getDex3D6Hash(APP.getInstance()).equalsIgnoreCase("--"))) {
                                        GuardianHelper.selectedGasSetting = null;
                                        // Uses the activity field, so without setActivity this
                                        // call returns at createDexAccountNow's null check.
                                        createDexAccountNow(activity, true);
                                        return;
                                    }
                                    submitAccountUpdate();
                                }
                            } else {
                                handleTransferStatus(cancreate, 0);
                            }

                        } else {
                            // Routing by state: 1 resubmits or creates again, 5, 9 and 20 re-read
                            // the server account, 6 rebuilds the key through a full creation on
                            // smart wallets, and any other state that is not created follows the
                            // state-0 routing. A created account cancels the timer.
                            if (getInstance(APP.getInstance()).getCreateType() == 1) {

                                if (!WalletManager.resolveSmartWallet(APP.getInstance())) {
                                    resubmitAccount();
                                    return;
                                }
                                if (WalletManager.isWalletCounterFactual(APP.getInstance())) {
                                    createNoSmartAccount();
                                    return;
                                }
                                if (StringUtils2.isEmpty(WalletManager.getDex3D6Hash(APP.getInstance())) || (WalletManager.getDex3D6Hash(APP.getInstance()).equalsIgnoreCase("--"))) {
                                    GuardianHelper.selectedGasSetting = null;
                                    createDexAccountNow(activity, true);
                                    return;
                                }
                                submitAccountUpdate();
                            } else if (getInstance(APP.getInstance()).getCreateType() == 20) {

                                fetchAccountInfo();
                            } else if (getInstance(APP.getInstance()).getCreateType() == 9) {

                                fetchAccountInfo();
                            } else if (getInstance(APP.getInstance()).getCreateType() == 5) {

                                fetchAccountInfo();
                            } else if (getInstance(APP.getInstance()).getCreateType() == 6) {
                                if (WalletManager.resolveSmartWallet(APP.getInstance())) {

                                    GuardianHelper.selectedGasSetting = null;
                                    createDexAccountNow(activity, true);
                                }
                            } else if (!getInstance(APP.getInstance()).isAccountCreated()) {
                                if (!WalletManager.resolveSmartWallet(APP.getInstance())) {
                                    submitAccountUpdate();
                                    return;
                                }
                                if (WalletManager.isWalletCounterFactual(APP.getInstance())) {
                                    createNoSmartAccount();
                                    return;
                                }
                                if (StringUtils2.isEmpty(WalletManager.getDex3D6Hash(APP.getInstance())) || (WalletManager.getDex3D6Hash(APP.getInstance()).equalsIgnoreCase("--"))) {
                                    GuardianHelper.selectedGasSetting = null;
                                    createDexAccountNow(activity, true);
                                    return;
                                }
                                submitAccountUpdate();
                            } else {
                                Log.i("newCreatedex", "timercheckdexsstatyus close");
                                if (checkTimer != null) {
                                    checkTimer.cancel();
                                    checkTimer = null;
                                }
                                return;
                            }
                        }
                    }
                };
                checkTimer = new Timer();
                checkTimer.schedule(task, 1000, 10 * 1000);
                boolean isPacketSuccess = WalletCreateManager.getInstance(APP.getInstance()).isCreatePacketStarted() && WalletCreateManager.getInstance(APP.getInstance()).getStatus() == 4;
                if (!isPacketSuccess) {
                    ToastUtils.showLongMessage(LayerChecker.getInstance(APP.getInstance()).getCreateTitle());
                }
            }
        } else {
            stopCheckTimer();
        }
    }

    /**
     * Check timer. Each stop nulls it, because startCheckDexTimer schedules a new one only when it
     * is null.
     */
    public Timer checkTimer;

    public int getCreateType() {
        return createType;
    }

    /**
     * Picks one of four strings: the first when the wallet is not created or finished, others for
     * guardian recovery or an account migration before the create click, and a default.
     */
    public String getCreateTitle() {
        int source = WalletManager.getCreateWalletSource(context);
        if (!WalletManager.isWalletCreatedOrFinished(context)) {
            return ResourceUtils.getString(2131889073);
        }
        if (source == WalletManager.CreateWalletSource.RECOVER_GUARDIAN.ordinal()) {
            return String.format(ResourceUtils.getString(2131886833), ResourceUtils.getAppName());
        }
        if (source == WalletManager.CreateWalletSource.MIGRATE_ACCOUNT.ordinal()
                && StringUtils2.isEmpty((String) SharedPrefsManager.getValue(APP.getInstance(), "quanolio:DEX_CREATE_CLICK", ""))) {
            return String.format(ResourceUtils.getString(2131886818), ResourceUtils.getAppName());
        }
        return String.format(ResourceUtils.getString(2131886805), ResourceUtils.getAppName());
    }

    /**
     * Smart wallets in state 1 show the title, and other smart states a fixed text. Non-smart
     * wallets get one of two texts depending on whether the state is 1.
     */
    public String getCreateMessage() {
        if (WalletManager.resolveSmartWallet(APP.getInstance())) {
            if (isSmartCreateType()) {
                return getCreateTitle();
            }
            return String.format(ResourceUtils.getString(2131887956), ResourceUtils.getAppName());
        }
        if (isSmartCreateType()) {
            return String.format(ResourceUtils.getString(2131886804), ResourceUtils.getAppName());
        }
        return String.format(ResourceUtils.getString(2131886824), ResourceUtils.getAppName());
    }

    public boolean isNoSmartCreateType() {
        return createType == 0 && !WalletManager.isCanCreateDex(APP.getInstance());
    }

    public boolean isSmartCreateType() {
        return createType == 1;
    }

    public boolean isMigrateType() {
        return createType == 6;
    }

    /**
     * Requires both state 2 and a stored account, so removing the stored account makes this false
     * even in state 2.
     */
    public boolean isAccountCreated() {
        return createType == 2 && AccountUtils.getAccount(context) != null;
    }

    /**
     * Final step of every successful creation. It saves the field account, sets both flags to
     * "true" and the state to 2, and clears the mnemonic encryption using the new state. When the
     * create retry count is non-zero, the packet preference is set to 0 and WalletStatusUpdate is
     * posted.
     */
    public final void saveCreatedAccount() {
        AccountUtils.saveAccount(context, account);
        WalletManager.saveDex3D6Hash(context, "true");
        createType = 2;
        WalletManager.setCanCreateDex(APP.getInstance(), "true");
        WalletManager.clearMnemonicEncryption(APP.getInstance(), getInstance(APP.getInstance()).isAccountCreated(), WalletManager.isDexWalletReady(APP.getInstance()));
        if (WalletCreateManager.getInstance(APP.getInstance()).getCreateRetryCount() != 0) {
            SharedPrefsManager.putValue(APP.getInstance(), "quanolio:WALLET_CREATE_PACKET12", 0);
            EventBus.getDefault().post(new EventBusBase(EventBusType.WalletStatusUpdate));
        }
    }

    /**
     * Blocks until the API key arrives. The key is signed with the given private key, or with one
     * regenerated from the account when none is given. A success stores the key through
     * saveCreatedAccount and posts the event. An unusable key gives 0 without a public key and 6
     * otherwise, a failed result sets only errorMessage, and an empty key or an exception gives 5.
     */
    public final void requestApiKey(Account account, String privateKey) {

        Log.i("newCreatedex", "getApiKey");


        try {
            // The stored decimal coordinates become 0x-prefixed 64-digit hex. An empty publicKeyX
            // makes new BigInteger throw here, and the outer catch then sets state 5.
            GetApiKeyRequest request = GetApiKeyRequest.builder()
                    .publicKeyX(Numeric.toHexStringWithPrefixZeroPadded(new BigInteger(account.publicKeyX), 64))
                    .publicKeyY(Numeric.toHexStringWithPrefixZeroPadded(new BigInteger(account.publicKeyY), 64))
                    .accountId(account.accountId)

                    .build();
            BigInteger now = account.accountNonce;
            if (StringUtils2.isEmpty(privateKey)) {

                privateKey = computePrivateKey(account.publicKeyX, account.publicKeyY, now);
            }

            if (StringUtils2.isEmpty(privateKey)) {
                Log.i("newCreatedex", "can not generate pubkey the same as server, create local");
                if (StringUtils2.isEmpty(account.getPublicKeyX())) {
                    createType = 0;
                    EventBus.getDefault().post(new EventBusDexCreate(EventBusType.DEXCreate, createType));
                    return;
                }

                if (createType != 2) {
                    createType = 6;
                }
                EventBus.getDefault().post(new EventBusDexCreate(EventBusType.DEXCreate, createType));
                Log.i("newCreatedex", "getApiKey   needupdate ");

                return;
            }
            String url = ApiConfig.getApiUrl() + "api/v3/apiKey";
            byte[] hashApproved = OrderSigner.createRequestHash("GET", url, request);

            // The private key string is passed to OrderSigner.sign as its ISO-8859-1 bytes,
            // together with the hash of the GET request.
            String sign = OrderSigner.sign(privateKey.getBytes(Charset.forName("ISO-8859-1")), hashApproved);
            final String[] s = new String[1];
            BaseResponseV3 data = null;
            try {
                DexApiClient client = new DexApiClient();
                data = (BaseResponseV3) client.getApiKey(sign, request).subscribeOn(IoScheduler.io()).toBlocking().first();
                if (data != null && data.getResultInfo().isSuccessful() && data.getData() != null)
                    s[0] = ((GetApiKeyResponse) data.getData()).getApiKey();
                else {
                    if (data != null && data.getResultInfo() != null) {
                        errorMessage = "error-41 " + data.getResultInfo().code + "-- " + data.getResultInfo().message;
                    } else {
                        errorMessage = "error-42 null";
                    }
                    return;
                }
            } catch (Exception e) {

                Log.i("newCreatedex", "getApiKey   error   " + e.getMessage());
                createType = 5;
                errorMessage = "error-4" + e.getMessage();
                e.printStackTrace();
                return;
            }

            if (StringUtils2.isNotEmpty(s[0])) {
                Log.i("newCreatedex", "getApiKey   isFreeze  = " + account.isFreeze);

                // Except for migrated accounts, a missing freeze flag counts as frozen. State 20
                // is then set without an event, and the key is not stored.
                if (WalletManager.getCreateWalletSource(context) != WalletManager.CreateWalletSource.MIGRATE_ACCOUNT.ordinal() && (account.isFreeze == null || account.isFreeze)) {
                    createType = 20;
                    return;
                }
                if (this.account != null) {
                    // If the field account already had an API key, the method returns here, saving
                    // only when the key changed and posting no event.
                    if (StringUtils2.isNotEmpty(this.account.apiKey)) {
                        if (this.account.apiKey.compareToIgnoreCase(s[0]) != 0) {
                            this.account.apiKey = s[0];
                            saveCreatedAccount();
                        }
                        return;
                    }
                    this.account.isFreeze = account.isFreeze;
                    this.account.accountId = account.accountId;
                    this.account.apiKey = s[0];
                    this.account.accountNonce = account.accountNonce;
                    saveCreatedAccount();
                } else {
                    this.account = Account.builder().address(WalletManager.getContractWalletAddress(context))
                            .isFreeze(account.isFreeze)
                            .accountId(account.accountId)
                            .publicKeyX(account.publicKeyX)
                            .publicKeyY(account.publicKeyY)
                            .privateKey(privateKey)
                            .apiKey(s[0])
                            .accountNonce(account.accountNonce)
                            .timeStamp(new Date().getTime() / 1000)
                            .isFreeze(account.isFreeze).build();
                }
                saveCreatedAccount();
                Log.i("newCreatedex", "getApiKey  create success");
                EventBus.getDefault().post(new EventBusDexCreate(EventBusType.DEXCreate, createType));
            } else {

                Log.i("newCreatedex", "getApiKey  -> faild");
                createType = 5;
                errorMessage = "error-5 apikey null";
                EventBus.getDefault().post(new EventBusDexCreate(EventBusType.DEXCreate, createType));


            }


        } catch (Exception e) {
            Log.i("newCreatedex", "getApiKey   error   " + e.getMessage());
            if (createType != 2) {
                createType = 5;
            }
            errorMessage = "error-4" + e.getMessage();
            EventBus.getDefault().post(new EventBusDexCreate(EventBusType.DEXCreate, createType));
        }
    }

    /**
     * Hides the progress dialog and shows the fee dialog for the selected gas setting. Its
     * onReject callback shows progress again and reruns createSmartAccount on a new thread with
     * the fee stored in createFee. onConfirm only clears creating and shows a warning.
     */
    public final void showGasConfirm(Activity activity, boolean showToast) {
        ((BaseActivity) activity).dismissProgressDialog();
        GasFeeDialogs.showFeeInfoDialog(activity, 13, GuardianHelper.selectedGasSetting, new GasFeeDialogs.FeeActionAdapter() {
            @Override
            public void onReject(int line) {

                ((BaseActivity) MainActivity.getCurrentActivity()).showProgressByDefaultText(2131887415);
                new Thread(() -> relaunchCreate(activity, showToast)).start();
            }

            public final void relaunchCreate(Activity activity, boolean showToast) {
                createSmartAccount(activity, createFee, GuardianHelper.selectedGasSetting, showToast);
            }

            @Override
            public void onConfirm(int line) {
                creating = false;
                ToastUtils.showWarning(ResourceUtils.getString(2131886478));
            }
        });
    }

    /**
     * Runs on the thread started by createDexAccountNow. The fee is the "create" fee, or the
     * "update" fee in state 6. A positive fee ends an automatic run (showToast true) silently. In
     * a manual run with needPay it ends with a warning when the balance is too low, or opens the
     * confirmation dialog. A zero fee, for example "0", goes straight to createSmartAccount. An
     * exception, such as a non-numeric fee string, gives state 11.
     */
    public final void runCreateAsync(boolean showToast, Activity activity) {
        try {
            createFee = new BigInteger(ContractAddressUtil.getInstance(context).getFee("create"));
            if (createType == 6) {
                createFee = new BigInteger(ContractAddressUtil.getInstance(context).getFee("update"));
            }
            if (showToast && createFee.compareTo(BigInteger.ZERO) > 0) {
                activity.runOnUiThread(() -> dismissProgress(activity));
                creating = false;
                return;
            }
            if (!showToast && createFee.compareTo(BigInteger.ZERO) > 0 && GuardianHelper.gasResponse.needPay) {
                if (!GuardianHelper.gasResponse.balanceEnough) {
                    activity.runOnUiThread(() -> dismissAndToastWarning(activity));
                    creating = false;
                    return;
                }
                // creating stays true here, and the dialog's callbacks either clear it or continue
                // creation.
                activity.runOnUiThread(() -> showGasConfirm(activity, showToast));
                return;
            }

            createSmartAccount(activity, createFee, GuardianHelper.selectedGasSetting, showToast);


        } catch (Exception error) {
            creating = false;
            if (createType != 2) {
                createType = 11;//get fee error
            }

            if (!showToast) {
                EventBus.getDefault().post(new EventBusDexCreate(EventBusType.DEXCreate, createType));
            }

            if (!showToast) {
                activity.runOnUiThread(() -> dismissAndToastNetError(activity));
            }
        }
    }

    public static void dismissAndToastWarning(Activity activity) {
        ((BaseActivity) activity).dismissProgressDialog();
        ToastUtils.showError(ResourceUtils.getString(2131886145));
    }

    public static void toastCreateError() {
        ToastUtils.showError(ResourceUtils.getString(2131887089));
    }

    public static void dismissProgress(Activity activity) {
        ((BaseActivity) activity).dismissProgressDialog();
    }

    /**
     * Synchronized and guarded by creating, so only one creation runs at a time. In V3 mode
     * without a selected gas setting, everything is reset to 0 and the check timer stops. A null
     * activity or a creation already running returns silently. State 1 with a stored hash is not
     * resent. A missing contract address gives 3. Otherwise runCreateAsync runs on a new thread.
     */
    public synchronized void createDexAccountNow(Activity activity, boolean showToast) {


        if (!DomainManager.isCurrentDomain(APP.getInstance())) {
            errorMessage = "url error";
            return;
        }

        Log.i("newCreatedex", "smart createaccount + creating = " + creating + "    createtype = " + createType);

        if (GuardianHelper.selectedGasSetting == null && UserOpManager.getInstance(APP.getInstance()).isV3()) {
            this.stopCheckTimer();
            WalletManager.setCanCreateDex(APP.getInstance(), "");
            WalletManager.saveDex3D6Hash(APP.getInstance(), "");

            createType = 0;
            EventBus.getDefault().post(new EventBusDexCreate(EventBusType.DEXCreate, createType));
            return;
        }

        if (creating || activity == null) {
            return;
        }


        if (createType == 1) {

            if (!StringUtils2.isEmpty(WalletManager.getDex3D6Hash(APP.getInstance()))) {
                creating = false;
                return;
            }
        }
        creating = true;

        if (StringUtils2.isEmpty(WalletManager.getContractWalletAddress(context))) {
            if (createType != 2) {
                createType = 3;
            }

            EventBus.getDefault().post(new EventBusDexCreate(EventBusType.DEXCreate, createType));
            if (!showToast) {
                activity.runOnUiThread(() -> toastCreateError());
            }
            creating = false;
            return;

        }

        if (!showToast) {
            // also reached from the check timer's thread: the dialog is shown on the main thread
            activity.runOnUiThread(() -> ((BaseActivity) activity).showProgress(ResourceUtils.getString(2131887415)));
        }

        new Thread(() -> {
            runCreateAsync(showToast, activity);

        }).start();

    }


    public void startNoSmartCreate() {
        Log.i("newCreatedex", "createnosmart dex ");

        createNoSmartAccount();
    }

    public void stopCheckTimer() {
        if (checkTimer != null) {
            checkTimer.cancel();
            checkTimer = null;
        }
    }

    /**
     * Used for smart wallets; counterfactual ones go to createNoSmartAccount. With no server
     * account, the guardian API is asked for an account id: success gives 6 so that the timer
     * creates again, failure gives 12. With an account, a key pair for the server nonce is built
     * into a zero-fee request, whose hash is sent as a meta-transaction. Success continues in
     * onMetaTxSent, while failures set 14, 13 or 15 and clear creating.
     */
    public final void createSmartAccount(Activity activity, BigInteger fee, GetGasSettingResponse.GasSetting gasSetting, boolean showToast) {

        Log.i("newCreatedex", "smart createaccount n ext  3d6");


        try {
            // Cleared so that a later submitAccountUpdate builds a fresh request if this one is
            // not built.
            updateRequest = null;
            if (WalletManager.isWalletCounterFactual(APP.getInstance())) {
                createNoSmartAccount();
                return;
            }
            // Blocking call, valid because this method runs on a worker thread started by
            // createDexAccountNow or showGasConfirm.
            BaseResponseV3<GetAccountResponse> data = (BaseResponseV3) new DexApiClient().getAccount(WalletManager.getContractWalletAddress(context))
                    .subscribeOn(IoScheduler.io())
                    .toBlocking()
                    .first();

            if (data == null || data.getData() == null) {

                GetDexAccountIDRequest request = GetDexAccountIDRequest.builder().wallet(WalletManager.getContractWalletAddress(context))
                        .build();
                GetDexAccountIDResponse response = ApiClient.getInstance(context).getService().guardianApi.getDexAccountId(request).subscribeOn(IoScheduler.io()).toBlocking().first();

                if (response != null && GuardianHelper.isResultSuccess(response.resultInfo)) {
                    WalletManager.setCanCreateDex(APP.getInstance(), "true");
                    if (!WalletManager.isWalletCounterFactual(APP.getInstance())) {
                        createType = 6;
                    }
                    WalletManager.saveDex3D6Hash(context, "");
                    creating = false;
                    EventBus.getDefault().post(new EventBusDexCreate(EventBusType.DEXCreate, createType));
                    return;
                }
                createType = 12;
                creating = false;
                EventBus.getDefault().post(new EventBusDexCreate(EventBusType.DEXCreate, createType));
                return;
            }
            GetAccountResponse dd = data.getData();
            int accountId = dd.accountId.intValue();
            WalletManager.setCanCreateDex(APP.getInstance(), "true");
            if (!WalletManager.isWalletCounterFactual(APP.getInstance())) {
                createType = 6;
            }
            BigInteger nonce = dd.accountNonce;
            accountNonce = nonce;
            WalletManager.saveDex3D6Hash(context, "");
            new PoseidonSigner();

            PublicKey keys = buildAddressInfo(accountNonce);
            BigInteger x = BaseSigner.toBigInteger(keys.x);
            BigInteger y = BaseSigner.toBigInteger(keys.y);
            buildUpdateRequestWithFee(x, y, accountId, accountNonce, validDuration, 0, "0");

            MetaTxModuleManager managerQuanolio = new MetaTxModuleManager(APP.getInstance());
            byte[] hashApproved = managerQuanolio.getUpdateAccountHash(updateRequest, ContractHelper.chainId);

            Log.i("newCreatedex", "smart createaccount n ext  3d6 approvehash = " + (Numeric.toHexString(hashApproved) + "--" + ContractHelper.chainId + "    request = " + updateRequest.toString()));

            ApiClient.getInstance(context).getService().sendUpdateAccountMetaTx(updateRequest, Numeric.toHexString(hashApproved), gasSetting)
                    .subscribeOn(IoScheduler.io())
                    .observeOn(SchedulerProvider.mainThread())
                    .subscribeWith(new Subscriber2<SendMetaTxResponse>() {
                        @Override
                        public void onNext(SendMetaTxResponse metaResponse) {
                            ((BaseActivity) activity).dismissProgressDialog();
                            if (metaResponse == null || !GuardianHelper.isResultSuccess(metaResponse.resultInfo)) {
                                if (createType != 2) {
                                    createType = 14;//submit fail
                                }

                                if (!showToast) {
                                    activity.runOnUiThread(() -> showToastErrorAgain());
                                }
                                EventBus.getDefault().post(new EventBusDexCreate(EventBusType.DEXCreate, createType));
                                creating = false;
                                return;
                            }

                            onMetaTxSent(showToast, x, y, metaResponse.data.txHash);

                        }

                        @Override
                        public void onCompleted() {
                            ((BaseActivity) activity).dismissProgressDialog();
                        }

                        @Override
                        public void onError(Throwable e) {
                            ((BaseActivity) activity).dismissProgressDialog();
                            if (createType != 2) {
                                createType = 13; // meta tx error
                            }

                            EventBus.getDefault().post(new EventBusDexCreate(EventBusType.DEXCreate, createType));
                            unsubscribe();
                            if (!showToast) {
                                activity.runOnUiThread(() -> showToastError());
                            }

                            creating = false;
                        }
                    });

        } catch (Exception error) {
            creating = false;
            if (createType != 2) {
                createType = 15;
            }
            errorMessage = error.getMessage();
            Log.i("newCreatedex", "smart createaccount error " + error.getMessage());
            EventBus.getDefault().post(new EventBusDexCreate(EventBusType.DEXCreate, createType));
            if (!showToast) {
                activity.runOnUiThread(() -> dismissAndToastFailure(activity));
            }
        }

    }

    public static void showToastError() {
        ToastUtils.showError(ResourceUtils.getString(2131887089));
    }

    public static void showToastErrorAgain() {
        ToastUtils.showError(ResourceUtils.getString(2131887089));

    }

    /**
     * Only a successful id request leads to the account lookup that onOpenAccountSuccess stores.
     */
    public final void onDexAccountIdResponse(GetDexAccountIDResponse response) {

        if (response.getResultInfo().isSuccessful()) {
            new DexApiClient().getAccount(WalletManager.getContractWalletAddress(context))
                    .subscribeOn(IoScheduler.io())
                    .observeOn(SchedulerProvider.mainThread())
                    .subscribe(result -> onOpenAccountSuccess(result),
                            error -> onOpenAccountError(error));
        }
        Log.i("newCreatedex", "dex openaccount " + response.resultInfo.message + "  --  data " + response.data);

    }

    /**
     * Does nothing when trading is unsupported. Otherwise it asks the guardian API for an account
     * id, and the result is handled on the main thread.
     */
    public void openDexAccount() {
        Log.i("newCreatedex", "dex openaccount ");


        if (!WalletManager2.getInstance(APP.getInstance()).isTradingSupported(APP.getInstance())) {
            return;
        }
        GetDexAccountIDRequest request = GetDexAccountIDRequest.builder().wallet(WalletManager.getContractWalletAddress(context))
                .build();
        ApiClient.getInstance(context).getService().guardianApi.getDexAccountId(request).subscribeOn(IoScheduler.io()).observeOn(SchedulerProvider.mainThread()).subscribe(response -> onDexAccountIdResponse(response),
                error -> logOpenAccountError(error));
    }

    /**
     * Runs after the meta-transaction is accepted. The nonce is raised by one, so that server
     * nonce 0 seeds the key and 1 is stored, and the transaction hash is kept. That hash makes
     * createDexAccountNow skip a resend in state 1 and makes onGetAccountResponse resubmit. The
     * new account takes validUntil as its timeStamp, and the state becomes 1 unless already
     * created.
     */
    public void onMetaTxSent(boolean showToast, BigInteger x, BigInteger y, String metaResponse) {

        if (showToast) {
            // Only automatic creations, those started with showToast true, set the auto-create
            // flag.
            WalletManager.setAutoCreateDexAccount(APP.getInstance(), true);
        }
        accountNonce = accountNonce.add(BigInteger.ONE);

        if (StringUtils2.isNotEmpty(metaResponse)) {
            WalletManager.saveDex3D6Hash(context, metaResponse);
        }
        computePrivateKey(x.toString(), y.toString(), accountNonce);


        account = Account.builder().accountId(Long.valueOf(updateRequest.accountId).intValue())
                .address(WalletManager.getContractWalletAddress(context))
                .publicKeyX(x.toString())
                .publicKeyY(y.toString())
                .accountNonce(accountNonce)
                .timeStamp(updateRequest.validUntil)
                .privateKey(OrderSigner.privateKey)
                .build();
        AccountUtils.saveAccount(context, account);
        if (createType != 2) {
            createType = 1;
        }
        EventBus.getDefault().post(new EventBusDexCreate(EventBusType.DEXCreate, createType));

        creating = false;

    }


    /**
     * Applies the same 120000 ms fee window as submitAccountUpdate, then reads the server account
     * asynchronously and continues in onNoSmartAccountResponse or onNoSmartAccountError.
     */
    public final void createNoSmartAccount() {
        creating = false;
        if (!WalletManager.isDexWalletReady(APP.getInstance()) && WalletManager.isWalletCounterFactual(APP.getInstance()) && (System.currentTimeMillis() - lastFeeTime) > 2 * 60 * 1000) {
            Log.i("newCreatedex", "fee timer expired -- reset status -- timer stop");

            WalletManager.saveDex3D6Hash(APP.getInstance(), "");
            WalletManager.setCanCreateDex(APP.getInstance(), "");
            ToastUtils.showError(ResourceUtils.getString(2131886863));
            createType = 0;
            EventBus.getDefault().post(new EventBusDexCreate(EventBusType.DEXCreate, createType));
            this.stopCheckTimer();
            return;
        }
        new DexApiClient().getAccount(WalletManager.getContractWalletAddress(context))
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(result -> onNoSmartAccountResponse(result), error -> onNoSmartAccountError(error));

    }


    public static void onAccountQueryError(Throwable error) {
    }

    /**
     * Errors are ignored, so the next check-timer tick simply tries again.
     */
    public final void fetchAccountInfo() {
        new DexApiClient().getAccount(WalletManager.getContractWalletAddress(context))
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(result -> onGetAccountResponse(result),
                        error -> onAccountQueryError(error));
    }

    /**
     * With times 0, the only value the check timer passes, a fresh creation starts:
     * createDexAccountNow with the activity field for smart wallets, startNoSmartCreate otherwise.
     * Other values resubmit the update.
     */
    public final void handleTransferStatus(String hash, int times) {
        Log.i("newCreatedex", "checkdex transfer status ");
        if (times == 0) {
            if (WalletManager.resolveSmartWallet(APP.getInstance())) {
                GuardianHelper.selectedGasSetting = null;
                createDexAccountNow(activity, false);
            } else {
                startNoSmartCreate();
            }

        } else {
            submitAccountUpdate();
        }
    }


}
