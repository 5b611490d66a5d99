/*
 * Card offering ways to create a wallet. It enables the create-from option only when valid wallets
 * exist, and greys out the random-address choice when walletData.randomAddress is "false".
 * initView must read walletData from the arguments before initData reads randomAddress, and the
 * second container's listener from initListener is removed only if initListener ran before
 * initData. Choosing create-from sets isCreateFrom to "true" and reports the data; showing the
 * card again resets it to "".
 */
package quanolio.defi.wallet.fragment.walletoperation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.walletconnect.DoubleTapGuard;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.FragmentWalletCreateChooseNewFromBinding;
import quanolio.defi.wallet.fragment.BaseCardFragment;
import quanolio.defi.wallet.fragment.wallet.MainPageNoWalletFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.BaseData;
import quanolio.defi.walletsdk.model.WalletCreateData;
import com.walletconnect.AccountUtils;

public class WalletCreateChooseNewFromFragment extends BaseCardFragment<BaseData> {
    public FragmentWalletCreateChooseNewFromBinding binding;

    public WalletCreateData walletData;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_wallet_create_choose_new_from, container, false);
        }
        return binding.getRoot();
    }

    @Override
    public void initData() {
        // With no valid wallets the first option and fourth image are dimmed and the first
        // container gets no click listener, while the second container keeps the listener set in
        // initListener.
        int count = AccountUtils.getValidWallets(APP.e()).size();
        if (count == 0) {
            binding.firstImage.setAlpha(0.6f);
            binding.firstLabel.setAlpha(0.6f);
            binding.fourthImage.setAlpha(0.6f);
        } else {
            // The check ignores case, so "FALSE" also disables the random-address option by
            // dimming it and dropping its click listener.
            if ("false".equalsIgnoreCase(walletData.randomAddress)) {
                //随机生成地址不可用
                binding.secondImage.setAlpha(0.6f);
                binding.thirdImage.setAlpha(0.6f);
                binding.secondLabel.setAlpha(0.6f);
                binding.secondContainer.setOnClickListener(null);
            }
            binding.firstContainer.setOnClickListener(this::onCreateFromClick);
        }
    }

    @Override
    public void initView() {
        walletData = (WalletCreateData) getArguments().getSerializable("data");
    }

    @Override
    public void initListener() {
        binding.secondContainer.setOnClickListener(this::onOpenMainPageClick);
    }

    @Override
    public void onCardShown() {
        super.onCardShown();
        walletData.isCreateFrom = "";
        notifyItemAdded(walletData);
    }

    private void onCreateFromClick(View v) {
        // Taps that DoubleTapGuard reports as fast repeats are ignored, so the selection is not
        // reported twice.
        if (DoubleTapGuard.isFastClick(1L)) return;
        walletData.isCreateFrom = "true";
        notifyItemSelected(walletData);
    }

    /**
     * 打开 MainPageNoWalletFragment 页面
     */
    private void onOpenMainPageClick(View v) {
        // Uses the same repeat-tap guard; the host activity must be a BaseActivity, since the cast
        // would fail otherwise.
        if (DoubleTapGuard.isFastClick(1L)) return;
        MainPageNoWalletFragment.startCreateWallet((BaseActivity) getActivity());
    }

}
