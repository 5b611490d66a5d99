/*
 * Lets the user pick which gas fee entry pays for a meta transaction, and writes that choice into
 * the shared WalletScreenHelper state. initView reads the fragment arguments into one of three
 * fields, and initData then loads the shared WalletScreenHelper.c_3 response, through a permission
 * check when an upgrade contract is present. applyGasSettings copies the layer flag, fast flag and
 * fee index into fields and calls refreshView, which renders an optional header entry and one row
 * per usable entry into linearLayout3. Row, header and layer-tab clicks update feeIndex and
 * selectedChildIndex and redraw the highlight. onConfirmClick copies the pick into
 * WalletScreenHelper.c_3 and WalletScreenHelper.d_3, then updates the upgrade contract's pay token
 * or opens GasTokenPicker.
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
import androidx.databinding.ViewDataBinding;

import com.walletconnect.BalanceRepository;
import com.walletconnect.WalletScreenHelper;
import com.walletconnect.Amounts;
import com.walletconnect.AppImageRequest;
import com.walletconnect.FeeDialogs;
import com.walletconnect.CurrentWalletState;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.SecurityCheck;
import com.walletconnect.BackendWalletRecord;
import com.walletconnect.FiatPriceConverter;
import com.walletconnect.SharedUserSettings;
import com.walletconnect.SharedTokenManager;
import com.walletconnect.TransactionServiceState;
import com.walletconnect.UserOperationRpc;
import com.walletconnect.DoubleTapGuard;
import com.walletconnect.Layer1Tokens;
import com.walletconnect.FeeTokenRows;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.databinding.FragmentFeeGetgassettiingBinding;
import quanolio.defi.wallet.databinding.ViewSelectFeeTokenBinding;
import quanolio.defi.wallet.fragment.BaseCardFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.metaTx.MetaTxModuleManager;
import quanolio.defi.walletsdk.model.BaseData;
import quanolio.defi.walletsdk.model.CheckPermissionData;
import quanolio.defi.walletsdk.model.WalletUpgradeContractData;
import quanolio.defi.walletsdk.model.request.guardian.ApproveTxUserOpRequest;
import quanolio.defi.walletsdk.model.response.guardian.GetGasSettingResponse;
import quanolio.defi.walletsdk.model.response.relay.BalanceDex;
import quanolio.defi.walletsdk.model.response.relay.BalanceWallet;

import org.web3j.utils.Numeric;
import com.walletconnect.AccountUtils;
import com.walletconnect.ActionCallbacks;
import com.walletconnect.ActivityStatusUtils;
import com.walletconnect.CurrencyFormatter;
import com.walletconnect.DensityUtil;
import com.walletconnect.GasTokenPicker;
import com.walletconnect.TokenManager;
import com.walletconnect.UserOpManager;

/**
 * Card that lets the user pick which gas fee entry pays for a meta transaction. It reads and
 * writes the shared WalletScreenHelper.c_3 response and the WalletScreenHelper.d_3 entry, so any change made here is seen by
 * other code that uses them. initView picks one of three modes: an upgrade contract passed as
 * "data", an approve request looked up by "hash", or the "activateL2" flag.
 */
public class WalletGetGasSettingFragment extends BaseCardFragment<BaseData> {

    /**
     * Inflated once in onCreateView and kept, so a recreated view reuses the same binding and the
     * rows already added to it.
     */
    public FragmentFeeGetgassettiingBinding binding;

    public WalletUpgradeContractData upgradeContract;
    public ApproveTxUserOpRequest approveRequest;
    /**
     * Index into gasSettingList, the list last rendered. -1 means no entry is chosen yet;
     * refreshView and createFeeItemView then fill in a default.
     */
    public int feeIndex;
    /**
     * Highlight position that refreshSelection reads. The highlighted row is child
     * selectedChildIndex − headerCount of linearLayout3, and 0 also selects the header when it is
     * shown.
     */
    public int selectedChildIndex = 0;
    /**
     * 1 when the first entry is rendered as the header instead of a row, otherwise 0. The row loop
     * in refreshView starts at this index.
     */
    public int headerCount = 0;
    /**
     * Whether layer2Offset has already been recorded during the current render. Callers reset it
     * before they re-render.
     */
    public boolean offsetSet = false;
    /**
     * Set to i − headerCount for the first entry, in list order, that has a non-empty feeInEther
     * and feeType other than 3. feeIndex and selectedChildIndex are converted through it.
     */
    public int layer2Offset = 0;
    /**
     * Values 0 and 9999 hide the layer switch and skip the gas price handling on confirm. 201
     * triggers the upgrade-specific handling in checkPermissionThenPay.
     */
    public int metaTxType;
    /**
     * Set by every user pick. onConfirmClick writes feeIndex and usingLayer2 back to the shared
     * state only when it is true.
     */
    public boolean indexChanged = false;
    /**
     * Chooses the layer tab. On layer 2 only feeType 3 entries get rows, unless metaTxType is 0.
     */
    public boolean usingLayer2;
    /**
     * Copied from WalletScreenHelper.d_3.fast. When true, fees and the confirmed price use
     * maxGasPrice instead of gasPrice.
     */
    public boolean fastMode = false;

    public boolean activateL2 = false;
    /**
     * Either gasSettings or layer2Settings of WalletScreenHelper.c_3, set by refreshView.
     * onConfirmClick, onSettingClick and the header path all index it with feeIndex.
     */
    public List<GetGasSettingResponse.GasSetting> gasSettingList;

    @Override
    public void onCardShown() {
        super.onCardShown();
        // Each time the card is shown, the upgrade contract goes back to needing payment with no
        // pay token before it is re-added.
        if (upgradeContract != null) {
            upgradeContract.payToken = "";
            upgradeContract.needPay = true;
            notifyItemAdded(upgradeContract);
        }
    }

    @Override
    public void initData() {
        // Depends on initView having set one of these fields. When none is set, nothing is loaded
        // or rendered.
        if (upgradeContract != null) {
            checkPermissionThenPay();
        } else if (approveRequest != null) {
            // The textView3 link that opens the gas selector is made visible only in approve mode.
            binding.textView3.setVisibility(View.VISIBLE);
            metaTxType = approveRequest != null ? approveRequest.metaTxType : 1;
            applyGasSettings(WalletScreenHelper.c_3);
        } else if (activateL2) {
            binding.textView11.setText("");
            // In activateL2 mode metaTxType is fixed at 1, so the layer switch and the confirm
            // price handling stay active.
            metaTxType = 1;
            applyGasSettings(WalletScreenHelper.c_3);
        }
    }

    @Override
    public void initView() {
        // getArguments must be non-null. "data" is checked first, so "hash" and "activateL2" are
        // ignored when an upgrade contract is passed.
        if(this.getArguments().getSerializable("data") instanceof WalletUpgradeContractData){
            upgradeContract = (WalletUpgradeContractData)this.getArguments().getSerializable("data");
        }else if(TextChecks.isNotEmpty(this.getArguments().getString("hash"))){
            String hash = this.getArguments().getString("hash");
            approveRequest = UserOpManager.getInstance(APP.getInstance()).E(hash);
            binding.textView11.setText("");
        } else {
            activateL2 = getArguments().getBoolean("activateL2");
        }
    }

    @Override
    public void initListener() {
        binding.confirmButton.setOnClickListener(this::onConfirmClick);
        binding.linearLayout1.setOnClickListener(this::onSettingClick);
        binding.textView3.setOnClickListener(this::onGasSettingClick);
    }

    private void checkPermissionThenPay() {
        // The loading view is hidden only by the b override below.
        showLoading();
        metaTxType = upgradeContract.metaTxType;

        // The permission type comes from the upgrade contract, so 201 gets the noRefreshPrice flag
        // and the upgrade-hash overrides.
        CheckPermissionData permissionData = CheckPermissionData.builder().action(true).type(metaTxType).build();
        // noRefreshPrice must be set before permissionData is passed to ActivityStatusUtils.checkPermission.
        if (metaTxType == 201) {
            permissionData.noRefreshPrice = true;
        }
        // Of the overrides, a only deselects confirm, c does nothing, and b either marks the
        // contract as free or renders the settings.
        ActivityStatusUtils.checkPermission(getActivity(), permissionData, new FeeDialogs.j() {
            @Override
            public void a(int i) {
                binding.confirmButton.setSelected(false);
            }

            @Override
            public void b(int i) {
                hideLoadingView();
                // With needPay false no fee list is rendered: the contract is updated with an
                // empty pay token and needPay false.
                if (!WalletScreenHelper.c_3.needPay) {
                    upgradeContract.payToken = "";
                    upgradeContract.needPay = false;
                    notifyItemChanged(upgradeContract);
                } else {
                    if (permissionData.type == 201 && SharedUserSettings.getShared(APP.getInstance()).r() != null && SharedUserSettings.getShared(APP.getInstance()).r().isFreeUpgrade) {
                        // For a free 201 upgrade, only feeType 1 entries are kept. The filtered
                        // list replaces gasSettings in the shared response, so every later reader
                        // of WalletScreenHelper.c_3 sees only those entries.
                        List<GetGasSettingResponse.GasSetting> settings = new ArrayList<>();
                        for (int index = 0; index < WalletScreenHelper.c_3.gasSetting.gasSettings.size(); index++) {
                            if (WalletScreenHelper.c_3.gasSetting.gasSettings.get(index).feeType == 1) {
                                settings.add(WalletScreenHelper.c_3.gasSetting.gasSettings.get(index));
                            }
                        }
                        WalletScreenHelper.c_3.gasSetting.gasSettings = settings;
                        ActivityStatusUtils.buildGasSettings(permissionData, "0", "");
                    }
                    applyGasSettings(WalletScreenHelper.c_3);
                }
            }

            @Override
            public void c() {

            }

            @Override
            public String e() {
                // Returns the changeMasterCopyV3 result for the target master copy only when
                // UserOpManager.G() is true and the type is 201. Otherwise it returns an empty
                // string.
                if (UserOpManager.getInstance(APP.getInstance()).G() && metaTxType == 201) {
                    return new MetaTxModuleManager(APP.getInstance()).changeMasterCopyV3(SharedUserSettings.getShared(APP.getInstance()).r().upgradeToMasterCopy);

                }
                return "";
            }

            @Override
            public String f() {
                // Under the same condition as e, returns the upgrade contract hash as a hex
                // string, built from the current wallet address and the target master copy.
                // Otherwise it returns the superclass value.
                if (UserOpManager.getInstance(APP.getInstance()).G() && metaTxType == 201) {
                    return Numeric.toHexString(new MetaTxModuleManager(APP.getInstance()).getUpgradeContractHash(
                            CurrentWalletState.getCurrentWalletAddress(APP.getInstance()), BackendWalletRecord.getInstance(APP.getInstance()).j(),
                            UserOperationRpc.f, SharedUserSettings.getShared(APP.getInstance()).r().upgradeToMasterCopy, TransactionServiceState.A));
                }
                return super.f();
            }
        });
    }

    public void applyGasSettings(GetGasSettingResponse setting) {
        // A null response leaves the card unrendered and the fields unchanged.
        if (setting == null) {
            return;
        }

        // Tab click listeners are attached only when the server enables layer 2 and the type is
        // neither 0 nor 9999.
        if (setting.enabledLayer2 && metaTxType != 9999 && metaTxType != 0) {
            binding.linearLayout5.setOnClickListener(this::onLayer1Selected);
            binding.linearLayout6.setOnClickListener(this::onLayer2Selected);
        } else {
            binding.linearLayout4.setVisibility(View.GONE);
        }
        usingLayer2 = setting.usingLayer2;
        // WalletScreenHelper.d_3 must be non-null by this point.
        fastMode = WalletScreenHelper.d_3.fast;
        feeIndex = setting.feeIndex;
        // refreshView renders WalletScreenHelper.c_3 rather than the argument. Every call in this
        // class passes WalletScreenHelper.c_3.
        refreshView();
    }

    private void onConfirmClick(View view) {
        // Repeated taps within the guard's window are ignored.
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }
        // The confirm button's selected state serves as its enabled flag. refreshView,
        // onFeeItemSelected and onBalanceChecked set it from the chosen entry's balanceEnough.
        if (!binding.confirmButton.isSelected()) {
            return;
        }

        // Only an explicit choice is written back. Otherwise WalletScreenHelper.d_3 stays the entry the server
        // picked. gasSettingList is the list last rendered, which can be layer2Settings.
        if (indexChanged) {
            WalletScreenHelper.c_3.usingLayer2 = usingLayer2;
            WalletScreenHelper.c_3.feeIndex = this.feeIndex;
            WalletScreenHelper.d_3 = gasSettingList.get(feeIndex);
        }

        // For normal types, the user price and limit start from the server's gasPrice and gasLimit
        // the first time. The price is then overwritten each confirm according to fastMode, while
        // an already set limit is kept.
        if (metaTxType != 9999 && metaTxType != 0) {
            if (WalletScreenHelper.d_3.userSetGasLimit == null) {
                WalletScreenHelper.d_3.userSetGasPrice = new BigDecimal(WalletScreenHelper.d_3.gasPrice);
                WalletScreenHelper.d_3.userSetGasLimit = new BigDecimal(WalletScreenHelper.d_3.gasLimit);
            }
            if (fastMode) {
                WalletScreenHelper.d_3.fast = true;
                WalletScreenHelper.d_3.userSetGasPrice = new BigDecimal(WalletScreenHelper.d_3.maxGasPrice);
            } else {
                WalletScreenHelper.d_3.fast = false;
                WalletScreenHelper.d_3.userSetGasPrice = new BigDecimal(WalletScreenHelper.d_3.gasPrice);
            }

        }
        // Runs after the price was written, so the changes above stay on WalletScreenHelper.d_3 even when
        // confirming is refused.
        if (!WalletScreenHelper.d_3.balanceEnough) {
            AppToast.showHint(AppResources.getString(2131886404));
            return;
        }
        // An upgrade only records the chosen token. Approve and activateL2 open GasTokenPicker,
        // with the approve type or −1, and refresh the card from its c callback.
        if (upgradeContract != null) {
            upgradeContract.payToken = WalletScreenHelper.d_3.gasToken;

            notifyItemChanged(upgradeContract);
        } else if (approveRequest != null) {
            GasTokenPicker.show(new WeakReference<>(getActivity()), approveRequest.metaTxType, false, new SecurityCheck.d() {
                @Override
                public void a(int i) {

                }

                @Override
                public void c(int i) {
                    notifyItemChanged(approveRequest);
                }
            });
        } else {
            GasTokenPicker.show(new WeakReference<>(getActivity()), -1, false, new SecurityCheck.d() {
                @Override
                public void a(int i) {

                }

                @Override
                public void c(int i) {
                    notifyItemChanged();
                }
            });
        }
    }

    /**
     * Copies the chosen entry field by field, so the dialog edits a separate object. Its result
     * only comes back through recalculateFees, as a gas limit. It reads gasSettingList, the list
     * last rendered, by feeIndex.
     */
    private void onSettingClick(View view) {
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }
        GetGasSettingResponse.GasSetting re = gasSettingList.get(feeIndex);
        GetGasSettingResponse.GasSetting gasSetting = GetGasSettingResponse.GasSetting.builder().build();
        gasSetting.gasToken = re.gasToken;
        gasSetting.symbol = re.symbol;
        gasSetting.feeShown = re.feeShown;
        // feeShownFormat is rebuilt from feeShown at the token's precision rather than copied.
        gasSetting.feeShownFormat = Amounts.plainFee(re.feeShown.toPlainString(), TokenManager.getPrecisionBySymbol(gasSetting.symbol));
        gasSetting.feeInEther = re.feeInEther;
        gasSetting.feeInWei = re.feeInWei;
        gasSetting.gasLimit = re.gasLimit;
        gasSetting.maxGasLimit = re.maxGasLimit;
        gasSetting.gasPrice = re.gasPrice;
        gasSetting.maxGasPrice = re.maxGasPrice;
        gasSetting.balanceEnough = re.balanceEnough;
        gasSetting.avgGasPrice = re.avgGasPrice;
        gasSetting.gasOverhead = re.gasOverhead;
        gasSetting.userSetGasLimit = re.userSetGasLimit;
        gasSetting.userSetGasPrice = re.userSetGasPrice;
        gasSetting.feeType = re.feeType;
        ActionCallbacks.showGasLimitDialog(getActivity(), gasSetting, new FeeDialogs.l() {
            @Override
            public void a(String gasAmount, boolean confirm) {
                if (confirm) {
                    // The amount from the dialog is applied as the gas limit of every entry, not
                    // only the chosen one.
                    recalculateFees(getActivity(), gasAmount, true, false);
                }
            }
        });
    }

    /**
     * Recomputes every entry of WalletScreenHelper.c_3.gasSetting.gasSettings. When isGasLimit is true,
     * gasUnitPrice is the new gas limit for all entries, and fee = limit × (maxGasPrice if
     * fastMode else gasPrice). Otherwise each entry uses its own maxGasPrice (isFastRecommended)
     * or gasPrice, and fee = price × userSetGasLimit, which must already be set. For example,
     * limit 21000 × gasPrice 2000000000 gives feeInWei 42000000000000.
     */
    public final void recalculateFees(Context context, String gasUnitPrice, boolean isGasLimit, boolean isFastRecommended) {
        // Both flags start false, so after the loop they are true only if some entry turned out
        // affordable.
        WalletScreenHelper.c_3.layer2Enough = false;
        WalletScreenHelper.c_3.balanceEnough = false;
        for (GetGasSettingResponse.GasSetting getGasSetting : WalletScreenHelper.c_3.gasSetting.gasSettings) {
            // With isGasLimit the value is the shared gas limit. Otherwise each entry supplies its
            // own price.
            String newPrice = gasUnitPrice;
            if (!isGasLimit) {
                if (isFastRecommended) {
                    newPrice = getGasSetting.maxGasPrice;
                } else {
                    newPrice = getGasSetting.gasPrice;
                }
            }
            // Entries whose gasPrice is zero or negative are left untouched, and they keep their
            // old fee and balanceEnough. needPay is only ever set to true here.
            if (new BigDecimal(getGasSetting.gasPrice).compareTo(BigDecimal.ZERO) > 0) {
                WalletScreenHelper.c_3.needPay = true;
                // Cleared before the fee is recomputed, so an entry whose conversion fails stays
                // unaffordable.
                getGasSetting.balanceEnough = false;
                if (isGasLimit) {
                    getGasSetting.userSetGasLimit = new BigDecimal(newPrice);
                } else {
                    getGasSetting.userSetGasPrice = new BigDecimal(newPrice);
                }
                // Entries whose token is not "QuanolioFen" convert wei into a token amount. SharedTokenManager is
                // the fallback when Layer1Tokens returns null.
                if (getGasSetting.gasToken.compareToIgnoreCase("QuanolioFen") != 0) {
                    if (isGasLimit) {
                        getGasSetting.feeInWei = new BigDecimal(newPrice);
                        if (fastMode) {
                            getGasSetting.feeInWei = getGasSetting.feeInWei.multiply(new BigDecimal(getGasSetting.maxGasPrice));
                        } else {
                            getGasSetting.feeInWei = getGasSetting.feeInWei.multiply(new BigDecimal(getGasSetting.gasPrice));
                        }
                    } else {
                        getGasSetting.feeInWei = new BigDecimal(newPrice).multiply(getGasSetting.userSetGasLimit);
                    }
                    getGasSetting.feeInEther = Layer1Tokens.getInstance(context).g(getGasSetting.gasToken, getGasSetting.feeInWei);
                    if (getGasSetting.feeInEther == null) {
                        getGasSetting.feeInEther = SharedTokenManager.getShared(context).l(getGasSetting.gasToken, getGasSetting.feeInWei);
                    }

                    // If feeInEther fails TextChecks.isNotEmpty, the entry stays unaffordable (set just above) and
                    // keeps its previous feeShown.
                    if (TextChecks.isNotEmpty(getGasSetting.feeInEther)) {
                        int maxDecimal = TokenManager.getPrecisionBySymbol(getGasSetting.symbol);
                        // Rounds up at the token precision. For example, 0.00123401 at precision 4
                        // becomes 0.0013.
                        getGasSetting.feeShown = getGasSetting.feeInEther.setScale(maxDecimal, RoundingMode.UP);
                        getGasSetting.feeShownFormat = Amounts.plainFee(getGasSetting.feeShown.toPlainString(), maxDecimal);
                        getGasSetting.feeShownLayer = getGasSetting.feeShownFormat + " " + getGasSetting.symbol + AppResources.getLayerSuffix(getGasSetting.feeType != 3);
                        // Affordability comes from BalanceRepository.A for feeType 3 and from
                        // BalanceRepository.B otherwise. Only an affordable feeType 3 entry sets
                        // layer2Enough.
                        if (getGasSetting.feeType == 3) {
                            getGasSetting.balanceEnough = BalanceRepository.get(context).A(context, getGasSetting.gasToken, getGasSetting.feeInWei);
                            if (getGasSetting.balanceEnough) {
                                WalletScreenHelper.c_3.layer2Enough = true;
                            }
                        } else {
                            getGasSetting.balanceEnough = BalanceRepository.get(context).B(context, getGasSetting.gasToken, getGasSetting.feeInWei);
                        }
                        if (getGasSetting.balanceEnough) {
                            WalletScreenHelper.c_3.balanceEnough = true;
                        }
                    }
                } else {
                    // "QuanolioFen" fees are rounded up to a whole number, so 3.2 becomes 4. The
                    // entry is affordable when that number is at most remainPoint.
                    if (isGasLimit) {
                        getGasSetting.feeInEther = new BigDecimal(newPrice);
                        if (fastMode) {
                            getGasSetting.feeInEther = getGasSetting.feeInEther.multiply(new BigDecimal(getGasSetting.maxGasPrice));
                        } else {
                            getGasSetting.feeInEther = getGasSetting.feeInEther.multiply(new BigDecimal(getGasSetting.gasPrice));
                        }
                    } else {
                        getGasSetting.feeInEther = new BigDecimal(newPrice).multiply(getGasSetting.userSetGasLimit);
                    }

                    getGasSetting.feeShown = getGasSetting.feeInEther.setScale(0, RoundingMode.UP);

                    getGasSetting.feeShownFormat = Amounts.plainFee(getGasSetting.feeShown.toPlainString(), TokenManager.getPrecisionBySymbol(getGasSetting.symbol));
                    // feeInEther takes the rounded whole number, so the remainPoint comparison
                    // below uses the rounded fee.
                    getGasSetting.feeInEther = getGasSetting.feeShown;
                    getGasSetting.feeShownLayer = getGasSetting.feeShownFormat + " " + getGasSetting.symbol;
                    // The symbol is replaced with a string resource only after feeShownLayer is
                    // built, so that text keeps the previous symbol.
                    getGasSetting.symbol = AppResources.getString(2131887965);
                    BigDecimal remainedPoint = new BigDecimal(WalletScreenHelper.c_3.gasSetting.remainPoint);
                    if (getGasSetting.feeInEther.compareTo(remainedPoint) <= 0) {
                        getGasSetting.balanceEnough = true;
                        WalletScreenHelper.c_3.balanceEnough = true;
                    } else {
                        getGasSetting.balanceEnough = false;
                    }
                }
            }
        }


        // refreshView appends rows without clearing linearLayout3, so the old rows and the offset
        // state are cleared here before re-rendering.
        binding.linearLayout3.removeAllViews();
        layer2Offset = 0;
        offsetSet = false;
        refreshView();
    }

    /**
     * Callback from ActionCallbacks.showGasSelector. If WalletScreenHelper.d_3 is not affordable, selectedChildIndex is set to -1 so
     * nothing stays highlighted and confirm is disabled.
     */
    private void onBalanceChecked(View view) {
        if (WalletScreenHelper.d_3.balanceEnough) {
            refreshSelection();
            binding.confirmButton.setSelected(true);
        } else {
            selectedChildIndex = -1;
            refreshSelection();
            binding.confirmButton.setSelected(false);
        }
    }

    /**
     * Passed as the second listener to showGasSelector, and it does nothing.
     */
    private static void onNoopClick(View view) {

    }

    private void onGasSettingClick(View view) {
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }
        // Hands the shared response to the selector, and onBalanceChecked re-syncs the highlight
        // and confirm state from WalletScreenHelper.d_3.
        ActionCallbacks.showGasSelector(1, getActivity(), WalletScreenHelper.c_3, v -> onBalanceChecked(v), v -> onNoopClick(v));

    }

    public final void refreshView() {
        // Local copy of the field. Every metaTxType test in this method reads it.
        int metaTxType = this.metaTxType;
        binding.textView9.setText(AppResources.getLayer1Label());
        binding.textView10.setText(AppResources.getLayer2Label());
        // Confirm starts deselected on each render and is selected again near the end only for an
        // affordable entry or type 0.
        binding.confirmButton.setSelected(false);
        binding.relativeLayout.setBackground(AppResources.createStrokeDrawable(0, AppResources.getColor(2131099840), DensityUtil.dp2px(getActivity(), 1.0F), DensityUtil.dp2px(getActivity(), 8.0F)));

        // Without a response or its gasSetting, only the tab labels and the header border are set.
        if (WalletScreenHelper.c_3 != null && WalletScreenHelper.c_3.gasSetting != null) {
            // The header text starts with the balance label and remainPoint. The header entry's
            // fee is appended to it below.
            binding.textView1.setText(AppResources.getString(2131886387) + ": " + Amounts.formatPriceSignificant(String.valueOf(WalletScreenHelper.c_3.gasSetting.remainPoint)));
            headerCount = 0;
            // When the first entry is "QuanolioFen", it is shown in a separate header instead of a
            // row, and headerCount becomes 1.
            if (WalletScreenHelper.c_3.gasSetting.gasSettings.size() > 0 && "QuanolioFen".equalsIgnoreCase(WalletScreenHelper.c_3.gasSetting.gasSettings.get(0).gasToken)) {
                binding.relativeLayout.setVisibility(View.VISIBLE);
                binding.relativeLayout.setTag(new FeeTokenRows.b(0, WalletScreenHelper.c_3.gasSetting.gasSettings.get(0)));
                binding.textView2.setText(WalletScreenHelper.c_3.gasSetting.gasSettings.get(0).symbol);
                binding.textView1.append(" " + formatFeeText(WalletScreenHelper.c_3.gasSetting.gasSettings, 0));

                // When the header entry is affordable and no entry is chosen yet, feeIndex becomes
                // 0 before any row is built.
                // This stops createFeeItemView from picking a row instead.
                if (metaTxType == 0 || WalletScreenHelper.c_3.gasSetting.gasSettings.get(0).balanceEnough) {
                    binding.textView1.setTextColor(AppResources.getColor(2131099837));
                    binding.textView2.setTextColor(AppResources.getColor(2131099836));
                    binding.imageView.setImageDrawable(AppResources.getDrawable(2131231100));
                    binding.relativeLayout.setOnClickListener(this::onLayer2TokenSelected);
                    if (feeIndex == -1) {
                        feeIndex = 0;
                    }
                } else {
                    binding.radiusTextView.setBackgroundColor(AppResources.getColorWithAlpha(2131099844, 0.6F));
                    binding.radiusTextView.setVisibility(View.VISIBLE);
                }
                // Entry 0 is now taken by the header, so the row loop starts at index 1.
                headerCount = 1;
            } else {
                // no "QuanolioFen" entry first: hide its header row
                binding.relativeLayout.setVisibility(View.GONE);
            }

            if (metaTxType == 30) {
                List<GetGasSettingResponse.GasSetting> layer2Settings = WalletScreenHelper.c_3.gasSetting.layer2Settings;
                if (layer2Settings == null || layer2Settings.size() == 0) {
                    binding.linearLayout4.setVisibility(View.GONE);
                }
            }

            // The type checks come first. Otherwise the selected tab and the other tab swap text
            // colors, and which divider is visible, according to usingLayer2.
            if (metaTxType == 0) {
                binding.linearLayout4.setVisibility(View.GONE);
            } else if (metaTxType == 9999) {
                binding.linearLayout4.setVisibility(View.GONE);
            } else if (usingLayer2) {
                binding.textView9.setTextColor(AppResources.getColor(2131099837));
                binding.textView10.setTextColor(AppResources.getColor(2131099836));
                binding.divider1.setVisibility(View.GONE);
                binding.divider2.setVisibility(View.VISIBLE);
                binding.linearLayout4.setVisibility(View.VISIBLE);
            } else if (WalletScreenHelper.c_3.enabledLayer2) {
                binding.textView10.setTextColor(AppResources.getColor(2131099837));
                binding.textView9.setTextColor(AppResources.getColor(2131099836));
                binding.divider2.setVisibility(View.GONE);
                binding.divider1.setVisibility(View.VISIBLE);
                binding.linearLayout4.setVisibility(View.VISIBLE);
            } else {
                binding.linearLayout4.setVisibility(View.GONE);
            }

            // Type 0 with showLayerOne false renders layer2Settings, so feeIndex then indexes that
            // list.
            gasSettingList = WalletScreenHelper.c_3.gasSetting.gasSettings;
            if (metaTxType == 0 && WalletScreenHelper.c_3.showLayerOne == false) {
                gasSettingList = WalletScreenHelper.c_3.gasSetting.layer2Settings;
            }
            if (gasSettingList != null && gasSettingList.size() != 0) {
                binding.linearLayout3.setBackground(AppResources.createStrokeDrawable(0, AppResources.getColor(2131099840), DensityUtil.dp2px(getActivity(), 1.0F), DensityUtil.dp2px(getActivity(), 8.0F)));

                // Entries with an empty feeInEther get no row. The first branch builds feeType 3
                // rows on layer 2 or for type 0, the second builds none, and the third builds
                // layer-1 rows. Example, on layer 1 with headerCount 1 and entries [QuanolioFen, A
                // type 3, B type 1, C type 1]: A is skipped, B sets layer2Offset to 1, and B and C
                // become children 0 and 1.
                for (int i = headerCount; i < gasSettingList.size(); i++) {
                    if (TextChecks.isNotEmpty(gasSettingList.get(i).feeInEther)) {
                        ViewDataBinding rowBinding;
                        if ((usingLayer2 || metaTxType == 0) && gasSettingList.get(i).feeType == 3) {
                            rowBinding = createFeeItemView(getActivity(), WalletScreenHelper.c_3, gasSettingList, i);
                        } else if ((usingLayer2 && metaTxType != 0) || gasSettingList.get(i).feeType == 3) {
                            // layer2Offset: position of the first entry with feeType != 3
                            if (usingLayer2 && gasSettingList.get(i).feeType != 3 && !offsetSet) {
                                layer2Offset = i - headerCount;
                                offsetSet = true;
                            }
                            rowBinding = null;
                        } else {
                            if (!offsetSet) {
                                layer2Offset = i - headerCount;
                                offsetSet = true;
                            }
                            rowBinding = createFeeItemView(getActivity(), WalletScreenHelper.c_3, gasSettingList, i);
                        }


                        if (rowBinding != null) {
                            binding.linearLayout3.addView(rowBinding.getRoot());
                        }
                    }
                }

                // The last row's divider is hidden.
                if (binding.linearLayout3.getChildCount() > 0) {
                    binding.linearLayout3.getChildAt(binding.linearLayout3.getChildCount() - 1).findViewById(R.id.divider1).setVisibility(View.GONE);
                }

                // This runs only when no row set feeIndex, meaning no rendered row was affordable.
                // Layer 2 then falls back to 0 and layer 1 to layer2Offset.
                if (feeIndex == -1) {
                    if (usingLayer2) {
                        feeIndex = 0;
                    } else {
                        feeIndex = layer2Offset;
                    }
                }

                // Converts a list index into a highlight position. Example: headerCount 1,
                // layer2Offset 1 and feeIndex 2 give 1, so refreshSelection highlights child 0,
                // which is B. With headerCount 0, feeIndex equal to layer2Offset gives 0.
                if (!usingLayer2 && (feeIndex > layer2Offset || (headerCount == 0 && feeIndex == layer2Offset))) {
                    selectedChildIndex = feeIndex - layer2Offset;
                } else {
                    selectedChildIndex = feeIndex;
                }

                // feeIndex must be a valid index into gasSettingList at this point.
                if (gasSettingList.get(feeIndex).balanceEnough || metaTxType == 0) {
                    binding.confirmButton.setSelected(true);
                } else {
                    binding.confirmButton.setSelected(false);
                }

                refreshSelection();
            }
        }
    }

    /**
     * Builds the balance label followed by the balance for the entry at position.
     */
    private String formatBalanceText(Context context, List<GetGasSettingResponse.GasSetting> dataList, int position) {
        StringBuffer description = new StringBuffer();
        GetGasSettingResponse.GasSetting info = dataList.get(position);
        description.append(AppResources.getString(2131886387));
        description.append(": ");
        String balance;
        // feeType 3 balance is dex balance minus frozen amount, both converted through SharedTokenManager, then
        // formatted to the dex precision.
        if (dataList.get(position).feeType == 3) {
            BalanceDex dexBalance = BalanceRepository.get(context).N(dataList.get(position).gasToken);
            if (dexBalance != null && TextChecks.isNotEmpty(dexBalance.balance)) {
                balance = SharedTokenManager.getShared(context).l(dataList.get(position).gasToken, new BigDecimal(dexBalance.balance))
                        .subtract(SharedTokenManager.getShared(context).l(dataList.get(position).gasToken, new BigDecimal(dexBalance.frozenAmount))).toPlainString();
                if (TextChecks.isNotEmpty(balance)) {
                    balance = Amounts.formatAmount(balance, dexBalance.getPrecision());
                }
            } else {
                balance = "";
            }
        } else if (TextChecks.isNotEmpty(info.balanceShown)) {
            balance = info.balanceShown;
        } else {
            BalanceWallet walletBalance = BalanceRepository.get(context).Z(dataList.get(position).gasToken);
            if (walletBalance != null) {
                balance = walletBalance.getValueShown();
            } else {
                balance = "";
            }
        }
        // An empty or missing balance is shown as "0.00".
        if (TextChecks.isNotEmpty(balance)) {
            description.append(balance);
        } else if (TextChecks.isEmpty(balance)) {
            description.append("0.00");
        } else {
            description.append("");
        }
        return description.toString();
    }

    /**
     * Builds the fee label followed by feeShown at the symbol's precision. An out-of-range
     * position or a null feeShown leaves only the label.
     */
    private String formatFeeText(List<GetGasSettingResponse.GasSetting> dataList, int position) {
        StringBuffer description = new StringBuffer();
        description.append(AppResources.getString(2131887916));
        description.append(": ");
        if (dataList != null && dataList.size() > position && dataList.get(position).feeShown != null) {
            description.append(Amounts.formatFee(dataList.get(position).feeShown.toPlainString(), TokenManager.getPrecisionBySymbol(dataList.get(position).symbol)));
        }

        return description.toString();
    }

    public final ViewSelectFeeTokenBinding createFeeItemView(Context context, GetGasSettingResponse response, List<GetGasSettingResponse.GasSetting> settings, int i) {
        // Inflated without attaching. refreshView adds the root to linearLayout3 itself.
        ViewSelectFeeTokenBinding rowBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_select_fee_token, binding.linearLayout3, false);
        // The tag holds the list index and the entry. refreshSelection reads the entry, and
        // onFeeItemSelected reads the index.
        rowBinding.rowLayout.setTag(new FeeTokenRows.b(i, settings.get(i)));
        // The discount is read as a fraction. The badge shows 100 − discount × 100, truncated, so
        // "0.8" shows 20% and "0.75" shows 25%. It falls back to "20" when the discount fails
        // TextChecks.isNotEmpty or does not parse.
        if ("LRC".equalsIgnoreCase(settings.get(i).symbol) && metaTxType == 9999 && !"1".equalsIgnoreCase(settings.get(i).discount)) {
            rowBinding.amountText.setVisibility(View.VISIBLE);
            String discount = "20";
            try {
                if (TextChecks.isNotEmpty(settings.get(i).discount)) {
                    discount = new BigDecimal("100").subtract(new BigDecimal(settings.get(i).discount).multiply(new BigDecimal("100"))).toBigInteger().toString();
                }
            } catch (Exception e) {
            }
            rowBinding.amountText.setText(discount + "% " + AppResources.getString(2131887113));
            rowBinding.amountText.setBackground(AppResources.createRoundedDrawable(AppResources.getColor(2131100708), 3.0F));
        } else {
            rowBinding.amountText.setVisibility(View.GONE);
        }

        // Type 0 with showLayerOne leaves out the balance, so the row shows only the fee text
        // appended below.
        if (metaTxType == 0 && response.showLayerOne) {
            rowBinding.tokenSymbol.setText("");
        } else {
            rowBinding.tokenSymbol.setText(formatBalanceText(context, settings, i));
        }
        rowBinding.topDivider.setBackgroundColor(AppResources.getColorWithAlpha(2131099844, 0.6F));

        // A bundled icon found by symbol comes first. Next is the default image when TextChecks.isEmpty accepts
        // gasToken. Otherwise the icon is loaded through Glide from a URL built from gasToken.
        int resourceId = AppResources.getTokenIconRes(settings.get(i).symbol);

        String iconUrl = settings.get(i).gasToken;
        if (resourceId > 0) {
            rowBinding.avatarImage.setImageResource(resourceId);
        } else if (TextChecks.isEmpty(iconUrl)) {
            rowBinding.avatarImage.setImageResource(2131689528);
        } else {
            ((AppImageRequest) ((AppImageRequest) ((AppImageRequest) com.bumptech.glide.a.u(getContext()).v(AppResources.getTokenIconUrl(AccountUtils.toChecksumAddress(iconUrl))).f()).Y(2131689528))
                    .h(2131689528)).A0(rowBinding.avatarImage);
        }

        rowBinding.balanceText.setText(settings.get(i).symbol);

        rowBinding.tokenSymbol.append(" " + formatFeeText(settings, i));
        // Affordable rows, or any row for type 0, are clickable. The first such row built while
        // feeIndex is −1 becomes the default pick and has its icon selected. Other rows get no
        // listener and show topDivider.
        if (metaTxType == 0 || settings.get(i).balanceEnough) {
            if (feeIndex == -1) {
                feeIndex = i;
                rowBinding.tokenIcon.setSelected(true);
            }
            rowBinding.rowLayout.setOnClickListener(v -> onFeeItemSelected(i, settings, v));
        } else {
            rowBinding.topDivider.setVisibility(View.VISIBLE);
        }

        return rowBinding;
    }

    private void refreshSelection() {
        // Can run from callbacks before onCreateView has inflated the binding.
        if (binding == null) {
            return;
        }
        // Only runs when the target row position exists or is negative. For each row, j is
        // compared with selectedChildIndex − headerCount; for example, selected 1 with header 1
        // highlights row 0 and shows its fee and fiat value.
        if (binding.linearLayout3.getChildCount() > (selectedChildIndex - headerCount)) {
            for (int j = 0; j < binding.linearLayout3.getChildCount(); j++) {
                View tokenItem = binding.linearLayout3.getChildAt(j);
                if (j == (selectedChildIndex - headerCount)) {
                    tokenItem.findViewById(R.id.token_icon).setSelected(true);
                    FeeTokenRows.b tag = (FeeTokenRows.b) tokenItem.getTag();
                    binding.fontTextView.setText(tag.b.feeShownFormat + " " + tag.b.symbol);
                    binding.textView4.setText(CurrencyFormatter.getCurrencySymbol(APP.getInstance()) + Amounts.formatFiat(FiatPriceConverter.getConverter(APP.getInstance()).m(tag.b.symbol, tag.b.feeShownFormat), 2));
                } else {
                    tokenItem.findViewById(R.id.token_icon).setSelected(false);
                }
            }

            // With the header shown, selectedChildIndex 0 selects it and targets row −1, so no row
            // is highlighted. The fiat text is cleared for the header.
            if (binding.relativeLayout.getVisibility() == View.VISIBLE) {
                if (selectedChildIndex == 0) {
                    binding.imageView.setSelected(true);
                    FeeTokenRows.b tag = (FeeTokenRows.b) binding.relativeLayout.getTag();
                    binding.fontTextView.setText(tag.b.feeShownFormat + " " + tag.b.symbol);
                    binding.textView4.setText("");
                } else {
                    binding.imageView.setSelected(false);
                }
            }
        }

    }

    public final void onLayer1Selected(View view) {
        // Clears the current pick and rows so refreshView chooses a default on layer 1.
        // indexChanged is set after the redraw, so confirm writes the new layer back.
        offsetSet = false;
        usingLayer2 = false;
        binding.linearLayout3.removeAllViews();
        selectedChildIndex = 0;
        feeIndex = -1;
        layer2Offset = 0;
        refreshView();
        indexChanged = true;
    }

    public final void onLayer2Selected(View view) {
        // Same reset as onLayer1Selected, except that layer2Offset is not zeroed here before the
        // redraw.
        offsetSet = false;
        usingLayer2 = true;
        binding.linearLayout3.removeAllViews();
        selectedChildIndex = 0;
        feeIndex = -1;
        refreshView();
        indexChanged = true;
    }

    public final void onFeeItemSelected(int index, List<GetGasSettingResponse.GasSetting> dataList, View view) {
        // Reads the list index from the row tag rather than trusting the position argument.
        feeIndex = ((FeeTokenRows.b) view.getTag()).a;
        indexChanged = true;

        // Uses the same list-index-to-highlight mapping as refreshView, so the pick and the
        // highlight agree.
        if (usingLayer2 || (feeIndex <= layer2Offset && !(headerCount == 0 && feeIndex == layer2Offset))) {
            selectedChildIndex = index;
        } else {
            selectedChildIndex = index - layer2Offset;
        }


        refreshSelection();
        // Only turns confirm on. An unaffordable pick, possible only for type 0, leaves it as it
        // was.
        if (dataList.get(index).balanceEnough) {
            binding.confirmButton.setSelected(true);
        }
    }

    public final void onLayer2TokenSelected(View view) {
        binding.imageView.setSelected(true);
        // Index 0 is the header entry in gasSettingList, and selectedChildIndex 0 makes
        // refreshSelection highlight only the header.
        feeIndex = 0;
        selectedChildIndex = 0;
        indexChanged = true;
        refreshSelection();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates only the first time and returns the existing root afterwards.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_fee_getgassettiing, container, false);
        }
        return binding.getRoot();
    }
}
