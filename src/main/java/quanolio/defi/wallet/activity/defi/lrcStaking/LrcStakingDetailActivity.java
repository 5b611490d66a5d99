/*
 * Hosts a stack of fragments for one staking record. It parses the "data" extra, checks that the
 * record's token and stake product can be resolved, then shows the record detail fragment. The
 * fragments list mirrors what the fragment manager displays. addRedeemFragment pushes the redeem
 * screen over the detail, popFragment steps back or closes, and addRedeemSuccessFragment replaces
 * both with the success screen and sets RESULT_OK. Each add uses the list index as the fragment
 * tag.
 */
package quanolio.defi.wallet.activity.defi.lrcStaking;

import android.app.Activity;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.android.material.R;
import com.walletconnect.StakeProductCache;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.SharedTokenManager;
import com.walletconnect.DoubleTapGuard;
import com.walletconnect.JsonConverter;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.adapter.defi.LrcStakingInvestmentAdapter;
import quanolio.defi.wallet.databinding.ActivityDialogFragmentBinding;
import quanolio.defi.wallet.fragment.defi.dual.DualProductsFragment;
import quanolio.defi.wallet.fragment.defi.lrcStaking.LrcStakingRecordDetailFragment;
import quanolio.defi.wallet.fragment.defi.lrcStaking.LrcStakingRedeemFragment;
import quanolio.defi.wallet.fragment.defi.lrcStaking.LrcStakingRedeemSuccessFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.response.defi.StakeProduct;
import quanolio.defi.walletsdk.model.response.relay.Token;

public class LrcStakingDetailActivity extends BaseActivity {
    public ActivityDialogFragmentBinding binding;
    public List<Fragment> fragments; // 用栈方式存储Fragment
    /**
     * Raw JSON from the intent, reused as the argument for both the detail and the redeem
     * fragments.
     */
    public String data;

    private void popFragment() {
        // A single fragment closes the activity. With two, the top one is removed, the one beneath
        // is shown and the back arrow is hidden.
        if (fragments.size() == 1) {
            finishWithAnimation();
        } else if (fragments.size() == 2) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(2130772012, 2130772013)
                    .remove(fragments.get(1))
                    .show(fragments.get(0))
                    .commit();
            fragments.remove(1);
            binding.title.setBackVisibility(View.GONE);
            Fragment current = fragments.get(0);
            if (current instanceof DualProductsFragment) {
                DualProductsFragment fg = (DualProductsFragment) current;
                fg.onLoadingShown();
            }
        }
    }

    private void onBackButtonClicked(View view) {
        if (DoubleTapGuard.isFastClick(1)) {
            return;
        }
        popFragment();
    }

    private void onCloseClicked(View view) {
        if (DoubleTapGuard.isFastClick(1)) {
            return;
        }
        finishWithAnimation();
    }


    @Override
    public void initOther() {


    }

    public void finishWithAnimation() {
        finish();
        // Replaces the default exit transition with the given animation right after finish().
        overridePendingTransition(0, 2130772067);
    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, 2131492978);
    }

    @Override
    public void initView() {
        binding.title.setOnBackClickListener(this::onBackButtonClicked);
        binding.title.setOnCloseClickListener(this::onCloseClicked);
        // Back stays hidden while only the first fragment is on screen. addRedeemFragment shows
        // it.
        binding.title.setBackVisibility(View.GONE);
    }

    @Override
    public void initData() {
        data = getIntent().getStringExtra("data");
        LrcStakingInvestmentAdapter.StakingInvestmentItem item =
                JsonConverter.fromJson(data, LrcStakingInvestmentAdapter.StakingInvestmentItem.class);

        // The token is looked up by the record's tokenId, and the product by that token's symbol.
        // If either is missing, the page shows an error and closes before any fragment is added.
        Token t = SharedTokenManager.getShared(APP.getInstance()).u(item.record.tokenId);

        if (t == null) {
            AppToast.showError(AppResources.getString(2131887089));
            finishWithAnimation();
            return;
        }
        StakeProduct product = StakeProductCache.getInstance(APP.getInstance())
                .e(t.getSymbol());
        if (product == null) {
            AppToast.showError(AppResources.getString(2131887089));
            finishWithAnimation();
            return;
        }

        fragments = new ArrayList<Fragment>();
        // 设置第一个加载Fragment
        fragments.add(LrcStakingRecordDetailFragment.newInstance(data));
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(2130772015, 2130772018)
                .add(R.id.container, fragments.get(0), "0")
                .commit();
    }

    @Override
    public void onBackPressed() {
        popFragment();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void addRedeemSuccessFragment(String title, String amount, String symbol,
                                         String investSymbol, String actionName) {
        fragments.add(LrcStakingRedeemSuccessFragment.newInstance(title, amount, symbol,
                investSymbol, actionName));
        // Expects exactly two fragments before the add, so the success screen lands at index 2
        // with tag "2".
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(2130772015, 2130772018)
                .add(R.id.container, fragments.get(2), "2")
                .remove(fragments.get(0)).remove(fragments.get(1))
                .commit();
        // Index 1 is removed before index 0. Removing 0 first would shift the entries, and
        // remove(1) would then drop the success fragment. Afterwards only the success fragment
        // remains, so back closes the activity.
        fragments.remove(1);
        fragments.remove(0);
        binding.title.setBackVisibility(View.GONE);

        // Reports RESULT_OK to the caller once the success screen is shown.
        setResult(Activity.RESULT_OK);
    }

    public void addRedeemFragment() {

        // Pushes the redeem fragment at index 1 with tag "1". The detail is hidden rather than
        // removed, so popFragment can show it again.
        fragments.add(LrcStakingRedeemFragment.newInstance(data));
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(2130772015, 2130772018)
                .add(R.id.container, fragments.get(1), "1")
                .hide(fragments.get(0))
                .commit();
        binding.title.setBackVisibility(View.VISIBLE);

    }


}
