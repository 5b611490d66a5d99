/*
 * Runs the screen that builds a red packet from a token balance (rpBalanceType 0) or an NFT
 * (rpBalanceType 1), then sends it through RedPacketSendController. bindLayout reads the intent
 * extras and the remote limits, and picks a default symbol or NFT. initOther sets a 24-hour
 * validity window, loads any stored user info, and calls applyTokenSelection or applyNftSelection,
 * which start a background fee fetch. The fee result is read from WalletScreenHelper.c_3/d_3 into
 * the fee fields, and loadAvailableBalance then works out the spendable amount. Every input change
 * goes through refreshSummary, validateInputs and setWarningState, which set the selected state
 * that onSendClick checks before it calls presenter.w.
 */
package quanolio.defi.wallet.activity.defi.redpacket;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.walletconnect.SharedNftCache;
import com.walletconnect.BalanceRepository;
import com.walletconnect.WalletScreenHelper;
import com.walletconnect.Amounts;
import com.walletconnect.RedPacketSendController;
import com.walletconnect.FeeDialogs;
import com.walletconnect.SoftInput;
import com.walletconnect.CurrentWalletState;
import com.walletconnect.RemoteSettings;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.SecurityCheck;
import com.walletconnect.DexClient;
import com.walletconnect.FiatPriceConverter;
import com.walletconnect.TransferDataHelper;
import com.walletconnect.TipPopup;
import com.walletconnect.SharedTokenManager;
import com.walletconnect.DoubleTapGuard;
import com.walletconnect.RedPacketUserInfoStore;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Calendar;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.transfer.ChooseNftActivity;
import quanolio.defi.wallet.activity.transfer.TransferChooseTokenActivity;
import quanolio.defi.wallet.databinding.ActivityRpSendBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.Account;
import quanolio.defi.walletsdk.model.response.lightcone.GetCommonConfigResponse;
import quanolio.defi.walletsdk.model.response.lightcone.OffChainFeeResponse;
import quanolio.defi.walletsdk.model.response.lightcone.redpacket.GetRpUserInfo;
import quanolio.defi.walletsdk.model.response.relay.BalanceDex;
import quanolio.defi.walletsdk.model.response.relay.BalanceNft;
import quanolio.defi.walletsdk.model.response.relay.Token;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;
import com.walletconnect.AccountManager2;
import com.walletconnect.AccountStore;
import com.walletconnect.AccountUtils;
import com.walletconnect.ActionCallbacks;
import com.walletconnect.ActivityStatusUtils;
import com.walletconnect.CurrencyFormatter;
import com.walletconnect.DateFormatUtils;
import com.walletconnect.DensityUtil;
import com.walletconnect.GasTokenPicker;
import com.walletconnect.IoScheduler;
import com.walletconnect.NftCache;
import com.walletconnect.SecurityManager;
import com.walletconnect.TokenManager;

public class RedPacketSendActivity extends BaseActivity {
    public ActivityRpSendBinding binding;
    /**
     * Receives x(userInfo) from initOther, y() from the history click and w(feeInWei, tokenId)
     * once a send is confirmed.
     */
    public RedPacketSendController presenter;
    /**
     * Upper bound on the packet count that onSendClick checks. initOther lowers it to 50 when
     * scope is 2 and no stored user info exists.
     */
    public int maxLuckyCount = 10000;
    public SharedTokenManager tokenManager;
    /**
     * Set only by applyTokenSelection from symbol. Its precision drives amount formatting and the
     * decimal trimming in the amount watcher.
     */
    public Token token;
    /**
     * Per-packet NFT bounds, overwritten in bindLayout from nftSingleMax/nftSingleMin when those
     * config values are present.
     */
    public int maxNftAmount = 20000;
    public int minNftAmount = 1;
    /**
     * Decimal strings. In token mode they come from the token's lucky-amount limits. In NFT mode
     * validateInputs overwrites them with whichever NFT limit produced the current warning, so
     * setWarningState can print it.
     */
    public String minTokenAmount = "0";
    public String maxTokenAmount = "0";
    /**
     * Decimal string of what can be spent. For tokens it is balance minus frozen, minus the fee
     * when the fee is paid in the same symbol, floored at "0". For NFTs it is total minus locked.
     */
    public String availableBalance = "0";
    /**
     * Comes from the intent "type" extra, 0 to 3. Type 2 treats the amount as a per-packet value
     * that is multiplied by the count. Type 3 also requires the sendMemoInput value and reads the
     * count from it in onSendClick.
     */
    public int sendType = 0;
    /**
     * Comes from the intent "scope" extra. It is used only to lower maxLuckyCount.
     */
    public int scope;
    /**
     * Set false when the fee chooser reports that the balance cannot cover the fee. This blocks
     * onSendClick and skips the amount-format fixes in the watcher.
     */
    public boolean sendEnabled = true;
    public String symbol;
    /**
     * Copied from WalletScreenHelper.d_3.tokenId together with the fee, and passed to presenter.w.
     */
    public long tokenId;
    /**
     * 0 for a token packet and 1 for an NFT packet, from the intent "rpBalance" extra.
     */
    public int rpBalanceType;
    /**
     * Comes from the "nftData" extra, from the first cached NFT with at least one unlocked unit,
     * or from the picker result handled in onActivityResult.
     */
    public BalanceNft selectedNft;
    /**
     * bindLayout replaces this default with 50 before applying it as the LengthFilter and the
     * counter limit on amountEdit.
     */
    public int maxDescriptionLength = 25;

    /**
     * Epoch milliseconds. initOther sets them to now and now plus 24 hours, and the date and time
     * pickers replace and clamp them.
     */
    public long startTime;
    public long endTime;

    /**
     * Copied from WalletScreenHelper.d_3 when a fee is loaded or picked, then passed to presenter.w on send.
     */
    public String feeInWei = "";
    /**
     * feeInEther is subtracted from the token balance when feeSymbol matches symbol. feeShownLayer
     * is the fee text shown in feeShow.
     */
    public String feeInEther = "";
    public String feeSymbol = "";
    public String feeShownLayer = "";

    /**
     * Number of days endTime may lie after startTime. It bounds both showEndDateTimeSet and the
     * end date picker, and comes from validDayMax or nftValidDayMax.
     */
    public int maxValidDays = 30;

    /**
     * Stored red-packet user info for the current wallet address. When present it is handed to the
     * presenter and the history entry is shown.
     */
    public GetRpUserInfo userInfo;

    /**
     * Bound to unitText, which initOther makes visible only when userInfo was found.
     */
    private void onHistoryClick(View v) {
        presenter.y();
    }

    /**
     * Tapping confirmLayout moves focus into the description field amountEdit.
     */
    private void focusDescription(View view) {
        binding.amountEdit.findFocus();
        binding.amountEdit.requestFocus();
    }


    /**
     * A chain of guards runs in a fixed order, and each early return leaves all state untouched.
     * Only when every guard passes does the fee confirmation dialog open.
     */
    private void onSendClick(View v) {
        // refreshSummary sets this selected state, so an unselected button means the inputs have
        // not passed validation.
        if (!binding.addressText.isSelected())
            return;

        // The send button's view id is the key passed to DoubleTapGuard.
        if (DoubleTapGuard.isFastClick(binding.addressText.getId())) {
            return;
        }

        // When lia.L0 is true the click goes to SecurityManager.showSecurityDialog instead of sending.
        if (AccountUtils.isWalletDisabled(APP.getInstance())) {
            SecurityManager.showSecurityDialog(this);
            return;
        }

        // Without WalletSecurity's I() check passing, only the enter_pwd message is shown.
        if (!AccountManager2.getInstance(APP.getInstance()).I()) {
            AppToast.showHint(AppResources.getString(R.string.enter_pwd));
            return;
        }

        // sendEnabled is false after a fee load or fee pick that reported too little balance for
        // the fee.
        if (!sendEnabled)
            return;


        String amount = binding.sendAmountInput.getText().toString().trim();
        String validAddress = binding.sendAddressInput.getText().toString().trim();
        String memo = binding.sendMemoInput.getText().toString().trim();
        if (TextChecks.isEmpty(amount) || TextChecks.isEmpty(validAddress)) {
            return;
        }

        // In type 3 the count is read from sendMemoInput, and in the other types from
        // sendAddressInput. With the default limit, a count of 10001 is rejected and 10000 passes.
        if (sendType == 3) {
            BigInteger luckyCount = new BigInteger(memo);
            if (luckyCount.compareTo(new BigInteger(String.valueOf(maxLuckyCount))) > 0) {
                //Single maximum red packet quantity
                AppToast.showError(String.format(AppResources.getString(R.string.singl_max_num), maxLuckyCount));
                return;
            }
        } else {
            BigInteger luckyCount = new BigInteger(validAddress);
            if (luckyCount.compareTo(new BigInteger(String.valueOf(maxLuckyCount))) > 0) {
                //Single maximum red packet quantity
                AppToast.showError(String.format(AppResources.getString(R.string.singl_max_num), maxLuckyCount));
                return;
            }
        }


        // Type 2 compares the per-packet amount times the count with the balance. For example, 0.5
        // × 4 = 2.0 against a balance of 1.8 is rejected. The other types compare the entered
        // total directly.
        if (sendType == 2) {
            if (new BigDecimal(amount).multiply(new BigDecimal(validAddress)).compareTo(new BigDecimal(availableBalance)) > 0) {
                //Exceeded maximum
                AppToast.showError(getResources().getString(R.string.blance_empty,
                        String.valueOf(availableBalance)));
                return;
            }
        } else {
            if (new BigDecimal(amount).compareTo(new BigDecimal(availableBalance)) > 0) {
                //Exceeded maximum
                AppToast.showError(getResources().getString(R.string.blance_empty,
                        String.valueOf(availableBalance)));
                return;
            }
        }

        // The end must be in the future and strictly after the start. An end equal to the start is
        // rejected.
        if (endTime < System.currentTimeMillis() || endTime <= startTime) {
            AppToast.showError(getResources().getString(R.string.time_select_false));
            return;
        }

        // Only the c callback sends. It passes the fee and tokenId copied at the last fee load or
        // fee pick, and the a callback does nothing.
        GasTokenPicker.show(getActivityRef(), 1, false, new SecurityCheck.d() {
            @Override
            public void a(int option) {

            }

            @Override
            public void c(int option) {

                presenter.w(feeInWei, tokenId);
            }
        });

    }

    /**
     * The result comes back as request code 2 in onActivityResult.
     */
    private void onChooseTokenClick(View v) {
        Intent it = new Intent(this, TransferChooseTokenActivity.class);
        it.putExtra("type", TransferChooseTokenActivity.redPacketType);
        startActivityForResult(it, 2);
    }

    private void onChooseNftClick(View v) {
        // Passes the current NFT's nftData, or "" when none is chosen. The result comes back as
        // request code 3.
        ChooseNftActivity.launch(this, selectedNft == null ? "" : selectedNft.nftData, 3);
    }

    /**
     * Both date handlers pass the same key, 1, to DoubleTapGuard. The keyboard is hidden on all
     * four text fields so it does not cover the picker dialog.
     */
    private void onStartDateClick(View v) {
        if (DoubleTapGuard.isFastClick(1)) {
            return;
        }

        SoftInput.hide(binding.sendAmountInput);
        SoftInput.hide(binding.sendAddressInput);
        SoftInput.hide(binding.sendMemoInput);
        SoftInput.hide(binding.amountEdit);
        showStartDatePicker();
    }

    private void onEndDateClick(View v) {
        if (DoubleTapGuard.isFastClick(1)) {
            return;
        }
        SoftInput.hide(binding.sendAmountInput);
        SoftInput.hide(binding.sendAddressInput);
        SoftInput.hide(binding.sendMemoInput);
        SoftInput.hide(binding.amountEdit);
        showEndDatePicker();
    }

    /**
     * Starts as feeShow's click handler from initData. On b it copies the chosen fee from d_3 and
     * recomputes the balance when c_3 reports enough balance. Otherwise it disables sending and
     * clears the send button's selection.
     */
    private void onGasFeeClick(View v) {
        ActionCallbacks.showGasChooser(9999, (Context) getActivityRef().get(), WalletScreenHelper.c_3, new FeeDialogs.j() {


            @Override
            public void a(int optionsPickerTag) {

            }

            @Override
            public void b(int optionsPickerTag) {
                if (WalletScreenHelper.c_3.balanceEnough) {
                    feeInWei = WalletScreenHelper.d_3.feeInWei.toString();
                    feeInEther = WalletScreenHelper.d_3.feeInEther.toString();
                    feeSymbol = WalletScreenHelper.d_3.symbol;
                    feeShownLayer = WalletScreenHelper.d_3.feeShownLayer;
                    tokenId = WalletScreenHelper.d_3.tokenId;
                    sendEnabled = true;
                    // The balance is recomputed because a fee paid in the packet's own symbol
                    // reduces what can be sent.
                    loadAvailableBalance();
                } else {
                    sendEnabled = false;
                    binding.addressText.setSelected(false);
                }
            }
        });
    }

    /**
     * Picks the help text by type. Type 3 uses ss4 for tokens and the NFT rule for NFTs, and every
     * other type uses the token rule.
     */
    private void onHelpClick(View v) {
        if (DoubleTapGuard.isFastClick()) {
            return;
        }
        String message;
        if (sendType == 3) {
            if (rpBalanceType == 0)
                message = AppResources.getString(R.string.ss4);
            else {
                message = AppResources.getString(R.string.send_redpacket_nft_rule);
            }
        } else {
            message = AppResources.getString(R.string.send_redpacket_token_rule);
        }

        // The popup is anchored to the divider view, with offsets of -50dp converted to pixels and
        // 0.
        TipPopup.showBelow(message,
                binding.divider,
                -DensityUtil.dp2px(asBaseActivity(), 50.0F), 0);
    }

    /**
     * Fills the amount field with the whole availableBalance and puts the cursor at its end. In
     * type 2 this is a per-packet value, so a balance of 10 with a count of 3 gives 30 and
     * validateInputs shows the balance warning.
     */
    private void onMaxClick(View v) {
        if (DoubleTapGuard.isFastClick()) {
            return;
        }

        binding.sendAmountInput.findFocus();
        binding.sendAmountInput.requestFocus();
        binding.sendAmountInput.setText(availableBalance);

        binding.sendAmountInput.setSelection(binding.sendAmountInput.getText().length());
    }

    /**
     * Token balances are formatted to the token's precision. NFT balances are shown as the raw
     * unit count.
     */
    public final void updateAmountDisplay() {
        if (rpBalanceType == 0) {
            binding.balanceText.setText(Amounts.formatAmount(availableBalance, token.getPrecision()));
        } else {
            binding.balanceText.setText(availableBalance);
        }
    }

    /**
     * Shows the chosen NFT's image and free count, reloads the fee, and clears the form. With no
     * selected NFT, only the default image, the fee load and the clearing happen.
     */
    public final void applyNftSelection() {
        binding.tokenAvatar.setImageDrawable(AppResources.getDrawable(R.drawable.untoken));

        if (selectedNft != null) {
            // For example, total 5 and locked 2 give a free count of "3".
            availableBalance = new BigDecimal(selectedNft.total).subtract(new BigDecimal(selectedNft.locked)).toPlainString();
            updateAmountDisplay();
            if (selectedNft.metadata != null) {
                // The NFT image is requested at size 240. The default drawable stays when no URL
                // is found.
                String imageUrl = NftCache.getImageUrl(selectedNft.metadata, 240);
                if (TextChecks.isNotEmpty(imageUrl))
                    com.bumptech.glide.a.u(this).v(AppResources.resolveIpfsUrl(imageUrl))
                            .Z(AppResources.getDrawable(R.drawable.untoken))
                            .i(AppResources.getDrawable(R.drawable.untoken))
                            .f()
                            .A0(binding.tokenAvatar);
            }
        }


        // The overlay stays up until the fee fetch ends. onFeeLoaded and fetchFeeInfoFailed hide
        // it, and onFeeLoadEmpty closes the screen instead.
        showDefaultOverlay();
        startFeeLoad();

        binding.contactNameText.setText("0 " + symbol);

        // Once the watchers from initData are attached, clearing these fields runs refreshSummary,
        // which resets the summary and unselects the send button.
        binding.sendAddressInput.setText("");
        binding.sendMemoInput.setText("");
        binding.sendAmountInput.setText("");

        binding.contactNameText.setText("");

    }

    /**
     * Resolves the token for the current symbol and refreshes the icon, the limits and the fee. A
     * symbol that tokenManager.w cannot resolve shows an error and closes the screen.
     */
    public final void applyTokenSelection() {
        token = tokenManager.w(symbol);
        if (token == null) {
            AppToast.showError(AppResources.getString(R.string.lh_symbol_null_hint));
            finish();
            return;
        }

        binding.tokenSymbolText.setText(token.getSymbol());
        // A bundled icon is used when one exists. Otherwise the default icon shows while the
        // remote icon for the token address loads.
        int avatarResId = AppResources.getTokenIconRes(token.getSymbol());
        if (avatarResId != 0) {
            binding.accountAvatar.setImageResource(avatarResId);
        } else {
            binding.accountAvatar.setImageResource(R.mipmap.ic_amount_default);
            com.bumptech.glide.a.u(this)
                    .v(AppResources.getTokenIconUrl(token.getAddress()))
                    .Y(R.mipmap.ic_amount_default)
                    .h(R.mipmap.ic_amount_default)
                    .f()
                    .A0(binding.accountAvatar);
        }

        // The limits are the token's raw lucky-amount bounds converted through tokenManager.p with
        // the token's decimals. A converted maximum of "0" is replaced by 10000.
        minTokenAmount = tokenManager.p(token.getDecimals(), token.getMinLuckyTokenAmount());
        maxTokenAmount = tokenManager.p(token.getDecimals(), token.getMaxLuckyTokenAmount());
        if ("0".equalsIgnoreCase(maxTokenAmount)) {
            maxTokenAmount = "10000";
        }

        showDefaultOverlay();

        startFeeLoad();

        binding.contactNameText.setText("0 " + symbol);

        binding.sendAddressInput.setText("");
        binding.sendAmountInput.setText("");
        binding.sendMemoInput.setText("");

        binding.contactNameText.setText("");


        // Replaces the onGasFeeClick listener set in initData with requestGasFee, whose callback
        // acts the same way.
        binding.feeShow.getRoot().setOnClickListener(v -> {
            requestGasFee(v);
        });
        binding.feeShow.getRoot().setBackground(AppResources.getDrawable(R.drawable.gas_border));
    }

    /**
     * Shows the chosen fee and, in token mode, recomputes availableBalance. In NFT mode the
     * balance set from selectedNft is kept.
     */
    public final void loadAvailableBalance() {
        // This needs a fee already taken from WalletScreenHelper.d_3. An empty feeInWei closes the screen.
        if (TextChecks.isEmpty(feeInWei)) {
            AppToast.showError(AppResources.getString(R.string.lh_symbol_null_hint));
            finish();
            return;
        }

        binding.feeShow.feeValueText.setVisibility(View.VISIBLE);
        binding.feeShow.feeValueText.setText(feeShownLayer);
        // For the gas token "QuanolioFen", the currency line is hidden. For other gas tokens it
        // shows the fee's converted value.
        if ("QuanolioFen".equalsIgnoreCase(WalletScreenHelper.d_3.gasToken)) {
            binding.feeShow.feeCurrencyText.setVisibility(View.GONE);
        } else {
            binding.feeShow.feeCurrencyText.setVisibility(View.VISIBLE);
            // Shows the currency symbol followed by the fee's converted value, formatted to 2
            // decimals.
            binding.feeShow.feeCurrencyText.setText(CurrencyFormatter.getCurrencySymbol(APP.getInstance()) + Amounts.formatFiat(FiatPriceConverter.getConverter(APP.getInstance()).m(WalletScreenHelper.d_3.symbol, WalletScreenHelper.d_3.feeShownFormat), 2));
        }

        if(rpBalanceType==0) {
            // The balance and frozen amounts both go through SharedTokenManager.q for the symbol
            // before subtracting. For example, 10 − 2 − 0.01 fee in the same symbol gives 7.99,
            // while a fee of 9 gives −1, which becomes "0".
            BalanceDex balanceDex = BalanceRepository.get(this).O(symbol);
            if (balanceDex != null) {
                availableBalance = new BigDecimal(SharedTokenManager.getShared(this).q(symbol, balanceDex.balance)).subtract(new BigDecimal(SharedTokenManager.getShared(this).q(symbol, balanceDex.frozenAmount))).toPlainString();
                if (symbol.equalsIgnoreCase(feeSymbol) && TextChecks.isNotEmpty(feeInEther)) {
                    availableBalance = new BigDecimal(availableBalance).subtract(new BigDecimal(feeInEther)).toPlainString();
                }
                if (TextChecks.isEmpty(availableBalance)) {
                    availableBalance = "0";
                } else if (availableBalance.startsWith("-")) {
                    availableBalance = "0";
                }
            } else {
                availableBalance = "0";
            }
            updateAmountDisplay();
        }


    }

    /**
     * Uses the binding, presenter, tokenManager and intent fields set in bindLayout, so it cannot
     * run before bindLayout.
     */
    @Override
    public void initOther() {
        startTime = System.currentTimeMillis();
        // 24 × 60 × 60 × 1000 = 86,400,000 ms, which still fits in an int before it is added to
        // the long start.
        endTime = startTime + 24 * 60 * 60 * 1000;
        binding.feeText.setText(DateFormatUtils.formatWithPattern(endTime, "MM/dd HH:mm"));
        if (sendType == 0) {
            binding.hintText.setText(AppResources.getString(R.string.redpack_create_subtitle));
            binding.titleView.setTipText(AppResources.getString(R.string.redpack_limit_tokens));
        } else if (sendType == 1) {
            binding.hintText.setText(AppResources.getString(R.string.redpack_lucky_subtitle));
            binding.titleView.setTipText(AppResources.getString(R.string.redpack_limit_lucky));
        } else if (sendType == 2) {
            binding.hintText.setText(AppResources.getString(R.string.redpack_normal_subtitle));
            binding.titleView.setTipText(AppResources.getString(R.string.redpack_normal_subtitle_for_limit));
        } else if (sendType == 3) {
            binding.hintText.setText(AppResources.getString(R.string.redpack_lucky_subtitle));
            binding.titleView.setTipText(AppResources.getString(R.string.send_redpacket_hint_condition_rp));
            // Type 3 fills countInput with the "tomorrow at the same time" text.
            binding.countInput.setText(AppResources.getString(R.string.tomorrow_at_sametime));
        }

        // The stored info is looked up by the current wallet address. If it is absent, the history
        // entry is hidden.
        userInfo = RedPacketUserInfoStore.getInstance(APP.getInstance()).c(CurrentWalletState.getCurrentWalletAddress(APP.getInstance()));

        if (userInfo != null) {
            presenter.x(userInfo);
            binding.unitText.setVisibility(View.VISIBLE);
        } else {
            binding.unitText.setVisibility(View.GONE);
        }

        // Scope 2 without stored user info caps the count at 50 instead of 10000.
        if (scope == 2 && userInfo == null) {
            maxLuckyCount = 50;
        }
        // Each branch resolves the asset, shows the overlay and starts the fee fetch.
        if (rpBalanceType == 0) {

            applyTokenSelection();
        } else if (rpBalanceType == 1) {
            applyNftSelection();
        }


    }


    /**
     * fetchFeeInfo blocks on the network, so it runs on a new thread, and its result handlers are
     * posted back with runOnUiThread.
     */
    public void startFeeLoad() {

        new Thread(() -> fetchFeeInfo()).start();
    }

    /**
     * Creates the binding and presenter, reads the extras, applies the remote limits, and chooses
     * the initial symbol or NFT. It does no network work.
     */
    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_rp_send);
        presenter = new RedPacketSendController(this, this);
        sendType = 0;
        // Defaults are symbol null, type 0, scope 0 and rpBalance 0, because each getIntExtra call
        // is given 0 as its fallback.
        if (getIntent() != null) {
            symbol = getIntent().getStringExtra("symbol");
            sendType = getIntent().getIntExtra("type", 0);
            scope = getIntent().getIntExtra("scope", 0);
            rpBalanceType = getIntent().getIntExtra("rpBalance", 0);
        }

        // The remote config fields are strings parsed in order. A parse failure is caught and
        // printed, and every later field keeps its default. For example, an nftSingleMax of "abc"
        // leaves all the limits unchanged.
        GetCommonConfigResponse.LuckyTokenConfig luckyTokenConfig = RemoteSettings.get(this).V();
        if (luckyTokenConfig != null) {
            try {
                if (TextChecks.isNotEmpty(luckyTokenConfig.nftSingleMax))
                    maxNftAmount = Integer.parseInt(luckyTokenConfig.nftSingleMax);
                if (TextChecks.isNotEmpty(luckyTokenConfig.nftSingleMin))
                    minNftAmount = Integer.parseInt(luckyTokenConfig.nftSingleMin);
                if (TextChecks.isNotEmpty(luckyTokenConfig.nftSingleMin))
                    minNftAmount = Integer.parseInt(luckyTokenConfig.nftSingleMin);
                // Token packets take their validity limit from validDayMax, and NFT packets from
                // nftValidDayMax.
                if (rpBalanceType == 0) {
                    if (TextChecks.isNotEmpty(luckyTokenConfig.validDayMax))
                        maxValidDays = Integer.parseInt(luckyTokenConfig.validDayMax);
                } else {
                    if (TextChecks.isNotEmpty(luckyTokenConfig.nftValidDayMax))
                        maxValidDays = Integer.parseInt(luckyTokenConfig.nftValidDayMax);
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }


        if (rpBalanceType == 0) {
            binding.contactLayout.setVisibility(View.VISIBLE);
            // Without a symbol extra, the first balance whose symbol does not start with "LP-" is
            // used, falling back to "ETH" when there is none.
            if (TextChecks.isEmpty(symbol)) {
                List<BalanceDex> simpleTokenList = BalanceRepository.get(APP.getInstance()).S();
                if (simpleTokenList.size() > 0) {
                    for (int i = 0; i < simpleTokenList.size(); i++) {
                        //Skip LP-
                        if (simpleTokenList.get(i).getSymbol().startsWith("LP-"))
                            continue;
                        symbol = simpleTokenList.get(i).getSymbol();
                        break;
                    }
                }
                if (TextChecks.isEmpty(symbol)) {
                    symbol = "ETH";
                }


            }

            if (sendType == 3) {
                binding.totalText.setText(AppResources.getString(R.string.redpacket_send_subtitle_for_total));
            }
        } else if (rpBalanceType == 1) {
            // NFT mode shows the NFT selector, accepts only whole-number amounts, and uses the
            // localized "NFT" word as the symbol in the summary text.
            binding.balanceLayout.setVisibility(View.VISIBLE);
            binding.totalText.setText(AppResources.getString(R.string.redpacket_send_subtitle_for_total_nft));
            binding.sendAmountInput.setHint("0");
            binding.sendAmountInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            symbol = AppResources.getString(R.string.nft);
            String nftDatakey = getIntent().getStringExtra("nftData");
            // The NFT named by the extra is chosen only if it has at least one unlocked unit.
            if (TextChecks.isNotEmpty(nftDatakey)) {
                BalanceNft balanceNft = SharedNftCache.getShared(this).D(nftDatakey);
                if (balanceNft != null) {
                    String nftBalance = new BigDecimal(balanceNft.total).subtract(new BigDecimal(balanceNft.locked)).toPlainString();

                    if (new BigDecimal(nftBalance).compareTo(BigDecimal.ONE) >= 0) {
                        selectedNft = balanceNft;
                        availableBalance = nftBalance;
                        updateAmountDisplay();
                    }
                }
            }

            // Otherwise the first cached NFT with at least one unlocked unit is chosen. If none
            // exists, selectedNft stays null and availableBalance stays "0".
            if (selectedNft == null) {

                for (BalanceNft tBalanceNft : SharedNftCache.getShared(APP.getInstance()).C()) {
                    String nftBalance = new BigDecimal(tBalanceNft.total).subtract(new BigDecimal(tBalanceNft.locked)).toPlainString();

                    if (new BigDecimal(nftBalance).compareTo(BigDecimal.ONE) >= 0) {
                        selectedNft = tBalanceNft;
                        availableBalance = nftBalance;
                        updateAmountDisplay();
                        break;
                    }
                }

            }
        }


        if (sendType == 3) {
            binding.maxLayout.setVisibility(View.VISIBLE);
            binding.maxText.setText(AppResources.getString(R.string.max_lucky_count));
        }

        // Must be assigned before initOther, because applyTokenSelection resolves the token
        // through it.
        tokenManager = SharedTokenManager.getShared(APP.getInstance());


        maxDescriptionLength = 50;
        binding.symbolText.setText("0/" + maxDescriptionLength);
        // The LengthFilter caps typed characters at 50, and the counter starts at 0/50.
        binding.amountEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxDescriptionLength)});
    }

    /**
     * The arguments are amount from sendAmountInput, memo (the count) from sendAddressInput, and
     * redpacketDescription from sendMemoInput. Each path ends by showing or clearing the warning
     * through setWarningState, or sets the label directly. A visible gasLayout keeps
     * refreshSummary from enabling send.
     */
    public final void validateInputs(String amount, String memo, String redpacketDescription) {
        // Type 2 checks the total (amount × count) against the balance. In token mode the minimum
        // is checked against the per-packet amount and the maximum against the total. For example,
        // amount 0.001 with a minimum of 0.01 shows the minimum warning.
        if (sendType == 2) {
            if (TextChecks.isEmpty(amount) || TextChecks.isEmpty(memo)) {
                setWarningState(false, false);
                return;
            } else {
                BigDecimal val = new BigDecimal(amount).multiply(new BigDecimal(memo));
                if (val.compareTo(new BigDecimal(availableBalance)) > 0) {
                    binding.labelText.setText(getResources().getString(R.string.blance_empty,
                            Amounts.formatAmount(String.valueOf(availableBalance), TokenManager.getPrecisionBySymbol(symbol))));
                    binding.gasLayout.setVisibility(View.VISIBLE);
                    binding.amountLayout.setBackground(AppResources.getDrawable(R.drawable.gas_warning_border));
                    binding.addressLayout.setBackground(AppResources.getDrawable(R.drawable.gas_warning_border));
                } else {
                    if (rpBalanceType == 0) {
                        if (TextChecks.isNotEmpty(minTokenAmount) && new BigDecimal(amount).compareTo(new BigDecimal(minTokenAmount)) < 0) {
                            setWarningState(true, false);
                        } else if (TextChecks.isNotEmpty(maxTokenAmount) && val.compareTo(new BigDecimal(maxTokenAmount)) > 0) {
                            setWarningState(true, true);
                        } else {
                            setWarningState(false, false);
                        }
                    } else if (rpBalanceType == 1) {
                        // NFT type 2 checks the per-packet count against minNftAmount and
                        // maxNftAmount, copying the violated limit into the field that
                        // setWarningState prints.
                        if (new BigDecimal(amount).compareTo(new BigDecimal(minNftAmount)) < 0) {
                            minTokenAmount = String.valueOf(minNftAmount);
                            setWarningState(true, false);
                        } else if (new BigDecimal(amount).compareTo(new BigDecimal(maxNftAmount)) > 0) {
                            maxTokenAmount = String.valueOf(maxNftAmount);
                            setWarningState(true, true);
                        } else {

                            setWarningState(false, false);
                        }

                    }

                }
            }

        } else {
            // For the other types the amount is the total across all packets.
            if (TextChecks.isEmpty(amount)) {
                setWarningState(false, false);
                return;
            }
            if (new BigDecimal(amount).compareTo(new BigDecimal(availableBalance)) > 0) {
                binding.labelText.setText(getResources().getString(R.string.blance_empty,
                        String.valueOf(availableBalance)));
                binding.gasLayout.setVisibility(View.VISIBLE);
                binding.amountLayout.setBackground(AppResources.getDrawable(R.drawable.gas_warning_border));
                binding.addressLayout.setBackground(AppResources.getDrawable(R.drawable.gas_warning_border));

            } else {
                if (rpBalanceType == 0) {
                    // In type 3 the sendMemoInput value must not be smaller than the count. If it
                    // is, the invalid2 message shows with normal borders, and the visible
                    // gasLayout still blocks send.
                    if (TextChecks.isNonZero(redpacketDescription)
                            && TextChecks.isNonZero(memo)
                            && sendType == 3
                            && new BigDecimal(redpacketDescription).compareTo(new BigDecimal(memo)) < 0) {
                        binding.gasLayout.setVisibility(View.VISIBLE);
                        binding.amountLayout.setBackground(AppResources.getDrawable(R.drawable.gas_border));
                        binding.addressLayout.setBackground(AppResources.getDrawable(R.drawable.gas_border));
                        binding.labelText.setText(AppResources.getString(R.string.redpacket_amount_for_invalid2));
                        return;
                    }
                    // Beyond the maximum total, the per-packet share is checked. Amount 1 over
                    // count 3 is 0.33333333 (8 places, half-even), which is below a minimum of
                    // 0.5, so the minimum warning appears.
                    if (new BigDecimal(amount).compareTo(new BigDecimal(maxTokenAmount)) > 0) {
                        setWarningState(true, true);
                    } else if (TextChecks.isNotEmpty(memo)
                            && new BigDecimal(memo).compareTo(new BigDecimal("0")) > 0
                            && new BigDecimal(amount).divide(new BigDecimal(memo), 8, BigDecimal.ROUND_HALF_EVEN)
                            .compareTo(new BigDecimal(minTokenAmount)) < 0) {
                        setWarningState(true, false);
                    } else {
                        setWarningState(false, false);
                    }
                } else if (rpBalanceType == 1) {
                    if (TextChecks.isNonZero(memo)) {
                        if (TextChecks.isNonZero(redpacketDescription)
                                && sendType == 3
                                && new BigDecimal(redpacketDescription).compareTo(new BigDecimal(memo)) < 0) {
                            binding.gasLayout.setVisibility(View.VISIBLE);
                            binding.amountLayout.setBackground(AppResources.getDrawable(R.drawable.gas_border));
                            binding.addressLayout.setBackground(AppResources.getDrawable(R.drawable.gas_border));
                            binding.labelText.setText(AppResources.getString(R.string.redpacket_amount_for_invalid2));
                            return;
                        }
                        // NFT bounds scale with the count. With count 4 and the default minimum of
                        // 1, the minimum is 4, so an amount of 3 warns with "4" and an amount of
                        // 80001 exceeds 20000 × 4.
                        BigDecimal maxamount = new BigDecimal(maxNftAmount).multiply(new BigDecimal(memo));
                        BigDecimal minamount = new BigDecimal(minNftAmount).multiply(new BigDecimal(memo));
                        if (new BigDecimal(amount).compareTo(maxamount) > 0) {
                            maxTokenAmount = maxamount.toString();
                            setWarningState(true, true);
                        } else if (new BigDecimal(amount).compareTo(minamount) < 0) {
                            minTokenAmount = minamount.toString();
                            setWarningState(true, false);
                        } else {
                            setWarningState(false, false);
                        }


                    } else {
                        // With an empty or zero count, no NFT range check is made and any warning
                        // is cleared.
                        setWarningState(false, false);
                    }

                }

            }
        }

    }


    @Override
    public boolean isPaddingDisabled() {
        return true;
    }

    /**
     * Runs on the worker thread started by startFeeLoad and waits for the DexClient response.
     * Token mode uses g0 with the symbol, and NFT mode uses d0.
     */
    public final void fetchFeeInfo() {
        BaseResponseV3 res = null;
        try {
            Account account = AccountStore.getAccount(getApplicationContext());
            if (rpBalanceType == 0)
                res = new DexClient().g0(account.apiKey, account.accountId, 24, token.getSymbol(), "0", 1).I(IoScheduler.io()).K().c();
            else
                res = new DexClient().d0(account.apiKey, account.accountId, 24, 1).I(IoScheduler.io()).K().c();

            // A null response, or result info that ActivityStatusUtils.isResultSuccess rejects, closes the screen.
            if (res == null || !ActivityStatusUtils.isResultSuccess(res.getResultInfo())) {
                runOnUiThread(() -> onFeeLoadEmpty());
                return;
            }

            // The response data is stored through TransferDataHelper. onFeeLoaded then reads the
            // fee choice from WalletScreenHelper.c_3 and d_3.
            TransferDataHelper.storeOffChainFee((OffChainFeeResponse) res.getData());

            runOnUiThread(() -> onFeeLoaded());
        } catch (Exception e) {
            runOnUiThread(() -> fetchFeeInfoFailed());
        }

    }

    public final void fetchFeeInfoFailed() {
        hideOverlay();

        AppToast.showError(AppResources.getString(R.string.lh_symbol_null_hint));
        finish();
    }

    /**
     * Closes the screen without hiding the overlay first.
     */
    public final void onFeeLoadEmpty() {
        AppToast.showError(AppResources.getString(R.string.lh_symbol_null_hint));
        finish();
    }

    /**
     * If needPay is false, the fee fields keep their earlier values. On the first load they are
     * still empty, and loadAvailableBalance then closes the screen.
     */
    public final void onFeeLoaded() {
        hideOverlay();

        if (WalletScreenHelper.c_3.needPay) {
            if (WalletScreenHelper.c_3.balanceEnough) {
                feeInWei = WalletScreenHelper.d_3.feeInWei.toString();
                feeInEther = WalletScreenHelper.d_3.feeInEther.toString();
                feeSymbol = WalletScreenHelper.d_3.symbol;
                feeShownLayer = WalletScreenHelper.d_3.feeShownLayer;
                tokenId = WalletScreenHelper.d_3.tokenId;
                sendEnabled = true;
            } else {
                // Too little balance for the fee leaves the form disabled and skips the balance
                // recomputation.
                sendEnabled = false;
                binding.addressText.setSelected(false);
                return;
            }
        }

        loadAvailableBalance();
    }


    @Override
    public void initView() {
        // Gives the title view a reference to this activity.
        binding.titleView.bindActivity(getActivityRef());
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Token picks are accepted whatever the result code. A symbol equal to the current one,
        // compared case-insensitively, is ignored, so the fee is not fetched again.
        if (requestCode == 2 && data != null) {
            String s = data.getStringExtra("token");
            if (TextChecks.isNotEmpty(s) && !s.equalsIgnoreCase(symbol)) {
                symbol = s;

                applyTokenSelection();

            }
        }
        // NFT picks need RESULT_OK. The returned "data" key is looked up in SharedNftCache, and an
        // unknown key leaves the current NFT unchanged.
        if (requestCode == 3 && resultCode == Activity.RESULT_OK && data != null) {
            String data2 = data.getStringExtra("data");
            BalanceNft balanceNft = SharedNftCache.getShared(this).E(data2);
            if (balanceNft != null) {
                selectedNft = balanceNft;
                applyNftSelection();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Recomputes the warning, the total summary line and the send button's enabled state from the
     * three inputs.
     */
    private void refreshSummary() {
        final String amountInput = binding.sendAmountInput.getText().toString().trim();
        String memoInput = binding.sendAddressInput.getText().toString().trim();
        final String redpacketDescription = binding.sendMemoInput.getText().toString().trim();
        // In type 2 an empty count is treated as 1 for validation and the summary. onSendClick
        // still reads the real field and stops when it is empty.
        if (TextChecks.isEmpty(memoInput)
                && sendType == 2) {
            memoInput = "1";
        }
        validateInputs(amountInput, memoInput, redpacketDescription);

        if (TextChecks.isNotEmpty(memoInput)
                ) {

            if (TextChecks.isNotEmpty(amountInput)) {
                if (rpBalanceType == 0) {
                    if (sendType == 2) {
                        // Type 2 token totals show count × amount. For example, 3 × 0.5 = 1.5 ETH,
                        // formatted to the token precision.
                        binding.contactNameText.setText(Amounts.formatFee(Amounts.multiply(memoInput, amountInput), token.getPrecision()) + " " + symbol);
                    } else {
                        binding.contactNameText.setText(Amounts.formatFee(amountInput, token.getPrecision()) + " " + symbol);
                    }
                } else if (rpBalanceType == 1) {
                    // The NFT summary uses the plural label above one. For example, count 2 ×
                    // amount 3 gives "6 NFTs", and a text that cannot be parsed is compared as
                    // BigInteger.ZERO.
                    String count = sendType == 2 ? Amounts.multiply(memoInput, amountInput) : amountInput;
                    if (Amounts.toBigInteger(count, BigInteger.ZERO)
                            .compareTo(BigInteger.ONE) > 0) {
                        binding.contactNameText.setText(count
                                + " " + AppResources.getString(R.string.nfts));
                    } else {
                        binding.contactNameText.setText(count
                                + " " + AppResources.getString(R.string.nft));
                    }
                }
            }

            // The send button's selected state is the gate onSendClick checks first. It needs an
            // amount, a count passing TextChecks.isNonZero, no visible warning, and for type 3 a description
            // passing TextChecks.isNonZero.
            binding.addressText.setSelected(TextChecks.isNotEmpty(amountInput)
                    && TextChecks.isNonZero(memoInput)
                    && binding.gasLayout.getVisibility() == View.GONE
                    && (sendType != 3 || TextChecks.isNonZero(redpacketDescription)));
        } else {
            binding.contactNameText.setText("0 " + symbol);
            binding.addressText.setSelected(false);
        }

    }

    /**
     * Wires every listener. All three numeric fields funnel into refreshSummary, so validation and
     * the send gate follow every edit.
     */
    @Override
    public void initData() {
        binding.unitText.setOnClickListener(this::onHistoryClick);
        binding.confirmLayout.setOnClickListener(this::focusDescription);
        binding.amountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the trimmed length over the limit, for example 12/50.
                binding.symbolText.setText(binding.amountEdit.getText().toString().trim().length() + "/" + maxDescriptionLength);

            }
        });

        binding.sendAmountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String amountInput = binding.sendAmountInput.getText().toString().trim();
                // An empty amount, or any amount while sending is disabled, resets the summary and
                // unselects the send button before refreshSummary runs.
                if (TextChecks.isNotEmpty(amountInput) && sendEnabled) {
                    if (".".equalsIgnoreCase(amountInput)) {  //a lone decimal point becomes "0."
                        binding.sendAmountInput.setText("0.");
                        binding.sendAmountInput.setSelection(2);
                        return;
                    }

                    if (amountInput.contains(".")) {  //Limit decimal places to the token precision

                        int indexOf = amountInput.indexOf(".");
                        // With precision 2, "1.2345" has 4 decimals and an overflow of 2, so it
                        // becomes "1.23" with the cursor at 4. The setText call runs this watcher
                        // again on the trimmed text, so returning here avoids validating the
                        // longer value.
                        int decimalOffset = amountInput.length() - indexOf - 1;
                        int flow = decimalOffset - token.getPrecision();
                        if (decimalOffset > token.getPrecision()) {  //Cut off the extra decimal places
                            binding.sendAmountInput.setText(amountInput.substring(0, amountInput.length() - flow));
                            binding.sendAmountInput.setSelection(amountInput.length() - flow);
                            return;
                        }
                    }
                } else {
                    //Restore the default

                    binding.contactNameText.setText("0 " + symbol);
                    binding.addressText.setSelected(false);
                }

                refreshSummary();

            }
        });
        // The count field revalidates on every change.
        binding.sendAddressInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshSummary();
            }
        });
        // The sendMemoInput field revalidates on every change.
        binding.sendMemoInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshSummary();
            }
        });
        binding.addressText.setOnClickListener(this::onSendClick);
        binding.contactLayout.setOnClickListener(this::onChooseTokenClick);
        binding.balanceLayout.setOnClickListener(this::onChooseNftClick);

        // tokenLayout opens the start picker, and feeText, which shows the end time, opens the end
        // picker.
        binding.tokenLayout.setOnClickListener(this::onStartDateClick);
        binding.feeText.setOnClickListener(this::onEndDateClick);
        // This is the initial fee listener. Token mode replaces it in applyTokenSelection.
        binding.feeShow.getRoot().setOnClickListener(v -> {
            onGasFeeClick(v);
        });
        binding.feeShow.getRoot().setBackground(AppResources.getDrawable(R.drawable.gas_border));
        binding.divider.setOnClickListener(this::onHelpClick);
        binding.separatorView.setOnClickListener(this::onMaxClick);

    }

    /**
     * Applies the picked time with seconds cleared, then clamps the end. With 30 days the limit is
     * 2,592,000,000 ms, which exceeds the int range, hence the long literal.
     */
    public final void showEndDateTimeSet(Calendar instance, TimePicker timePicker, int i, int i1) {
        instance.set(Calendar.HOUR_OF_DAY, i);
        instance.set(Calendar.MINUTE, i1);
        instance.set(Calendar.SECOND, 0);
        endTime = instance.getTimeInMillis();
        if (endTime - startTime > maxValidDays * 24 * 60 * 60 * 1000L) {
            endTime = startTime + (maxValidDays * 24 * 60 * 60 * 1000L);
        } else if ((endTime - startTime) < 60 * 1000) {
            endTime = startTime + 24 * 60 * 60 * 1000;
        }
        binding.feeText.setText(DateFormatUtils.formatWithPattern(endTime, "MM/dd HH:mm"));
    }

    /**
     * Applies the picked start time with seconds cleared. Changing the start does not adjust
     * endTime.
     */
    public final void showStartDateTimeSet(Calendar instance, TimePicker timePicker, int i, int i1) {
        instance.set(Calendar.HOUR_OF_DAY, i);
        instance.set(Calendar.MINUTE, i1);
        instance.set(Calendar.SECOND, 0);
        startTime = instance.getTimeInMillis();
        // A start at or before now keeps the picked value but shows the "start now" text.
        if (startTime - System.currentTimeMillis() <= 0) {
            binding.totalCountInput.setText(AppResources.getString(R.string.redpack_send_subtitle_for_start));
        } else if (startTime - System.currentTimeMillis() > 24 * 60 * 60 * 1000) {
            Toast.makeText(this, AppResources.getString(R.string.redpacket_date_for_invalid), Toast.LENGTH_SHORT).show();
            startTime = System.currentTimeMillis() + 24 * 60 * 60 * 1000 - 60 * 1000;
            binding.totalCountInput.setText(DateFormatUtils.formatWithPattern(startTime, "MM/dd HH:mm"));
        } else {
            binding.totalCountInput.setText(DateFormatUtils.formatWithPattern(startTime, "MM/dd HH:mm"));
        }
    }

    /**
     * Set as the fee listener in token mode by applyTokenSelection. It acts like onGasFeeClick: on
     * b it copies the d_3 fee and recomputes the balance when c_3 reports enough balance, and
     * otherwise disables sending.
     */
    public final void requestGasFee(View v) {
        ActionCallbacks.showGasChooser(9999, (Context) getActivityRef().get(), WalletScreenHelper.c_3, new FeeDialogs.j() {
            @Override
            public void a(int optionsPickerTag) {

            }

            @Override
            public void b(int optionsPickerTag) {
                if (WalletScreenHelper.c_3.balanceEnough) {
                    feeInWei = WalletScreenHelper.d_3.feeInWei.toString();
                    feeInEther = WalletScreenHelper.d_3.feeInEther.toString();
                    feeSymbol = WalletScreenHelper.d_3.symbol;
                    feeShownLayer = WalletScreenHelper.d_3.feeShownLayer;
                    tokenId = WalletScreenHelper.d_3.tokenId;
                    sendEnabled = true;
                    loadAvailableBalance();
                } else {
                    sendEnabled = false;
                    binding.addressText.setSelected(false);
                }
            }
        });
    }

    /**
     * Allows start dates from today through tomorrow. A chosen date then opens the time picker
     * with the current time of day.
     */
    public final void showStartDatePicker() {
        Calendar instance1 = Calendar.getInstance();
        Calendar instance2 = Calendar.getInstance();
        instance2.add(Calendar.DAY_OF_MONTH, 1);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                Calendar instance = Calendar.getInstance();
                instance.set(Calendar.YEAR, i);
                instance.set(Calendar.DAY_OF_MONTH, 1);
                instance.set(Calendar.MONTH, i1);
                instance.set(Calendar.DAY_OF_MONTH, i2);
                openStartTimePicker(instance);
            }
        }, instance1.get(Calendar.YEAR), instance1.get(Calendar.MONTH), instance1.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.getDatePicker().setMinDate(instance1.getTimeInMillis());
        datePickerDialog.getDatePicker().setMaxDate(instance2.getTimeInMillis());
        datePickerDialog.show();
    }

    /**
     * Allows end dates from the start date through maxValidDays after it, opening on the current
     * end date. The chosen calendar keeps endTime's time of day as the time picker's initial
     * value.
     */
    public final void showEndDatePicker() {
        Calendar instance1 = Calendar.getInstance();
        Calendar instance2 = Calendar.getInstance();
        Calendar selectedCalendar = Calendar.getInstance();
        instance1.setTimeInMillis(startTime);
        selectedCalendar.setTimeInMillis(endTime);

        instance2.setTimeInMillis(startTime);
        instance2.add(Calendar.DAY_OF_MONTH, maxValidDays);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                selectedCalendar.set(Calendar.YEAR, i);
                selectedCalendar.set(Calendar.DAY_OF_MONTH, 1);
                selectedCalendar.set(Calendar.MONTH, i1);
                selectedCalendar.set(Calendar.DAY_OF_MONTH, i2);
                openEndTimePicker(selectedCalendar);
            }
        }, selectedCalendar.get(Calendar.YEAR), selectedCalendar.get(Calendar.MONTH), selectedCalendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.getDatePicker().setMinDate(instance1.getTimeInMillis());
        datePickerDialog.getDatePicker().setMaxDate(instance2.getTimeInMillis());
        datePickerDialog.show();
    }

    /**
     * Opens a 24-hour time picker that starts at the calendar's hour and minute and hands the pick
     * to showEndDateTimeSet.
     */
    public final void openEndTimePicker(Calendar instance) {
        TimePickerDialog timePicker = new TimePickerDialog(this, (timePicker1, i, i1)
                -> showEndDateTimeSet(instance, timePicker1, i, i1),
                instance.get(Calendar.HOUR_OF_DAY), instance.get(Calendar.MINUTE), true);
        timePicker.show();
    }

    /**
     * Opens a 24-hour time picker that starts at the calendar's hour and minute and hands the pick
     * to showStartDateTimeSet.
     */
    public final void openStartTimePicker(Calendar instance) {
        TimePickerDialog timePicker = new TimePickerDialog(this, (timePicker1, i, i1)
                -> showStartDateTimeSet(instance, timePicker1, i, i1),
                instance.get(Calendar.HOUR_OF_DAY), instance.get(Calendar.MINUTE), true);
        timePicker.show();
    }

    /**
     * With warning false, it hides gasLayout and restores the normal borders. With warning true,
     * it shows gasLayout with warning borders and a message. top chooses the maximum message over
     * the minimum message, each filled from maxTokenAmount or minTokenAmount.
     */
    public final void setWarningState(boolean warning, boolean top) {
        if (!warning) {
            if (binding.gasLayout.getVisibility() == View.VISIBLE)
                binding.gasLayout.setVisibility(View.GONE);
            binding.amountLayout.setBackground(AppResources.getDrawable(R.drawable.gas_border));
            binding.addressLayout.setBackground(AppResources.getDrawable(R.drawable.gas_border));
        } else {
            binding.gasLayout.setVisibility(View.VISIBLE);
            binding.amountLayout.setBackground(AppResources.getDrawable(R.drawable.gas_warning_border));
            binding.addressLayout.setBackground(AppResources.getDrawable(R.drawable.gas_warning_border));
            if (rpBalanceType == 0) {
                if (top) {
                    // Token messages append the token's symbol to the limit, for example "10000
                    // ETH".
                    binding.labelText.setText(String.format(AppResources.getString(R.string.redpacket_amount_for_invalid), maxTokenAmount + " " + token.getSymbol()));
                } else {
                    binding.labelText.setText(String.format(AppResources.getString(R.string.redpacket_amount_for_invalid1), minTokenAmount + " " + token.getSymbol()));
                }
            } else if (rpBalanceType == 1) {
                if (top) {
                    // For NFTs the message uses the limits validateInputs last copied into
                    // maxTokenAmount/minTokenAmount.
                    if (sendType == 2) {
                        binding.labelText.setText(AppResources.formatString(R.string.redpacket_amount_for_invalid4, maxTokenAmount));
                    } else {
                        binding.labelText.setText(AppResources.formatString(R.string.redpacket_amount_for_invalid4, maxTokenAmount));
                    }
                } else {
                    if (sendType == 2) {
                        binding.labelText.setText(AppResources.formatString(R.string.redpacket_amount_for_invalid1, minTokenAmount));
                    } else {
                        binding.labelText.setText(AppResources.formatString(R.string.redpacket_amount_for_invalid1, minTokenAmount));
                    }
                }

            }

        }

    }

}
