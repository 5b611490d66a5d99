/*
 * Shows one of three fixed title and description pairs in the fragment_arbitrum_create layout,
 * picked by an int stored in the arguments. newInstance puts the type into a Bundle. onCreateView
 * reads it back each time the view is built and sets firstTextView and secondTextView from it. The
 * other lifecycle hooks do nothing.
 */
package quanolio.defi.wallet.fragment.wallet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.walletconnect.AppResources;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.databinding.FragmentArbitrumCreateBinding;
import quanolio.defi.wallet.fragment.BaseFragment;

public class ArbitrumCreateDescriptionFragment extends BaseFragment {

    public FragmentArbitrumCreateBinding binding;

    /**
     * Use this factory rather than the bare constructor, since onCreateView reads the type from
     * getArguments.
     */
    public static ArbitrumCreateDescriptionFragment newInstance(int type) {
        ArbitrumCreateDescriptionFragment fragment = new ArbitrumCreateDescriptionFragment();
        final Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated only once; later calls reuse the binding and reset its two texts.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_arbitrum_create, container, false);
        }
        // A missing type key reads as 0, which selects the backup texts.
        int type = getArguments().getInt("type", 0);
        switch (type) {
            case 0:
                binding.secondTextView.setText(AppResources.getString(R.string.eoa_wallet_create_backup_second));
                binding.firstTextView.setText(AppResources.getString(R.string.eoa_wallet_create_backup_first));
                break;
            case 1:
                binding.secondTextView.setText(AppResources.getString(R.string.eoa_mnemonic_confirm_desc));
                binding.firstTextView.setText(AppResources.getString(R.string.eoa_mnemonic_confirm_title));
                break;
            // Any value other than 0 or 1, for example 2, shows the operation-success texts.
            default:
                binding.secondTextView.setText(AppResources.getString(R.string.opt_successed_desc));
                binding.firstTextView.setText(AppResources.getString(R.string.opt_successed));
                break;
        }
        return binding.getRoot();
    }
}
