package quanolio.defi.wallet.fragment.walletoperation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import android.widget.EditText;

import com.walletconnect.BackendApiClient;
import com.walletconnect.AppToast;
import com.walletconnect.TextChecks;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.wallet.WalletRecoverActivity;
import quanolio.defi.wallet.databinding.FragmentWalletCreateEnsBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.wallet.view.ButtonConfirm;
import quanolio.defi.walletsdk.model.WalletNetWorkType;
import quanolio.defi.wallet.fragment.BaseCardFragment;
import quanolio.defi.walletsdk.model.BaseData;
import quanolio.defi.walletsdk.model.WalletCreateData;
import com.walletconnect.AccountUtils;
import com.walletconnect.ActivityStatusUtils;
import com.walletconnect.IoScheduler;
import com.walletconnect.SchedulerProvider;

/**
 * The name card at the start of the recover flow and on a create retry with a name set. In the
 * recover host, data without an address makes it ask for the wallet's address or ENS name (resolved
 * through resolveEns); otherwise the first time it is set up it hands the "data" argument on
 * through notifyItemChanged, and the host picks the next card.
 * Shown again on back, it stays and the host's back or close leaves it.
 */
public class WalletCreateEnsFragment extends BaseCardFragment<BaseData> {

    private FragmentWalletCreateEnsBinding binding;

    private WalletCreateData createData;

    private boolean handedOn = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, 2131493445, container, false);
        }
        return binding.getRoot();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        if (getArguments() != null && getArguments().getSerializable("data") instanceof WalletCreateData) {
            createData = (WalletCreateData) getArguments().getSerializable("data");
        }
    }

    @Override
    public void initListener() {
        if (handedOn) {
            return;
        }
        handedOn = true;
        // The recover host (recover, lock...) needs the wallet to act on: without an address the
        // card asks for it, an address or an ENS name, and hands the data on once it is known.
        if (getActivity() instanceof WalletRecoverActivity && createData != null && !TextChecks.isNotEmpty(createData.getAddress())) {
            askForWallet();
            return;
        }
        // Posted so the host's transaction that added this card has finished first.
        binding.getRoot().post(() -> notifyItemChanged(createData));
    }

    private void askForWallet() {
        EditText input = binding.getRoot().findViewById(R.id.wallet_input);
        ButtonConfirm next = binding.getRoot().findViewById(R.id.wallet_next);
        input.setVisibility(View.VISIBLE);
        next.setVisibility(View.VISIBLE);
        next.setText(getString(R.string.recover_wallet_next));
        next.setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (text.matches("0x[0-9a-fA-F]{40}")) {
                handOn(text, "");
            } else if (text.contains(".") && !text.startsWith(".") && !text.endsWith(".")) {
                BackendApiClient.sharedClient(APP.getInstance()).a().b.x2(AccountUtils.getContractWalletApiKey(APP.getInstance()), text, WalletNetWorkType.Ethereum.toString())
                        .I(IoScheduler.io())
                        .v(SchedulerProvider.getScheduler())
                        .E(r -> {
                            if (r != null && ActivityStatusUtils.isResultSuccess(r.resultInfo) && r.data != null && r.data.matches("0x[0-9a-fA-F]{40}")) {
                                handOn(r.data, text);
                            } else {
                                AppToast.showError(getString(R.string.recover_wallet_no_ens));
                            }
                        }, e -> AppToast.showError(getString(R.string.recover_wallet_no_ens)));
            } else {
                AppToast.showError(getString(R.string.recover_wallet_bad_input));
            }
        });
    }

    private void handOn(String address, String ens) {
        createData.setAddress(address);
        createData.setEns(ens);
        notifyItemAdded(createData);
        notifyItemChanged(createData);
    }
}
