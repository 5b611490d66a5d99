/*
 * Shows three type options for one packet variant and reports the chosen one as a number.
 * Arguments from newInstance decide which options are dimmed and disabled, and a single shared
 * click listener keeps exactly one option selected. getSelectedType turns the selection into the
 * code that RPSelectTypeChildFragment forwards.
 */
package quanolio.defi.wallet.fragment.defi.redpacket;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.databinding.FragmentRpSelectTypeChild2Binding;
import quanolio.defi.wallet.fragment.BaseFragment;

public class RPSelectTypeChild2Fragment
        extends BaseFragment {

    public FragmentRpSelectTypeChild2Binding binding;

    public int scope;

    public boolean blindBox;

    public int balanceType;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_rp_select_type_child2, container, false);
        }
        return binding.getRoot();
    }

    @Override
    public void initView() {
        scope = getArguments().getInt("scope", 0);
        blindBox = getArguments().getBoolean("isBlindBox");
        balanceType = getArguments().getInt("balanceType", 0);
    }

    @Override
    public void initData() {
        // The first option is selected from the start, so getSelectedType returns 1 unless the
        // user picks another.
        binding.tvFirstType.setSelected(true);
        // In blind box mode the second and third options are disabled. Otherwise balanceType 1 or
        // scope 2 disables the third. Example: scope 2, not blind box, balanceType 0 leaves the
        // first and second usable.
        if (blindBox) {
            disableView(binding.tvSecondType);
            disableView(binding.tvThirdType);
        } else {
            if (balanceType == 1) {
                disableView(binding.tvThirdType);
            } else {
                if (scope == 2) {
                    disableView(binding.tvThirdType);
                }
            }
        }
    }

    public final void disableView(View view) {
        // A disabled view does not deliver clicks, so the shared listener never selects it.
        view.setAlpha(0.3f);
        view.setEnabled(false);
    }

    @Override
    public void initListener() {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click sets all three states, which deselects the other two.
                binding.tvFirstType.setSelected(v == binding.tvFirstType);
                binding.tvSecondType.setSelected(v == binding.tvSecondType);
                binding.tvThirdType.setSelected(v == binding.tvThirdType);
            }
        };

        binding.tvFirstType.setOnClickListener(onClickListener);
        binding.tvSecondType.setOnClickListener(onClickListener);
        binding.tvThirdType.setOnClickListener(onClickListener);
    }

    public static RPSelectTypeChild2Fragment newInstance(int scope, boolean blindBox, int balanceType) {
        Bundle args = new Bundle();
        args.putInt("scope", scope);
        args.putBoolean("isBlindBox", blindBox);
        args.putInt("balanceType", balanceType);

        RPSelectTypeChild2Fragment fragment = new RPSelectTypeChild2Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    public int getSelectedType() {
        // Blind box always reports 3, whatever option is highlighted.
        if (blindBox) {
            return 3;
        }

        if (binding.tvFirstType.isSelected()) {
            return 1;
        }
        if (binding.tvSecondType.isSelected()) {
            return 2;
        }
        // The third option and the case where nothing is selected both map to 0.
        if (binding.tvThirdType.isSelected()) {
            return 0;
        }
        return 0;
    }
}
