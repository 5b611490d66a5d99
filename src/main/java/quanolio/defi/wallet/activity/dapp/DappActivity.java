/*
 * Shows the DApp home screen with two pager tabs, built by DappMergeFragment and DappFavFragment,
 * both given the type read from the launching intent. bindLayout reads that type before initData
 * builds the tabs, so the fragments and the search screen all get the same value. A first-visit
 * notice dialog is shown once, gated by a shared-preferences flag, and the title bar's help icon
 * reopens it on demand. Each click handler ignores fast repeated taps on the same view.
 */
package quanolio.defi.wallet.activity.dapp;

import android.view.Gravity;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.walletconnect.AlertDialogBuilder;
import com.walletconnect.ClickUtils;
import com.walletconnect.DappPrivateTipsDialog;
import com.walletconnect.ResourceUtils;
import com.walletconnect.SharedPrefsManager;
import com.walletconnect.StringUtils2;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.adapter.ViewPageAdapter2;
import quanolio.defi.wallet.databinding.ActDappBinding;
import quanolio.defi.wallet.fragment.defi.DappFavFragment;
import quanolio.defi.wallet.fragment.defi.DappMergeFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.response.lightcone.GetDappconifgResponse;

public class DappActivity  extends BaseActivity {
    public ActDappBinding binding;
    public int dappType = 1;

    @Override
    public void initOther() {
        // The connect notice is shown only once
        if (StringUtils2.isEmpty(SharedPrefsManager.getValue(APP.getInstance(), "quanolio:DAPP_ONCE_CONNECT_NOTICE", ""))) {
            // The flag is written right after show, not in the confirm callback, so closing the
            // dialog any way still counts as seen; any non-empty stored value keeps it from
            // showing again.
            new DappPrivateTipsDialog(asBaseActivity())
                    .setShowPrivateMode(false)
                    .setOnConfirmListener(DappActivity::onConnectNoticeConfirmed)
                    .show();
            SharedPrefsManager.putValue(APP.getInstance(), "quanolio:DAPP_ONCE_CONNECT_NOTICE", "true");
        }
    }

    @Override
    public void bindLayout() {
        binding = (ActDappBinding) DataBindingUtil.setContentView(this, R.layout.act_dapp);
        // A missing extra falls back to 1; it is read here because initData passes it to both tabs
        // and openSearch forwards it.
        dappType = getIntent().getIntExtra("type", 1);
    }

    @Override
    public void initView() {
        binding.titleView.bindActivity(getActivityRef());
        binding.titleView.setRightIcon(R.drawable.icon_eth_question, this::showNoticeDialog);
    }

    private void showConfirmDialog(View v) {
        // The fast-repeat guard is keyed by the view id, so a quick second tap on the same view
        // opens no second dialog.
        if (ClickUtils.isFastDoubleClick(v.getId())) {
            return;
        }
        new AlertDialogBuilder(this)
                .setTitle(ResourceUtils.getString(R.string.support_dapp_title))
                .setContent(ResourceUtils.getString(R.string.support_dapp_hint1))
                .setContentGravity(Gravity.CENTER)
                .setCancelVisibility(View.GONE)
                .setConfirmText(ResourceUtils.getString(R.string.see_all))
                .setConfirmColor(ResourceUtils.getColor(R.color.black))
                .show();
    }

    @Override
    public void initData() {
        binding.imageView.setOnClickListener(this::showConfirmDialog);

        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();

        titles.add(ResourceUtils.getString(R.string.dapp_fragment_tab_name));
        fragments.add(DappMergeFragment.newInstance(dappType));

        titles.add(ResourceUtils.getString(R.string.dapp_fragment_tab_name1));
        fragments.add(DappFavFragment.newInstance(dappType));

        // With the limit equal to the fragment count, 2 here, both pages stay alive while the user
        // swipes between them.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        ViewPageAdapter2 adapter = new ViewPageAdapter2(getSupportFragmentManager(), fragments, titles);
        binding.viewPager.setAdapter(adapter);
        // The tab strip takes its titles from the pager's adapter, so the adapter has to be set on
        // the pager before this call.
        binding.tabLayout.setViewPager(binding.viewPager);
        binding.radiusLayout.setOnClickListener(this::openSearch);
    }

    public final void showNoticeDialog(View v) {
        if (ClickUtils.isFastDoubleClick(v.getId())) {
            return;
        }
        new DappPrivateTipsDialog(asBaseActivity())
                .setShowPrivateMode(false)
                .setOnConfirmListener(DappActivity::onNoticeAccepted)
                .show();
    }

    // Nothing to do once the notice is confirmed
    public static void onNoticeAccepted(View v, boolean onceNotice, GetDappconifgResponse.DappData data) {

    }

    // Nothing to do once the notice is confirmed
    public static void onConnectNoticeConfirmed(View v, boolean onceNotice, GetDappconifgResponse.DappData data) {

    }

    private void openSearch(View v) {
        if (ClickUtils.isFastDoubleClick(v.getId())) {
            return;
        }
        // The type goes to the search screen through the router before launch, so the search uses
        // the same type as this screen.
        getRouter().putInt("type", dappType);
        getRouter().launch(DAppSearchActivity.class);
    }

    public void selectTab(int index) {
        // Indexes follow the order in initData: 0 is the merged list and 1 the favourites tab.
        binding.tabLayout.setCurrentTab(index);
    }

}
