/*
 * Binds DApp search results, each with name, description and an icon loaded through Glide. In
 * select mode each row also shows a toggle whose selected state is read from checkedStates by
 * layout position. The caller owns checkedStates and must set it before turning select mode on.
 * Taps on the toggle reach the adapter's child-click listener because its id is registered
 * whenever a holder is created.
 */
package quanolio.defi.wallet.adapter.dapp;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.walletconnect.DensityUtil;
import com.walletconnect.ResourceUtils;
import com.walletconnect.tg7;

import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.adapter.BaseRecyleViewAdapter;
import quanolio.defi.wallet.databinding.ItemDappFragmentBinding;
import quanolio.defi.walletsdk.model.response.lightcone.GetDappconifgResponse;

import org.jetbrains.annotations.NotNull;
import com.bumptech.glide.request.RequestOptions;

public class DappSearchResultAdapter extends BaseRecyleViewAdapter<GetDappconifgResponse.DappData, ItemDappFragmentBinding, BaseViewHolder> {

    /**
     * When true, every bound row shows the toggle. Neither setter refreshes rows, so the caller
     * must rebind after changing this.
     */
    public boolean selectMode = false;
    /**
     * One entry per adapter row, indexed by layout position. When selectMode is true it must be
     * non-null and at least as long as the list.
     */
    public List<Boolean> checkedStates;

    public DappSearchResultAdapter(int layoutResId, @Nullable List<GetDappconifgResponse.DappData> data) {
        super(layoutResId, data);
    }

    @Override
    public void convertBinding(ItemDappFragmentBinding binding, GetDappconifgResponse.DappData item, BaseViewHolder helper, List payloads) {
        // name goes into the subtitle view and desc into the title view, exactly as the code binds
        // them.
        binding.subtitle.setText(item.name);
        binding.title.setText(item.desc);
        // The icon URL is first passed through resolveUrl and then transformed by tg7, given 8dp
        // converted to pixels. The placeholder covers loading and the fallback covers a null
        // model. dontAnimate keeps rebinding from replaying a transition.
        Glide.with(getContext())
                .load(ResourceUtils.resolveUrl(item.iconUrl))
                .apply(new RequestOptions()
                        .transform(new tg7(DensityUtil.dp2px(getContext(), 8))))
                .placeholder(ResourceUtils.getDrawable(R.drawable.unknown_network_icon))
                .fallback(ResourceUtils.getDrawable(R.drawable.unknown_network_icon))
                .dontAnimate()
                .into(binding.icon);

        if (selectMode) {
            binding.secondaryIcon.setVisibility(View.VISIBLE);
            // The state is read by layout position, so checkedStates must follow the current order
            // of the list.
            binding.secondaryIcon.setSelected(checkedStates.get(helper.getLayoutPosition()));
        } else {
            binding.secondaryIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public @NotNull BaseViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        // The id is registered before delegating to super so it is in place when the holder is
        // created.
        addChildClickViewIds(R.id.secondaryIcon);
        return super.onCreateViewHolder(parent, viewType);
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    public void setCheckedStates(List<Boolean> checkedStates) {
        this.checkedStates = checkedStates;
    }
}
