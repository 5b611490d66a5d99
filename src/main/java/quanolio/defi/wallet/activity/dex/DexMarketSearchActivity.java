/*
 * Searches DEX markets: DexMarketSearchFragment shows the results, and past searches appear as
 * chips wrapped in flex rows. The isVault extra picks one of two preference keys for the history
 * and is also passed to the fragment. Typing sends the trimmed keyword to the fragment and toggles
 * the toolbar and the clear icon, and tapping a chip fills the input, which takes the same path.
 * The history is kept as a single "&"-joined string that clearButton erases, and half a second
 * after setup the input is focused and the keyboard shown.
 */
package quanolio.defi.wallet.activity.dex;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.R;
import com.walletconnect.KeyboardUtil;
import com.walletconnect.SharedPrefsManager;
import com.walletconnect.StringUtils2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.ActivityDexMarketSearchBinding;
import quanolio.defi.wallet.fragment.dex.DexMarketSearchFragment;

public class DexMarketSearchActivity extends BaseActivity {
    public ActivityDexMarketSearchBinding binding;
    public DexMarketSearchFragment searchFragment;

    public BaseQuickAdapter<String, BaseViewHolder> adapter;

    /**
     * The adapter's backing list. loadHistory clears and refills it in place, so the adapter keeps
     * the same reference.
     */
    public List<String> history;

    public boolean isVault;

    /**
     * Kept so onDestroy can cancel the focus task if the screen closes before the delay ends.
     */
    private Timer focusTimer;

    public static void refreshClearButton(DexMarketSearchActivity activity) {
        activity.updateClearButton();
    }

    /**
     * Bound to clearButton: it stores an empty string under the current key, so the reload that
     * follows empties the chip list.
     */
    private void onSearchClick(View view) {
        SharedPrefsManager.putValue(this, isVault ? "VALUT_DEX_MARKET_SEARCH" : "DEX_MARKET_SEARCH", "");
        loadHistory();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onClearTextClick(View view) {
        binding.searchInput.setText("");
    }

    public static BaseQuickAdapter getAdapter(DexMarketSearchActivity activity) {
        return activity.adapter;
    }

    public static ActivityDexMarketSearchBinding getBinding(DexMarketSearchActivity activity) {
        return activity.binding;
    }

    public static DexMarketSearchFragment getSearchFragment(DexMarketSearchActivity activity) {
        return activity.searchFragment;
    }

    /**
     * Splits the stored string on "&"; for example "LRC&ETH" gives the chips "LRC" and "ETH". A
     * missing or empty value clears the list. Nothing in this method adds entries.
     */
    public final void loadHistory() {
        String value = (String) SharedPrefsManager.getValue(this, isVault ? "VALUT_DEX_MARKET_SEARCH" : "DEX_MARKET_SEARCH", "");
        if (StringUtils2.isEmpty(value)) {
            history.clear();
            adapter.notifyDataSetChanged();
            return;
        }
        String[] list = value.split("&");
        history.clear();
        history.addAll(Arrays.asList(list));
        adapter.notifyDataSetChanged();
    }

    /**
     * The toolbar is visible only while the trimmed input is empty.
     */
    public final void updateClearButton() {
        if (StringUtils2.isEmpty(binding.searchInput.getText().toString().trim())) {
            binding.toolbar.setVisibility(View.VISIBLE);
        } else {
            binding.toolbar.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void bindLayout() {
        // initOther and initData both read binding and isVault, so they are set here.
        binding = DataBindingUtil.setContentView(this, quanolio.defi.wallet.R.layout.activity_dex_market_search);
        isVault = getIntent().getBooleanExtra("isVault",false);
    }

    @Override
    public void initOther() {
        // The fragment receives the same isVault flag under the key "isVault".
        searchFragment = new DexMarketSearchFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isVault",isVault);
        searchFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, searchFragment).commit();
        // The list is created before the adapter, and the adapter before loadHistory runs at the
        // end, because both depend on what comes before them.
        history = new ArrayList<>();

        adapter = new BaseQuickAdapter<String, BaseViewHolder>(quanolio.defi.wallet.R.layout.item_dex_market_search_history, history) {
            @Override
            public void convert(@NonNull BaseViewHolder helper, String item) {
                helper.setText(quanolio.defi.wallet.R.id.symbol, item);
            }
        };
        FlexboxLayoutManager manager = new FlexboxLayoutManager(DexMarketSearchActivity.this);
        manager.setFlexDirection(FlexDirection.ROW);
        binding.recyclerView.setLayoutManager(manager);
        binding.recyclerView.setAdapter(adapter);

        // Empty entries, such as the middle one from "a&&b", are skipped. Setting the text fires
        // the watcher, which hands the keyword to the fragment.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String keyword = (String) getAdapter(DexMarketSearchActivity.this).getItem(position);
                if (StringUtils2.isNotEmpty(keyword)) {
                    getBinding(DexMarketSearchActivity.this).searchInput.setText(keyword);
                }
            }
        });

        binding.clearButton.setOnClickListener(this::onSearchClick);
        loadHistory();
        updateClearButton();

    }

    @Override
    public void initData() {
        binding.cancelText.setOnClickListener(this::onBackClick);
        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // searchIcon is shown only while there is text, and clicking it clears the input.
            @Override
            public void afterTextChanged(Editable s) {
                refreshClearButton(DexMarketSearchActivity.this);
                if (StringUtils2.isNotEmpty(binding.searchInput.getText().toString().trim())) {
                    binding.searchIcon.setVisibility(View.VISIBLE);
                } else {
                    binding.searchIcon.setVisibility(View.GONE);
                }
                String keywords = binding.searchInput.getText().toString().trim();
                getSearchFragment(DexMarketSearchActivity.this).setKeyword(keywords);
            }
        });
        binding.searchIcon.setOnClickListener(this::onClearTextClick);

        // One-shot: the task cancels its own timer and then moves to the UI thread, because views
        // may only be touched there. Exceptions from posting are ignored.
        final Timer timer = new Timer();
        focusTimer = timer;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                try {
                    runOnUiThread(new Runnable() {
                        @Override

                        public void run() {
                            binding.searchInput.setFocusable(true);
                            binding.searchInput.requestFocus();
                            KeyboardUtil.showKeyboard(DexMarketSearchActivity.this);
                        }
                    });
                } catch (Exception ex) {
                }
            }
        }, 500);

    }

    @Override
    public void onDestroy() {
        // Cancelling here stops a pending focus task from touching views after the screen is
        // destroyed.
        if (focusTimer != null) {
            focusTimer.cancel();
        }
        super.onDestroy();
    }
}
