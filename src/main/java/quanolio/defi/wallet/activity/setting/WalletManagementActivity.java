/*
 * Offers two actions for the current wallet: migration and deletion. Deletion goes through an
 * AppAlertDialog whose x listener shows an overlay and calls
 * WalletBootstrap.removeWalletWithCallback on AccountUtils.getCurrentWallet. On success it posts a
 * WalletChange event and a FragmentChange_Main event with index 0, then finishes. The activity
 * stays registered on the default EventBus from onCreate to onDestroy, and any WalletChange event
 * closes it, whether this screen posted it or another source did.
 */
package quanolio.defi.wallet.activity.setting;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.walletconnect.AppAlertDialog;
import com.walletconnect.AppResources;
import com.walletconnect.DoubleTapGuard;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.MigrateNoticeActivity;
import quanolio.defi.wallet.databinding.ActivityWalletManagementBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusChangeFragmentIndex;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.walletconnect.AccountUtils;
import com.walletconnect.CompletionCallback;
import com.walletconnect.WalletBootstrap;

public class WalletManagementActivity extends BaseActivity {

    public ActivityWalletManagementBinding binding;

    @Override
    public void initOther() {

    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_wallet_management);
    }

    @Override
    public void initView() {
        binding.titleView.bindActivity(getActivityRef());
    }

    @Override
    public void initData() {
        binding.settingItem1.setOnClickListener(this::onMigrateClick);
        binding.settingItem2.setOnClickListener(this::onDeleteWalletClick);
    }

    private void onMigrateClick(View view) {
        if (DoubleTapGuard.isFastClick(1L)) return;
        getRouter().i(MigrateNoticeActivity.class);
    }

    private void onDeleteWalletClick(View view) {
        if (DoubleTapGuard.isFastClick(1L)) return;

        // The four string calls receive warning_title, title_delete_wallet and
        // button_delete_wallet twice; the listener passed to x is where removal starts.
        new AppAlertDialog(this)
                .p(AppResources.getString(R.string.warning_title))
                .u(AppResources.getString(R.string.title_delete_wallet))
                .C(AppResources.getString(R.string.button_delete_wallet))
                .y(AppResources.getString(R.string.button_delete_wallet))
                .x(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The overlay is hidden in onError and onSuccess. onCompleted is empty, so
                        // it does not hide the overlay.
                        showDefaultOverlay();

                        WalletBootstrap.removeWalletWithCallback(AccountUtils.getCurrentWallet(APP.getInstance()), new CompletionCallback() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable throwable) {
                                // On error the overlay goes away but the activity stays open and
                                // no message is shown.
                                hideOverlay();
                            }

                            @Override
                            public void onSuccess() {
                                hideOverlay();
                                // WalletChange reaches every registered subscriber, including this
                                // activity's own onEvent, which also calls finish.
                                // FragmentChange_Main with index 0 goes to subscribers elsewhere.
                                EventBus.getDefault().post(new EventBusBase(EventBusType.WalletChange));
                                EventBus.getDefault().post(new EventBusChangeFragmentIndex(EventBusType.FragmentChange_Main, 0));

                                finish();
                            }
                        });
                    }
                }).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onPreInit();

        // Registered after onPreInit and unregistered in onDestroy, so the bus holds no reference
        // to the activity once it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBase event) {
        // Only WalletChange is acted on; a null event or any other type is ignored.
        if (event == null) return;
        if (event.type == EventBusType.WalletChange) {
            finish();
        }
    }
}
