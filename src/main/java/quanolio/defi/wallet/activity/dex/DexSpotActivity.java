/*
 * Shows spot trading for a market passed in the "market" extra by placing a TradeSpotFragment in
 * the layout's frame. Unlike the other activities, it sets its content in onCreate and leaves
 * every lifecycle hook empty.
 */
package quanolio.defi.wallet.activity.dex;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.fragment.dex.TradeSpotFragment;

public class DexSpotActivity extends BaseActivity {
    @Override
    public void initOther() {

    }

    @Override
    public void bindLayout() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dex_spot);
        Fragment mainFragment = new TradeSpotFragment();
        Bundle bundle = new Bundle();
        // The extra is passed on unchanged, so a missing extra reaches the fragment as null.
        bundle.putString("market", getIntent().getStringExtra("market"));
        mainFragment.setArguments(bundle);
        // When the activity is recreated, the fragment manager already holds the restored
        // fragment, so the newly built one is not added.
        if (getSupportFragmentManager().findFragmentById(R.id.frame) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.frame,
                    mainFragment).commit();
        }
    }
}
