package quanolio.defi.wallet.fragment.setting;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.walletconnect.al1;
import com.walletconnect.dr8;
import com.walletconnect.ef;
import com.walletconnect.eg7;
import com.walletconnect.el7;
import com.walletconnect.fc;
import com.walletconnect.gh3;
import com.walletconnect.gm1;
import com.walletconnect.gu5;
import com.walletconnect.l91;
import com.walletconnect.lia;
import com.walletconnect.m4;
import com.walletconnect.mb8;
import com.walletconnect.nf3;
import com.walletconnect.nt8;
import com.walletconnect.pd7;
import com.walletconnect.qf8;
import com.walletconnect.sha;
import com.walletconnect.ts1;
import com.walletconnect.v17;
import com.walletconnect.vz9;
import com.walletconnect.ww;
import com.walletconnect.zs0;

import java.util.List;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.DefaultWebViewActivity;
import quanolio.defi.wallet.activity.eoa.EoaImportWalletActivity;
import quanolio.defi.wallet.activity.eoa.EoaWalletNameActivity;
import quanolio.defi.wallet.activity.guardian.AddGuardianActivity;
import quanolio.defi.wallet.activity.guardian.GuardianManagerActivity;
import quanolio.defi.wallet.activity.guardian.SecurityOldActivity;
import quanolio.defi.wallet.activity.setting.AboutActivity;
import quanolio.defi.wallet.activity.setting.AccountDetailsActivity;
import quanolio.defi.wallet.activity.setting.InvitePeopleActivity;
import quanolio.defi.wallet.activity.setting.SystemSettingActivity;
import quanolio.defi.wallet.activity.wallet.ContactsActivity;
import quanolio.defi.wallet.activity.wallet.MainActivity;
import quanolio.defi.wallet.activity.wallet.PointsActivity;
import quanolio.defi.wallet.activity.wallet.ReceivesActivity;
import quanolio.defi.wallet.activity.wallet.WalletSetEnsActivity;
import quanolio.defi.wallet.databinding.FragmentSettingBinding;
import quanolio.defi.wallet.fragment.BaseFragment;
import quanolio.defi.wallet.utils.UpdateUtil;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.wallet.viewModel.SettingFragmentViewModel;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusDexCreate;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2FaVeriFyOptionData;
import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2faWalletStatusResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.linusu.R;

public class SettingFragment extends BaseFragment {
    public FragmentSettingBinding binding;
    public al1 dialog;
    public SettingFragmentViewModel viewModel;

    /**
     * languageItem's click opens AboutActivity (see initData), so the update red point sits on it.
     */
    private void updateAboutRedPoint() {
        if (UpdateUtil.hasNewVersion) {
            binding.languageItem.setRedPointRightVisibility(View.VISIBLE);
        } else {
            binding.languageItem.setRedPointRightVisibility(View.GONE);
        }
    }


    /**
     * Returns early, leaving titleText untouched, unless l91.i0(...).q0() holds. When
     * qf8.c(vipLevel) holds the badge is VIP0, and "super_vip" (any case) gives SVIP. For tiers 1
     * to 4, "vip_N" matches in any case, but the "vipN" prefix is case-sensitive. For example
     * "VIP_2" and "vip2x" both give VIP2, while "VIP2" falls through to VIP0.
     */
    private void updateVipBadge() {
        if (!l91.i0(getContext()).q0()) {
            return;
        }
        String vipLevel = m4.a(getContext());

        binding.titleText.setVisibility(View.VISIBLE);
        binding.titleText.setBackground(pd7.p(pd7.i(2131100708), 2f));

        if (qf8.c(vipLevel)) {
            binding.titleText.setText("VIP0");
        } else if (vipLevel.equalsIgnoreCase("super_vip")) {
            binding.titleText.setText("SVIP");
        } else if (vipLevel.equalsIgnoreCase("vip_1") || vipLevel.startsWith("vip1")) {
            binding.titleText.setText("VIP1");
        } else if (vipLevel.equalsIgnoreCase("vip_2") || vipLevel.startsWith("vip2")) {
            binding.titleText.setText("VIP2");
        } else if (vipLevel.equalsIgnoreCase("vip_3") || vipLevel.startsWith("vip3")) {
            binding.titleText.setText("VIP3");
        } else if (vipLevel.equalsIgnoreCase("vip_4") || vipLevel.startsWith("vip4")) {
            binding.titleText.setText("VIP4");
        } else {
            binding.titleText.setText("VIP0");
        }
    }

    /**
     * feedbackItem opens guardian settings, so its red point follows whether v17.h(...).p() is
     * above zero.
     */
    private void updateGuardianRedPoint() {
        if (v17.h(getContext()).p() > 0) {
            binding.feedbackItem.setRedPointRightVisibility(View.VISIBLE);
        } else {
            binding.feedbackItem.setRedPointRightVisibility(View.GONE);
        }
    }

    private void hideSwitchRedPoint() {
        binding.backupItem.setRedPointRightVisibility(View.GONE);
    }

    /**
     * When P0 is false this starts guardian setup. When M0 holds, the ENS flow must first pass
     * vz9.G. It then stops if a ".quanolio.eth" name is already shown. A stored name gets the
     * suffix added once, so "abc" becomes "abc.quanolio.eth". Any stored status other than "true"
     * also stops the flow, and only otherwise does WalletSetEnsActivity open.
     */
    private void onEnsClick(View view) {
        if (ww.b(3)) return;
        if (!lia.P0(APP.getInstance())) {
            AddGuardianActivity.startForWallet(
                    getToaster(),
                    lia.S(APP.getInstance()),
                    "walletname");
        } else if (lia.M0(APP.getInstance())) {
            if (!vz9.G(
                    (BaseActivity) getActivity(),
                    pd7.K(2131886992),
                    "SetEns")) return;
            // 查看是否已经绑定 ENS
            String ensText = binding.balanceText.getText().toString();
            String ens = lia.T(APP.getInstance());
            if (ensText.endsWith(".quanolio.eth")) return;
            if (qf8.d(ens)) {
                String suffixEns = ens.endsWith(".quanolio.eth") ? ens : ens + ".quanolio.eth";
                binding.balanceText.setText(suffixEns);
            } else {
                String ensStatus = lia.F(APP.getInstance());
                // Mirrors updateWalletState: a status of "true" counts as no name yet, and any
                // other value passing qf8.d counts as a name already set.
                if (!"true".equalsIgnoreCase(ensStatus) && qf8.d(ensStatus)) {
                    return;
                }
                getToaster().startActivity(WalletSetEnsActivity.class);
            }
        }
    }

    private void onAboutClick(View view) {
        if (ww.b(11)) return;
        getToaster().startActivity(AboutActivity.class);
    }

    private void onInviteClick(View view) {
        if (ww.b(11)) return;
        if (!gh3.n()) return;
        getToaster().startActivity(InvitePeopleActivity.class);
    }

    private void onHelpClick(View view) {
        if (ww.b(11)) return;
        getToaster().putString("url", mb8.T(APP.getInstance()).r0());
        getToaster().startActivity(DefaultWebViewActivity.class);
    }

    private void onGuardianSettingClick(View view) {
        if (ww.b(11)) return;
        if (!vz9.G(
                (BaseActivity) getActivity(),
                pd7.K(2131887230),
                "SetGuardian")) {
            return;
        }
        // When L0 holds, nf3.o0 handles the tap instead of the guardian manager.
        if (lia.L0(APP.getInstance())) {
            nf3.o0((BaseActivity) getActivity());
            return;
        }

        getToaster().startActivity(GuardianManagerActivity.class);
    }

    private void onEnsEditClick(View view) {
        if (ww.b(11)) return;
        // The edit icon reuses balanceText's handler, onEnsClick.
        binding.balanceText.callOnClick();
    }

    private void onPointsClick(View view) {
        if (ww.b(11)) return;
        if (!gh3.r()) return;
        getToaster().startActivity(PointsActivity.class);
    }

    /**
     * Handler for the dialog button that only closes it.
     */
    private static void onNoOpClick(View view) {
        // no-op
    }

    private void onWebRedirectClick(View view) {
        getToaster().putString("url", mb8.T(APP.getInstance()).P());
        getToaster().startActivity(DefaultWebViewActivity.class);
    }

    private void onReceiveClick(View view) {
        if (ww.b(11)) return;
        if (!lia.X1(APP.getInstance())) {
            nt8.d(pd7.K(2131889073));
            return;
        }
        // This is the same three-way test used for nameText in updateWalletState. If none of the
        // three holds, a dialog offers the page from mb8.T(...).P() instead of the receive screen.
        if (lia.k(getActivity()) ||
                l91.i0(APP.getInstance()).q0() ||
                lia.V1(APP.getInstance())) {
            // An empty qrcodeType and the current layer are passed to the receive screen.
            getToaster().putString("qrcodeType", "");
            getToaster().putString("layer", MainActivity.currentLayer);
            getToaster().startActivity(ReceivesActivity.class);
        } else {
            gm1 alertDialogBuilder = new gm1(getActivity());
            alertDialogBuilder
                    .E(View.GONE)
                    .p(pd7.K(2131889034))
                    .x(SettingFragment::onNoOpClick)
                    .y(pd7.K(2131887223))
                    .w(View.GONE)
                    .n(View.VISIBLE)
                    .m(this::onWebRedirectClick)
                    .show();
        }
    }

    private void onAccountDetailsClick(View view) {
        if (ww.b(11)) return;
        if (!gh3.r()) return;
        getToaster().startActivity(AccountDetailsActivity.class);
    }

    private void onContactsClick(View view) {
        if (ww.b(11)) return;
        if (!gh3.r()) return;
        getToaster().startActivity(ContactsActivity.class);
    }

    public static void copyAddress(View view) {
        gh3.C(APP.getInstance(), lia.S(APP.getInstance()));
    }

    /**
     * Picks one of three layouts. The header shows when V1, or X1 together with I, holds. With X1
     * alone the pending layout shows. Otherwise the account section shows.
     */
    private void updateWalletState() {
        if (lia.V1(getContext()) ||
                (lia.X1(APP.getInstance()) && lia.I(APP.getInstance()))) {
            binding.footerLayout.setVisibility(View.GONE);
            binding.headerLayout.setVisibility(View.VISIBLE);
            // Set first from lia.T. The branches below may replace it based on this text and on P0
            // and M0.
            binding.balanceText.setText(lia.T(APP.getInstance()));
            if (!qf8.c(binding.balanceText.getText().toString()) && lia.P0(APP.getInstance())) {
                binding.backIcon.setVisibility(View.GONE);
                binding.balanceText.setTextSize(24f);
                binding.balanceText.setTextColor(pd7.i(2131100704));
            } else if (!lia.P0(APP.getInstance())) {
                binding.balanceText.setText(pd7.K(2131886993));
                binding.balanceText.setTextSize(16f);
                binding.balanceText.setTextColor(pd7.i(2131099688));
            } else if (lia.M0(APP.getInstance())) {
                // 检查ens是否已经在设置中，如果有值直接显示
                String ensStatus = lia.F(APP.getInstance());
                // "true" means no name is set and the edit prompt shows. Any other value passing
                // qf8.d is shown as the name itself.
                if (!"true".equalsIgnoreCase(ensStatus) && qf8.d(ensStatus)) {
                    binding.balanceText.setText(ensStatus);
                    binding.balanceText.setTextColor(pd7.i(2131100704));
                    binding.backIcon.setVisibility(View.GONE);
                    binding.balanceText.setTextSize(24f);
                } else {
                    binding.balanceText.setText(pd7.K(2131886992));
                    // 添加Edit按钮
                    binding.backIcon.setVisibility(View.VISIBLE);
                    binding.balanceText.setTextSize(16f);
                    binding.balanceText.setTextColor(pd7.i(2131099688));
                }
            } else {
                // Fallback when neither a name nor an ENS flow applies: the address run through
                // gu5.i.
                binding.balanceText.setText(gu5.i(lia.S(APP.getInstance())));
                binding.balanceText.setTextColor(pd7.i(2131100704));
                binding.balanceText.setTextSize(24f);
            }
            String address = lia.T1(lia.S(APP.getInstance()));
            if (lia.k(getActivity()) ||
                    l91.i0(APP.getInstance()).q0() ||
                    lia.V1(APP.getInstance())) {
                // The copy listener is attached only in this branch.
                binding.nameText.setText(dr8.a(address, 2131231389));
                binding.nameText.setOnClickListener(SettingFragment::copyAddress);
            } else {
                binding.nameText.setText(gu5.i(address));
            }
            binding.footerSection.setVisibility(View.VISIBLE);
        } else if (lia.X1(APP.getInstance())) {
            binding.footerLayout.setVisibility(View.VISIBLE);
            binding.accountSection.setVisibility(View.GONE);
            binding.pendingLayout.setVisibility(View.VISIBLE);
            binding.headerLayout.setVisibility(View.INVISIBLE);
            binding.footerSection.setVisibility(View.INVISIBLE);
        } else {
            binding.accountSection.setVisibility(View.VISIBLE);
            binding.pendingLayout.setVisibility(View.GONE);
            binding.footerLayout.setVisibility(View.VISIBLE);
            binding.headerLayout.setVisibility(View.INVISIBLE);
            binding.footerSection.setVisibility(View.INVISIBLE);
        }
    }

    private void updateGuardianViews() {
        if (lia.Q1() &&
                (!lia.P0(APP.getInstance()) ||
                        !lia.X1(APP.getInstance()))) {
            binding.feedbackItem.setVisibility(View.GONE);
            binding.helpItem.setVisibility(View.GONE);
            binding.backIcon.setVisibility(View.VISIBLE);
            binding.versionItem.setVisibility(View.GONE);
        } else {
            binding.feedbackItem.setVisibility(View.VISIBLE);
            binding.helpItem.setVisibility(View.VISIBLE);
            binding.backIcon.setVisibility(View.GONE);
            binding.versionItem.setVisibility(View.VISIBLE);
        }

        if (gh3.s0()) {
            binding.logoutItem.setVisibility(View.GONE);
            binding.titleText.setVisibility(View.GONE);
        } else {
            binding.logoutItem.setVisibility(View.VISIBLE);
            updateVipBadge();
        }
        // logoutItem always ends GONE. The branch above still decides titleText and the VIP badge.
        binding.logoutItem.setVisibility(View.GONE);

        // This replaces the helpItem visibility chosen at the top of this method.
        if (lia.V1(APP.getInstance()) ||
                !lia.I(APP.getInstance())) {
            binding.helpItem.setVisibility(View.VISIBLE);
        } else {
            binding.helpItem.setVisibility(View.GONE);
        }
    }

    public final void initEmptyState() {
        // the no-wallet section's menu, as the home's: restore a wallet from its key or create a new one
        dialog = new al1(getActivity());
        dialog.p(java.util.Arrays.asList(pd7.K(quanolio.defi.wallet.R.string.btn_restore_wallet), pd7.K(quanolio.defi.wallet.R.string.btn_create_new_wallet)));
        dialog.setOnItemClickListener(position -> getToaster().i(position == 0 ? EoaImportWalletActivity.class : EoaWalletNameActivity.class));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Same reuse as in RiskReminderFragment: the layout is inflated once per fragment
        // instance.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, 2131493406, container, false);
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBase base) {
        if (base != null) {
            if (base.type == EventBusType.GuardianNeedApprove) {
                updateGuardianRedPoint();
            } else if (base.type == EventBusType.NotifySwitchOpened) {
                hideSwitchRedPoint();
            } else if (base.type == EventBusType.WalletStatusUpdate || base.type == EventBusType.WalletChange) {
                updateGuardianViews();
                updateWalletState();
                // Only WalletStatusUpdate refreshes versionText. WalletChange does not.
                if (base.type == EventBusType.WalletStatusUpdate) {
                    updateArbitrumVisibility();
                }
            } else if (base.type == EventBusType.UpdateAboutRedPoint) {
                updateAboutRedPoint();
            } else if (base.type == EventBusType.DEXCreate) {
                // Only createType 2 refreshes the VIP badge.
                if (((EventBusDexCreate) base).getCreateType() == 2) {
                    updateVipBadge();
                }
            } else if (base.type == EventBusType.Hebao2FaStatusRefresh) {
                updateTwoFactorNotice();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        // binding and viewModel can still be null here, so both are checked before use.
        if (!lia.P0(APP.getInstance()) && binding != null) {
            updateWalletState();
        }
        if (viewModel != null) {
            viewModel.checkEnsBindState();
        }
    }

    @Override
    public void initData() {
        // viewModel must already be created by initListener, because it is observed further down.
        updateAboutRedPoint();
        updateTwoFactorNotice();
        updateGuardianViews();
        if (!lia.N0(APP.getInstance())) {
            binding.versionItem.setVisibility(View.GONE);
        }
        if (lia.O1(APP.getInstance())) {
            binding.backupItem.setRedPointRightVisibility(View.VISIBLE);
        }

        updateWalletState();

        // This condition is the exact negation of updateWalletState's header branch. It reapplies
        // the same section visibility after the red-point updates.
        if (!lia.V1(APP.getInstance()) &&
                (!lia.I(APP.getInstance()) ||
                        !lia.X1(APP.getInstance()))) {
            if (lia.X1(APP.getInstance())) {
                binding.footerLayout.setVisibility(View.VISIBLE);
                binding.accountSection.setVisibility(View.GONE);
                binding.pendingLayout.setVisibility(View.VISIBLE);
                binding.headerLayout.setVisibility(View.INVISIBLE);
                binding.footerSection.setVisibility(View.INVISIBLE);
            } else {
                binding.footerLayout.setVisibility(View.VISIBLE);
                binding.accountSection.setVisibility(View.VISIBLE);
                binding.pendingLayout.setVisibility(View.GONE);
                binding.headerLayout.setVisibility(View.INVISIBLE);
                binding.footerSection.setVisibility(View.INVISIBLE);
            }
        } else {
            binding.footerLayout.setVisibility(View.GONE);
            binding.headerLayout.setVisibility(View.VISIBLE);
            binding.footerSection.setVisibility(View.VISIBLE);
        }

        binding.footerSection.setSelected(true);
        binding.balanceText.setOnClickListener(this::onEnsClick);
        binding.backIcon.setOnClickListener(this::onEnsEditClick);
        binding.versionItem.setOnClickListener(this::onPointsClick);
        binding.footerSection.setBackground(pd7.p(pd7.i(2131100711), 24f));
        binding.footerSection.setOnClickListener(this::onReceiveClick);
        binding.exportItem.setOnClickListener(this::onAccountDetailsClick);
        binding.notificationItem.setOnClickListener(this::onContactsClick);
        binding.backupItem.setOnClickListener(this::onSystemSettingClick);
        binding.emailText.setOnClickListener(this::onClearDataClick);
        binding.languageItem.setOnClickListener(this::onAboutClick);
        binding.helpItem.setOnClickListener(this::onInviteClick);
        binding.aboutItem.setOnClickListener(this::onHelpClick);
        binding.feedbackItem.setOnClickListener(this::onGuardianSettingClick);
        binding.accountSection.setOnClickListener(this::onWalletBackupClick);
        binding.securityItem.setOnClickListener(this::onSecurityOldClick);
        binding.versionText.setOnClickListener(this::onWhyBlockedClick);
        updateVipBadge();
        updateArbitrumVisibility();
        binding.generalSection.setOnClickListener(this::onWalletFeesClick);
        // The observers use the fragment as lifecycle owner.
        viewModel.ensBindState.observe(this, this::onEnsChanged);
        viewModel.ensBindSuccess.observe(this, this::onEnsStatusChanged);
        viewModel.checkEnsBindState();
        binding.languageItem.setRightText(fc.f(getActivity()));

    }

    @Override
    public void initView() {
    }

    @Override
    public void initListener() {
        viewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(APP.getInstance()))
                .get(SettingFragmentViewModel.class);
        updateGuardianRedPoint();
        initEmptyState();
        // importItem is only ever made visible here and is never hidden in this class.
        if (ef.r(APP.getInstance()).A("ARBITRUM")) {
            binding.importItem.setVisibility(View.VISIBLE);
        }
    }

    public final void onSecurityOldClick(View view) {
        if (!gh3.r()) return;

        // When gh3.o(false) holds, zs0 runs before SecurityOldActivity opens.
        if (gh3.o(false)) {
            zs0.j(APP.getInstance()).h(false, null);
        }
        getToaster().startActivity(SecurityOldActivity.class);
    }

    public final void onClearDataClick(View view) {
        if (gh3.v()) showClearDataDialog();
    }

    /**
     * The cancel button is hidden, so confirm is the only action. Confirm closes the dialog, runs
     * lia.o and eg7.o, and then posts ExitAPP.
     */
    public final void showClearDataDialog() {
        ts1.c()
                .l(getContext())
                .h(1)
                .i(2131493295)
                .j(Gravity.CENTER)
                .e(false)
                .g(false)
                .f(new ts1.b() {
                    @Override
                    public void a(View view, int layoutResId) {
                        TextView title = view.findViewById(R.id.title);
                        TextView content = view.findViewById(R.id.content);
                        TextView cncel = view.findViewById(R.id.cancel);
                        TextView confirm = view.findViewById(R.id.confirm);
                        cncel.setVisibility(View.GONE);
                        confirm.setText(2131887843);
                        title.setText("Clear data");
                        content.setText("Only keep the account info");
                        confirm.setOnClickListener(this::clearData);
                    }

                    private void clearData(View view) {
                        ts1.b();
                        lia.o(SettingFragment.this.getContext());
                        eg7.o(APP.getInstance());
                        EventBus.getDefault().post(new EventBusBase(EventBusType.ExitAPP));
                    }
                }).k();
    }

    public final void onSystemSettingClick(View view) {
        if (ww.b(11)) return;
        if (!gh3.r()) return;
        getToaster().startActivity(SystemSettingActivity.class);
    }

    public final void onWalletBackupClick(View view) {
        if (ww.b(1)) return;
        if (lia.Q1()) {
            // Opens only when lia.Q1() holds (the menu initEmptyState made).
            dialog.show();
        }
    }

    public final void onWhyBlockedClick(View view) {
        // This URL joins mb8.B with an underscore, while the wallet_fees URL appends it directly.
        getToaster().putString("url", mb8.T(APP.getInstance()).e0() + "/#/document/whyamiblocked_" + mb8.B);
        getToaster().startActivity(DefaultWebViewActivity.class);
    }

    public final void onWalletFeesClick(View view) {
        getToaster().putString("url", mb8.T(APP.getInstance()).e0() + "/#/document/wallet_fees"+mb8.B);
        getToaster().startActivity(DefaultWebViewActivity.class);
    }

    /**
     * On true it shows the stored status, starts the status timer and the loading bar, and hides
     * the edit icon. On false it only hides the loading bar.
     */
    public final void onEnsChanged(Boolean b) {
        if (b) {
            binding.balanceText.setText(lia.F(APP.getInstance()));
            viewModel.startEnsStatusTimer();
            binding.loadingBar.setVisibility(View.VISIBLE);
            binding.backIcon.setVisibility(View.GONE);
        } else {
            binding.loadingBar.setVisibility(View.GONE);
        }
    }

    /**
     * A red notice shows when fewer than three two-factor options exist, so two options show it.
     * Missing data or a missing list hides it.
     */
    public final void updateTwoFactorNotice() {
        Hebao2faWalletStatusResponse.Hebao2faWalletStatusResponseData statusData;
        statusData = nf3.D(APP.getInstance()).G();
        if (statusData != null && statusData.twoFactors != null) {
            List<Hebao2FaVeriFyOptionData> twoFactors = statusData.twoFactors;
            if (twoFactors.size() < 3) {
                binding.securityItem.setRedNoticeRightVisibility(View.VISIBLE);
            } else {
                binding.securityItem.setRedNoticeRightVisibility(View.GONE);
            }
        } else {
            binding.securityItem.setRedNoticeRightVisibility(View.GONE);
        }
    }

    /**
     * An unfinished bind clears the stored "quanolio:SETTING_ENS_STATUS" before the redraw. The
     * redraw runs in both cases.
     */
    public final void onEnsStatusChanged(Boolean finished) {
        if (!finished) {
            el7.q(APP.getInstance(), "quanolio:SETTING_ENS_STATUS", "");
        }
        updateWalletState();
    }

    public final void updateArbitrumVisibility() {
        // versionText opens the why-blocked page and follows sha.h(...).p().
        if (sha.h(getContext()).p()) {
            binding.versionText.setVisibility(View.VISIBLE);
        } else {
            binding.versionText.setVisibility(View.GONE);
        }
    }
}
