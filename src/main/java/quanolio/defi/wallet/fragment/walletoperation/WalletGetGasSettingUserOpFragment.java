/*
 * Shows the gas fee for a pending user operation, or for an activation flow, and lets the user
 * change the gas settings before confirming. The fee numbers and flags come from the static
 * WalletScreenHelper fields c_3 and d_3, which this fragment reads but does not set.
 * updateFeeDisplay redraws the whole fee card and runs from initData, from the selector and
 * chooser dialogs and from the refresh callback. initListener builds the listeners and
 * dialogCallback that updateFeeDisplay and initData use, so it has to run before initData. The
 * confirm button's selected state serves as its enabled flag, and confirming opens a gas-token
 * picker whose result calls notifyItemChanged.
 */
package quanolio.defi.wallet.fragment.walletoperation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.walletconnect.GasTank;
import com.walletconnect.WalletScreenHelper;
import com.walletconnect.UserOpGasRefresh;
import com.walletconnect.Amounts;
import com.walletconnect.FeeDialogs;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.SecurityCheck;
import com.walletconnect.FiatPriceConverter;
import com.walletconnect.DoubleTapGuard;

import java.lang.ref.WeakReference;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.databinding.FragmentUseropGetGasSettingBinding;
import quanolio.defi.wallet.fragment.BaseCardFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.BaseData;
import quanolio.defi.walletsdk.model.request.guardian.ApproveTxUserOpRequest;
import com.walletconnect.ActionCallbacks;
import com.walletconnect.CurrencyFormatter;
import com.walletconnect.GasTokenPicker;
import com.walletconnect.UserOpGasManager;
import com.walletconnect.UserOpManager;

public class WalletGetGasSettingUserOpFragment  extends BaseCardFragment<BaseData> {
    public FragmentUseropGetGasSettingBinding binding;
    /**
     * Looked up by the "hash" argument in initView, and it stays null in activation mode.
     */
    public ApproveTxUserOpRequest userOp;
    /**
     * Built in initListener and handed both to UserOpGasRefresh and to applyManualGas, and each of
     * its callbacks leads back to updateFeeDisplay.
     */
    public FeeDialogs.j dialogCallback;
    /**
     * Both click listeners are attached inside updateFeeDisplay, so they must already be assigned
     * by initListener when the first redraw runs.
     */
    public View.OnClickListener selectorClickListener;
    public View.OnClickListener chooserClickListener;

    /**
     * Either copied from userOp or fixed at 13 in activation mode, and then passed to the
     * gas-token picker and the gas selector.
     */
    public int metaType;
    /**
     * Read from the arguments only when no hash is given, and it decides which notifyItemChanged
     * overload the picker result calls.
     */
    public boolean activateL2 = false;



    private void onConfirmClick(View view) {
        // Double taps are filtered out using DoubleTapGuard.isFastClick with an argument of 1L.
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }

        // Only updateFeeDisplay sets the button selected, and only on its enough-balance path, so
        // a click on any other path does nothing.
        if (!binding.confirmButton.isSelected()) {
            return;
        }

        // The activity is passed inside a WeakReference, and only the c(int) result triggers a
        // refresh while a(int) is ignored.
        GasTokenPicker.show(new WeakReference<>(getActivity()), metaType, false, new SecurityCheck.d() {
            @Override
            public void a(int code) {

            }

            @Override
            public void c(int code) {
                // Activation mode has no user operation to pass, so the no-argument overload is
                // used instead.
                if(activateL2){
                    notifyItemChanged();
                }else {
                    notifyItemChanged(userOp);
                }
            }
        });
    }

    private void onSelectorConfirm(View view) {
        // The fee is shown only if d_3 reports enough balance or UserOpWallet's G() holds; otherwise the
        // value is hidden and confirm is disabled.
        if (WalletScreenHelper.d_3.balanceEnough || UserOpManager.getInstance(APP.getInstance()).G()) {
            // The title is set here because updateFeeDisplay's G() path never writes it.
            binding.feeShow.feeTitle.setText(String.format(AppResources.getString(R.string.EditGasSettingFee), WalletScreenHelper.d_3.feeShownLayer));
            updateFeeDisplay();
        } else {
            binding.feeShow.feeValue.setVisibility(View.GONE);
            binding.feeShow.feeTitle.setText(AppResources.getString(R.string.UseLayer2InsufficientGas));
            binding.confirmButton.setSelected(false);
        }
    }

    private void onManualGasSelected(View view) {
        // The spinner stays visible and the fee type stays blank until dialogCallback fires and
        // updateFeeDisplay hides the spinner again.
        binding.feeShow.progressView.setVisibility(View.VISIBLE);
        binding.feeShow.feeTypeText.setText("");

        UserOpGasManager.applyManualGas(WalletScreenHelper.c_3.gasPrice, WalletScreenHelper.c_3.maxPriorityFeePerGas, dialogCallback);
    }

    private void onSelectorClick(View view) {
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }
        // The first lambda handles confirming a preset from the selector, and the second handles
        // picking manual gas.
        ActionCallbacks.showGasSelector(metaType, getActivity(), WalletScreenHelper.c_3, view1 -> onSelectorConfirm(view1), view1 -> onManualGasSelected(view1));
    }

    private void onChooserClick(View view) {
        // Uses the fixed value 25 in place of metaType, and b(int) applies the same balance test
        // as onSelectorConfirm but leaves the title unchanged.
        ActionCallbacks.showGasChooser(25, getActivity(), WalletScreenHelper.c_3, new FeeDialogs.j() {
            @Override
            public void a(int code) {

            }

            @Override
            public void b(int code) {
                if (WalletScreenHelper.d_3.balanceEnough || UserOpManager.getInstance(APP.getInstance()).G()) {
                    updateFeeDisplay();
                } else {
                    binding.feeShow.feeValue.setVisibility(View.GONE);
                    binding.feeShow.feeTitle.setText(AppResources.getString(R.string.UseLayer2InsufficientGas));
                    binding.confirmButton.setSelected(false);
                }
            }
        });
    }


    /**
     * Starts by swapping the loading view for the content view and hiding the spinner, so every
     * caller also ends any pending progress state.
     */
    public final void updateFeeDisplay() {
        binding.feeShow.loadingView.setVisibility(View.GONE);
        binding.feeShow.contentView.setVisibility(View.VISIBLE);
        binding.feeShow.progressView.setVisibility(View.GONE);
        // A null c_3 counts as payable, so it enters this branch. For example, needPay true with
        // balanceEnough false skips to the else branch below.
        if (WalletScreenHelper.c_3 == null || WalletScreenHelper.c_3.balanceEnough || !WalletScreenHelper.c_3.needPay) {
            binding.feeShow.feeContainer.setBackground(null);
            binding.confirmButton.setSelected(true);

            // The G() branch reads d_3 without a null check, so d_3 has to be populated before
            // this runs.
            if(UserOpManager.getInstance(APP.getInstance()).G()){
                binding.feeShow.needPayView.setVisibility(View.GONE);
                // On this path the fee container opens the chooser and the edit button opens the
                // selector.
                binding.feeShow.feeContainer.setOnClickListener(chooserClickListener);
                binding.feeShow.editButton.setOnClickListener(selectorClickListener);
                binding.feeShow.feeValue.setVisibility(View.VISIBLE);
                binding.feeShow.gasLimitText.setVisibility(View.VISIBLE);
                binding.feeShow.gasLimitText.setText(WalletScreenHelper.d_3.feeShownLayer);
                // Prefixes "≈" and the currency symbol to the fiat value, which
                // FiatPriceConverter's m() gives for d_3's symbol and fee and which is formatted
                // to 2 decimals.
                binding.feeShow.feeValue.setText("≈" +CurrencyFormatter.getCurrencySymbol(APP.getInstance()) + Amounts.formatFiat(FiatPriceConverter.getConverter(APP.getInstance()).m(WalletScreenHelper.d_3.symbol,
                        WalletScreenHelper.d_3.feeShownFormat), 2));
                // The combined label is used when gasToken equals the all-zeros address and GasTank's
                // j() holds; otherwise feeType 1 picks the Quanolio label and any other value the
                // saving-tank label.
                binding.feeShow.feeTypeText.setVisibility(View.VISIBLE);
                if (WalletScreenHelper.d_3.gasToken.equalsIgnoreCase("0x0000000000000000000000000000000000000000") && GasTank.get(APP.getInstance()).j()) {
                    binding.feeShow.feeTypeText.setText(AppResources.getString(R.string.EditGasTypeSavingTank) + "+" + AppResources.getString(R.string.EditGasTypeQuanolio));
                }else{
                    if (WalletScreenHelper.d_3.feeType == 1) {
                        binding.feeShow.feeTypeText.setText(AppResources.getString(R.string.EditGasTypeQuanolio));
                    } else {
                        binding.feeShow.feeTypeText.setText(AppResources.getString(R.string.EditGasTypeSavingTank));
                    }
                }
            }else {
                // The null check is repeated here because a null c_3 also reaches this branch, and
                // in that case it falls through to the no-fee title.
                if (WalletScreenHelper.c_3 != null && WalletScreenHelper.c_3.needPay) {
                    binding.feeShow.feeTitle.setText(String.format(AppResources.getString(R.string.EditGasSettingFee), WalletScreenHelper.d_3.feeShownLayer));
                    // With the "QuanolioFen" gas token, only the title is shown and no value.
                    if ("QuanolioFen".equalsIgnoreCase(WalletScreenHelper.d_3.gasToken)) {
                        binding.feeShow.feeValue.setVisibility(View.GONE);
                    } else {
                        binding.feeShow.feeValue.setVisibility(View.VISIBLE);
                        binding.feeShow.feeValue.setText(CurrencyFormatter.getCurrencySymbol(APP.getInstance()) +
                                Amounts.formatFiat(FiatPriceConverter.getConverter(APP.getInstance()).m(WalletScreenHelper.d_3.symbol,
                                        WalletScreenHelper.d_3.feeShownFormat), 2));
                    }

                    // On this path the edit button opens the chooser and not the selector.
                    binding.feeShow.editButton.setOnClickListener(chooserClickListener);
                } else {
                    binding.feeShow.feeTitle.setText(AppResources.getString(R.string.EditGasSettingNoFee));
                    // INVISIBLE hides the hint but keeps its space, so the layout does not shift.
                    binding.feeShow.hintView.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            // Reached only when c_3 is non-null, needs payment and lacks balance. The confirm
            // button is deselected and the container gets a highlight background.
            if(UserOpManager.getInstance(APP.getInstance()).G()){
                binding.feeShow.needPayView.setVisibility(View.VISIBLE);
                binding.confirmButton.setSelected(false);
                binding.feeShow.feeTypeText.setVisibility(View.VISIBLE);
                if (WalletScreenHelper.d_3.gasToken.equalsIgnoreCase("0x0000000000000000000000000000000000000000") && GasTank.get(APP.getInstance()).j()) {
                    binding.feeShow.feeTypeText.setText(AppResources.getString(R.string.EditGasTypeSavingTank) + "+" + AppResources.getString(R.string.EditGasTypeQuanolio));
                }else{
                    if (WalletScreenHelper.d_3.feeType == 1) {
                        binding.feeShow.feeTypeText.setText(AppResources.getString(R.string.EditGasTypeQuanolio));
                    } else {
                        binding.feeShow.feeTypeText.setText(AppResources.getString(R.string.EditGasTypeSavingTank));
                    }
                }
                binding.feeShow.feeTitle.setText(String.format(AppResources.getString(R.string.EditGasSettingFee), WalletScreenHelper.d_3.feeShownLayer));
                binding.feeShow.feeContainer.setBackground(AppResources.getDrawable(R.drawable.card_2d333b_12_bg));
                // The return skips the layer-1 message below, which is meant only for the non-G()
                // case.
                return;
            }

            // On this path the confirm button's selected state is not changed.
            String feeText = WalletScreenHelper.getUsdtLayer2Fee();
            // When TextChecks.isNotEmpty accepts the fee text, a fee tip is appended after a comma; otherwise only
            // the plain resource string is shown.
            if (TextChecks.isNotEmpty(feeText)) {
                String feeTip = String.format(AppResources.getString(R.string.NeedEthToPayFee), AppResources.getLayer1Label(), feeText);
                // The title becomes the formatted insufficient-gas text, then a comma, then the
                // fee tip built from the layer-1 label and feeText.
                binding.feeShow.feeTitle.setText(AppResources.formatString(R.string.UseEthInsufficientGas, AppResources.getLayer1Label()) + "," + feeTip);
            } else {
                binding.feeShow.feeTitle.setText(R.string.UseEthInsufficientGas);
            }
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (null == binding){
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_userop_get_gas_setting,container,false);

        }
        return binding.getRoot();
    }

    @Override
    public void initData() {
        // Registers dialogCallback, which initListener assigns, so the listener setup has to come
        // first.
        UserOpGasRefresh.setRefreshCallback(dialogCallback);
        binding.feeShow.feeContainer.setVisibility(View.VISIBLE);
        // The title starts hidden, and updateFeeDisplay only changes its text, never its
        // visibility.
        binding.feeShow.feeTitle.setVisibility(View.GONE);
        binding.feeShow.feeValue.setTextColor(AppResources.getColor(R.color.white_text_2));

        updateFeeDisplay();

    }

    @Override
    public void initView() {
        // getArguments() has to be non-null. E(hash) has to return a non-null operation, because
        // its metaType is read right away.
        if (TextChecks.isNotEmpty(getArguments().getString("hash"))){
            String transactionHash =  getArguments().getString("hash");
            userOp = UserOpManager.getInstance(APP.getInstance()).E(transactionHash);
            metaType = userOp.metaType;
        }else {
            // Bundle.getBoolean returns false when the key is missing, so missing data means the
            // user-operation overload would be chosen even though userOp is null.
            activateL2 = getArguments().getBoolean("activateL2");
            metaType = 13;
        }

    }

    @Override
    public void initListener() {
        binding.confirmButton.setOnClickListener(this::onConfirmClick);
        selectorClickListener = view -> {
            onSelectorClick(view);
        };
        chooserClickListener = view -> {
            onChooserClick(view);
        };
        // Both b(int) and i() redraw the fee card, and i() first calls the superclass version.
        dialogCallback = new FeeDialogs.j() {
            @Override
            public void a(int code) {

            }

            @Override
            public void b(int code) {
                updateFeeDisplay();
            }

            @Override
            public void i() {
                super.i();
                updateFeeDisplay();
            }
        };
        binding.confirmButton.setText(AppResources.getString(R.string.ConfirmCancelTransaction));
    }
}
