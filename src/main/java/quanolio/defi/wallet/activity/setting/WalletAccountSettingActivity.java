package quanolio.defi.wallet.activity.setting;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.walletconnect.dr8;
import com.walletconnect.el7;
import com.walletconnect.gh3;
import com.walletconnect.gm1;
import com.walletconnect.gu5;
import com.walletconnect.jo;
import com.walletconnect.l91;
import com.walletconnect.lia;
import com.walletconnect.mb8;
import com.walletconnect.nf3;
import com.walletconnect.nt8;
import com.walletconnect.pd7;
import com.walletconnect.pda;
import com.walletconnect.qf8;
import com.walletconnect.ww;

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

/**
 * Settings for the current wallet. It also refreshes or closes itself on EventBus events.
 */
public class WalletAccountSettingActivity extends BaseActivity {
    public ActivityWalletAccountSettingBinding binding;

    /**
     * With no wallets left, the events are posted and the screen closes at once. Otherwise pda.l
     * switches to the first remaining wallet and the events are posted only on success. On error,
     * only the overlay is hidden and the screen stays open.
     */
    private void finishDeleteWallet() {
        List<WalletEntity> walletList = lia.t0(APP.e());
        if (walletList.size() == 0) {
            // This activity's own onEvent also finishes on WalletChange and DeleteWalletSuccess.
            EventBus.getDefault().post(new EventBusBase(EventBusType.WalletChange));
            EventBus.getDefault().post(new EventBusBase(EventBusType.DeleteWalletSuccess));
            EventBus.getDefault().post(new EventBusChangeFragmentIndex(EventBusType.FragmentChange_Main, 0));
            finish();
        } else {
            showDefaultOverlay();
            pda.l(walletList.get(0), new jo() {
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
        List<WalletEntity> walletList = lia.t0(APP.e());
        String walletAddress = lia.S(APP.e());
        String walletFileName = lia.P(APP.e());
        // Every entry matching both address and owner (case-insensitive) is passed to pda.t, not
        // just the first.
        for (int i = 0; i < walletList.size(); i++) {
            if (walletAddress.equalsIgnoreCase(walletList.get(i).walletAddress)
                    && walletFileName.equalsIgnoreCase(walletList.get(i).owner)) {
                pda.t(walletList.get(i));
            }
        }
        finishDeleteWallet();
    }

    /**
     * A static entry point called from the confirm dialog's anonymous listener.
     */
    public static void onDeleteConfirm(WalletAccountSettingActivity activity) {
        activity.deleteCurrentWallet();
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onAccountInfoClick(View v) {
        if (ww.b(1L)) return;
        getRouter().i(WalletSettingINfoActivity.class);
    }

    private void onDappSettingClick(View v) {
        if (ww.b(1L)) return;
        getRouter().i(DappSettingActivity.class);
    }

    private void onWalletSettingClick(View v) {
        if (ww.b(11L)) return;
        getRouter().i(WalletSettingActivity.class);
    }

    private void on2faClick(View v) {
        if (ww.b(11L)) return;
        // Both gh3.s and gh3.r must pass before the 2FA screen opens.
        if (!gh3.s(APP.e())) return;
        if (!gh3.r()) return;
        getRouter().i(WalletSetting2faActivity.class);
    }

    private void onDeleteWalletClick(View v) {
        if (ww.a()) return;
        new gm1(this)
                .p(pd7.K(R.string.text_remove_confirm_desc_new))
                .u(pd7.K(R.string.text_remove_confirm_sub_desc))
                .y(pd7.K(R.string.text_remove))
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
        getRouter().d("url", mb8.T(APP.e()).P());
        getRouter().i(DefaultWebViewActivity.class);
    }

    private void onReceiveClick(View v) {
        if (ww.b(11L)) return;
        // Receiving is refused with the hardware-wallet message unless lia.X1 is true and lia.Y1
        // is false.
        if (!lia.X1(APP.e()) || lia.Y1(APP.e())) {
            nt8.d(pd7.K(R.string.hardware_wallet_support_text
            ));
            return;
        }
        // This is the same three-way condition that refreshAccountInfo uses to make the address
        // copyable, so keep the two in step.
        if (lia.k(this) || l91.i0(APP.e()).q0() || lia.V1(APP.e())) {
            getRouter().d("qrcodeType", "");
            getRouter().d("layer", MainActivity.currentLayer);

            getRouter().i(ReceivesActivity.class);
        } else {
            // The x action does nothing itself. The m action opens the support URL from
            // mb8.T(...).P().
            new gm1(this)
                    .E(View.GONE)
                    .p(pd7.K(R.string.text_unable_to_receive_tips))
                    .x((v1) -> {
                        onNoopClick(v1);
                    })
                    .y(pd7.K(R.string.text_unable_to_receive_tips_get_support))
                    .w(View.GONE)
                    .n(0)
                    .m((v1) -> {
                        onWebUrlClick(v1);
                    })
                    .show();
        }
    }

    private void onGoogleOptionsClick(View v) {
        if (ww.b(1L)) return;
        if (!gh3.r()) return;
        if (!nf3.D(APP.e()).I()) {
            nt8.g(pd7.K(R.string.hebao_not_signin));
            return;
        }

        getRouter().i(WalletGoogleOptionsActivity.class);
    }

    public static void onCopyAddressClick(View v) {
        gh3.C(APP.e(), lia.S(APP.e()));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);
        onPreInit();
        // Registered after onPreInit because the handlers dereference binding. Must stay paired
        // with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN thread delivery is required because every branch touches views.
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
     * clears the image. When qf8.d rejects the path, the default icon is shown.
     */
    public final void refreshAccountInfo() {
        String accountImgPath = (String) el7.g(APP.e(), "account:ACCOUNT_IMAGE", "");
        int accountImgResId = pda.u(accountImgPath);
        if (qf8.d(accountImgPath) && accountImgResId != -1) {
            binding.avatarImage.setImageDrawable(pd7.n(accountImgResId));
        } else if (qf8.d(accountImgPath)) {
            Bitmap bitmap = BitmapFactory.decodeFile(accountImgPath);
            binding.avatarImage.setImageBitmap(bitmap);
        } else {
            binding.avatarImage.setImageDrawable(pd7.n(R.drawable.ic_account_default));
        }

        // Account name
        String accountNameCache = (String) el7.g(APP.e(), "account:ACCOUNT_NICKNAME", "");

        // The nickname is only written when qf8.d accepts it. Otherwise the view keeps its
        // existing text.
        if (qf8.d(accountNameCache)) {
            binding.nicknameText.setText(accountNameCache);
        }

        // Wallet address, copyable when the wallet is still owned
        String walletAddress = lia.T1(lia.S(APP.e()));

        List<WalletEntity> list = lia.t0(APP.e());
        WalletEntity walletEntity = lia.R(APP.e());
        // If lia.a2 says no, ownership can still be granted by any stored entry matching the
        // current wallet's owner and address for which lia.b2 is true.
        boolean stillOwnerAccount = lia.a2(APP.e());
        if (!stillOwnerAccount) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).owner.equalsIgnoreCase(walletEntity.owner)
                        && list.get(i).walletAddress.equalsIgnoreCase(walletEntity.walletAddress)) {
                    if (lia.b2(APP.e(), list.get(i))) {
                        stillOwnerAccount = true;
                    }
                }
            }
        }

        // Non-owners get a plain gu5.i-formatted address with no copy action.
        if (!stillOwnerAccount) {
            binding.addressText.setText(gu5.i(walletAddress));
        } else if (lia.k(this) ||
                l91.i0(APP.e()).q0()
                || lia.V1(APP.e())) {
            String walletAddTxt = walletAddress + " ";
            binding.addressText.setText(dr8.a(walletAddTxt, R.drawable.icon_copy));
            // The copy action copies the address from lia.S, not the lia.T1 form that is
            // displayed.
            binding.addressText.setOnClickListener((v) -> onCopyAddressClick(v));
        } else {
            binding.addressText.setText(gu5.i(walletAddress));
        }
    }

    public final void refresh2faStatus() {
        Hebao2faWalletStatusResponse.Hebao2faWalletStatusResponseData status = nf3.D(APP.e()).G();
        // The red notice shows only when fewer than 3 two-factor entries exist. For example, 2
        // entries show it and 3 hide it. A null status or list hides it.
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
        // The badge is hidden first, so only the custom-ENS branch below can show it again.
        binding.ensBadge.setVisibility(View.GONE);
        // When neither condition holds, accountInfoItem visibility and ensText are left untouched.
        if (lia.V1(APP.e())
                || (lia.X1(APP.e()) && lia.I(APP.e()))
        ) {
            binding.accountInfoItem.setVisibility(View.VISIBLE);
            binding.ensText.setText(": " + lia.T(APP.e()));
            binding.ensText.setVisibility(View.VISIBLE);
            // When lia.P0 holds and qf8.c rejects lia.T, the lia.T text set above stays.
            if (!qf8.c(lia.T(APP.e())) && lia.P0(APP.e())) {

            } else if (!lia.P0(APP.e())) {
                binding.ensText.setVisibility(View.INVISIBLE);
            } else {
                String ens = lia.F(APP.e());
                // lia.F is shown with the badge unless it equals "true" (any case) or qf8.d
                // rejects it. In those cases the set-ENS tip is shown instead.
                if (!"true".equalsIgnoreCase(ens) && qf8.d(ens)) {
                    binding.ensText.setText(": " + ens);
                    binding.ensBadge.setVisibility(View.VISIBLE);
                } else {
                    binding.ensText.setText(": " + pd7.K(R.string.set_ens_tips));
                }

            }
        }
    }
}
