/*
 * A card in the transfer flow where the user picks the source layer, L1 or L2, for the
 * TransferData passed in the "data" argument. L1 is preselected, but it is greyed out and locked
 * when AccountUtils.isDexWalletReady reports no ready account. Confirming writes fromType, checks
 * the choice again and passes the data on through notifyItemAdded and notifyItemChanged. Each time
 * the card is shown, fromType is blanked and passed on again.
 */
package quanolio.defi.wallet.fragment.wallet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.TransferDataHelper;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.databinding.FragmentTransferChooseFromaccountBinding;
import quanolio.defi.wallet.fragment.BaseCardFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.BaseData;
import quanolio.defi.walletsdk.model.TransferData;
import com.walletconnect.AccountUtils;
import com.walletconnect.LayerChecker;

public class TransferChooseFromFragment extends BaseCardFragment<BaseData> {

    public FragmentTransferChooseFromaccountBinding binding;
    public TransferData transferData;
    /**
     * Captured once in initListener. While this is false, onSelectL1 ignores taps, so L1 cannot be
     * selected.
     */
    public boolean hasL1Account = false;

    @Override
    public void onCardShown() {
        super.onCardShown();
        // Blanking fromType on every showing means a choice from an earlier visit is not kept.
        transferData.fromType = "";
        notifyItemAdded(transferData); // 清空
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_transfer_choose_fromaccount, container, false);
        }
        return binding.getRoot();
    }

    @Override
    public void initData() {
        Bundle args = getArguments();
        transferData = (TransferData) args.getSerializable("data");
        // Without transfer data the card resets and the header is not bound.
        if (transferData == null) {
            resetCard();
            return;
        }

        TransferDataHelper.bindReceiverHeader(transferData, binding.transferHeader);
    }

    @Override
    public void initView() {
    }

    @Override
    public void initListener() {
        // L1 starts selected; the block below moves the selection to L2 when no L1 account is
        // ready.
        binding.l1Check.setSelected(true);

        hasL1Account = AccountUtils.isDexWalletReady(APP.getInstance());
        if (!hasL1Account) {
            binding.l1NameText.setTextColor(AppResources.getColor(R.color.button_disable));
            binding.l1HintText.setTextColor(AppResources.getColor(R.color.button_disable));
            binding.l1Check.setImageDrawable(AppResources.getDrawable(R.drawable.layer2));
            binding.l1Check.setSelected(false);
            binding.l2Check.setSelected(true);
        }

        binding.nextButton.setText(AppResources.getString(R.string.Next));
        binding.l1NameText.setText(AppResources.getLayer1Name());
        binding.l1HintText.setText(AppResources.getLayer1FullName());
        binding.nextButton.setOnClickListener(v -> onConfirmClick(v));
        // The selected state of nextButton serves as its enabled flag; onConfirmClick returns at
        // once when it is not selected.
        binding.nextButton.setSelected(true);

        binding.l1Option.setOnClickListener(v -> onSelectL1(v));
        binding.l2Option.setOnClickListener(v -> onSelectL2(v));
    }


    private void onConfirmClick(View view) {

        if (!binding.nextButton.isSelected()) {
            return;
        }
        // Example: with l2Check selected, fromType becomes "L2", and only the LayerChecker test
        // below decides whether to continue.
        if (binding.l1Check.isSelected()) {
            transferData.fromType = "L1";
        } else {
            transferData.fromType = "L2";
        }
        // L1 availability is checked again here, not only at setup. Choosing L2 continues only
        // when LayerChecker.isDexCreateAllowed() returns true, and otherwise stays on this card without a message.
        if (transferData.fromType.equalsIgnoreCase("l1")) {
            if (!AccountUtils.isDexWalletReady(APP.getInstance())) {
                AppToast.showHint(AppResources.getString(R.string.L1AccountDisabled));
                return;
            }
        } else {
            if (!LayerChecker.isDexCreateAllowed()) {
                return;
            }
        }
        // The data is passed on first, and then notifyItemChanged is called.
        notifyItemAdded(transferData);
        notifyItemChanged();
    }

    private void onSelectL1(View view) {
        if (!hasL1Account) {
            return;
        }
        if (!binding.l1Check.isSelected()) {
            binding.l2Check.setSelected(false);
            binding.l1Check.setSelected(true);
        }
    }

    private void onSelectL2(View view) {
        if (!binding.l2Check.isSelected()) {
            binding.l2Check.setSelected(true);
            binding.l1Check.setSelected(false);
        }
    }


}
