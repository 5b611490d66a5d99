/*
 * Shows a red-packet summary panel on the wallet main page: the fiat value of claimable balances,
 * opened and received counts, and a banner for red packets in progress. initData fills
 * withdrawList from BalanceRepository and fills the total through updateTotalLegalValue. EventBus
 * balance events repeat that step. onResume and refresh start network requests through DexClient,
 * and their callbacks write to the binding. On the first successful red-packet response, exclusive
 * packets marked for window notification are checked against a persisted set of keys. New ones
 * open RpTargetAlertActivity after a delay. The result of that activity can open
 * RedPacketOpenDialog with the returned hash and latestSerialNo.
 */
package quanolio.defi.wallet.fragment.wallet;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.walletconnect.RedPacketKinds;
import com.walletconnect.ExchangeContracts;
import com.walletconnect.WalletPrefsStore;
import com.walletconnect.BalanceRepository;
import com.walletconnect.Amounts;
import com.walletconnect.ActivityStack;
import com.walletconnect.RedPacketOpenDialog;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.DexClient;
import com.walletconnect.FiatPriceConverter;
import com.walletconnect.SharedTokenManager;
import com.walletconnect.DoubleTapGuard;
import com.walletconnect.RedPacketUserInfoStore;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.defi.redpacket.RedPacketNftClaimActivity;
import quanolio.defi.wallet.activity.defi.redpacket.RedPacketTargetListActivity;
import quanolio.defi.wallet.activity.defi.redpacket.RpTargetAlertActivity;
import quanolio.defi.wallet.activity.wallet.MainActivity;
import quanolio.defi.wallet.databinding.FragmentMainPageRedpacketBinding;
import quanolio.defi.wallet.fragment.BaseFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.Account;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.lightcone.redpacket.GetRedPacketReceiveResponse;
import quanolio.defi.walletsdk.model.response.lightcone.redpacket.GetRedPacketWithdrawListResponseData;
import quanolio.defi.walletsdk.model.response.lightcone.redpacket.GetRedPacketsResponse;
import quanolio.defi.walletsdk.model.response.lightcone.redpacket.OpenRedPacketResponse;
import quanolio.defi.walletsdk.model.response.relay.Token;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.walletconnect.AccountStore;
import com.walletconnect.ActivityStatusUtils;
import com.walletconnect.CurrencyFormatter;
import com.walletconnect.IoScheduler;
import com.walletconnect.ListUtils;
import com.walletconnect.RxUtils;
import com.walletconnect.SchedulerProvider;

public class MainPageRedPacketFragment extends BaseFragment {

    /**
     * Inflated only once in onCreateView and kept across view recreation, so every callback writes
     * to the same binding.
     */
    public FragmentMainPageRedpacketBinding binding;

    public String type = "";
    public String searchKey = "";
    public SharedTokenManager tokenManager;
    /**
     * Created in initData and refilled in place from BalanceRepository; updateTotalLegalValue also
     * writes each counted entry's legal field into this shared list.
     */
    public List<GetRedPacketWithdrawListResponseData> withdrawList;
    /**
     * Decimal string that showTotalLegalValue formats; reset to "0" whenever the withdraw list is
     * null or empty.
     */
    public String totalLegalValue = "0";
    /**
     * Stays true until the first successful red-packet response; while true, loadWithdrawList asks
     * for 50 items instead of 1, and onRedPacketsLoaded runs the alert scan once.
     */
    public boolean isFirstLoad = true;

    /**
     * Mirrors whether the last successful red-packet response reported a totalNum above zero.
     */
    public boolean hasRedPackets = false;

    /**
     * serialNo of the last new alert target seen in the first-load scan, in list order; passed to
     * RedPacketOpenDialog when the alert activity returns a hash.
     */
    public long latestSerialNo;

    public static void onReceiveError(Throwable t) {
    }

    public static void onOpenError(Throwable t) {
    }

    public static void onTotalError(Throwable t) {
    }

    private void onTargetListClick(View view) {
        // Drops repeated taps that DoubleTapGuard reports as too fast, so one tap starts at most
        // one activity.
        if (DoubleTapGuard.isFastClick())
            return;

        getToaster().i(RedPacketTargetListActivity.class);
    }

    private void onClaimHistoryClick(View view) {
        if (DoubleTapGuard.isFastClick())
            return;
        getToaster().a("tab", 2);
        getToaster().i(RedPacketNftClaimActivity.class);
    }

    private void onClaimTabClick(View view) {
        if (DoubleTapGuard.isFastClick())
            return;
        getToaster().a("tab", 1);
        getToaster().i(RedPacketNftClaimActivity.class);
    }

    private void onNftClaimClick(View view) {
        if (DoubleTapGuard.isFastClick())
            return;
        getToaster().i(RedPacketNftClaimActivity.class);
    }

    /**
     * Sums the fiat value of each entry's available amount (total minus locked) and stores it in
     * totalLegalValue before refreshing the label. Entries with a zero or empty amount are
     * skipped, and so are entries whose token tokenManager cannot resolve.
     */
    private void updateTotalLegalValue(List<GetRedPacketWithdrawListResponseData> withdrawList) {

        if (withdrawList == null || withdrawList.size() == 0) {
            this.totalLegalValue = "0";
            showTotalLegalValue();
            return;
        }
        String totalValue = "0";
        for (int i = 0; i < withdrawList.size(); i++) {
            // Amounts are decimal strings; for example total "500" and locked "200" give "300",
            // and that value counts toward the sum.
            String curr = Amounts.subtract(withdrawList.get(i).total, withdrawList.get(i).locked);
            if ((withdrawList.get(i) == null) || TextChecks.isEmpty(curr) || new BigInteger(curr).compareTo(new BigInteger("0")) == 0) {
                continue;
            }
            Token token = tokenManager.u(withdrawList.get(i).tokenId);
            if (token == null) {
                continue;
            }
            // An empty searchKey keeps every token; otherwise the symbol must contain the key,
            // ignoring case.
            if ( !TextChecks.isNotEmpty(searchKey) || token.getSymbol().toUpperCase().contains(searchKey.toUpperCase())) {
                String tokenAmount = tokenManager.p(token.getDecimals(), Amounts.subtract(withdrawList.get(i).total, withdrawList.get(i).locked));
                // The same fiat value is written to the entry's legal field and added to the
                // running total, so the per-entry values and the total stay consistent.
                withdrawList.get(i).legal = Amounts.fiatValue(FiatPriceConverter.getConverter(APP.getAppContext()).q(token.getSymbol()), tokenAmount);
                totalValue = Amounts.add(totalValue, Amounts.fiatValue(FiatPriceConverter.getConverter(APP.getAppContext()).q(token.getSymbol()), tokenAmount));
            }
        }
        this.totalLegalValue = totalValue;
        showTotalLegalValue();
    }

    @Override
    public void onLoadingShown() {
        loadRedPacketCounts();
    }

    /**
     * Requests the account's red packets and passes the response to onRedPacketsLoaded, not to
     * updateTotalLegalValue. It does nothing without a valid account that has a non-empty apiKey.
     */
    public final void loadWithdrawList() {
        Account account = AccountStore.getAccount(APP.getAppContext());
        if (!AccountStore.isValid(account) || TextChecks.isEmpty(account.apiKey)) {
            return;
        }

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("accountId", account.accountId);
        // Only the first load reads the list itself for the alert scan; later loads use only
        // totalNum, so one item is enough.
        map.put("limit", isFirstLoad ? 50 : 1);
        map.put("statuses", "0");
        map.put("isAll", "1" );

        new DexClient().a.T1(account.apiKey, map)//
                .c(RxUtils.ioToMainTransformer())//
                .E(//
                        this::onRedPacketsLoaded, //
                        MainPageRedPacketFragment::onTotalError);
    }

    /**
     * Starts two independent requests, one for the opened amount and one for the received count;
     * each callback updates only its own label, so they may finish in any order.
     */
    public final void loadRedPacketCounts() {
        Account account = AccountStore.getAccount(APP.getAppContext());
        if (!AccountStore.isValid(account)) {
            return;
        }

        new DexClient()//
                .o0(account.apiKey, account.accountId.intValue())//
                .I(IoScheduler.io())//
                .v(SchedulerProvider.getScheduler())//
                .E(//
                        this::onOpenAmountLoaded, //
                        MainPageRedPacketFragment::onOpenError);


        // A limit of 1 is enough because onReceiveCountLoaded reads only totalNum.
        Map<String, Object> map = new HashMap<>();
        map.put("accountId", AccountStore.getAccount(getActivity()).accountId);
        map.put("limit", 1);
        map.put("statuses", "0");
        new DexClient().l0(account.apiKey, map)
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .E(this::onReceiveCountLoaded, MainPageRedPacketFragment::onReceiveError);
    }

    /**
     * The loading view is hidden before the success check, so a failed response still clears it.
     * The parent fragment must be a MainPageNewControlFragment, or the casts below throw.
     */
    public final void onRedPacketsLoaded(BaseResponseV3 response) {
        hideLoadingView();
        if(!ActivityStatusUtils.isResponseSuccess(response)) {
            return;
        }
        if (((GetRedPacketsResponse) response.getData()).totalNum > 0) {

            // totalNum picks the plural string when above 1; for example 3 gives "3" followed by
            // the title_packets text inside title_red_in_progress_2.
            binding.tvTargetTitle.setText(AppResources.formatString(R.string.title_red_in_progress_2, ((GetRedPacketsResponse) response.getData()).totalNum + " " + AppResources.getString(((GetRedPacketsResponse) response.getData()).totalNum > 1 ? R.string.title_packets : R.string.title_packet)));
            binding.llTarget.setVisibility(View.VISIBLE);

            ((MainPageNewControlFragment) getParentFragment()).setShowBanner(true);
            hasRedPackets = true;

        } else {
            binding.llTarget.setVisibility(View.GONE);
            ((MainPageNewControlFragment) getParentFragment()).setShowBanner(false);
            hasRedPackets = false;
        }


        // The flag is cleared here, so the alert scan runs on the first successful response only,
        // even if no alert is shown.
        if (isFirstLoad) {
            isFirstLoad = false;

            // Persisted keys of targets already alerted, each in the form hash-serialNo.
            List<String> receivedTargets = WalletPrefsStore.readObjectList(APP.getAppContext(), "quanolio:red_packet_targets_received", String.class);
            List<String> newTargets = new ArrayList<>();
            List<String> allTargets = new ArrayList<>();
            int num = 0;
            for (GetRedPacketsResponse.RedPacketsData redPacketsData : ((GetRedPacketsResponse) response.getData()).list) {
                // num counts every matching packet, already alerted or not; for example 3 matches
                // with 1 already stored gives num 3 and 2 new targets.
                if (RedPacketKinds.isExclusive(redPacketsData.type) && GetRedPacketsResponse.RedPacketsData.NOTIFY_TYPE_WINDOW.equals(redPacketsData.notifyType)) {
                    num++;
                    if (!receivedTargets.contains(redPacketsData.hash + "-" + redPacketsData.serialNo)) {
                        newTargets.add(redPacketsData.hash);
                        allTargets.add(redPacketsData.hash + "-" + redPacketsData.serialNo);
                        latestSerialNo = redPacketsData.serialNo;
                    }
                }
            }
            int finalNum = num;

            // The alert runs 2000 ms later and only if the fragment still has an activity, that
            // activity is alive and isMainPageReady returns false.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() == null) return;
                    if (ListUtils.isNotEmpty(newTargets) && ActivityStack.isAlive(MainPageRedPacketFragment.this.getActivity()) && !((MainActivity) MainPageRedPacketFragment.this.getActivity()).isMainPageReady()) {
                        Intent intent = new Intent(getActivity(), RpTargetAlertActivity.class);
                        intent.putExtra("num", finalNum);

                        // The hash extra is added only when num is exactly 1, so several matches
                        // open the alert without a hash.
                        if (finalNum == 1) {
                            intent.putExtra("hash", newTargets.get(0));
                        }

                        MainPageRedPacketFragment.this.startActivityForResult(intent, 666);

                        // Keys are stored only after the alert is started, so targets skipped by
                        // the checks above can alert on a later first load.
                        receivedTargets.addAll(allTargets);
                        WalletPrefsStore.writeObjectList(APP.getAppContext(), "quanolio:red_packet_targets_received", receivedTargets);
                    }

                }
            }, 2000);

        }
    }


    /**
     * Shows the opened amount followed by the title_opened text; failed responses leave the label
     * unchanged.
     */
    public final void onOpenAmountLoaded(BaseResponseV3 response) {
        if (!ActivityStatusUtils.isResponseSuccess(response)) {
            return;
        }

        binding.tvOpened.setText(((OpenRedPacketResponse) response.getData()).amount + " " + AppResources.getString(R.string.title_opened));
    }

    /**
     * Null responses or data are ignored; the count uses the singular title_red_packet string
     * unless totalNum is above 1.
     */
    public final void onReceiveCountLoaded(BaseResponseV3 response) {
        if (response == null || !ActivityStatusUtils.isResponseSuccess(response) || response.getData() == null) {
            return;
        }

        binding.tvReceived.setText(((GetRedPacketReceiveResponse) response.getData()).totalNum + " " + AppResources.getString(((GetRedPacketReceiveResponse) response.getData()).totalNum > 1 ? R.string.title_red_packets : R.string.title_red_packet));
    }


    /**
     * Pull-to-refresh on the main page: reloads the counts and the withdraw list, as onResume does.
     */
    public void refresh() {
        loadRedPacketCounts();
        loadWithdrawList();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void refreshBalanceDisplay() {
        // Guards calls that arrive before onCreateView has created the binding.
        if (binding == null || binding.tvTotalValue == null) return;

        showTotalLegalValue();

    }

    public final void showTotalLegalValue() {

        // The SHOW_MONEY preference defaults to true; when false, AppResources.getHiddenValue() is shown instead of the
        // amount.
        if ((Boolean) WalletPrefsStore.readValue(APP.getAppContext(), "SHOW_MONEY", true)) {
            // Prefixes the currency symbol for the activity and formats totalLegalValue to 2
            // decimal places.
            binding.tvTotalValue.setText(" ≈ " + CurrencyFormatter.getCurrencySymbol(getActivity()) + Amounts.formatFiat(totalLegalValue, 2));
        } else {
            binding.tvTotalValue.setText(" ≈ " + AppResources.getHiddenValue());
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 666 is the request code used when starting RpTargetAlertActivity; only an OK result with
        // a non-empty hash opens the dialog.
        if (requestCode == 666) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                String hash = data.getStringExtra("hash");
                if (TextChecks.isNotEmpty(hash))
                    new RedPacketOpenDialog(getActivity()).C((BaseActivity) getActivity()).H(hash).I(latestSerialNo).show();
            }

        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (binding == null)
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_main_page_redpacket, container, false);

        // Registration happens once per fragment instance even though onCreateView can run again;
        // it is undone only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBase eventBusBase) {
        if (eventBusBase == null) return;
        int type = eventBusBase.type;
        // Both balance events reload withdrawList from BalanceRepository and recompute the total;
        // this relies on initData having already created withdrawList.
        if (type == EventBusType.DEXBalanceRedPacketRefresh || type == EventBusType.TotalBalanceUpdate) {
            withdrawList.clear();
            withdrawList.addAll(BalanceRepository.get(APP.getAppContext()).f0());
            updateTotalLegalValue(withdrawList);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The counts reload only while the fragment reports itself visible to the user, but the
        // red-packet list reloads on every resume.
        if (getUserVisibleHint()) {
            loadRedPacketCounts();
        }

        loadWithdrawList();
    }

    @Override
    public void initData() {

        withdrawList = new ArrayList<>();
        tokenManager = SharedTokenManager.getShared(APP.getAppContext());
        ExchangeContracts.get(getActivity()).v(false);

        withdrawList.addAll(BalanceRepository.get(APP.getAppContext()).f0());
        updateTotalLegalValue(withdrawList);
        loadRedPacketCounts();

        RedPacketUserInfoStore.getInstance(APP.getAppContext()).g();
    }

    @Override
    public void initView() {
        // Without arguments, type keeps its empty initial value; with arguments it falls back to
        // "loppring".
        if (getArguments() != null) this.type = getArguments().getString("type", "loppring");


    }

    @Override
    public void initListener() {
        // Each listener goes through DoubleTapGuard before starting its activity.
        binding.llNftClaim.setOnClickListener(this::onNftClaimClick);
        binding.llClaimTab.setOnClickListener(this::onClaimTabClick);
        binding.llClaimHistory.setOnClickListener(this::onClaimHistoryClick);

        binding.llTarget.setOnClickListener(this::onTargetListClick);

    }


}
