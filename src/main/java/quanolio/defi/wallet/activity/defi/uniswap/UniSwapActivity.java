/*
 * initData waits for the UniswapTokens list and picks default sides. loadWeth then reads the
 * router's WETH and runs quote. After that every amount edit, token pick or reverse re-quotes.
 * quote keeps amountIn in base units, asks the router's getAmountsOut over path(), and for an
 * ERC20 input also calls loadAllowance. onSwapClick validates the amount and balance, then passes
 * RequestCallback whether an approval is needed. The callback leads to submitSwap, or to
 * submitApprove, then onApproveResponse, then submitSwap. The tokens, wethAddress, amountIn,
 * quotedOut and allowance are shared state that each async answer checks or updates.
 */
package quanolio.defi.wallet.activity.defi.uniswap;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.walletconnect.AccountUtils;
import com.walletconnect.ActivityStatusUtils;
import com.walletconnect.AddressConstants;
import com.walletconnect.ApiClient;
import com.walletconnect.BalanceDataManager;
import com.walletconnect.ContractHelper;
import com.walletconnect.IoScheduler;
import com.walletconnect.SchedulerProvider;
import com.walletconnect.StringUtils2;
import com.walletconnect.UniswapTokens;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.DoubleTapGuard;

import org.web3j.abi.FunctionEncoder;
import org.web3j.abi.FunctionReturnDecoder;
import org.web3j.abi.TypeReference;
import org.web3j.abi.datatypes.Address;
import org.web3j.abi.datatypes.DynamicArray;
import org.web3j.abi.datatypes.Function;
import org.web3j.abi.datatypes.Type;
import org.web3j.abi.datatypes.generated.Uint256;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.transfer.TransferChooseTokenActivity;
import quanolio.defi.wallet.databinding.ActivityUniswapBinding;
import quanolio.defi.walletsdk.metaTx.MetaTxModuleManager;
import quanolio.defi.walletsdk.model.CheckPermissionData;
import quanolio.defi.walletsdk.model.request.defi.UniswapSwapRequest;
import quanolio.defi.walletsdk.model.request.defi.UniswapSwapType;
import quanolio.defi.walletsdk.model.request.guardian.ApproveTokenRequest;
import quanolio.defi.walletsdk.model.response.guardian.SendMetaTxResponse;
import quanolio.defi.walletsdk.model.response.relay.BalanceWallet;
import quanolio.defi.walletsdk.model.response.relay.TokenUniSwap;

/**
 * Swaps an exact input amount of one token for another through Uniswap's V2 router
 * (AddressConstants.swapRouterAddress) from the contract wallet. The output is quoted with the
 * router's getAmountsOut (ETH legs run through the router's WETH), the minimum received allows
 * SLIPPAGE, and an ERC20 input whose allowance to the router is too small is approved first. The
 * swap button runs the permission and fee check (ActivityStatusUtils.checkPermission, RequestCallback) and the password check
 * (ResultCallback), which come back through resumeAfterSelection (swap) or resumeWithInput
 * (approve, then swap).
 */
public class UniSwapActivity extends BaseActivity {

    /**
     * isNative treats a token with this address as ETH.
     */
    public static final String ZERO_ADDRESS = "0x0000000000000000000000000000000000000000";
    /** Allowed shortfall of the received amount against the quote: 0.5%. */
    public static final BigDecimal SLIPPAGE = new BigDecimal("0.005");
    /** Seconds the router accepts the swap after it is sent. */
    public static final long DEADLINE_SECONDS = 20 * 60;

    public ActivityUniswapBinding binding;
    public TokenUniSwap fromToken;
    public TokenUniSwap toToken;
    /** The router's WETH, which stands for ETH in a swap path; null until read. */
    public String wethAddress;
    /**
     * amountIn is in the base units of fromToken; zero means there is no usable amount.
     */
    public BigInteger amountIn = BigInteger.ZERO;
    /**
     * quotedOut is in the base units of toToken. It is zero until a quote for the current input
     * arrives, and onSwapClick requires it to be positive.
     */
    public BigInteger quotedOut = BigInteger.ZERO;
    /**
     * allowance is reset to zero whenever the input token changes, so an approval is assumed
     * needed until loadAllowance answers for the new token.
     */
    public BigInteger allowance = BigInteger.ZERO;
    /** Which side the token picker that is open chooses for. */
    public boolean pickingFrom;

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_uniswap);
    }

    @Override
    public void initView() {
        binding.titleView.setTitle(AppResources.getString(R.string.uni_swap));
        binding.titleView.setOnBackClickListener(v -> finish());
        // 0.005 moved two places right gives "0.5%".
        binding.slippageValueText.setText(SLIPPAGE.movePointRight(2).stripTrailingZeros().toPlainString() + "%");
        // The output field is filled by showQuote only.
        binding.toInput.setEnabled(false);
        binding.fromTokenLayout.setOnClickListener(v -> pickToken(true));
        binding.toTokenLayout.setOnClickListener(v -> pickToken(false));
        binding.swapArrowIcon.setOnClickListener(this::onReverseClick);
        binding.maxText.setOnClickListener(this::onMaxClick);
        binding.confirmLayout.setOnClickListener(this::onSwapClick);
        binding.fromInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                quote();
            }
        });
    }

    @Override
    public void initData() {
        // The list may still be loading (the first open after a start): the tokens show when it is in.
        // A failed load shows its error; the next open loads again.
        UniswapTokens.get(this).loaded().whenComplete((tokens, error) -> runOnUiThread(() -> {
            if (error != null) {
                AppToast.showMessage(error.getMessage());
            } else {
                showDefaultTokens(tokens);
            }
        }));
    }

    public final void showDefaultTokens(List<TokenUniSwap> tokens) {
        // ETH is sold by default, for the first other token of the list.
        for (TokenUniSwap token : tokens) {
            // The first native token becomes the input and the first non-native one the output;
            // later tokens are ignored. For example [ETH, USDC, DAI] gives ETH to USDC. With no
            // native token fromToken stays null and quote returns early.
            if (fromToken == null && isNative(token)) {
                fromToken = token;
            } else if (toToken == null && !isNative(token)) {
                toToken = token;
            }
        }
        showTokens();
        // Quoting needs WETH for the path, so quote first runs from loadWeth's answer.
        loadWeth();
    }

    @Override
    public void initOther() {
    }

    public static boolean isNative(TokenUniSwap token) {
        // A token counts as native when its address is empty or the zero address, or its symbol is
        // ETH in any letter case.
        return token != null && (StringUtils2.isEmpty(token.getAddress()) || ZERO_ADDRESS.equalsIgnoreCase(token.getAddress())
                || "ETH".equalsIgnoreCase(token.getSymbol()));
    }

    /** The wallet balance of the token in token units, 0 when unknown. */
    public final BigDecimal balanceOf(TokenUniSwap token) {
        if (token == null) {
            return BigDecimal.ZERO;
        }
        // The balance is looked up by symbol, not by address.
        BalanceWallet balance = BalanceDataManager.getInstance(this).findWalletBalanceBySymbol(token.getSymbol());
        if (balance == null || StringUtils2.isEmpty(balance.getBalance())) {
            return BigDecimal.ZERO;
        }
        return new BigDecimal(balance.getBalance()); // BalanceDataManager keeps it in token units
    }

    public final void showTokens() {
        if (fromToken != null) {
            binding.fromTokenSymbolText.setText(fromToken.getSymbol());
            AppResources.setTokenIcon(this, binding.fromTokenAvatar, fromToken.getSymbol());
            binding.fromBalanceText.setText(AppResources.format(AppResources.getString(R.string.uniswap_balance), balanceOf(fromToken).stripTrailingZeros().toPlainString()));
        }
        if (toToken != null) {
            binding.toTokenSymbolText.setText(toToken.getSymbol());
            AppResources.setTokenIcon(this, binding.toTokenAvatar, toToken.getSymbol());
            binding.toBalanceText.setText(AppResources.format(AppResources.getString(R.string.uniswap_balance), balanceOf(toToken).stripTrailingZeros().toPlainString()));
        }
    }

    public final void pickToken(boolean from) {
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }
        pickingFrom = from;
        TokenUniSwap current = from ? fromToken : toToken;
        // The current symbol goes to the picker; an unset side passes "".
        TransferChooseTokenActivity.launchWithSymbol(this, TransferChooseTokenActivity.uniswapType, current == null ? "" : current.getSymbol());
    }

    /** The picker answers with result code 1 and the chosen token's address. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code or missing data leaves both sides unchanged.
        if (resultCode != 1 || data == null) {
            return;
        }
        TokenUniSwap token = UniswapTokens.get(this).getTokenByAddress(data.getStringExtra("tokenAddress"));
        if (token == null) {
            return;
        }
        // Kept to tell below whether the input token changed and the allowance must be reset.
        TokenUniSwap oldFrom = fromToken;
        // Choosing the other side's token swaps the two sides.
        if (pickingFrom) {
            // With ETH selling for USDC, picking USDC as the input moves ETH to the output, giving
            // USDC to ETH.
            if (toToken != null && token.getAddress().equalsIgnoreCase(toToken.getAddress())) {
                toToken = fromToken;
            }
            fromToken = token;
        } else {
            if (fromToken != null && token.getAddress().equalsIgnoreCase(fromToken.getAddress())) {
                fromToken = toToken;
            }
            toToken = token;
        }
        // This is a reference comparison, so only a real change of input token clears the
        // allowance.
        if (fromToken != oldFrom) {
            allowance = BigInteger.ZERO;
        }
        showTokens();
        quote();
    }

    public final void onReverseClick(View view) {
        TokenUniSwap from = fromToken;
        fromToken = toToken;
        toToken = from;
        // A reverse always changes the input token, so the allowance is cleared.
        allowance = BigInteger.ZERO;
        showTokens();
        quote();
    }

    public final void onMaxClick(View view) {
        // Setting the text fires the TextWatcher, which quotes the new amount.
        binding.fromInput.setText(balanceOf(fromToken).stripTrailingZeros().toPlainString());
    }

    /** The swap path: the token addresses, ETH replaced by WETH. */
    public final List<String> path() {
        List<String> path = new ArrayList<>();
        // Reached only after quote has seen a non-null wethAddress, since quotedOut stays zero
        // until then and wethAddress is never reset.
        path.add(isNative(fromToken) ? wethAddress : fromToken.getAddress());
        path.add(isNative(toToken) ? wethAddress : toToken.getAddress());
        return path;
    }

    /** Reads the router's WETH address, then quotes. */
    public final void loadWeth() {
        // WETH() takes no arguments and returns one address.
        Function function = new Function("WETH", Collections.emptyList(),
                Collections.singletonList(new TypeReference<Address>() {
                }));
        // A read-only eth_call from the contract wallet to the router.
        new ContractHelper(this).ethCall(AccountUtils.getContractWalletAddress(this), FunctionEncoder.encode(function), AddressConstants.swapRouterAddress)
                .map(response -> {
                    // An error, a null result or an empty decode throws, which ends in a toast.
                    // wethAddress then stays null, so quote keeps returning early until the screen
                    // is opened again.
                    List<Type> values = response == null || response.error != null || response.result == null ? Collections.emptyList()
                            : FunctionReturnDecoder.decode(response.result, function.getOutputParameters());
                    if (values.isEmpty()) {
                        throw new IllegalStateException("eth_call WETH gave no result");
                    }
                    return (String) values.get(0).getValue();
                })
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.getScheduler())
                .subscribe(address -> {
                    wethAddress = address;
                    // An amount typed before WETH was known gets quoted now.
                    quote();
                }, error -> AppToast.showMessage(error.getMessage()));
    }

    /** Quotes the typed amount; an empty or zero amount clears the quote. */
    public final void quote() {
        // The old quote is cleared first, so onSwapClick cannot use it while a new one is pending
        // or after the input became invalid.
        quotedOut = BigInteger.ZERO;
        binding.toInput.setText("");
        binding.exchangeRateText.setText("--");
        binding.minReceivedValueText.setText("--");
        String text = binding.fromInput.getText() == null ? "" : binding.fromInput.getText().toString().trim();
        if (fromToken == null || toToken == null || wethAddress == null || StringUtils2.isEmpty(text)) {
            amountIn = BigInteger.ZERO;
            return;
        }
        try {
            // "1.5" with 18 decimals gives 1500000000000000000, and excess digits are cut off.
            // Text that does not parse, or a negative value, stops at the signum check.
            amountIn = new BigDecimal(text).movePointRight(fromToken.getDecimals()).toBigInteger();
        } catch (NumberFormatException e) {
            amountIn = BigInteger.ZERO;
        }
        if (amountIn.signum() <= 0) {
            return;
        }
        // Snapshots compared when the answer arrives.
        final BigInteger quotedIn = amountIn;
        final TokenUniSwap quotedFrom = fromToken;
        final TokenUniSwap quotedTo = toToken;
        // getAmountsOut(amountIn, path) returns one amount per path entry.
        Function function = new Function("getAmountsOut",
                Arrays.<Type>asList(new Uint256(amountIn),
                        new DynamicArray<Address>(Address.class, org.web3j.abi.Utils.typeMap(path(), Address.class))),
                Collections.singletonList(new TypeReference<DynamicArray<Uint256>>() {
                }));
        new ContractHelper(this).ethCall(AccountUtils.getContractWalletAddress(this), FunctionEncoder.encode(function), AddressConstants.swapRouterAddress)
                .map(response -> {
                    List<Type> values = response == null || response.error != null || response.result == null ? Collections.emptyList()
                            : FunctionReturnDecoder.decode(response.result, function.getOutputParameters());
                    if (values.isEmpty()) {
                        // Any failed or empty answer is reported as missing liquidity.
                        throw new IllegalStateException(AppResources.getString(R.string.uniswap_no_liquidity));
                    }
                    List<Uint256> amounts = ((DynamicArray<Uint256>) values.get(0)).getValue();
                    // The last entry is the output amount; with a two-entry path it is index 1.
                    return amounts.get(amounts.size() - 1).getValue();
                })
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.getScheduler())
                .subscribe(out -> {
                    // A quote for an input that has changed since is dropped.
                    if (quotedIn.equals(amountIn) && quotedFrom == fromToken && quotedTo == toToken) {
                        showQuote(out);
                    }
                }, error -> AppToast.showMessage(error.getMessage()));
        // The allowance is re-read on every quote for an ERC20 input, whatever the quote's
        // outcome.
        if (!isNative(fromToken)) {
            loadAllowance();
        }
    }

    public final void showQuote(BigInteger out) {
        quotedOut = out;
        // For example, out 2500000000 with 6 decimals gives 2500, and an input of 1 ETH gives a
        // rate of 2500.
        BigDecimal outUnits = new BigDecimal(out).movePointLeft(toToken.getDecimals());
        BigDecimal inUnits = new BigDecimal(amountIn).movePointLeft(fromToken.getDecimals());
        binding.toInput.setText(outUnits.stripTrailingZeros().toPlainString());
        // The rate is cut to 8 decimals, rounding down. inUnits is positive because quote only
        // requests a quote for a positive amountIn.
        binding.exchangeRateText.setText(AppResources.format(AppResources.getString(R.string.uniswap_rate), fromToken.getSymbol(),
                outUnits.divide(inUnits, 8, RoundingMode.DOWN).stripTrailingZeros().toPlainString(), toToken.getSymbol()));
        binding.minReceivedValueText.setText(new BigDecimal(amountOutMin()).movePointLeft(toToken.getDecimals()).stripTrailingZeros().toPlainString()
                + " " + toToken.getSymbol());
    }

    /** The quote less SLIPPAGE, rounded down. */
    public final BigInteger amountOutMin() {
        // 2500000000 × 0.995 gives 2487500000, with fractions dropped by toBigInteger.
        return new BigDecimal(quotedOut).multiply(BigDecimal.ONE.subtract(SLIPPAGE)).toBigInteger();
    }

    /** Reads how much of the input token the router may spend for the wallet. */
    public final void loadAllowance() {
        // Snapshot of the token; an answer for a token that is no longer the input is dropped.
        final TokenUniSwap token = fromToken;
        Function function = new Function("allowance",
                Arrays.<Type>asList(new Address(AccountUtils.getContractWalletAddress(this)), new Address(AddressConstants.swapRouterAddress)),
                Collections.singletonList(new TypeReference<Uint256>() {
                }));
        // Calls allowance(wallet, router) on the token contract itself.
        new ContractHelper(this).ethCall(AccountUtils.getContractWalletAddress(this), FunctionEncoder.encode(function), token.getAddress())
                .map(response -> {
                    List<Type> values = response == null || response.error != null || response.result == null ? Collections.emptyList()
                            : FunctionReturnDecoder.decode(response.result, function.getOutputParameters());
                    // An error or empty answer counts as zero allowance, which routes the swap
                    // through an approval instead of showing a toast.
                    return values.isEmpty() ? BigInteger.ZERO : (BigInteger) values.get(0).getValue();
                })
                .subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.getScheduler())
                .subscribe(value -> {
                    if (token == fromToken) {
                        allowance = value;
                    }
                }, error -> allowance = BigInteger.ZERO);
    }

    public final void onSwapClick(View view) {
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }
        // A swap needs both a usable amount and a current quote.
        if (amountIn.signum() <= 0 || quotedOut.signum() <= 0) {
            AppToast.showMessage(AppResources.getString(R.string.uniswap_enter_amount));
            return;
        }
        // The comparison is in token units: amountIn 1500000 with 6 decimals is 1.5, checked
        // against the balance.
        if (new BigDecimal(amountIn).movePointLeft(fromToken.getDecimals()).compareTo(balanceOf(fromToken)) > 0) {
            AppToast.showMessage(AppResources.format(AppResources.getString(R.string.insufficient_balance), fromToken.getSymbol()));
            return;
        }
        // An ERC20 input the router may not spend yet is approved before the swap.
        boolean approved = isNative(fromToken) || allowance.compareTo(amountIn) >= 0;
        CheckPermissionData data = CheckPermissionData.builder().action(true).type(40).build();
        // The approved flag travels with RequestCallback, which leads to resumeAfterSelection or
        // resumeWithInput.
        ActivityStatusUtils.checkPermission(this, data, new RequestCallback(this, approved));
    }

    /** The user passed the checks and nothing is to be approved: the swap is sent. */
    public static void resumeAfterSelection(UniSwapActivity activity) {
        activity.submitSwap();
    }

    /**
     * The user passed the checks and the input token is to be approved first: approveData is the
     * approval call data to send, or empty for the router's approval of the amount.
     */
    public static void resumeWithInput(UniSwapActivity activity, String approveData) {
        activity.submitApprove(approveData);
    }

    public final void submitApprove(String approveData) {
        String wallet = AccountUtils.getContractWalletAddress(this);
        String token = fromToken.getAddress();
        // The amount is captured on the UI thread, and onApproveResponse records it as the new
        // allowance.
        BigInteger amount = amountIn;
        showOverlay();
        new Thread(() -> {
            SendMetaTxResponse result = null;
            try {
                // Empty approveData approves the router for exactly amountIn; otherwise the given
                // call data is sent as it is.
                if (StringUtils2.isEmpty(approveData)) {
                    ApproveTokenRequest request = ApproveTokenRequest.builder()
                            .wallet(wallet).token(token).spender(AddressConstants.swapRouterAddress).amount(amount).build();
                    result = ApiClient.getInstance(this).getApi().approveToken(request, ActivityStatusUtils.selectedGasSetting).I(IoScheduler.io()).K().c();
                } else {
                    ApproveTokenRequest request = ApproveTokenRequest.builder().wallet(wallet).data(approveData).build();
                    result = ApiClient.getInstance(this).getApi().sendApproveData(request, ActivityStatusUtils.selectedGasSetting).I(IoScheduler.io()).K().c();
                }
            } catch (Exception ignored) {
            }
            // An exception leaves result null, which onApproveResponse reports as the generic
            // failure.
            SendMetaTxResponse response = result;
            runOnUiThread(() -> onApproveResponse(response, amount));
        }).start();
    }

    public final void onApproveResponse(SendMetaTxResponse result, BigInteger approvedAmount) {
        hideOverlay();
        if (result != null && ActivityStatusUtils.isResultSuccess(result.resultInfo)) {
            // The swap follows right away on the recorded amount, without re-reading the
            // allowance.
            allowance = approvedAmount;
            submitSwap();
        } else if (result != null) {
            ActivityStatusUtils.showErrorMessage(result.resultInfo, AppResources.getString(R.string.uniswap_swap_failed));
        } else {
            AppToast.showMessage(AppResources.getString(R.string.uniswap_swap_failed));
        }
    }

    public final void submitSwap() {
        String wallet = AccountUtils.getContractWalletAddress(this);
        List<String> path = path();
        BigInteger minOut = amountOutMin();
        // The deadline is Unix seconds: at 1,000,000 seconds now it is 1,001,200.
        BigInteger deadline = BigInteger.valueOf(System.currentTimeMillis() / 1000 + DEADLINE_SECONDS);
        MetaTxModuleManager encoder = new MetaTxModuleManager(this);
        int type;
        String data;
        BigInteger value = BigInteger.ZERO;
        // ETH in, ETH out and token-to-token each use a different router call and swap type.
        if (isNative(fromToken)) {
            type = UniswapSwapType.SWAP_EXACT_ETH_FOR_TOKENS;
            data = encoder.uniswapSwapExactETHForTokens(minOut, path, wallet, deadline);
            // Only an ETH input sends value, equal to amountIn.
            value = amountIn;
        } else if (isNative(toToken)) {
            type = UniswapSwapType.SWAP_EXACT_TOKENS_FOR_ETH;
            data = encoder.uniswapSwapExactTokensForETH(amountIn, minOut, path, wallet, deadline);
        } else {
            type = UniswapSwapType.SWAP_EXACT_TOKENS_FOR_TOKENS;
            data = encoder.uniswapSwapExactTokensForTokens(amountIn, minOut, path, wallet, deadline);
        }
        // The request carries both the encoded call data and its separate fields.
        UniswapSwapRequest request = UniswapSwapRequest.builder()
                .type(type).wallet(wallet).address(AddressConstants.swapRouterAddress).value(value)
                .amountIn(amountIn).amountOutMin(minOut).path(path).to(wallet).deadline(deadline).data(data)
                .build();
        showOverlay();
        new Thread(() -> {
            SendMetaTxResponse result = null;
            try {
                result = ApiClient.getInstance(this).getApi().transferUniswap(request, ActivityStatusUtils.selectedGasSetting).I(IoScheduler.io()).K().c();
            } catch (Exception ignored) {
            }
            SendMetaTxResponse response = result;
            runOnUiThread(() -> onSwapResponse(response));
        }).start();
    }

    public final void onSwapResponse(SendMetaTxResponse result) {
        hideOverlay();
        if (result != null && ActivityStatusUtils.isResultSuccess(result.resultInfo)) {
            AppToast.showMessage(AppResources.getString(R.string.uniswap_swap_submitted));
            // Clearing the input re-quotes to an empty state, so amountIn is zero and another tap
            // asks for an amount.
            binding.fromInput.setText("");
        } else if (result != null) {
            ActivityStatusUtils.showErrorMessage(result.resultInfo, AppResources.getString(R.string.uniswap_swap_failed));
        } else {
            AppToast.showMessage(AppResources.getString(R.string.uniswap_swap_failed));
        }
    }
}
