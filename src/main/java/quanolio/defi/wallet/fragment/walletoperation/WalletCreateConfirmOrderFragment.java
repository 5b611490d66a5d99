/*
 * Shows the order summary for a new wallet from the WalletCreateData in the arguments: address and
 * ENS prices with the current currency symbol, the total with an optional struck-through original
 * price, and the paying network. onCardShown clears confirmOrder and passes the data on through
 * notifyItemAdded. Confirm sets confirmOrder to "confirm", passes the data again and marks the
 * card changed, while back removes the card. initView has to load createData before initData or
 * onCardShown use it.
 */
package quanolio.defi.wallet.fragment.walletoperation;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.walletconnect.Amounts;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.FunnelAnalytics;
import com.walletconnect.AppCurrency;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.databinding.FragmentWalletCreateConfirmOrderBinding;
import quanolio.defi.wallet.fragment.BaseCardFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.BaseData;
import quanolio.defi.walletsdk.model.WalletCreateData;
import com.walletconnect.AccountUtils;

public class WalletCreateConfirmOrderFragment extends BaseCardFragment<BaseData> {
    public FragmentWalletCreateConfirmOrderBinding binding;
    /**
     * Read from the "data" argument in initView; every other method dereferences it, so the
     * arguments must carry it.
     */
    public WalletCreateData createData;


    @Override
    public void onCardShown() {
        super.onCardShown();
        // Clearing the flag before passing the data on means a card shown again does not carry an
        // earlier confirm.
        createData.setConfirmOrder("");
        notifyItemAdded(createData);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_wallet_create_confirm_order, container, false);
        }
        FunnelAnalytics.logEvent(getContext(), "create_wallet_confirm_order");
        return binding.getRoot();
    }

    @Override
    public void initData() {
        // When TextChecks.isEmpty holds for the ENS name, both ENS rows are hidden.
        if (TextChecks.isEmpty(createData.getEns())) {
            binding.ensLabel.setVisibility(View.GONE);
            binding.ensMoneyText.setVisibility(View.GONE);
        }
        // A missing price shows "0.00" after the currency symbol.
        if (TextChecks.isNotEmpty(createData.getAddressMoney())) {

            binding.addressMoneyText.setText(AppCurrency.currentSymbol() + createData.getAddressMoney());
        }else {
            binding.addressMoneyText.setText(AppCurrency.currentSymbol() + "0.00");
        }

        if (TextChecks.isNotEmpty(createData.getEnsMoney())) {

            binding.ensMoneyText.setText(AppCurrency.currentSymbol() + createData.getEnsMoney());
        }else{
            binding.ensMoneyText.setText(AppCurrency.currentSymbol() + "0.00");
        }
        // The total is shown only when create money passes TextChecks.isNotEmpty and Amounts.toDouble of it is above 0;
        // otherwise it reads "0.00". The original price is struck through when it differs from the
        // total as a case-insensitive string and is hidden when equal.
        if (TextChecks.isNotEmpty(createData.getCreateMoney()) && Amounts.toDouble(createData.getCreateMoney())>0) {
            binding.totalMoneyText.setText(String.format(AppResources.getString(R.string.wallet_create_total_money),AppCurrency.currentSymbol() + createData.getCreateMoney()));
            if(createData.getCreateMoney().equalsIgnoreCase(createData.getCreateOrigMoney())){
                binding.totalMoneyText.setTextColor(AppResources.getColor(R.color.text_FFFFFF));
                binding.origMoneyText.setVisibility(View.INVISIBLE);
            }else {
                binding.origMoneyText.setVisibility(View.VISIBLE);
                // The original price is shown as stored, without the currency symbol the total
                // gets.
                binding.origMoneyText.setText(createData.getCreateOrigMoney());
                binding.origMoneyText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线
            }
        }else {
            binding.totalMoneyText.setText(AppCurrency.currentSymbol() + "0.00");
            // With a zero or missing total the original-price view is shown struck through but
            // keeps whatever text it already had.
            binding.origMoneyText.setVisibility(View.VISIBLE);
            binding.origMoneyText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线

        }

        // Appended after the texts set above, so a row reads "<symbol><amount> - <ens>". When the
        // ENS rows are hidden they still receive this suffix.
        binding.ensMoneyText.append(" - " + createData.getEns());
        // The address is checksummed before Amounts.shortenAddress shortens it.
        binding.addressMoneyText.append(" - " + Amounts.shortenAddress(AccountUtils.toChecksumAddress(createData.getAddress())));

        binding.payFromText.setText(String.format(AppResources.getString(R.string.wallet_create_mount_from),AccountUtils.getNetworkTypeName(APP.getInstance()).toString()));
    }

    @Override
    public void initView() {
        this.createData = (WalletCreateData) getArguments().getSerializable("data");

    }

    @Override
    public void initListener() {
        binding.backButton.setOnClickListener(this::onBackClick);
        binding.confirmButton.setOnClickListener(this::onConfirmClick);
        binding.confirmButton.setSelected(true);
    }


    private void onBackClick(View v) {
        notifyItemRemoved();
    }

    private void onConfirmClick(View v) {
        // confirmOrder is set before the data is passed on, so the receiver sees "confirm".
        createData.setConfirmOrder("confirm");
        notifyItemAdded(createData);
        notifyItemChanged();

    }
}
