/*
 * Shows price details for one token. bindLayout reads tokenAddress and symbol from the launching
 * intent, resolves a symbol to display and sets the title from it. initOther then hosts a
 * DexCoinDetailsFragment that receives both values as arguments. Because initOther reads the
 * fields that bindLayout fills, bindLayout must run first.
 */
package quanolio.defi.wallet.activity.dex;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.walletconnect.TextChecks;
import com.walletconnect.SharedTokenManager;
import com.walletconnect.Layer1Tokens;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.ActivityCoinDetailsBinding;
import quanolio.defi.wallet.fragment.dex.DexCoinDetailsFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.response.TokenWallet;

public class DexCoinDetailsActivity extends BaseActivity {

    public String tokenAddress;

    public String symbol;

    public ActivityCoinDetailsBinding binding;

    public DexCoinDetailsFragment fragment;

    @Override
    public void initOther() {
        fragment = new DexCoinDetailsFragment();
        Bundle args = new Bundle();
        // If bindLayout has already run, this is the resolved symbol, which may be a wallet
        // address rather than the intent extra.
        args.putString("symbol", symbol);
        args.putString("tokenAddress", tokenAddress);
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().add(R.id.coin_root_layout, fragment, "coin").commit();
    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_coin_details);
        String address = this.getIntent().getStringExtra("tokenAddress");

        tokenAddress = address;
        symbol = getIntent().getStringExtra("symbol");
        // Symbol fallback chain: first the intent extra, then a lookup by tokenAddress through
        // SharedTokenManager, then the wallet address from Layer1Tokens. The title below is formatted with whatever value
        // survives.
        if (TextChecks.isEmpty(symbol)) {
            symbol = SharedTokenManager.getShared(APP.getInstance()).B(tokenAddress);
            if (TextChecks.isEmpty(symbol)) {
                //取不到symbol时用钱包地址
                TokenWallet wallet = Layer1Tokens.getInstance(APP.getInstance()).s(tokenAddress);
                // When wallet is null, symbol keeps the empty value returned by B, and the title
                // below is formatted with that value.
                if (wallet != null) {
                    symbol = wallet.getAddress();
                }
            }
        }
        binding.titleView.setTitle(String.format(getResources().getString(R.string.swap_pricing), symbol));
        binding.titleView.setActivity(getActivityRef());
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
        // onPreInit is inherited from BaseActivity and is called only after super.onCreate has
        // finished.
        onPreInit();
    }
}
