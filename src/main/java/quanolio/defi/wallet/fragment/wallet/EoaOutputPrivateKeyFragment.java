/*
 * Shows the current wallet's private key as hex text and copies it to the clipboard on request.
 * initData loads the wallet's credentials through CurrentWalletState, formats the private key with
 * PrivateKeyUtils and shows it without a 0x prefix. initListener styles the text box and wires the
 * button to onCopyClick. If loading throws one of the four caught exception types, the stack trace
 * is printed and no key text is set.
 */
package quanolio.defi.wallet.fragment.wallet;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.walletconnect.UnreadableWalletException;
import com.walletconnect.CurrentWalletState;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.WalletKeyLoadException;
import com.walletconnect.DoubleTapGuard;

import java.io.IOException;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.databinding.FragmentOutputPrivateKeyBinding;
import quanolio.defi.wallet.fragment.BaseFragment;
import quanolio.defi.wallet.view.APP;

import org.json.JSONException;
import org.web3j.crypto.Credentials;
import org.web3j.utils.Numeric;
import com.walletconnect.PrivateKeyUtils;

public class EoaOutputPrivateKeyFragment extends BaseFragment {

    public FragmentOutputPrivateKeyBinding binding;

    @Override
    public void initView() {

    }

    private void onCopyClick(View v) {
        // Keyed by the button's id, so rapid repeat taps on that button are dropped.
        if (DoubleTapGuard.isFastClick(binding.confirmButton.getId())) return;
        String key = binding.textView.getText().toString().trim();
        // When the view holds no text, nothing is copied and no success toast appears.
        if (key.isEmpty()) return;
        ((ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE)).setText(key);
        AppToast.showSuccess(getResources().getString(R.string.copy_successed));
    }

    @Override
    public void initListener() {
        binding.textView.setBackground(AppResources.createGradientCornerDrawable(0, AppResources.getColor(R.color.ash), AppResources.getColor(R.color.alice_blue), 1, 5.0F, 5.0F, 5.0F, 5.0F));
        binding.confirmButton.setOnClickListener(v -> onCopyClick(v));
    }

    @Override
    public void initData() {
        binding.confirmButton.setText(AppResources.getString(R.string.eoa_privatekey_confirm));
        binding.confirmButton.setSelected(true);
        try {
            // Credentials come from lia.M, and the private key is converted to a string by PrivateKeyUtils.formatPrivateKey.
            Credentials credentials = CurrentWalletState.loadCredentialsOrBackup(APP.getInstance(), "");
            String privateKey = PrivateKeyUtils.formatPrivateKey(credentials.getEcKeyPair().getPrivateKey());
            // Numeric.cleanHexPrefix strips a leading 0x, so the key shown and later copied is
            // bare hex.
            binding.textView.setText(Numeric.cleanHexPrefix(privateKey));
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (WalletKeyLoadException e) {
            e.printStackTrace();
        } catch (UnreadableWalletException e) {
            e.printStackTrace();
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated once; later calls return the same root view.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_output_private_key, container, false);
        }
        return binding.getRoot();
    }
}
