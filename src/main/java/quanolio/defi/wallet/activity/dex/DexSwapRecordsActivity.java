/*
 * Hosts SwapRecordsFragment with a toggle that switches between one market's records and all
 * records. The market comes from the intent, and when one is given the list starts filtered. Each
 * tap on the toggle row flips filterEnabled, swaps the arrow icon and asks the fragment to reload
 * for that market or for an empty string. Without a market the toggle row is hidden.
 */
package quanolio.defi.wallet.activity.dex;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.walletconnect.TextChecks;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.ActivitySwapRecordsBinding;
import quanolio.defi.wallet.fragment.dex.SwapRecordsFragment;

public class DexSwapRecordsActivity extends BaseActivity {

    public ActivitySwapRecordsBinding binding;
    public String market;
    public SwapRecordsFragment recordsFragment;
    public boolean filterEnabled;

    private void onBackClick(View view) {
        finish();
    }

    private void onToggleFilter(View view) {
        filterEnabled = !filterEnabled;

        // The up arrow marks the filtered state and the down arrow the unfiltered one, matching
        // the icon set in bindLayout.
        binding.arrowImageView.setImageResource(filterEnabled ? R.drawable.up : R.drawable.down);
        recordsFragment.loadMarketOrders(filterEnabled ? market : "");
    }

    @Override
    public void initOther() {

        recordsFragment = new SwapRecordsFragment();
        Bundle bundle = new Bundle();
        // type 1 and the intent's market go to the fragment as arguments before it is added to
        // layContent. onToggleFilter later calls this same instance, so it must exist before the
        // toggle can be tapped.
        bundle.putInt("type", 1);
        bundle.putString("market", market);
        recordsFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.layContent, recordsFragment).commit();
    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_swap_records);
        market = getIntent().getStringExtra("market");
        // If TextChecks.isNotEmpty(market) is false, the toggle row is hidden and the filter can never be switched
        // on.
        filterEnabled = TextChecks.isNotEmpty(market);
        if (!filterEnabled)
            binding.relativeLayout.setVisibility(View.GONE);

        binding.arrowImageView.setImageResource(filterEnabled ? R.drawable.up : R.drawable.down);
    }

    @Override
    public void initView() {
        binding.imageView.setOnClickListener(this::onBackClick);
    }

    @Override
    public void initData() {
        binding.relativeLayout.setOnClickListener(this::onToggleFilter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onPreInit();
    }
}
