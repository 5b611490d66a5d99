/*
 * Shows the result of one settled dual investment order, opened from push notification data.
 * initOther parses the notification's extra JSON for the order hash and closes the screen when the
 * hash is absent. Otherwise it shows the overlay, and loadTransaction asks DexClient for that one
 * transaction on the current account. A non-empty result is bound into the views, and the button
 * then opens DualInvestmentActivity for the output token. A failed request shows a toast and
 * closes the screen.
 */
package quanolio.defi.wallet.activity.defi.dual;

import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.walletconnect.SharedDualInvestCache;
import com.walletconnect.DebugLog;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.DexClient;
import com.walletconnect.SharedTokenManager;
import com.walletconnect.DoubleTapGuard;
import com.walletconnect.JsonConverter;

import java.util.HashMap;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.adapter.defi.DualTransactionAdapter;
import quanolio.defi.wallet.databinding.ActivityDualSettledBinding;
import quanolio.defi.wallet.utils.firebase.LrcFirebaseMessagingService;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.Account;
import quanolio.defi.walletsdk.model.KeepModel;
import quanolio.defi.walletsdk.model.response.lightcone.defi.DualTransactionsResponse;
import quanolio.defi.walletsdk.model.response.relay.Token;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;
import com.walletconnect.AccountStore;
import com.walletconnect.IoScheduler;
import com.walletconnect.ListUtils;
import com.walletconnect.SchedulerProvider;

public class DualSettledActivity extends BaseActivity {
    public ActivityDualSettledBinding binding;
    public String orderHash;

    private void onBackClick(View v) {
        finish();
    }

    @Override
    public void initOther() {
        String extraData = getIntent().getStringExtra(LrcFirebaseMessagingService.extraDataKey);
        DebugLog.error("testpush---extraData===" + extraData);
        ExtraData data = JsonConverter.fromJson(extraData, ExtraData.class);
        // A null parse result or an empty hash finishes the screen before the overlay is shown or
        // any request is made.
        if (data == null || TextChecks.isEmpty(data.hash)) {
            finish();
            return;
        }
        orderHash = data.hash;

        showDefaultOverlay();

        loadTransaction();
    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_dual_settled);
    }

    @Override
    public void initView() {
        binding.titleView.setRightVisibility(View.GONE);
        binding.titleView.setOnBackClickListener(this::onBackClick);
    }

    @Override
    public void initData() {
    }

    public void loadTransaction() {
        Account account = AccountStore.getAccount(this);

        // An invalid account closes the screen before any request is built.
        if (!AccountStore.isValid(account)) {
            finish();
            return;
        }

        // Queries by the one order hash with limit 1 and offset 0, so at most one matching
        // transaction comes back. The account's apiKey goes with the request, and onResponse and
        // onLoadError handle the outcome.
        HashMap<String, Object> params = new HashMap<>();
        params.put("accountId", account.accountId);
        params.put("limit", 1);
        params.put("offset", 0);
        params.put("hashes", orderHash);
        new DexClient().o(account.apiKey, params)
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .E(this::onResponse, this::onLoadError);
    }

    public final void onResponse(BaseResponseV3 response) {
        // The overlay is hidden first, so it goes away on every response, even a null one.
        hideOverlay();
        if (response == null) return;
        // A nonzero result code, missing data or an empty transaction list binds nothing.
        // topLayout is made visible only in bindTransaction, so in those cases it stays as the
        // layout defines it.
        if (response.getResultInfo().code == 0 && response.getData() != null) {
            if (ListUtils.isNotEmpty(((DualTransactionsResponse) response.getData()).transactions)) {
                ((DualTransactionsResponse) response.getData()).convert();
                bindTransaction(((DualTransactionsResponse) response.getData()).transactions.get(0));
            }
        }
    }

    /**
     * Any request failure closes the screen after the toast, because there is no order to show.
     */
    public final void onLoadError(Throwable throwable) {
        hideOverlay();
        Toast.makeText(this, R.string.err_generic, Toast.LENGTH_SHORT).show();
        finish();
    }

    public final void bindTransaction(DualTransactionsResponse.Transaction transaction) {
        // Text fields come from a DualTransactionAdapter.TransactionItem wrapped around the
        // transaction. totalText shows the pair as base/currencyInvest, e.g. "ETH/USDT".
        DualTransactionAdapter.TransactionItem item = new DualTransactionAdapter.TransactionItem(transaction);

        binding.noteTextView.setText(item.updatedText);
        binding.subValueText.setText(item.amountText);
        binding.rateText.setText(item.strikeText);
        binding.totalText.setText(item.transaction.tokenInfoOrigin.getBase() + "/" + item.transaction.tokenInfoOrigin.getCurrencyInvest());
        binding.balanceText.setText(item.expireText);
        binding.valueText.setText(item.settleRatioText);
        // The icons swap with the side. For DualInvestCache.buildDualQueryParams the avatar shows the base and the second icon
        // shows currencyInvest; otherwise the two are reversed.
        AppResources.setTokenIcon(this, binding.avatarImage,
                item.transaction.dualType.equalsIgnoreCase(SharedDualInvestCache.e) ? item.transaction.tokenInfoOrigin.getBase() : item.transaction.tokenInfoOrigin.getCurrencyInvest());
        AppResources.setTokenIcon(this, binding.iconImage,
                item.transaction.dualType.equalsIgnoreCase(SharedDualInvestCache.e) ? item.transaction.tokenInfoOrigin.getCurrencyInvest() : item.transaction.tokenInfoOrigin.getBase());

        // An empty delivery price shows "--" rather than a blank field.
        if (TextChecks.isEmpty(item.deliveryPriceText)) {
            binding.symbolText.setText("--");
        } else {
            binding.symbolText.setText(item.deliveryPriceText);
        }

        binding.confirmButton.setText(AppResources.getString(R.string.transfer));
        binding.confirmButton.setSelected(true);
        // The listener captures this transaction, so later clicks use it without another request.
        binding.confirmButton.setOnClickListener(view -> onTokenClick(transaction, view));

        binding.topLayout.setVisibility(View.VISIBLE);
    }

    /**
     * If no token is found for tokenOut, the click does nothing. Otherwise DualInvestmentActivity
     * opens for that token's symbol.
     */
    public final void onTokenClick(DualTransactionsResponse.Transaction transaction, View view) {
        if (DoubleTapGuard.isFastClick()) {
            return;
        }

        Token token = SharedTokenManager.getShared(APP.getInstance()).u(transaction.tokenInfoOrigin.tokenOut);
        if (token != null) {
            DualInvestmentActivity.launchWithOptions(this, token.getSymbol(), true);
        }
    }

    /**
     * Only hash is read from the parsed payload.
     */
    public static class ExtraData implements KeepModel {
        public String hash;
    }
}
