/*
 * Shows the favorite dapps of one type in a vertical list and reloads them from DappFavStore every
 * time the fragment resumes. The loaded list is reversed in place and copied into the favorites
 * list the adapter holds, and an empty view is shown when nothing remains. If the first load finds
 * favorites, it asks the hosting DappActivity to select tab 1; later loads never do. Tapping a row
 * opens the browser on that favorite's title and url. initListener creates favorites and the
 * adapter, so it must run before the first load in onResume.
 */
package quanolio.defi.wallet.fragment.defi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.walletconnect.AppImageRequest;
import com.walletconnect.DappFavStore;
import com.walletconnect.ResourceUtils;
import com.walletconnect.StringUtils;
import com.walletconnect.ListUtils;
import com.walletconnect.RxUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.dapp.DappActivity;
import quanolio.defi.wallet.activity.dapp.DappBrowserActivity;
import quanolio.defi.wallet.databinding.LayoutRcvOnlyBinding;
import quanolio.defi.wallet.fragment.BaseFragment;
import quanolio.defi.walletsdk.model.DappFav;
import quanolio.defi.walletsdk.model.response.lightcone.GetDappconifgResponse;

public class DappFavFragment extends BaseFragment {

    public LayoutRcvOnlyBinding binding;

    public BaseQuickAdapter<DappFav, BaseViewHolder> adapter;

    public List<DappFav> favorites;

    /**
     * Defaults to 1; newInstance stores the value in the arguments, which initView reads.
     */
    public int type = 1;

    /**
     * Cleared after the first onFavoritesLoaded call, whether that load was empty or not.
     */
    public boolean firstLoad = true;

    public static DappFavFragment newInstance(int type) {
        DappFavFragment fragment = new DappFavFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.layout_rcv_only, container, false);
        }
        return binding.getRoot();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        if (getArguments() != null) {
            // When arguments exist but lack the key, getInt returns 0, not the default 1.
            type = getArguments().getInt("type");
        }
    }

    @Override
    public void initListener() {
        favorites = new ArrayList<>();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        (adapter = new BaseQuickAdapter<>(R.layout.item_dapp_fav, favorites) {
            @Override
            public void convert(@NonNull BaseViewHolder helper, DappFav item) {
                // Rows with dappType 0 show icon and url; every other type uses iconUrl and shows
                // desc as the second line.
                if (item.dappType == 0) {
                    // With no icon string, the placeholder drawable itself is the load source;
                    // otherwise it is passed alongside the icon url.
                    if (StringUtils.isEmpty(item.icon)) {
                        ((AppImageRequest) Glide.with(getActivity()).load(ResourceUtils.getDrawable(R.drawable.dapp_placeholder))).A0(helper.getView(R.id.img));
                    } else {
                        ((AppImageRequest) Glide.with(getActivity()).load(item.icon)).Z(ResourceUtils.getDrawable(R.drawable.dapp_placeholder)).A0(helper.getView(R.id.img));
                    }
                    helper.setText(R.id.tv_title, item.title);
                    helper.setText(R.id.tv_url, item.url);
                } else {
                    if (StringUtils.isEmpty(item.iconUrl)) {
                        ((AppImageRequest) Glide.with(getActivity()).load(ResourceUtils.getDrawable(R.drawable.dapp_placeholder))).A0(helper.getView(R.id.img));
                    } else {
                        ((AppImageRequest) Glide.with(getActivity()).load(item.iconUrl)).Z(ResourceUtils.getDrawable(R.drawable.dapp_placeholder)).A0(helper.getView(R.id.img));
                    }
                    helper.setText(R.id.tv_title, item.title);
                    // For these rows the url line holds the description instead of the url.
                    helper.setText(R.id.tv_url, item.desc);
                }
            }
        }).addChildClickViewIds(R.id.img_delete);
        adapter.setOnItemClickListener(this::onItemClick);
        binding.recyclerView.setAdapter(adapter);

        binding.emptyLayout.emptyIcon.setImageResource(R.drawable.no_collect);
        binding.emptyLayout.emptyText.setText(ResourceUtils.getString(R.string.No_more_DApp_tips));
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int pos) {
        DappFav item = this.adapter.getItem(pos);
        if (item != null) {
            // Only title and url are carried over; the browser also gets this fragment's type.
            GetDappconifgResponse.DappData dappData = new GetDappconifgResponse.DappData();
            dappData.name = item.title;
            dappData.url = item.url;
            DappBrowserActivity.openBrowser((BaseActivity) getActivity(), dappData, type);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume picks up favorites added or removed while another screen was in
        // front.
        loadFavorites();
    }

    private void loadFavorites() {
        // The store's result goes through RxUtils' transformer to a subscriber that hands the list
        // to onFavoritesLoaded.
        DappFavStore.getFavorites(getContext(), type).c(RxUtils.ioToMainTransformer()).G(RxUtils.createSubscriber(this::onFavoritesLoaded));
    }

    public final void onFavoritesLoaded(List<DappFav> list) {
        // Cleared first, so a null or empty result leaves an empty list rather than stale rows.
        favorites.clear();
        if (ListUtils.isNotEmpty(list)) {
            // Reverses the received list itself before copying, so favorites holds the store's
            // order backwards.
            Collections.reverse(list);
            favorites.addAll(list);
        }

        if (favorites.size() == 0) {
            binding.emptyLayout.emptyView.setVisibility(View.VISIBLE);
        } else {
            binding.emptyLayout.emptyView.setVisibility(View.GONE);
            // The hosting activity must be a DappActivity for this cast.
            if (firstLoad) {
                ((DappActivity) getActivity()).selectTab(1);
            }
        }

        adapter.notifyDataSetChanged();
        // Set after any load, so if the first load is empty, tab 1 is never selected
        // automatically.
        firstLoad = false;
    }
}
