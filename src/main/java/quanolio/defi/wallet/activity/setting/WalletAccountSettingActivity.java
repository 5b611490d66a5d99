/*
 * Shows the current wallet's account settings: avatar, nickname, address, ENS label and a 2FA
 * marker, plus rows that open other settings screens or start the receive, Google options and
 * remove-wallet flows. Display refreshes run from initOther and from onEvent; onEvent is
 * registered with EventBus in onCreate and unregistered in onDestroy. Removing a wallet runs the
 * alert dialog, then onDeleteConfirm, deleteCurrentWallet and finishDeleteWallet. That last step
 * posts WalletChange, DeleteWalletSuccess and a switch to main fragment index 0, either at once or
 * after switching to the first remaining valid wallet. WalletChange and DeleteWalletSuccess also
 * make onEvent finish this screen.
 */
package quanolio.defi.wallet.activity.setting;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.walletconnect.StyledText;
import com.walletconnect.WalletPrefsStore;
import com.walletconnect.WalletScreenHelper;
import com.walletconnect.AppAlertDialog;
import com.walletconnect.Amounts;
import com.walletconnect.DexAccountChecker;
import com.walletconnect.CurrentWalletState;
import com.walletconnect.RemoteSettings;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.WalletSwitching;
import com.walletconnect.TextChecks;
import com.walletconnect.DoubleTapGuard;

import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.DefaultWebViewActivity;
import quanolio.defi.wallet.activity.dapp.DappSettingActivity;
import quanolio.defi.wallet.activity.wallet.MainActivity;
import quanolio.defi.wallet.activity.wallet.ReceivesActivity;
import quanolio.defi.wallet.databinding.ActivityWalletAccountSettingBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.WalletEntity;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusChangeFragmentIndex;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2faWalletStatusResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.walletconnect.AccountManager2;
import com.walletconnect.AccountUtils;
import com.walletconnect.ActivityStatusUtils;
import com.walletconnect.CompletionCallback;
import com.walletconnect.WalletBootstrap;

public class WalletAccountSettingActivity extends BaseActivity {
    public ActivityWalletAccountSettingBinding binding;

    /**
     * Re-reads the valid wallets after removal. With none left, the three events are posted at
     * once; otherwise walletList.get(0) becomes the current wallet first.
     */
    private void finishDeleteWallet() {
        List<WalletEntity> walletList = AccountUtils.getValidWallets(APP.e());
        if (walletList.size() == 0) {
            EventBus.getDefault().post(new EventBusBase(EventBusType.WalletChange));
            EventBus.getDefault().post(new EventBusBase(EventBusType.DeleteWalletSuccess));
            EventBus.getDefault().post(new EventBusChangeFragmentIndex(EventBusType.FragmentChange_Main, 0));
            finish();
        } else {
            showDefaultOverlay();
            // The events and finish() run only in onSuccess. onError just hides the overlay and
            // leaves the screen open, and onCompleted does nothing.
            WalletSwitching.switchWallet(walletList.get(0), new CompletionCallback() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    hideOverlay();
                }

                @Override
                public void onSuccess() {
                    hideOverlay();


                    EventBus.getDefault().post(new EventBusBase(EventBusType.WalletChange));
                    EventBus.getDefault().post(new EventBusBase(EventBusType.DeleteWalletSuccess));
                    EventBus.getDefault().post(new EventBusChangeFragmentIndex(EventBusType.FragmentChange_Main, 0));
                    finish();
                }
            }, false, "true");
        }
    }

    private void deleteCurrentWallet() {
        showDefaultOverlay();
        List<WalletEntity> walletList = AccountUtils.getValidWallets(APP.e());
        String walletAddress = CurrentWalletState.getCurrentWalletAddress(APP.e());
        String walletFileName = CurrentWalletState.getOwnerKeyAddress(APP.e());
        // Every valid wallet whose address and owner both match the current ones, ignoring case,
        // is passed to removeWallet. The loop does not stop at the first match.
        for (int i = 0; i < walletList.size(); i++) {
            if (walletAddress.equalsIgnoreCase(walletList.get(i).walletAddress)
                    && walletFileName.equalsIgnoreCase(walletList.get(i).owner)) {
                WalletBootstrap.removeWallet(walletList.get(i));
            }
        }
        finishDeleteWallet();
    }

    /**
     * Static bridge for the remove dialog's listener. It only forwards to deleteCurrentWallet.
     */
    public static void onDeleteConfirm(WalletAccountSettingActivity activity) {
        activity.deleteCurrentWallet();
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onAccountInfoClick(View v) {
        if (DoubleTapGuard.isFastClick(1L)) return;
        getRouter().i(WalletSettingINfoActivity.class);
    }

    private void onDappSettingClick(View v) {
        if (DoubleTapGuard.isFastClick(1L)) return;
        getRouter().i(DappSettingActivity.class);
    }

    private void onWalletSettingClick(View v) {
        if (DoubleTapGuard.isFastClick(11L)) return;
        getRouter().i(WalletSettingActivity.class);
    }

    private void on2faClick(View v) {
        if (DoubleTapGuard.isFastClick(11L)) return;
        // Both ActivityStatusUtils.checkWalletReady and ActivityStatusUtils.checkWalletReady must pass before the 2FA screen opens.
        if (!ActivityStatusUtils.checkWalletReady(APP.e())) return;
        if (!ActivityStatusUtils.checkWalletReady()) return;
        getRouter().i(WalletSetting2faActivity.class);
    }

    private void onDeleteWalletClick(View v) {
        if (DoubleTapGuard.isFastClick()) return;
        // Uses the no-argument isFastClick overload. Nothing is removed until the listener given
        // to x runs, and that listener goes through onDeleteConfirm.
        new AppAlertDialog(this)
                .p(AppResources.getString(R.string.text_remove_confirm_desc_new))
                .u(AppResources.getString(R.string.text_remove_confirm_sub_desc))
                .y(AppResources.getString(R.string.text_remove))
                .x(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onDeleteConfirm(WalletAccountSettingActivity.this);
                    }
                })
                .show();
    }

    private static void onNoopClick(View v) {

    }

    private void onWebUrlClick(View v) {
        // The URL is exactly what RemoteSettings.get(...).P() returns, with no route or suffix
        // appended.
        getRouter().d("url", RemoteSettings.get(APP.e()).P());
        getRouter().i(DefaultWebViewActivity.class);
    }

    private void onReceiveClick(View v) {
        if (DoubleTapGuard.isFastClick(11L)) return;
        // A wallet that is not created or finished, or whose recovery create is pending, gets a
        // warning toast and never reaches ReceivesActivity.
        if (!AccountUtils.isWalletCreatedOrFinished(APP.e()) || AccountUtils.isRecoverCreatePending(APP.e())) {
            AppToast.showWarning(AppResources.getString(R.string.hardware_wallet_support_text
            ));
            return;
        }
        // Any one of the three readiness checks is enough. The router gets an empty "qrcodeType"
        // and MainActivity.currentLayer as "layer" before ReceivesActivity opens.
        if (AccountUtils.isCreateStepFinished(this) || DexAccountChecker.getInstance(APP.e()).q0() || AccountUtils.isDexWalletReady(APP.e())) {
            getRouter().d("qrcodeType", "");
            getRouter().d("layer", MainActivity.currentLayer);

            getRouter().i(ReceivesActivity.class);
        } else {
            // The x action does nothing itself. The m action opens the support URL from
            // RemoteSettings.get(...).P().
            new AppAlertDialog(this)
                    .E(View.GONE)
                    .p(AppResources.getString(R.string.text_unable_to_receive_tips))
                    .x((v1) -> {
                        onNoopClick(v1);
                    })
                    .y(AppResources.getString(R.string.text_unable_to_receive_tips_get_support))
                    .w(View.GONE)
                    .n(0)
                    .m((v1) -> {
                        onWebUrlClick(v1);
                    })
                    .show();
        }
    }

    private void onGoogleOptionsClick(View v) {
        if (DoubleTapGuard.isFastClick(1L)) return;
        if (!ActivityStatusUtils.checkWalletReady()) return;
        // When I() returns false, a not-signed-in hint is shown instead of opening
        // WalletGoogleOptionsActivity.
        if (!AccountManager2.getInstance(APP.e()).I()) {
            AppToast.showHint(AppResources.getString(R.string.hebao_not_signin));
            return;
        }

        getRouter().i(WalletGoogleOptionsActivity.class);
    }

    /**
     * Copies CurrentWalletState's address directly, not the AccountUtils.toChecksumAddress form
     * shown in addressText.
     */
    public static void onCopyAddressClick(View v) {
        WalletScreenHelper.copyAddressToClipboard(APP.e(), CurrentWalletState.getCurrentWalletAddress(APP.e()));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate so the window pans for the keyboard instead of resizing.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);
        onPreInit();
        // Pairs with the unregister in onDestroy. EventBus keeps delivering to a registered
        // subscriber until it is unregistered.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * ThreadMode.MAIN delivers on the main thread, so the view updates below run there whatever
     * thread posted. UpdateAboutRedPoint is accepted but ignored, and other types change nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBase eventBusBase) {
        if (eventBusBase != null) {
            if (eventBusBase.type == EventBusType.WalletStatusUpdate
            ) {
                refreshStatusPlaceholder();
                refreshEnsName();
                refreshAccountInfo();
            } else if (eventBusBase.type == EventBusType.WalletChange
                    || eventBusBase.type == EventBusType.DeleteWalletSuccess) {
                // This also fires for the events this screen posts itself from finishDeleteWallet.
                finish();
            } else if (eventBusBase.type == EventBusType.UpdateAboutRedPoint) {
            } else if (eventBusBase.type == EventBusType.Hebao2FaStatusRefresh) {
                refresh2faStatus();
            } else if (eventBusBase.type == EventBusType.WalletEnsBindSuccess
                    || eventBusBase.type == EventBusType.WalletEnsBindError) {
                refreshEnsName();
            }
        }

    }

    public final void refreshStatusPlaceholder() {

    }

    /**
     * Avatar cases: a resource id from pda.u (not -1) is used as a drawable, otherwise the path is
     * decoded as a file. BitmapFactory.decodeFile returns null for an unreadable file, which
     * clears the image. When TextChecks.isNotEmpty rejects the path, the default icon is shown.
     */
    public final void refreshAccountInfo() {
        String accountImgPath = (String) WalletPrefsStore.readValue(APP.e(), "account:ACCOUNT_IMAGE", "");
        // A result of -1 is treated as no built-in icon for the stored path.
        int accountImgResId = WalletBootstrap.getIconResId(accountImgPath);
        if (TextChecks.isNotEmpty(accountImgPath) && accountImgResId != -1) {
            binding.avatarImage.setImageDrawable(AppResources.getDrawable(accountImgResId));
        } else if (TextChecks.isNotEmpty(accountImgPath)) {
            Bitmap bitmap = BitmapFactory.decodeFile(accountImgPath);
            binding.avatarImage.setImageBitmap(bitmap);
        } else {
            binding.avatarImage.setImageDrawable(AppResources.getDrawable(R.drawable.ic_account_default));
        }

        // Account name
        String accountNameCache = (String) WalletPrefsStore.readValue(APP.e(), "account:ACCOUNT_NICKNAME", "");

        // The nickname is only written when TextChecks.isNotEmpty accepts it. Otherwise the view keeps its
        // existing text.
        if (TextChecks.isNotEmpty(accountNameCache)) {
            binding.nicknameText.setText(accountNameCache);
        }

        // Wallet address, copyable when the wallet is still owned
        String walletAddress = AccountUtils.toChecksumAddress(CurrentWalletState.getCurrentWalletAddress(APP.e()));

        // stillOwnerAccount starts from isAccountOwner2Fa. Only when that is false are the valid
        // wallets scanned for one with the current owner and address that isWalletUsable accepts.
        List<WalletEntity> list = AccountUtils.getValidWallets(APP.e());
        WalletEntity walletEntity = AccountUtils.getCurrentWallet(APP.e());
        boolean stillOwnerAccount = AccountUtils.isAccountOwner2Fa(APP.e());
        if (!stillOwnerAccount) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).owner.equalsIgnoreCase(walletEntity.owner)
                        && list.get(i).walletAddress.equalsIgnoreCase(walletEntity.walletAddress)) {
                    if (AccountUtils.isWalletUsable(APP.e(), list.get(i))) {
                        stillOwnerAccount = true;
                    }
                }
            }
        }

        // Non-owners get a plain Amounts.shortenAddress-formatted address with no copy action.
        if (!stillOwnerAccount) {
            binding.addressText.setText(Amounts.shortenAddress(walletAddress));
        } else if (AccountUtils.isCreateStepFinished(this) ||
                DexAccountChecker.getInstance(APP.e()).q0()
                || AccountUtils.isDexWalletReady(APP.e())) {
            // The trailing space separates the address from the copy icon placed by
            // StyledText.withIcon. Only this branch sets a click listener on the label.
            String walletAddTxt = walletAddress + " ";
            binding.addressText.setText(StyledText.withIcon(walletAddTxt, R.drawable.icon_copy));
            binding.addressText.setOnClickListener((v) -> onCopyAddressClick(v));
        } else {
            // Owners whose wallet passes none of the readiness checks see the shortened address
            // without a copy action.
            binding.addressText.setText(Amounts.shortenAddress(walletAddress));
        }
    }

    public final void refresh2faStatus() {
        // The red notice shows only for a non-null status with a non-null factor list of fewer
        // than 3 entries. With 2 factors it shows, with 3 it hides, and a null status or list also
        // hides it.
        Hebao2faWalletStatusResponse.Hebao2faWalletStatusResponseData status = AccountManager2.getInstance(APP.e()).G();
        if (status != null && status.twoFactors != null && status.twoFactors.size() < 3) {
            binding.twoFactorItem.setRedNoticeRightVisibility(View.VISIBLE);
        } else {
            binding.twoFactorItem.setRedNoticeRightVisibility(View.GONE);


        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initOther() {
        // refresh2faStatus is not called here, so the 2FA marker changes only on a
        // Hebao2FaStatusRefresh event.
        refreshAccountInfo();
        refreshEnsName();
    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_wallet_account_setting);
    }

    @Override
    public void initView() {
        binding.titleBar.setLeftClickListener(this::onBackClick);
    }

    @Override
    public void initData() {
        binding.accountInfoItem.setOnClickListener(this::onAccountInfoClick);
        binding.dappSettingItem.setOnClickListener(this::onDappSettingClick);
        binding.walletSettingItem.setOnClickListener(this::onWalletSettingClick);
        binding.twoFactorItem.setOnClickListener(this::on2faClick);
        binding.removeWalletItem.setOnClickListener(this::onDeleteWalletClick);
        binding.receiveItem.setOnClickListener(this::onReceiveClick);
        binding.googleOptionsItem.setOnClickListener(this::onGoogleOptionsClick);
    }

    public final void refreshEnsName() {
        // The badge is hidden first on every call, so it stays visible only when the last branch
        // below shows it again.
        binding.ensBadge.setVisibility(View.GONE);
        // When this condition fails, nothing else changes: accountInfoItem and ensText keep their
        // previous state.
        if (AccountUtils.isDexWalletReady(APP.e())
                || (AccountUtils.isWalletCreatedOrFinished(APP.e()) && AccountUtils.isWalletCounterFactual(APP.e()))
        ) {
            binding.accountInfoItem.setVisibility(View.VISIBLE);
            // The contract ENS text is set first and is kept when the smart-wallet branch below
            // finds it non-empty.
            binding.ensText.setText(": " + AccountUtils.getContractWalletEns(APP.e()));
            binding.ensText.setVisibility(View.VISIBLE);
            // When lia.P0 holds and TextChecks.isEmpty rejects lia.T, the lia.T text set above stays.
            if (!TextChecks.isEmpty(AccountUtils.getContractWalletEns(APP.e())) && AccountUtils.isSmartWallet(APP.e())) {

            } else if (!AccountUtils.isSmartWallet(APP.e())) {
                // INVISIBLE rather than GONE keeps the text's space in the layout.
                binding.ensText.setVisibility(View.INVISIBLE);
            } else {
                // Reached only for a smart wallet whose contract ENS is empty.
                String ens = AccountUtils.getSettingEnsStatus(APP.e());
                // lia.F is shown with the badge unless it equals "true" (any case) or TextChecks.isNotEmpty
                // rejects it. In those cases the set-ENS tip is shown instead.
                if (!"true".equalsIgnoreCase(ens) && TextChecks.isNotEmpty(ens)) {
                    binding.ensText.setText(": " + ens);
                    binding.ensBadge.setVisibility(View.VISIBLE);
                } else {
                    binding.ensText.setText(": " + AppResources.getString(R.string.set_ens_tips));
                }

            }
        }
    }
}
