/*
 * Shows the wallet-creation card where the user picks whether the gas fee is paid on layer one or
 * layer two, and shows the fee and token icon for that choice. The choice lives in the shared
 * ActivityStatusUtils.selectedGasSetting and gasResponse. initView reads the creation data and the
 * flow type from the arguments. initData decides whether a switchable pay-type popup is built, and
 * initListener shows the current fee and wires the clicks. Picking a layer, or closing the gas
 * dialog through its reject callback, refreshes the fee text and icon from the selected setting.
 * Next then either just advances or records the pay token and confirmation and saves them first.
 */
package quanolio.defi.wallet.fragment.walletoperation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.walletconnect.AccountUtils;
import com.walletconnect.ActionCallbacks;
import com.walletconnect.ActivityStatusUtils;
import com.walletconnect.AddressFormatter;
import com.walletconnect.ClickUtils;
import com.walletconnect.ResourceUtils;
import com.walletconnect.TokenManager;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.databinding.FragmentWalletCreateChoosePayLayerBinding;
import quanolio.defi.wallet.fragment.BaseCardFragment;
import quanolio.defi.walletsdk.model.BaseData;
import quanolio.defi.walletsdk.model.WalletCreateData;
import quanolio.defi.walletsdk.model.response.guardian.GetGasSettingResponse;
import com.walletconnect.ListSelectDialog;

public class WalletCreateChoosePayLayerFragment extends BaseCardFragment<BaseData> {
    public FragmentWalletCreateChoosePayLayerBinding binding;

    /**
     * Built only by setupPayTypePopup, so it stays null for the layer-two type, where
     * onPayTypeClick never shows it because popupEnabled is false there.
     */
    public ListSelectDialog payTypePopup;
    public List<String> payOptions;

    /**
     * Starts true and is cleared for the layer-two type, or when the gas response has no layer-two
     * settings; onPayTypeClick checks it on each click.
     */
    public boolean popupEnabled = true;

    /**
     * Tracks the current layer choice; onGasSettingClick copies it into gasResponse.showLayerOne
     * so the gas dialog lists the matching settings.
     */
    public boolean showLayerOne = true;


    public WalletCreateData createData;

    /**
     * Either the default "type_layer1" or "type_layer2", always compared case-insensitively.
     */
    public String type;


    private void setupPayTypePopup() {
        payOptions = new ArrayList<>();
        payOptions.add(ResourceUtils.getLayerOneLabel());
        payOptions.add(ResourceUtils.getLayerTwoLabel());
        payTypePopup = new ListSelectDialog(getActivity());
        payTypePopup.setItems(payOptions);
        // Defaults to layer two when switching is allowed: popupEnabled true selects index 1,
        // shows the layer-two label and sets showLayerOne to false; otherwise index 0 and layer
        // one.
        if (popupEnabled) {
            payTypePopup.setSelectedIndex(1);
            binding.i.setText(payOptions.get(1));
            showLayerOne = false;
        } else {
            payTypePopup.setSelectedIndex(0);
            binding.i.setText(payOptions.get(0));
            showLayerOne = true;
        }

        payTypePopup.setOnItemClickListener(new ListSelectDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                binding.i.setText(payOptions.get(position));
                // Index 0 is layer one because the layer-one label is added to payOptions first.
                showLayerOne = (position == 0);
                // The fee index goes back to 0 to match the first entry picked below; get(0) needs
                // the chosen list to have at least one setting.
                ActivityStatusUtils.gasResponse.feeIndex = 0;
                if (showLayerOne) {
                    ActivityStatusUtils.selectedGasSetting = ActivityStatusUtils.gasResponse.gasSetting.gasSettings.get(0);
                } else {
                    ActivityStatusUtils.selectedGasSetting = ActivityStatusUtils.gasResponse.gasSetting.layer2Settings.get(0);
                }
                showFeeText();
                loadTokenIcon(ActivityStatusUtils.selectedGasSetting.symbol, ActivityStatusUtils.selectedGasSetting.gasToken);
            }
        });
    }

    private void confirmWalletCreate() {
        if (createData != null) {
            // The step is stored as the ordinal of STEP_CODE, so reading it back depends on that
            // enum's order.
            createData.setWalletCreateStep(AccountUtils.RecoverStep.STEP_CODE.ordinal());
            createData.setConfirmOrder("confirm");
            saveConfig(createData);
        }
        // Advances even when createData is null, just without saving anything.
        onNextClickInternal();
    }

    private void onBackClick(View view) {
        onBackPressedInternal();
    }

    private void onNextClick(View view) {
        // The layer-two type advances without writing the pay token or saving config; the other
        // type first records the selected gas token and then confirms.
        if (type.equalsIgnoreCase("type_layer2")) {
            onNextClickInternal();
        } else {
            createData.setPayToken(ActivityStatusUtils.selectedGasSetting.gasToken);
            confirmWalletCreate();
        }
    }

    private void onPayTypeClick(View view) {
        // Returns early when isFastClick reports a rapid repeat tap, so the popup is not opened
        // twice.
        if (ClickUtils.isFastClick(1L)) {
            return;
        }
        if (popupEnabled) {
            payTypePopup.show();
        }
    }


    private void showFeeText() {
        // The amount is formatted to the precision TokenManager gives for the symbol.
        binding.k.setText(ActivityStatusUtils.selectedGasSetting.symbol.toUpperCase());
        binding.m.setText(
                AddressFormatter.formatWithScale(ActivityStatusUtils.selectedGasSetting.feeInEther.toPlainString(), TokenManager.getPrecision(ActivityStatusUtils.selectedGasSetting.symbol)));
        // The same amount is shown with the upper-cased symbol appended, e.g. an amount of 0.0012
        // and symbol "eth" gives "0.0012 ETH".
        binding.h.setText(AddressFormatter.formatWithScale(ActivityStatusUtils.selectedGasSetting.feeInEther.toPlainString(), TokenManager.getPrecision(ActivityStatusUtils.selectedGasSetting.symbol)) + " " + ActivityStatusUtils.selectedGasSetting.symbol.toUpperCase());
    }

    @Override
    public void onCardShown() {
        // Showing the card again clears the pay token and confirm order and saves, so a
        // confirmation from an earlier pass does not carry over.
        if (createData != null) {
            createData.setPayToken("");
            createData.setConfirmOrder("");
            saveConfig(createData);
        }
    }

    public final void loadTokenIcon(String symbol, String address) {
        // A resource id of 0 means there is no bundled icon, so Glide loads one from the token
        // address URL and shows the placeholder while loading and on error.
        int id = ResourceUtils.getTokenIconRes(symbol);
        if (id == 0) {
            String tokenIcon = ResourceUtils.getTokenIconUrl(address);
            Glide.with(getContext())
                    .load(tokenIcon)
                    .centerCrop()
                    .placeholder(R.drawable.pic_placeholder)
                    .error(R.drawable.pic_placeholder).into(binding.c);
        } else {
            binding.c.setImageResource(id);
        }
    }

    private void onGasSettingClick(View view) {
        // The dialog reads the layer from gasResponse, so the current choice must be copied in
        // before it opens.
        ActivityStatusUtils.gasResponse.showLayerOne = showLayerOne;
        ActionCallbacks.showGasSettingDialog(0, getActivity(), ActivityStatusUtils.gasResponse, new ActionCallbacks.DialogCallback() {
            @Override
            public void onConfirm(int index) {
            }

            @Override
            public void onReject(int index) {
                // Only the reject callback updates the pay token and refreshes the fee and icon
                // from selectedGasSetting; onConfirm does nothing.
                if (createData != null) {
                    createData.setPayToken(ActivityStatusUtils.selectedGasSetting.gasToken);
                }

                showFeeText();
                loadTokenIcon(ActivityStatusUtils.selectedGasSetting.symbol, ActivityStatusUtils.selectedGasSetting.gasToken);

            }
        });
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is kept across view recreation, so the layout is inflated only once per
        // fragment instance.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_wallet_create_choose_pay_layer, container, false);
        }
        return binding.getRoot();
    }

    @Override
    public void initView() {
        createData = (WalletCreateData) getArguments().getSerializable("data");
        binding.f.setLeftButton(view -> {
            onBackClick(view);
        });
        // type falls back to "type_layer1" when there are no arguments or no "type" key.
        if (getArguments() == null) {
            type = "type_layer1";
        } else {
            type = getArguments().getString("type", "type_layer1");
        }

    }

    @Override
    public void initData() {
        // The layer-two type fixes the layer, never builds the popup, and hides two views.
        if (type.equalsIgnoreCase("type_layer2")) {
            showLayerOne = false;
            popupEnabled = false;

            binding.j.setVisibility(View.GONE);

            binding.a.setVisibility(View.INVISIBLE);
        } else {
            // popupEnabled starts true, so this hide only happens if the flag was cleared before
            // initData ran.
            if (!popupEnabled) {
                binding.a.setVisibility(View.INVISIBLE);
            }
            setupPayTypePopup();
        }

    }

    @Override
    public void initListener() {
        GetGasSettingResponse gasSettingResponse = ActivityStatusUtils.gasResponse;

        // No layer 2 settings: the pay layer cannot be switched
        if (gasSettingResponse != null && gasSettingResponse.gasSetting.layer2Settings.size() == 0) {
            binding.a.setVisibility(View.INVISIBLE);
            popupEnabled = false;
        }

        // Reads ActivityStatusUtils.selectedGasSetting directly, so it must already be set when
        // this card initializes.
        showFeeText();
        loadTokenIcon(ActivityStatusUtils.selectedGasSetting.symbol, ActivityStatusUtils.selectedGasSetting.gasToken);
        binding.g.setText(ResourceUtils.getString(R.string.wallet_activate_next));
        binding.g.setSelected(true);
        binding.g.setOnClickListener(v -> {
            onNextClick(v);
        });
        binding.e.setOnClickListener(v -> {
            onPayTypeClick(v);
        });
        binding.d.setOnClickListener(v -> {
            onGasSettingClick(v);
        });
    }
}
