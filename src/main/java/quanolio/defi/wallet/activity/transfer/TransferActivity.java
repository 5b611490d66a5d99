/*
 * Runs a multi-step transfer flow as a stack of card fragments that all share one TransferData.
 * initOther builds the first page from the intent's "data" extra. Each page then reports back
 * through the PageChangeListener callbacks: onItemChanged asks createNextFragment which page the
 * updated data needs and pushes it, and onItemRemoved pops back, passing over allowance pages. The
 * fragments list mirrors the fragment manager, so its last entry is always the visible page.
 * updateTitle reads that entry after every push, pop or activity result to set the title and the
 * help button, and fills in a default token or NFT on the amount page; onActivityResult writes
 * results from the token, guardian and two-factor screens into the shared data.
 */
package quanolio.defi.wallet.activity.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.walletconnect.SharedNftCache;
import com.walletconnect.ExchangeContracts;
import com.walletconnect.BalanceRepository;
import com.walletconnect.WalletScreenHelper;
import com.walletconnect.ActivityStack;
import com.walletconnect.DexAccountChecker;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.TransferDataHelper;
import com.walletconnect.TipPopup;
import com.walletconnect.TransactionServiceState;
import com.walletconnect.DoubleTapGuard;
import com.walletconnect.DailyLimitManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.guardian.ChooseGuardianActivity;
import quanolio.defi.wallet.activity.wallet.VerifyIdentityActivity;
import quanolio.defi.wallet.databinding.ActivityTransferBinding;
import quanolio.defi.wallet.fragment.BaseCardFragment;
import quanolio.defi.wallet.fragment.guardian.GuardianApproveFragment;
import quanolio.defi.wallet.fragment.wallet.TransferAllowanceFragment;
import quanolio.defi.wallet.fragment.wallet.TransferChooseFromFragment;
import quanolio.defi.wallet.fragment.wallet.TransferChooseToFragment;
import quanolio.defi.wallet.fragment.wallet.TransferConfirmFragment;
import quanolio.defi.wallet.fragment.wallet.TransferResultFragment;
import quanolio.defi.wallet.fragment.wallet.TransferSetCountFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletVerifyFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.BaseData;
import quanolio.defi.walletsdk.model.Hebao2FaResultData;
import quanolio.defi.walletsdk.model.TransferData;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusTransfer;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.eventbusData.hebao.WalletConnectApprovedEvent;
import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2FaVeriFyOptionData;
import quanolio.defi.walletsdk.model.response.relay.BalanceDex;
import quanolio.defi.walletsdk.model.response.relay.BalanceNft;
import quanolio.defi.walletsdk.model.response.relay.BalanceWallet;
import quanolio.defi.walletsdk.model.response.relay.BalanceWalletNft;
import quanolio.defi.walletsdk.model.response.relay.NftMetaData;

import org.greenrobot.eventbus.EventBus;
import com.walletconnect.AccountUtils;
import com.walletconnect.DensityUtil;

/**
 * Hosts the transfer pages and acts as their listener; every page is given transferData under the
 * "data" argument key.
 */
public class TransferActivity extends BaseActivity implements BaseCardFragment.PageChangeListener<TransferData> {
    public float marginPx = 0.0F;
    /**
     * Set in initData to 50dp converted to pixels for this screen.
     */
    public float buttonHeightPx = 0.0F;

    /**
     * The flow's shared state: replaced by onItemAdded, edited by updateTitle, checkL1Fallback and
     * onActivityResult, and read by createNextFragment to pick each next page.
     */
    public TransferData transferData;
    /**
     * Pages in push order; the last entry is the page on screen, and the entry at index i was
     * added with tag String.valueOf(i).
     */
    public List<BaseCardFragment> fragments;
    public ActivityTransferBinding binding;

    private void onCloseButtonClick(final View view) {
        // Skipped when DoubleTapGuard reports a fast click; otherwise it closes the whole flow
        // through onReset, not just one page.
        if (DoubleTapGuard.isFastClick(1L)) return;
        onReset();
    }

    private void onHelpClick(final View view) {
        if (DoubleTapGuard.isFastClick()) return;
        // Shows the help tip anchored below the help button, with no offset.
        TipPopup.showBelow(AppResources.getString(2131887760), binding.helpButton, 0, 0);
    }

    private void updateTitle() {
        // With an empty stack the title is left unchanged; otherwise the type of the top page
        // decides it.
        if (fragments == null || fragments.size() == 0) return;
        BaseCardFragment fragment = fragments.get(fragments.size() - 1);
        if (fragment instanceof TransferChooseToFragment) {
            // The same address on both ends, compared ignoring case (e.g. "0xAb" and "0xab"), gets
            // its own title.
            if (transferData != null && TextChecks.isNotEmpty(transferData.from) && TextChecks.isNotEmpty(transferData.to) && transferData.from.compareToIgnoreCase(transferData.to) == 0) {
                binding.titleText.setText(AppResources.getString(2131888592));
            } else {
                binding.titleText.setText(AppResources.getString(2131888597));
            }
        } else if (fragment instanceof TransferSetCountFragment) {
            // Defaults are filled only while no token is set, so a token picked earlier or
            // returned through onActivityResult is kept.
            if (TextChecks.isEmpty(transferData.token)) {
                if (TransferData.TYPE_Nft.equalsIgnoreCase(transferData.dataType)) {
                    transferData.token = "";
                    if (TextChecks.isEmpty(transferData.nftId)) {
                        // No NFT chosen yet: take the first one held on the source layer
                        if (transferData.fromType.equalsIgnoreCase("L1")) {
                            List<BalanceWalletNft> list = SharedNftCache.getShared(APP.getInstance()).L();
                            for (int i = 0; i < list.size(); i++) {
                                // Takes the first entry whose tokenValue parses to a number above
                                // zero; entries with an empty or zero value are passed over.
                                if (TextChecks.isNotEmpty(list.get(i).tokenValue) && new BigDecimal(list.get(i).tokenValue).compareTo(new BigDecimal("0")) > 0) {
                                    transferData.nftId = list.get(i).tokenId;
                                    transferData.tokenAddress = list.get(i).tokenAddress;
                                    break;
                                }
                            }
                        } else {
                            List<BalanceNft> list = SharedNftCache.getShared(APP.getInstance()).C();
                            for (int i = 0; i < list.size(); i++) {
                                // On the other layer, any entry with a non-empty nftId is taken,
                                // with no value check.
                                if (TextChecks.isNotEmpty(list.get(i).nftId)) {
                                    transferData.nftId = list.get(i).nftId;
                                    transferData.nftData = list.get(i).nftData;
                                    transferData.tokenAddress = list.get(i).tokenAddress;
                                    break;
                                }
                            }
                        }
                    }
                    // The display name comes from the metadata's base name when there is one, else
                    // a fixed string, so an NFT transfer always ends this block with a non-empty
                    // token.
                    NftMetaData data = SharedNftCache.getShared(TransferActivity.this).I(transferData.nftId, transferData.tokenAddress, transferData.nftData, transferData.fromType);
                    if (null != data) {
                        if (null != data.base && TextChecks.isNotEmpty(data.base.getNameShow())) {
                            transferData.token = data.base.getNameShow();
                        } else {
                            transferData.token = AppResources.getString(2131888664);
                        }
                    } else {
                        transferData.token = AppResources.getString(2131888664);
                    }
                }
                // Fall back to a token transfer, preferring the first balance with value
                if (TextChecks.isEmpty(transferData.nftId) || TransferData.TYPE_Token.equalsIgnoreCase(transferData.dataType)) {
                    transferData.dataType = TransferData.TYPE_Token;
                    transferData.token = "ETH";
                    if (transferData.fromType.equalsIgnoreCase("L1")) {
                        List<BalanceWallet> list = BalanceRepository.get(TransferActivity.this).s0(false, true);
                        // Only the first balance is checked. If its legal value is zero, "ETH"
                        // stays even when later balances have value, and tokenAddress is left as
                        // it was.
                        if (list.size() > 0 && list.get(0).getLegalValue() > 0) {
                            transferData.token = list.get(0).symbol;
                            transferData.tokenAddress = list.get(0).tokenAddress;
                        }
                    } else {
                        List<BalanceDex> list = BalanceRepository.get(TransferActivity.this).S();
                        if (list.size() > 0 && list.get(0).getLegal() > 0) {
                            transferData.token = list.get(0).getSymbol();
                            transferData.tokenAddress = list.get(0).tokenAddress;
                        }
                    }
                }

            }
            // On the amount page the help button stays hidden for every title except the one for
            // metaTxType 600.
            binding.helpButton.setVisibility(View.GONE);
            if (transferData.metaTxType == 501) {
                binding.titleText.setText(AppResources.getString(2131886782));
            } else if (transferData.metaTxType == 600) {
                binding.titleText.setText(AppResources.getString(2131887759));
                binding.helpButton.setVisibility(View.VISIBLE);
            } else if (AccountUtils.isTaikoNetwork(APP.getInstance())) {
                if (transferData.fromType.equalsIgnoreCase(TransferData.Layer_L1)) {
                    binding.titleText.setText(AppResources.getString(2131888492));
                } else {
                    binding.titleText.setText(AppResources.getString(2131888481));
                }
            } else if (transferData.fromType.equalsIgnoreCase(TransferData.Layer_L1)) {

                // Both layer titles share one string, prefixed with the layer name and a space.
                binding.titleText.setText(TransferData.Layer_L1 + " " + AppResources.getString(2131888325));
            } else {
                binding.titleText.setText(TransferData.Layer_L2 + " " + AppResources.getString(2131888325));
            }
        } else if (fragment instanceof TransferChooseFromFragment) {
            binding.titleText.setText(AppResources.getString(2131888579));
        } else if (fragment instanceof TransferResultFragment) {
            binding.titleText.setText("");
            // The result page hides the back button, so it can only be left by close or system
            // back, and onItemRemoved turns either into ending the flow.
            binding.titleBar.setLeftVisibility(View.GONE);
            binding.helpButton.setVisibility(View.GONE);
        } else if (fragment instanceof TransferAllowanceFragment) {
            // The token symbol is formatted into the allowance title.
            binding.titleText.setText(String.format(AppResources.getString(2131886289), transferData.token));
        } else if (fragment instanceof GuardianApproveFragment) {
            binding.titleText.setText(AppResources.getString(2131887065));
        } else {

            // All other pages, such as confirm and verification, are checked in this order:
            // metaTxType 600, titleType 8, titleType 7, approveToken, then the address and layer
            // case.
            if (transferData.metaTxType == 600) {
                binding.titleText.setText(AppResources.getString(2131887759));
                binding.helpButton.setVisibility(View.GONE);
            } else if (transferData.titleType == 8) {
                binding.titleText.setText(AppResources.getString(2131888392));
            } else if (transferData.titleType == 7) {
                binding.titleText.setText(AppResources.getString(2131886475));
            } else if (transferData.approveToken) {
                binding.titleText.setText(AppResources.getString(2131886643));
            } else {

                // Example: from and to are equal while fromType is L1 and toType is L2; the title
                // is then chosen by the source layer. Any other mix gets the general title.
                if (TextChecks.isNotEmpty(transferData.to) && transferData.to.equalsIgnoreCase(transferData.from) && !transferData.fromType.equalsIgnoreCase(transferData.toType)) {
                    if (transferData.fromType.equalsIgnoreCase("L1")) {
                        binding.titleText.setText(AppResources.getString(2131888571));
                    } else {
                        binding.titleText.setText(AppResources.getString(2131888572));
                    }
                } else {
                    binding.titleText.setText(AppResources.getString(2131888568));
                }
            }

        }
    }

    private void onBackButtonClick(final View view) {
        if (DoubleTapGuard.isFastClick(1L)) return;
        // Pops one page and passes the current data, so a set-count page below gets it back
        // through onCardDataSet; system back passes null instead.
        onItemRemoved(transferData);
    }

    @Override
    public void onItemAdded(TransferData data) {
        // Only stores the page's data; no page is pushed here.
        this.transferData = data;
    }

    @Override
    public void onItemChanged(TransferData data) {
        // A guardian approval page on top of earlier pages means approval is done: the flow ends
        // with a Transfer_finish event carrying the data.
        if (fragments.size() > 1) {
            BaseCardFragment fragment = fragments.get(fragments.size() - 1);
            if (fragment instanceof GuardianApproveFragment) {
                EventBus.getDefault().post(new EventBusTransfer(EventBusType.Transfer_finish, data));
                onReset();
                return;
            }
        }
        // createNextFragment decides from transferData, so the page's edits must already be in it
        // before this call.
        BaseCardFragment<BaseData> fragment = createNextFragment();
        if (fragment instanceof TransferAllowanceFragment) {
            // An allowance page is not shown once the transfer is sent; the flow ends instead.
            if (transferData.getIsSent()) {
                EventBus.getDefault().post(new EventBusTransfer(EventBusType.Transfer_finish, data));
                onReset();
                return;
            }
        }
        fragment.setOnPageChangeListener(this);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", this.transferData);
        fragment.setArguments(bundle);
        // The tag is the index the page will take, read before it is added. Committing
        // synchronously makes the transaction run before the list and the title are updated.
        getSupportFragmentManager().beginTransaction().setCustomAnimations(2130772011, 2130772016)
                .add(R.id.fragment_container, fragment, String.valueOf(fragments.size()))
                .hide(fragments.get(fragments.size() - 1)).commitNowAllowingStateLoss();
        fragments.add(fragment);
        updateTitle();
    }

    @Override
    public void onItemRemoved(TransferData data) {
        // The keyboard is hidden first so it does not stay over the page shown next.
        hideKeyboard();
        if (fragments.size() > 1) {
            BaseCardFragment fragment = fragments.get(fragments.size() - 1);

            // onReset only calls finish, which does not leave this method, so the pop below still
            // runs for guardian pages.
            if (fragment instanceof TransferResultFragment) {
                // Leaving the result page ends the flow with a Transfer_finish event without data,
                // instead of going back to earlier pages.
                EventBus.getDefault().post(new EventBusBase(EventBusType.Transfer_finish));
                onReset();
                return;
            }
            if (fragment instanceof GuardianApproveFragment) {
                onReset();
            }
            // The allowance page is skipped when going back
            if (fragments.get(fragments.size() - 2) instanceof TransferAllowanceFragment) {
                // The allowance entry is dropped and the method runs again, so one back step skips
                // it. Example: [set count, allowance, confirm] becomes [set count, confirm], then
                // the recursion shows set count and removes confirm, leaving [set count].
                fragments.get(fragments.size() - 2).onCardShown();
                fragments.remove(fragments.size() - 2);
                onItemRemoved(data);
            } else {
                // This commit runs later, unlike the push, but the list is changed right away
                // below, so updateTitle already reads the page being shown.
                getSupportFragmentManager().beginTransaction().setCustomAnimations(2130772011, 2130772016)
                        .show(fragments.get(fragments.size() - 2))
                        .remove(fragments.get(fragments.size() - 1))
                        .commit();

                // Only a set-count page gets the data back, and only for a non-null argument, so
                // system back does not overwrite its state.
                if (fragments.get(fragments.size() - 2) instanceof TransferSetCountFragment && data != null) {
                    fragments.get(fragments.size() - 2).onCardDataSet(data);
                }
                // onCardShown is called on the page being removed, before it leaves the list.
                fragment.onCardShown();
                fragments.remove(fragment);
                updateTitle();
            }
        } else {
            // With a single page left, going back closes the activity.
            onReset();
        }

    }

    @Override
    public void initOther() {
        // A missing "data" extra starts the flow with an empty TransferData.
        transferData = (TransferData) getIntent().getSerializableExtra("data");
        if (transferData == null) {
            transferData = new TransferData();
        }
        // When WalletScreenHelper.isNonEthereumNetwork() holds, the source is forced to L1, and the destination layer defaults to
        // L1 if it was not given.
        if (WalletScreenHelper.isNonEthereumNetwork()) {
            transferData.fromType = "L1";
            if (TextChecks.isEmpty(transferData.toType)) {
                transferData.toType = "L1";
            }
        }
        // The first page gets tag "0", which matches its index in the list.
        fragments = new ArrayList<>();
        BaseCardFragment<BaseData> fragment = createNextFragment();
        fragment.setOnPageChangeListener(this);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", transferData);
        fragment.setArguments(bundle);
        fragments.add(fragment);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, fragments.get(0), "0").commit();
        updateTitle();
        ExchangeContracts.get(getApplicationContext()).v(false);
        ExchangeContracts.get(getApplicationContext()).x();
        // The DailyLimitManager call is made only for smart-wallet accounts.
        if (AccountUtils.isSmartWallet(getApplicationContext())) {
            DailyLimitManager.get(getApplicationContext()).h(false, null);
        }
    }

    /**
     * The branch order is the flow order: a set to but no toType leads to choosing the
     * destination; an empty fromType leads to choosing the source unless checkL1Fallback sets it;
     * then the approval steps once an amount is set, else the amount page. An empty to goes
     * straight to the confirm page.
     */
    private BaseCardFragment<BaseData> createNextFragment() {
        if (!TextChecks.isEmpty(transferData.to)) {
            if (TextChecks.isEmpty(transferData.toType)) {
                return new TransferChooseToFragment();
            } else if (TextChecks.isEmpty(transferData.fromType) && !checkL1Fallback()) {
                return new TransferChooseFromFragment();
            } else if (transferData.approveInSetCount || transferData.isSetAmount) {
                // The checks after the amount is set are ordered, and each is skipped once sent:
                // officialApprove 1 gives verification, 2 gives guardian approval, then
                // needApprove with signers, then allowance until it is set, then the result page
                // once there is a txHash or the transfer is sent. If none match, the confirm page
                // is used.
                if (transferData.getOfficialApprove() == 1 && !transferData.getIsSent()) {
                    return new WalletVerifyFragment();
                }
                if (transferData.getOfficialApprove() == 2 && !transferData.getIsSent()) {
                    return new GuardianApproveFragment();
                }
                if (transferData.needApprove && !transferData.getIsSent() && TextChecks.isNotEmpty(transferData.signers)) {
                    return new GuardianApproveFragment();
                }
                if (transferData.needAllowance && !transferData.getSetAllowance()) {
                    return new TransferAllowanceFragment();
                }
                if (TextChecks.isNotEmpty(transferData.txHash) || transferData.getIsSent()) {
                    // The result page's time is stamped when that page is created.
                    transferData.setTime(System.currentTimeMillis());
                    return new TransferResultFragment();
                }
            } else {
                return new TransferSetCountFragment();
            }
        }
        return new TransferConfirmFragment();
    }

    @Override
    public void onReset() {
        // finish does not stop the caller, so callers that must not go on return right after
        // onReset.
        finish();
        overridePendingTransition(0, 2130772067);
    }

    @Override
    public void bindLayout() {
        // initView, initData and updateTitle all read binding, so it has to be set before them.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_transfer);

    }

    @Override
    public void initView() {
        binding.titleBar.setTitleTopMarginVisibility(View.GONE);
        // The left button steps back one page and the right button closes the whole flow.
        binding.titleBar.setLeftButton(view -> onBackButtonClick(view));
        binding.titleBar.setRightButton(2131231368, view -> onCloseButtonClick(view));
    }

    @Override
    public void initData() {

        buttonHeightPx = DensityUtil.dp2px(this, 50.0F);

        binding.helpButton.setOnClickListener(view -> onHelpClick(view));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // The identity verification result is ignored, and the top page is not refreshed.
            if (requestCode == VerifyIdentityActivity.resultCode) {
                return;
            } else if (requestCode == 2) {
                // Token chooser result: an NFT result puts the returned "token" into nftId and
                // clears token, so updateTitle fills in the display name. Other types clear nftId.
                // The token is changed only when the extra is non-empty, but tokenAddress is
                // always replaced (null when empty) and tokenId is reset to -1.
                String dataType = data.getStringExtra("dataType");
                if (TextChecks.isNotEmpty(data.getStringExtra("token"))) {
                    if (dataType.equalsIgnoreCase(TransferChooseTokenActivity.nftDataType)) {
                        transferData.nftId = data.getStringExtra("token");
                        transferData.dataType = TransferData.TYPE_Nft;
                        transferData.token = "";
                    } else {
                        transferData.nftId = "";
                        transferData.token = data.getStringExtra("token");
                        transferData.dataType = TransferData.TYPE_Token;
                    }
                }
                if (TextChecks.isNotEmpty(data.getStringExtra("tokenAddress"))) {
                    transferData.tokenAddress = data.getStringExtra("tokenAddress");
                } else {
                    transferData.tokenAddress = null;
                }
                transferData.tokenId = -1;
            } else if (resultCode == ChooseGuardianActivity.resultCode) {
                // Guardian chooser result, matched on resultCode: signers are replaced, while the
                // two-factor option is overwritten only when one is returned.
                transferData.signers = data.getStringExtra("signers");
                if (data.getSerializableExtra("twpFactorData") != null) {
                    transferData.twoFactorChoose = (Hebao2FaVeriFyOptionData) data.getSerializableExtra("twpFactorData");
                }
            } else if (resultCode == 11) {
                Hebao2FaResultData model = (Hebao2FaResultData) data.getSerializableExtra("data");
                // An approved two-factor result sets officialApprove to 2 and copies the sent
                // flag, hash, security number and approval id. It then pushes the next page, so
                // createNextFragment sees this state; the return skips the common refresh.
                if (model != null && TransactionServiceState.D.equalsIgnoreCase(model.actionResult)) {
                    transferData.officialApprove = 2;
                    transferData.isSent = model.isSentMetaTx;
                    transferData.txHash = model.txHash;
                    transferData.securityNumber = model.securityNumber;
                    transferData.approveId = model.approveRecordId;
                    onItemChanged(transferData);
                } else {
                    if ("finish".equalsIgnoreCase(data.getStringExtra("status"))) {
                        finish();
                    } else {
                        AppToast.showMessage(AppResources.getString(2131887089));
                    }
                }
                return;
            }
            // Token and guardian results refresh the top page and the title.
            fragments.get(fragments.size() - 1).onCardDataSet(transferData);
            updateTitle();
        } else {
            // Without result data, only requestCode 100 with RESULT_OK (-1) closes the flow.
            if (requestCode == 100) {
                if (resultCode == -1) {
                    finish();
                }
            }
        }


    }

    @Override
    public void onBackPressed() {
        // System back pops one page like the back button, but with null data.
        onItemRemoved(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().a(this);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // -1 is WindowManager.LayoutParams.MATCH_PARENT for width and height.
        attributes.width = -1;
        attributes.height = -1;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (transferData != null && transferData.walletConnectId > 0) {
            // When walletConnectId is positive and the flow closes before reaching the result
            // page, an event with that id and an empty string is posted.
            if (fragments != null && fragments.size() >= 1 && !(fragments.get(fragments.size() - 1) instanceof TransferResultFragment)) {
                EventBus.getDefault().post(new WalletConnectApprovedEvent(transferData.walletConnectId, ""));
            }
        }
        ActivityStack.getInstance().f(this);
    }

    /**
     * Forces the source to L1 in either of two cases: a tokenAddress is set that TransferDataHelper.isLayer2Token rejects, or
     * DexAccountChecker.getInstance(...).q0() is false.
     */
    public final boolean checkL1Fallback() {
        // Every true return has set fromType to L1, and createNextFragment relies on that; a false
        // return leaves fromType unchanged.
        if (TextChecks.isNotEmpty(transferData.tokenAddress) && !TransferDataHelper.isLayer2Token(transferData.tokenAddress)) {
            transferData.fromType = "L1";
            return true;
        } else if (!DexAccountChecker.getInstance(APP.getInstance()).q0()) {
            transferData.fromType = "L1";
            return true;
        }
        return false;
    }

    /** Hides the soft keyboard from the focused view, if any, before a page is left. */
    public void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            com.walletconnect.KeyboardHelper.hide(view);
        }
    }
}
