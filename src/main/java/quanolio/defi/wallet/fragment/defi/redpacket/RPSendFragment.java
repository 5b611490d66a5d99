/*
 * Runs the second step of creating a red packet: the user picks a token or an NFT, enters an
 * amount, a packet count, an optional NFT count, a memo and a start and end time, and the fragment
 * checks them and hands the gas fee to the presenter. initView reads the arguments and remote
 * limits and picks the symbol or NFT. It also creates presenter and tokenManager, which initData
 * and refreshTokenView use, so it has to run first. Every input change goes refreshAmountInfo →
 * refreshTotalText → checkAmounts → setWarningState, which decides whether btnSend is selected;
 * onSubmitClick acts only on a selected button. The fee is loaded on a worker thread and reaches
 * the screen through onGasFeeLoaded and applyGasFee, which also recompute availableBalance.
 */
package quanolio.defi.wallet.fragment.defi.redpacket;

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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.a;
import com.walletconnect.SharedNftCache;
import com.walletconnect.BalanceRepository;
import com.walletconnect.RedPacketStepSendPresenter;
import com.walletconnect.WalletScreenHelper;
import com.walletconnect.Amounts;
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
import quanolio.defi.wallet.activity.defi.redpacket.RPSendExclusiveActivity;
import quanolio.defi.wallet.activity.defi.redpacket.RPSendPublicActivity;
import quanolio.defi.wallet.activity.transfer.ChooseNftActivity;
import quanolio.defi.wallet.activity.transfer.TransferChooseTokenActivity;
import quanolio.defi.wallet.databinding.FragmentRpSendBinding;
import quanolio.defi.wallet.fragment.BaseFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.Account;
import quanolio.defi.walletsdk.model.response.guardian.GetGasSettingResponse;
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

public class RPSendFragment extends BaseFragment {
    /**
     * Inflated once in onCreateView and kept, so a recreated view reuses the same binding and its
     * widgets.
     */
    public FragmentRpSendBinding binding;
    public RedPacketStepSendPresenter presenter;
    /**
     * Scope 2 selects the exclusive flow: a "2/4" step label, the exclusive step layout, and a
     * packet cap of 50 when no red packet user info is stored.
     */
    public int scope;
    public String symbol;
    /**
     * Picks the title string: 0 normal, 1 lucky, 2 average, 3 rp_nft_lucky. Only type 2 treats the
     * amount as a per-person value, so its total is amount × count; the other types treat the
     * amount as the total.
     */
    public int type;
    /**
     * Resolved from symbol by refreshTokenView. The token-balance paths read its precision and
     * symbol, so they depend on that call having succeeded.
     */
    public Token token;
    public SharedTokenManager tokenManager;
    // 使用余额，0 为使用链下现货余额，1 为使用nft

    public int balanceType;
    // 红包个数上限
    public int maxAmount = 10000;
    //   普通nft单个红包最大上限，20000。
    public int maxNftAmount = 20000;
    //   普通nft单个红包最小上限，1
    public int minNftAmount = 1;

    /**
     * Per-packet limits shown in warnings. For tokens they come from the token's lucky limits; in
     * NFT mode checkAmounts overwrites them with the NFT bound, or with a bound scaled by count,
     * just before it calls setWarningState.
     */
    public String minAmountPerPacket = "0";
    public String maxAmountPerPacket = "0";
    /**
     * For tokens, applyGasFee recomputes it as balance − frozen, minus the fee when the fee is
     * paid in the same symbol, and never lets it go below "0". For NFTs it is total − locked.
     */
    public String availableBalance = "0"; // not total!

    /**
     * Cleared when the chosen gas fee can't be paid. The amount watcher then handles input as if
     * it were empty, and onSubmitClick stops early.
     */
    public boolean enabled = true;
    /**
     * initView raises this to 50 before the counter and the length filter are set up.
     */
    public int maxMemoLength = 25;

    public BalanceNft selectedNft;

    /**
     * Stored info for the current wallet address; when it is absent, the refresh icon is hidden
     * and an exclusive packet is capped at 50.
     */
    public GetRpUserInfo rpUserInfo;
    /**
     * The five gas fields are copied together from WalletScreenHelper.d_3 when a fee loads or is
     * chosen. gasFeeWei and gasTokenId go to the presenter on confirm, and gasFeeEther is deducted
     * from the balance. An empty gasFeeWei makes applyGasFee leave the screen.
     */
    public String gasFeeWei = "";
    public String gasFeeEther = "";
    public String gasSymbol = "";
    public String feeShownLayer = "";
    public long gasTokenId;

    /**
     * Both times are epoch milliseconds. The end time has to stay after startTime and within
     * validDays days of it.
     */
    public long validUntil;
    public int validDays = 30;
    public long startTime;//开始时间

    /**
     * Writes no "symbol" key, so initView's getString("symbol") returns null and a token symbol is
     * picked from the balances instead.
     */
    public static RPSendFragment newInstance(int scope, int type, int rpBalance, String nftData) {
        RPSendFragment fragment = new RPSendFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("scope", scope);
        bundle.putInt("type", type);
        bundle.putInt("rpBalance", rpBalance);
        bundle.putString("nftData", nftData);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initListener() {
        // The step label is appended to the existing text, so each run of initListener on the same
        // binding adds another suffix.
        if (scope == 2) {
            binding.tvStep.append(" 2/4:");
            binding.layoutStepsPublic.setVisibility(View.GONE);
            binding.layoutStepsExclusive.setVisibility(View.VISIBLE);
        } else {
            binding.tvStep.append(" 2/2:");
        }
        // Builds the title part from the balance kind and the type. For example, balanceType 0 and
        // type 1 give the regular string, " / ", then the lucky string.
        StringBuilder builder = new StringBuilder();
        if (balanceType == 0) {
            builder.append(AppResources.getString(R.string.regular));
        } else {
            builder.append(AppResources.getString(R.string.nfts));
        }
        builder.append(" / ");
        if (type == 0) {
            builder.append(AppResources.getString(R.string.normal));
        } else if (type == 1) {
            builder.append(AppResources.getString(R.string.lucky));
        } else if (type == 2) {
            builder.append(AppResources.getString(R.string.average));
        } else if (type == 3) {
            builder.append(AppResources.getString(R.string.rp_nft_lucky));
        }
        binding.tvTitle.setText(AppResources.formatString(R.string.create_rp_title, builder.toString()));
        // The error paths reuse this listener through btnBack.callOnClick() to pop the step.
        binding.btnBack.setOnClickListener(v -> onNextClick(v));
        binding.ivRefresh.setOnClickListener(v -> onRefreshClick(v));
        binding.layoutMemo.setOnClickListener(v -> {
            onMemoFocusClick(v);
        });
        binding.etMemo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the trimmed length, while the filter caps the raw text. "hi "
                // therefore shows 2/50.
                binding.tvMemoCount.setText(binding.etMemo.getText().toString().trim().length() + "/" + getMaxMemoLength(RPSendFragment.this));
            }
        });

        binding.etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // setText inside afterTextChanged re-enters this watcher. Each correcting branch
                // returns, so the refresh runs only once, on the re-entered pass with the
                // corrected text.
                String amount = binding.etAmount.getText().toString().trim();
                if (TextChecks.isNotEmpty(amount) && isEnabled(RPSendFragment.this)) {
                    // A lone "." becomes "0." with the caret after it, which keeps the text
                    // parseable by BigDecimal in checkAmounts.
                    if (".".equalsIgnoreCase(amount)) {
                        binding.etAmount.setText("0.");
                        binding.etAmount.setSelection(2);
                        return;
                    } else if (amount.contains(".")) {
                        // Cuts extra fraction digits. With precision 6, "1.1234567" has 7
                        // decimals, so 1 digit is dropped, giving "1.123456" with the caret at 8.
                        int decimalIndex = amount.indexOf(".");
                        int decimals = amount.length() - decimalIndex - 1;
                        int overflowCount = decimals - token.getPrecision();
                        if (decimals > token.getPrecision()) {
                            binding.etAmount.setText(amount.substring(0, amount.length() - overflowCount));
                            binding.etAmount.setSelection(amount.length() - overflowCount);
                            return;
                        }
                    }
                } else {
                    // An amount rejected by TextChecks.isNotEmpty, or a disabled form, resets the total and
                    // deselects send, but the refresh below still runs.
                    binding.tvTotal.setText("0 " + RPSendFragment.getSymbol(RPSendFragment.this));
                    binding.btnSend.setSelected(false);
                }
                refreshAmountInfo(RPSendFragment.this);
            }
        });
        // Count edits only refresh; checkAmounts and refreshTotalText handle empty or zero counts.
        binding.etCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                refreshAmountInfo(RPSendFragment.this);
            }
        });

        // The NFT count matters only for type 3, where it gates the send button and must be at
        // least the packet count.
        binding.etNftCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshAmountInfo(RPSendFragment.this);
            }
        });

        binding.btnSend.setOnClickListener(v -> onSubmitClick(v));
        // Request codes 2 (token) and 3 (NFT) opened from these handlers are matched in
        // onActivityResult.
        binding.layoutChooseToken.setOnClickListener(v -> onChooseTokenClick(v));
        binding.layoutChooseNft.setOnClickListener(v -> onChooseNftClick(v));
        binding.tvStartTime.setOnClickListener(v -> onStartDateClick(v));
        binding.tvEndTime.setOnClickListener(v -> onEndDateClick(v));
        // refreshTokenView later replaces this handler with onGasFeeCheck, which handles the
        // result in the same way.
        binding.layoutFee.getRoot().setOnClickListener(v -> onGasFeeClick(v));
        binding.layoutFee.getRoot().setBackground(AppResources.getDrawable(R.drawable.bk_middle_grey));
        binding.ivBalanceTip.setOnClickListener(v -> onBalanceTipClick(v));
        binding.tvMax.setOnClickListener(v -> onMaxAmountClick(v));
    }

    /**
     * Fills the amount with availableBalance, which for tokens already has any same-symbol fee
     * removed. The amount watcher then trims it to the token's precision and refreshes the totals.
     */
    private void onMaxAmountClick(View v) {
        if (DoubleTapGuard.isFastClick()) {
            return;
        }
        binding.etAmount.findFocus();
        binding.etAmount.requestFocus();
        binding.etAmount.setText(availableBalance);
        binding.etAmount.setSelection(binding.etAmount.getText().length());
    }

    /**
     * Type 3 uses lucky_nft_balance_tip when balanceType is 0 and normal_nft_balance_tip
     * otherwise. Every other type uses regular_balance_tip. The popup sits below the icon, shifted
     * 50 dp left.
     */
    private void onBalanceTipClick(View v) {
        if (DoubleTapGuard.isFastClick()) {
            return;
        }
        String text = "";
        if (type == 3) {
            text = AppResources.getString(balanceType == 0 ? R.string.lucky_nft_balance_tip : R.string.normal_nft_balance_tip);
        } else {
            text = AppResources.getString(R.string.regular_balance_tip);
        }

        TipPopup.showBelow(text, binding.ivBalanceTip, -DensityUtil.dp2px(getActivity(), 50.0F), 0);
    }

    private void onGasFeeClick(View view) {
        // Shows the gas chooser for the current WalletScreenHelper.c_3 setting. The b override
        // copies the picked fee from d_3 and refreshes; the a override does nothing.
        ActionCallbacks.showGasChooser(9999, (Context) ((BaseActivity) getActivity()).getActivityRef().get(), WalletScreenHelper.c_3, new FeeDialogs.j() {
            @Override
            public void a(int position) {
            }

            @Override
            public void b(int position) {
                // An unpayable fee disables the form and deselects send without copying the new
                // fee, so the previous fee fields stay as they were.
                if (!WalletScreenHelper.c_3.balanceEnough) {
                    enabled = false;
                    binding.btnSend.setSelected(false);
                    return;
                }
                gasFeeWei = WalletScreenHelper.d_3.feeInWei.toString();
                gasFeeEther = WalletScreenHelper.d_3.feeInEther.toString();
                gasSymbol = WalletScreenHelper.d_3.symbol;
                feeShownLayer = WalletScreenHelper.d_3.feeShownLayer;
                gasTokenId = WalletScreenHelper.d_3.tokenId;
                enabled = true;
                refreshGasFee(RPSendFragment.this);
            }
        });
    }

    /**
     * Installed on the fee row by refreshTokenView. It handles the chooser result exactly as
     * onGasFeeClick does: an unpayable fee disables sending; otherwise it copies d_3 and
     * refreshes.
     */
    public final void onGasFeeCheck(View v) {
        ActionCallbacks.showGasChooser(9999, (Context) ((BaseActivity) getActivity()).getActivityRef().get(), WalletScreenHelper.c_3, new FeeDialogs.j() {
            @Override
            public void a(int position) {
            }

            @Override
            public void b(int position) {
                if (!WalletScreenHelper.c_3.balanceEnough) {
                    enabled = false;
                    binding.btnSend.setSelected(false);
                    return;
                }
                gasFeeWei = WalletScreenHelper.d_3.feeInWei.toString();
                gasFeeEther = WalletScreenHelper.d_3.feeInEther.toString();
                gasSymbol = WalletScreenHelper.d_3.symbol;
                feeShownLayer = WalletScreenHelper.d_3.feeShownLayer;
                gasTokenId = WalletScreenHelper.d_3.tokenId;
                enabled = true;
                refreshGasFee(RPSendFragment.this);
            }
        });
    }

    /**
     * Hides the soft keyboard for all four inputs so that it doesn't cover the date dialog. The
     * fast-click guard takes 1L here, unlike the view and id forms used elsewhere.
     */
    private void onStartDateClick(View v) {
        if (DoubleTapGuard.isFastClick(1L))
            return;

        SoftInput.hide(binding.etAmount);
        SoftInput.hide(binding.etCount);
        SoftInput.hide(binding.etNftCount);
        SoftInput.hide(binding.etMemo);
        showStartDatePicker();
    }

    private void onEndDateClick(View v) {
        if (DoubleTapGuard.isFastClick(1L))
            return;

        SoftInput.hide(binding.etAmount);
        SoftInput.hide(binding.etCount);
        SoftInput.hide(binding.etNftCount);
        SoftInput.hide(binding.etMemo);
        showEndDatePicker();
    }

    /**
     * The fee is copied from WalletScreenHelper only when needPay is set. A fee the balance can't cover disables
     * sending and skips the refresh.
     */
    private void onGasFeeLoaded() {
        // Runs on the UI thread, posted by fetchGasFee after a successful response, and ends the
        // loading view that refreshTokenView or refreshNftView started.
        hideLoadingView();
        GetGasSettingResponse response = WalletScreenHelper.c_3;
        if (response.needPay) {
            if (!response.balanceEnough) {
                enabled = false;
                binding.btnSend.setSelected(false);
                return;
            }
            gasFeeWei = WalletScreenHelper.d_3.feeInWei.toString();
            gasFeeEther = WalletScreenHelper.d_3.feeInEther.toString();
            gasSymbol = WalletScreenHelper.d_3.symbol;
            feeShownLayer = WalletScreenHelper.d_3.feeShownLayer;
            gasTokenId = WalletScreenHelper.d_3.tokenId;
            enabled = true;

        }
        // Also runs when needPay is false. The fee fields then keep their earlier values, and if
        // gasFeeWei is still empty, applyGasFee backs out of the step.
        refreshGasFee(RPSendFragment.this);
    }


    /**
     * Any host other than RPSendPublicActivity is cast to RPSendExclusiveActivity, so the fragment
     * has to be hosted by one of the two.
     */
    private void onNextClick(View view) {
        if (DoubleTapGuard.isFastClick(view))
            return;

        if (getActivity() instanceof RPSendPublicActivity) {
            ((RPSendPublicActivity) getActivity()).popFragment();
        } else {
            ((RPSendExclusiveActivity) getActivity()).popFragment();
        }
    }

    private void onRefreshClick(View view) {
        presenter.y();
    }

    private void onMemoFocusClick(View v) {
        binding.etMemo.findFocus();
        binding.etMemo.requestFocus();
    }

    /**
     * Request code 2; the chosen symbol comes back in the "token" extra.
     */
    private void onChooseTokenClick(View view) {
        Intent intent = new Intent(getActivity(), TransferChooseTokenActivity.class);
        intent.putExtra("type", TransferChooseTokenActivity.redPacketType);
        startActivityForResult(intent, 2);
    }

    /**
     * Passes the current NFT's nftData, or "" when none is chosen, with request code 3.
     */
    private void onChooseNftClick(View view) {
        ChooseNftActivity.launch(((BaseActivity) getActivity()), selectedNft == null ? "" : selectedNft.nftData,
                3);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The token result is applied without checking resultCode. Only a non-empty symbol that
        // differs from the current one, ignoring case, reloads the token, which clears the inputs
        // and fetches the fee again.
        if (requestCode == 2 && null != data) {
            String newSymbol = data.getStringExtra("token");
            if (TextChecks.isNotEmpty(newSymbol) && !newSymbol.equalsIgnoreCase(symbol)) {
                symbol = newSymbol;
                refreshTokenView();
            }
        }
        // An NFT result needs RESULT_OK. If the cache lookup returns null, the previous selection
        // is kept.
        if (requestCode == 3 && Activity.RESULT_OK == resultCode && null != data) {
            String nftData = data.getStringExtra("data");
            BalanceNft newNft = SharedNftCache.getShared(APP.getInstance()).
                    E(nftData);
            if (null != newNft) {
                selectedNft = newNft;
                refreshNftView();
            }

        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (null == binding) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_rp_send, container, false);
        }
        return binding.getRoot();
    }

    @Override
    public void initData() {
        // By default the packet starts now and ends one day later (86,400,000 ms). The start label
        // is left as the layout set it.
        startTime = System.currentTimeMillis();
        validUntil = startTime + 86400000L;

        binding.tvEndTime.setText(DateFormatUtils.formatWithPattern(validUntil, "MM/dd HH:mm"));

        // Type 2 labels the amount per person because checkAmounts multiplies it by the count.
        // Types 0, 1 and 3 share the average label.
        if (type == 0) {
            binding.tvAmountLabel.setText(AppResources.getString(R.string.title_average_rp));
        } else if (type == 1) {
            binding.tvAmountLabel.setText(AppResources.getString(R.string.title_average_rp));
        } else if (type == 2) {
            binding.tvAmountLabel.setText(AppResources.getString(R.string.per_person));
        } else if (type == 3) {
            binding.tvAmountLabel.setText(AppResources.getString(R.string.title_average_rp));
            binding.tvNftCountTip.setText(AppResources.getString(R.string.per_person_nft_lucky));
        }

        // The stored info is keyed by the current wallet address.
        rpUserInfo = RedPacketUserInfoStore.getInstance(APP.getInstance()).c(CurrentWalletState.getCurrentWalletAddress(APP.getInstance()));
        if (null != rpUserInfo) {
            presenter.x(rpUserInfo);
            binding.ivRefresh.setVisibility(View.VISIBLE);
        } else {
            binding.ivRefresh.setVisibility(View.GONE);
        }

        // Applies the exclusive cap before any refresh, so the first checks already use 50.
        if (scope == 2 && rpUserInfo == null) {
            maxAmount = 50;
        }

        // Only one of the two views is set up; each one fetches its own gas fee.
        if (balanceType == 0) {
            refreshTokenView();
        } else if (balanceType == 1) {
            refreshNftView();
        }
    }

    /**
     * Resets the image to the placeholder first, so a newly selected NFT without a usable image
     * doesn't keep the previous picture.
     */
    private void refreshNftView() {
        binding.ivNft.setImageDrawable(AppResources.getDrawable(R.drawable.default_placeholder));
        if (null != selectedNft) {
            // Available count is total − locked, e.g. total 5 and locked 2 give "3".
            availableBalance = new BigDecimal(selectedNft.total).subtract(new BigDecimal(selectedNft.locked)).toPlainString();
            refreshAvailableText();
            if (null != selectedNft.metadata) {
                String imageUrl = NftCache.getImageUrl(selectedNft.metadata, 240);
                if (TextChecks.isNotEmpty(imageUrl)) {
                    a.v(this)
                            .v(AppResources.resolveIpfsUrl(imageUrl))
                            .Z(AppResources.getDrawable(R.drawable.default_placeholder))
                            .i(AppResources.getDrawable(R.drawable.default_placeholder))
                            .f()
                            .A0(binding.ivNft);
                }
            }

        }
        // The loading view stays up until a posted callback from fetchGasFee hides it.
        showLoading();
        fetchGasFeeAsync();
        // Clearing the inputs fires their watchers, which write "0 symbol" into tvTotal; the last
        // setText("") then leaves the total blank.
        binding.tvTotal.setText("0" + " " + symbol);
        binding.etCount.setText("");
        binding.etNftCount.setText("");
        binding.etAmount.setText("");
        binding.tvTotal.setText("");
    }


    private void refreshTokenView() {
        // A symbol that tokenManager can't resolve shows server_is_busy and backs out of the step
        // through the back button.
        token = tokenManager.w(symbol);
        if (token == null) {
            AppToast.showError(AppResources.getString(R.string.server_is_busy));
            binding.btnBack.callOnClick();
            return;
        }
        binding.tvTokenSymbol.setText(token.getSymbol());
        // A local icon is used when one is found; otherwise the default icon is shown while a
        // remote icon is requested for the token address.
        int iconResId = AppResources.getTokenIconRes(token.getSymbol());
        if (iconResId != 0) {
            binding.ivToken.setImageResource(iconResId);
        } else {
            binding.ivToken.setImageResource(R.mipmap.default_token);

            a.v(this)
                    .v(AppResources.getTokenIconUrl(token.getAddress()))
                    .Y(R.mipmap.default_token)
                    .h(R.mipmap.default_token)
                    .f()
                    .A0(binding.ivToken);
        }
        // Per-packet limits come from the token's min and max lucky amounts, passed through
        // tokenManager.p with the token decimals. A max of "0" is replaced by "10000".
        minAmountPerPacket = tokenManager.p(token.getDecimals(), token.getMinLuckyTokenAmount());
        maxAmountPerPacket = tokenManager.p(token.getDecimals(), token.getMaxLuckyTokenAmount());

        if ("0".equalsIgnoreCase(maxAmountPerPacket)) {
            maxAmountPerPacket = "10000";
        }

        // Each token change fetches the fee again and clears every input, so older totals and
        // warnings don't carry over to the new token.
        showLoading();
        fetchGasFeeAsync();
        binding.tvTotal.setText("0" + " " + symbol);
        binding.etCount.setText("");
        binding.etAmount.setText("");
        binding.etNftCount.setText("");
        binding.tvTotal.setText("");

        binding.layoutFee.getRoot().setOnClickListener(v -> onGasFeeCheck(v));
        binding.layoutFee.getRoot().setBackground(AppResources.getDrawable(R.drawable.bk_middle_grey));

    }

    @Override
    public void initView() {
        // The presenter is created before anything else reads it; type falls back to 0 when there
        // are no arguments.
        presenter = new RedPacketStepSendPresenter(this, getActivity());
        type = 0;
        if (null != getArguments()) {
            symbol = getArguments().getString("symbol");
            type = getArguments().getInt("type", 0);
            scope = getArguments().getInt("scope", 0);
            balanceType = getArguments().getInt("rpBalance", 0);
        }
        // Remote limits replace the defaults inside one try block. One value that can't be parsed,
        // e.g. nftSingleMax "abc", throws before the later fields are read, so minNftAmount and
        // validDays keep their defaults.
        GetCommonConfigResponse.LuckyTokenConfig luckyTokenConfig = RemoteSettings.get(APP.getInstance()).V();
        if (null != luckyTokenConfig) {
            try {
                if (TextChecks.isNotEmpty(luckyTokenConfig.nftSingleMax)) {
                    maxNftAmount = Integer.parseInt(luckyTokenConfig.nftSingleMax);
                }
                if (TextChecks.isNotEmpty(luckyTokenConfig.nftSingleMin)) {
                    minNftAmount = Integer.parseInt(luckyTokenConfig.nftSingleMin);
                }
                if (TextChecks.isNotEmpty(luckyTokenConfig.nftSingleMin)) {
                    minNftAmount = Integer.parseInt(luckyTokenConfig.nftSingleMin);
                }
                // The end-date limit comes from validDayMax for tokens and from nftValidDayMax for
                // NFTs.
                if (balanceType == 0) {
                    if (TextChecks.isNotEmpty(luckyTokenConfig.validDayMax)) {
                        validDays = Integer.parseInt(luckyTokenConfig.validDayMax);
                    }
                } else {
                    if (TextChecks.isNotEmpty(luckyTokenConfig.nftValidDayMax)) {
                        validDays = Integer.parseInt(luckyTokenConfig.nftValidDayMax);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (balanceType == 0) {
            binding.layoutChooseToken.setVisibility(View.VISIBLE);
            // With no symbol passed in, the first balance whose symbol doesn't start with "LP-" is
            // chosen; an empty list or only LP entries fall back to "ETH".
            if (TextChecks.isEmpty(symbol)) {
                List<BalanceDex> balanceDexes = BalanceRepository.get(APP.getInstance()).S();
                if (balanceDexes.size() > 0) {
                    for (int i = 0; i < balanceDexes.size(); i++) {
                        if (!balanceDexes.get(i).getSymbol().startsWith("LP-")) {
                            symbol = balanceDexes.get(i).getSymbol();
                            break;
                        }
                    }
                }
                if (TextChecks.isEmpty(symbol)) {
                    symbol = "ETH";
                }
            }

            if (type == 3) {
                binding.tvBalanceTitle.setText(AppResources.getString(R.string.lucky_nft_balance));
            }
        } else if (balanceType == 1) {
            // NFT mode takes whole-number amounts only, and symbol becomes the localized NFT word,
            // which then shows in totals.
            binding.layoutChooseNft.setVisibility(View.VISIBLE);
            binding.tvBalanceTitle.setText(AppResources.getString(R.string.nft_balance));
            binding.etAmount.setHint("0");
            binding.etAmount.setInputType(InputType.TYPE_CLASS_NUMBER);
            symbol = AppResources.getString(R.string.nft);
            // This reads getArguments() without the null check used above, so NFT mode depends on
            // arguments having been set.
            String nftData = getArguments().getString("nftData");
            if (TextChecks.isNotEmpty(nftData)) {
                BalanceNft balanceNft = SharedNftCache.getShared(APP.getInstance()).
                        D(nftData);
                if (null != balanceNft) {
                    String balance = new BigDecimal(balanceNft.total).
                            subtract(new BigDecimal(balanceNft.locked)).toPlainString();
                    // A preselected NFT is used only if at least 1 is free, e.g. total 3 and
                    // locked 3 give 0, and the fallback scan below runs instead.
                    if (new BigDecimal(balance).compareTo(BigDecimal.ONE) >= 0) {
                        selectedNft = balanceNft;
                        availableBalance = balance;
                        refreshAvailableText();
                    }

                }
            }

            if (null == selectedNft) {
                // 选第一个可用数量不小于 1 的 NFT
                for (BalanceNft balanceNft : SharedNftCache.getShared(APP.getInstance()).C()) {
                    String balance = new BigDecimal(balanceNft.total).
                            subtract(new BigDecimal(balanceNft.locked)).toPlainString();
                    if (new BigDecimal(balance).compareTo(BigDecimal.ONE) >= 0) {
                        selectedNft = balanceNft;
                        availableBalance = balance;
                        refreshAvailableText();
                        break;
                    }
                }
            }
        }
        // Type 3 also asks for an NFT count, which refreshTotalText and checkAmounts read from
        // etNftCount.
        if (type == 3) {
            binding.layoutNftCount.setVisibility(View.VISIBLE);
            binding.tvNftCountTitle.setText(AppResources.getString(R.string.lucky_nft_count));

        }
        // Assigned only after symbol selection, but before initData calls refreshTokenView, which
        // needs it.
        tokenManager = SharedTokenManager.getShared(APP.getInstance());

        maxMemoLength = 50;
        binding.tvMemoCount.setText("0/" + maxMemoLength);
        // The length filter uses the raised limit of 50, matching the counter text set just above.
        binding.etMemo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxMemoLength)});

    }

    /**
     * Token balances are formatted to the token's precision, so token must be resolved first; NFT
     * counts are shown as they are.
     */
    private void refreshAvailableText() {
        if (balanceType == 0) {
            binding.tvAvailable.setText(Amounts.formatAmount(availableBalance, token.getPrecision()));
        } else {
            binding.tvAvailable.setText(availableBalance);
        }
    }

    /**
     * These static accessors give the anonymous listeners and the static refresh helpers access to
     * fragment state.
     */
    public static boolean isEnabled(RPSendFragment fragment) {
        return fragment.enabled;
    }

    public static RedPacketStepSendPresenter getPresenter(RPSendFragment fragment) {
        return fragment.presenter;
    }

    public static String getGasFeeWei(RPSendFragment fragment) {
        return fragment.gasFeeWei;
    }

    public static long getGasTokenId(RPSendFragment fragment) {
        return fragment.gasTokenId;
    }

    public static String getSymbol(RPSendFragment fragment) {
        return fragment.symbol;
    }

    public static int getMaxMemoLength(RPSendFragment fragment) {
        return fragment.maxMemoLength;
    }

    /**
     * Checks run in order: the send button must be selected, the tap not too fast, the wallet not
     * disabled (this shows the security dialog), and the AccountManager2 check must pass
     * (otherwise a hint shows). Then the form must be enabled and amount and count non-empty.
     */
    private void onSubmitClick(View view) {
        if (!binding.btnSend.isSelected())
            return;
        if (DoubleTapGuard.isFastClick(binding.btnSend.getId()))
            return;
        if (AccountUtils.isWalletDisabled(APP.getInstance())) {
            SecurityManager.showSecurityDialog((BaseActivity) getActivity());
            return;
        }
        if (!AccountManager2.getInstance(APP.getInstance()).I()) {
            AppToast.showHint(AppResources.getString(R.string.no_password_cannot_continue));
            return;
        }

        if (!enabled)
            return;
        String amount = binding.etAmount.getText().toString().trim();
        String count = binding.etCount.getText().toString().trim();
        String pcount = binding.etNftCount.getText().toString().trim();
        if (TextChecks.isEmpty(amount) || TextChecks.isEmpty(count)) {
            return;
        }

        // Type 3 checks the NFT count (pcount) against maxAmount, while the others check the
        // packet count. BigInteger(pcount) relies on the button only being selectable for type 3
        // when TextChecks.isNonZero(pcount) held.
        if (type == 3) {
            if (new BigInteger(pcount).compareTo(new BigInteger(String.valueOf(maxAmount))) > 0) {
                AppToast.showError(String.format(AppResources.getString(R.string.single_max_rp_amount), maxAmount));
                return;
            }
        } else {
            if (new BigInteger(count).compareTo(new BigInteger(String.valueOf(maxAmount))) > 0) {
                AppToast.showError(String.format(AppResources.getString(R.string.single_max_rp_amount), maxAmount));
                return;
            }
        }
        // Type 2 compares amount × count with the balance, e.g. 0.5 × 10 = 5 against 4 shows the
        // error. Every other type compares the amount itself.
        if (type == 2) {
            if (new BigDecimal(amount).multiply(new BigDecimal(count)).
                    compareTo(new BigDecimal(availableBalance)) > 0) {
                AppToast.showError(getResources().getString(R.string.amount_more_than_balance,
                        String.valueOf(availableBalance)));
                return;
            }
        } else {
            if (new BigDecimal(amount).compareTo(new BigDecimal(availableBalance)) > 0) {
                AppToast.showError(getResources().getString(R.string.amount_more_than_balance,
                        String.valueOf(availableBalance)));
                return;
            }
        }
        // The end must be in the future and strictly after the start; the start can be moved later
        // without moving the end, which trips this check.
        if (validUntil < System.currentTimeMillis() || validUntil <= startTime) {
            AppToast.showError(getResources().getString(R.string.seek_right_time));
            return;
        }
        // Confirms through GasTokenPicker. Its c override passes the current gasFeeWei and
        // gasTokenId to the presenter, so the fee shown on screen is the one submitted.
        GasTokenPicker.show(((BaseActivity) getActivity()).getActivityRef(), 1, false,
                new SecurityCheck.d() {
                    @Override
                    public void a(int position) {

                    }

                    @Override
                    public void c(int position) {
                        getPresenter(RPSendFragment.this).w(getGasFeeWei(RPSendFragment.this),
                                getGasTokenId(RPSendFragment.this));
                    }
                });

    }

    private void refreshTotalText() {
        String amount = binding.etAmount.getText().toString().trim();
        String count = binding.etCount.getText().toString().trim();
        String pcount = binding.etNftCount.getText().toString().trim();
        // For type 2, a count rejected by TextChecks.isEmpty is treated as 1 locally, so the total shows the
        // per-person amount.
        if (type == 2 && TextChecks.isEmpty(count)) {
            count = "1";
        }
        // Warnings are updated before the button state below, so the layoutWarning visibility read
        // there reflects this input.
        checkAmounts(amount, count, pcount);

        // An empty count reaches the else branch only for types other than 2, since type 2 has
        // already replaced it with "1".
        if (TextChecks.isNotEmpty(count)) {
            if (TextChecks.isNotEmpty(amount)) {
                if (balanceType == 0) {
                    if (type == 2) {
                        // Type 2 shows count × amount, e.g. 3 × 0.25 gives 0.75 formatted to the
                        // token's precision; other types show the amount as the total.
                        binding.tvTotal.setText(Amounts.formatFee(Amounts.multiply(count, amount), token.getPrecision()) + " " + symbol);
                    } else {
                        binding.tvTotal.setText(Amounts.formatFee(amount, token.getPrecision()) + " " + symbol);
                    }
                } else if (balanceType == 1) {
                    String countStr = "";
                    if (type == 2) {
                        countStr = Amounts.multiply(count, amount);
                    } else {
                        countStr = amount;
                    }
                    // Picks the plural label when the count is above 1; an unparseable value
                    // counts as zero, so "0" shows the singular.
                    int i = Amounts.toBigInteger(countStr, BigInteger.ZERO).compareTo(BigInteger.ONE);

                    binding.tvTotal.setText(countStr + " " + AppResources.getString(i > 0 ? R.string.nfts : R.string.nft));

                }
            }
            // Send is selectable only with an amount, a non-zero count, no visible warning and,
            // for type 3, a non-zero NFT count.
            binding.btnSend.setSelected(TextChecks.isNotEmpty(amount) && TextChecks.isNonZero(count) && binding.layoutWarning.getVisibility() == View.GONE && (type != 3 || TextChecks.isNonZero(pcount)));
        } else {
            binding.tvTotal.setText("0" + " " + symbol);
            binding.btnSend.setSelected(false);
        }
    }

    /**
     * Every branch either returns after writing its own warning text or calls setWarningState, so
     * the warning always matches the latest input.
     */
    private void checkAmounts(String amount, String count, String pcount) {
        if (type == 2) {
//        总价=单个红包金额 * 红包个数
            if (TextChecks.isEmpty(amount) || TextChecks.isEmpty(count)) {
                setWarningState(false, false);
                return;
            }
            // Type 2: total over the balance wins over the limit checks, e.g. 2 × 5 = 10 against 8
            // shows the balance warning, formatted with the symbol's precision.
            BigDecimal totalDecimal = new BigDecimal(amount).multiply(new BigDecimal(count));
            if (totalDecimal.compareTo(new BigDecimal(availableBalance)) > 0) {
                binding.tvWarning.setText(getResources().getString(R.string.amount_more_than_balance,
                        Amounts.formatAmount(String.valueOf(availableBalance), TokenManager.getPrecisionBySymbol(symbol))));
                binding.layoutWarning.setVisibility(View.VISIBLE);
                binding.layoutAmount.setBackground(AppResources.getDrawable(R.drawable.bg_warning_tip));
                binding.layoutCount.setBackground(AppResources.getDrawable(R.drawable.bg_warning_tip));
                return;
            }

            if (balanceType == 0) {
                // For tokens the minimum checks the per-person amount and the maximum checks the
                // total, e.g. max 10000 with 600 × 20 = 12000 shows the exceed warning.
                if (TextChecks.isNotEmpty(minAmountPerPacket) && new BigDecimal(amount).compareTo(new BigDecimal(minAmountPerPacket)) < 0) {
                    setWarningState(true, false);
                } else if (TextChecks.isNotEmpty(maxAmountPerPacket) && totalDecimal.compareTo(new BigDecimal(maxAmountPerPacket)) > 0) {
                    setWarningState(true, true);
                } else {
                    setWarningState(false, false);
                }
            } else if (balanceType == 1) {
                // For NFTs the per-person amount is checked against the NFT bounds, which are
                // copied into the per-packet fields so that setWarningState can show them.
                if (new BigDecimal(amount).compareTo(new BigDecimal(minNftAmount)) < 0) {
                    minAmountPerPacket = String.valueOf(minNftAmount);
                    setWarningState(true, false);
                } else if (new BigDecimal(amount).compareTo(new BigDecimal(maxNftAmount)) > 0) {
                    maxAmountPerPacket = String.valueOf(maxNftAmount);
                    setWarningState(true, true);
                } else {
                    setWarningState(false, false);
                }
            }
        } else {
            // Types 0, 1 and 3 treat the amount as the whole packet total.
            if (TextChecks.isEmpty(amount)) {
                setWarningState(false, false);
                return;
            }
            if (new BigDecimal(amount).compareTo(new BigDecimal(availableBalance)) > 0) {
                binding.tvWarning.setText(getResources().getString(R.string.amount_more_than_balance,
                        String.valueOf(availableBalance)));
                binding.layoutWarning.setVisibility(View.VISIBLE);
                binding.layoutAmount.setBackground(AppResources.getDrawable(R.drawable.bg_warning_tip));
                binding.layoutCount.setBackground(AppResources.getDrawable(R.drawable.bg_warning_tip));
                return;
            }

            if (balanceType == 0) {
                // For type 3, fewer NFTs than packets shows nft_less_than_num on grey backgrounds
                // and skips the amount checks.
                if (TextChecks.isNonZero(pcount) && TextChecks.isNonZero(count) && type == 3) {
                    if (new BigDecimal(pcount).compareTo(new BigDecimal(count)) < 0) {
                        binding.layoutWarning.setVisibility(View.VISIBLE);
                        binding.layoutAmount.setBackground(AppResources.getDrawable(R.drawable.bk_middle_grey));
                        binding.layoutCount.setBackground(AppResources.getDrawable(R.drawable.bk_middle_grey));
                        binding.tvWarning.setText(AppResources.getString(R.string.nft_less_than_num));
                        return;
                    }
                }
                // The minimum applies to the average share, amount ÷ count at 8 decimals rounded
                // half-even. For example, 1 ÷ 300 = 0.00333333 is below a minimum of 0.01, so the
                // too-small warning shows.
                if (new BigDecimal(amount).compareTo(new BigDecimal(maxAmountPerPacket)) > 0) {
                    setWarningState(true, true);
                } else if (TextChecks.isNotEmpty(count) && new BigDecimal(count).compareTo(new BigDecimal("0")) > 0 &&
                        new BigDecimal(amount).divide(new BigDecimal(count), 8, BigDecimal.ROUND_HALF_EVEN).compareTo(new BigDecimal(minAmountPerPacket)) < 0) {
                    setWarningState(true, false);
                } else {
                    setWarningState(false, false);
                }
            } else if (balanceType == 1) {
                if (TextChecks.isNonZero(count)) {
                    if (TextChecks.isNonZero(pcount) && type == 3) {
                        if (new BigDecimal(pcount).compareTo(new BigDecimal(count)) < 0) {
                            binding.layoutWarning.setVisibility(View.VISIBLE);
                            binding.layoutAmount.setBackground(AppResources.getDrawable(R.drawable.bk_middle_grey));
                            binding.layoutCount.setBackground(AppResources.getDrawable(R.drawable.bk_middle_grey));
                            binding.tvWarning.setText(AppResources.getString(R.string.nft_less_than_num));
                            return;
                        }
                    }
                    // NFT bounds scale with the count, e.g. min 1 and max 20000 with count 5 allow
                    // 5 to 100000. An amount of 3 sets minAmountPerPacket to "5" and shows the
                    // too-small warning.
                    BigDecimal curMaxDecimal = new BigDecimal(maxNftAmount).multiply(new BigDecimal(count));
                    BigDecimal curMinDecimal = new BigDecimal(minNftAmount).multiply(new BigDecimal(count));
                    if (new BigDecimal(amount).compareTo(curMaxDecimal) > 0) {
                        maxAmountPerPacket = curMaxDecimal.toString();
                        setWarningState(true, true);
                    } else if (new BigDecimal(amount).compareTo(curMinDecimal) < 0) {
                        minAmountPerPacket = curMinDecimal.toString();
                        setWarningState(true, false);
                    } else {
                        setWarningState(false, false);
                    }
                } else {
                    // A zero or empty count clears the warning; refreshTotalText then keeps send
                    // deselected through its non-zero count check.
                    setWarningState(false, false);
                }
            }
        }
    }

    /**
     * Sets the warning layout and the amount and count backgrounds together. Clearing always
     * resets both backgrounds to grey, even when no warning was showing.
     */
    private void setWarningState(boolean showWarning, boolean warningLargeAmount) {
        if (showWarning) {
            binding.layoutWarning.setVisibility(View.VISIBLE);
            binding.layoutAmount.setBackground(AppResources.getDrawable(R.drawable.bg_warning_tip));
            binding.layoutCount.setBackground(AppResources.getDrawable(R.drawable.bg_warning_tip));

            if (balanceType == 0) {
                // Token messages use the limits set by refreshTokenView, followed by the token's
                // symbol.
                if (warningLargeAmount) {
                    binding.tvWarning.setText(String.format(AppResources.getString(R.string.packet_exceed),
                            this.maxAmountPerPacket + " " + token.getSymbol()));
                } else {
                    binding.tvWarning.setText(String.format(AppResources.getString(R.string.packet_less_than),
                            this.minAmountPerPacket + " " + token.getSymbol()));
                }
            } else if (balanceType == 1) {
                // Both types show maxAmountPerPacket, which checkAmounts assigned just before
                // calling here.
                if (warningLargeAmount) {
                    if (type == 2) {
                        binding.tvWarning.setText(AppResources.formatString(R.string.total_nft_exceed, maxAmountPerPacket));
                    } else {
                        binding.tvWarning.setText(AppResources.formatString(R.string.total_nft_exceed, maxAmountPerPacket));
                    }
                } else {
                    // Type 2 shows minAmountPerPacket, while other types show minNftAmount, not
                    // the count-scaled minimum that checkAmounts stored.
                    if (type == 2) {
                        binding.tvWarning.setText(AppResources.formatString(R.string.packet_less_than, minAmountPerPacket));
                    } else {
                        binding.tvWarning.setText(AppResources.formatString(R.string.packet_less_than, minNftAmount));
                    }
                }
            }
        } else {
            if (binding.layoutWarning.getVisibility() == View.VISIBLE) {
                binding.layoutWarning.setVisibility(View.GONE);
            }
            binding.layoutAmount.setBackground(AppResources.getDrawable(R.drawable.bk_middle_grey));
            binding.layoutCount.setBackground(AppResources.getDrawable(R.drawable.bk_middle_grey));
        }
    }

    /**
     * Fetch gas fee.
     */
    public void fetchGasFeeAsync() {

        // The fee request runs on a new thread, and its results are posted back with
        // runOnUiThread while the fragment still has an activity when the request finishes.
        final Runnable runnable = () -> {
            fetchGasFee();
        };
        // Each call starts its own thread, so every token or NFT change launches a separate
        // request.
        new Thread(runnable).start();
    }


    /**
     * Runs on the worker thread and waits for the fee response. The token branch sends the token
     * symbol; the NFT branch sends none.
     */
    public final void fetchGasFee() {
        BaseResponseV3 response = null;
        try {
            Account account = AccountStore.getAccount(APP.getInstance());
            // get gas amount
            if (balanceType == 0) {
                response = new DexClient().g0(account.apiKey,
                        account.accountId.intValue(), 24, token.getSymbol(), "0", 1).I(IoScheduler.io())
                        .K().c();
            } else {
                response = new DexClient().d0(account.apiKey,
                        account.accountId.intValue(), 24, 1).I(IoScheduler.io())
                        .K().c();

            }
            // On success the fee response is stored through TransferDataHelper before
            // onGasFeeLoaded is posted, and onGasFeeLoaded reads the fee from WalletScreenHelper.
            if (ActivityStatusUtils.isResultSuccess(response.getResultInfo())) {
                OffChainFeeResponse offChainFeeResponse = (OffChainFeeResponse) response.getData();

                TransferDataHelper.storeOffChainFee(offChainFeeResponse);

                runOnUi(() -> RPSendFragment.this.onGasFeeLoaded());
            }

        } catch (Exception e) {
            // Any exception, including one from a missing account or a null response, posts
            // onGasFeeFailed.
            runOnUi(() -> RPSendFragment.this.onGasFeeFailed());
        }
        // This runs after the try, whatever the try posted. A null response, or a result info that
        // ActivityStatusUtils.isResultSuccess rejects, also posts onRequestFailed.
        if (null == response || !ActivityStatusUtils.isResultSuccess(response.getResultInfo())) {
            runOnUi(() -> RPSendFragment.this.onRequestFailed());
        }
    }

    /**
     * This and onRequestFailed hide the loading view, show server_is_busy and leave the step.
     */
    private void onGasFeeFailed() {
        hideLoadingView();
        AppToast.showError(AppResources.getString(R.string.server_is_busy));
        binding.btnBack.callOnClick();
    }

    private void onRequestFailed() {
        hideLoadingView();
        AppToast.showError(AppResources.getString(R.string.server_is_busy));
        binding.btnBack.callOnClick();
    }


    /**
     * 刷新各项费用 如果cost大于余额 给出提示 并阻断操作
     */
    public static void refreshAmountInfo(RPSendFragment fragment) {
        // Static entry point used by the text watchers to run refreshTotalText.
        fragment.refreshTotalText();
    }

    /**
     * 刷新手续费显示及可用余额
     */
    public static void refreshGasFee(RPSendFragment fragment) {
        // Static entry point used by the fee callbacks to run applyGasFee on this fragment.
        fragment.applyGasFee();

    }

    private void applyGasFee() {

        // Without a fee there is nothing to submit, so the step is closed instead of showing an
        // empty fee.
        if (TextChecks.isEmpty(gasFeeWei)) {
            AppToast.showError(AppResources.getString(R.string.server_is_busy));
            binding.btnBack.callOnClick();
            return;
        }
        binding.layoutFee.tvFeeAmount.setVisibility(View.VISIBLE);
        // The fee row shows feeShownLayer as it is; the fiat line converts d_3's symbol and
        // feeShownFormat and formats it to 2 decimals after the currency symbol.
        binding.layoutFee.tvFeeAmount.setText(feeShownLayer);
        // A gas token of "QuanolioFen" hides the fiat value of the fee.
        if ("QuanolioFen".equalsIgnoreCase(WalletScreenHelper.d_3.gasToken)) {
            binding.layoutFee.tvFeeFiat.setVisibility(View.GONE);
        } else {
            binding.layoutFee.tvFeeFiat.setVisibility(View.VISIBLE);
            binding.layoutFee.tvFeeFiat.setText(CurrencyFormatter.getCurrencySymbol(APP.getInstance()) + Amounts.formatFiat(FiatPriceConverter.
                            getConverter(APP.getInstance()).m(WalletScreenHelper.d_3.symbol,
                                    WalletScreenHelper.d_3.feeShownFormat),
                    2));
        }
        // NFT mode leaves availableBalance as total − locked, because the fee doesn't come out of
        // an NFT balance.
        if (balanceType == 0) {
            BalanceDex balanceDex = BalanceRepository.get(APP.getInstance()).O(symbol);
            if (null != balanceDex) {
                // Balance and frozen amounts are converted with tokenManager.q before they are
                // subtracted, e.g. 10 − 2 = 8, then 7.5 after a same-symbol fee of 0.5.
                availableBalance = new BigDecimal(SharedTokenManager.getShared(APP.getInstance()).q(symbol, balanceDex.balance)).
                        subtract(new BigDecimal(SharedTokenManager.getShared(APP.getInstance()).q(symbol, balanceDex.frozenAmount))).toPlainString();
                // 手续费与红包同币种时从可用余额中扣除
                if (symbol.equalsIgnoreCase(gasSymbol) && TextChecks.isNotEmpty(gasFeeEther)) {
                    availableBalance = new BigDecimal(availableBalance).subtract(new BigDecimal(gasFeeEther)).toPlainString();
                }
                if (TextChecks.isEmpty(availableBalance)) {
                    availableBalance = "0";
                }
                if (TextChecks.isNotEmpty(availableBalance)) {
                    // A fee larger than the free balance gives a string starting with "-", which
                    // is clamped to "0" so that every amount triggers the balance warning.
                    if (availableBalance.startsWith("-")) {
                        availableBalance = "0";
                    }
                }
            } else {
                availableBalance = "0";
            }
            refreshAvailableText();
        }
    }

    /**
     * The start date can be picked from today up to one day ahead.
     */
    private void showStartDatePicker() {
        Calendar cal = Calendar.getInstance();
        Calendar maxCal = Calendar.getInstance();
        maxCal.add(Calendar.DATE, 1);
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // The chosen date keeps the current hour and minute, which the time picker then
                // offers as its starting values.
                Calendar selected = Calendar.getInstance();
                selected.set(Calendar.YEAR, year);
                selected.set(Calendar.DAY_OF_MONTH, 1);
                selected.set(Calendar.MONTH, month);
                selected.set(Calendar.DAY_OF_MONTH, day);

                openStartTimePicker(selected);
            }
        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.getDatePicker().setMinDate(cal.getTimeInMillis());
        datePickerDialog.getDatePicker().setMaxDate(maxCal.getTimeInMillis());
        datePickerDialog.show();
    }

    /**
     * The end date can be picked from startTime up to validDays days later, and the dialog opens
     * on the current validUntil.
     */
    private void showEndDatePicker() {
        Calendar minCal = Calendar.getInstance();
        Calendar maxcal = Calendar.getInstance();
        Calendar cal = Calendar.getInstance();
        minCal.setTimeInMillis(startTime);
        cal.setTimeInMillis(validUntil);
        maxcal.setTimeInMillis(startTime);
        maxcal.add(Calendar.DAY_OF_MONTH, validDays);
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // The same Calendar carries the chosen date into the time picker, where
                // onEndTimeSet adds the hour and minute.
                cal.set(Calendar.YEAR, year);
                cal.set(Calendar.DAY_OF_MONTH, 1);
                cal.set(Calendar.MONTH, month);
                cal.set(Calendar.DAY_OF_MONTH, day);

                openEndTimePicker(cal);
            }
        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.getDatePicker().setMinDate(minCal.getTimeInMillis());
        datePickerDialog.getDatePicker().setMaxDate(maxcal.getTimeInMillis());
        datePickerDialog.show();
    }


    private void openEndTimePicker(Calendar cal) {
        // A 24-hour picker, opened at the calendar's current hour and minute.
        TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(), (view, hourOfDay, minute) -> {
            onEndTimeSet(cal, view, hourOfDay, minute);
        }, cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), true);

        timePickerDialog.show();
    }

    private void openStartTimePicker(Calendar cal) {

        // A 24-hour picker; onStartTimeSet applies the result to the calendar chosen in the date
        // dialog.
        TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(), (view, hourOfDay, minute) -> {
            onStartTimeSet(cal, view, hourOfDay, minute);

        }, cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), true);

        timePickerDialog.show();
    }


    public final void onEndTimeSet(Calendar cal, TimePicker timePicker, int hour, int minute) {

        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, minute);
        cal.set(Calendar.SECOND, 0);
        // validDays × 86400000L is computed in long, so a limit of 30 gives 2,592,000,000 ms
        // without int overflow.
        validUntil = cal.getTimeInMillis();
        // 有效期限制在 validDays 天内，过短则默认一天
        if (validUntil - startTime > validDays * 86400000L) {
            validUntil = startTime + validDays * 86400000L;
        } else if (validUntil - startTime < 60 * 1000L) {
            validUntil = startTime + 86400000L;
        }

        binding.tvEndTime.setText(DateFormatUtils.formatWithPattern(validUntil, "MM/dd HH:mm"));
    }

    public final void onStartTimeSet(Calendar cal, TimePicker timePicker, int hour, int minute) {

        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, minute);
        cal.set(Calendar.SECOND, 0);
        startTime = cal.getTimeInMillis();
        // A time at or before now keeps that past startTime and shows the "begun" label;
        // validUntil is not moved, so a later end may still be needed.
        if (startTime - System.currentTimeMillis() <= 0) {
            binding.tvStartTime.setText(AppResources.getString(R.string.hasbegin));
            return;
        } else if (startTime - System.currentTimeMillis() > 86400000L) {
            AppToast.showHint(AppResources.getString(R.string.time_limit_tip));
            startTime = System.currentTimeMillis() + 86400000L - 60 * 1000;
        }

        binding.tvStartTime.setText(DateFormatUtils.formatWithPattern(startTime, "MM/dd HH:mm"));
    }


}
