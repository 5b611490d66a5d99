/*
 * Lets the user pick who a red packet is for. cardTwo sends scope 0, cardThree sends 1 and cardOne
 * sends 2, and openSendPage forwards the scope and the incoming "nftData" extra through the
 * router. Scope 2 goes to the exclusive receiver list, and the others go to RPSendPublicActivity.
 * Two icons open popups with public and private explanations. The page registers with EventBus in
 * onCreate, unregisters in onDestroy, and finishes itself when a RedPacketSendSuccess event
 * arrives, so it closes once a packet has been sent further along.
 */
package quanolio.defi.wallet.activity.defi.redpacket;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.walletconnect.WalletManager2;
import com.walletconnect.PopupDialog;
import com.walletconnect.ClickGuard;
import com.walletconnect.SessionManager;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.ActivityRpChoosePublicTypeBinding;
import quanolio.defi.wallet.databinding.DialogRpPrivateBinding;
import quanolio.defi.wallet.databinding.DialogRpPublicBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RedPacketChoosePublicTypeActivity extends BaseActivity {

    public ActivityRpChoosePublicTypeBinding binding;

    /**
     * Read from the "nftOnly" extra, defaulting to false. When it is true, initOther hides
     * cardTwo, the scope-0 option.
     */
    public boolean nftOnly;

    private void onScopeAllClick(View view) {
        // This guard is keyed by view id, so fast-tap blocking applies to each card on its own.
        if (ClickGuard.isFastClick(view.getId())) return;

        openSendPage(0);
    }

    private void onScopeSelfClick(View view) {
        if (ClickGuard.isFastClick(view.getId())) return;

        openSendPage(1);
    }
    private void onScopeExclusiveClick(View view) {
        if (ClickGuard.isFastClick(view.getId())) return;

        openSendPage(2);
    }

    public final void openSendPage(int scope) {
        getRouter().putInt("scope", scope);
        // nftData is forwarded as received. It is null when the caller passed no such extra.
        getRouter().putString("nftData", getIntent().getStringExtra("nftData"));
        // scope 2 is the exclusive red packet, which picks its receivers first
        if(scope == 2) {
            getRouter().navigateTo(RedPacketExclusiveListActivity.class);
        } else {
            getRouter().navigateTo(RPSendPublicActivity.class);
        }
    }

    /**
     * The view argument only fits the close-listener signature. Both dismiss helpers just dismiss
     * the dialog.
     */
    public static void dismissPublicDialog(PopupDialog dialog, View view) {
        dialog.dismiss();
    }

    private void showPublicDialog(View viewRef) {
        if (ClickGuard.isFastClick(viewRef.getId())) return;

        // The layout is inflated with no parent because it becomes the dialog's content view.
        DialogRpPublicBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(this),
                R.layout.dialog_rp_public, null, false);
        PopupDialog dlg = new PopupDialog(this);
        // The back control is hidden, so the close control is the only way out.
        dialogBinding.titleView.setBackVisibility(View.GONE);
        dialogBinding.titleView.setOnCloseClickListener(v -> dismissPublicDialog(dlg, v));
        dlg.setContentView(dialogBinding.getRoot());
        dlg.applyStyle();
        dlg.show();
    }
    public static void dismissPrivateDialog(PopupDialog dialog, View view) {
        dialog.dismiss();
    }

    private void showPrivateDialog(View viewRef) {
        if (ClickGuard.isFastClick(viewRef.getId())) return;

        DialogRpPrivateBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(this),
                R.layout.dialog_rp_private, null, false);
        PopupDialog dlg = new PopupDialog(this);
        dialogBinding.titleView.setBackVisibility(View.GONE);
        dialogBinding.titleView.setOnCloseClickListener(v -> dismissPrivateDialog(dlg, v));
        dlg.setContentView(dialogBinding.getRoot());
        dlg.applyStyle();
        dlg.show();
    }

    @Override
    public void initOther() {
        // The exclusive card and its container are made visible only when the
        // "redpacket_exclusive" feature is enabled. Otherwise they keep the visibility set in the
        // layout.
        if (WalletManager2.getInstance(this).isFeatureEnabled("redpacket_exclusive")) {
            binding.typeContainer.setVisibility(View.VISIBLE);
            binding.cardOne.setVisibility(View.VISIBLE);
        }

        if(nftOnly) {
            // This runs after the feature check, so in NFT-only mode cardTwo is hidden whatever
            // the flag says.
            binding.cardTwo.setVisibility(View.GONE);
        }
        SessionManager.getInstance(APP.getInstance()).clearSession();
    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_rp_choose_public_type);
        // initOther reads both binding and nftOnly, which are set here, so it relies on bindLayout
        // running first.
        nftOnly = getIntent().getBooleanExtra("nftOnly", false);
    }

    @Override
    public void initView() {
        binding.titleView.bindActivity(getActivityRef());
    }

    @Override
    public void initData() {
        binding.cardTwo.setOnClickListener(this::onScopeAllClick);
        binding.cardThree.setOnClickListener(this::onScopeSelfClick);
        binding.cardOne.setOnClickListener(this::onScopeExclusiveClick);

        binding.imageFour.setOnClickListener(view -> showPublicDialog(view));
        binding.imageThree.setOnClickListener(view -> showPrivateDialog(view));

    }



    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Registration here pairs with unregistering in onDestroy. Without the unregister, the bus
        // would keep a reference to the finished activity.
        EventBus.getDefault().register(this);
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBase eventBusBase){
        // Null events and any event type other than RedPacketSendSuccess are ignored.
        if(eventBusBase == null) return;

        if(eventBusBase.type == EventBusType.RedPacketSendSuccess){
            finish();
        }

    }

}
