/*
 * Shows a list of dual products in a RecyclerView and hands a tapped product to the host activity.
 * Products can arrive through setProducts before or after initListener creates the adapter. If
 * they arrive before, they are stored and initData gives them to the adapter; if after, they go
 * straight in and the list layout is shown or hidden. An empty list switches the adapter to an
 * empty placeholder view.
 */
package quanolio.defi.wallet.fragment.defi.dual;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.walletconnect.DoubleTapGuard;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.defi.dual.DualBeginnerActivity;
import quanolio.defi.wallet.activity.defi.dual.DualProductsActivity;
import quanolio.defi.wallet.adapter.defi.DualProductAdapter;
import quanolio.defi.wallet.databinding.FragmentDualProductBinding;
import quanolio.defi.wallet.fragment.BaseFragment;
import quanolio.defi.wallet.views.DividerItemDecoration;
import com.walletconnect.DensityUtil;

public class DualProductFragment extends BaseFragment {
    public FragmentDualProductBinding binding;
    /**
     * Copy of the last list passed to setProducts; the adapter is given this copy.
     */
    public List<DualProductAdapter.DualProduct> products;
    public DualProductAdapter adapter;
    /**
     * Inflated at most once and reused for later empty lists.
     */
    public View emptyView;

    @Override
    public void initData() {
        // Delivers products that were set before the adapter existed. It needs the adapter already
        // created by initListener.
        if (this.products != null) {
            if (products.size() == 0) {
                showEmptyView();
            }
            adapter.setNewInstance(products);
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        binding.recyclerProducts.setLayoutManager(new LinearLayoutManager(getContext()));
        int marginBig = DensityUtil.dp2px(getContext(), 16.0F);
        int marginSmall = DensityUtil.dp2px(getContext(), 12.0F);
        // Divider color 0 is fully transparent, so the divider only adds 12 dp of spacing between
        // items.
        binding.recyclerProducts.addItemDecoration(new DividerItemDecoration(getContext()).setDividerColor(0).setDividerHeight(marginSmall));
        adapter = new DualProductAdapter();
        // The list header shows the "priceSymbol" argument.
        adapter.setHeader(getArguments().getString("priceSymbol"));
        binding.recyclerProducts.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClick);
    }

    private void onItemClick(BaseQuickAdapter adapter, View v, int position) {
        if (DoubleTapGuard.isFastClick()) return;
        // Any host other than DualProductsActivity is cast to DualBeginnerActivity, so a host of
        // another type throws ClassCastException.
        if (getActivity() instanceof DualProductsActivity)
            ((DualProductsActivity)getActivity()).openOrder(this.adapter.getItem(position));
        else ((DualBeginnerActivity)getActivity()).showStep4(this.adapter.getItem(position));
    }

    public static DualProductFragment newInstance(String priceSymbol) {
        DualProductFragment fragment = new DualProductFragment();
        Bundle args = new Bundle();
        args.putString("priceSymbol", priceSymbol);
        fragment.setArguments(args);
        return fragment;
    }

    public void setProducts(List<? extends DualProductAdapter.DualProduct> products) {
        // The copy keeps later changes to the caller's list out of the adapter.
        this.products = new ArrayList<>(products);
        if (adapter != null) {
            if (products.size() == 0) {
                showEmptyView();
            }
            adapter.setNewInstance(this.products);
            // The list layout's visibility is only updated on this path; initData leaves it as it
            // is.
            binding.layoutList.setVisibility(products.size() == 0 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Does nothing before the adapter exists.
     */
    public final void showEmptyView() {
        if (adapter != null) {
            if (emptyView == null) {
                emptyView = getLayoutInflater().inflate(R.layout.item_placeholder_empty, binding.recyclerProducts, false);
                adapter.setEmptyView(emptyView);
            }
            adapter.setUseEmpty(true);
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dual_product, container, false);
        }
        return binding.getRoot();
    }
}
