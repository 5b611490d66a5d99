/*
 * Shows a three-tab pager where the user picks the red packet type for the scope chosen on the
 * previous page. Each tab is a RedPacketChooseTypeFragment built with a type code, the "scope"
 * extra and the "nftData" extra. initOther turns ContractAddressUtil off. Like the scope chooser,
 * the page listens on EventBus between onCreate and onDestroy and finishes itself on
 * RedPacketSendSuccess.
 */
package quanolio.defi.wallet.activity.defi.redpacket;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.walletconnect.ContractAddressUtil;
import com.walletconnect.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.adapter.ViewPageAdapter2;
import quanolio.defi.wallet.databinding.ActivityRpChooseTypeBinding;
import quanolio.defi.wallet.fragment.defi.RedPacketChooseTypeFragment;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RedPacketChooseTypeActivity extends BaseActivity {

    public ActivityRpChooseTypeBinding binding;

    /**
     * Filled from the "scope" extra in bindLayout. The field's default of 0 is the fallback.
     */
    public int scope;

    @Override
    public void initOther() {
        ContractAddressUtil.getInstance(this.getApplicationContext()).setEnabled(false);
    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_rp_choose_type);
        // The field is passed as the default, so a missing extra gives scope 0.
        scope = getIntent().getIntExtra("scope", scope);
    }

    @Override
    public void initView() {
        binding.titleView.bindActivity(getActivityRef());
    }

    @Override
    public void initData() {
        // Titles pair with fragments by position: the coins title with code 0, the friends title
        // with 1 and the NFT title with 3.
        List<String> titles = new ArrayList<>();
        titles.add(ResourceUtils.getString(R.string.hot_coins));
        titles.add(ResourceUtils.getString(R.string.money_friends));
        titles.add(ResourceUtils.getString(R.string.nft));

        String nftData = getIntent().getStringExtra("nftData");

        List<Fragment> fragments = new ArrayList<>();
        // The type codes are 0, 1 and 3. The NFT tab uses 3, not 2.
        fragments.add(RedPacketChooseTypeFragment.newInstance(0, scope, nftData));
        fragments.add(RedPacketChooseTypeFragment.newInstance(1, scope, nftData));
        fragments.add(RedPacketChooseTypeFragment.newInstance(3, scope, nftData));

        // The offscreen limit equals the page count, so every tab's fragment stays alive while the
        // user switches tabs.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        ViewPageAdapter2 adapter2 = new ViewPageAdapter2(getSupportFragmentManager(), fragments, titles);
        binding.viewPager.setAdapter(adapter2);
        binding.tabLayout.setViewPager(binding.viewPager);
    }



    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        EventBus.getDefault().register(this);
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBase eventBusBase){
        // Null events and other event types are ignored.
        if(eventBusBase == null) return;

        if(eventBusBase.type == EventBusType.RedPacketSendSuccess){
            finish();
        }

    }

}
