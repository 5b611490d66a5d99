/*
 * Runs the wallet-creation card where the user picks the token that pays the creation fee, on
 * layer 1 or layer 2. On the layer-1 path it copies contact details and a request id into the
 * shared WalletCreateData. When a counterfactual wallet is being continued, it first locks the gas
 * setting (fetchGasSettingsOnLoad); requestGasSetting then runs on a worker thread, stores fee or
 * deposit amounts and hands the UI the GasSetting list that showFeeList renders. The chosen index
 * is mirrored into WalletScreenHelper.c_3 and d_3, which the row builder and the pay path read
 * back. A one-second timer counts down from 4:30 and reloads the gas setting when it runs out.
 * Pressing pay does one of three things: flags an insufficient balance, submits the create request
 * directly, or hands a prepared request to the 2FA screen.
 */
package quanolio.defi.wallet.fragment.walletoperation;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.walletconnect.BackendApiClient;
import com.walletconnect.StyledText;
import com.walletconnect.SharedContractRegistry;
import com.walletconnect.WalletPrefsStore;
import com.walletconnect.BalanceRepository;
import com.walletconnect.WalletScreenHelper;
import com.walletconnect.Amounts;
import com.walletconnect.AppImageRequest;
import com.walletconnect.DexAccountChecker;
import com.walletconnect.CurrentWalletState;
import com.walletconnect.WalletCreationFlow;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.BackendWalletRecord;
import com.walletconnect.SharedTokenManager;
import com.walletconnect.FunnelAnalytics;
import com.walletconnect.TransactionServiceState;
import com.walletconnect.DoubleTapGuard;
import com.walletconnect.Layer1Tokens;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import quanolio.defi.wallet.activity.setting.DeveloperModeActivity;
import quanolio.defi.wallet.activity.wallet.Hebao2FaActivity;
import quanolio.defi.wallet.activity.wallet.WalletCreateActivity;
import quanolio.defi.wallet.databinding.FragmentWalletChoosePayBinding;
import quanolio.defi.wallet.databinding.ViewSelectFeeTokenBinding;
import quanolio.defi.wallet.fragment.BaseCardFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.BaseData;
import quanolio.defi.walletsdk.model.WalletCreateData;
import quanolio.defi.walletsdk.model.request.lightcone.CreateWalletRequest;
import quanolio.defi.walletsdk.model.request.lightcone.LockCreateWalletGasSetting;
import quanolio.defi.walletsdk.model.response.TokenWallet;
import quanolio.defi.walletsdk.model.response.guardian.GetGasSettingResponse;
import quanolio.defi.walletsdk.model.response.lightcone.CreateWalletResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetWalletContractVersion;
import quanolio.defi.walletsdk.model.response.lightcone.GetWalletResponse;
import quanolio.defi.walletsdk.model.response.lightcone.LockCreateWalletGasSettingResponse;
import quanolio.defi.walletsdk.model.response.relay.BalanceDex;
import quanolio.defi.walletsdk.model.response.relay.BalanceWallet;
import com.walletconnect.AccountUtils;
import com.walletconnect.ActivityStatusUtils;
import com.walletconnect.DensityUtil;
import com.walletconnect.IoScheduler;
import com.walletconnect.SchedulerProvider;
import com.walletconnect.TokenManager;

/**
 * All per-card state lives in fields that UI callbacks and the worker-thread gas request both read
 * and write. The active tab, selectedIndex, gasSettings and the shared WalletScreenHelper choice
 * must therefore be changed together.
 */
public class WalletCreateChoosePayFragment extends BaseCardFragment<BaseData> {
    /**
     * Inflated on the first onCreateView and kept, so later calls return the same root view and
     * whatever was already drawn into it.
     */
    public FragmentWalletChoosePayBinding binding;

    /**
     * Values of the "type" argument, which defaults to TYPE_LAYER1. Most methods only test for
     * TYPE_LAYER2, while onPayClick and onCardShown test for TYPE_LAYER1, so the argument must be
     * one of these two for all of them to take the same route.
     */
    public final static String TYPE_LAYER1 = "type_layer1";
    public final static String TYPE_LAYER2 = "type_layer2";


    /**
     * Shared creation state taken from the "data" argument. This card writes contact details,
     * request id, pay token, fee and deposit maps and payInfo into it, then passes it on through
     * notifyItemChanged or notifyItemAdded.
     */
    public WalletCreateData createData;
    public String type;
    /**
     * The list currently rendered: c_3.gasSetting.gasSettings on layer 1 or its layer2Settings on
     * layer 2. selectedIndex and the row tags index into this list, not into the container's child
     * views.
     */
    public List<GetGasSettingResponse.GasSetting> gasSettings;

    /**
     * Set only by selectLayer1 and selectLayer2. It decides which list is shown, whether balances
     * appear on rows, which rows are clickable, and whether create requests carry feeCostType 3.
     */
    public boolean usingLayer2 = false;
    /**
     * True until the first successful gas-setting load, which picks the default tab by simulating
     * a tab tap; later loads only redraw the list.
     */
    public boolean firstLoad = true;
    /**
     * Stored from the "packetL1L2" argument in initData. It shows balances on layer-1 rows too,
     * changes the default-tab rule, and writes a preference flag after a successful create.
     */
    public boolean isPacketL1L2 = false;

    /**
     * Seconds left before the gas setting is reloaded. loadGasSetting resets it to 270 and each
     * timer tick shows it, then decrements it.
     */
    public int countDownSeconds;
    /**
     * Non-null only while a countdown runs. startCountDownTimer refuses to start a second one, and
     * cancelCountDownTimer nulls it so the next successful load can start a fresh one.
     */
    public Timer countDownTimer;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (binding == null) {
            // Inflate only once, so a recreated view keeps the same binding instead of losing its
            // drawn state.
            binding = DataBindingUtil.inflate(inflater, 2131493434, container, false);
        }
        return binding.getRoot();
    }

    @Override
    public void initView() {
        // Clears DeveloperModeActivity.lockInfo. The failure paths below overwrite it with result
        // codes, exception text and the request JSON.
        DeveloperModeActivity.lockInfo = "";
        // The arguments must carry a WalletCreateData under "data"; most methods dereference
        // createData without a null check.
        createData = (WalletCreateData) getArguments().getSerializable("data");
        type = getArguments().getString("type", TYPE_LAYER1);

        binding.titleBar.setOnLeftClickListener(v -> onLeftClick(v));
        binding.titleBar.setOnRightClickListener(v -> onRightClick(v));

        // Any non-empty "notop" argument hides the top layout.
        if (TextChecks.isNotEmpty(getArguments().getString("notop", "")))
            binding.topLayout.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        binding.tvLayer1.setText(AppResources.getLayer1Label());
        binding.tvLayer2.setText(AppResources.getLayer2Label());
        // Start on the first fee setting; selectLayer2 may later move this to the first affordable
        // layer-2 setting.
        selectedIndex = 0;

        // The assignment inside the condition stores and tests the packet flag in one step. The
        // packet variant swaps the title and shows the centre of the title bar instead of its
        // right action.
        if (isPacketL1L2 = getArguments().getBoolean("packetL1L2", false)) {
            binding.tvTitle.setText(AppResources.getString(2131888987));
            binding.titleBar.setRightVisibility(View.GONE);
            binding.titleBar.setCenterVisibility(View.VISIBLE);
        }

        // The countdown row stays visible only when the flow forbids choosing an unaffordable
        // token; startCountDownTimer checks the same flag.
        if (!createData.cantChooseNotEnoughToken) {
            binding.countDownLayout.setVisibility(View.GONE);
        }

        // On a first show no gas setting is loaded yet, so showFeeList returns early.
        // updateCountDownText shows "0:00" because countDownSeconds is still zero until
        // loadGasSetting sets it.
        showFeeList();
        updateCountDownText();

        binding.feeTokenContainer.setBackground(AppResources.createStrokeDrawable(0, AppResources.getColor(2131099839), 1, DensityUtil.dp2px(APP.getInstance(), 8.0F)));

        // Layer-2 cards never load gas settings themselves, because loadGasSetting returns early
        // for TYPE_LAYER2. They only retitle and hide the countdown.
        if (type.equalsIgnoreCase(TYPE_LAYER2)) {
            binding.countDownLayout.setVisibility(View.GONE);
            binding.tvTitle.setText(AppResources.getString(2131886782));
        } else {
            // Contact details and a request id are filled only when at least one valid wallet
            // exists. An existing request id is kept, so reloads reuse it.
            if (AccountUtils.getValidWallets(APP.getInstance()).size() > 0) {
                //fill phone/email
                String phone = AccountUtils.getPhoneNumber(APP.getInstance());
                if (TextChecks.isNotEmpty(phone)) {
                    String areaCode = AccountUtils.getPhoneAreaNumber(APP.getInstance());
                    createData.setPhone(phone);
                    // Normalises the area code to exactly one leading plus: "86" and "+86" both
                    // become "+86", and an empty code stays empty.
                    String phoneAreaCode = areaCode.replace("+", "");
                    phoneAreaCode = TextChecks.isEmpty(phoneAreaCode) ? "" : "+" + phoneAreaCode;
                    createData.setCountryCode(phoneAreaCode);

                    if (TextChecks.isEmpty(createData.getRequestId())) {
                        // The id is phone plus country code plus the current millis, e.g.
                        // "5550100" and "+1" give "5550100+1" followed by the timestamp.
                        createData.setRequestId(createData.getPhone() + createData.getCountryCode() + String.valueOf(System.currentTimeMillis()));
                    }
                } else {
                    String email = AccountUtils.getEmailAddress(APP.getInstance());
                    if (TextChecks.isNotEmpty(email)) {
                        createData.setEmail(email);

                        if (TextChecks.isEmpty(createData.getRequestId())) {
                            createData.setRequestId(email + String.valueOf(System.currentTimeMillis()));
                        }
                    }
                }

                // Fallback when neither phone nor email produced an id: the bare millisecond
                // timestamp.
                if (TextChecks.isEmpty(createData.getRequestId())) {
                    createData.setRequestId(String.valueOf(System.currentTimeMillis()));
                }
            }

            // Continuing a counterfactual wallet drops the invite code and locks the gas setting
            // first; onCreateGasResponse then calls loadGasSetting. In every other case the gas
            // setting is requested directly.
            if (createData.getCounterFactualContinue()) {
                createData.setCode("");
                createData.setSkipInviteCode(true);
                fetchGasSettingsOnLoad();
            } else {
                loadGasSetting(createData.getAddress(), createData.getCode());
            }
        }
    }

    @Override
    public void initListener() {
        binding.btnConfirm.setText(AppResources.getString(2131886641));
        // The confirm button's selected state doubles as its enabled flag: onPayClick ignores taps
        // while it is not selected.
        binding.btnConfirm.setOnClickListener(v -> onPayClick(v));

        binding.tvLayer1.setOnClickListener(v -> selectLayer1(v));
        binding.tvLayer2.setOnClickListener(v -> selectLayer2(v));

        String hintString = AppResources.getString(2131888101);
        // The whole refresh hint is styled as a link, from index 0 to its length, and tapping it
        // reloads the gas setting.
        binding.tvRefresh.setText(StyledText.linkPart(hintString, AppResources.getColor(2131100702), 0, hintString.length()));
        binding.tvRefresh.setOnClickListener(v -> onSubmitClick(v));
        // Tapping the can't-pay tip triggers the same reload as the refresh link, through
        // callOnClick.
        binding.tvCantPayTip.setOnClickListener(v -> onHintClick(v));
        String buyTip = AppResources.getString(2131888622);
        String totalTip = String.format(AppResources.getString(2131887090), buyTip);
        selectedIndex = totalTip.indexOf(buyTip);
        // Only the buy-tip substring inside the formatted message is styled, from where it starts
        // to its end.
        binding.tvCantPayTip.setText(StyledText.linkPart(totalTip, AppResources.getColor(2131100702), selectedIndex, buyTip.length() + selectedIndex));
    }

    private void onSubmitClick(View v) {
        // DoubleTapGuard drops repeated taps, so a burst of taps does not start several reload
        // threads.
        if (DoubleTapGuard.isFastClick(1L)) return;
        loadGasSetting(createData.getAddress(), createData.getCode());
    }

    private void onHintClick(View v) {
        binding.tvRefresh.callOnClick();
    }

    /**
     * Rebuilds the fee rows for the active tab from WalletScreenHelper.c_3 and records
     * selectedIndex as the chosen fee. It returns silently while c_3 or its layer-1 list is
     * missing. selectedIndex must be a valid index into the active list.
     */
    public final void showFeeList() {
        if (WalletScreenHelper.c_3 == null || WalletScreenHelper.c_3.gasSetting == null || WalletScreenHelper.c_3.gasSetting.gasSettings == null) {
            return;
        }

        if (usingLayer2) {
            gasSettings = WalletScreenHelper.c_3.gasSetting.layer2Settings;
        } else {
            gasSettings = WalletScreenHelper.c_3.gasSetting.gasSettings;
        }

        // Writing the index and the setting into the shared helper lets buildFeeTokenRow mark the
        // chosen row and lets the pay path read the same choice.
        WalletScreenHelper.c_3.feeIndex = selectedIndex;
        WalletScreenHelper.d_3 = gasSettings.get(selectedIndex);

        binding.feeTokenContainer.removeAllViews();

        // Fee summary: e.g. a feeInEther of 0.0012 with symbol "eth" prints the amount formatted
        // to that symbol's precision followed by " ETH". A missing symbol or amount shows "--".
        if (WalletScreenHelper.d_3 != null && TextChecks.isNotEmpty(WalletScreenHelper.d_3.symbol) && WalletScreenHelper.d_3.feeInEther != null) {
            binding.tvFee.setText(Amounts.formatFee((WalletScreenHelper.d_3.feeInEther).toPlainString(), TokenManager.getPrecisionBySymbol(WalletScreenHelper.d_3.symbol))
                    + " " + WalletScreenHelper.d_3.symbol.toUpperCase());
        } else {
            binding.tvFee.setText("--");
        }

        // Settings with an empty feeInEther get no row, so a child's position can be smaller than
        // its list index; refreshSelectedFee maps between the two.
        for (int i = 0; i < gasSettings.size(); i++) {
            if (TextChecks.isNotEmpty(gasSettings.get(i).feeInEther)) {
                View view = buildFeeTokenRow(getActivity(), WalletScreenHelper.c_3, gasSettings, i);
                binding.feeTokenContainer.addView(view);
            }
        }

        // Confirm is disabled only when the chosen setting lacks balance and
        // createData.cantChooseNotEnoughToken is set.
        if (!WalletScreenHelper.d_3.balanceEnough && createData.cantChooseNotEnoughToken) {
            binding.btnConfirm.setSelected(false);
        } else {
            binding.btnConfirm.setSelected(true);
        }
    }

    /**
     * Index into gasSettings of the chosen fee token. Its value -1 appears only transiently inside
     * selectLayer2.
     */
    public int selectedIndex;

    /**
     * Switches to layer-1 fees, highlights the layer-1 tab, resets the choice to the first setting
     * and redraws.
     */
    private void selectLayer1(View v) {
        usingLayer2 = false;
        selectedIndex = 0;
        binding.tvLayer2.setTextColor(AppResources.getColor(2131099837));
        binding.tvLayer1.setTextColor(AppResources.getColor(2131099836));
        binding.layer1Indicator.setVisibility(View.VISIBLE);
        binding.layer2Indicator.setVisibility(View.GONE);

        showFeeList();
    }

    private void selectLayer2(View v) {
        usingLayer2 = true;
        selectedIndex = 0;
        binding.tvLayer1.setTextColor(AppResources.getColor(2131099837));
        binding.tvLayer2.setTextColor(AppResources.getColor(2131099836));
        binding.layer2Indicator.setVisibility(View.VISIBLE);
        binding.layer1Indicator.setVisibility(View.GONE);

        // Chooses the first affordable layer-2 setting, e.g. balanceEnough false,true,true picks
        // index 1. When none is affordable it falls back to 0, a row that buildFeeTokenRow masks.
        if (usingLayer2) {
            // pick the first layer2 token with enough balance
            selectedIndex = -1;
            gasSettings = WalletScreenHelper.c_3.gasSetting.layer2Settings;
            for (int i = 0; i < gasSettings.size(); i++) {
                if (gasSettings.get(i).balanceEnough && selectedIndex == -1) {
                    selectedIndex = i;
                    break;
                }
            }
            if (selectedIndex == -1) {
                selectedIndex = 0;
            }
        }

        showFeeList();
    }

    /**
     * Inflates one row for gasroot at index, tagging it with that list index so the click handlers
     * can read it back into selectedIndex. Whether the row is marked, clickable or masked depends
     * on the tab, its balance, cantChooseNotEnoughToken and response.feeIndex.
     */
    public final View buildFeeTokenRow(Context context, GetGasSettingResponse response, List<GetGasSettingResponse.GasSetting> gasroot, int index) {
        ViewSelectFeeTokenBinding holder = DataBindingUtil.inflate(LayoutInflater.from(context), 2131493719, binding.feeTokenContainer, false);

        int icon = AppResources.getTokenIconRes(gasroot.get(index).symbol);
        String gasToken = gasroot.get(index).gasToken;
        // Icon source order: a bundled icon for the symbol; a default drawable when there is no
        // gas-token address; otherwise a remote icon requested for the checksummed gas-token
        // address.
        if (icon > 0)
            holder.ivTokenIcon.setImageResource(icon);
        else if (TextChecks.isEmpty(gasToken))
            holder.ivTokenIcon.setImageResource(2131689528);
        else {
            ((AppImageRequest) ((AppImageRequest) ((AppImageRequest) com.bumptech.glide.a.u(getContext())
                    .v(AppResources.getTokenIconUrl(AccountUtils.toChecksumAddress(gasToken)))
                    .f())
                    .Y(2131689528))
                    .h(2131689528))
                    .A0(holder.ivTokenIcon);
        }

        holder.tvSymbol.setText(gasroot.get(index).symbol);

        // Layer-2 and packet cards show the balance before the fee, as "<balance label>: 1.25 <fee
        // label>: 0.003"; plain layer-1 rows show only the fee.
        if (usingLayer2 || isPacketL1L2) {
            holder.tvFeeInfo.setText(buildBalanceText(getActivity(), gasroot, index));
            holder.tvFeeInfo.append(" " + buildFeeText(gasroot, index));
        } else {
            holder.tvFeeInfo.setText(buildFeeText(gasroot, index));
        }
        holder.disabledMask.setBackgroundColor(AppResources.getColorWithAlpha(2131099844, 0.6f));

        holder.itemLayout.setTag(index);
        // In a strict flow, unaffordable rows get the translucent mask and no click listener.
        if (!(createData.cantChooseNotEnoughToken && !gasroot.get(index).balanceEnough)) {
            // The row matching the shared feeIndex is marked as selected; on layer 2 only if that
            // setting is also affordable.
            if (response.feeIndex == index) {
                if (usingLayer2) {
                    if (gasroot.get(index).balanceEnough)
                        holder.ivSelected.setSelected(true);
                } else {
                    holder.ivSelected.setSelected(true);
                }
            }

            // Layer-2 rows are clickable only with enough balance, otherwise masked; layer-1 rows
            // reaching this branch are always clickable.
            if (usingLayer2) {
                if (gasroot.get(index).balanceEnough)
                    holder.itemLayout.setOnClickListener(v -> onFeeTokenClick(v));
                else
                    holder.disabledMask.setVisibility(View.VISIBLE);
            } else {
                holder.itemLayout.setOnClickListener(v -> onFeeTokenSelected(v));
            }
        } else {
            holder.disabledMask.setVisibility(View.VISIBLE);
        }

        return holder.getRoot();
    }

    /**
     * Returns the fee label, ": ", then feeShown formatted to the symbol's precision. An
     * out-of-range index or a null feeShown leaves just the label and separator.
     */
    public final String buildFeeText(List<GetGasSettingResponse.GasSetting> gasSettings, int i) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(AppResources.getString(2131887916));
        stringBuffer.append(": ");

        if (gasSettings != null && gasSettings.size() > i && gasSettings.get(i).feeShown != null)
            stringBuffer.append(Amounts.formatFee(gasSettings.get(i).feeShown.toPlainString(), TokenManager.getPrecisionBySymbol(gasSettings.get(i).symbol)));
        return stringBuffer.toString();
    }

    /**
     * Builds "<balance label>: amount" for the row's gas token. It reads the dex balance on layer
     * 2 and the wallet balance on layer 1, and prints "0.00" whenever no balance string was
     * produced.
     */
    public final String buildBalanceText(Context context, List<GetGasSettingResponse.GasSetting> gasSettings, int i) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(AppResources.getString(2131886387));
        stringBuffer.append(": ");

        String balance = "";
        if (usingLayer2) {
            // On layer 2 the frozen amount is subtracted from the dex balance, each first passed
            // through SharedTokenManager's l for the gas token. The result is formatted to the dex
            // precision.
            BalanceDex dex = BalanceRepository.get(context).N(gasSettings.get(i).gasToken);
            if (dex != null && TextChecks.isNotEmpty(dex.balance)) {
                balance = SharedTokenManager.getShared(context).l(gasSettings.get(i).gasToken, new BigDecimal(dex.balance))
                        .subtract(SharedTokenManager.getShared(context).l(gasSettings.get(i).gasToken, new BigDecimal(dex.frozenAmount)))
                        .toPlainString();
                if (TextChecks.isNotEmpty(balance))
                    balance = Amounts.formatAmount(balance, dex.getPrecision());
            }
        } else {
            // On layer 1 the wallet's valueString goes through Layer1Tokens' g for the gas token
            // and is formatted to the wallet precision.
            BalanceWallet wallet = BalanceRepository.get(context).Z(gasSettings.get(i).gasToken);
            if (wallet != null && TextChecks.isNotEmpty(wallet.getValueString())) {
                balance = Layer1Tokens.getInstance(context).g(gasSettings.get(i).gasToken, new BigDecimal(wallet.valueString)).toPlainString();
                if (TextChecks.isNotEmpty(balance))
                    balance = Amounts.formatAmount(balance, wallet.getPrecision());
            }
        }

        if (TextChecks.isNotEmpty(balance))
            stringBuffer.append(balance);
        else if (TextChecks.isEmpty(balance))
            stringBuffer.append("0.00");
        else stringBuffer.append("");
        return stringBuffer.toString();
    }

    /**
     * Both title-bar buttons remove this card through notifyItemRemoved.
     */
    private void onLeftClick(View v) {
        notifyItemRemoved();
    }

    private void onRightClick(View v) {
        notifyItemRemoved();
    }

    /**
     * Handles the confirm tap. On layer 1 it stores the chosen fee in the shared helper and in
     * createData. It then either flags an insufficient balance and returns createData through
     * notifyItemChanged, or submits the creation directly or through 2FA. On layer 2 it only
     * records the layer-2 choice and calls notifyItemChanged.
     */
    private void onPayClick(View v) {
        if (DoubleTapGuard.isFastClick(1L)) return;
        if (binding.btnConfirm.isSelected()) {
            if (type.equalsIgnoreCase(TYPE_LAYER1)) {
                String ensEns = createData.getEns();
                if (TextChecks.isNotEmpty(ensEns)) {
                    // The ENS name is passed on with its fixed domain suffix removed, and both
                    // create paths receive that shortened name.
                    ensEns = ensEns.replace(".quanolio.eth", "");
                }
                // Nothing happens when no list is loaded or the index is out of range.
                if (gasSettings != null && selectedIndex >= 0 && gasSettings.size() > selectedIndex) {
                    WalletScreenHelper.c_3.usingLayer2 = usingLayer2;
                    WalletScreenHelper.c_3.feeIndex = selectedIndex;
                    WalletScreenHelper.d_3 = gasSettings.get(selectedIndex);

                    // On layer 2 an unaffordable token is rejected with a hint instead of being
                    // passed on.
                    if (usingLayer2 && !WalletScreenHelper.d_3.balanceEnough) {
                        AppToast.showHint(AppResources.getString(2131886404));
                        return;
                    }

                    createData.setPayToken(WalletScreenHelper.d_3.gasToken);

                    // The countdown stops once payment proceeds, so a timed reload cannot replace
                    // the chosen setting in the middle of the flow.
                    cancelCountDownTimer();
                    // On the network isTaikoNetwork reports, any shortfall counts as insufficient;
                    // elsewhere a shortfall is tolerated when canCounterFactual is set.
                    // Insufficient balance sets checkPwd and clears payTokenbalanceEnough, and no
                    // request is sent.
                    if (AccountUtils.isTaikoNetwork(APP.getInstance())) {
                        if (!WalletScreenHelper.d_3.balanceEnough) {
                            //余额不足
                            createData.checkPwd = true;
                            createData.payTokenbalanceEnough = false;
                            this.notifyItemChanged(createData);
                            return;
                        }
                    } else {
                        if (!WalletScreenHelper.d_3.balanceEnough && !createData.canCounterFactual) {
                            //余额不足
                            createData.checkPwd = true;
                            createData.payTokenbalanceEnough = false;
                            this.notifyItemChanged(createData);
                            return;
                        }
                    }
                    createData.payTokenbalanceEnough = true;
                    // 2FA recovery creation goes through requestTwoFaCreate; every other case
                    // submits the create request directly.
                    if (createData.is2Fa && createData.getType() == WalletCreateActivity.WalletAction.RECOVER_CREATE.ordinal()) {
                        requestTwoFaCreate(createData.getCode(), ensEns);
                    } else {
                        createWalletRequest(createData.getCode(), ensEns);
                    }
                }
            } else {
                // Layer-2 card: gasSettings and selectedIndex must already hold the list and valid
                // index drawn by showFeeList before this runs.
                WalletScreenHelper.c_3.usingLayer2 = true;
                WalletScreenHelper.c_3.feeIndex = selectedIndex;
                WalletScreenHelper.d_3 = gasSettings.get(selectedIndex);

                notifyItemChanged();
            }
        }
    }

    /**
     * Locks the creation gas setting by sending owner, salt, wallet, ENS, contact details and
     * invite code as a query map. The result is handled by onCreateGasResponse or
     * onCreateGasError.
     */
    private void fetchGasSettingsOnLoad() {
        showLoading();

        Map<String, Object> query = new HashMap<>();

        // The salt comes from createData, else from the stored wallet record (and is saved back
        // into createData), else "0".
        String thisSalt = createData.getSalt();
        if (TextChecks.isEmpty(thisSalt)) {
            GetWalletResponse.UserData userData = BackendWalletRecord.getInstance(APP.getInstance()).m();
            if (userData != null) {
                thisSalt = userData.salt;
                createData.setSalt(thisSalt);
            }
        }
        thisSalt = TextChecks.isEmpty(thisSalt) ? "0" : thisSalt;
        query.put("owner", CurrentWalletState.getOwnerKeyAddress(getContext()));
        query.put("salt", thisSalt);

        query.put("wallet", createData.getAddress());
        if (TextChecks.isNotEmpty(createData.getEns())) {
            query.put("ens", createData.getEns());
        }
        // Contact details are left out in 2FA flows, and a phone number wins over an email when
        // both exist.
        if (!createData.is2Fa) {
            if (TextChecks.isNotEmpty(createData.getPhone())) {
                query.put("countryCode", createData.getCountryCode());
                query.put("phoneNumber", createData.getPhone());
            } else if (TextChecks.isNotEmpty(createData.getEmail())) {
                query.put("email", createData.getEmail());
            }
        }
        if (TextChecks.isNotEmpty(createData.getCode())) {
            query.put("inviteCode", createData.getCode());
        }

        // isWaitDeposit=false is added only for a fresh counterfactual wallet that is neither
        // being continued nor a recovery.
        if (createData.getCounterFactual() && !createData.getCounterFactualContinue() && createData.getWalletSource() != CurrentWalletState.c.RECOVER_CREATE.ordinal()) {
            query.put("isWaitDeposit", false);
        }

        BackendApiClient.sharedClient(getContext()).a().b.Y1(query)
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .E(response -> onCreateGasResponse(response), e -> onCreateGasError(e));
    }


    /**
     * Lock request failed outright: logs step 37 and shows the generic error, leaving the card
     * without a gas setting.
     */
    public final void onCreateGasError(Throwable e) {
        hideLoadingView();
        FunnelAnalytics.logCreateWalletStep("37");
        AppToast.showError(AppResources.getString(2131887089));
    }

    /**
     * Handles the lock response. A failure logs step 36, plus "36-" and the result code when
     * present, and shows an error. Success records pay tokens, the fee receipt and the USD price,
     * then continues to loadGasSetting when a counterfactual wallet is being resumed.
     */
    public final void onCreateGasResponse(LockCreateWalletGasSettingResponse r) {
        hideLoadingView();
        if (r == null || !ActivityStatusUtils.isResultSuccess(r.resultInfo)) {
            FunnelAnalytics.logCreateWalletStep("36");
            if (r != null && r.resultInfo != null) {
                FunnelAnalytics.logCreateWalletStep("36-" + r.resultInfo.code);
            }
            AppToast.showError(AppResources.getString(2131887089));
            return;
        }

        // conditionType 0 sets skipDeposit and clears the price; any other type stores the
        // selectable pay tokens and the layer-2 fee receipt.
        if (r.data.conditionType == 0) {
            createData.setSkipDeposit(true);
            createData.setCreateMoney("");
        } else {
            createData.setChoosePayTokens(r.data.totalGasItem);
            createData.setLayer2FeeReceipt(r.data.layer2FeeReceipt);
            // The USD price is kept only when it parses above zero: "" or "0" clear it, while
            // "4.99" stores it together with the original price.
            if (TextChecks.isNotEmpty(r.data.baseSetting.actualPriceInUsd) && new java.math.BigDecimal(r.data.baseSetting.actualPriceInUsd).compareTo(BigDecimal.ZERO) > 0) {
                createData.setCreateMoney(r.data.baseSetting.actualPriceInUsd);
                createData.setCreateOrigMoney(r.data.baseSetting.originalPriceInUsd);
            } else {
                createData.setCreateMoney("");
            }
        }

        if (createData.getCounterFactualContinue()) {
            loadGasSetting(createData.getAddress(), createData.getCode());
        }
    }

    /**
     * Both row listeners do the same: they read the list index from the row tag and refresh the
     * selection without rebuilding rows.
     */
    public final void onFeeTokenClick(View v) {
        selectedIndex = (int) v.getTag();
        refreshSelectedFee();
    }

    public final void onFeeTokenSelected(View v) {
        selectedIndex = (int) v.getTag();
        refreshSelectedFee();
    }

    /**
     * Updates the shared choice, the check marks and the fee summary for selectedIndex without
     * rebuilding the rows.
     */
    public final void refreshSelectedFee() {
        WalletScreenHelper.c_3.feeIndex = selectedIndex;
        WalletScreenHelper.d_3 = gasSettings.get(selectedIndex);

        // mark only the chosen row as selected
        int position = 0;
        // Converts the list index to a child position by counting earlier rows that were built:
        // feeInEther set, empty, set with selectedIndex 2 gives position 1.
        for (int j = 0; j < selectedIndex; j++) {
            if (TextChecks.isNotEmpty(gasSettings.get(j).feeInEther)) position++;
        }
        if (binding != null && binding.feeTokenContainer.getChildCount() > position) {
            for (int i = 0; i < binding.feeTokenContainer.getChildCount(); i++) {
                binding.feeTokenContainer.getChildAt(i).findViewById(2131296705).setSelected(i == position);
            }
        }

        if (WalletScreenHelper.d_3 != null && TextChecks.isNotEmpty(WalletScreenHelper.d_3.symbol) && WalletScreenHelper.d_3.feeInEther != null) {
            binding.tvFee.setText(Amounts.formatFee(WalletScreenHelper.d_3.feeInEther.toPlainString(), TokenManager.getPrecisionBySymbol(WalletScreenHelper.d_3.symbol))
                    + " " + WalletScreenHelper.d_3.symbol.toUpperCase());
            // Confirm is enabled whenever the chosen setting has a symbol and fee; balance is
            // handled later in onPayClick.
            binding.btnConfirm.setSelected(true);
        } else {
            binding.tvFee.setText("--");
            binding.btnConfirm.setSelected(false);
        }
    }

    @Override
    public void onCardShown() {
        cancelCountDownTimer();
        if (createData != null && type.equalsIgnoreCase(TYPE_LAYER1)) {
            createData.setPayToken("");
            createData.setConfirmOrder("");
            createData.clearTotalPayValue();
            createData.clearDepositValue();
            createData.setGasLimit("");
            createData.setCreateMoney("");
            notifyItemAdded(createData);
        }
    }

    /**
     * Runs on the UI thread after a failed gas request. It disables paying, records code plus
     * message (or "backerror") in lockInfo, logs step 32 with the code or step 9, and shows an
     * error. It then appends "||" and the request as JSON, e.g. code 7 and message "x" give
     * "7x||{...}".
     */
    public final void onGasSettingFailed(LockCreateWalletGasSettingResponse r, LockCreateWalletGasSetting lockCreateWalletGasSetting) {
        hideLoadingView();

        resetPayUi();

        if (r != null && r.resultInfo != null) {
            DeveloperModeActivity.lockInfo = r.resultInfo.code + r.resultInfo.message;
            FunnelAnalytics.logCreateWalletStep("32-" + r.resultInfo.code);
            WalletScreenHelper.showResultError(r.resultInfo, getString(2131887089));
        } else {
            DeveloperModeActivity.lockInfo = "backerror";
            FunnelAnalytics.logCreateWalletStep("9");
            AppToast.showError(getString(2131887089));
        }

        DeveloperModeActivity.lockInfo += "||" + new Gson().toJson(lockCreateWalletGasSetting);
    }

    /**
     * Runs on the worker thread started by loadGasSetting and gets the gas-setting response
     * inline; UI work is posted through runOnUi. On success it fills createData's fee or deposit
     * maps and hands the fee map to WalletScreenHelper. On the UI thread it then picks the default
     * tab on the first load or just redraws, and starts the countdown.
     */
    public final void requestGasSetting(String wallet) {
        try {
            String owner = CurrentWalletState.getOwnerKeyAddress(getContext());

            String salt = createData.getSalt();
            // A null or empty salt is sent as an empty string.
            salt = TextChecks.isEmpty(salt) ? "" : salt;
            String ens = createData.getEns();
            if (TextChecks.isNotEmpty(ens)) {
                ens = ens.replace(".quanolio.eth", "");
            }

            LockCreateWalletGasSetting lockCreateWalletGasSetting = LockCreateWalletGasSetting.builder()
                    .owner(owner)
                    .salt(salt)
                    .wallet(wallet)
                    .ens(ens)
                    .requestId(createData.getRequestId())
                    .build();

            // Recovery creation sends an empty owner.
            if (createData.getType() == WalletCreateActivity.WalletAction.RECOVER_CREATE.ordinal()) {
                lockCreateWalletGasSetting.owner = "";
            }

            if (!createData.is2Fa) {
                if (TextChecks.isNotEmpty(createData.getPhone())) {
                    lockCreateWalletGasSetting.phoneNumber = createData.getPhone();
                    lockCreateWalletGasSetting.countryCode = createData.getCountryCode();
                } else {
                    lockCreateWalletGasSetting.email = createData.getEmail();
                }
            }
            // The invite code is always copied, even when empty, and isWaitDeposit is always true
            // here.
            lockCreateWalletGasSetting.inviteCode = createData.getCode();
            lockCreateWalletGasSetting.isWaitDeposit = true;

            LockCreateWalletGasSettingResponse r;
            // Continuing a counterfactual wallet uses the client's H call and, outside 2FA,
            // attaches the security id; every other case uses u3.
            if (createData.getCounterFactualContinue()) {
                if (!createData.is2Fa) {
                    if (createData.securityResult != null) {
                        lockCreateWalletGasSetting.securityId = createData.securityResult.securityId;
                    }
                }

                r = (LockCreateWalletGasSettingResponse) BackendApiClient.sharedClient(getContext()).a().b.H("", lockCreateWalletGasSetting)
                        .I(IoScheduler.io())
                        .K().c();
            } else {
                r = (LockCreateWalletGasSettingResponse) BackendApiClient.sharedClient(getContext()).a().b.u3("", lockCreateWalletGasSetting)
                        .I(IoScheduler.io())
                        .K().c();
            }


            if (r == null || !ActivityStatusUtils.isResultSuccess(r.resultInfo)) {
                runOnUi(() -> onGasSettingFailed(r, lockCreateWalletGasSetting));
                return;
            }

            // The maps are cleared first, so a reload does not mix amounts from an older quote.
            createData.clearTotalPayValue();
            createData.clearDepositValue();
            createData.setGasLimit(r.data.baseSetting.gasLimit);
            createData.setCreateMoney(r.data.baseSetting.actualPriceInUsd);
            // conditionType 2 fills both the gas-price and pay maps from totalGasItem;
            // conditionType 1 fills the deposit map from requireDeposit. Keys are lowercased token
            // addresses.
            if (r.data.conditionType == 2)
            {
                for (Map.Entry<String, String> entry : r.data.totalGasItem.entrySet()) {
                    String addr = entry.getKey();
                    String amount = entry.getValue();
                    createData.addTotalGasPrice(addr.toLowerCase(), amount);
                    createData.addTotalPayValue(addr.toLowerCase(), amount);
                }
            } else if (r.data.conditionType == 1)
            {
                for (Map.Entry<String, String> entry : r.data.requireDeposit.entrySet()) {
                    String addr = entry.getKey();
                    String amount = entry.getValue();
                    createData.addTotalDepositValue(addr.toLowerCase(), amount);
                }
            }
            Map<String, String> fees = r.data.totalGasItem;
            // no fee items: fall back to a zero fee on the zero address
            if (r.data.conditionType == 0 || fees == null) {
                fees = new HashMap<>();
                fees.put("0x0000000000000000000000000000000000000000", "0");
                createData.addTotalGasPrice("0x0000000000000000000000000000000000000000", "0");
                createData.addTotalPayValue("0x0000000000000000000000000000000000000000", "0");
            } else if (r.data.conditionType == 1) {
                fees = r.data.requireDeposit;
            }
            WalletScreenHelper.keepFeeGasSettings(fees);

            // Recovery creation narrows the layer-1 list to the tokens in createData's pay-token
            // map, in that map's iteration order. A token listed twice in the setting list is
            // added twice.
            if (createData.getWalletSource() == CurrentWalletState.c.RECOVER_CREATE.ordinal()) {
                List<GetGasSettingResponse.GasSetting> settings = new ArrayList<>();
                Map<String, String> payTokens = createData.getChoosePayTokens();
                for (Map.Entry<String, String> entry : payTokens.entrySet()) {
                    for (int i = 0; i < WalletScreenHelper.c_3.gasSetting.gasSettings.size(); i++) {
                        if (WalletScreenHelper.c_3.gasSetting.gasSettings.get(i).gasToken.equalsIgnoreCase(entry.getKey())) {
                            settings.add(WalletScreenHelper.c_3.gasSetting.gasSettings.get(i));
                        }
                    }
                }
                WalletScreenHelper.c_3.gasSetting.gasSettings = settings;
            }

            runOnUi(new Runnable() {
                @Override
                public void run() {
                    hideLoadingView();

                    updateCountDownText();
                    // The first load picks the tab by simulating a tap, which runs selectLayer1 or
                    // selectLayer2 and so showFeeList. Packet cards open layer 2 when q0 and
                    // layer2Enough both hold; otherwise they hide the tabs and open layer 1. Plain
                    // layer-1 cards outside recovery use the same test, but leave the tabs as they
                    // are when falling back to layer 1.
                    if (firstLoad) {
                        firstLoad = false;

                        if (isPacketL1L2) {
                            if (DexAccountChecker.getInstance(APP.getInstance()).q0() && WalletScreenHelper.c_3.layer2Enough) {
                                binding.tvLayer2.callOnClick();
                            } else {
                                binding.layerTabContainer.setVisibility(View.GONE);
                                binding.tvLayer1.callOnClick();
                            }
                        } else {
                            //默认选中
                            if (DexAccountChecker.getInstance(APP.getInstance()).q0() && type.equalsIgnoreCase(TYPE_LAYER1)
                                    && createData.getWalletSource() != CurrentWalletState.c.RECOVER_CREATE.ordinal()) {
                                if (WalletScreenHelper.c_3.layer2Enough) {
                                    binding.layerTabContainer.setVisibility(View.VISIBLE);
                                    binding.tvLayer2.callOnClick();
                                } else {
                                    binding.tvLayer1.callOnClick();
                                }
                            } else {
                                binding.layerTabContainer.setVisibility(View.GONE);
                                binding.tvLayer1.callOnClick();
                            }
                        }
                    } else {
                        showFeeList();
                    }
                    // The countdown restarts after every successful load; startCountDownTimer
                    // ignores the call while one already runs.
                    startCountDownTimer();
                }
            });
        } catch (Exception e) {
            // Any exception, including null fields in a successful response, stores its message in
            // lockInfo, disables paying on the UI thread and logs step 10.
            DeveloperModeActivity.lockInfo = "e:" + e.getMessage();
            runOnUi(new Runnable() {
                @Override
                public void run() {
                    resetPayUi();
                    hideLoadingView();
                    AppToast.showError(getString(2131886691));
                }
            });

            e.printStackTrace();
            FunnelAnalytics.logCreateWalletStep("10");
        }
    }

    /**
     * Starts a layer-1 gas-setting load: it resets the countdown to 270 seconds (4:30) and runs
     * requestGasSetting on a new thread, which reads the invite code from createData.
     */
    public final void loadGasSetting(String wallet, String inviteCode) {
        if (type.equalsIgnoreCase(TYPE_LAYER2)) return;
        showLoading();
        countDownSeconds = 4 * 60 + 30;
        new Thread(() -> requestGasSetting(wallet)).start();
    }

    /**
     * Puts the card into its cannot-pay state after a failure. It stops the timer, shows the
     * can't-pay tip instead of the countdown and refresh link, disables confirm and hides the
     * tabs.
     */
    public final void resetPayUi() {
        cancelCountDownTimer();
        binding.tvCantPayTip.setVisibility(View.VISIBLE);
        binding.tvCountDown.setVisibility(View.GONE);
        binding.tvRefresh.setVisibility(View.GONE);
        binding.btnConfirm.setSelected(false);
        binding.layerTabContainer.setVisibility(View.GONE);
    }

    /**
     * Formats countDownSeconds as minutes:seconds with zero-padded seconds, e.g. 270 gives "4:30"
     * and 65 gives "1:05". It shows the countdown and refresh link in place of the can't-pay tip.
     */
    public final void updateCountDownText() {
        if (type.equalsIgnoreCase(TYPE_LAYER2)) return;

        int seconds = countDownSeconds % 60;
        String countdown = "";
        if (seconds < 10) {
            countdown = countDownSeconds / 60 + ":0" + String.valueOf(seconds);
        } else {
            countdown = countDownSeconds / 60 + ":" + String.valueOf(seconds);
        }
        binding.tvCountDown.setText(String.format(AppResources.getString(2131888102), countdown));
        binding.tvCantPayTip.setVisibility(View.GONE);
        binding.tvCountDown.setVisibility(View.VISIBLE);
        binding.tvRefresh.setVisibility(View.VISIBLE);
    }

    /**
     * Starts a one-second ticker only for layer-1 cards in strict flows. Each tick moves to the UI
     * thread, shows the remaining time, then decrements it, so "4:30" is shown first and the
     * reload fires on tick 271. At zero the tick reloads and cancels the timer; the next
     * successful load starts a new one. Without an activity the timer cancels itself.
     */
    public final void startCountDownTimer() {
        if (type.equalsIgnoreCase(TYPE_LAYER2)) return;
        if (!createData.cantChooseNotEnoughToken) return;
        if (countDownTimer != null) return;

        countDownTimer = new Timer();
        countDownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (countDownSeconds <= 0) {
                                loadGasSetting(createData.getAddress(), createData.getCode());
                                cancelCountDownTimer();
                                return;
                            }
                            updateCountDownText();
                            countDownSeconds--;
                        }
                    });
                } else {
                    cancelCountDownTimer();
                }
            }
        }, 0L, 1000L);
    }

    public final void cancelCountDownTimer() {
        // Cancelling and nulling together let startCountDownTimer create a new timer later.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Returns the decimals of the TokenWallet whose address matches case-insensitively among those
     * SharedContractRegistry lists for the current network name; with no match it returns 18.
     */
    public int getTokenDecimals(String contractAddress) {
        int decimals = 18;
        for (TokenWallet wallet : SharedContractRegistry.getShared(APP.getInstance()).L(AccountUtils.getNetworkTypeName(APP.getInstance()).toString())) {
            if (wallet.getAddress().equalsIgnoreCase(contractAddress)) {
                decimals = wallet.decimals;
                break;
            }
        }
        return decimals;
    }

    /**
     * Builds and sends the layer-1 create request. It expects requestGasSetting to have filled the
     * gas limit and fee maps, and onPayClick to have set the pay token. It fills payInfo, checks
     * stored credentials on the calling thread, then on a new thread resolves the wallet factory
     * for continued wallets and sends the request, finishing in onCreateResponse or onCreateError.
     */
    public final void createWalletRequest(String code, String ens) {
        if (type.equalsIgnoreCase(TYPE_LAYER2)) return;
        showLoading();
        String owner = CurrentWalletState.getOwnerKeyAddress(getContext());

        CreateWalletRequest request = CreateWalletRequest.builder()
                .from(createData.getAddress())
                .owner(owner)
                .ens(ens)
                .requestId(createData.getRequestId())
                .ensRegisterReverse(true)
                .layer2FeeReceipt(this.createData.getLayer2FeeReceipt())
                .build();

        if (createData.securityResult != null) {
            request.securityId = createData.securityResult.securityId;
        }

        request.isWaitDeposit = true;

        // Paying from layer 2 adds an extra block with feeCostType 3.
        if (usingLayer2) {
            request.extra = new CreateWalletRequest.ExtraData();
            request.extra.feeCostType = 3;
        }

        request.authentication = new CreateWalletRequest.CreateWalletAuthentication();
        // A phone number, when present, goes into both the authentication block and the top-level
        // fields; otherwise the email does.
        if (TextChecks.isNotEmpty(createData.getPhone())) {
            request.authentication.phoneNumber = createData.getPhone();
            request.authentication.countryCode = createData.getCountryCode();
            request.phoneNumber = createData.getPhone();
            request.countryCode = createData.getCountryCode();
        } else {
            request.authentication.email = createData.getEmail();
            request.email = createData.getEmail();
        }
        // The guardian mode comes from the stored preference, or 0 when unset.
        request.authentication.createGuardianMode = (Integer) WalletPrefsStore.readValue(APP.getInstance(), "quanolio:CREATE_WALLET_GUARDIAN_MODE", 0);

        if (createData.getCounterFactualContinue()) {
            request.continueCreate = true;            //继续创号
        }

        request.salt = createData.getSalt();
        if (TextChecks.isEmpty(request.salt)) {
            GetWalletResponse.UserData userData = BackendWalletRecord.getInstance(APP.getInstance()).m();
            if (userData != null) {
                request.salt = userData.salt;
            }
        }
        request.salt = TextChecks.isEmpty(request.salt) ? "0" : request.salt;

        request.walletType = createData.getWalletType();
        request.gasLimit = createData.getGasLimit();

        if (TextChecks.isNotEmpty(code)) {
            request.inviteCode = code;
        }
        request.gasToken = this.createData.getPayToken();

        String amount = "0";
        String token = "0";
        boolean needPay = false;
        // The amount for the pay token comes from the gas-price map when any pay value exists,
        // else from the deposit map. With neither map filled, "0" is sent and needPay stays false.
        // gasPrice and maxFeeAmount always get the same value.
        if (this.createData.getTotalPayValue().size() > 0) {
            amount = this.createData.getTotalGasPrices().get(createData.getPayToken());
            token = this.createData.getTotalGasPrices().get(createData.getPayToken());
            needPay = true;
        } else if (this.createData.getTotalDepositValue().size() > 0) {
            amount = this.createData.getTotalDepositValue().get(createData.getPayToken());
            token = this.createData.getTotalDepositValue().get(createData.getPayToken());
            needPay = true;
        }

        request.gasPrice = amount;
        request.network = this.createData.getNetworkType().toString();
        request.maxFeeAmount = token;

        String payToken = this.createData.getPayToken();

        // The decimals feed both Layer1Tokens conversions below; a token not found in the registry
        // uses 18.
        int decimals = getTokenDecimals(payToken);

        String orig = Amounts.plainFee(Layer1Tokens.getInstance(getContext()).o(decimals, token), TokenManager.getPrecisionByAddress(payToken));
        String amountShow = Layer1Tokens.getInstance(getContext()).z(decimals, orig).toPlainString();
        amountShow = TextChecks.stripZeros(amountShow);
        // payInfo is one comma-joined record in this order: needPay, symbol, pay token, decimals,
        // amountShow, orig, skipDeposit.
        createData.setPayInfo((needPay ? "true" : "false") + "," + WalletScreenHelper.d_3.symbol + "," + payToken + "," + decimals + "," + amountShow + "," + orig + "," + createData.getSkipDeposit());

        try {
            // The request is sent only when stored credentials load; a null result or an exception
            // shows an error and stops before any thread starts.
            if (CurrentWalletState.loadCredentialsOrBackup(APP.getInstance(), "") == null) {
                AppToast.showError(getString(2131888058));
                hideLoadingView();
                return;
            }
        } catch (Exception e) {
            AppToast.showError(getString(2131888058));
            hideLoadingView();
            e.printStackTrace();
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                // A continued counterfactual wallet needs a walletFactory. It uses the cached
                // value from the wallet record if present; otherwise the first contract-version
                // entry, replaced by the entry whose network matches the current one when several
                // exist.
                if (createData.getCounterFactualContinue()) {

                    String cachedWalletFactory = BackendWalletRecord.getInstance(APP.getInstance()).k();
                    if (TextChecks.isNotEmpty(cachedWalletFactory)) {
                        request.walletFactory = cachedWalletFactory;
                    } else {

                        GetWalletContractVersion response = (GetWalletContractVersion) BackendApiClient.sharedClient(APP.getInstance()).a().d0().w(createData.getAddress())
                                .I(IoScheduler.io())
                                .K().c();
                        // A failed or empty version response aborts the creation with an error on
                        // the UI thread.
                        if (response == null || !ActivityStatusUtils.isResultSuccess(response.resultInfo) || response.data.size() == 0) {
                            runOnUi(() -> onVersionFailed());
                            return;
                        }
                        request.walletFactory = response.data.get(0).walletFactory;
                        // prefer the contract info of the current network
                        if (response.data.size() > 1) {
                            for (GetWalletContractVersion.WalletContractInfo info : response.data) {
                                if (info.network.equalsIgnoreCase(createData.getNetworkType().toString())) {
                                    request.walletFactory = info.walletFactory;
                                    break;
                                }
                            }
                        }
                    }
                }

                // The final flag is false only for recovery creation.
                BackendApiClient.sharedClient(getContext()).a().w(request, true, false, createData.getType() != WalletCreateActivity.WalletAction.RECOVER_CREATE.ordinal())
                        .I(IoScheduler.io())
                        .v(SchedulerProvider.getScheduler())
                        .E(response -> onCreateResponse(response), e -> onCreateError(e));
            }

            public final void onCreateError(Throwable e) {
                FunnelAnalytics.logCreateWalletStep("12");
                hideLoadingView();
                AppToast.showError(AppResources.getString(2131887089));
            }

            public final void onCreateResponse(CreateWalletResponse response) {
                hideLoadingView();
                if (response != null && ActivityStatusUtils.isResultSuccess(response.resultInfo)) {
                    // Success marks the flow finished, sets an end time from the configured
                    // window, persists createData and records a packet creation in preferences. It
                    // then calls refreshCard; any failure logs step 11 and shows the result error.
                    createData.setWalletCreateStep(CurrentWalletState.d.STEP_FINISHED.ordinal());

                    // The window is enqueueTaskLimitInSeconds in milliseconds, so 600 gives
                    // 600000. Zero or less falls back to TransactionServiceState.o.
                    long cfgWindowTime = Long.valueOf(SharedContractRegistry.getShared(getContext()).e().createWalletConfig.enqueueTaskLimitInSeconds) * 1000L;
                    if (cfgWindowTime <= 0) {
                        cfgWindowTime = TransactionServiceState.o;
                    }
                    createData.setEndTime(System.currentTimeMillis() + cfgWindowTime);
                    notifyItemAdded(createData);

                    ActivityStatusUtils.saveWalletCreateData(createData);

                    if (isPacketL1L2) {
                        WalletPrefsStore.writeValue(APP.getInstance(), "quanolio:WALLET_CREATE_PACKET12", 1);
                    }
                    refreshCard();
                } else {
                    FunnelAnalytics.logCreateWalletStep("11");
                    if (response == null || response.resultInfo == null) {
                        AppToast.showError(AppResources.getString(2131887089));
                        return;
                    } else {
                        WalletScreenHelper.showResultError(response.resultInfo, AppResources.getString(2131887089));
                    }
                    FunnelAnalytics.logCreateWalletStep("11-" + response.resultInfo.code);
                }
            }

            public final void onVersionFailed() {
                hideLoadingView();
                AppToast.showError(AppResources.getString(2131887089));
            }
        }).start();
    }

    /**
     * Calls the argumentless notifyItemChanged after a successful create.
     */
    private void refreshCard() {
        notifyItemChanged();
    }

    /**
     * 2FA counterpart of createWalletRequest. It fills the request returned by
     * WalletCreationFlow.s with the same payment fields, but adds no authentication block and
     * sends nothing itself. After the credential check it launches Hebao2FaActivity with request
     * code 10, passing WalletCreationFlow.t as "data".
     */
    public final void requestTwoFaCreate(String code, String ens) {
        if (type.equalsIgnoreCase(TYPE_LAYER2)) return;
        CurrentWalletState.getOwnerKeyAddress(getContext());

        CreateWalletRequest request = WalletCreationFlow.get(APP.getInstance()).s();
        request.isWaitDeposit = true;

        if (usingLayer2) {
            request.extra = new CreateWalletRequest.ExtraData();
            request.extra.feeCostType = 3;
        }

        if (TextChecks.isNotEmpty(createData.getPhone())) {
            request.phoneNumber = createData.getPhone();
            request.countryCode = createData.getCountryCode();
        } else {
            request.email = createData.getEmail();
        }
        if (createData.getCounterFactualContinue()) {
            request.continueCreate = true;            //继续创号
        }

        request.salt = createData.getSalt();
        if (TextChecks.isEmpty(request.salt)) {
            GetWalletResponse.UserData userData = BackendWalletRecord.getInstance(APP.getInstance()).m();
            if (userData != null) {
                request.salt = userData.salt;
            }
        }
        request.salt = TextChecks.isEmpty(request.salt) ? "0" : request.salt;

        request.walletType = createData.getWalletType();
        request.gasLimit = createData.getGasLimit();

        if (TextChecks.isNotEmpty(code)) {
            request.inviteCode = code;
        }
        request.gasToken = this.createData.getPayToken();

        String amount = "0";
        String token = "0";
        boolean needPay = false;
        // Same amount rule as createWalletRequest: gas-price map first, then deposit map,
        // otherwise "0" with needPay false.
        if (this.createData.getTotalPayValue().size() > 0) {
            amount = this.createData.getTotalGasPrices().get(createData.getPayToken());
            token = this.createData.getTotalGasPrices().get(createData.getPayToken());
            needPay = true;
        } else if (this.createData.getTotalDepositValue().size() > 0) {
            amount = this.createData.getTotalDepositValue().get(createData.getPayToken());
            token = this.createData.getTotalDepositValue().get(createData.getPayToken());
            needPay = true;
        }

        request.gasPrice = amount;
        request.maxFeeAmount = token;

        String payToken = this.createData.getPayToken();

        int decimals = getTokenDecimals(payToken);

        String orig = Amounts.plainFee(Layer1Tokens.getInstance(getContext()).o(decimals, token), TokenManager.getPrecisionByAddress(payToken));
        String amountShow = Layer1Tokens.getInstance(getContext()).z(decimals, orig).toPlainString();
        amountShow = TextChecks.stripZeros(amountShow);
        // payInfo keeps the same comma-joined field order as in createWalletRequest.
        createData.setPayInfo((needPay ? "true" : "false") + "," + WalletScreenHelper.d_3.symbol + "," + payToken + "," + decimals + "," + amountShow + "," + orig + "," + createData.getSkipDeposit());

        try {
            if (CurrentWalletState.loadCredentialsOrBackup(APP.getInstance(), "") == null) {
                AppToast.showError(getString(2131888058));
                hideLoadingView();
                return;
            }
        } catch (Exception e) {
            AppToast.showError(getString(2131888058));
            hideLoadingView();
            e.printStackTrace();
            return;
        }

        getToaster().putExtra("data", WalletCreationFlow.get(APP.getInstance()).t());
        getToaster().startActivityForResult(Hebao2FaActivity.class, 10);
    }
}
