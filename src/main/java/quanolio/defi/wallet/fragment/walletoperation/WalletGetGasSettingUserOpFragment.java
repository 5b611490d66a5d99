package quanolio.defi.wallet.fragment.walletoperation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.walletconnect.bj9;
import com.walletconnect.gh3;
import com.walletconnect.gk9;
import com.walletconnect.gu5;
import com.walletconnect.kg3;
import com.walletconnect.nj9;
import com.walletconnect.pd7;
import com.walletconnect.qf8;
import com.walletconnect.sg3;
import com.walletconnect.t05;
import com.walletconnect.ww;
import com.walletconnect.xq0;

import java.lang.ref.WeakReference;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.databinding.FragmentUseropGetGasSettingBinding;
import quanolio.defi.wallet.fragment.BaseCardFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.BaseData;
import quanolio.defi.walletsdk.model.request.guardian.ApproveTxUserOpRequest;

/**
 * Gas-setting card for a user operation loaded by "hash", or, without a hash, for the activateL2
 * flow with metaType 13.
 */
public class WalletGetGasSettingUserOpFragment  extends BaseCardFragment<BaseData> {
    public FragmentUseropGetGasSettingBinding binding;
    public ApproveTxUserOpRequest userOp;
    public kg3.j dialogCallback;
    public View.OnClickListener selectorClickListener;
    public View.OnClickListener chooserClickListener;

    public int metaType;
    public boolean activateL2 = false;



    private void onConfirmClick(View view) {
        if (ww.b(1L)) {
            return;
        }

        // The button's selected state acts as the enable flag; updateFeeDisplay and the
        // insufficient-balance branches set and clear it.
        if (!binding.confirmButton.isSelected()) {
            return;
        }

        sg3.g(new WeakReference<>(getActivity()), metaType, false, new sg3.d() {
            @Override
            public void a(int code) {

            }

            @Override
            public void c(int code) {
                // In the activateL2 flow no userOp is loaded, so the no-argument notify is used.
                if(activateL2){
                    notifyItemChanged();
                }else {
                    notifyItemChanged(userOp);
                }
            }
        });
    }

    private void onSelectorConfirm(View view) {
        // The fee is shown only if d_3 reports enough balance or nj9's G() holds; otherwise the
        // value is hidden and confirm is disabled.
        if (gh3.d_3.balanceEnough || nj9.A(APP.getInstance()).G()) {
            binding.feeShow.feeTitle.setText(String.format(pd7.K(R.string.EditGasSettingFee), gh3.d_3.feeShownLayer));
            updateFeeDisplay();
        } else {
            binding.feeShow.feeValue.setVisibility(View.GONE);
            binding.feeShow.feeTitle.setText(pd7.K(R.string.UseLayer2InsufficientGas));
            binding.confirmButton.setSelected(false);
        }
    }

    /**
     * The progress indicator stays visible until dialogCallback fires, since its b and i both call
     * updateFeeDisplay, which hides it again.
     */
    private void onManualGasSelected(View view) {
        binding.feeShow.progressView.setVisibility(View.VISIBLE);
        binding.feeShow.feeTypeText.setText("");

        gk9.M(gh3.c_3.gasPrice, gh3.c_3.maxPriorityFeePerGas, dialogCallback);
    }

    private void onSelectorClick(View view) {
        if (ww.b(1L)) {
            return;
        }
        kg3.r(metaType, getActivity(), gh3.c_3, view1 -> onSelectorConfirm(view1), view1 -> onManualGasSelected(view1));
    }

    private void onChooserClick(View view) {
        // Opened with 25 as the first argument, whereas the selector passes metaType.
        kg3.s(25, getActivity(), gh3.c_3, new kg3.j() {
            @Override
            public void a(int code) {

            }

            @Override
            public void b(int code) {
                // The same balance rule as onSelectorConfirm, without rewriting the fee title.
                if (gh3.d_3.balanceEnough || nj9.A(APP.getInstance()).G()) {
                    updateFeeDisplay();
                } else {
                    binding.feeShow.feeValue.setVisibility(View.GONE);
                    binding.feeShow.feeTitle.setText(pd7.K(R.string.UseLayer2InsufficientGas));
                    binding.confirmButton.setSelected(false);
                }
            }
        });
    }


    /**
     * Resets the loading and progress views, then enables confirm when c_3 is null, reports enough
     * balance or needs no payment; otherwise confirm stays disabled or untouched.
     */
    public final void updateFeeDisplay() {
        binding.feeShow.loadingView.setVisibility(View.GONE);
        binding.feeShow.contentView.setVisibility(View.VISIBLE);
        binding.feeShow.progressView.setVisibility(View.GONE);
        if (gh3.c_3 == null || gh3.c_3.balanceEnough || !gh3.c_3.needPay) {
            binding.feeShow.feeContainer.setBackground(null);
            binding.confirmButton.setSelected(true);

            if(nj9.A(APP.getInstance()).G()){
                binding.feeShow.needPayView.setVisibility(View.GONE);
                binding.feeShow.feeContainer.setOnClickListener(chooserClickListener);
                binding.feeShow.editButton.setOnClickListener(selectorClickListener);
                binding.feeShow.feeValue.setVisibility(View.VISIBLE);
                binding.feeShow.gasLimitText.setVisibility(View.VISIBLE);
                binding.feeShow.gasLimitText.setText(gh3.d_3.feeShownLayer);
                // Only this branch prefixes the value with "≈".
                binding.feeShow.feeValue.setText("≈" +xq0.d(APP.getInstance()) + gu5.F(t05.o(APP.getInstance()).m(gh3.d_3.symbol,
                        gh3.d_3.feeShownFormat), 2));
                // The combined label is used when gasToken equals the all-zeros address and bj9's
                // j() holds; otherwise feeType 1 picks the Quanolio label and any other value the
                // saving-tank label.
                binding.feeShow.feeTypeText.setVisibility(View.VISIBLE);
                if (gh3.d_3.gasToken.equalsIgnoreCase("0x0000000000000000000000000000000000000000") && bj9.i(APP.getInstance()).j()) {
                    binding.feeShow.feeTypeText.setText(pd7.K(R.string.EditGasTypeSavingTank) + "+" + pd7.K(R.string.EditGasTypeQuanolio));
                }else{
                    if (gh3.d_3.feeType == 1) {
                        binding.feeShow.feeTypeText.setText(pd7.K(R.string.EditGasTypeQuanolio));
                    } else {
                        binding.feeShow.feeTypeText.setText(pd7.K(R.string.EditGasTypeSavingTank));
                    }
                }
            }else {
                if (gh3.c_3 != null && gh3.c_3.needPay) {
                    binding.feeShow.feeTitle.setText(String.format(pd7.K(R.string.EditGasSettingFee), gh3.d_3.feeShownLayer));
                    // With the "QuanolioFen" gas token, only the title is shown and no value.
                    if ("QuanolioFen".equalsIgnoreCase(gh3.d_3.gasToken)) {
                        binding.feeShow.feeValue.setVisibility(View.GONE);
                    } else {
                        binding.feeShow.feeValue.setVisibility(View.VISIBLE);
                        binding.feeShow.feeValue.setText(xq0.d(APP.getInstance()) +
                                gu5.F(t05.o(APP.getInstance()).m(gh3.d_3.symbol,
                                        gh3.d_3.feeShownFormat), 2));
                    }

                    // Here the edit button opens the chooser, while in the G() branch it opens the
                    // selector and the container opens the chooser.
                    binding.feeShow.editButton.setOnClickListener(chooserClickListener);
                } else {
                    binding.feeShow.feeTitle.setText(pd7.K(R.string.EditGasSettingNoFee));
                    binding.feeShow.hintView.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            // The return skips the ETH-shortfall message built below.
            if(nj9.A(APP.getInstance()).G()){
                binding.feeShow.needPayView.setVisibility(View.VISIBLE);
                binding.confirmButton.setSelected(false);
                binding.feeShow.feeTypeText.setVisibility(View.VISIBLE);
                if (gh3.d_3.gasToken.equalsIgnoreCase("0x0000000000000000000000000000000000000000") && bj9.i(APP.getInstance()).j()) {
                    binding.feeShow.feeTypeText.setText(pd7.K(R.string.EditGasTypeSavingTank) + "+" + pd7.K(R.string.EditGasTypeQuanolio));
                }else{
                    if (gh3.d_3.feeType == 1) {
                        binding.feeShow.feeTypeText.setText(pd7.K(R.string.EditGasTypeQuanolio));
                    } else {
                        binding.feeShow.feeTypeText.setText(pd7.K(R.string.EditGasTypeSavingTank));
                    }
                }
                binding.feeShow.feeTitle.setText(String.format(pd7.K(R.string.EditGasSettingFee), gh3.d_3.feeShownLayer));
                binding.feeShow.feeContainer.setBackground(pd7.n(R.drawable.card_2d333b_12_bg));
                return;
            }

            String feeText = gh3.a0();
            // When qf8.d accepts the fee text, a fee tip is appended after a comma; otherwise only
            // the plain resource string is shown.
            if (qf8.d(feeText)) {
                String feeTip = String.format(pd7.K(R.string.NeedEthToPayFee), pd7.w(), feeText);
                binding.feeShow.feeTitle.setText(pd7.O(R.string.UseEthInsufficientGas, pd7.w()) + "," + feeTip);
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
        // dialogCallback is assigned in initListener; if this runs first, null is registered.
        gk9.Q(dialogCallback);
        binding.feeShow.feeContainer.setVisibility(View.VISIBLE);
        binding.feeShow.feeTitle.setVisibility(View.GONE);
        binding.feeShow.feeValue.setTextColor(pd7.i(R.color.white_text_2));

        updateFeeDisplay();

    }

    @Override
    public void initView() {
        // With a hash, the user op must resolve, because its metaType is read directly.
        if (qf8.d(getArguments().getString("hash"))){
            String transactionHash =  getArguments().getString("hash");
            userOp = nj9.A(APP.getInstance()).E(transactionHash);
            metaType = userOp.metaType;
        }else {
            activateL2 = getArguments().getBoolean("activateL2");
            metaType = 13;
        }

    }

    @Override
    public void initListener() {
        binding.confirmButton.setOnClickListener(this::onConfirmClick);
        // updateFeeDisplay installs these listeners, so it sets null listeners if it runs before
        // they are assigned.
        selectorClickListener = view -> {
            onSelectorClick(view);
        };
        chooserClickListener = view -> {
            onChooserClick(view);
        };
        dialogCallback = new kg3.j() {
            @Override
            public void a(int code) {

            }

            @Override
            public void b(int code) {
                updateFeeDisplay();
            }

            @Override
            public void i() {
                // Calls the default handling first, then refreshes the display.
                super.i();
                updateFeeDisplay();
            }
        };
        binding.confirmButton.setText(pd7.K(R.string.ConfirmCancelTransaction));
    }
}
