/*
 * Collects the final notification choice for an exclusive red packet and submits it together with
 * the packet hash and claimer addresses passed in through newInstance. initData looks up the
 * current wallet address in RedPacketUserInfoStore. Only a non-null result turns notifyEnabled on
 * and lets the switch be toggled later. Submitting builds a SubmitAddTargetRequest and sends it
 * through DexClient with the account's apiKey, passing onSubmitResult and onSubmitError as the two
 * handlers, and each handler hides the loading view. A successful reply posts a
 * RedPacketAddTargets event and finishes the hosting activity.
 */
package quanolio.defi.wallet.fragment.defi.redpacket;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.walletconnect.RunningSubscription;
import com.walletconnect.AppAlertDialog;
import com.walletconnect.CurrentWalletState;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.SubscriptionList;
import com.walletconnect.DexClient;
import com.walletconnect.DoubleTapGuard;
import com.walletconnect.RedPacketUserInfoStore;

import java.util.ArrayList;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.defi.redpacket.RPSendExclusiveActivity;
import quanolio.defi.wallet.databinding.FragmentRpExclusiveNotifyBinding;
import quanolio.defi.wallet.fragment.BaseFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.Account;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.lightcone.redpacket.SubmitAddTargetRequest;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

import org.greenrobot.eventbus.EventBus;
import com.walletconnect.AccountStore;
import com.walletconnect.ActivityStatusUtils;
import com.walletconnect.RxUtils;

public class RPExclusiveNotifyFragment
        extends BaseFragment {

    /**
     * Kept across onCreateView calls, so a second call returns the same root view instead of
     * inflating again.
     */
    public FragmentRpExclusiveNotifyBinding binding;
    public SubscriptionList subscriptions = new SubscriptionList();

    /**
     * True when the user-info lookup in initData found an entry for the current wallet; it gates
     * the toggle.
     */
    public boolean hasAccount;
    /**
     * Starts false and becomes true in initData only when hasAccount holds; it is sent as
     * notifyType 1 when true and 0 when false.
     */
    public boolean notifyEnabled;

    public String hash;

    public ArrayList<String> claimers;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_rp_exclusive_notify, container, false);
        }
        return binding.getRoot();
    }

    @Override
    public void initView() {
        // getArguments() is null unless arguments were set, so the fragment has to be built
        // through newInstance, whose keys "hash" and "claimer" match these reads.
        hash = getArguments().getString("hash");
        claimers = getArguments().getStringArrayList("claimer");
    }

    @Override
    public void initData() {
        hasAccount = null != RedPacketUserInfoStore.getInstance(APP.getInstance()).c(CurrentWalletState.getCurrentWalletAddress(APP.getInstance()));

        if (hasAccount) {
            notifyEnabled = true;
            binding.ivSwitch.setImageResource(R.drawable.ic_toggle_on);
        } else {
            // Without an entry the switch shows this fixed drawable and notifyEnabled keeps its
            // default false, so the request carries notifyType 0.
            binding.ivSwitch.setImageResource(2131231358);
        }
    }

    @Override
    public void initListener() {
        // Appends rather than sets, so the step marker follows whatever title text the layout
        // already holds.
        binding.tvTitle.append(" 4/4:");

        binding.ivBack.setOnClickListener(this::onBackClick);

        binding.layoutNotify.setOnClickListener(this::onToggleNotifyClick);

        binding.ivInfo.setOnClickListener(this::onInfoClick);

        binding.btnSubmit.setOnClickListener(this::onSubmitClick);
    }

    public static RPExclusiveNotifyFragment newInstance(String hash, ArrayList<String> claimers) {
        Bundle args = new Bundle();
        args.putString("hash", hash);
        args.putStringArrayList("claimer", claimers);

        RPExclusiveNotifyFragment fragment = new RPExclusiveNotifyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void onBackClick(View view) {
        if (DoubleTapGuard.isFastClick(view)) {
            return;
        }
        ((RPSendExclusiveActivity) getActivity()).popFragment();
    }

    private void onToggleNotifyClick(View view) {
        if (DoubleTapGuard.isFastClick(view.getId())) {
            return;
        }
        // Without an account entry, taps are ignored and the switch stays off.
        if (hasAccount) {
            notifyEnabled = !notifyEnabled;
            binding.ivSwitch.setImageResource(notifyEnabled ? R.drawable.ic_toggle_on : R.drawable.ic_toggle_off);
        }
    }

    private void onInfoClick(View view) {
        if (DoubleTapGuard.isFastClick(view.getId())) {
            return;
        }

        new AppAlertDialog(getActivity())
                .p(AppResources.getString(R.string.rp_tip_bg_notification))
                .w(8)
                .y(AppResources.getString(R.string.str_got_it)).show();
    }

    private void onSubmitClick(View view) {
        if (DoubleTapGuard.isFastClick(view.getId())) {
            return;
        }

        submitRequest();
    }

    private void submitRequest() {
        SubmitAddTargetRequest req = new SubmitAddTargetRequest();
        req.hash = hash;
        req.claimer = claimers;
        // Example: with hasAccount true and an untouched switch, notifyType is 1; after one tap it
        // is 0.
        req.notifyType = notifyEnabled ? 1 : 0;

        Account account = AccountStore.getAccount(APP.getInstance());
        // If AccountStore.isValid rejects the account, nothing is sent and no loading view appears.
        if (!AccountStore.isValid(account)) {
            return;
        }

        // Loading is shown only after the account check passes, and both handlers hide it once a
        // reply or error arrives.
        showLoading();

        // The account's apiKey and the literal "eddsa" are sent along with the request.
        RunningSubscription subscription = new DexClient().a.q3(account.apiKey, "eddsa", req)
                .c(RxUtils.ioToMainTransformer())
                .E(this::onSubmitResult, this::onSubmitError);

        subscriptions.a(subscription);
    }

    public final void onSubmitResult(BaseResponseV3 resp) {
        hideLoadingView();
        if (ActivityStatusUtils.isResponseSuccess(resp)) {
            AppToast.showSuccess(AppResources.getString(R.string.rp_tip_bg_send_success));

            // The event is posted whether or not the fragment is still attached, so listeners are
            // told even if the activity has gone.
            EventBus.getDefault().post(new EventBusBase(EventBusType.RedPacketAddTargets));

            // The reply can arrive after the fragment has detached. getActivity() is then null,
            // and only the toast and the event take effect.
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else {
            // A response that ActivityStatusUtils.isResponseSuccess rejects shows the same message as a thrown error.
            AppToast.showError(AppResources.getString(R.string.network_unavailable));
        }
    }

    public final void onSubmitError(Throwable t) {
        hideLoadingView();
        // On failure the fragment stays open with its hash, claimers and switch state unchanged,
        // so the user can submit again.
        AppToast.showError(AppResources.getString(R.string.network_unavailable));
    }
}
