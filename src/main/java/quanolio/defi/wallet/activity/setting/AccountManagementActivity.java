/*
 * Account management screen with three rows: open AccountDetailsActivity, open
 * MigrateNoticeActivity, or delete the current wallet after a confirmation dialog. Deletion
 * removes, through WalletBootstrap.removeWallet, every valid wallet whose address matches the
 * current address ignoring case. deleteFirstWallet then either reports that no wallets remain or
 * switches to the first remaining one. Both branches post WalletChange, DeleteWalletSuccess and a
 * switch to main fragment index 0. Because this activity subscribes to WalletChange, the event it
 * posts itself also finishes it.
 */
package quanolio.defi.wallet.activity.setting;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.walletconnect.AppAlertDialog;
import com.walletconnect.CurrentWalletState;
import com.walletconnect.AppResources;
import com.walletconnect.WalletSwitching;
import com.walletconnect.DoubleTapGuard;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.MigrateNoticeActivity;
import quanolio.defi.wallet.databinding.ActivityAccountManagementBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.WalletEntity;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusChangeFragmentIndex;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.walletconnect.AccountUtils;
import com.walletconnect.CompletionCallback;
import com.walletconnect.WalletBootstrap;

public class AccountManagementActivity extends BaseActivity {

    public ActivityAccountManagementBinding binding;

    @Override
    public void initOther() {
    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_account_management);
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        binding.titleBar.b(getWindowTitle());
        binding.accountDetailsLayout.setOnClickListener(v -> onDetailsClicked(v));
        binding.migrateLayout.setOnClickListener(v -> onMigrateClicked(v));
        binding.deleteLayout.setOnClickListener(v -> onDeleteClicked(v));
    }

    private void onDetailsClicked(View view) {
        // When the guard reports a fast click the tap is dropped, so a quick second tap does not
        // open the screen twice.
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }
        getRouter().i(AccountDetailsActivity.class);
    }

    private void onMigrateClicked(View view) {
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }
        Map<String, String> child = new HashMap<>();
        getRouter().i(MigrateNoticeActivity.class);
    }

    private void onDeleteClicked(View view) {
        if (DoubleTapGuard.isFastClick()) {
            return;
        }
        // Confirmation dialog. Only the x(...) action, the y(...) button's, deletes.
        new AppAlertDialog(this).p(AppResources.getString(R.string.account_dialog_delete_desc)).u(AppResources.getString(R.string.action_cancel))
                .y(AppResources.getString(R.string.action_delete))
                .x(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDelete(AccountManagementActivity.this);
                    }
                })
                .show();
    }

    /**
     * Static bridge called from the dialog's anonymous listener.
     */
    public static void confirmDelete(AccountManagementActivity activity) {
        activity.deleteCurrentWallet();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onPreInit();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final EventBusBase data) {
        if (data == null) {
            return;
        }
        // This activity's own delete flow also posts WalletChange, so after a successful switch
        // the screen closes here.
        if (data.type == EventBusType.WalletChange) {
            finish();
        }
    }

    public final void deleteFirstWallet() {
        List<WalletEntity> walletData = AccountUtils.getValidWallets(APP.getInstance());
        // With no valid wallet left there is nothing to switch to. The events are posted and the
        // screen finishes at once, without calling switchWallet.
        if (walletData.size() == 0) {
            EventBus.getDefault().post(new EventBusBase(EventBusType.WalletChange));
            EventBus.getDefault().post(new EventBusBase(EventBusType.DeleteWalletSuccess));
            EventBus.getDefault().post(new EventBusChangeFragmentIndex(EventBusType.FragmentChange_Main, 0));
            finish();
        } else {
            // This overlay is hidden on success or on error; onCompleted does nothing. On error no
            // events are posted and the screen stays open.
            showDefaultOverlay();
            CompletionCallback callback = new CompletionCallback() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onSuccess() {
                    hideOverlay();
                    EventBus.getDefault().post(new EventBusBase(EventBusType.WalletChange));
                    EventBus.getDefault().post(new EventBusBase(EventBusType.DeleteWalletSuccess));
                    EventBus.getDefault().post(new EventBusChangeFragmentIndex(EventBusType.FragmentChange_Main, 0));
                }

                @Override
                public void onError(Throwable throwable) {
                    hideOverlay();
                }

            };
            // The target is the first entry of the list that getValidWallets returns after the
            // removal.
            WalletSwitching.switchWallet(walletData.get(0), callback, false, "true");
        }
    }

    public final void deleteCurrentWallet() {
        showDefaultOverlay();
        final List<WalletEntity> walletData = AccountUtils.getValidWallets(APP.getInstance());
        String current = CurrentWalletState.getCurrentWalletAddress(APP.getInstance());
        // Every entry matching the current address, ignoring case, is removed, so duplicates are
        // deleted too. deleteFirstWallet reads the list again, so it sees the state after removal.
        for (int i = 0; i < walletData.size(); i++) {
            if (current.equalsIgnoreCase(walletData.get(i).walletAddress)) {
                WalletBootstrap.removeWallet(walletData.get(i));
            }
        }
        deleteFirstWallet();

    }
}
