/*
 * Hosts six market-list pages in a ViewPager under a tab strip, with one search box whose trimmed
 * text goes to whichever page is current. initData reads the arguments and builds one
 * FragmentDexChangeItem per tab title, all with the same options and market. It then picks the
 * starting tab by matching the end of the market string against the tab titles. Both the text
 * watcher and the page listener push the keyword, so switching pages carries the search over. When
 * hideTop is set, each page selection is also logged as an analytics event.
 */
package quanolio.defi.wallet.fragment.dex;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.walletconnect.CurrentSwap;
import com.walletconnect.AnalyticsTracker;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.adapter.ViewPageAdapter;
import quanolio.defi.wallet.databinding.FragmentDexQuanolioChartBinding;
import quanolio.defi.wallet.fragment.BaseFragment;
import quanolio.defi.wallet.view.APP;

public class DexQuanolioChartFragment extends BaseFragment {

    public FragmentDexQuanolioChartBinding binding;
    public List<Fragment> fragments;
    public String[] tabTitles;
    public boolean goDetail = false;
    public boolean hideTop = false;

    public DexQuanolioChartFragment() { }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if(binding == null){
            binding = DataBindingUtil.inflate(inflater, 2131493332, container, false);
        }
        return binding.getRoot();
    }

    @Override
    public void initData() {
        CurrentSwap marketInfo = CurrentSwap.getSwap(APP.getInstance());
        // With no argument bundle, changeMarket stays true, but a bundle without the
        // "changemarket" key yields false.
        boolean changeMarket = true;
        String market = marketInfo.n();
        if (getArguments() != null) {
            changeMarket = getArguments().getBoolean("changemarket",false);
            goDetail = getArguments().getBoolean("goDetail",false);
            String _market = getArguments().getString("market");
            // The argument market replaces the default only when TextChecks.isNotEmpty accepts it.
            if (TextChecks.isNotEmpty(_market)) {
                market = _market;
            }
            // hideTop restyling happens only when a bundle is present; otherwise no backgrounds
            // are set here.
            hideTop = getArguments().getBoolean("hideTop");
            if (hideTop) {
                binding.topLayout.setBackground(null);
                binding.searchLayout.setBackground(AppResources.getDrawable(2131231052));
                binding.tabContainer.setBackground(AppResources.getDrawable(2131231054));
            } else {
                binding.topLayout.setBackground(AppResources.getDrawable(2131231054));
            }
        }

        // Tab order matters. onPageSelected maps indices 0 to 5 to event names, and the matching
        // loop below compares the market against titles 1 to 5 in this order.
        tabTitles = new String[6];
        tabTitles[0] = AppResources.getString(2131887098);
        tabTitles[1] = AppResources.getString(2131886232);
        tabTitles[2] = "ETH";
        tabTitles[3] = "USD*";
        tabTitles[4] = "BTC";
        tabTitles[5] = "LRC";

        fragments = new ArrayList<>();
        // Every page gets its own title plus the same changeMarket, goDetail and market values.
        for (int k = 0; k < tabTitles.length; k++) {
            FragmentDexChangeItem fragmentChartItem = FragmentDexChangeItem.newInstanceWithOptions(tabTitles[k],changeMarket,goDetail,market);
            fragments.add(fragmentChartItem);
        }

        binding.viewPager.setAdapter(new ViewPageAdapter(getChildFragmentManager(), fragments, tabTitles));
        binding.tabLayout.setViewPager(binding.viewPager);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

                // The cast of getActivity to BaseActivity requires a BaseActivity host whenever
                // hideTop is set. An index outside 0 to 5 logs an empty event name.
                if (hideTop) {
                    String event = "";
                    switch (i) {
                        case 0:
                            event =  "DEX_Favorite";
                            break;
                        case 1:
                            event =  "DEX_All";
                            break;
                        case 2:
                            event =  "DEX_ETH";
                            break;
                        case 3:
                            event =  "DEX_USD";
                            break;
                        case 4:
                            event =  "DEX_BTC";
                            break;
                        case 5:
                            event =  "DEX_LRC";
                            break;
                        default:
                            break;
                    }
                    AnalyticsTracker.logSendEvent(((BaseActivity) getActivity()).getFirebaseAnalytics(), 
                            "TradeClick", event);
                }


                // The keyword goes to the page at getCurrentItem. The size check and instanceof
                // guard skip indices without a page and pages of another type.
                String _text = binding.searchInput.getText().toString().trim();
                if (fragments != null && fragments.size() > binding.viewPager.getCurrentItem()) {
                    if(fragments.get(binding.viewPager.getCurrentItem()) instanceof FragmentDexChangeItem){
                        ((FragmentDexChangeItem)fragments.get(binding.viewPager.getCurrentItem())).setSearchKeyword(_text);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        //默认显示所有，如果不是再修改。
        binding.viewPager.setCurrentItem(1);
        // The loop starts at index 1 and stops at the first title the upper-cased market ends
        // with, e.g. "LRC-ETH" selects tab 2. If none match, the tab 1 set above stays selected.
        // The page listener is attached before these setCurrentItem calls, so a change of page
        // here also reaches onPageSelected.
        if(TextChecks.isNotEmpty(market)){
            for (int k = 1; k < tabTitles.length; k++) {
                String checkMarket = market;
                // the "USD*" tab matches any market quoted in a USD stablecoin
                if (k == 3) {
                    // For tab 3 the market's last character is replaced by "*". So "LRC-USDT"
                    // becomes "LRC-USD*" and ends with "USD*", selecting tab 3, while "LRC-DAI"
                    // becomes "LRC-DA*" and does not.
                    checkMarket = checkMarket.substring(0,checkMarket.length()-1)+"*";
                }

                if (checkMarket.toUpperCase().endsWith(tabTitles[k])) {
                    binding.viewPager.setCurrentItem(k);
                    break;
                }
            }
        }
    }

    @Override
    public void initView() {
    	
    }

    @Override
    public void initListener() {
        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including the setText("") in clearInput. That case sends
                // an empty keyword to the current page and hides the clear button.
                String _text = binding.searchInput.getText().toString().trim();

                if (fragments != null && fragments.size() > binding.viewPager.getCurrentItem()) {
                    if (fragments.get(binding.viewPager.getCurrentItem()) instanceof FragmentDexChangeItem) {
                        ((FragmentDexChangeItem) fragments.get(binding.viewPager.getCurrentItem())).setSearchKeyword(_text);
                    }
                }

                // The clear button's visibility follows TextChecks.isEmpty on the trimmed text, so input made
                // only of spaces is judged as its trimmed form.
                if (TextChecks.isEmpty(_text)) {
                    binding.clearButton.setVisibility(View.GONE);
                } else {
                    binding.clearButton.setVisibility(View.VISIBLE);
                }
            }
        });

        binding.clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearInput(v);
            }
        });
    }

    /**
     * Clearing works only through the text watcher's afterTextChanged; this method does not touch
     * the pages directly.
     */
    private void clearInput(View v) {
        binding.searchInput.setText("");
    }
}
