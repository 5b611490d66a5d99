/*
 * Manages a two-column grid of open browser tabs, held as DappBrowserFragment instances, that
 * mirrors the tab list kept by the host DappBrowserActivity. Tapping a tab, or opening a dapp
 * whose top domain is already open, moves that tab to index 0 of the local list and sets
 * selectedIndex to 0. It then tells the activity to reorder and show the tab, and closing a tab
 * removes it from both lists. The local list starts empty and is refilled from the activity's own
 * fragments list through reload. initData calls setNewInstance on the adapter that initListener
 * builds, so initListener must run first.
 */
package quanolio.defi.wallet.fragment.defi;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.walletconnect.DomainUtils;
import com.walletconnect.StringUtils;
import com.walletconnect.DensityUtil;
import com.walletconnect.ClickGuard;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.dapp.DAppSearchActivity;
import quanolio.defi.wallet.activity.dapp.DappBrowserActivity;
import quanolio.defi.wallet.databinding.FragmentDappPagesBinding;
import quanolio.defi.wallet.fragment.BaseFragment;
import quanolio.defi.wallet.views.DividerItemDecoration;
import quanolio.defi.walletsdk.model.response.lightcone.GetDappconifgResponse;

public class DappBrowserPagesFragment extends BaseFragment {

    public FragmentDappPagesBinding binding;

    /**
     * Read from the "type" argument, defaulting to 1, and forwarded to the search screen.
     */
    public int type;

    /**
     * Local copy of the activity's tabs; the adapter holds this same list instance, so it is
     * edited in place and followed by notifyDataSetChanged.
     */
    public List<DappBrowserFragment> fragments;
    public BaseQuickAdapter<DappBrowserFragment, BaseViewHolder> adapter;

    /**
     * Position of the highlighted tab in fragments; reordering and closing adjust it so it keeps
     * pointing at the current tab.
     */
    public int selectedIndex;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is kept across view re-creation, so a later call returns the same inflated
        // root.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dapp_pages, container, false);
        }
        return binding.getRoot();
    }

    @Override
    public void initData() {
        fragments = new ArrayList<>();
        adapter.setNewInstance(fragments);
    }

    @Override
    public void initView() {
        // getArguments() must be non-null here; a missing key yields 1.
        type = getArguments().getInt("type", 1);
    }

    @Override
    public void initListener() {
        binding.backButton.setOnClickListener(this::onBackClick);
        binding.pageList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        int smallSpacing = DensityUtil.dp2px(getActivity(), 8.0F);
        int largeSpacing = DensityUtil.dp2px(getActivity(), 16.0F);
        binding.pageList.addItemDecoration(new DividerItemDecoration(getActivity()) {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                var pos = parent.getChildAdapterPosition(view);
                // Even positions form the left column, with 16dp on the outer edge and 8dp inward;
                // odd positions mirror that, so the inner gap is 8 + 8 = 16dp, matching the outer
                // margins and the 16dp below each row.
                if (pos % 2 == 0) {
                    outRect.left = largeSpacing;
                    outRect.right = smallSpacing;
                } else {
                    outRect.left = smallSpacing;
                    outRect.right = largeSpacing;
                }
                outRect.bottom = largeSpacing;
            }
        }.setDividerHeight(0));
        (adapter = new BaseQuickAdapter<>(R.layout.item_dapp_browser_tab) {
            @Override
            public void convert(@NonNull BaseViewHolder helper, DappBrowserFragment item) {
                // An empty title falls back to the tab's top domain.
                helper.setText(R.id.tv_title, StringUtils.isNotEmpty(item.browserData.title) ? item.browserData.title : item.browserData.topDomain);
                if (item.browserData.icon == null) {
                    helper.setImageResource(R.id.img_icon, R.drawable.dapp_default);
                } else {
                    helper.setImageBitmap(R.id.img_icon, item.browserData.icon);
                }
                // Clearing the image when there is no preview keeps a recycled view from showing
                // another tab's snapshot.
                if (item.browserData.preview == null) {
                    helper.setImageBitmap(R.id.img, null);
                } else {
                    helper.setImageBitmap(R.id.img, item.browserData.preview);
                }
                // Only the row at selectedIndex is marked selected; every other row is reset when
                // it is rebound.
                helper.itemView.setSelected(helper.getPosition() == selectedIndex);
            }
        }).addChildClickViewIds(R.id.img_close);
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
        binding.pageList.setAdapter(adapter);

        binding.clearButton.setOnClickListener(this::onClearTabsClick);
        binding.currentButton.setOnClickListener(this::onCurrentPageClick);
        binding.searchButton.setOnClickListener(this::onSearchClick);
    }

    private void onBackClick(View view) {
        getBrowserActivity().finish();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int pos) {
        // Example: with tabs [A, B, C], tapping C at pos 2 gives [C, A, B] and selectedIndex 0;
        // the activity gets the old position 2 so it can move the same tab in its own list.
        DappBrowserFragment item = this.adapter.getItem(pos);
        if (item != null) {
            fragments.remove(pos);
            fragments.add(0, item);
            selectedIndex = 0;
            this.adapter.notifyDataSetChanged();
            getBrowserActivity().moveTabToFront(pos);
            getBrowserActivity().showFragment(item);
        }
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int pos) {
        int id = view.getId();
        if (id == R.id.img_close) {
            DappBrowserFragment item = this.adapter.getItem(pos);
            if (item != null) {
                if (fragments.size() == 1) {
                    getBrowserActivity().finish();  // close DappBrowser if it's last tab
                } else {
                    // Keeps selectedIndex on the same tab: with selectedIndex 2, closing pos 1
                    // makes it 1, and closing pos 2 itself also makes it 1, selecting the tab
                    // before it; pos 0 leaves the index unchanged.
                    if (pos > 0 && pos <= selectedIndex) {
                        selectedIndex--;
                    }
                    // The activity is told first, while pos is still valid in both lists, then the
                    // local list drops the same item by identity.
                    getBrowserActivity().removeTab(pos, item);
                    fragments.remove(item);
                    this.adapter.notifyDataSetChanged();
                }
            }
        }
    }

    private void onClearTabsClick(View view) {
        getBrowserActivity().clearTabs();
    }

    private void onCurrentPageClick(View view) {
        // Assumes selectedIndex lies within the list; the activity then shows that tab.
        DappBrowserFragment browserFragment = adapter.getItem(selectedIndex);
        getBrowserActivity().showFragment(browserFragment);
    }

    private void onSearchClick(View view) {
        // Rapid repeat taps, as judged by ClickGuard for this view's id, are ignored.
        if (ClickGuard.isFastClick(view.getId())) {
            return;
        }
        getToaster().putInt("type", type);
        getToaster().putBoolean("isForResult", true);
        // The search screen receives the tab type and an isForResult flag and is started with
        // request code 666.
        getToaster().startForResult(DAppSearchActivity.class, 666);
    }

    public void openDapp(GetDappconifgResponse.DappData data) {
        // Tabs are matched by top domain, ignoring case; a url with no top domain does nothing.
        String domain = DomainUtils.getTopDomain(data.url);
        if (StringUtils.isNotEmpty(domain)) {
            DappBrowserFragment fragment = null;
            int i = 0;
            // i is declared outside the loop so that, on a match, it still holds the tab's
            // position for moveTabToFront.
            for (; i < fragments.size(); i++) {
                var item = fragments.get(i);
                if (item.browserData.topDomain.equalsIgnoreCase(domain)) {
                    fragment = item;
                    break;
                }
            }
            if (fragment != null) {
                fragments.remove(fragment);
                fragments.add(0, fragment);
                selectedIndex = 0;
                adapter.notifyDataSetChanged();
                getBrowserActivity().moveTabToFront(i);
                getBrowserActivity().showFragment(fragment);
            } else {
                // A new dapp resets the selection to 0 and leaves creating the tab to the
                // activity; the local list is not changed here and is refreshed through reload.
                selectedIndex = 0;
                getBrowserActivity().addTab(data);
            }
        }
    }

    public DappBrowserActivity getBrowserActivity() {
        // The host must be a DappBrowserActivity, or this cast throws ClassCastException.
        return (DappBrowserActivity) getActivity();
    }

    public void openSelected() {
        // Same as the current-page button: shows the tab at selectedIndex.
        DappBrowserFragment browserFragment = adapter.getItem(selectedIndex);
        getBrowserActivity().showFragment(browserFragment);
    }

    public void reload() {
        // Replaces the contents rather than the list object, because the adapter holds this exact
        // list instance.
        fragments.clear();
        fragments.addAll(getBrowserActivity().fragments);
        adapter.notifyDataSetChanged();
    }
}
