/*
 * Runs the wallet creation and recovery flow as a stack of card fragments inside one activity.
 * bindLayout builds the shared WalletCreateData from intent extras, the copy saved under the
 * "quanolio:WALLET_CREATE_DATA" preference, or a fresh object, and sets the network, source and
 * counterfactual flags. initOther then shows the first card. Each card reports back through
 * onDataChanged, onNextPage and onBackPage. createNextFragment reads the data to pick the next
 * card, or starts a chain of WalletCreationFlow calls that ends in saveAndFinishWallet and
 * onReset. fragmentStack mirrors the fragments added to R.id.container, and its last entry is the
 * visible card.
 */
package quanolio.defi.wallet.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.walletconnect.SharedContractRegistry;
import com.walletconnect.WalletPrefsStore;
import com.walletconnect.WalletScreenHelper;
import com.walletconnect.ActivityStack;
import com.walletconnect.CurrentWalletState;
import com.walletconnect.WalletCreationFlow;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.BackendWalletRecord;
import com.walletconnect.FunnelAnalytics;
import com.walletconnect.TransactionServiceState;
import com.walletconnect.Layer1Tokens;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.ActivityWalletCreateBinding;
import quanolio.defi.wallet.fragment.BaseCardFragment;
import quanolio.defi.wallet.fragment.BaseSizeChangeFrameLayout;
import quanolio.defi.wallet.fragment.wallet.WalletChooseNetworkFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletBeforeVerificationFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletCreateAddressFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletCreateAmountFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletCreateChoosePayFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletCreateChoosePayLayerFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletCreateConfirmFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletCreateConfirmOrderFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletCreateEnsFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletCreateFreeFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletCreateIKnowConfirmFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletCreateInvitationCodeFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletCreatePIKnowFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletCreateSetPwdFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletVerifyFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.BaseData;
import quanolio.defi.walletsdk.model.Hebao2FaResultData;
import quanolio.defi.walletsdk.model.WalletCreateData;
import quanolio.defi.walletsdk.model.WalletEntity;
import quanolio.defi.walletsdk.model.WalletNetWorkType;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.lightcone.ResultInfo;

import org.greenrobot.eventbus.EventBus;
import com.walletconnect.AccountManager2;
import com.walletconnect.AccountUtils;
import com.walletconnect.ActivityStatusUtils;
import com.walletconnect.CompletionCallback;
import com.walletconnect.DateFormatUtils;
import com.walletconnect.DensityUtil;
import com.walletconnect.WalletBootstrap;

/**
 * Acts as the page listener for every card it creates. All flow state lives in the public fields
 * below, and those fields are read again on each navigation step.
 */
public class WalletCreateActivity extends BaseActivity
        implements
        BaseCardFragment.PageChangeListener<WalletCreateData> {
    /**
     * Cards in the order they were added. The last entry is the one shown, and those below it are
     * hidden rather than removed, so going back can show them again. Pages from onNextPage are
     * tagged with the index they take; the retry card from onBackPage has no tag.
     */
    public List<BaseCardFragment<BaseData>> fragmentStack;
    public ActivityWalletCreateBinding binding;
    /**
     * Shared flow state, handed to each new card as the Serializable "data" argument. Replaced by
     * onDataChanged, by non-null data passed to onNextPage, and by submitRecoverCreate's result.
     */
    public WalletCreateData createData;
    /**
     * Ordinal into WalletNetWorkType.values(). -1 means no network is chosen yet, which makes
     * createNextFragment return the network chooser. onNextPage fills it from createData after
     * that card.
     */
    public int networkIndex;
    /**
     * Last height reported by the size listener. It is 0 only before the first report, and that is
     * when the divider gets positioned.
     */
    public float panelHeight = 0;
    public float topOffset = 0;
    /**
     * When true and exactly one card is left, back replaces that card with createRetryFragment
     * instead of closing. initOther and the verify branch of createRetryFragment set it false.
     */
    public boolean restartFirst = false;
    /**
     * Set from the "confirm" extra. When true, createNextFragment skips every other check and
     * returns the confirm card.
     */
    public boolean confirmOnly = false;
    /**
     * Set from the "counterFactualContinue" extra and forced true for a recover-create source. It
     * keeps the counterfactual branch from short-circuiting and lets back skip the invitation
     * card.
     */
    public boolean counterFactualContinue = false;
    /**
     * Ordinal compared against the EMPTY, CREATE and RECOVER_CREATE constants. When the extra is
     * missing or holds any other value, bindLayout replaces it with
     * AccountUtils.getCreateWalletSource.
     */
    public int source = 0;

    @Override
    public void onDataChanged(WalletCreateData data) {
        createData = data;
        // Each change is persisted, so a later launch with no "data" extra resumes from this copy
        // in bindLayout.
        WalletPrefsStore.writeValue(this, "quanolio:WALLET_CREATE_DATA", createData);
    }

    /**
     * Decides the next card from createData. The checks run in a fixed order and the first match
     * wins. For example, with networkIndex -1 the network chooser is returned whatever else is
     * set. A null result means no card is pushed, because a submission or an address computation
     * was started instead and its callbacks drive the flow from there.
     */
    private BaseCardFragment<BaseData> createNextFragment() {
        if (confirmOnly) {
            return new WalletCreateConfirmFragment();
        }
        if (networkIndex < 0) {
            return new WalletChooseNetworkFragment();
        }
        // The pre-verification card appears only for a recover-create with is2Fa set, and only
        // while neither twoFactors nor twoFactorChoose has been filled in.
        if (createData.getWalletSource() == CurrentWalletState.c.RECOVER_CREATE.ordinal()) {
            if (createData.is2Fa && createData.twoFactors == null && createData.twoFactorChoose == null) {
                return new WalletBeforeVerificationFragment();
            }
        }
        // Verification is needed when phone and email are both empty. It is also needed when a
        // contact exists but the counter account is not yet verified.
        if ((TextChecks.isEmpty(createData.getPhone()) && TextChecks.isEmpty(createData.getEmail())) || !createData.getCounterAccountVerified()) {
            return new WalletVerifyFragment();
        }

        // The invitation card is skipped once a code is present, when skipping was chosen, or on a
        // counterfactual continuation.
        if (TextChecks.isEmpty(createData.getCode()) && !createData.isSkipInviteCode()
                && !createData.getCounterFactualContinue()
        ) {
            return new WalletCreateInvitationCodeFragment();
        }
        // This branch skips the deposit pages. The password page comes first. After that, TextChecks.isEmpty on
        // the address picks the recover path, and otherwise isCheckCondition picks between the
        // plain and the checked submission. Every submission path returns null.
        if (createData.getSkipDeposit() || (createData.getCounterFactual() && !counterFactualContinue)) {
            if (!createData.isSetPwd()) {
                return new WalletCreateSetPwdFragment();
            } else if (TextChecks.isEmpty(createData.getAddress())) {
                submitRecoverCreate();
            } else {
                if (!createData.isCheckCondition) {
                    submitCreate();
                } else {
                    submitWalletCreation();
                }
            }
            // The submission callbacks take over from here, so nothing is pushed.
            return null;
        }
        // With no pay token chosen yet, the flow goes to the payment choice. Once a token is set,
        // it goes to saving the wallet and the confirm card.
        if (TextChecks.isEmpty(createData.getPayToken())) {
            // a fresh creation has no wallet address yet (the verify card drops it): the pay card's
            // create names the counterfactual wallet, so it is computed for the owner first (a continuation
            // keeps its wallet, and the computation hands it back unchanged at once)
            if (TextChecks.isEmpty(createData.getAddress()) && !createData.getCounterFactualContinue()) {
                WalletCreationFlow.get(APP.getInstance()).n(createData, new WalletCreationFlow.b() {
                    @Override
                    public void b(WalletCreateData data) {
                        // Re-enters onNextPage with the returned data, so createNextFragment runs
                        // again. Once the address is non-empty, this branch is not taken on that
                        // pass.
                        onNextPage(data);
                    }

                    @Override
                    public void a(ResultInfo resultInfo) {
                        AppToast.showError(AppResources.getString(R.string.error_network));
                    }
                });
                // The card is pushed later by the callback's onNextPage, not by this call.
                return null;
            }
            if (createData.isNeedPay()) {
                return new WalletCreateChoosePayFragment();
            } else if (!createData.getSkipDeposit()) {
                return new WalletCreateChoosePayFragment();
            } else {
                submitWalletCreation();
            }
            return null;
        } else {
            // The current wallet gets a file name built from the address and network, and the
            // contract address is set to createData's address before saving. The chain id stored
            // in preferences comes from SharedContractRegistry's h for the network name.
            WalletEntity walletEntity = AccountUtils.getCurrentWallet(APP.getInstance());
            //set value for walletFileName and contactAdress
            walletEntity.setWalletFileName(AccountUtils.buildWalletFileName(APP.getInstance(), createData.getAddress(), createData.getNetworkType().toString()));
            walletEntity.setContractAddress(createData.getAddress());
            AccountUtils.saveWallet(APP.getInstance(), walletEntity);
            ActivityStatusUtils.saveWalletCreateData(createData);
            WalletPrefsStore.writeValue(APP.getInstance(), "quanolio:WALLET_CREATE_DATA", createData);
            WalletPrefsStore.writeValue(APP.getInstance(), "quanolio:NET_WORK_CHAINID", SharedContractRegistry.getShared(APP.getInstance()).h(createData.getNetworkType().toString()));
            if (createData.is2Fa) {
                // The 2FA-upgrade flag is set here only when is2Fa is true. saveAndFinishWallet
                // sets it unconditionally.
                WalletPrefsStore.writeValue(APP.getInstance(), "quanolio:HEBAO_2FA_CAN_UPGRADE", "true");
            }
            // The switch runs asynchronously. The confirm card is returned at once, without
            // waiting for it to finish.
            WalletBootstrap.switchToWallet(walletEntity, new CompletionCallback() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onSuccess() {
                    hideOverlay();
                    EventBus.getDefault().post(new EventBusBase(EventBusType.WalletChange));
                }

                @Override
                public void onError(Throwable cause) {
                    // A failed switch takes the same path as success, so the overlay is hidden and
                    // WalletChange is posted either way.
                    onSuccess();
                }
            });
            return new WalletCreateConfirmFragment();
        }
    }

    /**
     * Reached from submitFinalize's b callback. It persists the wallet entity, createData, the
     * chain id and the flags, then switches to the wallet. Both switch outcomes post WalletChange
     * and call onReset, which finishes the activity.
     */
    private void saveAndFinishWallet() {
        //请求接口成功之后再去做一些保存操作
        showDefaultOverlay();
        WalletEntity walletEntity = AccountUtils.getCurrentWallet(APP.getInstance());
        //set value for walletFileName and contactAdress
        walletEntity.setWalletFileName(AccountUtils.buildWalletFileName(APP.getInstance(), createData.getAddress(), createData.getNetworkType().toString()));
        walletEntity.setContractAddress(createData.getAddress());
        AccountUtils.saveWallet(APP.getInstance(), walletEntity);
        WalletPrefsStore.writeValue(this, "quanolio:WALLET_CREATE_DATA", createData);
        // The referral code is stored only when one was entered. An empty code leaves any earlier
        // stored value in place.
        if (TextChecks.isNotEmpty(createData.getCode())) {
            WalletPrefsStore.writeValue(APP.getInstance(), "quanolio:create_wallet_referral", createData.getCode());
        }
        ActivityStatusUtils.saveWalletCreateData(createData);
        WalletPrefsStore.writeValue(APP.getInstance(), "quanolio:HEBAO_2FA_CAN_UPGRADE", "true");
        WalletPrefsStore.writeValue(APP.getInstance(), "quanolio:NET_WORK_CHAINID", SharedContractRegistry.getShared(APP.getInstance()).h(createData.getNetworkType().toString()));
        // "quanolio:WALLET_CREATE_PACKET12" is written as 1 only when AccountUtils does not report
        // the current wallet as counterfactual.
        if (!AccountUtils.isWalletCounterFactual(APP.getInstance())) {
            WalletPrefsStore.writeValue(APP.getInstance(), "quanolio:WALLET_CREATE_PACKET12", 1);
        }

        WalletBootstrap.switchToWallet(walletEntity, new CompletionCallback() {
            @Override
            public void onSuccess() {
                // The BackendWalletRecord call runs only when the wallet source is the CREATE
                // ordinal. Recover-create skips it.
                if (createData.getWalletSource() == CurrentWalletState.c.CREATE.ordinal()) {
                    BackendWalletRecord.getInstance(APP.getInstance()).e(WalletCreationFlow.get(APP.getInstance()).s());
                }
                hideOverlay();
                EventBus.getDefault().post(new EventBusBase(EventBusType.WalletChange));
                onReset();
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable cause) {
                hideOverlay();
                EventBus.getDefault().post(new EventBusBase(EventBusType.WalletChange));
                onReset();
            }
        });

    }

    /**
     * Sets the header title and description for whichever card is on top. An empty or null stack
     * leaves both unchanged. A card type not listed here gets the generic create_wallet title, and
     * the description's visibility stays as the previous card left it.
     */
    private void updateTitleAndButtons() {

        if (null != fragmentStack && fragmentStack.size() != 0) {
            BaseCardFragment<BaseData> fragment = fragmentStack.get(fragmentStack.size() - 1);
            if (fragment instanceof WalletCreateInvitationCodeFragment) {
                binding.titleText.setText(AppResources.getString(R.string.invitation_code));
                binding.descriptionText.setVisibility(View.VISIBLE);
                binding.descriptionText.setText(AppResources.getString(R.string.referral_code_change));
            } else if (fragment instanceof WalletCreateAmountFragment) {
                binding.titleText.setText(AppResources.getString(R.string.create_amount_title));
                binding.descriptionText.setVisibility(View.GONE);
            } else if (fragment instanceof WalletCreateEnsFragment) {
                binding.titleText.setText(AppResources.getString(R.string.input_ens_title));
                binding.descriptionText.setVisibility(View.VISIBLE);
                binding.descriptionText.setText(AppResources.getString(R.string.ens_description));
                binding.descriptionText.append(AppResources.getString(R.string.ens_description_sub));
            } else if (fragment instanceof WalletCreateAddressFragment) {
                binding.titleText.setText(AppResources.getString(R.string.receive_assets_address));
                binding.descriptionText.setVisibility(View.VISIBLE);
                binding.descriptionText.setText(AppResources.getString(R.string.receive_assets_address_description));
            } else if (fragment instanceof WalletCreateChoosePayLayerFragment) {
                binding.titleText.setText(AppResources.getString(R.string.create_choose_pay_title));
                binding.descriptionText.setVisibility(View.GONE);
                // The final title depends on isNeedPay, which overrides the one set just above.
                if (createData.isNeedPay()) {
                    binding.titleText.setText(AppResources.getString(R.string.create_choose_pay_title));
                } else {
                    binding.titleText.setText(AppResources.getString(R.string.create_choose_or_change_address));

                }

            } else if (fragment instanceof WalletCreateConfirmFragment) {
                // Remaining time is the end time minus now, clamped at zero. For example, an end
                // time 90000 ms ahead gives 90000. A past end time gives 0, so formatDuration
                // never receives a negative value. The minute, second, cancel and recreate strings
                // are passed along with the duration.
                long startTime = System.currentTimeMillis();
                long endTime = createData.getEndTime();
                long timeLeft = endTime - startTime;
                if (timeLeft <= 0) {
                    timeLeft = 0;
                }
                String countdownStr = DateFormatUtils.formatDuration(timeLeft,
                        AppResources.getString(R.string.Key_minutes),
                        AppResources.getString(R.string.Key_seconds),
                        AppResources.getString(R.string.cancel_txt),
                        AppResources.getString(R.string.key_recreate)
                );
                binding.descriptionText.setVisibility(View.VISIBLE);
                // A paid order shows the submitting title with the countdown. Otherwise the
                // deposit-processing text is shown with the amount and symbol.
                if (createData.isNeedPay()) {
                    binding.titleText.setText(AppResources.getString(R.string.order_submitting));
                    binding.descriptionText.setText(String.format(AppResources.getString(R.string.order_wait_for), countdownStr));
                } else {
                    // get pay token info, such as symbol, value and token address;
                    String payToken = createData.getPayToken();
                    String symbol = Layer1Tokens.getInstance(this).v(payToken);
                    String payValue = "";
                    // The pay-value map is used whenever it has entries, otherwise the
                    // deposit-value map. If payToken has no entry in the chosen map, the lookup
                    // yields null and the amount prefix below is skipped.
                    if (createData.getTotalPayValue().size() > 0) {
                        payValue = createData.getTotalPayValue().get(payToken);
                    } else {
                        payValue = createData.getTotalDepositValue().get(payToken);
                    }
                    //埋点：充值 组合成一个埋点，内容包括充值币种、充值金额、币种地址
                    Map infoMap = new HashMap();
                    infoMap.put("symbol", symbol);
                    infoMap.put("value", payValue);
                    infoMap.put("tokenAddress", payToken);
                    FunnelAnalytics.logEvent(getApplicationContext(), "create_wallet_payinfo", infoMap);
                    // The amount prefix is added only when TextChecks.isNotEmpty accepts payValue and the
                    // conversion returns non-null. Otherwise the description shows just the
                    // symbol.
                    if (TextChecks.isNotEmpty(payValue)) {
                        // new BigDecimal throws NumberFormatException when payValue is not decimal
                        // text.
                        BigDecimal value = Layer1Tokens.getInstance(this).m(payToken, new BigDecimal(payValue));
                        if (value != null) {
                            // toPlainString avoids exponent form. For example, 0.00001 stays
                            // "0.00001" rather than "1E-5" before zeros are stripped and the
                            // symbol is appended.
                            symbol = TextChecks.stripZeros(value.toPlainString()) + " " + symbol;
                        }
                    }
                    binding.titleText.setText(AppResources.getString(R.string.processing_your_deposit));
                    binding.descriptionText.setText(String.format(AppResources.getString(R.string.processing_your_deposit_description), symbol));
                }

            } else if (fragment instanceof WalletCreateFreeFragment) {
                binding.titleText.setText(AppResources.getString(R.string.create_account));
                binding.descriptionText.setVisibility(View.GONE);

            } else if (fragment instanceof WalletCreateConfirmOrderFragment) {
                binding.titleText.setText(AppResources.getString(R.string.submitting));
                binding.descriptionText.setVisibility(View.GONE);
            } else {
                binding.titleText.setText(AppResources.getString(R.string.create_wallet));
            }

        }
    }

    /**
     * Page listener for "next". On every other card it may replace createData, fills networkIndex
     * if still unset, and pushes the card createNextFragment returns.
     */
    @Override
    public void onNextPage(WalletCreateData data) {
        //如果是confirm页面点击next，直接结束
        if (fragmentStack.size() > 0 && fragmentStack.get(fragmentStack.size() - 1) instanceof WalletCreateConfirmFragment) {
            // 0 is the value of Activity.RESULT_CANCELED.
            setResult(0);
            onReset();
            return;
        }
        // Null data keeps the current createData, so cards can advance without sending a copy.
        if (data != null) {
            createData = data;
        }
        // Set from the data after the network chooser, so the next createNextFragment call no
        // longer returns that card.
        if (networkIndex < 0) {
            networkIndex = createData.getNetworkType().ordinal();
        }
        binding.sizeChangeLayout.setCallBack(true);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", createData);

        BaseCardFragment<BaseData> fragment = createNextFragment();
        if (fragment == null) {
            return;
        }
        fragment.setOnPageChangeListener(this);
        fragment.setArguments(bundle);
        // The panel layout is switched before the transaction, so the sheet already has the new
        // card's height mode when the card appears.
        applyFragmentLayout(fragment);
        // With an empty stack the page is added as the first one. Otherwise the top is hidden
        // while the new page is added.
        if (fragmentStack.isEmpty()) {
            fragmentStack.add(fragment);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, fragment, "0")
                    .commit();
            updateTitleAndButtons();
            return;
        }
        // The previous top is hidden, not removed, which keeps its state for onBackPage. The tag
        // is the index the new card will hold in fragmentStack.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.right_in, R.anim.left_out)
                .add(R.id.container, fragment, String.valueOf(fragmentStack.size()))
                .hide(fragmentStack.get(fragmentStack.size() - 1))
                .commit();
        fragmentStack.add(fragment);
        updateTitleAndButtons();

    }


    /**
     * The listed pages use the full screen height without bottom alignment. All others use a
     * bottom sheet whose height is the screen height less DensityUtil.dp2px(..., 120). Comparing maxHe first
     * means the layout, divider, and onPreInit or onPostInit change only when the mode actually
     * switches.
     */
    public final void applyFragmentLayout(BaseCardFragment fragment) {
        // The listed cards use full-screen mode.
        if (fragment instanceof WalletCreateSetPwdFragment
                || fragment instanceof WalletVerifyFragment
                || fragment instanceof WalletCreateConfirmFragment
                || fragment instanceof WalletCreateChoosePayFragment || fragment instanceof WalletCreateIKnowConfirmFragment
                || fragment instanceof WalletCreatePIKnowFragment
                || fragment instanceof WalletBeforeVerificationFragment
                || fragment instanceof WalletChooseNetworkFragment

        ) {
            if (binding.sizeChangeLayout.getMaxHe() != getResources().getDisplayMetrics().heightPixels) {
                binding.sizeChangeLayout.setMaxHe(getResources().getDisplayMetrics().heightPixels);
                RelativeLayout.LayoutParams relparams = (RelativeLayout.LayoutParams) binding.sizeChangeLayout.getLayoutParams();
                // A subject of 0 clears the bottom alignment, so the full-height panel is no
                // longer pinned to the bottom.
                relparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                binding.sizeChangeLayout.requestLayout();
                binding.dividerView.setVisibility(View.GONE);
                onPreInit();
            }
            // The container colour is set on every call in this mode, even when the height mode
            // did not change, so moving between the confirm card and another full-screen card
            // still swaps it.
            if (fragment instanceof WalletCreateConfirmFragment) {
                binding.container.setBackgroundColor(AppResources.getColor(R.color.item_bg));
            } else {
                binding.container.setBackgroundColor(AppResources.getColor(R.color.item_input));
            }
        } else {
            // Sheet height is the screen height less 120dp in pixels. For example, at 2000 px tall
            // with 120dp equal to 360 px, maxHe becomes 1640. Background and divider change only
            // when switching into this mode.
            if (binding.sizeChangeLayout.getMaxHe() != getResources().getDisplayMetrics().heightPixels - DensityUtil.dp2px(APP.getInstance(), 120.0F)) {
                binding.sizeChangeLayout.setMaxHe(getResources().getDisplayMetrics().heightPixels - DensityUtil.dp2px(APP.getInstance(), 120.0F));
                RelativeLayout.LayoutParams relparams = (RelativeLayout.LayoutParams) binding.sizeChangeLayout.getLayoutParams();
                relparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                binding.sizeChangeLayout.requestLayout();
                binding.container.setBackgroundColor(AppResources.getColor(R.color.bg_info));
                binding.dividerView.setVisibility(View.VISIBLE);
                onPostInit();
            }
        }
    }

    /**
     * Page listener for "back". Normally it pops the top card and shows the one beneath. With a
     * single card left, it either swaps in a retry card or saves createData and closes the flow.
     */
    @Override
    public void onBackPage(WalletCreateData data) {
        binding.sizeChangeLayout.setCallBack(true);
        if (fragmentStack.size() > 0) {
            BaseCardFragment<BaseData> fragment = fragmentStack.get(fragmentStack.size() - 1);
            // These three cards can refuse back through canGoBack, and then nothing happens.
            if (fragment instanceof WalletCreateAmountFragment
                    || fragment instanceof WalletVerifyFragment || fragment instanceof WalletCreateSetPwdFragment) {
                if (!fragment.canGoBack()) {
                    return;
                }
            }
        }

        if (fragmentStack.size() > 1) {
            BaseCardFragment<BaseData> fragment = fragmentStack.get(fragmentStack.size() - 2);
            BaseCardFragment<BaseData> fragment2 = fragmentStack.get(fragmentStack.size() - 1);

            if ((fragment2 instanceof WalletCreateAmountFragment
                    || fragment2 instanceof WalletVerifyFragment) && !fragment2.canGoBack()
                    && !(fragment instanceof WalletChooseNetworkFragment)

            ) {
                return;
            }
            // On a continuation, the invitation card under the top is released and dropped from
            // the list, and the method recurses. For example, [verify, invite, pay] becomes
            // [verify, pay], and the next pass shows verify and pops pay.
            if (counterFactualContinue && fragment instanceof WalletCreateInvitationCodeFragment) {
                fragment.release();

                fragmentStack.remove(fragment);
                onBackPage(data);
                return;
            }
            // The verify card is reset before it is shown again, so a back step starts
            // verification over.
            if (fragment instanceof WalletVerifyFragment) {
                ((WalletVerifyFragment) fragment).resetVerification();
            }
            // Going back onto this card ends the whole flow instead of showing it.
            if (fragment instanceof WalletCreatePIKnowFragment) {
                onReset();
            } else {
                applyFragmentLayout(fragment);
                // The card beneath is shown and the top one is removed from the container. The top
                // card is then released and popped, so the list and the container stay in step.
                getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.right_in, R.anim.left_out)
                        .show(fragmentStack.get(fragmentStack.size() - 2))
                        .remove(fragmentStack.get(fragmentStack.size() - 1))
                        .commit();
                fragment2.release();
                fragmentStack.remove(fragment2);
                updateTitleAndButtons();
            }

        } else {
            // With one card left and restartFirst set, that card is replaced in place by
            // createRetryFragment.
            if (restartFirst && fragmentStack.size() == 1) {
                BaseCardFragment<BaseData> fragment = fragmentStack.get(0);
                fragment.release();
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", createData);
                BaseCardFragment<BaseData> retryFragment = createRetryFragment();
                retryFragment.setOnPageChangeListener(this);
                retryFragment.setArguments(bundle);
                applyFragmentLayout(retryFragment);
                getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.right_in, R.anim.left_out)
                        .add(R.id.container, retryFragment)
                        .remove(fragment)
                        .commit();
                fragmentStack.remove(fragment);
                fragmentStack.add(retryFragment);
                updateTitleAndButtons();
            } else {
                // Saved before closing, so a later launch without a "data" extra resumes from
                // here.
                WalletPrefsStore.writeValue(this, "quanolio:WALLET_CREATE_DATA", createData);
                onReset();
            }
        }
    }

    /**
     * Calls WalletCreationFlow's m. Its b callback continues with submitWalletCreation, and its a
     * callback hides the overlay and shows a network error. It shows no overlay of its own.
     */
    public final void submitCreate() {
        WalletCreationFlow.get(APP.getInstance()).m(createData, new WalletCreationFlow.b() {
            @Override
            public void b(WalletCreateData data) {
                submitWalletCreation();

            }

            @Override
            public void a(ResultInfo resultInfo) {
                hideOverlay();
                AppToast.showError(AppResources.getString(R.string.error_network));
            }
        });
    }

    /**
     * First step of the chain: n, then submitCreate (m), then submitWalletCreation (J), then
     * submitFinalize (r), then saveAndFinishWallet. Any a callback along the way stops the chain
     * with an error toast.
     */
    public final void submitRecoverCreate() {
        showDefaultOverlay();
        WalletCreationFlow.get(APP.getInstance()).n(createData, new WalletCreationFlow.b() {
            @Override
            public void b(WalletCreateData data) {
                // The returned data replaces createData, so submitCreate and every later step work
                // on it.
                createData = data;
                submitCreate();

            }

            @Override
            public void a(ResultInfo resultInfo) {
                hideOverlay();
                AppToast.showError(AppResources.getString(R.string.error_network));
            }
        });
    }

    /**
     * Last call before saving. Its b callback calls saveAndFinishWallet directly. Its a callback
     * switches to the UI thread, hides the overlay, and shows the ResultInfo error when present,
     * with the network-error string as fallback.
     */
    public final void submitFinalize() {
        showDefaultOverlay();
        WalletCreationFlow.get(APP.getInstance()).r(createData, new WalletCreationFlow.b() {
            @Override
            public void b(WalletCreateData data) {


                saveAndFinishWallet();

            }


            @Override
            public void a(ResultInfo resultInfo) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideOverlay();

                        if (resultInfo != null) {
                            WalletScreenHelper.showResultError(resultInfo, getString(R.string.error_network));
                        } else {
                            AppToast.showError(AppResources.getString(R.string.error_network));
                        }

                    }

                });
            }
        });
    }

    /**
     * Picks the card to restart from, using the first non-empty field in this order: address, ENS
     * name, invitation code. With address empty and an ENS name set, the ENS card is returned and
     * restartFirst stays as it was.
     */
    public final BaseCardFragment<BaseData> createRetryFragment() {

        if (TextChecks.isNotEmpty(createData.getAddress())) {

            return new WalletCreateAddressFragment();
        }
        if (TextChecks.isNotEmpty(createData.getEns())) {

            return new WalletCreateEnsFragment();
        }

        if (TextChecks.isNotEmpty(createData.getCode())) {
            // The code is cleared so the invitation card starts empty.
            createData.setCode("");
            return new WalletCreateInvitationCodeFragment();
        }
        // Only the verify fallback clears restartFirst, so a later back from that card closes the
        // flow instead of retrying again.
        restartFirst = false;
        return new WalletVerifyFragment();
    }

    /**
     * Shows the overlay, then calls WalletCreationFlow's J. Both callbacks hop to the UI thread. b
     * continues with submitFinalize, and a hides the overlay and shows the error.
     */
    public final void submitWalletCreation() {
        showDefaultOverlay();
        WalletCreationFlow.get(APP.getInstance()).J(createData, new WalletCreationFlow.b() {
            @Override
            public void b(WalletCreateData data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        submitFinalize();
                    }
                });
            }

            @Override
            public void a(ResultInfo resultInfo) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideOverlay();
                        if (resultInfo != null) {
                            WalletScreenHelper.showResultError(resultInfo, getString(R.string.error_network));

                        } else {
                            AppToast.showError(AppResources.getString(R.string.error_network));
                        }

                    }

                });
            }
        });
    }

    /**
     * Builds the first card from the state bindLayout prepared. When createNextFragment returns
     * null, nothing is added and the started call drives the flow. Otherwise restartFirst is
     * cleared and the card goes in with tag "0".
     */
    @Override
    public void initOther() {
        fragmentStack = new ArrayList<>();
        BaseCardFragment<BaseData> fragment = createNextFragment();
        if (fragment == null) {
            return;
        }
        restartFirst = false;
        fragment.setOnPageChangeListener(this);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", createData);
        fragment.setArguments(bundle);
        fragmentStack.add(fragment);
        applyFragmentLayout(fragment);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container, fragmentStack.get(0), "0")
                .commit();
        updateTitleAndButtons();
    }

    /**
     * Releases the current wallet, then finishes with no enter animation and right_out as the exit
     * animation.
     */
    @Override
    public void onReset() {
        WalletBootstrap.releaseCurrentWallet();
        finish();
        overridePendingTransition(0, R.anim.right_out);
    }

    /**
     * Its ordinals are stored in createData's type and persisted with it. Reordering or inserting
     * constants would change what saved data means.
     */
    public enum WalletAction {
        EMPTY,
        CREATE_WALLET,
        RECOVER_WALLET,
        LOCK_WALLET,
        UNLOCK_WALLET,
        MIGRATE_ACCOUNT,
        APPROVE_TRANSFER,
        APPROVE_TOKEN,
        RESET_PASSWORD,
        ADD_GUARDIAN,
        REMOVE_GUARDIAN,
        RECOVER_CREATE
    }

    /**
     * Sets up createData before any card is made. The intent's network and flags are read first,
     * then the data source, then source-specific adjustments, then the password, network and
     * counterfactual fields.
     */
    @Override
    public void bindLayout() {

        binding = DataBindingUtil.setContentView(this, R.layout.activity_wallet_create);
        //get primary network from intent first.
        networkIndex = getIntent().getIntExtra("networkType", -1);
        // Without a "networkType" extra, the current wallet's network is used if a wallet exists.
        // Otherwise networkIndex stays -1.
        if (networkIndex == -1) {
            WalletEntity wall = AccountUtils.getCurrentWallet(APP.getInstance());
            if (wall != null) {
                networkIndex = AccountUtils.parseNetworkType(AccountUtils.getNetworkTypeName(APP.getInstance())).ordinal();
            }

        }
        confirmOnly = getIntent().getBooleanExtra("confirm", false);
        counterFactualContinue = getIntent().getBooleanExtra("counterFactualContinue", false);
        source = getIntent().getIntExtra("source", CurrentWalletState.c.EMPTY.ordinal());


        boolean newDataFalg = false;


        // An intent "data" extra wins. Otherwise the saved copy is used, or a new object if none
        // is saved. newDataFalg marks the last two cases.
        createData = (WalletCreateData) getIntent().getSerializableExtra("data");
        if (createData == null) {
            createData = WalletPrefsStore.readObjectByPrefix(this, "quanolio:WALLET_CREATE_DATA", WalletCreateData.class);
            if (createData == null) {
                createData = new WalletCreateData();
            } else {
                Log.e("recovercreate", "22222" + createData.getAddress());
            }
            // data did not come from the intent
            newDataFalg = true;
        } else {
            Log.e("recovercreate", "1111" + createData.getAddress());
        }
        createData.canCounterFactual = true;
        //鉴别进入创建钱包流程是重新创建流程还是恢复流程
        if (source == CurrentWalletState.c.RECOVER_CREATE.ordinal()) {
            counterFactualContinue = true;
            networkIndex = createData.getNetworkType().ordinal();
        } else if (source == CurrentWalletState.c.CREATE.ordinal()) {
            if (TextChecks.isEmpty(WalletPrefsStore.a_4)) {
                createData = new WalletCreateData();
            }
        } else {
            source = AccountUtils.getCreateWalletSource(APP.getInstance());
        }

        // A continuation outside recover-create takes the current wallet's address.
        if (counterFactualContinue && source != CurrentWalletState.c.RECOVER_CREATE.ordinal()) {
            createData.setAddress(CurrentWalletState.getCurrentWalletAddress(APP.getInstance()));
        }

        // Only for data not from the intent, with type EMPTY or RECOVER_CREATE, a recover-create
        // source, a DEX wallet that is not ready, and a null BackendWalletRecord.m(). In that case
        // contact details and the 2FA flag come from the account.
        if (newDataFalg && (createData.getType() == WalletAction.EMPTY.ordinal() || createData.getType() == WalletAction.RECOVER_CREATE.ordinal())) {
            if (source == CurrentWalletState.c.RECOVER_CREATE.ordinal()) {
                if (!AccountUtils.isDexWalletReady(APP.getInstance()) && BackendWalletRecord.getInstance(APP.getInstance()).m() == null) {
                    createData.setType(WalletAction.RECOVER_CREATE.ordinal());
                    createData.setEmail(AccountUtils.getEmailAddress(APP.getInstance()));
                    createData.setPhone(AccountUtils.getPhoneNumber(APP.getInstance()));
                    createData.setCountryCode(AccountUtils.getPhoneAreaNumber(APP.getInstance()));
                    createData.setWalletSource(CurrentWalletState.c.RECOVER_CREATE.ordinal());
                    createData.is2Fa = AccountManager2.getInstance(APP.getInstance()).K();
                }
            }

        }


        // A disabled wallet marks the password as not set, which brings the password card up in
        // the deposit-skipping branch.
        if (AccountUtils.isWalletDisabled(getApplicationContext())) {
            createData.setSetPwd(false);
        } else {
            createData.setSetPwd(true);
        }
        // A known index sets the network directly. Otherwise a registry list with exactly one
        // entry selects it automatically, and any other count leaves -1, so the chooser card
        // appears.
        if (networkIndex >= 0) {
            createData.setNetworkType(WalletNetWorkType.values()[networkIndex]);
        } else {
            List<String> supportNetwork = SharedContractRegistry.getShared(APP.getInstance()).C();
            if (supportNetwork.size() == 1) {
                networkIndex = AccountUtils.parseNetworkType(supportNetwork.get(0)).ordinal();
                createData.setNetworkType(WalletNetWorkType.values()[networkIndex]);
            }
        }
        // The intent extra sets counterFactual, defaulting to false, and a continuation always
        // forces it to true.
        createData.setCounterFactual(getIntent().getBooleanExtra("counterFactual", false));
        if (counterFactualContinue) {
            createData.setCounterFactual(true);
        }
        createData.setCounterFactualContinue(counterFactualContinue);

        // Untyped data defaults to a plain wallet creation.
        if (createData.getType() == WalletAction.EMPTY.ordinal()) {
            createData.setType(WalletAction.CREATE_WALLET.ordinal());
        }


    }

    @Override
    public void initView() {

    }

    /**
     * topOffset is 50dp in pixels. The size listener places the divider below the panel only on
     * the first report, while panelHeight is still 0.
     */
    @Override
    public void initData() {
        topOffset = DensityUtil.dp2px(this, 50.0F);

        binding.sizeChangeLayout.setOnChangeSize(new BaseSizeChangeFrameLayout.SizeChangeListener() {
            @Override
            public void onSizeChanged2(float w, float h) {
                Log.i("walletcreate", "w == " + w + "---  h == " + h);
                if (panelHeight == 0) {
                    binding.dividerView.setY(binding.sizeChangeLayout.getY() + topOffset);
                }
                panelHeight = h;

            }
        });
    }


    /**
     * A request code of 1 with data is forwarded to the top card whatever its result code. A
     * result code of 11 is handled only for other request codes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && requestCode == 1) {
            if (fragmentStack.size() > 0) {
                fragmentStack.get(fragmentStack.size() - 1).onActivityResult(requestCode, resultCode, data);
            }
        } else if (resultCode == 11 && data != null) {
            Hebao2FaResultData hebao2FaResultData =
                    (Hebao2FaResultData) data.getSerializableExtra("data");
            if (hebao2FaResultData != null
                    && TransactionServiceState.D.equalsIgnoreCase(hebao2FaResultData.actionResult)) {

                // 创建成功
                createData.setWalletCreateStep(CurrentWalletState.d.STEP_FINISHED.ordinal());
                // The limit is in seconds, so 600 gives 600000 ms of countdown. A limit of zero or
                // less falls back to TransactionServiceState.o, so the end time is never at or before now.
                long timeoutMs = Long.valueOf(SharedContractRegistry.getShared(this).e().createWalletConfig.enqueueTaskLimitInSeconds) * 1000;
                if (timeoutMs <= 0) {
                    timeoutMs = TransactionServiceState.o;
                }

                createData.setEndTime(System.currentTimeMillis() + timeoutMs);
                // Marking the step finished and setting the end time lets the confirm card's
                // countdown run from this moment.
                onNextPage(createData);
            } else {
                String status = data.getStringExtra("status");
                // Result 11 carries a 2FA outcome. Only an actionResult equal to TransactionServiceState.D, ignoring
                // case, counts as success. Anything else either closes the flow on status "finish"
                // or shows a network error and stays on the current page.
                if ("finish".equalsIgnoreCase(status)) {
                    onReset();
                } else {
                    AppToast.showMessage(AppResources.getString(R.string.error_network));
                }
            }
        }
    }

    /**
     * On the confirm card, back closes the flow, posts WalletChange and sets result 0. On any
     * other card, or with no cards, it goes through onBackPage.
     */
    @Override
    public void onBackPressed() {

        if (null != fragmentStack && fragmentStack.size() >= 1) {
            BaseCardFragment<BaseData> fragment = fragmentStack.get(fragmentStack.size() - 1);
            if (fragment instanceof WalletCreateConfirmFragment) {
                EventBus.getDefault().post(new EventBusBase(EventBusType.WalletChange));
                setResult(0);
                onReset();
            } else {
                onBackPage(null);
            }
        } else {
            onBackPage(null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This call runs before super.onCreate, and ActivityStack's f runs after super.onDestroy.
        // A funnel event is logged on each creation.
        ActivityStack.getInstance().a(this);
        super.onCreate(savedInstanceState);
        FunnelAnalytics.logEvent(getApplicationContext(), "create_wallet_activity_create");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().f(this);
    }


    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

}
