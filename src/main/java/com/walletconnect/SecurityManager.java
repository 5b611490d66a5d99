/*
 * Runs the two-factor verification flow for the current contract wallet. It fetches config, status
 * and verification ways from the remote API, caches the results in fields and shared preferences,
 * and posts EventBus events so screens can refresh. A typical action starts in queryVerifyWays,
 * whose wallet-status reply goes to onWalletStatusLoaded. That may call requestVerifyWays, whose
 * reply goes to onWaysLoaded and applyFactorInfo, which fill the caller's request data. Requests
 * run on the IO scheduler and deliver on SchedulerProvider's scheduler, where the on* handlers
 * change shared state and call the DomainCallback. One shared instance lives in a static field,
 * and the static currentDialog keeps at most one security dialog open at a time.
 */
package com.walletconnect;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.DefaultWebViewActivity;
import quanolio.defi.wallet.activity.wallet.Hebao1faActivity;
import quanolio.defi.wallet.activity.wallet.Hebao2FaActivity;
import quanolio.defi.wallet.activity.wallet.SetPasswordActivity;
import quanolio.defi.wallet.databinding.DialogForgetPwdNoticeBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.Hebao2FaData;
import quanolio.defi.walletsdk.model.WalletEntity;
import quanolio.defi.walletsdk.model.WalletNetWorkType;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2FaCodeResponse;
import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2FaConfigResponse;
import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2FaFactorInfo;
import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2FaGoogleSecurityRequest;
import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2FaGoogleSecurityResponse;
import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2FaRequestInfo;
import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2FaSendCodeRequest;
import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2FaStatusResponse;
import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2FaVeriFyOptionData;
import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2FaVerifyOption;
import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2FaWaysRequest;
import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2FaWaysResponse;
import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2faWalletStatusResponse;

import org.greenrobot.eventbus.EventBus;

/**
 * 2fa业务管理类，对于碎片化的接口，提供封装
 */
public class SecurityManager {
    ////////////////////静态部分/////////////////////
    public static SecurityManager instance;
    /**
     * The security dialog now on screen. showSecurityDialog opens a new one only while this is
     * null, and both its dismiss listener and openSetPassword set it back to null.
     */
    public static AlertDialogBuilder currentDialog = null;
 ////////////////////成员部分/////////////////////

    public Context context;
    /**
     * 2fa配置数据。
     */
    public Hebao2FaConfigResponse.Hebao2FaConfigResponseData configData;
    /**
     * 2fa状态数据。
     */
    public Hebao2FaStatusResponse.Hebao2FaStatusResponseData statusData;
    /**
     * 记录钱包状态
     */
    public Hebao2faWalletStatusResponse.Hebao2faWalletStatusResponseData walletStatusData;
    /**
     * 谷歌验证器数据
     */
    public Hebao2FaGoogleSecurityResponse.Hebao2FaGoogleSecurityResponseData googleSecurityData;

    /**
     * The request data that onWaysLoaded hands to applyFactorInfo. startPwdResetFlow sets it
     * through setPendingData before it starts any request.
     */
    public  Hebao2FaData pendingData;



    /**
     * Set true only after onStatusLoaded has handled a successful status reply. checkUpgrade
     * clears it at the start of every call, even when it returns early.
     */
    public boolean statusLoaded = false;

    /**
     * Keeps the first context it is given for the life of the instance.
     */
    public SecurityManager(Context context) {
        this.context = context;

        // The config cache is written empty before it is read, so configData stays null until
        // fetchConfig succeeds. The cached status below is restored only when it is not empty.
        SharedPrefsManager.putValue(context, "Hebao2FaConfigKey", "");//启动时清空数据
        String config = (String) SharedPrefsManager.getValue(context, "Hebao2FaConfigKey", "");
        if (StringUtils2.isNotEmpty(config)) {
            configData = new Gson().fromJson(config, Hebao2FaConfigResponse.Hebao2FaConfigResponseData.class);
        }
        String status = (String) SharedPrefsManager.getValue(context, "account:Hebao2FaStatusKey", "");
        if (StringUtils2.isNotEmpty(status)) {
            statusData = new Gson().fromJson(status, Hebao2FaStatusResponse.Hebao2FaStatusResponseData.class);
        }


    }

    /**
     * Lazy, double-checked creation. Later calls ignore their context argument and return the
     * existing instance.
     */
    public static SecurityManager getInstance(Context context) {
        if (instance == null) {
            synchronized (LayerChecker.class) {
                if (instance == null) {
                    instance = new SecurityManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 钱包是否支持两步验证
     */
    public static boolean hasTwoFactorOption(WalletEntity item) {
        // Reads the status cached for that wallet (in the preferences named by AccountUtils.echo
        // of its address), not statusData. The result is false for a null or unusable wallet, when
        // nothing is cached, when twoFactorStatus is 0, or when there are no options. For example,
        // options holding a hash option and an email option give true.
        if (item != null && AccountUtils.isWalletUsable(APP.getContext(), item)) {
            boolean found = false;
            String status = (String) SharedPrefsManager.getValueFromPrefs(APP.getContext(), AccountUtils.echo(item.walletAddress), "account:Hebao2FaStatusKey", "");
            if (StringUtils2.isNotEmpty(status)) {
                Hebao2FaStatusResponse.Hebao2FaStatusResponseData statusData = new Gson().fromJson(status, Hebao2FaStatusResponse.Hebao2FaStatusResponseData.class);
                // A twoFactorStatus of 0 leaves found false, even if options exist.
                if (statusData != null && statusData.twoFactorStatus == 0) {
                } else if (statusData != null && statusData.options != null) {
                    for (int i = 0; i < statusData.options.size(); i++) {
                        // Only phone, email or Google authenticator count. A wallet with just
                        // quanolioAuth returns false.
                        if (statusData.options.get(i).option.phone != null ||
                                statusData.options.get(i).option.email != null ||
                                statusData.options.get(i).option.googleAuthenticator != null) {
                            found = true;
                        }
                    }
                }
            }
            return found;
        }
        return false;
    }

    /**
     * The wallet, Google, entity, ways and code handlers pass null to onError, dropping the
     * throwable. The config and status handlers pass the throwable through.
     */
    public static void handleWalletError(DomainCallback callback, Throwable throwable) {
        if (callback != null) {
            callback.onError(null);
        }
    }

    public static void handleConfigError(DomainCallback callback, Throwable throwable) {
        if (callback != null) {
            callback.onError(throwable);
        }
        Log.i("--", "--");
    }

    public static void handleStatusError(DomainCallback callback, Throwable throwable) {
        if (callback != null) {
            callback.onError(throwable);
        }
        Log.i("--", "--");
    }

    /**
     * Used by refreshWalletStatus, so a failed fetch leaves walletStatusData and the can-upgrade
     * flag as they were.
     */
    public static void ignoreError(Throwable throwable) {
    }

    public static void handleGoogleError(DomainCallback callback, Throwable throwable) {
        if (callback != null) {
            callback.onError(null);
        }
    }

    public static void handleEntityError(DomainCallback callback, Throwable throwable) {
        if (callback != null) {
            callback.onError(null);
        }
    }

    public static void handleWaysError(DomainCallback callback, Throwable throwable) {
        if (callback != null) {
            callback.onError(null);
        }
        Log.i("--", "--");
    }

    public static void dismissDialog(BaseDialog dialog, View it) {
        dialog.dismiss();
    }

    public static void handleCodeError(DomainCallback callback, Throwable throwable) {
        if (callback != null) {
            callback.onError(null);
        }
        Log.i("--", "--");
    }

    public static void openHelpPage(BaseActivity activity, View it) {
        // A repeated tap inside the ClickGuard window is ignored.
        if (ClickGuard.isFastClick(11)) {
            return;
        }
        // The feedback URL comes from AccountManager and opens in the in-app web view.
        activity.getRouter().putString("url",AccountManager.getInstance(APP.getContext()).getFeedbackUrl());
        activity.getRouter().start(DefaultWebViewActivity.class);
    }

    public static void openSetPassword(BaseActivity activity, View it) {
        activity.getRouter().putInt("from", SetPasswordActivity.PasswordMode.FIRST_SET_PASSWORD.ordinal());
        activity.getRouter().start(SetPasswordActivity.class);
        // Clearing currentDialog lets showSecurityDialog open a dialog again later.
        currentDialog =null;
    }

    /**
     * 密码再此重置的提示。
     */
    public static void showPwdResetNotice(BaseActivity activity) {
        // A one-button notice whose confirm button leads to the feedback page through
        // openHelpPage. Nothing tracks it in currentDialog.
        new AlertDialogBuilder(activity)
                .setCancelVisibility(8)
                .setMessage(ResourceUtils.getString(R.string.alert_change_password))
                .setTitle(ResourceUtils.getString(R.string.label_notice))
                .setConfirmText(ResourceUtils.getString(R.string.title_i_know))
                .setOnConfirmClickListener(it ->{
                    openHelpPage(activity,it);
                })
                .show();
    }


    public static void showSecurityDialog(BaseActivity activity) {
        // Does nothing for a null activity or while a security dialog is already showing, so taps
        // or repeated checks cannot stack dialogs.
        if(activity!=null&&currentDialog==null) {
            currentDialog = new AlertDialogBuilder(activity)
                    .setCancelVisibility(8)
                    .setMessage(ResourceUtils.getString(R.string.alert_password_to_new_lrcsenctity))
                    .setTitle(ResourceUtils.getString(R.string.label_notice))
                    .setConfirmText(ResourceUtils.getString(R.string.button_set))
                    .setOnConfirmClickListener(it -> {
                        openSetPassword(activity, it);
                    });
            // The listener is attached before show so every dismissal, including back or outside
            // taps, frees currentDialog.
            currentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    setCurrentDialog(null);
                }
            });
            currentDialog.show();
        }
    }

    public static void setCurrentDialog(AlertDialogBuilder o) {
        currentDialog =o;
    }
    /**
     * 获取钱包状态
     */
    public void refreshWalletStatus() {
        // The can-upgrade flag is cleared before the request. If the fetch fails, the flag stays
        // empty and checkUpgrade then returns early.
        SharedPrefsManager.putValue(APP.getContext(), "quanolio:HEBAO_2FA_CAN_UPGRADE", "");

        //获取当前为网络，获取网络对应的配置。
        String network = AccountUtils.getNetworkTypeName(context).toString();
        // An empty network name falls back to Ethereum.
        if (StringUtils2.isEmpty(network)) {
            network = WalletNetWorkType.Ethereum.name();
        }
        // Wallet status is queried with action type 401 here. A successful reply goes to
        // onWalletStatusResponse.
        String actionType = String.valueOf(401);

        ApiClient.getInstance(APP.getContext())
                .getApi().service
                .getWalletStatus(AccountUtils.getContractWalletAddress(context), actionType, network)
                .subscribeOn(IoScheduler.get())
                .observeOn(SchedulerProvider.getScheduler())
                .subscribe(v -> onWalletStatusResponse(v), e -> ignoreError(e));
    }

    /**
     * 准备谷歌二级验证的请求参数。
     */
    public void fetchGoogleSecurity(DomainCallback callback) {
        //获取当前为网络，获取网络对应的配置。
        String network = AccountUtils.getNetworkTypeName(APP.getContext()).toString();
        if (StringUtils2.isEmpty(network)) {
            network = WalletNetWorkType.Ethereum.name();
        }
        // The request carries the contract wallet, the owner address and the network.
        // onGoogleSecurityLoaded stores the reply in googleSecurityData, which
        // getGoogleSecurityData returns.
        Hebao2FaGoogleSecurityRequest request = Hebao2FaGoogleSecurityRequest.builder()
                .wallet(AccountUtils.getContractWalletAddress(APP.getContext()))
                .owner(AccountUtils.getWalletAddress(APP.getContext()))
                .network(network)
                .build();

        ApiClient.getInstance(APP.getContext())
                .getApi().service
                .getGoogleSecurity(request)
                .subscribeOn(IoScheduler.get())
                .observeOn(SchedulerProvider.getScheduler())
                .subscribe(v -> onGoogleSecurityLoaded(callback, v), e -> handleGoogleError(callback, e));
    }

    public Hebao2FaGoogleSecurityResponse.Hebao2FaGoogleSecurityResponseData getGoogleSecurityData() {
        return googleSecurityData;
    }

    public void fetchStatusForWallet(WalletEntity item, DomainCallback callback) {
        // A null wallet counts as success and sends no request.
        if (item == null) {
            if (callback != null) {
                callback.onSuccess();
            }
            return;
        }

        // The reply is stored in that wallet's own preferences by onStatusForWallet. statusData is
        // not changed.
        ApiClient.getInstance(APP.getContext())
                .getApi().service
                .getTwoFactorStatusForWallet(item.getWalletFileName(), item.getContractAddress(),item.getNetworkType().name())
                .subscribeOn(IoScheduler.get())
                .observeOn(SchedulerProvider.getScheduler())
                .subscribe(v -> onStatusForWallet(item, callback, v), e -> handleEntityError(callback, e));

    }

    public Hebao2FaStatusResponse.Hebao2FaStatusResponseData getStatusData() {
        return statusData;
    }

    public Hebao2faWalletStatusResponse.Hebao2faWalletStatusResponseData getWalletStatusData() {
        return walletStatusData;
    }




    /**
     * 利用2fa返回值，确定是否启用了2fa。
     */
    public boolean isTwoFactorEnabled() {
        // True when twoFactorStatus is 1, or when more than one option exists whatever the status.
        // For example, status 0 with email and phone options gives true, while status 0 with one
        // option gives false.
        boolean isEnable = false;
        if (statusData != null) {
            if (1 == statusData.twoFactorStatus ||
                    statusData.options != null && statusData.options.size() > 1) {
                isEnable = true;
            }
        }
        return isEnable;
    }

    /**
     * 根据密码修改时间，以及2fa是否存在，利用两个状态判断密码是否有效。
     */
    public boolean isPasswordValid() {
        // The stored password effective time defaults to 0. With no status loaded, any current
        // time is later, so the password counts as valid.
        long pwdEffectiveAt = (long) SharedPrefsManager.getValue(context, "quanolio:PWD_effectiveAt", 0l);

        //先判定2fa的状态，如果没有生效，则看之前的逻辑。
        //出现预期之外，之前走缓存逻辑
        if (statusData == null || statusData.options == null) {
            // Without status options, the password is valid only once the stored effective time
            // has passed.
            return TimeUtils.currentTimeMillis() > pwdEffectiveAt;
        }

        //2fa没有生效，则用之前的逻辑
        if (statusData.twoFactorStatus == 0) {
            // With two-factor off, the password is always valid.
            return true;
        }
        //2fa生效了，
        boolean found = false;
        for (int i = 0; i < statusData.options.size(); i++) {
            if (statusData.options.get(i).option.quanolioAuth != null) {
                // A quanolioAuth option whose effectiveAt is now or later means a password change
                // has not taken effect yet, so the password counts as invalid.
                if (statusData.options.get(i).effectiveAt >= TimeUtils.currentTimeMillis()) {
                    found = true;
                }
            }
        }
        // With no option still pending, the password is valid unless a recovery-create is pending.
        // For example, an option whose effectiveAt is now plus 1000 ms makes it invalid for that
        // second.
        if (!found) {
            return !AccountUtils.isRecoverCreatePending(context);
        }
        return false;

    }

    /** The security-center check before a submission: the password is in force, no reset pending. */
    public boolean isBackedUp() {
        return isPasswordValid();
    }

    public boolean isStatusLoaded() {
        return statusLoaded;
    }

    public boolean hasWalletTwoFactor() {
        // Only a walletAuthenticationsType of 1 counts. Any other value, or no wallet status yet,
        // gives false.
        if (walletStatusData != null && walletStatusData.walletAuthenticationsType ==1) {
            return true;
        }
        return false;
    }

    /**
     * Decides from the wallet-status reply whether the action needs two-factor and whether the
     * caller may go on. walletStatusData is not updated here. Type 0 sets is2Fa false and
     * succeeds. Otherwise is2Fa is true. Action 407 and actions needing a pre-check succeed
     * straight away and leave the next step to the caller. All other actions go on to
     * requestVerifyWays.
     */
    public final void onWalletStatusLoaded(Hebao2FaData data,DomainCallback callback,BaseActivity activity,Hebao2faWalletStatusResponse response) {
        if (response.resultInfo.isSuccessful()) {
            //更新状态响应。

            //判断钱包2FA的状态，以及是否存在预验证信息。
            Hebao2faWalletStatusResponse.Hebao2faWalletStatusResponseData data1 = response.data;
            int authenticationsType = data1.walletAuthenticationsType;
            if(authenticationsType== 1&&//2FA打开了
                    data1.twoFactorActionConfig!=null&&data1.twoFactorActionConfig.preCheckRequired){//当前ActionType需要提前验证。
                data.preCheckRequired = true;
                // twoFactorChoose is cleared so the next ways request sends no preCheckOptions
                // until the user picks one.
                data.twoFactorChoose = null;
                data.twoFactors = data1.twoFactors;
            }else{
                // twoFactors is also cleared when no pre-check applies, so stale factors from an
                // earlier reply are not reused.
                data.preCheckRequired =false;
                data.twoFactors = null;
            }
            //不需要2fa，/忙锁送请求。
            if(authenticationsType== 0){
                data.is2Fa =false;
                if(callback!=null){
                    callback.onSuccess();
                }
            }else{
                //需要2fa。
                data.is2Fa =true;
                if (data.actionType==407){
                    if(callback!=null){
                        callback.onSuccess();
                    }
                }else{
                    if(data.preCheckRequired){
                        if(callback!=null){
                            callback.onSuccess();
                        }
                    }else{
                        // The callback is handed on, so it fires later from onWaysLoaded or
                        // handleWaysError, not here.
                        requestVerifyWays(data,activity,callback);
                    }
                }
            }

        } else {
            //钱包状态查询失败。
            if (callback != null) {
                // A failed reply becomes an exception whose message comes from getErrorMessage for
                // the server code.
                callback.onError(new Exception(getErrorMessage(response.resultInfo.code)));
            }
        }
    }
    public final void onConfigLoaded(DomainCallback callback, Hebao2FaConfigResponse response) {
        if (response.resultInfo.isSuccessful()) {
            // The new config is kept in memory and as JSON in preferences. The callback runs
            // before the refresh event is posted.
            this.configData = response.data;
            SharedPrefsManager.putValue(context, "Hebao2FaConfigKey", new Gson().toJson(configData));
            if (callback != null) {
                callback.onSuccess();
            }
            //触发数据刷新
            EventBus.getDefault().post(new EventBusBase(EventBusType.Hebao2FaConfigRefresh));
        } else {
            if (callback != null) {
                // Here the server's own message text is used, not getErrorMessage.
                callback.onError(new Exception(response.resultInfo.message));
            }
        }
        Logger.log("--");
    }

    /**
     * 处理状态关联
     */
    public final void onStatusLoaded(DomainCallback callback, Hebao2FaStatusResponse response) {
        if (response.resultInfo.isSuccessful()) {
            // The callback below runs before the phone, email and password-time caches are written
            // and before statusLoaded is set.
            this.statusData = response.data;
            SharedPrefsManager.putValue(context, "account:Hebao2FaStatusKey", new Gson().toJson(statusData));
            if (callback != null) {
                callback.onSuccess();
            }
            // A status of 0 clears the cached phone, area code and email. The loop below then
            // fills in whatever the options still carry.
            if (statusData.twoFactorStatus == 0) {
                //把所有的东西都清空了
                AccountUtils.setPhoneNumber2fa(context, "");
                AccountUtils.setPhoneAreaNumber2fa(context, "");
                AccountUtils.setEmailAddress2fa(context, "");
            }
            //统一把不同类型 的phone/邮箱/密码生效区分开。
            for (int i = 0; statusData.options != null && i < statusData.options.size(); i++) {
                if (statusData.options.get(i).option.quanolioAuth != null) {
                    // This effective time is what isPasswordValid later compares with the current
                    // time.
                    SharedPrefsManager.putValue(context, "quanolio:PWD_effectiveAt", statusData.options.get(i).effectiveAt);
                } else if (statusData.options.get(i).option.phone != null) {
                    String phoneInfo = statusData.options.get(i).option.phone.show;
                    // The shown phone text is split at spaces. The first piece is the area code
                    // and the second is the number, so "+1 555 0100" stores "+1" and "555". Text
                    // without a space is stored whole as the number.
                    if (StringUtils2.isNotEmpty(phoneInfo) && phoneInfo.contains(" ")) {
                        AccountUtils.setPhoneNumber2fa(context, phoneInfo.split(" ")[1]);
                        AccountUtils.setPhoneAreaNumber2fa(context, phoneInfo.split(" ")[0]);
                    } else {
                        AccountUtils.setPhoneNumber2fa(context, phoneInfo);
                    }

                } else if (statusData.options.get(i).option.email != null) {
                    AccountUtils.setEmailAddress2fa(context, statusData.options.get(i).option.email.show);
                }
            }

            statusLoaded = true;
            // Verify options are handed to AccountUtils, then both events go out, so listeners see
            // a fully updated manager.
            AccountUtils.prepareVerifyOptions(APP.getContext(),statusData.options);

            //状态刷新，通知所有页面关注
            EventBus.getDefault().post(new EventBusBase(EventBusType.Hebao2FaStatusRefresh));
            //通知设置密码有效状态。
            EventBus.getDefault().post(new EventBusBase(EventBusType.Hebao2FaPwdEffectiveAt));


        } else {
            if (callback != null) {
                callback.onError(new Exception(response.resultInfo.message));
            }
        }
        Logger.log("--");
    }

    public final void onWalletStatusResponse(Hebao2faWalletStatusResponse response) {
        if (response.resultInfo.isSuccessful()) {
            // Type 0 clears the can-upgrade flag and posts a status refresh. Any other type sets
            // the flag to "true" and calls checkUpgrade, which then passes its flag check and
            // fetches the two-factor status. A failed reply changes nothing.
            this.walletStatusData = response.data;
            if (walletStatusData.walletAuthenticationsType == 0) {
                SharedPrefsManager.putValue(APP.getContext(), "quanolio:HEBAO_2FA_CAN_UPGRADE", "");
                EventBus.getDefault().post(new EventBusBase(EventBusType.Hebao2FaStatusRefresh));
            } else {
                SharedPrefsManager.putValue(APP.getContext(), "quanolio:HEBAO_2FA_CAN_UPGRADE", "true");
                checkUpgrade(null);
            }
        }

    }

    public final void onGoogleSecurityLoaded(DomainCallback callback, Hebao2FaGoogleSecurityResponse response) {
        if (response.resultInfo.isSuccessful()) {
            this.googleSecurityData = response.data;
            if (callback != null) {
                callback.onSuccess();
            }
        } else {
            if (callback != null) {
                callback.onError(new Exception(getErrorMessage(response.resultInfo.code)));
            }
        }
    }

    public final void onStatusForWallet(WalletEntity item, DomainCallback callback, Hebao2FaStatusResponse response) {
        if (response.resultInfo.isSuccessful()) {
            // The status JSON goes into the preferences named by echo(walletAddress). The password
            // effective time goes into the ones named by getWalletFileName.
            SharedPrefsManager.putValueToPrefs(context, AccountUtils.echo(item.walletAddress), "account:Hebao2FaStatusKey", new Gson().toJson(response.data));
            //统一把不同类型 的phone/邮箱/密码生效区分开。
            for (int i = 0; i < response.data.options.size(); i++) {
                if (response.data.options.get(i).option.quanolioAuth != null) {
                    SharedPrefsManager.putValueToPrefs(context, item.getWalletFileName(), "quanolio:PWD_effectiveAt", response.data.options.get(i).effectiveAt);
                }
            }
            if (callback != null) {
                callback.onSuccess();
            }
        } else {
            if (callback != null) {
                // Failure passes null, so callers get no message.
                callback.onError(null);
            }
        }
    }

    public final void onWaysLoaded(Hebao2FaData dataSource,DomainCallback callback,BaseActivity activity,Hebao2FaWaysResponse response) {
        if (response.resultInfo.isSuccessful()) {
            // An actionResult equal to ContractHelper.passType, ignoring case, marks the request
            // verified. For action types 401 to 405, it also refreshes the upgrade state and the
            // wallet status.
            dataSource.actionResult = response.data.actionResult;
            //如果结果是passingType，标记为以验证
            if (ContractHelper.passType.equalsIgnoreCase(dataSource.actionResult)) {
                dataSource.vetifyStatus = Hebao2FaData.Status_VERIFIED;
                //需要主动查询一次单签和2fa的状态。
                if (dataSource.actionType >= 401
                        && dataSource.actionType <= 405) {
                    //尽量活获得目的状态，或者拉起2FA验证页面，或者更新状态查询
                    checkUpgrade(null);
                    refreshWalletStatus();
                }
            } else {
                //需要2fa验证，。
                applyFactorInfo(response.data.twoFactorInfo, pendingData, callback);
                //可用验证方式不足时，提示并结束。
                if (dataSource.verifyOptions != null && dataSource.verifyOptions.size() < dataSource.requireCount) {
                    if (activity != null) {
                        showPwdResetNotice(activity);
                    }
                    if (callback != null) {
                        callback.onCompleted();
                    }
                    return;
                }
            }
            //只要有结果，没有异常，都任务是可以访问了。

            if (callback != null) {
                callback.onSuccess();
            }
        } else {
            if (callback != null) {
                callback.onError(new Exception(getErrorMessage(response.resultInfo.code)));
            }
        }
        Logger.log("--");
    }

    public final void onResetPwdConfirmed(BaseActivity activity,String pwdType,DomainCallback callback,BaseDialog dialog, View it) {
        // Repeated taps inside the ClickGuard window are ignored, so only one reset flow starts.
        if (ClickGuard.isFastClick(1L)) {
            return;
        }
        // The flow starts before the dialog is dismissed. Both use the activity, which stays open.
        startPwdResetFlow(activity,pwdType,callback);
        dialog.dismiss();
    }

    public final void onSendCodeResponse(DomainCallback callback,Hebao2FaCodeResponse response) {
        if (response.resultInfo.isSuccessful()) {
            if (callback != null) {
                callback.onSuccess();
            }
        } else {
            if (callback != null) {
                callback.onError(new Exception(getErrorMessage(response.resultInfo.code)));
            }
        }
        Logger.log("--");
    }

    ////////////////////////内部混入的基础逻辑/////////////////////////////////////////

    /**
     * 查询需要的2fa验证方式。
     */
    public void requestVerifyWays(Hebao2FaData dataSource, BaseActivity activity,DomainCallback callback) {
        // A null data object returns at once, and the callback is never called.
        if (dataSource == null) {
            return;
        }
        //获取当前钱包的地址，用来做数据支持。
        String wallet = AccountUtils.getContractWalletAddress(context);
        // The current contract wallet is used, with dataSource.wallet as the fallback when it is
        // empty.
        if(StringUtils2.isEmpty(wallet)){
            wallet =dataSource.wallet;
        }

        Hebao2FaWaysRequest request = Hebao2FaWaysRequest.builder().build();
        // An existing request id is reused. Otherwise it is the wallet followed by the current
        // milliseconds, so wallet W at time 12345 gives W12345. Storing it back lets
        // sendVerifyCode reuse the same id.
        if (StringUtils2.isEmpty(dataSource.clientRequestId)) {
            request.clientRequestId = wallet+BigInteger.valueOf(new Date().getTime()).toString();
        } else {
            request.clientRequestId = dataSource.clientRequestId;
        }
        dataSource.clientRequestId = request.clientRequestId;
        request.action = dataSource.actionType;
        //本地变量登记操作 类型
        if (dataSource.nowVerifyOption != null) {
            request.actionValue = dataSource.nowVerifyOption.verifyOption;
        }
        request.twoFactorRequest = new Hebao2FaRequestInfo();
        // After a completed two-factor step, only nowVerifyOption is sent. Otherwise the filtered
        // list from applyFactorInfo is sent, or an empty list, so verifyOptions is never null.
        if (dataSource.vetifyStatus == Hebao2FaData.Status_VERIFY_AFTER_2FA) {
            request.twoFactorRequest.verifyOptions = new ArrayList<>();
            request.twoFactorRequest.verifyOptions.add(dataSource.nowVerifyOption);
        } else {
            if(dataSource.verifyOptions!=null){
                request.twoFactorRequest.verifyOptions = dataSource.verifyOptions;
            }else{
                request.twoFactorRequest.verifyOptions = new ArrayList<>();
            }
        }

        // preCheckOptions are sent only when the user has picked a factor.
        if (dataSource.twoFactorChoose != null) {
            request.twoFactorRequest.preCheckOptions = new ArrayList<>();
            request.twoFactorRequest.preCheckOptions.add(dataSource.twoFactorChoose);
        }
        request.wallet = wallet;
        request.network = AccountUtils.getNetworkTypeName(context).toString();

        ApiClient.getInstance(APP.getContext())
                .getApi().service
                .queryVerifyWays(request)
                .subscribeOn(IoScheduler.get())
                .observeOn(SchedulerProvider.getScheduler())
                .subscribe(v -> onWaysLoaded(dataSource,callback,activity,v), e ->handleWaysError(callback,e));
    }

    /**
     * 重置Manager
     */
    public void resetInstance() {
        // References already held to the old instance keep its state. The new instance runs the
        // constructor again and restores the cached status.
        instance = null;
        //这里要初始化,和构造函数触发的东西一样。
        getInstance(APP.getContext());
    }

    /**
     * 开始重置本地密码。
     */
    public void startPwdReset(BaseActivity activity, DomainCallback callback) {
        // An empty pwdType is replaced by "PWD_easy" later in startPwdResetFlow.
        showForgetPwdDialog(activity,"",callback);
    }

    public void showForgetPwdDialog(BaseActivity activity,String pwdType, DomainCallback callback) {
        //首先检查密码的有效性。
        boolean pwdValid = SecurityManager.getInstance(APP.getContext()).isPasswordValid();
        // A password that is not valid yet only gets a toast, and no dialog opens.
        if (!pwdValid) {
            ToastUtils.showToast(ResourceUtils.getString(R.string.error_pwd_valid));
            return;
        }

        BaseDialog dialog = new BaseDialog(activity);
        DialogForgetPwdNoticeBinding binding = DataBindingUtil.inflate(activity.getLayoutInflater(), R.layout.dialog_forget_pwd_notice, null, false);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(binding.getRoot());
        dialog.initWindow();

        // The back button is hidden, yet its listener still dismisses if the title view fires it.
        binding.titleView.setBackVisibility(View.GONE);
        binding.titleView.setOnBackClickListener(r -> dismissDialog(dialog,r));

        binding.confirmButton.setText(ResourceUtils.getString(R.string.button_doneText));
        binding.confirmButton.setSelected(true);
        // Confirm runs onResetPwdConfirmed, which starts the reset flow and closes this dialog.
        binding.confirmButton.setOnClickListener(v -> onResetPwdConfirmed(activity,pwdType,callback,dialog,v));
        dialog.show();
    }

    public void startPwdResetFlow(BaseActivity activity,String pwdType, DomainCallback callback) {
        // The progress dialog is dismissed in every branch of the callback below.
        activity.showProgressDialog();

        Hebao2FaData dataSource = new Hebao2FaData(APP.getContext());
        // Action type 405 is the one sent for this reset flow. The value also falls in the 401 to
        // 405 range that triggers status refreshes.
        dataSource.actionType = 405;
        dataSource.pwdType =pwdType;
        if(StringUtils2.isEmpty(pwdType)){
            dataSource.pwdType= "PWD_easy";
        }

        // Must be set before queryVerifyWays, because onWaysLoaded passes pendingData to
        // applyFactorInfo.
        SecurityManager.getInstance(APP.getContext()).setPendingData(dataSource);
        // An empty verify option gives requestVerifyWays an actionValue to send and gives
        // applyFactorInfo a place to store the after-two-factor optionId.
        dataSource.nowVerifyOption = Hebao2FaVerifyOption.builder().build();
        dataSource.nowVerifyOption.verifyOption = new Hebao2FaVeriFyOptionData();

        queryVerifyWays(dataSource, activity,new DomainCallback() {
            @Override
            public void onCompleted() {
                // Reached when onWaysLoaded finds too few usable options and has already shown its
                // notice.
                if(callback!=null){ callback.onCompleted();}
                activity.dismissProgressDialog();
            }
            @Override
            public void onError(Throwable throwable) {
                if(callback!=null){ callback.onError(throwable);}
                // Error, success and onCompleted all dismiss the progress dialog.
                activity.dismissProgressDialog();
            }
            @Override
            public void onSuccess() {
                activity.dismissProgressDialog();
                // Both branches pass the same data and option type 3 with request code 1. Only the
                // target activity differs, chosen by is2Fa from onWalletStatusLoaded.
                if(dataSource.is2Fa){
                    activity.getRouter().putData("data", dataSource);
                    activity.getRouter().putInt("option_type", 3);
                    activity.getRouter().startForResult(Hebao2FaActivity.class,1);
                }else{
                    activity.getRouter().putData("data", dataSource);
                    activity.getRouter().putInt("option_type", 3);
                    activity.getRouter().openForResult(Hebao1faActivity.class,1);
                }
                if(callback!=null){ callback.onSuccess();}
            }
        });
    }

    public void sendVerifyCode(Hebao2FaVerifyOption verifyOption, Hebao2FaData dataSource, DomainCallback callback) {
        // The network comes from dataSource, with the current network name as the fallback.
        String network = dataSource.network;
        if (StringUtils2.isEmpty(network)) {
            network = AccountUtils.getNetworkTypeName(context);
        }
        Hebao2FaSendCodeRequest request = Hebao2FaSendCodeRequest.builder()
                .wallet(AccountUtils.getContractWalletAddress(APP.getContext()))
                .network(network)
                .clientRequestId(dataSource.clientRequestId)
                .verifyOption(verifyOption.option)
                .optionId(verifyOption.optionId)
                .build();
        // When option is null, the verifyOption data is sent in its place.
        if (verifyOption.option == null) {
            request.verifyOption = verifyOption.verifyOption;
        }

        // The wallet and network settle by precedence. The current contract wallet is overridden
        // by dataSource.wallet and network, and both are overridden by fromWalletEntity when it is
        // set.
        if (StringUtils2.isNotEmpty(dataSource.wallet)) {
            request.wallet = dataSource.wallet;
        }
        if (StringUtils2.isNotEmpty(dataSource.network)) {
            request.network = dataSource.network;
        }
        if (dataSource.fromWalletEntity != null) {
            request.wallet = dataSource.fromWalletEntity.getContractAddress();
            request.network = dataSource.fromWalletEntity.getNetworkType().toString();
        }


        // The reply goes to onSendCodeResponse. A stream error reaches the callback as
        // onError(null).
        ApiClient.getInstance(APP.getContext()).getApi().service.sendVerifyCode(request)
                .subscribeOn(IoScheduler.get())
                .observeOn(SchedulerProvider.getScheduler())
                .subscribe(v -> onSendCodeResponse(callback,v)
                        , e -> handleCodeError(callback,e));

    }

    public void setPendingData(Hebao2FaData data){
        pendingData =data;
    }

    /**
     * 解析状态，整理出可以使用的验证方式。
     */
    public void applyFactorInfo(Hebao2FaFactorInfo twoFactorInfo, Hebao2FaData data,DomainCallback callback) {
        //其他情况 都是需要验证的。
        data.vetifyStatus = twoFactorInfo.status;
        // The status and verifyBefore are always copied. Only the two statuses tested below do
        // more work.
        data.verifyBefore = twoFactorInfo.verifyBefore;
        //或者需要验证，
        if (data.vetifyStatus == Hebao2FaData.Status_TO_VERIFY_2FA) {
            // All offered options, the required count and the auth-required flag are copied as the
            // server sent them.
            data.verifyAllOptions = twoFactorInfo.twoFactorOptions.verifyOptions;
            data.requireCount = twoFactorInfo.twoFactorOptions.requireCount;
            data.isQuanolioAuthRequired = twoFactorInfo.twoFactorOptions.isQuanolioAuthRequired;

            if (data.nowVerifyOption!=null&&twoFactorInfo.verifyAfter2Fa != null) {
                // The optionId from verifyAfter2Fa is saved on nowVerifyOption, which
                // requestVerifyWays sends alone when the status is verify-after-two-factor.
                data.nowVerifyOption.optionId = twoFactorInfo.verifyAfter2Fa.optionId;
            }

            List<Hebao2FaVerifyOption> sendOptons = new ArrayList<>();
            for (int i = 0; i < data.verifyAllOptions.size(); i++) {
                Hebao2FaVerifyOption allOption = data.verifyAllOptions.get(i);
                Hebao2FaVerifyOption sendoption = Hebao2FaVerifyOption.builder().build();
                // Only options already in effect are kept. Each one is rebuilt with its optionId
                // and only the email text, hash, phone text and country code, or an empty Google
                // entry. An option with none of those four is dropped.
                if (allOption.getEffectiveAt() <= TimeUtils.currentTimeMillis()) {
                    //只使用已经生效的验证方式。
                    sendoption.verifyOption = new Hebao2FaVeriFyOptionData();
                    sendoption.optionId = data.verifyAllOptions.get(i).optionId;
                } else {
                    continue;
                }
                //处理每个对应的子值
                Hebao2FaVeriFyOptionData verifyOption = allOption.option;
                if (verifyOption.email != null) {
                    sendoption.verifyOption.email = new Hebao2FaVeriFyOptionData.Hebao2FaVeriFyOptionDataEmail();
                    sendoption.verifyOption.email.show = data.verifyAllOptions.get(i).option.email.show;
                    sendOptons.add(sendoption);
                } else if (verifyOption.quanolioAuth != null) {
                    sendoption.verifyOption.quanolioAuth = new Hebao2FaVeriFyOptionData.Hebao2FaVeriFyOptionDataQuanolioAuth();
                    sendoption.verifyOption.quanolioAuth.hash =  data.verifyAllOptions.get(i).option.quanolioAuth.hash;
                    sendOptons.add(sendoption);
                } else if (verifyOption.phone != null) {
                    sendoption.verifyOption.phone = new Hebao2FaVeriFyOptionData.Hebao2FaVeriFyOptionDataPhone();
                    sendoption.verifyOption.phone.show = data.verifyAllOptions.get(i).option.phone.show;
                    sendoption.verifyOption.phone.countryCode = data.verifyAllOptions.get(i).option.phone.countryCode;
                    sendOptons.add(sendoption);
                } else if (verifyOption.googleAuthenticator != null) {
                    sendoption.verifyOption.googleAuthenticator = new Hebao2FaVeriFyOptionData.Hebao2FaVeriFyOptionDataGoogle();
                    sendOptons.add(sendoption);
                }
            }

            //人工发包的时候，需要用时间做一个筛选，把一时间小于当前时间的，都筛选掉。
            if (sendOptons.size() <= data.requireCount) {
                //没有多余项，只能如数带入啦。
                if (sendOptons.size() == data.requireCount) {
                    data.verifyOptions = sendOptons;
                } else {
                    data.verifyOptions = sendOptons;
                }
            }

        } else if (data.vetifyStatus == Hebao2FaData.Status_VERIFIED) {
            // A verified status shows a long toast. For action types 401 to 405, it also refreshes
            // the upgrade state and the wallet status.
            ToastUtils.showToastLong(ResourceUtils.getString(R.string.title_2fa_need_verify));
            //需要主动查询一次单签和2fa的状态。
            if (data.actionType >= 401
                    && data.actionType <= 405) {
                checkUpgrade(null);
                //尽量活获得目的状态，或者拉起2FA验证页面，或者更新状态查询
                refreshWalletStatus();
            }
        }

    }

    ///////////////////////////////////////////////////////
    public void queryVerifyWays(Hebao2FaData dataSource, BaseActivity activity,DomainCallback callback) {
        //获取当前为网络，获取网络对应的配置。
        String network = AccountUtils.getNetworkTypeName(context).toString();
        // dataSource.network wins over the current network, and Ethereum is the last fallback.
        if (StringUtils2.isNotEmpty(dataSource.network)) {
            network = dataSource.network;
        }
        if (StringUtils2.isEmpty(network)) {
            network = WalletNetWorkType.Ethereum.name();
        }

        String actionType = String.valueOf(dataSource.actionType);
        String currentWalletAddress = AccountUtils.getContractWalletAddress(context);
        // Action 407, or an empty current contract wallet, queries the wallet held in dataSource
        // instead.
        if(StringUtils2.isEmpty(currentWalletAddress)
                ||dataSource.actionType == 407){
            currentWalletAddress =dataSource.wallet;
        }


        // The reply goes to onWalletStatusLoaded with the same data, activity and callback. A
        // stream error reaches the callback as onError(null).
        ApiClient.getInstance(APP.getContext())
                .getApi().service
                .getWalletStatus(currentWalletAddress, actionType, network)
                .subscribeOn(IoScheduler.get())
                .observeOn(SchedulerProvider.getScheduler())
                .subscribe(v -> onWalletStatusLoaded(dataSource,callback,activity,v), e -> handleWalletError(callback,e));
    }

    /**
     * 获取所有状态的配置信息。
     */
    public void fetchConfig(DomainCallback callback) {
        // On success, onConfigLoaded caches the config and posts the config refresh event.
        ApiClient.getInstance(APP.getContext())
                .getApi().service
                .getTwoFactorConfig()
                .subscribeOn(IoScheduler.get())
                .observeOn(SchedulerProvider.getScheduler())
                .subscribe(v -> onConfigLoaded(callback, v)
                        , e -> handleConfigError(callback, e));
    }


    //////////////////////////////////////////////////////////////////////////////


    /**
     * 根据错误码返回提示文案。
     */
    public String getErrorMessage(int code) {

        // Six known server codes map to their own strings. Any other code, including 0, gives the
        // unknown-error string.
        if (code == 111005) {
            return ResourceUtils.getString(R.string.error_wallet_not_exist);
        } else if (code == 111006) {
            return ResourceUtils.getString(R.string.error_wallet_not_active);
        } else if (code == 111007) {
            return ResourceUtils.getString(R.string.error_wallet_not_sign);
        } else if (code == 111008) {
            return ResourceUtils.getString(R.string.error_signer_is_not_wallet_owner);
        } else if (code == 111009) {
            return ResourceUtils.getString(R.string.error_new_upcoming_pending_exist);
        } else if (code == 111010) {
            return ResourceUtils.getString(R.string.error_new_recovery_pending_exist);
        }
        return ResourceUtils.getString(R.string.error_unknow);
    }

    public void checkUpgrade(DomainCallback callback) {
        // Cleared first, so isStatusLoaded stays false until a status reply succeeds, even when a
        // check below returns early.
        statusLoaded = false;

        String canUpgrade = (String) SharedPrefsManager.getValue(context, "quanolio:HEBAO_2FA_CAN_UPGRADE", "");
        // The can-upgrade flag is set only by onWalletStatusResponse when the wallet reports a
        // non-zero authentication type. Without it, no status request is made.
        if (StringUtils2.isEmpty(canUpgrade)) {
            if (callback != null) {
                callback.onError(null);
            }
            return;
        }

        //已经发起恢复联系人，//未升级//已单签状态，不能流出流程
        if (AccountUtils.isRecoverCreatePending(context)) {
            if (callback != null) {
                callback.onError(null);
            }
            return;
        }
        // When wallet creation is not allowed, it returns without calling the callback.
        if(!AccountUtils.isWalletCreationAllowed(context)){
            return;
        }
        // A recover-created wallet whose dex wallet is not ready yet is also refused.
        if (!AccountUtils.isDexWalletReady(APP.getContext())&&
                AccountUtils.getCreateWalletSource(APP.getContext()) == AccountUtils.CreateWalletSource.RECOVER_CREATE.ordinal()) {
            if (callback != null) {
                callback.onError(null);
            }
            return;
        }

        String onwerWalletAddress = AccountUtils.getContractWalletAddress(APP.getContext());
        String network = AccountUtils.getNetworkTypeName(context).toString();

        // The reply goes to onStatusLoaded, which stores statusData and sets statusLoaded. A
        // stream error passes the throwable to the callback.
        ApiClient.getInstance(APP.getContext())
                .getApi().service
                .getTwoFactorStatus(onwerWalletAddress, network)
                .subscribeOn(IoScheduler.get())
                .observeOn(SchedulerProvider.getScheduler())
                .subscribe(v -> onStatusLoaded(callback, v)
                        , e -> handleStatusError(callback, e));
    }
}
