/*
 * Shows one informational item, a title and an icon picked by the integer "type" argument, with an
 * optional "scale" argument that enlarges the icon. initView copies both arguments into fields and
 * sets the text and image. initData reads scale from its field, so the resize only happens if
 * initView has already run. The binding is inflated once and reused for later views.
 */
package quanolio.defi.wallet.fragment.walletoperation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.databinding.FragmentWalletCreatePIknowItemBinding;
import quanolio.defi.wallet.fragment.BaseFragment;
import quanolio.defi.wallet.view.APP;
import com.walletconnect.DensityUtil;

public class WalletCreatePIKnowItemFragment  extends BaseFragment {
    /**
     * Holds the inflated layout across view recreation, because onCreateView inflates only while
     * this is null.
     */
    public FragmentWalletCreatePIknowItemBinding binding;
    /**
     * Types 1 to 4 each pick a title and icon, and any other value leaves the layout's own text
     * and image in place.
     */
    public int type =1;
    /**
     * Filled from the "scale" argument in initView, and the empty default leaves the icon at its
     * layout size.
     */
    public String scale = "";
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // On a second onCreateView the same root view is returned, so the views keep whatever
        // initView and initData set earlier.
        if (null == binding){
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_wallet_create_p_iknow_item,container,false);

        }
        return binding.getRoot();
    }

    @Override
    public void initData() {
        // The icon gets a fixed 140 by 140 size only when TextChecks.isNotEmpty accepts scale; otherwise the
        // layout's own size is kept.
        if (TextChecks.isNotEmpty(scale)){
            binding.iconView.getLayoutParams().width = DensityUtil.dp2px(APP.getInstance(),140.0F);
            binding.iconView.getLayoutParams().height = DensityUtil.dp2px(APP.getInstance(),140.0F);
            // The width and height are changed in place on the existing LayoutParams, so
            // requestLayout is needed for the new size to take effect.
            binding.iconView.requestLayout();
        }
    }

    @Override
    public void initView() {
        // With no arguments bundle the defaults stay, so type 1 is shown and scale stays empty.
        if (null != getArguments()){
            type = getArguments().getInt("type",1);
            scale=getArguments().getString("scale","");
        }
        // Types 3 and 4 reuse the icons of types 1 and 2 but show the Item0 and Item3 texts, so a
        // type of 3 gives the Item0 title with the first icon.
        if (type == 1){
            binding.titleText.setText(AppResources.getString(R.string.WalletCreatePInformationItem1));
            binding.iconView.setImageDrawable(AppResources.getDrawable(R.drawable.icon_wallet_create_pi_i));
        }else if (type == 2){
            binding.titleText.setText(AppResources.getString(R.string.WalletCreatePInformationItem2));
            binding.iconView.setImageDrawable(AppResources.getDrawable(R.drawable.icon_wallet_create_pi_ii));
        }else if (type == 3){
            binding.titleText.setText(AppResources.getString(R.string.WalletCreatePInformationItem0));
            binding.iconView.setImageDrawable(AppResources.getDrawable(R.drawable.icon_wallet_create_pi_i));
        }else if (type == 4){
            binding.titleText.setText(AppResources.getString(R.string.WalletCreatePInformationItem3));
            binding.iconView.setImageDrawable(AppResources.getDrawable(R.drawable.icon_wallet_create_pi_ii));
        }
    }

    @Override
    public void initListener() {

    }
}
