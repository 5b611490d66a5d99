/*
 * Shows one wallet address with its name, ENS name and recent activity, and offers copy, transfer,
 * QR-share and contact actions for it. initData reads the "address", "ens" and "from" extras and
 * puts a GuardianActionFragment into the ViewPager. It then picks the saved or unsaved header
 * layout from what GuardianContactStore returns for the address. When an ENS name is present, a
 * lookup runs whose result may show the warning that opens the remove dialog. EventBus is
 * registered from onCreate to onDestroy, and the name and status handlers update the header,
 * guardianExists and actionFragment. The QR dialog fills qrContent, which the share action later
 * reads.
 */
package quanolio.defi.wallet.activity.guardian;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.walletconnect.ExchangeContracts;
import com.walletconnect.BackendApiClient;
import com.walletconnect.StyledText;
import com.walletconnect.WalletScreenHelper;
import com.walletconnect.AppAlertDialog;
import com.walletconnect.Amounts;
import com.walletconnect.GuardianContactStore;
import com.walletconnect.FeeDialogs;
import com.walletconnect.CurrentWalletState;
import com.walletconnect.RemoteSettings;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.AppDialog;
import com.walletconnect.DoubleTapGuard;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.wallet.MainActivity;
import quanolio.defi.wallet.adapter.ViewPageAdapter;
import quanolio.defi.wallet.databinding.ActivityGuardianDetailBinding;
import quanolio.defi.wallet.databinding.FragmentQrCodeBinding;
import quanolio.defi.wallet.fragment.guardian.GuardianActionFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.wallet.walletconnect.zxing.activity.QrCodeGenerator;
import quanolio.defi.walletsdk.model.CheckPermissionData;
import quanolio.defi.walletsdk.model.TransferData;
import quanolio.defi.walletsdk.model.eventbusData.hebao.GuardianStatusEvent;
import quanolio.defi.walletsdk.model.eventbusData.hebao.HebaoType;
import quanolio.defi.walletsdk.model.eventbusData.hebao.UpdateUserNameEvent;
import quanolio.defi.walletsdk.model.response.guardian.EnsAddressResponse;
import quanolio.defi.walletsdk.model.response.guardian.Guardian;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.walletconnect.AccountUtils;
import com.walletconnect.ActivityStatusUtils;
import com.walletconnect.DensityUtil;
import com.walletconnect.FeeCache;
import com.walletconnect.IoScheduler;
import com.walletconnect.RxUtils;
import com.walletconnect.SchedulerProvider;
import com.walletconnect.ShareImageUtils;
import com.walletconnect.WalletCreateManager;

/**
 * Detail page for one address. The address may or may not be in the GuardianContactStore store; guardian status and
 * name events can switch the page to its saved layout while it is open.
 */
public class GuardianDetailActivity extends BaseActivity {
    /**
     * Filled by bindLayout; initView, initData and every handler read it, so bindLayout has to run
     * before them.
     */
    public ActivityGuardianDetailBinding binding;

    /**
     * Taken from the "address" extra and never changed. Events and the ENS lookup result are
     * compared with it ignoring case, and the fragment, record page, transfer and share all
     * receive it.
     */
    public String address;
    /**
     * Starts as the "ens" extra, but a stored guardian's ens replaces it, even when that stored
     * value is empty.
     */
    public String ensName;
    public FragmentQrCodeBinding qrBinding;

    public Dialog bottomDialog;
    /**
     * For an unknown address this is the address itself, so it is non-empty and the ENS fallback
     * in initData does not apply; the name view is hidden in that case anyway.
     */
    public String displayName;
    /**
     * Set each time showQrDialog runs. onAuthResult shares whatever the most recent dialog
     * encoded.
     */
    public String qrContent;
    /**
     * An EntrySource ordinal, passed unchanged to the action fragment and to the record page.
     */
    public int from;
    /**
     * Starts true and is set false only in initData for an unknown address. The two event handlers
     * set it back to true once the store returns a guardian.
     */
    public boolean guardianExists = true;
    public Guardian guardian = null;
    public GuardianActionFragment actionFragment;

    /**
     * Ordinals serve as the "from" int: GUARDIAN 0, PROTECT 1, CONTACT 2, OTHERS 3.
     */
    public enum EntrySource {
        GUARDIAN, PROTECT, CONTACT, OTHERS
    }

    /**
     * Static accessor used by the anonymous permission callback in onTransferClick to read the
     * address.
     */
    public static String getAddress(GuardianDetailActivity activity) {
        return activity.address;
    }

    @Override
    public void initOther() {

    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_guardian_detail);
    }

    /**
     * The extras are put on the router before startWithExtras, so the record page can read them in
     * its bindLayout.
     */
    public void openRecordPage() {
        getRouter().putString("address", address);
        getRouter().putInt("from", from);
        getRouter().startWithExtras(GuardianDetailRecordActivity.class);
    }

    @Override
    public void initView() {
        binding.backButton.setOnClickListener(this::onBackClick);
        binding.recordButton.setOnClickListener(this::onRecordClick);
    }

    /**
     * The name argument is not read; every call hides nameTagLayout.
     */
    public final void hideNameTag(String name) {
        binding.nameTagLayout.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        // The list holds one fragment at index 0, matching the single title below.
        List<Fragment> viewPagerList = new ArrayList<>();
        address = getIntent().getStringExtra("address");
        ensName = getIntent().getStringExtra("ens");
        // A missing extra falls back to GUARDIAN, whose ordinal is 0.
        from = getIntent().getIntExtra("from", EntrySource.GUARDIAN.ordinal());

        // The fragment receives the same three values the activity read, with ens taken before any
        // store override.
        Bundle b = new Bundle();
        b.putString("address", address);
        b.putInt("from", from);
        b.putString("ens", ensName);
        actionFragment = new GuardianActionFragment();
        actionFragment.setArguments(b);

        viewPagerList.add(0, actionFragment);

        String[] titleList = {getString(R.string.recent_activity)};
        setupViewPager(viewPagerList, titleList);

        // A non-null result selects the saved layout; null selects the unknown-address layout in
        // the else branch.
        guardian = GuardianContactStore.get(APP.getInstance()).j(address);
        if (guardian != null) {
            displayName = guardian.name;
            ensName = guardian.ens;
            // Stored contacts do not show the status label; other stored entries keep it.
            if (guardian.contact) {
                binding.statusLabel.setVisibility(View.GONE);
            }

            hideNameTag("");
        } else {
            // The address becomes the main heading, in 24-size text, with the name and edit button
            // hidden.
            guardianExists = false;
            displayName = address;

            binding.nameText.setVisibility(View.GONE);
            binding.editButton.setVisibility(View.GONE);
            binding.addressText.setTextSize(24.0F);

            hideNameTag("");
        }

        // Falls back to the ENS label, e.g. "alice.quanolio.eth" becomes "alice". replace removes
        // every occurrence, not only a trailing one.
        if (TextChecks.isEmpty(displayName) && TextChecks.isNotEmpty(ensName)) {
            displayName = ensName.replace(".quanolio.eth", "");
        }

        // An empty name leaves the view blank in its default colour; any name is shown in white.
        if (TextChecks.isEmpty(displayName)) {
            binding.nameText.setText("");
        } else {
            binding.nameText.setText(displayName);
            binding.nameText.setTextColor(AppResources.getColor(R.color.color_FFFFFF));
        }
        // The address is converted to checksum form first and then shortened for the header.
        binding.addressText.setText(Amounts.shortenAddress(AccountUtils.toChecksumAddress(address)));
        binding.addressText.setVisibility(View.VISIBLE);

        // The ENS row and lookup depend on ensName after the store override. A stored guardian
        // with an empty ens therefore shows no ENS row, even if the extra had one.
        if (TextChecks.isNotEmpty(ensName)) {
            binding.ensText.setText(ensName);
            binding.ensLayout.setVisibility(View.VISIBLE);
            resolveEns();
        }

        binding.addressText.setOnClickListener(this::onCopyAddress);
        binding.ensText.setOnClickListener(this::onCopyEns);

        // ensWarning only becomes visible through onEnsResolved, so this remove confirmation can
        // only be reached after a mismatching lookup.
        binding.ensWarning.setOnClickListener(this::onRemoveConfirmClick);
        binding.contactButton.setOnClickListener(this::onContactClick);

        binding.transferButton.setOnClickListener(this::onTransferClick);
        binding.qrButton.setOnClickListener(this::onQrClick);
        // The edit button opens AddGuardianActivity with the ENS name and "contact", the same call
        // onDeleteClick makes.
        binding.editButton.setOnClickListener(this::onAddClick);
    }

    // Looks up the address the ENS name currently resolves to
    private void resolveEns() {
        // onEnsResolved and logError are handed to the call chain as its two callbacks.
        BackendApiClient.sharedClient(this)
                .a()
                .R(ensName)
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .E(this::onEnsResolved, GuardianDetailActivity::logError);
    }

    public static void logError(Throwable t) {
    }

    /**
     * setup viewpager
     */
    public final void setupViewPager(List<Fragment> fragments, String[] titles) {
        binding.viewPager.setAdapter(
                new ViewPageAdapter(
                        getSupportFragmentManager(), fragments, titles));
        //select item0
        binding.viewPager.setCurrentItem(0);

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with RESULT_OK closes the page; any other result changes nothing
        // beyond the super call.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The soft input mode is set on the window before super.onCreate.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);
        // Registered before onPreInit and unregistered in onDestroy, so the Subscribe handlers
        // only run while the activity exists.
        EventBus.getDefault().register(this);
        onPreInit();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateUserNameEvent event) {
        // Events for other addresses are ignored. Ignoring case lets a checksummed event address
        // match a lowercase page address.
        if (event != null && address.compareToIgnoreCase(event.getGuardianAddress()) == 0) {
            // An unknown-address page switches to the saved layout only when the store now returns
            // a guardian. Otherwise only the name text below changes.
            if (!guardianExists) {
                Guardian g = GuardianContactStore.get(APP.getInstance()).j(address);
                if (g != null) {
                    guardianExists = true;
                    binding.nameText.setVisibility(View.VISIBLE);
                    binding.editButton.setVisibility(View.VISIBLE);
                    binding.statusLabel.setVisibility(View.GONE);
                    ensName = g.ens;
                    guardian = g;
                }
            }
            // The status label is hidden for every matching event, whether or not a stored
            // guardian was found.
            binding.statusLabel.setVisibility(View.GONE);
            String newName = event.getName();
            if (TextChecks.isEmpty(newName)) {
                binding.nameText.setText("");
            } else {
                binding.nameText.setText(newName);
                binding.nameText.setTextColor(AppResources.getColor(R.color.color_FFFFFF));
            }
            // The event name is used as is, with no ENS fallback; onMessageEvent applies one.
            displayName = newName;
            if (null != actionFragment) {
                // The fragment gets the address, the new name and the event tag.
                actionFragment.onUserNameUpdated(address, newName, event.getTag());
            }

            hideNameTag("");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GuardianStatusEvent event) {
        // Known guardians, and any event type other than TRUST, go to the fragment. A TRUST event
        // on an unknown address tries the store instead; if the store still returns null, the
        // event is dropped.
        if (guardianExists || event.getType() != HebaoType.HEBAO_TYPE_TRUST) {
            if (null != actionFragment) {
                actionFragment.onGuardianStatusChanged(event);
            }
        } else {
            Guardian g = GuardianContactStore.get(APP.getInstance()).j(address);
            if (g != null) {
                guardianExists = true;
                binding.nameText.setVisibility(View.VISIBLE);
                binding.editButton.setVisibility(View.VISIBLE);
                binding.statusLabel.setVisibility(View.GONE);
                ensName = g.ens;
                guardian = g;

                String newName = g.name;
                // The same fallback as initData: an empty stored name with ens
                // "alice.quanolio.eth" shows "alice".
                if (TextChecks.isEmpty(newName) && TextChecks.isNotEmpty(g.ens)) {
                    newName = g.ens.replace(".quanolio.eth", "");
                }

                if (TextChecks.isEmpty(newName)) {
                    binding.nameText.setText("");
                } else {
                    binding.nameText.setText(newName);
                    binding.nameText.setTextColor(AppResources.getColor(R.color.color_FFFFFF));
                }
                displayName = newName;

                hideNameTag("");
            }
        }
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onRecordClick(View v) {
        openRecordPage();
    }

    private void onCopyAddress(View v) {
        WalletScreenHelper.copyAddressToClipboard(getActivityRef().get(), address);
    }

    private void onCopyEns(View v) {
        WalletScreenHelper.copyToClipboard(getActivityRef().get(), ensName);
    }

    private void onDeleteClick(View v) {
        // Same call as onAddClick, including the "contact" tag.
        AddGuardianActivity.startWithEns(getRouter(), address, ensName, "contact");
    }

    private void onRemoveConfirmClick(View v) {
        // Fast repeat taps return before a second dialog is built.
        if (DoubleTapGuard.isFastClick()) return;
        // The message is formatted with ensName and address, and onDeleteClick is handed to the
        // dialog builder as its click callback.
        new AppAlertDialog(asBaseActivity())
                .C(AppResources.getString(R.string.remove))
                .p(AppResources.formatString(R.string.remove_contact2, ensName, address))
                .w(8)
                .y(AppResources.getString(R.string.sure))
                .x(this::onDeleteClick)
                .show();
    }

    private void onContactClick(View v) {
        AddGuardianActivity.startWithAddress(getRouter(), address, "contact");
    }

    private void onTransferClick(View v) {
        // Layer 2 requires the ExchangeContracts check and WalletCreateManager.checkAndPrompt to pass; layer 1 requires only WalletCreateManager.checkActionWithText. Any
        // failed check returns before a transfer is built.
        if (MainActivity.currentLayer.equalsIgnoreCase(MainActivity.layer2Tag)) {
            if (!ExchangeContracts.get(APP.getInstance()).n()) {
                AppToast.showMessage(ExchangeContracts.get(APP.getInstance()).h());
                return;
            }
            if (!WalletCreateManager.checkAndPrompt(this, AppResources.getString(R.string.transfer), "L2TokenSend")) {
                return;
            }
        } else if (!WalletCreateManager.checkActionWithText(this, AppResources.getString(R.string.transfer), "L1SendClick")) {
            return;
        }

        // The permission check is built with action true and type 999; only the callback below
        // decides what follows.
        CheckPermissionData checkPermissionData = CheckPermissionData.builder().action(true).
                type(999).build();

        // Of the two callback methods, only b acts: it builds a transfer from the current wallet
        // to this page's address, tagged with the current layer. a has an empty body.
        ActivityStatusUtils.checkPermission((FragmentActivity) getActivityRef().get(), checkPermissionData, new FeeDialogs.j() {
            @Override
            public void a(int from) {
            }

            @Override
            public void b(int from) {
                TransferData data = new TransferData();
                data.from = CurrentWalletState.getCurrentWalletAddress(GuardianDetailActivity.this);
                data.to = GuardianDetailActivity.getAddress(GuardianDetailActivity.this);
                data.fromType = MainActivity.currentLayer;
                FeeCache.openTransfer(GuardianDetailActivity.this, data);
            }
        });
    }

    private void onQrClick(View v) {
        showQrDialog();
    }

    private void onAddClick(View v) {
        AddGuardianActivity.startWithEns(getRouter(), address, ensName, "contact");
    }

    /**
     * The warning appears only when the response is non-null, successful and carries a non-empty
     * address that differs, ignoring case, from the page address. For example, the name resolving
     * to a different account shows it, while the same account in other letter case does not.
     * Nothing hides it again.
     */
    public final void onEnsResolved(EnsAddressResponse response) {
        if (response != null && ActivityStatusUtils.isResultSuccess(response.resultInfo) && TextChecks.isNotEmpty(response.data)
                && !response.data.equalsIgnoreCase(address)) {
            binding.ensWarning.setVisibility(View.VISIBLE);
        }
    }

    private void showQrDialog() {
        // Each call inflates a new binding and dialog and overwrites qrBinding and bottomDialog,
        // so the dismiss and copy handlers act on the latest dialog.
        qrBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.fragment_qr_code, null, false);
        bottomDialog = new AppDialog(this, R.style.MyShareDialog);
        bottomDialog.setContentView(qrBinding.getRoot());
        bottomDialog.setCancelable(true);
        bottomDialog.setCanceledOnTouchOutside(true);
        Window window = bottomDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        qrBinding.titleBar.setStyle(1);
        qrBinding.titleBar.setOnRightClick(this::onQrDismissClick);
        qrBinding.shareButton.setSelected(true);

        qrBinding.shareButton.setOnClickListener(this::onAuthClick);

        qrBinding.addressText.setOnClickListener(this::onCopyQrAddress);

        // The ENS check below sets tipText visibility again in both of its branches.
        if (!AccountUtils.isSmartWallet(getApplicationContext())) {
            qrBinding.tipText.setVisibility(View.GONE);
        }

        String addressNormal = AccountUtils.toChecksumAddress(address);
        qrBinding.addressText.setText(StyledText.withIcon(AccountUtils.toChecksumAddress(addressNormal), R.drawable.discover_copy));
        // An empty ensName leaves the ENS line blank.
        qrBinding.ensText.setText(ensName);

        // Only ".quanolio.eth" names get the register tip. The amount is formatted with 3 and
        // HALF_EVEN.
        if (TextChecks.isNotEmpty(ensName) && ensName.endsWith(".quanolio.eth")) {
            qrBinding.tipText.setVisibility(View.VISIBLE);
            qrBinding.tipText.setText(String.format(AppResources.getString(R.string.qr_register),
                    Amounts.scale(RemoteSettings.get(APP.getInstance()).O(), 3, RoundingMode.HALF_EVEN)));
        } else {
            qrBinding.tipText.setVisibility(View.GONE);
        }

        // Ethereum-family networks encode the bare checksum address. Other networks encode the
        // lowercase network name, a colon and the address, e.g. "name:0xAb…". qrContent holds the
        // same string, so sharing matches the image.
        qrContent = addressNormal;
        if (AccountUtils.isEthereumFamilyNetwork(APP.getInstance())) {
            // Both variants render a 180 dp square, converted to pixels for this screen.
            Bitmap qrBitmap = QrCodeGenerator.encode2(qrContent,
                    DensityUtil.dp2px(this, 180.0F), DensityUtil.dp2px(this, 180.0F),
                    null);
            qrBinding.qrImage.setImageBitmap(qrBitmap);
        } else {
            String qrCodeContent = qrContent = AccountUtils.getNetworkTypeName(APP.getInstance()).toString().toLowerCase(Locale.ROOT) + ":" + addressNormal;
            Bitmap qrBitmap = QrCodeGenerator.encodeWithLogo(qrCodeContent,
                    DensityUtil.dp2px(this, 180.0F), DensityUtil.dp2px(this, 180.0F),
                    null, AppResources.getDarkColor(), AppResources.getColor(R.color.color_bfbfbf));
            qrBinding.qrImage.setImageBitmap(qrBitmap);
        }

        bottomDialog.show();
    }

    public final void onQrDismissClick(View v) {
        // Closes the dialog held in bottomDialog, which is the one showQrDialog created last.
        bottomDialog.dismiss();
    }

    public final void onAuthClick(View v) {

        // Sharing waits for the storage permission's result; onAuthResult acts only on true.
        ShareImageUtils.requestStoragePermission(GuardianDetailActivity.this).G(RxUtils.createSubscriber(this::onAuthResult));
    }

    public final void onAuthResult(Boolean result) {
        // Unboxing the Boolean means a false result skips sharing and nothing else happens. The
        // share receives qrContent, the "ETH" label, an empty string, ensName and the raw address.
        if (result) {
            ShareImageUtils.shareGeneratedImage(GuardianDetailActivity.this, qrContent, "ETH", "", ensName, address);
        }
    }

    public final void onCopyQrAddress(View v) {
        // Copies the checksum form, whereas onCopyAddress on the header copies address unchanged.
        WalletScreenHelper.copyAddressToClipboard(GuardianDetailActivity.this, AccountUtils.toChecksumAddress(address));
    }
}
