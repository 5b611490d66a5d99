/*
 * Runs a wallet creation or activation flow as a stack of card pages in one container. All pages
 * share a single WalletCreateData object. initOther builds that data from intent extras and a
 * saved draft, then asks createNextFragment for the first page. Each page reports back through
 * onDataChanged, onNextPage and onBackPage, and the activity pushes or pops pages in response.
 * createNextFragment picks the next page from flags in the data alone, or leaves for a receive
 * screen and returns null, which both callers treat as adding nothing. The title bar follows the
 * top page, so updateToolbarVisibility runs after every push or pop.
 */
package quanolio.defi.wallet.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

import com.walletconnect.WalletPrefsStore;
import com.walletconnect.WalletScreenHelper;
import com.walletconnect.Amounts;
import com.walletconnect.ActivityStack;
import com.walletconnect.DexAccountChecker;
import com.walletconnect.CurrentWalletState;
import com.walletconnect.TextChecks;
import com.walletconnect.BackendWalletRecord;
import com.walletconnect.DoubleTapGuard;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.ActivityWalletCreatePBinding;
import quanolio.defi.wallet.fragment.BaseCardFragment;
import quanolio.defi.wallet.fragment.walletoperation.InputPasswordFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletCreateChoosePayFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletCreateConfirmFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletCreatePIKnowFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletCreatePSubmitFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletCreateSetPwdFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletVerifyFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.BaseData;
import quanolio.defi.walletsdk.model.WalletCreateData;
import quanolio.defi.walletsdk.model.WalletNetWorkType;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;

import org.greenrobot.eventbus.EventBus;
import com.walletconnect.AccountManager2;
import com.walletconnect.AccountUtils;
import com.walletconnect.ActivityStatusUtils;
import com.walletconnect.TokenManager;
import com.walletconnect.WalletCreateManager;

public class WalletActivatePacket2Activity extends BaseActivity implements BaseCardFragment.PageChangeListener<WalletCreateData> {

    /**
     * Inflated in bindLayout; initView and updateToolbarVisibility depend on it being set first.
     */
    public ActivityWalletCreatePBinding binding;
    /**
     * Mirrors the fragment stack in display order: the last element is the visible page, and
     * earlier ones are hidden rather than removed. It is null until initOther runs.
     */
    public List<BaseCardFragment<BaseData>> cardFragments;


    public boolean pageChanging = false;
    /**
     * Read from the "confirm" extra; when set, createNextFragment returns only the confirm page.
     */
    public boolean confirmOnly = false;

    /**
     * Taken from an extra, and also forced true when source is RECOVER_CREATE.
     */
    public boolean counterFactualContinue = false;
    /**
     * Besides steering createNextFragment, it is passed to every page's arguments and triggers the
     * packet flag write.
     */
    public boolean packetL1L2 = false;

    public int source = 0;

    /**
     * The shared flow state: pages replace it through onDataChanged, each new page gets it in its
     * arguments, and it is saved as a draft when backing out of the first page.
     */
    public WalletCreateData walletCreateData;

    /**
     * Title-bar back button; it closes the whole flow through onReset instead of popping one page,
     * and drops taps that isFastClick reports.
     */
    private void onBackClicked(View view) {
        //防止点击过快
        if (DoubleTapGuard.isFastClick(1L))
            return;
        onReset();
    }


    /**
     * Looks only at walletCreateData, not at the stack, so a page must update the data through
     * onDataChanged before calling onNextPage or the same page type comes back. For example, with
     * checkPwd false in the first branch the result is InputPasswordFragment; once checkPwd is
     * true, control falls through to the balance check.
     */
    private BaseCardFragment<BaseData> createNextFragment() {
        if (this.confirmOnly) {
            return new WalletCreateConfirmFragment();
        }

        // Pages are pushed in a fixed order. Without the DexAccountChecker flag or packetL1L2, only the password
        // check applies. Otherwise the password must be set first when the deposit is skipped or a
        // counterfactual wallet is not being continued, and a pay token must be chosen when TextChecks.isEmpty
        // holds for it.
        if (!DexAccountChecker.getInstance(APP.getInstance()).q0() && !packetL1L2) {
            if (!walletCreateData.checkPwd) {
                return new InputPasswordFragment();
            }
        } else {
            if (walletCreateData.getSkipDeposit() || (walletCreateData.getCounterFactual() && !counterFactualContinue)) {
                if (!walletCreateData.isSetPwd()) {
                    return new WalletCreateSetPwdFragment();
                }
            } else if (TextChecks.isEmpty(walletCreateData.getPayToken())) {
                return new WalletCreateChoosePayFragment();
            }
            if (!walletCreateData.checkPwd)
                return new InputPasswordFragment();
        }
        // With too little balance on Taiko, or when counterfactual creation is not allowed, the
        // flow hands off to the receive screen with the gas token and fee filled in, then closes.
        if (!walletCreateData.payTokenbalanceEnough) {
            if (AccountUtils.isTaikoNetwork(APP.getInstance()) || !walletCreateData.canCounterFactual) {

                //取gastoken，要求充gastoken
                getRouter().d("address", WalletScreenHelper.d_3.gasToken);
                getRouter().f("changeLayer", false);
                // The fee is feeShown as a plain string, passed through scaleValue, then formatted
                // to the precision of the token's symbol.
                getRouter().d("amount",
                        Amounts.formatFee(
                                WalletCreateManager.scaleValue(WalletScreenHelper.d_3.feeShown.toPlainString()), TokenManager.getPrecisionBySymbol(WalletScreenHelper.d_3.symbol)));
                getRouter().f("recommend", true);
                getRouter().i(ReceivesActivity.class);
                finish();
                // Both callers return on null, so no page is added for the activity that is
                // closing.
                return null;
            }
        }

        // Every check above has passed, so this save and the status event happen each time a
        // submit or confirm page is produced, not only once.
        ActivityStatusUtils.saveWalletCreateData(walletCreateData);
        if (packetL1L2) {
            WalletPrefsStore.writeValue(APP.getInstance(), "quanolio:WALLET_CREATE_PACKET12", 1);
        }
        EventBus.getDefault().post(new EventBusBase(EventBusType.WalletPacketStatusUpdate));

        // If the balance is short here, Taiko and the no-counterfactual case have already left
        // above, so an Ethereum-family network falls back to the confirm page. Other networks
        // always get the submit page.
        if (AccountUtils.isEthereumFamilyNetwork(APP.getInstance())) {
            if (walletCreateData.payTokenbalanceEnough) {
                return new WalletCreatePSubmitFragment();
            } else {
                return new WalletCreateConfirmFragment();
            }
        } else {
            return new WalletCreatePSubmitFragment();
        }
    }


    /**
     * The password and submit pages show the title bar with only the right button; every other
     * page hides the bar entirely.
     */
    private void updateToolbarVisibility() {
        if (cardFragments == null || cardFragments.size() == 0)
            return;
        BaseCardFragment<BaseData> f = cardFragments.get(cardFragments.size() - 1);
        if (f instanceof InputPasswordFragment) {
            //密码页
            binding.titleView.setLeftVisibility(View.GONE);
            binding.titleView.setRightVisibility(View.VISIBLE);
            binding.titleView.setVisibility(View.VISIBLE);
        } else if (f instanceof WalletCreatePSubmitFragment) {
            binding.titleView.setLeftVisibility(View.GONE);
            binding.titleView.setRightVisibility(View.VISIBLE);
            binding.titleView.setVisibility(View.VISIBLE);
        } else {
            binding.titleView.setVisibility(View.GONE);
        }
    }

    /**
     * Pops one page, but popping from the I-know or submit page closes the whole flow instead. A
     * WalletVerifyFragment just below the top is told it is shown again before either path runs.
     */
    @Override
    public void onBackPage(WalletCreateData result) {
        if (cardFragments.size() > 1) {
            BaseCardFragment<BaseData> fragmentTop = cardFragments.get(cardFragments.size() - 1);
            BaseCardFragment<BaseData> fragmentPre = cardFragments.get(cardFragments.size() - 2);
            if (fragmentPre instanceof WalletVerifyFragment) {
                ((WalletVerifyFragment) fragmentPre).onReturnToPage();
            }
            if (fragmentTop instanceof WalletCreatePIKnowFragment || fragmentTop instanceof WalletCreatePSubmitFragment) {
                onReset();
                return;
            }

            // The indexes here still point at the old top, because the list entry is removed only
            // after the commit.
            getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(2130772011, 2130772016)
                    .show(cardFragments.get(cardFragments.size() - 2))
                    .remove(cardFragments.get(cardFragments.size() - 1))
                    .commit();
            fragmentTop.onPageRemoved();
            cardFragments.remove(fragmentTop);
            updateToolbarVisibility();
        } else {
            // With one page left, the draft is saved under the key initOther reads back on the
            // next launch.
            WalletPrefsStore.writeValue(this, "quanolio:WALLET_CREATE_DATA", walletCreateData);
            onReset();
        }
    }


    @Override
    public void initOther() {
        Intent intent = getIntent();
        // Defaults to 0; the continue and recovery cases below may replace it.
        int networkType = intent.getIntExtra("networkType", 0);

        confirmOnly = intent.getBooleanExtra("confirm", false);
        counterFactualContinue = intent.getBooleanExtra("counterFactualContinue", false);
        packetL1L2 = intent.getBooleanExtra("packetL1L2", false);
        source = intent.getIntExtra("source", CurrentWalletState.c.EMPTY.ordinal());
        // Restores any saved draft. On Taiko the draft is always discarded and a fresh object is
        // used.
        walletCreateData = WalletPrefsStore.readObjectByPrefix(this, "quanolio:WALLET_CREATE_DATA", WalletCreateData.class);
        if (walletCreateData == null || AccountUtils.isTaikoNetwork(APP.getInstance())) {
            walletCreateData = new WalletCreateData();
        }
        // These two extras overwrite whatever the restored draft held.
        walletCreateData.cantChooseNotEnoughToken = intent.getBooleanExtra("cantChooseNotEnoughToken", false);
        walletCreateData.canCounterFactual = intent.getBooleanExtra("canCounterFactual", true);

        if (counterFactualContinue) {
            walletCreateData.setAddress(CurrentWalletState.getCurrentWalletAddress(APP.getInstance()));
            networkType = AccountUtils.parseNetworkType(AccountUtils.getNetworkTypeName(APP.getInstance())).ordinal();
        }

        // Runs after the continue block, so its network type wins. The address is not set here
        // unless the continue extra was also true.
        if (source == CurrentWalletState.c.RECOVER_CREATE.ordinal()) {
            counterFactualContinue = true;
            networkType = walletCreateData.getNetworkType().ordinal();
        }

        // A type of 0 means no action has been chosen yet. Recovery fields are filled only when
        // the account's create source is RECOVER_CREATE, the DEX wallet is not ready, and m()
        // returns null. If that inner test fails, is2Fa is left as it was.
        if (walletCreateData.getType() == 0
                && AccountUtils.getCreateWalletSource(APP.getInstance()) == CurrentWalletState.c.RECOVER_CREATE.ordinal()
        ) {
            if (!AccountUtils.isDexWalletReady(APP.getInstance()) && BackendWalletRecord.getInstance(APP.getInstance()).m() == null) {
                walletCreateData.setType(WalletCreateActivity.WalletAction.RECOVER_CREATE.ordinal());
                walletCreateData.setEmail(AccountUtils.getEmailAddress(APP.getInstance()));
                walletCreateData.setPhone(AccountUtils.getPhoneNumber(APP.getInstance()));
                walletCreateData.setCountryCode(AccountUtils.getPhoneAreaNumber(APP.getInstance()));
                walletCreateData.setWalletSource(CurrentWalletState.c.RECOVER_CREATE.ordinal());
                walletCreateData.is2Fa = AccountManager2.getInstance(APP.getInstance()).K();
            }
        } else {
            walletCreateData.is2Fa = AccountManager2.getInstance(APP.getInstance()).K();
        }


        // A false value sends createNextFragment to the set-password page on the skip-deposit or
        // counterfactual path.
        if (AccountUtils.isWalletDisabled(this.getApplicationContext())) {
            walletCreateData.setSetPwd(false);
        } else {
            walletCreateData.setSetPwd(true);
        }
        // A negative value keeps the network type restored from the draft.
        if (networkType >= 0) {
            walletCreateData.setNetworkType(WalletNetWorkType.values()[networkType]);
        }

        // The counterfactual flag is only set on Ethereum. For example, a counterFactual extra of
        // false with continue set still ends up true.
        if (networkType == WalletNetWorkType.Ethereum.ordinal()) {
            walletCreateData.setCounterFactual(intent.getBooleanExtra("counterFactual", false));

            if (counterFactualContinue) {
                walletCreateData.setCounterFactual(true);
            }
        }
        walletCreateData.setCounterFactualContinue(counterFactualContinue);


        // Falls back to CREATE_WALLET when the recovery block left the type at 0.
        if (walletCreateData.getType() == 0) {
            walletCreateData.setType(WalletCreateActivity.WalletAction.CREATE_WALLET.ordinal());
        }
        // This is the same condition that sends createNextFragment into its longer branch.
        if (DexAccountChecker.getInstance(APP.getInstance()).q0() || packetL1L2) {
            walletCreateData.setiKnowConfirm("true");
        }
        cardFragments = new ArrayList<>();
        BaseCardFragment<BaseData> baseCardFragment = createNextFragment();
        // Null means the activity is already closing for the receive screen.
        if (baseCardFragment == null) return;
        pageChanging = false;
        baseCardFragment.setOnPageChangeListener(this);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", walletCreateData);
        bundle.putString("notop", "true");
        bundle.putBoolean("packetL1L2", packetL1L2);
        baseCardFragment.setArguments(bundle);
        cardFragments.add(baseCardFragment);
        // The first page is added without animation or hiding, and its tag "0" matches its index
        // in the list.
        this.getSupportFragmentManager()
                .beginTransaction()
                .add(2131297790, cardFragments.get(0), "0")
                .commit();
        updateToolbarVisibility();
    }

    @Override
    public void onReset() {
        finish();
        overridePendingTransition(0, 2130772067);
    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_wallet_create_p);
    }

    @Override
    public void initView() {
        binding.titleView.setVisibility(View.GONE);
        binding.titleView.setTitleTopMarginVisibility(View.GONE);
        binding.titleView.setLeftButton(2131231368, v -> {
            onBackClicked(v);
        });
    }

    @Override
    public void initData() {
    }

    /**
     * Backing out of the confirm page posts WalletChange and returns RESULT_CANCELED without
     * saving the draft.
     */
    @Override
    public void onBackPressed() {

        // With no pages, onBackPage(null) takes its single-page branch, which saves the
        // draft and closes.
        if (cardFragments == null ||
                cardFragments.size() < 1) {
            onBackPage(null);
            return;
        }
        BaseCardFragment<BaseData> baseCardFragment = cardFragments.get(cardFragments.size() - 1);
        if (baseCardFragment instanceof WalletCreateConfirmFragment) {
            EventBus.getDefault().post(new EventBusBase(EventBusType.WalletChange));
            setResult(RESULT_CANCELED);
            finish();
        } else {
            onBackPage(null);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The activity is registered with ActivityStack before super.onCreate runs.
        ActivityStack.getInstance().a(this);
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = RadioGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = RadioGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void onDataChanged(WalletCreateData walletCreateData) {
        this.walletCreateData = walletCreateData;
    }


    @Override
    public void onNextPage(WalletCreateData walletCreateData) {

        // Going forward from the confirm page ends the flow with RESULT_CANCELED.
        if (this.cardFragments.size() > 0 && cardFragments.get(cardFragments.size() - 1) instanceof WalletCreateConfirmFragment) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Bundle bundle = new Bundle();
        // The page receives the activity's own data, which was set through onDataChanged,
        // not the argument passed in.
        bundle.putSerializable("data", this.walletCreateData);
        bundle.putString("notop", "true");
        bundle.putBoolean("packetL1L2", packetL1L2);

        BaseCardFragment<BaseData> baseCardFragment = createNextFragment();
        if (baseCardFragment == null) return;
        baseCardFragment.setOnPageChangeListener(this);
        baseCardFragment.setArguments(bundle);
        this.getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(2130772011, 2130772016)
                .add(2131297790, baseCardFragment, String.valueOf(cardFragments.size()))
                .hide(cardFragments.get(cardFragments.size() - 1))
                .commit();
        // The page is added to the list only after the commit, so hide() above targets the
        // previous top.
        cardFragments.add(baseCardFragment);
        updateToolbarVisibility();
    }
}
