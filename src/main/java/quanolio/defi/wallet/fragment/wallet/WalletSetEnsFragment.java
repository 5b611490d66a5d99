package quanolio.defi.wallet.fragment.wallet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.walletconnect.AppResources;
import com.walletconnect.DoubleTapGuard;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.FragmentWalletSetEnsBinding;
import quanolio.defi.wallet.fragment.BaseFragment;
import quanolio.defi.wallet.viewModel.WalletSetEnsViewModel;
import com.walletconnect.DensityUtil;

/**
 * Registers an ENS name for the wallet. The rules (at least four characters, not an address, a
 * fee known for the name) and the registration are WalletSetEnsViewModel's; this shows its
 * state. Its layout is an empty column, so the name field, the hint, the fee and the register
 * button are added to it here. Once the registration is accepted the screen closes.
 */
public class WalletSetEnsFragment extends BaseFragment {

    public FragmentWalletSetEnsBinding binding;
    public WalletSetEnsViewModel viewModel;
    public EditText ensInput;
    public TextView hintText;
    public TextView amountText;
    public TextView registerButton;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, 2131493457, container, false);
            LinearLayout root = (LinearLayout) binding.getRoot();
            ensInput = new EditText(inflater.getContext());
            ensInput.setHint(AppResources.getString(R.string.input_ens_title));
            hintText = new TextView(inflater.getContext());
            hintText.setText(AppResources.getString(R.string.set_ens_tips));
            amountText = new TextView(inflater.getContext());
            registerButton = new TextView(inflater.getContext());
            registerButton.setText(AppResources.getString(R.string.confirm));
            // The app's primary button: blue with white text once the name can be registered, grey before.
            registerButton.setBackgroundResource(R.drawable.button_primary_bg);
            registerButton.setTextColor(androidx.core.content.ContextCompat.getColorStateList(inflater.getContext(), R.color.button_primary_text));
            registerButton.setGravity(android.view.Gravity.CENTER);
            registerButton.setMinHeight(com.walletconnect.DensityUtil.dp2px(inflater.getContext(), 48.0F));
            root.addView(ensInput);
            root.addView(hintText);
            root.addView(amountText);
            root.addView(registerButton);
        }
        return binding.getRoot();
    }

    @Override
    public void initView() {
        viewModel = new ViewModelProvider(this).get(WalletSetEnsViewModel.class);
        viewModel.ensHintVisible.observe(getViewLifecycleOwner(), visible ->
                hintText.setVisibility(Boolean.TRUE.equals(visible) ? View.VISIBLE : View.GONE));
        viewModel.ensAmountText.observe(getViewLifecycleOwner(), amountText::setText);
        viewModel.ensAmountValid.observe(getViewLifecycleOwner(), valid -> updateButton());
        viewModel.ensNotHex.observe(getViewLifecycleOwner(), notHex -> updateButton());
        viewModel.permissionLoading.observe(getViewLifecycleOwner(), loading -> updateButton());
        viewModel.registering.observe(getViewLifecycleOwner(), registering -> {
            if (Boolean.TRUE.equals(registering) && getActivity() != null) {
                getActivity().finish();
            }
        });
    }

    /** Register is on for a name of four or more characters, not an address, with a known fee, while no check runs. */
    public final void updateButton() {
        boolean enabled = Boolean.TRUE.equals(viewModel.ensAmountValid.getValue())
                && Boolean.TRUE.equals(viewModel.ensNotHex.getValue())
                && !Boolean.TRUE.equals(viewModel.permissionLoading.getValue());
        registerButton.setSelected(enabled);
        registerButton.setEnabled(enabled);
    }

    @Override
    public void initListener() {
        ensInput.addTextChangedListener(viewModel.ensInputWatcher);
        registerButton.setOnClickListener(this::onRegisterClick);
        updateButton();
    }

    private void onRegisterClick(View view) {
        if (DoubleTapGuard.isFastClick(1L) || !registerButton.isSelected()) {
            return;
        }
        viewModel.checkRegisterPermission(ensInput.getText().toString(), viewModel.ensAmountText.getValue(), (BaseActivity) getActivity());
    }

    @Override
    public void initData() {
    }
}
