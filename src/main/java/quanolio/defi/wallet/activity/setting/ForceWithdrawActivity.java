/*
 * Lets the user type an address and checks it locally before looking the account up through
 * DexClient. For an account with a positive id and zero nonce, it loads token balances and
 * preselects the first non-zero one for a withdrawal confirmed in ForceWithdrawConfirmDialog. Each
 * edit resets the selection, balance list and error text, and cancels the request in
 * subscription5, so at most one request is tracked. The two network steps run in order:
 * onAccountResponse starts fetchTokenBalances, whose result fills balances and enables withdrawal
 * by marking the button selected. Picking another token goes through TransferChooseTokenActivity
 * and returns in onActivityResult.
 */
package quanolio.defi.wallet.activity.setting;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.walletconnect.RunningSubscription;
import com.walletconnect.SharedContractRegistry;
import com.walletconnect.AppImageRequest;
import com.walletconnect.ActivityStack;
import com.walletconnect.AppToast;
import com.walletconnect.ForceWithdrawConfirmDialog;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.DexClient;
import com.walletconnect.TipPopup;
import com.walletconnect.SharedTokenManager;
import com.walletconnect.DoubleTapGuard;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.transfer.TransferChooseTokenActivity;
import quanolio.defi.wallet.databinding.ActivityForceWithdrawBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.response.lightcone.GetAccountResponse;
import quanolio.defi.walletsdk.model.response.relay.BalanceDex;
import quanolio.defi.walletsdk.model.response.relay.Token;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;
import com.walletconnect.AccountManager2;
import com.walletconnect.AccountUtils;
import com.walletconnect.BalanceDataManager;
import com.walletconnect.IoScheduler;
import com.walletconnect.ListUtils;
import com.walletconnect.SchedulerProvider;

public class ForceWithdrawActivity extends BaseActivity {

    public ActivityForceWithdrawBinding binding;
    /**
     * Holds only balances whose value is positive. It is created in initOther and cleared on every
     * address change and before each refill.
     */
    public List<BalanceDex> balances;
    /**
     * Stays null until a balance response keeps at least one entry; the button's selected state
     * guards against withdrawing without it.
     */
    public BalanceDex selectedBalance;
    /**
     * The last trimmed address; lets the text watcher ignore callbacks where the trimmed text has
     * not changed.
     */
    public String inputAddress;

    /**
     * Holds whichever request is in flight, either the account lookup or the balance query. Each
     * callback resets it to null, and it is cancelled on the next edit and in onDestroy.
     */
    public RunningSubscription subscription5;

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_force_withdraw);
        initWindow();
        ActivityStack.getInstance().a(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        binding.titleBar.setOnBackClickListener(this::onBackClick);
        binding.btnWithdraw.setText(AppResources.getString(R.string.go_withdraw));

        binding.etAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Reads the field and trims it, so adding or removing surrounding spaces alone
                // does not restart a lookup.
                String tmp = binding.etAddress.getText().toString().trim();

                if (tmp.equals(inputAddress)) return;

                inputAddress = tmp;
                // The selected state doubles as the enabled flag checked in onWithdrawClick;
                // clearing it blocks withdrawal until new balances arrive.
                binding.btnWithdraw.setSelected(false);
                binding.tvError.setVisibility(View.GONE);
                balances.clear();
                selectedBalance = null;
                binding.tvTokenSymbol.setText("");
                binding.tvTokenBalance.setText("");
                binding.layoutToken.setVisibility(View.GONE);

                // Cancelling here stops a reply for the previous address from filling the views
                // after the text has changed.
                if (null != subscription5) {
                    subscription5.unsubscribe();
                }

                // Empty text just hides the error. Non-empty text must pass one of the two checks
                // on its lower-cased form, or invalid_address is shown and no request is made.
                if (TextChecks.isEmpty(inputAddress)) {
                    binding.tvError.setVisibility(View.GONE);
                } else if ((AccountUtils.isValidAddress(inputAddress.toLowerCase()) || AccountUtils.isChecksumAddress(inputAddress.toLowerCase()))) {
                    queryAccountByAddress(inputAddress);
                } else {
                    binding.tvError.setVisibility(View.VISIBLE);
                    binding.tvError.setText(AppResources.getString(R.string.invalid_address));
                }

            }
        });

        binding.layoutChooseToken.setOnClickListener(this::onChooseTokenClick);
        binding.btnWithdraw.setOnClickListener(this::onWithdrawClick);
        // The title bar's right button shows the forceWithdraw_tip text in a popup above the
        // tapped view.
        binding.titleBar.setOnRightClickListener(ForceWithdrawActivity::showHint);
    }

    @Override
    public void initOther() {
        balances = new ArrayList<>();
    }

    /**********************************Click***********************************/

    private void onBackClick(View view) {
        this.finish();
    }

    private void onChooseTokenClick(View view) {
        // The picker opens only with two or more balances; with a single one the arrow is hidden
        // and tapping does nothing.
        if (ListUtils.isNotEmpty(balances) && balances.size() > 1) {
            TransferChooseTokenActivity.launchWithBalances(this, TransferChooseTokenActivity.otherL2Type, balances);
        }
    }

    private void onWithdrawClick(View view) {
        // Not selected means no balances were loaded for the current address, so the tap is
        // ignored before any other check.
        if (!binding.btnWithdraw.isSelected()) return;

        if (DoubleTapGuard.isFastClick(2L)) return;

        // When I() returns false, only the pleaseSetPassword hint is shown and the dialog is not
        // opened.
        if (!AccountManager2.getInstance(APP.getInstance()).I()) {
            AppToast.showHint(AppResources.getString(R.string.pleaseSetPassword));
            return;
        }

        // The dialog gets the current address and selected balance; the callback it is given shows
        // a success toast and closes this screen.
        new ForceWithdrawConfirmDialog(this.getActivityRef(), inputAddress, selectedBalance).G(() -> {
            onWithdrawSuccess();
        }).show();
    }


    private static void showHint(View view) {
        TipPopup.showAbove(AppResources.getString(R.string.forceWithdraw_tip), view, 0, 0);
    }

    /**********************************************************************/


    private void queryAccountByAddress(String address) {
        // Creates a fresh DexClient per lookup; the chain built from r(address) delivers its
        // result to onAccountResponse or its error to onAccountError.
        DexClient dexApiClient = new DexClient();
        subscription5 = dexApiClient.r(address)
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .E(
                        response -> onAccountResponse(response),
                        throwable -> onAccountError(throwable)
                );
    }

    public final void fetchTokenBalances(GetAccountResponse accountResponse) {
        DexClient dexApiClient = new DexClient();
        // The first argument comes from the shared contract registry, the second is the account id
        // from the lookup, and an empty Integer array is passed last.
        subscription5 = dexApiClient.w0(
                SharedContractRegistry.getShared(APP.getInstance()).F(APP.getInstance()),
                accountResponse.getAccountId(), new Integer[0])
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .E(
                        response -> onBalancesResponse(response),
                        throwable -> onBalancesError(throwable)
                );
    }

    public final void onAccountResponse(BaseResponseV3<GetAccountResponse> response) {
        // Cleared first so a later edit or onDestroy does not unsubscribe a request that already
        // finished. A null or unsuccessful response ends silently with no error text.
        subscription5 = null;
        if ((null == response || !response.getResultInfo().isSuccessful())) {
            return;
        }

        // Balances are fetched only when accountId is non-null and above 0 and accountNonce equals
        // zero. For example, id 5 with nonce 0 continues, while id 5 with nonce 1, id 0, a null id
        // or a null nonce shows account_not_exist_on_l2.
        if (null != response.getData().accountId && response.getData().accountId > 0
                && BigInteger.ZERO.equals(response.getData().accountNonce)) {

            fetchTokenBalances(response.getData());

        } else {
            binding.tvError.setText(AppResources.getString(R.string.account_not_exist_on_l2));
            binding.tvError.setVisibility(View.VISIBLE);
        }

    }

    public final void onAccountError(Throwable e) {
        subscription5 = null;
        // Falls back to toString() when the throwable has no message, so the view gets the
        // exception's class name instead of null text.
        binding.tvError.setText(null != e.getMessage() ? e.getMessage() : e.toString());
        binding.tvError.setVisibility(View.VISIBLE);
    }


    public final void onBalancesResponse(BaseResponseV3<List<BalanceDex>> response) {
        subscription5 = null;
        if ((null == response || !response.getResultInfo().isSuccessful())) {
            return;
        }

        // Cleared again because the list may have been filled by an earlier response.
        balances.clear();
        for (BalanceDex balance : response.getData()) {
            // fillDexBalance is applied to each entry before its getValue() is tested, and entries
            // at zero or below are dropped.
            BalanceDataManager.fillDexBalance(this, balance);
            if (balance.getValue() > 0) {
                balances.add(balance);
            }
        }

        if (ListUtils.isEmpty(balances)) {
            binding.tvError.setText(AppResources.getString(R.string.noTokenBalance));
            binding.tvError.setVisibility(View.VISIBLE);
        } else {
            binding.layoutToken.setVisibility(View.VISIBLE);

            // The first kept balance is preselected in response order; the arrow shows only when
            // there is more than one to pick from.
            selectedBalance = balances.get(0);
            binding.ivTokenArrow.setVisibility(balances.size() == 1 ? View.GONE : View.VISIBLE);
            refreshTokenView();
            binding.btnWithdraw.setSelected(true);
        }

    }

    public final void onBalancesError(Throwable e) {
        subscription5 = null;
        binding.tvError.setText(null != e.getMessage() ? e.getMessage() : e.toString());
        binding.tvError.setVisibility(View.VISIBLE);
    }


    public final void onWithdrawSuccess() {
        AppToast.showSuccess(AppResources.getString(R.string.string_result_success));
        finish();
    }

    private void refreshTokenView() {
        binding.tvTokenSymbol.setText(selectedBalance.getSymbol());

        // A case-insensitive LP- prefix switches from the single icon to the two-icon pair view.
        if (selectedBalance.getSymbol().toUpperCase().startsWith("LP-")) {
            binding.ivTokenIcon.setVisibility(View.GONE);
            binding.ivTokenIconA.setVisibility(View.VISIBLE);
            binding.ivTokenIconB.setVisibility(View.VISIBLE);
            // For example LP-ETH-USDC becomes ETH-USDC and splits into ETH and USDC. If no hyphen
            // remains, the method returns early, leaving the pair icons as they were and skipping
            // the balance text update at the end.
            String pairSymbol = selectedBalance.getSymbol().replace("LP-", "");

            if (!pairSymbol.contains("-")) return;

            String[] symbols = pairSymbol.split("-");
            String tokenA = symbols[0];
            String tokenB = symbols[1];

            // A bundled icon resource is used when getTokenIconRes returns non-zero; otherwise the
            // URL is built from the token's address. The default icon is set first, so a token
            // unknown to SharedTokenManager keeps it because no load starts.
            int resIdA = AppResources.getTokenIconRes(tokenA);
            Token t = SharedTokenManager.getShared(this).w(tokenA);
            binding.ivTokenIconA.setImageResource(R.drawable.default_token_icon);
            if (null != t) {
                ((AppImageRequest) ((AppImageRequest) ((AppImageRequest) ((AppImageRequest) Glide.with(this).load(resIdA == 0 ? AppResources.getTokenIconUrl(t.getAddress()) : resIdA))
                        .Y(R.drawable.default_token_icon))
                        .h(R.drawable.default_token_icon))
                        .f()).A0(binding.ivTokenIconA);
            }

            // Token B follows the same lookup and fallback as token A.
            int resIdB = AppResources.getTokenIconRes(tokenB);
            Token t1 = SharedTokenManager.getShared(this).w(tokenB);
            binding.ivTokenIconB.setImageResource(R.drawable.default_token_icon);
            if (null != t1) {
                ((AppImageRequest) ((AppImageRequest) ((AppImageRequest) ((AppImageRequest) Glide.with(this).load(resIdB == 0 ? AppResources.getTokenIconUrl(t1.getAddress()) : resIdB))
                        .Y(R.drawable.default_token_icon))
                        .h(R.drawable.default_token_icon))
                        .f()).A0(binding.ivTokenIconB);
            }

        } else {
            binding.ivTokenIcon.setVisibility(View.VISIBLE);
            binding.ivTokenIconA.setVisibility(View.GONE);
            binding.ivTokenIconB.setVisibility(View.GONE);

            // The single-token path always starts a load; with no bundled resource, the URL uses
            // the balance's own tokenAddress rather than a SharedTokenManager lookup.
            int resId = AppResources.getTokenIconRes(selectedBalance.getSymbol());
            binding.ivTokenIcon.setImageResource(R.drawable.default_token_icon);
            ((AppImageRequest) ((AppImageRequest) ((AppImageRequest) ((AppImageRequest) Glide.with(this).load(resId == 0 ? AppResources.getTokenIconUrl(selectedBalance.tokenAddress) : resId))
                    .Y(R.drawable.default_token_icon))
                    .h(R.drawable.default_token_icon))
                    .f()).A0(binding.ivTokenIcon);
        }
        // Set for both paths, except when an LP symbol without a second hyphen returned early.
        binding.tvTokenBalance.setText(selectedBalance.getValueShown());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2 with result code 1 is handled. The first balance whose symbol equals
        // the token extra becomes selected; an unmatched symbol leaves the selection and views
        // unchanged.
        if (requestCode == 2 && resultCode == 1) {
            String tokenSymbol = data.getStringExtra("token");
            String tokenTo = data.getStringExtra("tokenAddress");
            for (BalanceDex balanceDex : balances) {
                if (balanceDex.getSymbol().equals(tokenSymbol)) {
                    selectedBalance = balanceDex;
                    refreshTokenView();
                    break;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a lookup or balance request still pending when the screen is destroyed, so its
        // callbacks do not run afterwards.
        if (null != subscription5) {
            subscription5.unsubscribe();
        }
    }

}
