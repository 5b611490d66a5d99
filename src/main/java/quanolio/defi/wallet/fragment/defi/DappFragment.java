/*
 * Builds the dapp discovery page from the dapp config cached by WalletManager2, either as a flat
 * list or as titled per-tag grids. initData requests a config fetch and renders whatever is cached
 * at that moment. Each DappConfigRefresh event on the EventBus rebuilds the lists, reloads recent
 * dapps from shared preferences and redraws the grids, and the page fetches again whenever it is
 * shown after being hidden. refreshDapps must run before renderCategories, because it fills
 * tagKeys, tagNames and groupedDapps, which the renderer indexes together. The buttons open
 * search, the recent-dapps screen, a QR scanner whose result reopens search, and a tips dialog
 * that also appears once on first run.
 */
package quanolio.defi.wallet.fragment.defi;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.walletconnect.DappPrivateTipsDialog;
import com.walletconnect.SharedPrefsManager;
import com.walletconnect.AccountRegistry;
import com.walletconnect.WalletManager;
import com.walletconnect.WalletManager2;
import com.walletconnect.StringUtils;
import com.walletconnect.ClickGuard;
import com.walletconnect.DappViewHelper;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.dapp.DAppSearchActivity;
import quanolio.defi.wallet.activity.dapp.DAppWebActivity;
import quanolio.defi.wallet.activity.dapp.DappMoreActivity;
import quanolio.defi.wallet.adapter.dapp.DappSearchResultAdapter;
import quanolio.defi.wallet.databinding.FragmentDappBinding;
import quanolio.defi.wallet.fragment.BaseFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.wallet.walletconnect.functionpage.scan.ScanQRActivity;
import quanolio.defi.walletsdk.model.QRCodeType;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.lightcone.GetDappconifgResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DappFragment extends BaseFragment {

    public FragmentDappBinding binding;

    /**
     * Recently used dapps loaded by refreshPage; onMoreClick needs at least six of them.
     */
    public List<GetDappconifgResponse.DappData> dappList;
    /**
     * One list per entry of tagKeys, in the same order.
     */
    public List<List<GetDappconifgResponse.DappData>> groupedDapps;
    /**
     * Rows of the flat list shown when no tags are configured; searchAdapter holds this same list.
     */
    public List<GetDappconifgResponse.DappData> searchResults;
    public String[] tagKeys;
    public String[] tagNames;
    public String tagsString = "";
    public DappViewHelper dappHelper;
    /**
     * Tag key at which renderCategories stops, and the tag passed to the more screen.
     */
    public static String recentTag = "Recently";
    public DappSearchResultAdapter searchAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dapp, container, false);
        }
        // Registered on every view creation and unregistered in onDestroyView, which keeps
        // EventBus from rejecting a second register call for the same subscriber.
        EventBus.getDefault().register(this);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fetches only once the view exists; the DappConfigRefresh handler redraws the page when
        // that event arrives.
        if (!hidden && binding != null) WalletManager2.getInstance(APP.getInstance()).fetchDappConfig();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusBase busEvent) {
        // Order matters: refreshDapps fills the tag arrays and groups that renderCategories reads.
        if (busEvent != null && busEvent.type == EventBusType.DappConfigRefresh) {
            refreshDapps();
            refreshPage();
            renderCategories();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (binding != null) refreshPage();
    }

    @Override
    public void initData() {
        // Requests fresh config, while the code below renders whatever config is cached now.
        WalletManager2.getInstance(APP.getInstance()).fetchDappConfig();
        dappList = new ArrayList<>();
        groupedDapps = new ArrayList<>();
        searchResults = new ArrayList<>();
        searchAdapter = new DappSearchResultAdapter(R.layout.item_dapp_search_result, searchResults);
        searchAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the web view directly with the tapped result.
                DAppWebActivity.openDApp((BaseActivity) getActivity(), searchResults.get(position));
            }
        });
        binding.appList.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.appList.setAdapter(searchAdapter);

        refreshDapps();
        renderCategories();
        binding.settingItem.updateViews();
        refreshPage();

        // On the Taiko network the add and scan icons are hidden.
        if (WalletManager.isTaikoNetwork(getActivity())) {
            binding.addIcon.setVisibility(View.GONE);
            binding.scanIcon.setVisibility(View.GONE);
        }

        // On first run the empty preference triggers a click on searchIcon, which shows the tips
        // dialog through onConnectClick if initListener has already attached that listener; the
        // stored "true" keeps it from repeating.
        String value = (String) SharedPrefsManager.getValue(APP.getInstance(), "quanolio:DAPP_ONCE_CONNECT_NOTICE", "");
        if (StringUtils.isEmpty(value)) {
            binding.searchIcon.callOnClick();
            SharedPrefsManager.putValue(APP.getInstance(), "quanolio:DAPP_ONCE_CONNECT_NOTICE", "true");
        }
    }

    @Override
    public void initView() {
        dappHelper = new DappViewHelper(this, getActivity());
    }

    @Override
    public void initListener() {
        // Icon names differ from their handlers: scanIcon opens search, addIcon opens the QR
        // scanner, searchIcon shows the tips dialog, and settingItem opens the recent-dapps
        // screen.
        binding.logoImage.setOnClickListener(this::onBackClick);
        binding.scanIcon.setOnClickListener(this::onSearchClick);
        binding.settingItem.setOnClickListener(this::onMoreClick);
        binding.addIcon.setOnClickListener(this::onScanClick);
        binding.searchIcon.setOnClickListener(this::onConnectClick);
    }

    private void onBackClick(View view) {
        getActivity().finish();
    }

    private void onSearchClick(View view) {
        // This handler, onMoreClick and onScanClick all pass the key 1L to ClickGuard, while
        // onConnectClick passes the search icon's id.
        if (ClickGuard.isFastClick(1L)) {
            return;
        }
        getToaster().putString("url", "");
        getToaster().start(DAppSearchActivity.class);
    }

    private void onMoreClick(View view) {
        if (ClickGuard.isFastClick(1L)) {
            return;
        }
        // With fewer than six recent dapps the tap does nothing; for example, five entries never
        // open the screen.
        if (dappList.size() >= 6) {
            getToaster().putString("tag", recentTag);
            getToaster().start(DappMoreActivity.class);
        }
    }

    private void onScanClick(View view) {
        if (ClickGuard.isFastClick(1L)) {
            return;
        }
        Intent intent = new Intent(getActivity(), ScanQRActivity.class);
        // The scanner is limited to dapp QR codes and started with request code 1;
        // onActivityResult handles what it returns.
        intent.putExtra("restrict", QRCodeType.DAPP.name());
        startActivityForResult(intent, 1);
    }

    private void onConnectClick(View view) {
        if (ClickGuard.isFastClick(binding.searchIcon.getId())) {
            return;
        }
        // The tips dialog is shown without its private mode option.
        new DappPrivateTipsDialog(getActivity())
                .setShowPrivateMode(false)
                .setOnConfirmListener(DappFragment::onPrivateTipsConfirmed)
                .show();
    }

    public static void onPrivateTipsConfirmed(View view, boolean isPrivate, GetDappconifgResponse.DappData defaultDapp) {
    }

    public final void refreshDapps() {
        GetDappconifgResponse dappConfig = WalletManager2.getInstance(APP.getInstance()).getDappConfig();
        // With no cached config only the empty view is shown, and tagsString and the groups keep
        // their previous values.
        if (dappConfig == null) {
            binding.emptyLayout.emptyView.setVisibility(View.VISIBLE);
            return;
        }

        tagsString = WalletManager2.getInstance(APP.getInstance()).getDappTag();

        if (StringUtils.isEmpty(tagsString)) {  // no tags: show a flat list
            binding.scrollView.setVisibility(View.GONE);
            binding.appList.setVisibility(View.VISIBLE);
            searchResults.clear();

            var list = WalletManager2.getInstance(APP.getInstance()).getDappList(1);
            // Without an account, entries whose tag contains "exchange" in any case are dropped
            // through the iterator, which allows removal during traversal.
            if (!AccountRegistry.getInstance(APP.getInstance()).hasAccount()) {
                var iterator = list.iterator();
                while (iterator.hasNext()) {
                    var dapp = iterator.next();
                    if (dapp.tag.toLowerCase().contains("exchange")) {
                        iterator.remove();
                    }
                }
            }

            searchResults.addAll(list);
            // Both branches refresh the adapter; only the empty view's visibility differs.
            if (searchResults.size() == 0) {
                binding.emptyLayout.emptyView.setVisibility(View.VISIBLE);
                searchAdapter.notifyDataSetChanged();
            } else {
                binding.emptyLayout.emptyView.setVisibility(View.GONE);
                searchAdapter.notifyDataSetChanged();
            }
            return;
        }

        binding.scrollView.setVisibility(View.VISIBLE);
        binding.appList.setVisibility(View.GONE);
        binding.emptyLayout.emptyView.setVisibility(View.GONE);
        // Tags are comma-separated keys, and display names come from the config's tagName string
        // split the same way, so index i pairs a key with its name.
        tagKeys = tagsString.split(",");
        // If tagName is null, tagNames keeps whatever it held before.
        if (WalletManager2.getInstance(APP.getInstance()).getDappConfig().tagName != null) {
            tagNames = WalletManager2.getInstance(APP.getInstance()).getDappConfig().tagName.split(",");
        }
        groupedDapps.clear();
        for (int i = 0; i < tagKeys.length; i++) {
            groupedDapps.add(WalletManager2.getInstance(APP.getInstance()).searchDappsByTag(tagKeys[i]));
        }
    }

    // builds a titled grid of up to nine dapps, three per row, for each tag
    public final void renderCategories() {
        // Flat mode has no tag grids to draw.
        if (StringUtils.isEmpty(tagsString)) {
            return;
        }

        // The section is rebuilt from scratch on each call, so repeated refreshes don't stack
        // copies.
        binding.firstSection.removeAllViews();
        for (int i = 0; i < groupedDapps.size(); i++) {
            // Stops at the Recently tag, ignoring case, so that tag and every tag after it are
            // left out.
            if (tagKeys[i].equalsIgnoreCase(recentTag)) break;
            List<GetDappconifgResponse.DappData> group = groupedDapps.get(i);
            // The title receives the full group size even when only nine items are drawn; tagNames
            // needs at least as many entries as the tags drawn.
            binding.firstSection.addView(dappHelper.createTitleView(tagNames[i], group.size(), tagKeys[i]));

            ViewGroup ll = dappHelper.createContainer();
            ViewGroup row = dappHelper.createRow();
            for (int j = 0; j < group.size() && j < 9; j++) {
                row.addView(dappHelper.createItemView(group.get(j), tagKeys[i]));
                // A row is closed after every third item or at the group's last item: seven items
                // give rows of 3, 3 and 1, and twelve items stop at nine, in three full rows.
                if ((j + 1) % 3 == 0 || j == group.size() - 1) {
                    ll.addView(row);
                    row = dappHelper.createRow();
                }
            }
            binding.firstSection.addView(ll);
        }
    }

    public final void refreshPage() {
        // The recently used dapps, as the "more" screen of the recent tag lists and edits them.
        dappList.clear();
        // Cleared first, so repeated calls replace the list stored under "DAPP_RECENTLY" instead
        // of appending to it.
        dappList.addAll(SharedPrefsManager.getObjectList(APP.getInstance(), "DAPP_RECENTLY", GetDappconifgResponse.DappData.class));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Neither requestCode nor resultCode is checked; any returned intent with a nonempty
        // "result" extra opens search with that value as the url.
        if (null == data) {
            return;
        }
        Bundle bundle = data.getExtras();
        if (bundle == null) {
            return;
        }
        String result = bundle.getString("result");
        if (StringUtils.isNotEmpty(result)) {
            getToaster().putString("url", result);
            getToaster().start(DAppSearchActivity.class);
        }
    }
}
