package quanolio.defi.wallet.activity.defi.redpacket;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.walletconnect.ah8;
import com.walletconnect.gh3;
import com.walletconnect.gm1;
import com.walletconnect.lia;
import com.walletconnect.m4;
import com.walletconnect.nt8;
import com.walletconnect.pd7;
import com.walletconnect.qi0;
import com.walletconnect.sj4;
import com.walletconnect.vk7;
import com.walletconnect.ww;
import com.walletconnect.x27;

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

/**
 * Last step of adding claimers to an exclusive packet. It submits the hash, the claimers and a
 * notify flag. On success it posts RedPacketAddTargets and closes; the recipients screen finishes
 * on that event and the list screen refreshes.
 */
public class RedPacketExclusiveNotifyDisplayActivity extends BaseActivity {

    public ActExclusiveNotifyDisplayBinding binding;
    public String hash;
    public ArrayList<String> claimers;
    public qi0 subscriptions = new qi0();
    public boolean hasSavedAccount;
    public boolean notifyChecked;

    private void onHelpClick(View view) {
        if (ww.b(view.getId())) {
            return;
        }
        new gm1(asBaseActivity())
                .p(pd7.K(2131888269))
                .w(8)
                .y(pd7.K(2131887300))
                .show();
    }

    private void onSubmitClick(View view) {
        if (ww.b(view.getId())) {
            return;
        }
        submitRequest();
    }

    private void onNotifyToggle(View view) {
        if (ww.b(view.getId())) {
            return;
        }
        // Without a saved account the toggle does nothing, so notifyChecked stays false and the
        // request carries notifyType 0.
        if(hasSavedAccount) {
            notifyChecked = !notifyChecked;
            binding.notifyCheckIcon.setImageResource(notifyChecked ? 2131231361 : 2131231360);
        }
    }

    public final void onSubmitSuccess(BaseResponseV3 resp) {
        hideOverlay();
        // The error message is shared with the network-error path. The screen stays open so the
        // user can submit again.
        if(gh3.U0(resp)) {
            EventBus.getDefault().post(new EventBusBase(EventBusType.RedPacketAddTargets));
            finish();
        } else {
            nt8.b(pd7.K(2131887089));
        }
    }

    public final void onSubmitError(Throwable throwable) {
        hideOverlay();
        nt8.b(pd7.K(2131887089));
    }

    public final void submitRequest() {
        SubmitAddTargetRequest request = new SubmitAddTargetRequest();
        request.hash = hash;
        request.claimer = claimers;
        request.notifyType = notifyChecked ? 1 : 0;
        Account account = m4.b(this);
        // When the account check fails, this returns before the overlay is shown, so no request is
        // sent.
        if(!m4.f(account)) {
            return;
        }
        showDefaultOverlay();
        ah8 subscription = new sj4().a.q3(account.apiKey, "eddsa", request)
                .c(vk7.i())
                .E(this::onSubmitSuccess, this::onSubmitError);
        // The subscription is kept in subscriptions, which onDestroy unsubscribes.
        subscriptions.a(subscription);

    }

    @Override
    public void initOther() {
        // notifying is only offered when a session exists for the current wallet
        hasSavedAccount = x27.d(APP.getInstance()).c(lia.S(APP.getInstance())) != null;
        // Notifying starts out checked whenever it is available.
        if(hasSavedAccount) {
            notifyChecked = true;
            binding.notifyCheckIcon.setImageResource(2131231361);
        }
    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, 2131492904);
        // The "hash" and "claimer" extras are the keys that the recipients screen's goToNotify
        // puts.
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
        subscriptions.unsubscribe();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBase data) {

    }
}
