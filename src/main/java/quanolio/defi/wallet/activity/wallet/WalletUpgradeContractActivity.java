/*
 * Runs a wallet contract upgrade as a stack of card fragments, one card per step.
 * createNextFragment picks each card by checking which fields of the shared
 * WalletUpgradeContractData are still empty. Cards report back through the PageChangeListener
 * callbacks: onItemChanged pushes the next card and hides the current one, onItemRemoved pops
 * back, and updateBottomBar sets the bottom text and title icons for the top card. Once every step
 * is filled, submitApproveRequest sends the approve request, and its callback closes the flow,
 * keeps the current card or pushes a guardian approve card. bindLayout creates binding and data,
 * which initOther and updateBottomBar read, so bindLayout has to run first.
 */
package quanolio.defi.wallet.activity.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.walletconnect.WalletPrefsStore;
import com.walletconnect.WalletScreenHelper;
import com.walletconnect.ActivityStack;
import com.walletconnect.l0a;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.SharedUserSettings;
import com.walletconnect.GuardianApprovals;
import com.walletconnect.TransactionServiceState;
import com.walletconnect.DoubleTapGuard;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.ActivityWalletUpgradeContractBinding;
import quanolio.defi.wallet.fragment.BaseCardFragment;
import quanolio.defi.wallet.fragment.guardian.ChooseGuardianFragment;
import quanolio.defi.wallet.fragment.guardian.GuardianApproveFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletBeforeVerificationFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletCreateConfirmFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletGetGasSettingFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletUpgradeContractNoticeFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletUpgradeContractWaitApproveFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletVerifyFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.ApproveRequestData;
import quanolio.defi.walletsdk.model.BaseData;
import quanolio.defi.walletsdk.model.Hebao2FaData;
import quanolio.defi.walletsdk.model.Hebao2FaResultData;
import quanolio.defi.walletsdk.model.WalletUpgradeContractData;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.guardian.SendMetaTxResponse;

import org.greenrobot.eventbus.EventBus;
import com.walletconnect.ActivityStatusUtils;

public class WalletUpgradeContractActivity extends BaseActivity implements BaseCardFragment.PageChangeListener<WalletUpgradeContractData> {
    /**
     * Cards in display order, and the last element is the visible top card. Each card's fragment
     * tag is the list index it was added at.
     */
    public List<BaseCardFragment<BaseData>> cardFragments;
    public ActivityWalletUpgradeContractBinding binding;
    /**
     * The flow's shared state. Cards fill it in step by step and createNextFragment reads it. It
     * is replaced as a whole by intent data or by onItemAdded.
     */
    public WalletUpgradeContractData data;
    /**
     * Read from the intent. While it is true, every call to createNextFragment returns a
     * wait-approve card.
     */
    public boolean isWaitApprove =false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityStack.getInstance().a(WalletUpgradeContractActivity.this);

        super.onCreate(savedInstanceState);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width  = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;

    }

    /**
     * The title bar's back button ends the whole flow, just like the close icon. Only the system
     * back key (onBackPressed) steps back a single card.
     */
    private void onBackClicked(View view) {
        // A tap that DoubleTapGuard reports as too fast is ignored, so a double tap cannot run
        // onReset twice.
        if (DoubleTapGuard.isFastClick(1L)) return;
        onReset();
    }

    private void onCloseClicked(View view) {
        if (DoubleTapGuard.isFastClick(1L)) return;
        onReset();
    }

    @Override
    public void onItemAdded(WalletUpgradeContractData item) {
        data = item;

    }

    @Override
    public void onItemChanged(WalletUpgradeContractData item) {
        if (item != null) data = item;
        if (cardFragments.size() > 0) {
            // Advancing past a guardian approve card does not push anything. The flow ends with
            // RESULT_CANCELED instead.
            if (cardFragments.get(cardFragments.size() - 1) instanceof GuardianApproveFragment) {
                setResult(Activity.RESULT_CANCELED);
                onReset();
                return;
            }
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", this.data);
        bundle.putSerializable("type", this.data.metaTxType);
        bundle.putSerializable("signers", this.data.signers);
        bundle.putInt("TitleType", 1);

        BaseCardFragment<BaseData> fragment = createNextFragment();
        // A null result means createNextFragment has started submitApproveRequest instead. The
        // stack and bottom bar stay as they are, and the request's callback decides the next step.
        if(fragment==null) {
            return;
        }
        // A guardian approve card gets the ApproveRequestData under the same "data" key, which
        // replaces the whole flow data put earlier.
        if (fragment instanceof GuardianApproveFragment) {
            bundle.putSerializable("data", this.data.approveRequestData);
        }
        fragment.setOnPageChangeListener(WalletUpgradeContractActivity.this);
        fragment.setArguments(bundle);

        FragmentManager fm = getSupportFragmentManager();
        // The current top card, if there is one, is hidden.
        FragmentTransaction ft = fm.beginTransaction()
                .setCustomAnimations(R.anim.card_slide_in_left, R.anim.card_slide_out_left)
                .add(R.id.main, fragment, String.valueOf(cardFragments.size()));
        // The tag is taken from the size before the new card is appended. Example: with two cards
        // stacked, the new card gets tag "2" and the card at index 1 is hidden.
        if (cardFragments.size() > 0) ft.hide(cardFragments.get(cardFragments.size() - 1));
        ft.commit();
        cardFragments.add(fragment);


        updateBottomBar();
    }

    @Override
    public void onItemRemoved(WalletUpgradeContractData item) {
        if (cardFragments.size() > 1) {
            BaseCardFragment<BaseData> fragmentToHide = cardFragments.get(cardFragments.size() - 1);
            BaseCardFragment<BaseData> fragmentToShow = cardFragments.get(cardFragments.size() - 2);

            // A verify card is reset before it is shown again, so it does not reappear
            // mid-verification.
            if (fragmentToShow instanceof WalletVerifyFragment) {
                ((WalletVerifyFragment) fragmentToShow).resetToInitialState();
            }

            // Leaving a guardian approve card closes the flow instead of returning to the earlier
            // steps.
            if (fragmentToHide instanceof GuardianApproveFragment) {
                onReset();
                return;
            }


            FragmentManager fm = getSupportFragmentManager();
            fm.beginTransaction()
                    .setCustomAnimations(R.anim.card_slide_in_left, R.anim.card_slide_out_left)
                    .show(cardFragments.get(cardFragments.size() - 2))
                    .remove(cardFragments.get(cardFragments.size() - 1))
                    .commit();
            fragmentToShow.onCardShown();
            // Removes the card by reference after the transaction is queued, so the index-based
            // lookups above still see it as the top card.
            cardFragments.remove(fragmentToHide);
            updateBottomBar();
        } else {
            onReset();
        }
    }


    @Override
    public void initOther() {
        cardFragments = new ArrayList<>();

        BaseCardFragment<BaseData> fragment = createNextFragment();
        // When every step is already filled, submitApproveRequest has started and the stack stays
        // empty. The bottom bar is then not updated here.
        if(fragment==null) {
            return;
        }
        fragment.setOnPageChangeListener(WalletUpgradeContractActivity.this);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", this.data);
        fragment.setArguments(bundle);
        cardFragments.add(fragment);
        FragmentManager fm = getSupportFragmentManager();
        fm.beginTransaction().add(R.id.main, cardFragments.get(0), "0")
                .commit();
        updateBottomBar();

    }

    /**
     * Returns the card for the first step whose input is missing, checked in a fixed order.
     * Example: chooseUpgrade is set, preCheckRequired is false, needPay is true (bindLayout always
     * sets it) and payToken is empty, so the gas setting card is returned.
     */
    private BaseCardFragment<BaseData> createNextFragment() {
        if(isWaitApprove){
            return new WalletUpgradeContractWaitApproveFragment();
        }
        if (TextChecks.isEmpty(data.chooseUpgrade)) {
            return new WalletUpgradeContractNoticeFragment();
        }
       // The pre-check card appears only while no two-factor option has been chosen.
       if(data.preCheckRequired&&data.twoFactorChoose==null){
            return new WalletBeforeVerificationFragment();
        }
        if (data.needPay&&TextChecks.isEmpty(data.payToken)) {
            return new WalletGetGasSettingFragment();
        }
        if (TextChecks.isEmpty(data.signers)) {
            return new ChooseGuardianFragment();
        }
        // A request that already has a security number goes to the guardian approve card.
        // Otherwise the request is submitted now and null is returned, which callers treat as no
        // card to push.
        if (data.approveRequestData != null &&
                !TextChecks.isEmpty(data.approveRequestData.getSecurityNumber())) {

            return new GuardianApproveFragment();

        } else {
            submitApproveRequest();
        }

        return null;
    }

    /**
     * Sets the bottom buttons and title icons for the top card. Every handled card type hides
     * primaryText, and a card of any other type leaves the bar unchanged.
     */
    private void updateBottomBar() {
        if (cardFragments == null || cardFragments.size() == 0) return;

        BaseCardFragment<BaseData> baseCardFragment = cardFragments.get(cardFragments.size() - 1);
        if (baseCardFragment instanceof WalletUpgradeContractNoticeFragment) {

            binding.secondaryText.setVisibility(View.GONE);
            binding.primaryText.setVisibility(View.GONE);

            binding.titleView.setRightIconVisibility(View.VISIBLE);
            // Back is shown only when an earlier card exists. The guardian chooser always shows
            // it, and the guardian approve card never does.
            binding.titleView.setBackVisibility(cardFragments.size() > 1 ? View.VISIBLE : View.GONE);
        }else if (baseCardFragment instanceof WalletGetGasSettingFragment) {
            binding.secondaryText.setVisibility(View.VISIBLE);
            binding.primaryText.setVisibility(View.GONE);
            binding.secondaryText.setText(AppResources.getString(R.string.cancel_text));

            binding.titleView.setRightIconVisibility(View.VISIBLE);
            binding.titleView.setBackVisibility(cardFragments.size() > 1 ? View.VISIBLE : View.GONE);
        } else if (baseCardFragment instanceof ChooseGuardianFragment) {
            binding.secondaryText.setVisibility(View.VISIBLE);
            binding.primaryText.setVisibility(View.GONE);
            binding.secondaryText.setText(AppResources.getString(R.string.S_Wallet_Send_Now_but));

            binding.titleView.setRightIconVisibility(View.VISIBLE);
            binding.titleView.setBackVisibility(View.VISIBLE);



        } else if (baseCardFragment instanceof GuardianApproveFragment) {
            binding.secondaryText.setVisibility(View.VISIBLE);
            binding.primaryText.setVisibility(View.GONE);
            binding.secondaryText.setText(AppResources.getString(R.string.S_Cognac_close_the));

            binding.titleView.setRightIconVisibility(View.VISIBLE);
            binding.titleView.setBackVisibility(View.GONE);

        } else if (baseCardFragment instanceof WalletBeforeVerificationFragment) {
            binding.secondaryText.setText(AppResources.getString(R.string.search_by_address_next_button));
            binding.secondaryText.setVisibility(View.VISIBLE);
            binding.primaryText.setVisibility(View.GONE);

            binding.titleView.setRightIconVisibility(View.VISIBLE);
            binding.titleView.setBackVisibility(cardFragments.size() > 1 ? View.VISIBLE : View.GONE);
        } else if (baseCardFragment instanceof WalletUpgradeContractWaitApproveFragment) {

            binding.secondaryText.setVisibility(View.GONE);
            binding.primaryText.setVisibility(View.GONE);

            binding.titleView.setRightIconVisibility(View.VISIBLE);
            binding.titleView.setBackVisibility(cardFragments.size() > 1 ? View.VISIBLE : View.GONE);
        }

    }

    /**
     * Closes the upgrade flow with a fade-out transition.
     */
    @Override
    public void onReset() {
        GuardianApprovals.getInstance(APP.getInstance()).z();
        finish();
        // An enter animation of 0 means none, so only the fade-out plays as this activity closes.
        overridePendingTransition(0, R.anim.fast_fade_out);
    }


    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(
                WalletUpgradeContractActivity.this, R.layout.activity_wallet_upgrade_contract);

        // A fresh data object holds the defaults. If the intent carries serialized data, it
        // replaces this object completely, including the chooseUpgrade just read.
        data = new WalletUpgradeContractData();
        data.preCheckRequired = false;
        if(getIntent()!=null){
            data.chooseUpgrade=getIntent().getStringExtra("chooseUpgrade");
            isWaitApprove=getIntent().getBooleanExtra("isWaitApprove",false);
            if(getIntent().getSerializableExtra("data")!=null) {
                data=(WalletUpgradeContractData)getIntent().getSerializableExtra("data");
            }
        }
        // metaTxType and needPay are forced after the intent is read, so they override any values
        // the intent data carried.
        data.metaTxType = 201;
        data.needPay=true;

    }

    @Override
    public void initView() {
        binding.titleView.setOnBackClickListener(v -> onBackClicked(v));
        binding.titleView.setRightIcon(R.drawable.icon_close_gray,v -> onCloseClicked(v));
    }

    @Override
    public void initData() {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The data parameter is the result Intent and shadows the field, so the flow state is
        // reached as this.data.
        if (data != null) {
            if (resultCode == 11) {
                Hebao2FaResultData resultData = (Hebao2FaResultData) data.getSerializableExtra("data");

                if (resultData != null) {
                    // Copies the sent flag, tx hash, security number and approve id into the
                    // pending request, records the approve id and flag in settings, and posts
                    // WalletStatusUpdate. The flow advances even when there is no pending request.
                    if (this.data.approveRequestData != null) {
                        this.data.approveRequestData.setSent(resultData.isSentMetaTx);
                        this.data.approveRequestData.setTxHash(resultData.txHash);
                        this.data.approveRequestData.setSecurityNumber(resultData.securityNumber);
                        this.data.approveRequestData.setApproveId(resultData.approveRecordId);
                        SharedUserSettings.getShared(APP.getInstance()).F(resultData.approveRecordId);
                        SharedUserSettings.getShared(APP.getInstance()).E(true);

                        EventBus.getDefault().post(new EventBusBase(EventBusType.WalletStatusUpdate));
                    }
                    onItemChanged(this.data);
                } else {
                    // With no result object, a "finish" status, compared without regard to case,
                    // closes the flow.
                    if ("finish".equalsIgnoreCase(data.getStringExtra("status")))
                        onReset();
                }

            }
        }
    }


    @Override
    public void onBackPressed() {


        // System back pops one card unless the top card is a create-confirm card. An empty stack
        // also goes through onItemRemoved, which then closes the flow.
        if ((cardFragments == null || cardFragments.size() < 1) ||
                !(cardFragments.get(cardFragments.size() - 1) instanceof WalletCreateConfirmFragment)) {
            onItemRemoved(null);
        } else {
            // From a confirm card, a WalletChange event is posted and the activity finishes
            // cancelled without calling onReset.
            EventBus.getDefault().post(new EventBusBase(EventBusType.WalletChange));
            setResult(Activity.RESULT_CANCELED);
            finish();
        }

    }


    /**
     * Builds a new ApproveRequestData that replaces any earlier one, then sends it. The overlay
     * shown here is hidden in both callbacks. createNextFragment returns null right after this
     * call, so any card change happens in the response callback.
     */
    public final void submitApproveRequest() {

        showOverlay();

        data.approveRequestData = new ApproveRequestData();

        data.approveRequestData.setMetaTxType(data.metaTxType);
        data.approveRequestData.setSigners(data.signers);
        data.approveRequestData.setTime(System.currentTimeMillis() + "");
        if (SharedUserSettings.getShared(APP.getInstance()).r() != null) {
            // The master copy is set only when settings return a value, otherwise it stays unset.
            data.approveRequestData.setMasterCopy(SharedUserSettings.getShared(APP.getInstance()).r().upgradeToMasterCopy);
        }
        l0a.n(APP.getInstance()).y();
        data.approveRequestData.setApproveId(0L);
        // An empty security number keeps createNextFragment from choosing the guardian approve
        // card until a response fills it in.
        data.approveRequestData.setSecurityNumber("");
        data.approveRequestData.setRequestId("");

        data.approveRequestData.is2Fa = true;

        // Two-factor choices are copied only when the pre-check step was required.
        if (data.preCheckRequired) {
            data.approveRequestData.twoFactorChoose = data.twoFactorChoose;
            data.approveRequestData.twoFactors = data.twoFactors;
            data.approveRequestData.preCheckRequired = data.preCheckRequired;
        }

        l0a.n(APP.getInstance()).p(data.approveRequestData, false, new l0a.b() {
            @Override
            public BaseActivity b() {
                return WalletUpgradeContractActivity.this;
            }

            @Override
            public void a() {
                hideOverlay();
            }

            @Override
            public void c(SendMetaTxResponse response) {
                hideOverlay();
                if (SharedUserSettings.getShared(APP.getInstance()).r() != null) {
                    // The upgrade target is written under this key whenever a response arrives,
                    // before its success is checked.
                    WalletPrefsStore.writeValue(APP.getInstance(), "quanolio:current_master_copy", SharedUserSettings.getShared(APP.getInstance()).r().upgradeToMasterCopy);
                }

                // The response has three outcomes. If the meta-tx was sent, the flow closes. If
                // actionResult matches TransactionServiceState.C, the security result is stored and the current card
                // stays. Otherwise the approve id and security number are stored and the flow
                // advances.
                if (response != null && ActivityStatusUtils.isResultSuccess(response.resultInfo)) {
                    if (response.data.isSentMetaTx) {

                        SharedUserSettings.getShared(APP.getInstance()).F(response.data.approveRecordId);
                        SharedUserSettings.getShared(APP.getInstance()).E(true);

                        EventBus.getDefault().post(new EventBusBase(EventBusType.WalletStatusUpdate));

                        onReset();
                    } else if (TransactionServiceState.C.equalsIgnoreCase(response.data.actionResult)) {

                        if (response.data.securityResult != null) {
                            // getActivityData returns this activity's data field, so these writes
                            // go to the same object as data.approveRequestData.
                            getActivityData(WalletUpgradeContractActivity.this).approveRequestData.securityResult = response.data.securityResult;
                            getActivityData(WalletUpgradeContractActivity.this).approveRequestData.setSecurityId(response.data.securityResult.securityId);
                        }
                        if (response.data.twoFactorInfo != null) {
                            int resultType = response.data.twoFactorInfo.status;
                            if (resultType == Hebao2FaData.VerifyMetaTx) {


                            }


                        }
                    } else {
                        // Records the approve id and flag, then puts the id and security number on
                        // the pending request.
                        SharedUserSettings.getShared(APP.getInstance()).E(true);
                        SharedUserSettings.getShared(APP.getInstance()).F(response.data.approveRecordId);

                        getActivityData(WalletUpgradeContractActivity.this).approveRequestData.setApproveId(response.data.approveRecordId);
                        getActivityData(WalletUpgradeContractActivity.this).approveRequestData.setSecurityNumber(response.data.securityNumber);

                        EventBus.getDefault().post(new EventBusBase(EventBusType.WalletStatusUpdate));

                        // Example: signers are chosen and the response supplied a non-empty
                        // security number, so createNextFragment now returns the guardian approve
                        // card, which is pushed with the request as its "data" argument.
                        onItemChanged(getActivityData(WalletUpgradeContractActivity.this));
                    }
                } else {
                    // Failures keep the current card. A response's own resultInfo is shown when
                    // there is one, otherwise a generic problem toast.
                    if (response != null) {
                        WalletScreenHelper.showResultError(response.resultInfo, getString(R.string.P_problem));

                    } else {
                        AppToast.showError(getString(R.string.P_problem));
                    }
                }
            }
        });


    }

    /**
     * Returns the activity's live data object directly, so changes made through it change the flow
     * state.
     */
    public static WalletUpgradeContractData getActivityData(WalletUpgradeContractActivity context) {
        return context.data;
    }

}
