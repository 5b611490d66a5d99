/*
 * Hosts a swipeable set of wallet asset pages (coins, NFTs, red packets, fee rewards, gas tank)
 * under a row of tab labels, and keeps the tab highlights in step with the selected page. initData
 * decides from remote settings and account checks which pages exist, builds the shared fragments
 * list in that order, and hands it to setupViewPager. setLayer rebuilds that list and the tab
 * visibility whenever the currency type changes, and the page-change listener recolours tabs by
 * fixed positions. Because initData and setLayer use the binding, they only work after
 * onCreateView has inflated it.
 */
package quanolio.defi.wallet.fragment.wallet;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.walletconnect.GasTank;
import com.walletconnect.AppAlertDialog;
import com.walletconnect.SoftInput;
import com.walletconnect.AnalyticsTracker;
import com.walletconnect.RemoteSettings;
import com.walletconnect.AppResources;
import com.walletconnect.DoubleTapGuard;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.defi.redpacket.RedPacketActivity;
import quanolio.defi.wallet.adapter.ViewPageAdapter;
import quanolio.defi.wallet.databinding.FragmentMainPageNewControlBinding;
import quanolio.defi.wallet.fragment.BaseFragment;
import quanolio.defi.wallet.view.APP;
import com.walletconnect.AccountUtils;
import com.walletconnect.UserOpManager;
import com.walletconnect.WalletCreateManager;

public class MainPageNewControlFragment extends BaseFragment {

    /**
     * Created once in onCreateView and then reused. initData, setLayer and initListener
     * dereference it without a null check, apart from the one guard in setLayer.
     */
    public FragmentMainPageNewControlBinding binding;

    //Events
    private void onTokensClick(View v) {
        // The fixed indices in these handlers match the order pages are added in initData: coin,
        // NFT, red packet, fee reward, gas tank. The red-packet and reward handlers look up their
        // page's current position in the list instead.
        if (DoubleTapGuard.isFastClick(1L)) return;
        binding.viewPager.setCurrentItem(0);
        AnalyticsTracker.logSendEvent(((BaseActivity) getActivity()).getFirebaseAnalytics(), "AssetEntranceClick", "Tokens");
    }

    /**
     * Index 1 is the NFT page only when initData created nftFragment. Otherwise it is whichever
     * page follows the coin page.
     */
    private void onNftsClick(View v) {
        if (DoubleTapGuard.isFastClick(2L)) return;
        binding.viewPager.setCurrentItem(1);
        AnalyticsTracker.logSendEvent(((BaseActivity) getActivity()).getFirebaseAnalytics(), "AssetEntranceClick", "NFTs");
    }

    private void onRedPacketClick(View v) {
        if (DoubleTapGuard.isFastClick(2L)) return;
        // indexOf returns -1 when the red-packet page is not in the current list, for example
        // under a non-"loppring" type. ViewPager clamps a negative item to the first page.
        binding.viewPager.setCurrentItem(fragments.indexOf(redPacketFragment));
        AnalyticsTracker.logSendEvent(((BaseActivity) getActivity()).getFirebaseAnalytics(), "AssetEntranceClick", "RedPacket");
    }

    private void onRewardsClick(View v) {
        if (DoubleTapGuard.isFastClick(2L)) return;
        binding.viewPager.setCurrentItem(fragments.indexOf(feeRewardFragment));
        AnalyticsTracker.logSendEvent(((BaseActivity) getActivity()).getFirebaseAnalytics(), "AssetEntranceClick", "Rewards");
    }

    private void onGasTankClick(View v) {
        // Under a non-"loppring" type the list is coin, optional NFT, gas tank. The gas tank
        // therefore sits at 1 without an NFT page and at 2 with one.
        if (DoubleTapGuard.isFastClick(3L)) return;
        if (nftFragment == null) {
            binding.viewPager.setCurrentItem(1);
        } else {
            binding.viewPager.setCurrentItem(2);
        }
    }

    public boolean showBanner;

    private void onSendRedPacketClick(View v) {
        if (DoubleTapGuard.isFastClick(1L)) return;
        // When checkAndPrompt returns false, the handler stops before reaching the toaster call.
        if (!WalletCreateManager.checkAndPrompt(((BaseActivity) getActivity()), AppResources.getString(R.string.sendRedpacket), "SendRedpacket"))
            return;
        getToaster().i(RedPacketActivity.class);
    }

    private void onHelpClick(View v) {
        if (DoubleTapGuard.isFastClick(1L)) return;
        new AppAlertDialog(getActivity())
                .C(AppResources.getString(R.string.fee_reward))
                .p(AppResources.getString(R.string.fee_reward_tips))
                .w(8)
                .y(AppResources.getString(R.string.update_ok))
                .show();
    }

    /**
     * The position indexes the fragments list as it was last passed to the adapter, so its meaning
     * changes with setLayer.
     */
    public int getCurrentTab(){
        return binding.viewPager.getCurrentItem();
    }


    /**
     * Kept so that setupViewPager can detach the previous listener before adding a new one.
     * Without this, each rebuild would stack another listener and run the highlight logic several
     * times per page change.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * Builds a fresh adapter over the current fragments list with four titles, and reattaches the
     * page listener. initData calls it, and setLayer calls it when a gas-tank page exists.
     */
    public final void setupViewPager() {
        String[] titles = new String[]{
                AppResources.getString(R.string.tokens),
                AppResources.getString(R.string.gasTank),
                AppResources.getString(R.string.sendRedpacket),
                AppResources.getString(R.string.rewards),
        };
        adapter = new ViewPageAdapter(getChildFragmentManager(), fragments, titles);
        // A limit of 4 keeps every page alive when there are at most five, since from index 0 the
        // last page at index 4 is four positions away.
        binding.viewPager.setOffscreenPageLimit(4);
        binding.viewPager.setAdapter(adapter);
        if (pageChangeListener != null) {
            binding.viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.i("mainvp", " position = " + position + "   positionOffset - " + positionOffset + "   positionOffsetPixels = " + positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {


                
                // Hides the soft keyboard on each page change so input from the previous page does
                // not cover the new one.
                SoftInput.hide(binding.getRoot());


                // Tab highlight follows the page position, using fixed indices in the page order
                // of initData.
                binding.dividerFive.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                binding.dividerOne.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
                binding.dividerFour.setVisibility(position == 2 && "loppring".equalsIgnoreCase(currencyType) ? View.VISIBLE : View.GONE);


                // Finds the gas-tank position. On Taiko with the NFT tab hidden it is index 1.
                // Otherwise, if the gas-tank tab is shown, it is index 2, after coin and NFT.
                // Example: type "eth" with NFTs gives coin 0, NFT 1, gas tank 2, so selecting 2
                // shows layoutThree and turns textThree blue.
                if (AccountUtils.isTaikoNetwork(APP.getInstance()) && (binding.layoutFour.getVisibility() == View.GONE)) {
                    binding.dividerThree.setVisibility(position == 1 && "eth".equalsIgnoreCase(currencyType) ? View.VISIBLE : View.GONE);
                    binding.layoutThree.setVisibility(position == 1 && "eth".equalsIgnoreCase(currencyType) ? View.VISIBLE : View.GONE);
                    binding.textThree.setTextColor(position == 1 && "eth".equalsIgnoreCase(currencyType) ? AppResources.getColor(R.color.blue) : AppResources.getColor(R.color.font_title));
                } else if (binding.layoutTwo.getVisibility() == View.VISIBLE) {
                    binding.dividerThree.setVisibility(position == 2 && "eth".equalsIgnoreCase(currencyType) ? View.VISIBLE : View.GONE);
                    binding.layoutThree.setVisibility(position == 2 && "eth".equalsIgnoreCase(currencyType) ? View.VISIBLE : View.GONE);
                    binding.textThree.setTextColor(position == 2 && "eth".equalsIgnoreCase(currencyType) ? AppResources.getColor(R.color.blue) : AppResources.getColor(R.color.font_title));
                } else {
                    // With no gas-tank tab, the help row stays hidden on every page.
                    binding.layoutThree.setVisibility(View.GONE);
                }

                // Index 3 is the rewards page only in the full "loppring" list of coin, NFT, red
                // packet, reward.
                binding.dividerTwo.setVisibility(position == 3 ? View.VISIBLE : View.GONE);

                binding.textSix.setTextColor(position == 0 ? AppResources.getColor(R.color.blue) : AppResources.getColor(R.color.font_title));
                binding.textOne.setTextColor(position == 1 ? AppResources.getColor(R.color.blue) : AppResources.getColor(R.color.font_title));
                binding.textFour.setTextColor(position == 2 && "loppring".equalsIgnoreCase(currencyType) ? AppResources.getColor(R.color.blue) : AppResources.getColor(R.color.font_title));

                binding.textTwo.setTextColor(position == 3 ? AppResources.getColor(R.color.blue) : AppResources.getColor(R.color.font_title));


                // The GasTank call runs only while the gas-tank row is visible, which is when the
                // gas-tank page is selected under "eth".
                if (binding.layoutThree.getVisibility() == View.VISIBLE) {
                    GasTank.get(APP.getInstance()).r();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        binding.viewPager.addOnPageChangeListener(pageChangeListener);
    }

    public int offsetLimit = 40;
    public float scrollOffset = 0.0F;

    public MainPageNewControlFragment() {
    }

    @SuppressLint("NotifyDataSetChanged")
    public void onShowMoneyChanged() {
        // Each page exists only if initData created it, so every refresh is null-checked.
        if (coinFragment != null) {
            coinFragment.refreshAdapter();
        }
        if (nftFragment != null) {
            nftFragment.notifyDataChanged();
        }
        if (redPacketFragment != null) {
            redPacketFragment.refreshBalanceDisplay();
        }
        if (feeRewardFragment != null) {
            feeRewardFragment.refreshAdapter();
        }
        if (gasTankFragment != null) {
            gasTankFragment.refreshAdapter();
        }
    }

    /**
     * Only the red-packet page takes part in this refresh.
     */
    public void refresh() {
        if (redPacketFragment != null) {
            redPacketFragment.refresh();
        }
    }


    public void setContentHeight(float offset) {
        this.scrollOffset = offset;
    }

    public void setShowBanner(boolean showBanner) {
        this.showBanner = showBanner;
        // imageEnd is only toggled while the red-packet tab is shown. The stored flag is applied
        // later by setLayer when that tab becomes visible.
        if (binding.textFour.getVisibility() == View.VISIBLE)
            binding.imageEnd.setVisibility(showBanner ? View.VISIBLE : View.GONE);


    }

    public void onSlide(float offSetY, float beginY, float endY) {
        if (binding == null || binding.textTop == null)
            return;

        // Fraction of the slide travelled. Example: beginY 100, endY 0, offSetY 80 gives 0.2, so
        // textTop gets alpha 1 - 0.4 = 0.6. From 0.5 onward it is fully transparent.
        float alpha = (beginY - offSetY) / (beginY - endY);
        if (alpha < 0.5) {
            binding.textTop.setAlpha(1 - alpha * 2);
        } else {
            binding.textTop.setAlpha(0);
        }
    }

    public ViewPageAdapter adapter;
    public List<Fragment> fragments;
    public MainPageCoinFragment coinFragment;
    public MainPageNftFragment nftFragment;
    public MainPageRedPacketFragment redPacketFragment;
    public MainPageFeeRewardFragment feeRewardFragment;
    public MainPageGasTankFragment gasTankFragment;
    /**
     * Read from the "userop_gas_tank" remote flag in initData. Both initData and setLayer also
     * require the UserOpManager check before a gas-tank page is used.
     */
    public boolean gasTankEnabled = false;

    /**
     * Passes the type to the coin and NFT pages before the binding check. It then rebuilds the
     * fragments list and tab visibility, which needs initData to have filled fragments and
     * adapter.
     */
    public void setLayer(String currencyType) {
        this.currencyType = currencyType;

        if (coinFragment != null) {
            coinFragment.setWalletType(currencyType);
        }

        if (nftFragment != null) {
            nftFragment.switchType(currencyType);
        }

        if (binding == null) {
            return;
        }

        if (currencyType.equalsIgnoreCase("loppring")) {

            // Jumps to index 0, which is the coin page in both layouts.
            binding.viewPager.setCurrentItem(0);


            // N0 is the same flag that decided in initData whether redPacketFragment was created,
            // so the red-packet tab appears only when that page can exist. The x0 check below does
            // the same for rewards.
            if (RemoteSettings.get(APP.getInstance()).N0(APP.getInstance())) {
                binding.textFour.setVisibility(View.VISIBLE);
                binding.dividerFour.setVisibility(View.GONE);
                binding.imageEnd.setVisibility(showBanner ? View.VISIBLE : View.GONE);
            }

            if (RemoteSettings.get(APP.getInstance()).x0(APP.getInstance())) {
                binding.textTwo.setVisibility(View.VISIBLE);
                binding.dividerTwo.setVisibility(View.GONE);
            }
            // The "loppring" list never includes the gas-tank page, even when it was created, and
            // its tab is hidden below.
            fragments.clear();
            fragments.add(coinFragment);
            if (nftFragment != null) {
                fragments.add(nftFragment);
            }
            binding.layoutTwo.setVisibility(View.GONE);
            if (redPacketFragment != null) {
                fragments.add(redPacketFragment);
            }

            if (feeRewardFragment != null) {
                fragments.add(feeRewardFragment);
            }

            // A new adapter is built only when a gas-tank page exists. Otherwise the existing
            // adapter is only notified.
            if (gasTankFragment != null) {
                setupViewPager();
            }

            adapter.notifyDataSetChanged();
        } else {

            // Any other type drops the red-packet and rewards tabs and pages, keeping coin, the
            // optional NFT page and possibly the gas tank.
            binding.viewPager.setCurrentItem(0);

            binding.textFour.setVisibility(View.GONE);
            binding.dividerFour.setVisibility(View.GONE);
            binding.imageEnd.setVisibility(View.GONE);


            binding.textTwo.setVisibility(View.GONE);
            binding.dividerTwo.setVisibility(View.GONE);
            fragments.clear();
            fragments.add(coinFragment);
            if (nftFragment != null) {
                fragments.add(nftFragment);
            }

            // The gas-tank page needs both the UserOpWallet check and the remote flag, and the fragment
            // must have been created in initData.
            if (UserOpManager.getInstance(APP.getInstance()).G() && gasTankEnabled && gasTankFragment != null) {
                fragments.add(gasTankFragment);
                binding.layoutTwo.setVisibility(View.VISIBLE);
                setupViewPager();
            } else {
                binding.layoutTwo.setVisibility(View.GONE);
            }
            // The notify runs after any setupViewPager call so the pager reflects the rebuilt
            // list.
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Defaults to "loppring", the layout initData builds by default. onPageSelected reads it to
     * choose which tab to highlight.
     */
    public String currencyType = "loppring";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is kept across view re-creation, so the views and the state set in initData
        // and setLayer survive.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_main_page_new_control, container, false);
        }
        return binding.getRoot();
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // The flag is read once here. setLayer reuses the stored value rather than reading it
        // again.
        gasTankEnabled = RemoteSettings.get(APP.getInstance()).S0("userop_gas_tank");
        coinFragment = new MainPageCoinFragment();

        // The coin page is given type "eth" as an argument only when the network is not
        // Ethereum-family and the D0 setting is off.
        if (!AccountUtils.isEthereumFamilyNetwork(APP.getInstance()) && !RemoteSettings.get(APP.getInstance()).D0(APP.getInstance())) {
            Bundle bundle = new Bundle();
            bundle.putString("type", "eth");
            coinFragment.setArguments(bundle);
        }

        fragments = new ArrayList<>();
        fragments.add(coinFragment);
        // Each optional page follows the same rule: if its remote setting is off, its tab layout
        // is hidden; if on, the page is created and appended. This append order fixes the indices
        // the handlers rely on.
        if (!RemoteSettings.get(APP.getInstance()).C0(APP.getInstance())) {
            binding.layoutFour.setVisibility(View.GONE);
        } else {
            nftFragment = new MainPageNftFragment();
            fragments.add(nftFragment);
        }

        if (!RemoteSettings.get(APP.getInstance()).N0(APP.getInstance())) {
            binding.layoutFive.setVisibility(View.GONE);
        } else {
            redPacketFragment = new MainPageRedPacketFragment();
            fragments.add(redPacketFragment);
        }

        if (!RemoteSettings.get(APP.getInstance()).x0(APP.getInstance())) {
            binding.layoutOne.setVisibility(View.GONE);
        } else {
            feeRewardFragment = new MainPageFeeRewardFragment();
            fragments.add(feeRewardFragment);
        }


        // The gas tank needs both the UserOpManager check and the remote flag. If either fails,
        // its tab layout is hidden and gasTankFragment stays null, which keeps setLayer from
        // adding it later.
        if (UserOpManager.getInstance(APP.getInstance()).G() && gasTankEnabled) {
            gasTankFragment = new MainPageGasTankFragment();
            fragments.add(gasTankFragment);

        } else {
            binding.layoutTwo.setVisibility(View.GONE);
        }

        // Sets up the pager with the default list, including the gas tank when created. setLayer
        // below replaces that list for other types.
        setupViewPager();


        // The default list above matches the "loppring" layout. Any other type needs the list
        // rebuilt.
        if (!currencyType.equalsIgnoreCase("loppring")) {
            setLayer(currencyType);
        }


    }

    @Override
    public void initListener() {
        //导航栏
        binding.textSix.setOnClickListener(this::onTokensClick);


        binding.textOne.setOnClickListener(this::onNftsClick);
        binding.textFour.setOnClickListener(this::onRedPacketClick);
        binding.textTwo.setOnClickListener(this::onRewardsClick);
        // The gas-tank tab label, whose target index depends on whether an NFT page exists.
        binding.textThree.setOnClickListener(this::onGasTankClick);

        binding.textFive.setSelected(true);
        // The send-red-packet button, which checks the wallet before going further.
        binding.textFive.setOnClickListener(this::onSendRedPacketClick);
        // The help row is shown next to the gas-tank tab and opens a dialog built from the
        // fee-reward title and tip strings.
        binding.layoutThree.setOnClickListener(this::onHelpClick);


    }

}
