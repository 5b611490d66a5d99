/*
 * Confirms a finished dual-investment action. initData takes a serialized
 * DualTradeFragment.ProductSummary and a dualType string from the arguments, shows the product's
 * subTitle as the title and picks the success message from dualType. The single button opens
 * MyDualInvestActivity and closes the host activity.
 */
package quanolio.defi.wallet.fragment.defi.dual;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.defi.MyDualInvestActivity;
import quanolio.defi.wallet.databinding.FragmentDualSuccessBinding;
import quanolio.defi.wallet.fragment.BaseFragment;

public class DualSuccessFragment extends BaseFragment {

    public FragmentDualSuccessBinding binding;
    public String dualType;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (null == binding) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dual_success, container, false);
        }
        return binding.getRoot();
    }

    @Override
    public void initData() {
        dualType = getArguments().getString("dualType");
        // The "data" argument must hold a ProductSummary; if it is absent, product is null and the
        // next line fails.
        DualTradeFragment.ProductSummary product = (DualTradeFragment.ProductSummary) getArguments().getSerializable("data");
        binding.textTitle.setText(product.subTitle);

        if (TextChecks.isNotEmpty(dualType)) {
            // Any dualType other than DUAL_BUY_TIP (ignoring case) shows the redeem message. If
            // the TextChecks check fails, the layout's own text stays.
            if (dualType.equalsIgnoreCase("DUAL_BUY_TIP")) {
                binding.textMessage.setText(AppResources.getString(R.string.string_dual_successful_tip));
            } else {
                binding.textMessage.setText(AppResources.getString(R.string.string_dual_redeem_successful_tip));
            }
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        // Button text and selected state are set in code, over whatever the layout defines.
        binding.buttonConfirm.setText(AppResources.getString(R.string.string_view_assets));
        binding.buttonConfirm.setSelected(true);
        binding.buttonConfirm.setOnClickListener(this::onDoneClick);
    }

    private void onDoneClick(View view) {
        // Opens the invest list with 2, then finishes the host, so pressing back does not return
        // to this screen.
        MyDualInvestActivity.launch(getToaster(), 2);
        getActivity().finish();
    }
}
