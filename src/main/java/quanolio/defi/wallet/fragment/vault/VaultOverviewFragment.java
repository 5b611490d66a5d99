/*
 * Shows a static vault overview page whose five step lines are numbered in code. The binding is
 * inflated once and reused when the view is recreated. initData and initView do nothing, and
 * initListener sets all five texts, each joining a step number prefix such as "1." to its string
 * resource.
 */
package quanolio.defi.wallet.fragment.vault;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.walletconnect.AppResources;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.databinding.FragmentVaultOverviewBinding;
import quanolio.defi.wallet.fragment.BaseFragment;

public class VaultOverviewFragment extends BaseFragment {
    public FragmentVaultOverviewBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_vault_overview, container, false);
        }
        return binding.getRoot();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        // The numbers are added here, not in the string resources, so each resource holds the step
        // text only and the order is fixed by these five calls.
        binding.tvStep1.setText("1." + AppResources.getString(R.string.vault_overview1));
        binding.tvStep2.setText("2." + AppResources.getString(R.string.vault_overview2));
        binding.tvStep3.setText("3." + AppResources.getString(R.string.vault_overview3));
        binding.tvStep4.setText("4." + AppResources.getString(R.string.vault_overview4));
        binding.tvStep5.setText("5." + AppResources.getString(R.string.vault_overview5));
    }

}
