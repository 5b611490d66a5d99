/*
 * Shows a vertical list of dapp entries for one page type and, on a tap, opens the dapp browser
 * for that entry. newInstance stores the type in the arguments, initView copies it into pageType,
 * initListener builds the backing list and adapter, and initData calls RemoteSettings n1 or o1 by
 * type before the first loadDapps. Later reloads come from EventBus events delivered on the main
 * thread, each event kind matched to one page type. The adapter wraps the same dapps list that
 * loadDapps clears and refills, so the list is changed in place and one notifyDataSetChanged
 * redraws it.
 */
package quanolio.defi.wallet.fragment.defi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.walletconnect.AppImageRequest;
import com.walletconnect.AccountServices;
import com.walletconnect.AnalyticsTracker;
import com.walletconnect.RemoteSettings;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.dapp.DappBrowserActivity;
import quanolio.defi.wallet.databinding.LayoutRcvOnlyBinding;
import quanolio.defi.wallet.fragment.BaseFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.lightcone.GetDappconifgResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DappMergeFragment extends BaseFragment {
    /**
     * Kept across view recreation: onCreateView inflates only while this is null, so a later call
     * returns the same view tree.
     */
    public LayoutRcvOnlyBinding binding;
    public BaseQuickAdapter<GetDappconifgResponse.DappData, BaseViewHolder> adapter;
    /**
     * The same list instance is handed to the adapter in initListener; reassigning it afterwards
     * would leave the adapter showing the old list.
     */
    public List<GetDappconifgResponse.DappData> dapps;
    /**
     * 1 unless initView reads another value from the arguments; loadDapps passes it to
     * RemoteSettings D, and onMessageEvent uses it to pick which refresh event applies.
     */
    public int pageType = 1;

    /**
     * Needs initListener to have run first, because it uses dapps, adapter and binding. It always
     * starts from an empty list, so repeated refresh events replace the entries instead of
     * appending duplicates; when AccountServices e() is false nothing is added and the empty
     * layout is shown.
     */
    private void loadDapps() {

        dapps.clear();
        if (AccountServices.getInstance(APP.getInstance()).e()) {
            List<GetDappconifgResponse.DappData> list = null;

        list = RemoteSettings.get(APP.getInstance()).D(pageType);
            dapps.addAll(list);
        }

        // For example, zero entries after the reload make the empty layout visible, and one or
        // more entries hide it again.
        if (dapps.size() == 0) {
            binding.emptyLayout.a.setVisibility(View.VISIBLE);
        } else {
            binding.emptyLayout.a.setVisibility(View.GONE);
        }


        // A full refresh fits here because the whole list may have been replaced.
        adapter.notifyDataSetChanged();
    }


    public DappMergeFragment() {
        // Required empty public constructor
    }

    /**
     * The "type" key must match the one initView reads back.
     */
    public static DappMergeFragment newInstance(int type) {
        DappMergeFragment fragment = new DappMergeFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    private void onDappItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Looks the row up in the fragment's own adapter field, not the adapter parameter, and
        // ignores a null item. The cast to BaseActivity needs a BaseActivity host.
        GetDappconifgResponse.DappData item = this.adapter.getItem(position);
        if (null == item)
            return;
        DappBrowserActivity.openBrowser((BaseActivity) getActivity(), item, pageType);
        // The browser opens for every page type, but the click is only logged for type 2, and only
        // when TextChecks.isNotEmpty accepts the name.
        if (pageType == 2) {
            if (TextChecks.isNotEmpty(item.name)) {
                AnalyticsTracker.logSendEvent(((BaseActivity) getActivity()).getFirebaseAnalytics(), "L2DAppClick", item.name);
            }
        }
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (binding == null)
            binding = DataBindingUtil.inflate(inflater, R.layout.layout_rcv_only, container, false);

        // The guard matters because onCreateView can run again on the same instance, and EventBus
        // throws if a subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        return binding.getRoot();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered in onDestroy rather than with the view, so events can still reach loadDapps
        // through the retained binding.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusBase event) {

        if (event != null) {
            // DappConfigRefresh reloads only page type 1 and DappConfigRefresh2 only page type 2;
            // a pageType of 0 reacts to neither.
            if (event.type == EventBusType.DappConfigRefresh) {
                if (pageType == 1) {
                    loadDapps();
                }
            }
            if (event.type == EventBusType.DappConfigRefresh2) {
                if (pageType == 2) {
                    loadDapps();
                }
            }
        }
    }


    @Override
    public void initData() {
        // Any pageType other than 1, including 0 or 2, takes the o1 path.
        if (pageType == 1) {
            RemoteSettings.get(APP.getInstance()).n1();
        } else {
            RemoteSettings.get(APP.getInstance()).o1();
        }
        loadDapps();
    }

    @Override
    public void initView() {
        if (null != getArguments()) {
            // Bundle.getInt returns 0 when "type" is absent but arguments exist, which then
            // matches neither refresh event.
            pageType = getArguments().getInt("type");
        }
    }

    @Override
    public void initListener() {
        dapps = new ArrayList<>();

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // convert fills each row with the icon from AppResources.resolveIconUrl, using
        // ic_placeholder as a fallback drawable, and with the name and description.
        adapter = new BaseQuickAdapter<GetDappconifgResponse.DappData, BaseViewHolder>(R.layout.item_dapp_browser, dapps) {
            @Override
            public void convert(@NonNull BaseViewHolder helper, GetDappconifgResponse.DappData item) {
                ((AppImageRequest) Glide.with(DappMergeFragment.this.getActivity())
                        .load(AppResources.resolveIconUrl(item.iconUrl)))
                        .Z(AppResources.getDrawable(R.drawable.ic_placeholder)).A0((ImageView) helper.getView(R.id.iv_icon));
                helper.setText(R.id.tv_name, item.name)
                        .setText(R.id.tv_describe, item.desc);
            }
        };
        adapter.setOnItemClickListener(this::onDappItemClick);
        binding.recyclerView.setAdapter(adapter);

    }


}
