/*
 * Shows a list that starts with one fixed entry for the dex change screen, followed by dapp
 * entries, and opens whichever row is tapped. On Ethereum-family networks, initOther first fills
 * the list from the config cached under "quanolio:DAPP2_DATA" and then requests "dapp2-config"
 * from the backend. When a usable reply arrives, onConfigLoaded rebuilds the list and rewrites
 * that cache. initOther and onConfigLoaded both use the adapter that initData creates, and
 * initView and initData use the binding set in bindLayout, so bindLayout and initData must run
 * before the others.
 */
package quanolio.defi.wallet.activity.dapp;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.a;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.walletconnect.BackendApiClient;
import com.walletconnect.WalletPrefsStore;
import com.walletconnect.AppImageRequest;
import com.walletconnect.ActivityStack;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.dex.DexChangeItem2Activity;
import quanolio.defi.wallet.databinding.ActDapp2Binding;
import quanolio.defi.walletsdk.model.response.lightcone.GetDappconifgResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetStaticConfigResponse;
import com.walletconnect.AccountUtils;
import com.walletconnect.IoScheduler;
import com.walletconnect.ListUtils;
import com.walletconnect.SchedulerProvider;
import com.walletconnect.WalletCreateManager;

public class DAppL2Activity extends BaseActivity {
    /**
     * Set in bindLayout, and read by initView and initData, so bindLayout has to run before either
     * of them.
     */
    public ActDapp2Binding binding;

    /**
     * Created in initData. initOther and onConfigLoaded never edit its list; each replaces the
     * whole list through setNewInstance.
     */
    public BaseQuickAdapter<ListItem, BaseViewHolder> adapter;

    @Override
    public void initOther() {
        List<ListItem> datas = new ArrayList<>();
        // The fixed entry has type 0 and mode 0, which onItemClick maps to DexChangeItem2Activity.
        // The same object is handed to onConfigLoaded, so a refreshed list still starts with it.
        ListItem addLiquidity = new ListItem(AppResources.getString(R.string.dex2_change), R.drawable.dex_change2, 0);
        datas.add(addLiquidity);
        // Cached dapps appear only on Ethereum-family networks. Elsewhere the list holds just the
        // fixed entry and no request is made.
        if (AccountUtils.isEthereumFamilyNetwork(this)) {
            GetDappconifgResponse lastConfig = WalletPrefsStore.readObject(DAppL2Activity.this, "quanolio:DAPP2_DATA", GetDappconifgResponse.class);
            if (lastConfig != null && ListUtils.isNotEmpty(lastConfig.dapps)) {
                for (GetDappconifgResponse.DappData dapp : lastConfig.dapps) {
                    // The icon url is written onto the config object itself. For example, iconBase
                    // "base/" and iconId "7" give "base/7.png". A null iconBase is concatenated as
                    // the text "null".
                    dapp.iconUrl = lastConfig.iconBase + dapp.iconId + ".png";
                    datas.add(new ListItem(dapp));
                }
            }
        }
        // Cached entries appear at once. The request below may later replace them with fresh ones.
        adapter.setNewInstance(datas);
        if (AccountUtils.isEthereumFamilyNetwork(this)) {
            // A reply goes to onConfigLoaded together with the same fixed entry. Errors go to
            // logError, and the list on screen stays as it is.
            BackendApiClient.sharedClient(DAppL2Activity.this).a().b.c3("dapp2-config")
                    .I(IoScheduler.io()).v(SchedulerProvider.getScheduler()).E(r -> onConfigLoaded(addLiquidity, r), e -> logError(e));
        }
    }

    public static void logError(Throwable e) {
        Log.i("error", "");
    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.act_dapp2);
        ActivityStack.getInstance().a(this);
    }

    @Override
    public void initView() {
        binding.titleBar.setTitleModel(getTitleModel());
    }

    @Override
    public void initData() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseQuickAdapter<ListItem, BaseViewHolder>(R.layout.item_dapp2_list) {
            @Override
            public void convert(@NonNull BaseViewHolder helper, ListItem item) {
                // Type 0 rows show a local drawable and title. Type 1 rows load the dapp's icon
                // from its url, passed through AppResources.resolveIconUrl, hand icon_dapp_default
                // along in the same request chain, and show the dapp's name.
                if (item.type == 0) {
                    helper.setImageResource(R.id.iv, item.iconRes);
                    helper.setText(R.id.tv_title, item.title);
                } else if (item.type == 1) {
                    AppImageRequest signerIv = (AppImageRequest) a.w(DAppL2Activity.this.getContext()).v(AppResources.resolveIconUrl(item.dapp.iconUrl)).Z(AppResources.getDrawable(R.drawable.icon_dapp_default));
                    signerIv.A0((ImageView) helper.getView(R.id.iv));
                    helper.setText(R.id.tv_title, item.dapp.name);
                }
            }
        };
        adapter.setOnItemClickListener((adapter, view, position) -> {
            onItemClick(adapter, view, position);
        });
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Only a result with code 0 and data that passes TextChecks.isNotEmpty is applied. Anything else keeps the
     * list on screen unchanged.
     */
    public final void onConfigLoaded(ListItem addLiquidity, GetStaticConfigResponse r) {
        if (r != null && r.resultInfo != null && r.resultInfo.code == 0 && TextChecks.isNotEmpty(r.data)) {
            GetDappconifgResponse lastConfig = new Gson().fromJson(r.data, GetDappconifgResponse.class);
            if (lastConfig != null && lastConfig.dapps != null) {
                List<ListItem> datas = new ArrayList<>();
                datas.add(addLiquidity);
                for (int i = 0; i < lastConfig.dapps.size(); i++) {
                    GetDappconifgResponse.DappData dapp = lastConfig.dapps.get(i);
                    dapp.iconUrl = lastConfig.iconBase + dapp.iconId + ".png";
                    datas.add(new ListItem(dapp));
                }
                WalletPrefsStore.writeValue(DAppL2Activity.this, "quanolio:DAPP2_DATA", lastConfig);
                adapter.setNewInstance(datas);
            }
        }
    }

    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item comes from the field adapter, not the listener's parameter. A null item ends
        // the click with no action.
        DAppL2Activity.ListItem item = this.adapter.getItem(position);
        if (item == null) {
            return;
        }
        if (item.type == 0) {
            // Only mode 0 has an action. A fixed entry with any other mode does nothing when
            // tapped.
            if (item.mode == 0) {
                DexChangeItem2Activity.start(getContext(), "", true, true);
            }
        } else if (item.type == 1) {
            // The dapp opens only when WalletCreateManager.checkAction returns true. Otherwise the click ends here.
            if (!WalletCreateManager.checkAction(DAppL2Activity.this, AppResources.getString(R.string.create_or_import_tips))) {
                return;
            }
            DAppWebActivity.start(getContext(), item.dapp);
        }
    }

    /**
     * One list row. Type 0 is a fixed entry that uses title, iconRes and mode. Type 1 wraps a
     * DappData and leaves the other fields at their defaults.
     */
    public static class ListItem {
        public int mode;//0: change

        public ListItem(String t, @DrawableRes int icon, int i) {
            this.type = 0;
            this.iconRes = icon;
            this.title = t;
            this.mode = i;
        }

        public ListItem(GetDappconifgResponse.DappData t) {
            this.type = 1;
            this.dapp = t;
        }

        public int type;//0: 固定入口 1: dapp
        public String title;
        @DrawableRes
        public int iconRes;
        public GetDappconifgResponse.DappData dapp;
    }
}
