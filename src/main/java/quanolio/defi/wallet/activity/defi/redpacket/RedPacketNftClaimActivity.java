/*
 * Shows the user's claimed red packets in three tabs: token claims, NFT claims, and a received-NFT
 * list opened with blind-box filter flags. An optional "tab" extra picks the starting page. A
 * blind-box open success event received over EventBus switches back to the first tab. EventBus
 * registration happens in bindLayout and is undone in onDestroy.
 */
package quanolio.defi.wallet.activity.defi.redpacket;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.walletconnect.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.adapter.ViewPageAdapter;
import quanolio.defi.wallet.databinding.ActRedPacketNftClaimBinding;
import quanolio.defi.wallet.fragment.defi.RedPacketMyReceiveNftFragment;
import quanolio.defi.wallet.fragment.defi.RedPacketNftClaimFragment;
import quanolio.defi.wallet.fragment.defi.RedPacketTokenClaimFragment;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RedPacketNftClaimActivity extends BaseActivity {

    public ActRedPacketNftClaimBinding binding;

    @Override
    public void initOther() {

        // A missing extra or a value of 0 leaves the first page showing. Any positive value is
        // passed to setCurrentItem as it is.
        int tab = getIntent().getIntExtra("tab", 0);
        if(tab > 0){
            binding.viewPager.setCurrentItem(tab);
        }
    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.act_red_packet_nft_claim);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        binding.titleView.setActivity(getActivityRef());
    }

    @Override
    public void initData() {

        // Titles are matched to fragments by index, so both lists must keep the same order and the
        // same length of three.
        String[] titles = new String[3];
        titles[0] = ResourceUtils.getString(R.string.receive_more);
        titles[1] = ResourceUtils.getString(R.string.redpacket_multi_nft_unit);
        titles[2] = ResourceUtils.getString(R.string.rp_blind_box);

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new RedPacketTokenClaimFragment());
        fragments.add(new RedPacketNftClaimFragment());
        Fragment fragment2 = new RedPacketMyReceiveNftFragment();
        Bundle bundle = new Bundle();
        // RedPacketMyReceiveNftFragment receives both flags in its arguments. Only the third tab
        // gets them.
        bundle.putBoolean("isBlindBox", true);        bundle.putBoolean("isForceFilter", true);
        fragment2.setArguments(bundle);
        fragments.add(fragment2);
        // A limit of 3 covers both neighbours of any page, so all three fragments stay created
        // while the user switches tabs.
        binding.viewPager.setOffscreenPageLimit(3);

        binding.viewPager.setAdapter(new ViewPageAdapter(getSupportFragmentManager(), fragments, titles));
        binding.tabLayout.setViewPager(binding.viewPager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBase eventBusData) {
        // Returns to the token claims tab, index 0, after a blind box is opened.
        if (eventBusData != null && eventBusData.type == EventBusType.RedPacketTokenBlindBoxOpenSuccess) {
            binding.viewPager.setCurrentItem(0);
        }
    }
}
