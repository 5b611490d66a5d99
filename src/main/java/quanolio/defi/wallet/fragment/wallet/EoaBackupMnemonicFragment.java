/*
 * Shows a wallet mnemonic as a grid of words, then either continues to the confirmation step or
 * closes. initView reads walletname and type from the arguments. initData either generates a fresh
 * mnemonic for type 1 or decrypts the current wallet's stored one, splits it into mnemonicWords
 * and binds it to a MnemonicWordAdapter. The confirm button then starts EoaMnemonicConfirmActivity
 * for type 1 or finishes the activity otherwise. mnemonicWords is static, so its contents outlive
 * this fragment and are replaced on each initData.
 */
package quanolio.defi.wallet.fragment.wallet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.walletconnect.SecretDecryptor;
import com.walletconnect.AppResources;
import com.walletconnect.DoubleTapGuard;
import com.walletconnect.MnemonicWordAdapter;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.eoa.EoaMnemonicConfirmActivity;
import quanolio.defi.wallet.databinding.FragmentEoaBackupmnemonicBinding;
import quanolio.defi.wallet.fragment.BaseFragment;
import quanolio.defi.wallet.view.APP;
import com.walletconnect.AccountUtils;
import com.walletconnect.HdWalletDeriver;

public class EoaBackupMnemonicFragment extends BaseFragment {


    public FragmentEoaBackupmnemonicBinding binding;

    public MnemonicWordAdapter adapter;
    // read by EoaMnemonicConfirmFragment to build the confirmation quiz
    public static List<String> mnemonicWords;

    public String walletName = "";
    public String mnemonic = "";
    /**
     * Stays 1 only when there are no arguments at all. If arguments exist without a type key,
     * getInt yields 0 and the stored mnemonic is shown instead.
     */
    public int type = 1;

    @Override
    public void initView() {
        if (getArguments() != null) {
            walletName = getArguments().getString("walletname");
            type = getArguments().getInt("type");
        }
    }

    private void onConfirmClick(View v) {
        // Repeated taps inside DoubleTapGuard's window are dropped.
        if (DoubleTapGuard.isFastClick(1l)) return;
        if (type == 1) {
            // Only the wallet name goes along with this call; the words themselves stay in
            // mnemonicWords.
            getToaster().d("walletname", walletName);
            getToaster().i(EoaMnemonicConfirmActivity.class);
        } else {
            getActivity().finish();
        }
    }

    @Override
    public void initListener() {
        binding.confirmButton.setSelected(true);
        binding.confirmButton.setOnClickListener(v -> onConfirmClick(v));
    }

    @Override
    public void initData() {
        // A fresh list on every call, so words from an earlier run are not kept.
        this.mnemonicWords = new ArrayList<>();
        // type 1 creates a new mnemonic, otherwise the stored one is decrypted for display
        if (type == 1) {
            mnemonic = HdWalletDeriver.generateMnemonic();
        } else {
            mnemonic = SecretDecryptor.getInstance(APP.getInstance()).b(AccountUtils.getCurrentWallet(APP.getInstance()).getMnemonic(),
                    AccountUtils.getCurrentWallet(APP.getInstance()).getIv());
            // Only the stored-mnemonic path relabels the button, which on that path just finishes
            // the activity.
            binding.confirmButton.setText(AppResources.getString(R.string.eoa_mnemonic_input_text));
        }

        // Splits on single spaces, so a twelve-word phrase gives twelve entries; two adjacent
        // spaces would add an empty entry.
        String words[] = mnemonic.split(" ");
        for (int i = 0; i < words.length; i++)
            mnemonicWords.add(words[i]);
        adapter = new MnemonicWordAdapter(mnemonicWords, getActivity());
        binding.gridView.setAdapter(adapter);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_eoa_backupmnemonic, container, false);
        }
        return binding.getRoot();
    }


}
