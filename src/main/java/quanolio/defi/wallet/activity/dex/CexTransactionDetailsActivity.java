/*
 * Shows one CEX order record passed as JSON and keeps polling for it while its status code is 1 or
 * 3. initOther parses the "data" extra into record, and bindOrder writes it into the views.
 * refreshStatus starts RxUtils.countdown(5) only for those two codes. When the subscriber receives
 * 0, fetchOrderDetail requests the order by hash, and onOrderLoaded and onOrderError both call
 * refreshStatus again, so polling goes on until the code leaves 1 and 3 or no valid account is
 * found. onPause and onDestroy cancel both subscriptions, and onResume restarts the poll.
 */
package quanolio.defi.wallet.activity.dex;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.walletconnect.RunningSubscription;
import com.walletconnect.Amounts;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.DexClient;
import com.walletconnect.TipPopup;
import com.walletconnect.DoubleTapGuard;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.adapter.defi.CexRecordsAdapter;
import quanolio.defi.wallet.databinding.ActivityCexRecordDetailsBinding;
import quanolio.defi.walletsdk.model.Account;
import quanolio.defi.walletsdk.model.response.lightcone.GetCexOrdersResponse;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;
import com.walletconnect.AccountStore;
import com.walletconnect.ActivityStatusUtils;
import com.walletconnect.DateFormatUtils;
import com.walletconnect.IoScheduler;
import com.walletconnect.ListUtils;
import com.walletconnect.RxUtils;
import com.walletconnect.SchedulerProvider;

public class CexTransactionDetailsActivity extends BaseActivity {

    public ActivityCexRecordDetailsBinding binding;
    /**
     * Replaced by a new CexRecord after each poll result with a matching hash; bindOrder and
     * refreshStatus always read this field.
     */
    public CexRecordsAdapter.CexRecord record;


    private void onCloseClick(View view) {
        // Taps that DoubleTapGuard.isFastClick flags are dropped, as in every tip handler here.
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }

        closePage();
    }

    private void onVolumeTipClick(View v) {
        if (DoubleTapGuard.isFastClick(1L)) return;
        TipPopup.showBelow(AppResources.getString(R.string.alert_cex_volume_tip), binding.volumeTipView, 0, 0);
    }

    private void onFeeTipClick(View v) {
        if (DoubleTapGuard.isFastClick(1L)) return;
        TipPopup.showBelow(AppResources.getString(R.string.alert_cex_fee_tip), binding.feeTipView, 0, 0);
    }

    private void bindOrder() {
        // Needs record.order with its volumes and validity to be non-null, because they are read
        // without checks.
        binding.priceText.setText(Amounts.formatPriceSignificant(record.order.price));
        binding.volumeText.setText(record.volumeText);
        binding.counterSettledText.setText(record.counterSettledText);
        binding.fillRateText.setText(record.fillRateText);
        binding.settledText.setText(record.settledText);
        binding.netSettledText.setText(record.netSettledText);
        binding.statusText.setText(record.statusText);
        // The fee unit is the quote token for SELL orders and the base token for every other side.
        // It shows "--" when feeShown fails TextChecks.isNonZero.
        binding.feeText.setText(TextChecks.isNonZero(record.order.volumes.feeShown) ? record.order.volumes.feeShown + " " + ("SELL".equalsIgnoreCase(record.order.side) ? record.order.getQuoteToken() : record.order.getBaseToken()) : "--");
        // validity.start is formatted to minutes with the year-month-day hour:minute pattern.
        binding.timeText.setText(DateFormatUtils.formatMillisWithPattern(record.order.validity.start, "yyyy-MM-dd HH:mm"));
        // Codes 0, 1 and 3 set the icon and label and show the tip row. Code 2 sets only the icon
        // and hides the tip row, leaving statusLabel as it was. Any other code leaves the icon,
        // the label and the tip row unchanged.
        if (record.statusCode == 0) {
            binding.statusIcon.setImageDrawable(AppResources.getDrawable(R.drawable.record_status_win));
            binding.statusLabel.setText(AppResources.getString(R.string.cex_state_expired));
            binding.statusTipLayout.setVisibility(View.VISIBLE);
        } else if (record.statusCode == 1) {
            binding.statusIcon.setImageDrawable(AppResources.getDrawable(R.drawable.record_status_lose));
            binding.statusLabel.setText(AppResources.getString(R.string.cex_state_failed));
            binding.statusTipLayout.setVisibility(View.VISIBLE);
        } else if (record.statusCode == 2) {
            binding.statusIcon.setImageDrawable(AppResources.getDrawable(R.drawable.record_status_cancel));
            binding.statusTipLayout.setVisibility(View.GONE);
        } else if (record.statusCode == 3) {
            binding.statusIcon.setImageDrawable(AppResources.getDrawable(R.drawable.record_status_loading));
            binding.statusLabel.setText(AppResources.getString(R.string.cex_state_pending));
            binding.statusTipLayout.setVisibility(View.VISIBLE);
        }

        binding.statusHeaderText.setText(record.statusText);
    }

    private void closePage() {
        finish();
        // 0 means no enter animation and bottom_out plays as the exit; it must come right after
        // finish to apply to this close.
        overridePendingTransition(0, R.anim.bottom_out);
    }

    /**
     * Holds the countdown subscription and is reassigned each time refreshStatus starts one; it is
     * cancelled in onPause and onDestroy.
     */
    public RunningSubscription subscription2;

    /**
     * Holds the order request in flight; it is cancelled in onPause and onDestroy.
     */
    private RunningSubscription fetchSubscription;

    // Polls the order again while it is still failed or pending
    private void refreshStatus() {
        // Codes 0 and 2 start no countdown, so a record that reaches either code through a poll
        // ends the polling.
        if (record.statusCode == 1 || record.statusCode == 3) {
            subscription2 = RxUtils.countdown(5)
                    .G(RxUtils.createSubscriber(o -> {
                        onPollTick(o);
                    }));
        }
    }

    private void onPollTick(Integer value) {
        // Only the emitted value 0 triggers a fetch; every other value is ignored.
        if (value == 0) {
            fetchOrderDetail();
        }
    }

    private void fetchOrderDetail() {
        Account account = AccountStore.getAccount(this);
        // With no account passing AccountStore.isValid, nothing is fetched and no callback re-arms the poll, so
        // polling stops.
        if (!AccountStore.isValid(account)) {
            return;
        }
        // The request uses the account's apiKey and accountId and the current order hash;
        // onOrderLoaded and onOrderError are passed as the two handlers for its outcome.
        fetchSubscription = new DexClient()
                .J(account.apiKey, account.accountId, record.order.hash)
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .E(this::onOrderLoaded, this::onOrderError);
    }

    public final void onOrderLoaded(BaseResponseV3<GetCexOrdersResponse> res) {
        // A result is accepted only if it succeeded, has at least one transaction, and the first
        // transaction's hash matches the current order. Otherwise the record stays as it was and
        // the poll is simply re-armed.
        if (ActivityStatusUtils.isResultSuccess(res.getResultInfo())
                && ListUtils.isNotEmpty(res.getData().transactions)
                && record.order.hash.equals(res.getData().transactions.get(0).hash)) {
            // The first transaction is converted and wrapped in a new CexRecord and rebound;
            // refreshStatus then uses the new statusCode to decide whether to keep polling.
            record = new CexRecordsAdapter.CexRecord(res.getData().transactions.get(0).convert());
            bindOrder();
            refreshStatus();
        } else {
            refreshStatus();
        }
    }

    public final void onOrderError(Throwable th) {
        // Errors do not end polling; the countdown is started again from the current record.
        refreshStatus();
    }

    public final void onDealTipClick(View v) {
        if (DoubleTapGuard.isFastClick(1L)) return;
        TipPopup.showBelow(AppResources.getString(R.string.alert_cex_deal_tip), binding.dealTipView, 0, 0);
    }

    public final void onStatusTipClick(View v) {
        if (DoubleTapGuard.isFastClick(1L)) return;
        TipPopup.showBelow(AppResources.getString(R.string.alert_cex_status_tip), binding.statusTipView, 0, 0);
    }

    @Override
    public void initOther() {
        String data = getIntent().getStringExtra("data");
        // bindOrder needs a non-null record, so this screen relies on the "data" extra being
        // present.
        record = new Gson().fromJson(data, CexRecordsAdapter.CexRecord.class);
        bindOrder();
    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_cex_record_details);
    }

    @Override
    public void initView() {
        binding.titleView.setRightVisibility(View.GONE);
        binding.titleView.setOnRightClickListener(this::onCloseClick);
        binding.volumeTipView.setOnClickListener(this::onVolumeTipClick);
        binding.feeTipView.setOnClickListener(this::onFeeTipClick);
        binding.dealTipView.setOnClickListener(this::onDealTipClick);
        binding.statusTipView.setOnClickListener(this::onStatusTipClick);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subscription2 != null && !subscription2.isUnsubscribed()) {
            subscription2.unsubscribe();
        }
        if (fetchSubscription != null && !fetchSubscription.isUnsubscribed()) {
            fetchSubscription.unsubscribe();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling here means no poll or request runs while the screen is paused; onResume
        // re-arms polling from the current record.
        if (subscription2 != null && !subscription2.isUnsubscribed()) {
            subscription2.unsubscribe();
        }
        if (fetchSubscription != null && !fetchSubscription.isUnsubscribed()) {
            fetchSubscription.unsubscribe();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts polling for a code of 1 or 3 each time the screen resumes.
        refreshStatus();
    }
}
