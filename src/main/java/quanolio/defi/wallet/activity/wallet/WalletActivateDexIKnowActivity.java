/*
 * Shows an acknowledgement card and, once it is confirmed, makes sure the current wallet has a DEX
 * account before going on to WalletActivateActivity. When the check on AccountServices passes,
 * confirming goes to WalletActivateDexActivity instead. A stored account with a non-zero id counts
 * as already opened; otherwise an overlay is shown and DexClient is asked for the account. A
 * non-successful reply falls back to a DEX account-ID request, and either success path stores the
 * account and calls onDexAccountOpened. An ActivateWalletClose event closes this screen.
 */
package quanolio.defi.wallet.activity.wallet;

import android.os.Bundle;
import android.util.Log;

import com.walletconnect.BackendApiClient;
import com.walletconnect.SharedContractRegistry;
import com.walletconnect.WalletPrefsStore;
import com.walletconnect.AccountServices;
import com.walletconnect.WalletScreenHelper;
import com.walletconnect.CurrentWalletState;
import com.walletconnect.DexAccountTags;
import com.walletconnect.RemoteSettings;
import com.walletconnect.AppToast;
import com.walletconnect.DexClient;

import java.math.BigInteger;
import java.util.Date;
import java.util.Locale;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.fragment.BaseCardFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletCreateIKnowConfirmFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.Account;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.request.guardian.GetDexAccountIDRequest;
import quanolio.defi.walletsdk.model.response.guardian.GetDexAccountIDResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetAccountResponse;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.walletconnect.AccountStore;
import com.walletconnect.AccountUtils;
import com.walletconnect.IoScheduler;
import com.walletconnect.SchedulerProvider;

public class WalletActivateDexIKnowActivity extends BaseActivity {

    @Override
    public void initOther() {
        WalletCreateIKnowConfirmFragment fragment = new WalletCreateIKnowConfirmFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", "type_layer2");
        fragment.setArguments(bundle);
        fragment.setOnPageChangeListener(new BaseCardFragment.PageChangeListener() {
            @Override
            public void onReset() {
                finish();
            }

            @Override
            public void onItemChanged(Object data) {
                if (AccountServices.getInstance(APP.getInstance()).g()) {
                    getRouter().navigate(WalletActivateDexActivity.class);
                } else {
                    openDexAccountIfNeeded();
                }
            }

            @Override
            public void onItemRemoved(Object data) {
                finish();
            }

            @Override
            public void onItemAdded(Object data) {
            }
        });
        getSupportFragmentManager().beginTransaction().add(2131296732, fragment, "one")
                .show(fragment).commit();
    }


    public final void openDexAccountIfNeeded() {
        // An account counts as open only when the stored account exists and its id is non-null and
        // non-zero; such an account skips the network requests entirely.
        if(AccountStore.getAccount(APP.getInstance()) != null && AccountStore.getAccount(APP.getInstance()).accountId!=null && AccountStore.getAccount(APP.getInstance()).accountId!=0) {
            onDexAccountOpened();
            return;
        }
        // The overlay is shown only when a request follows; each result path hides it through
        // onDexAccountOpened or showOpenAccountFailed.
        showDefaultOverlay();

        DexClient dexApiClient = new DexClient();
        // The last two lambdas route a reply to handleAccountResponse and a thrown error to
        // handleAccountError.
        dexApiClient.r(CurrentWalletState.getCurrentWalletAddress(this))
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .E(v -> handleAccountResponse(v), e -> handleAccountError(e));
    }
    
    /**
     * The overlay is hidden before the error toast so the message is not left under it.
     */
    private void showOpenAccountFailed() {
        hideOverlay();
        AppToast.showError(getString(2131887089));
    }
    
    public final void requestDexAccountId() {
        // The fallback request is sent only when this check passes. Otherwise the failure is shown
        // without a request.
        if(!RemoteSettings.get(APP.getInstance()).D0(APP.getInstance())){
            showOpenAccountFailed();
            return;
        }
        
        GetDexAccountIDRequest getDexAccountIDRequest = GetDexAccountIDRequest.builder().wallet(CurrentWalletState.getCurrentWalletAddress(this)).build();
        // Replies go to handleDexAccountId and thrown errors to handleDexAccountError.
        BackendApiClient.sharedClient(this).a().b.R0(getDexAccountIDRequest)
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .E(response ->
                        handleDexAccountId(response), e -> handleDexAccountError(e));
    }
    
    
    public final void handleAccountResponse(BaseResponseV3 v) {
        // A stored account with a non-zero id is kept as it is; only a missing or zero-id account
        // is replaced, built with an empty publicKeyX, the current time and the id and nonce from
        // the reply.
        if(v.getResultInfo().isSuccessful()){
            Account account = AccountStore.getAccount(APP.getInstance());
            if(account == null || account.accountId == null || account.accountId == 0) {
                Account t = Account.builder()
                        .accountId(((GetAccountResponse) v.getData()).accountId)
                        .address(CurrentWalletState.getCurrentWalletAddress(APP.getInstance()))
                        .publicKeyX("")
                        .timeStamp(new Date().getTime())
                        .accountNonce(((GetAccountResponse) v.getData()).accountNonce)
                        .build();
                t.accountId = ((GetAccountResponse) v.getData()).accountId;
                AccountStore.saveAccount(APP.getInstance(), t);
            }
            
            // Tags are saved on every successful reply, even when an account was already stored.
            DexAccountTags.saveTags(APP.getInstance(),  ((GetAccountResponse) v.getData()).tags) ;
            onDexAccountOpened();
        }else{
            // A non-successful reply tries the account-ID request next; a thrown error, in
            // handleAccountError, fails without that second request.
            requestDexAccountId();
        }
    }
    public final void handleAccountError(Throwable e) {
        Log.i("newCreatedex", "dex openaccount error- "+ e.getMessage());
        showOpenAccountFailed();
    }
    
    public final void handleDexAccountId(GetDexAccountIDResponse response){
        if(response.resultInfo.isSuccessful()) {
            Account account = AccountStore.getAccount(APP.getInstance());
            // Same rule as handleAccountResponse, except the nonce starts at 0 and no tags are
            // saved.
            if(account == null ||account.accountId == null || account.accountId == 0) {
                Account t = Account.builder()
                        .accountId(response.getData().accountId)
                        .address(CurrentWalletState.getCurrentWalletAddress(APP.getInstance()))
                        .publicKeyX("")
                        .timeStamp(new Date().getTime())
                        .accountNonce(BigInteger.valueOf(0))
                        .build();
                t.accountId = response.getData().accountId;
                AccountStore.saveAccount(APP.getInstance(), t);
            }
            
            onDexAccountOpened();
        }else{
            showOpenAccountFailed();
        }
        
        // Logged for both outcomes; string concatenation prints "null" when data is missing.
        Log.i("newCreatedex", "dex openaccount "+response.resultInfo.message+"  --  data "+response .data);
    }
    
    public final void handleDexAccountError(Throwable e){
        showOpenAccountFailed();
        Log.i("newCreatedex", "dex openaccount error- "+e.getMessage());
    }
    
    public final void onDexAccountOpened() {
        hideOverlay();
        // The flag is stored as the string "true".
        WalletPrefsStore.writeValue(this, "quanolio:DexIsOpenAccount", "true");
        EventBus.getDefault().post(new EventBusBase(EventBusType.DexIsOpenAccount));
        // Upper-casing with Locale.ENGLISH keeps the network name the same on every device locale;
        // under a Turkish locale, for example, a plain toUpperCase turns "i" into a dotted
        // capital.
        WalletScreenHelper.keepDexOpenGasSettings(SharedContractRegistry.getShared(APP.getInstance()).v(AccountUtils.getNetworkTypeName(APP.getInstance()).toString().toUpperCase(Locale.ENGLISH)));
        // This screen stays open after navigating and is closed later by ActivateWalletClose.
        getRouter().navigate(WalletActivateActivity.class);
    }


    @Override
    public void bindLayout() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bindLayout is empty, so the content view comes from this call, made before onPreInit.
        setContentView(2131493091);
        onPreInit();
        EventBus.getDefault().register(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBase event) {
        if (event == null)
            return;

        // WalletActivateActivity posts ActivateWalletClose when its cards are reset or when
        // DexCreateStepTwo arrives, which also closes this screen.
        if (event.type == EventBusType.ActivateWalletClose) {
            finish();
        }
    }
}
