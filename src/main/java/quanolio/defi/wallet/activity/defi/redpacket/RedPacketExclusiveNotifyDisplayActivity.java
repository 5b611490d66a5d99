/*
 * Last step of adding claimers to an exclusive red packet: it takes the packet hash and claimer
 * list from the intent, lets the user set a notify option, and submits both. The option starts
 * checked and can be toggled only when RedPacketUserInfoStore returns a record for the current
 * wallet address; otherwise notifyType is sent as 0. A successful response posts
 * RedPacketAddTargets, which the list and recipients screens react to, and then the screen
 * finishes; failures show an error toast. The submit subscription is kept in subscriptions and
 * released in onDestroy.
 */
package quanolio.defi.wallet.activity.defi.redpacket;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.walletconnect.RunningSubscription;
import com.walletconnect.AppAlertDialog;
import com.walletconnect.CurrentWalletState;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.SubscriptionList;
import com.walletconnect.DexClient;
import com.walletconnect.DoubleTapGuard;
import com.walletconnect.RedPacketUserInfoStore;

import java.util.ArrayList;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.ActExclusiveNotifyDisplayBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.Account;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.lightcone.redpacket.SubmitAddTargetRequest;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.walletconnect.AccountStore;
import com.walletconnect.ActivityStatusUtils;
import com.walletconnect.RxUtils;

public class RedPacketExclusiveNotifyDisplayActivity extends BaseActivity {

    public ActExclusiveNotifyDisplayBinding binding;
    public String hash;
    /**
     * Read from the "claimer" extra, the key the recipients screen uses when it opens this screen.
     */
    public ArrayList<String> claimers;
    public SubscriptionList subscriptions = new SubscriptionList();
    /**
     * Decided once in initOther; when false, the notify option cannot be toggled and stays
     * unchecked.
     */
    public boolean hasSavedAccount;
    /**
     * Sent as notifyType 1 when true and 0 when false.
     */
    public boolean notifyChecked;

    /**
     * Shows an explanatory alert; the fast-click guard keeps repeated taps from stacking dialogs.
     */
    private void onHelpClick(View view) {
        if (DoubleTapGuard.isFastClick(view.getId())) {
            return;
        }
        new AppAlertDialog(asBaseActivity())
                .p(AppResources.getString(2131888269))
                .w(8)
                .y(AppResources.getString(2131887300))
                .show();
    }

    private void onSubmitClick(View view) {
        if (DoubleTapGuard.isFastClick(view.getId())) {
            return;
        }
        submitRequest();
    }

    private void onNotifyToggle(View view) {
        if (DoubleTapGuard.isFastClick(view.getId())) {
            return;
        }
        if(hasSavedAccount) {
            notifyChecked = !notifyChecked;
            // Swaps between the checked and unchecked icons so the image always matches
            // notifyChecked.
            binding.notifyCheckIcon.setImageResource(notifyChecked ? 2131231361 : 2131231360);
        }
    }

    /**
     * Both this handler and onSubmitError hide the overlay shown in submitRequest before reacting.
     */
    public final void onSubmitSuccess(BaseResponseV3 resp) {
        hideOverlay();
        if(ActivityStatusUtils.isResponseSuccess(resp)) {
            // Posted before finish so the list and recipients screens, which are still registered,
            // can refresh or close.
            EventBus.getDefault().post(new EventBusBase(EventBusType.RedPacketAddTargets));
            finish();
        } else {
            AppToast.showError(AppResources.getString(2131887089));
        }
    }

    public final void onSubmitError(Throwable throwable) {
        hideOverlay();
        AppToast.showError(AppResources.getString(2131887089));
    }

    /**
     * The request is built first, but with an invalid account the method returns without showing
     * the overlay or any message.
     */
    public final void submitRequest() {
        SubmitAddTargetRequest request = new SubmitAddTargetRequest();
        request.hash = hash;
        request.claimer = claimers;
        request.notifyType = notifyChecked ? 1 : 0;
        Account account = AccountStore.getAccount(this);
        if(!AccountStore.isValid(account)) {
            return;
        }
        showDefaultOverlay();
        // Sends the account's apiKey with the literal "eddsa" and the request, and routes the
        // result to onSubmitSuccess or onSubmitError.
        RunningSubscription subscription = new DexClient().a.q3(account.apiKey, "eddsa", request)
                .c(RxUtils.ioToMainTransformer())
                .E(this::onSubmitSuccess, this::onSubmitError);
        // Kept so onDestroy can release it.
        subscriptions.a(subscription);

    }

    @Override
    public void initOther() {
        // notifying is only offered when a session exists for the current wallet
        hasSavedAccount = RedPacketUserInfoStore.getInstance(APP.getInstance()).c(CurrentWalletState.getCurrentWalletAddress(APP.getInstance())) != null;
        // Only with a stored record does the option start checked and its icon show that state.
        if(hasSavedAccount) {
            notifyChecked = true;
            binding.notifyCheckIcon.setImageResource(2131231361);
        }
    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, 2131492904);
        // Hash and claimers are read here with the layout, before initOther and the click handlers
        // use them.
        hash = getIntent().getStringExtra("hash");
        claimers = getIntent().getStringArrayListExtra("claimer");
    }

    @Override
    public void initView() {
        binding.titleView.attach(getActivityRef());
    }

    @Override
    public void initData() {
        binding.notifyOptionLayout.setOnClickListener(this::onNotifyToggle);
        binding.helpButton.setOnClickListener(this::onHelpClick);
        // The submit button is marked selected from the start, since the claimers were already
        // chosen on the previous screen.
        binding.submitButton.setSelected(true);
        binding.submitButton.setOnClickListener(this::onSubmitClick);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the submit subscription added in submitRequest.
        subscriptions.unsubscribe();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBase data) {

    }
}
