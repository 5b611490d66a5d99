package quanolio.defi.wallet.fragment.walletoperation;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.walletconnect.gu5;
import com.walletconnect.lia;
import com.walletconnect.pd7;
import com.walletconnect.qf8;
import com.walletconnect.vc9;
import com.walletconnect.xq0;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.databinding.FragmentWalletCreateConfirmOrderBinding;
import quanolio.defi.wallet.fragment.BaseCardFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.BaseData;
import quanolio.defi.walletsdk.model.WalletCreateData;

/**
 * Order summary card listing the address and ENS costs with their total. Confirming sends
 * createData with confirm order "confirm".
 */
public class WalletCreateConfirmOrderFragment extends BaseCardFragment<BaseData> {
    public FragmentWalletCreateConfirmOrderBinding binding;
    public WalletCreateData createData;


    /**
     * Each time the card is shown, the confirm flag is cleared and createData re-sent, so an
     * earlier confirmation does not persist.
     */
    @Override
    public void onCardShown() {
        super.onCardShown();
        createData.setConfirmOrder("");
        notifyItemAdded(createData);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_wallet_create_confirm_order, container, false);
        }
        vc9.b(getContext(), "create_wallet_confirm_order");
        return binding.getRoot();
    }

    @Override
    public void initData() {
        // When qf8.c holds for the ENS name, both ENS rows are hidden.
        if (qf8.c(createData.getEns())) {
            binding.ensLabel.setVisibility(View.GONE);
            binding.ensMoneyText.setVisibility(View.GONE);
        }
        if (qf8.d(createData.getAddressMoney())) {

            binding.addressMoneyText.setText(xq0.e() + createData.getAddressMoney());
        }else {
            binding.addressMoneyText.setText(xq0.e() + "0.00");
        }

        if (qf8.d(createData.getEnsMoney())) {

            binding.ensMoneyText.setText(xq0.e() + createData.getEnsMoney());
        }else{
            binding.ensMoneyText.setText(xq0.e() + "0.00");
        }
        // The total is shown only when create money passes qf8.d and gu5.U of it is above 0;
        // otherwise it reads "0.00". The original price is struck through when it differs from the
        // total as a case-insensitive string and is hidden when equal.
        if (qf8.d(createData.getCreateMoney()) && gu5.U(createData.getCreateMoney())>0) {
            binding.totalMoneyText.setText(String.format(pd7.K(R.string.wallet_create_total_money),xq0.e() + createData.getCreateMoney()));
            if(createData.getCreateMoney().equalsIgnoreCase(createData.getCreateOrigMoney())){
                binding.totalMoneyText.setTextColor(pd7.i(R.color.text_FFFFFF));
                binding.origMoneyText.setVisibility(View.INVISIBLE);
            }else {
                binding.origMoneyText.setVisibility(View.VISIBLE);
                binding.origMoneyText.setText(createData.getCreateOrigMoney());
                binding.origMoneyText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线
            }
        }else {
            binding.totalMoneyText.setText(xq0.e() + "0.00");
            binding.origMoneyText.setVisibility(View.VISIBLE);
            binding.origMoneyText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线

        }

        // This runs even when the ENS rows are hidden.
        binding.ensMoneyText.append(" - " + createData.getEns());
        binding.addressMoneyText.append(" - " + gu5.i(lia.T1(createData.getAddress())));

        binding.payFromText.setText(String.format(pd7.K(R.string.wallet_create_mount_from),lia.Z(APP.getInstance()).toString()));
    }

    @Override
    public void initView() {
        // Arguments carrying "data" are required; null arguments throw.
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
        createData.setConfirmOrder("confirm");
        notifyItemAdded(createData);
        notifyItemChanged();

    }
}
