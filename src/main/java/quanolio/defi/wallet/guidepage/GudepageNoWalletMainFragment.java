/*
 * Fills one guide page with an image, title and subtitle, chosen by an int that newInstance stores
 * and onCreateView reads back.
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
import quanolio.defi.wallet.databinding.GuidepageNowalletMainFragmentBinding;
import quanolio.defi.wallet.fragment.BaseFragment;

public class GudepageNoWalletMainFragment extends BaseFragment {
    /**
     * 0 selects the first guide page and 1 the data-security page; any other value sets nothing,
     * leaving the layout's own content.
     */
    public int noticeType = 0;
    public GuidepageNowalletMainFragmentBinding binding;

    /**
     * Stores the type under "type"; onCreateView depends on these arguments and reads them without
     * a null check.
     */
    public static GudepageNoWalletMainFragment newInstance(int noticeType){
        GudepageNoWalletMainFragment fragment = new GudepageNoWalletMainFragment();
        Bundle args = new Bundle();
        args.putInt("type",noticeType);
        fragment.setArguments(args);
        return fragment;
    }



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding survives view recreation and is refilled from the arguments each time.
        if (null == binding) {
            binding = DataBindingUtil.inflate(inflater, R.layout.guidepage_nowallet_main_fragment, container, false);
        }

        // Falls back to page 0 when "type" is absent.
        this.noticeType = getArguments().getInt("type",0);
        if(this.noticeType == 0){
            binding.imageView.setImageResource(R.drawable.bg_guide_bottom_1);
            binding.subtitleText.setText(AppResources.getString(R.string.guidepage_page_1_subtitle));
            binding.titleText.setText(AppResources.getString(R.string.guidepage_page_1_title));
        }else if(this.noticeType == 1){
            binding.imageView.setImageResource(R.drawable.bg_guide_bottom_2);
            binding.subtitleText.setText(AppResources.getString(R.string.data_security));
            binding.titleText.setText(AppResources.getString(R.string.encrypt_with_multiple_method));
        }

        return binding.getRoot();
    }

    /**
     * All setup is in onCreateView, so these hooks stay empty.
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
