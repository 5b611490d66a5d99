/*
 * Fills one page of the three-page guide dialog with an image, title and description, chosen by an
 * int that newInstance stores and onCreateView reads back.
 */
package quanolio.defi.wallet.guidepage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.walletconnect.AppResources;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.databinding.GuidepageLayer2CreateaccountFragmentBinding;
import quanolio.defi.wallet.fragment.BaseFragment;

public class GuidepageLayer2CreateAccountFragment extends BaseFragment {

    public GuidepageLayer2CreateaccountFragmentBinding binding;
    /**
     * 0 and 1 pick fixed pages; every other value, including the 2 the dialog uses for its third
     * page, falls to the last branch.
     */
    public int pageType = 0;

    /**
     * This factory is the only shown way to set the type; onCreateView reads getArguments()
     * without a null check.
     */
    public static GuidepageLayer2CreateAccountFragment newInstance(int pageType)
    {
        GuidepageLayer2CreateAccountFragment fragment = new GuidepageLayer2CreateAccountFragment();
        Bundle args = new Bundle();
        args.putInt("type", pageType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is reused across view recreation and refilled from the arguments each time.
        if(this.binding == null) {
            this.binding = (GuidepageLayer2CreateaccountFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.guidepage_layer2_createaccount_fragment, container, false);
        }

        // A missing "type" key reads as 0.
        this.pageType = this.getArguments().getInt("type", 0);
        if(this.pageType == 0) {
            this.binding.imageView.setImageResource(R.drawable.ic_directly_send_ethereum);
            this.binding.descriptionText.setText(AppResources.getString(R.string.order_environment_description));
            this.binding.titleText.setText(AppResources.getString(R.string.safe_fast_gasless));
        } else if(this.pageType == 1) {
            this.binding.imageView.setImageResource(R.drawable.ic_dex_exchange);
            this.binding.titleText.setText(AppResources.getString(R.string.amm_exchange));
            this.binding.descriptionText.setText(AppResources.getString(R.string.exchagne_description));
        } else {
            this.binding.imageView.setImageResource(R.drawable.ic_defi_dez_service);
            this.binding.titleText.setText(AppResources.getString(R.string.increase_yield));
            this.binding.descriptionText.setText(AppResources.getString(R.string.defi_description));
        }

        return this.binding.getRoot();
    }

    /**
     * All content is set in onCreateView, so the init hooks are empty.
     */
    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }
}
