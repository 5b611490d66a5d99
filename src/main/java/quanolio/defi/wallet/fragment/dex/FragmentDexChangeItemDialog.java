/*
 * Shows a full-screen dialog with a search field above five paged market lists: a general tab plus
 * ETH, USD*, BTC and LRC, each a FragmentDexChangeItem. The trimmed search text is pushed to the
 * list on screen whenever the text changes and whenever another page is selected, so a newly shown
 * page filters by the same text. The "changemarket" flag and "market" argument go to every tab,
 * and "market" also picks the starting page. The dialog closes on the back or close views, or when
 * a DEXChangeItem or DEXChangeMarketNoChangeItem event arrives on the bus it registers with in
 * onCreateView and leaves in onDestroyView.
 */
package quanolio.defi.wallet.fragment.dex;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.walletconnect.CurrentSwap;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.adapter.ViewPageAdapter;
import quanolio.defi.wallet.databinding.DialogDexChangeItemBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentDexChangeItemDialog extends DialogFragment {
    public DialogDexChangeItemBinding binding;
    public String[] tabTitles;
    /**
     * Kept in the same order as tabTitles and the ViewPager pages, so a page index from
     * getCurrentItem picks the matching list.
     */
    public List<Fragment> fragments;

    private void setupListeners() {
        binding.textView.setOnClickListener(v -> onBackClick(v));
        binding.view.setOnClickListener(v -> onCloseClick(v));
        binding.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field rather than s and trims it, so "  eth " searches for "eth" and a
                // field of only spaces searches for the empty string.
                String keyword = binding.editText.getText().toString().trim();
                // Checks the size and the type before casting, so an index with no list or a page
                // of another type is skipped.
                if (fragments != null && fragments.size() > binding.viewPager.getCurrentItem()
                        && fragments.get(binding.viewPager.getCurrentItem()) instanceof FragmentDexChangeItem) {
                    ((FragmentDexChangeItem) fragments.get(binding.viewPager.getCurrentItem())).setSearchKeyword(keyword);
                }
                // The clear icon follows the trimmed text, so typing only spaces keeps it hidden.
                if (TextChecks.isEmpty(keyword)) {
                    binding.imageView.setVisibility(View.GONE);
                } else {
                    binding.imageView.setVisibility(View.VISIBLE);
                }

            }
        });
        binding.imageView.setOnClickListener(v -> onClearClick(v));
    }

    private void setupTabs() {
        String defaultSelected = CurrentSwap.getSwap(APP.getInstance()).n();
        boolean changeMarket = true;
        // With arguments present both values come from them: a missing "changemarket" key gives
        // false, not the true set above, and a missing "market" gives null, which skips the page
        // preselection below.
        if (getArguments() != null) {
            changeMarket = getArguments().getBoolean("changemarket", false);
            defaultSelected = getArguments().getString("market");
        }
        // The order fixes page positions 0 to 4; the matching loop below depends on position 2
        // being "USD*".
        tabTitles = new String[5];
        tabTitles[0] = AppResources.getString(R.string.universal);
        tabTitles[1] = "ETH";
        tabTitles[2] = "USD*";
        tabTitles[3] = "BTC";
        tabTitles[4] = "LRC";

        fragments = new ArrayList<>();

        boolean finalChangeMarket = changeMarket;
        String finalDefaultSelected = defaultSelected;
        for (int i = 0; i < tabTitles.length; i++) {
            // Every tab gets the same flag and market; only the title differs.
            Fragment fragmentOne = FragmentDexChangeItem.newInstance(tabTitles[i], finalChangeMarket, finalDefaultSelected);
            fragments.add(fragmentOne);
            binding.lrcTabLayout.addTab(binding.lrcTabLayout.newTab().setText(tabTitles[i]));
        }
        binding.viewPager.setAdapter(new ViewPageAdapter(getChildFragmentManager(), fragments, tabTitles));
        binding.lrcTabLayout.setupWithViewPager(binding.viewPager);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The new page gets the current search text, so switching tabs keeps the same
                // filter.
                String keyword = binding.editText.getText().toString().trim();

                if (fragments != null && fragments.size() > binding.viewPager.getCurrentItem()
                        && fragments.get(binding.viewPager.getCurrentItem()) instanceof FragmentDexChangeItem) {
                    ((FragmentDexChangeItem) fragments.get(binding.viewPager.getCurrentItem())).setSearchKeyword(keyword);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        if (TextChecks.isNotEmpty(finalDefaultSelected)) {
            String tempDefaultSelected = null;
            // the first tab is not a market suffix, so matching starts at the second one
            for (int position = 1; position < tabTitles.length; position++) {
                if (position == 2) {
                    // For the USD* tab the market's last character becomes "*": "LRC-USDT" turns
                    // into "LRC-USD*", which ends with "USD*". The isNotEmpty check above keeps
                    // length - 1 from going below zero.
                    tempDefaultSelected = finalDefaultSelected.substring(0, finalDefaultSelected.length() - 1) + "*";
                } else {
                    tempDefaultSelected = finalDefaultSelected;
                }
                // Compares in upper case, so "lrc-eth" matches "ETH". The first match wins. With
                // no match the pager stays on page 0.
                if (tempDefaultSelected.toUpperCase().endsWith(tabTitles[position])) {
                    binding.viewPager.setCurrentItem(position);
                    break;
                }
            }
        }
    }

    private void onBackClick(View view) {
        dismiss();
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void onClearClick(View view) {
        binding.editText.setText("");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the title and applies the full-screen dialog style before the dialog is created.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.fullScreenDialogFragment);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is reused when the view is recreated, but listeners, tabs and the bus
        // registration below run again on each call.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.dialog_dex_change_item, container, false);
        }
        setupListeners();
        setupTabs();
        // Paired with the unregister in onDestroyView, so a recreated view registers again without
        // a second, duplicate registration.
        EventBus.getDefault().register(this);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void onEvent(EventBusBase eventBusData) {
        if (eventBusData == null) {
            return;
        }
        int type = eventBusData.type;

        // Both event types only close the dialog; all other types are ignored.
        if (type == EventBusType.DEXChangeItem) {
            dismiss();
        } else if (type == EventBusType.DEXChangeMarketNoChangeItem) {
            dismiss();
        }
    }

    @Override
    public void onResume() {
        // Stretches the window to fill the screen each time the dialog resumes, before calling
        // super.
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(lp);
        super.onResume();
    }
}
