/*
 * Shows the current wallet's export pages in a view pager once initOther runs. A wallet whose type
 * is ImportWalletType.MNEMONIC gets two tabbed pages, a mnemonic backup page and a private key
 * page. Any other wallet, or no current wallet, gets only the private key page, with the tab bar
 * hidden. bindLayout must have set binding before initOther runs, since every page setup goes
 * through it.
 */
package quanolio.defi.wallet.activity.eoa;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.walletconnect.AppResources;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.adapter.ViewPageAdapter;
import quanolio.defi.wallet.databinding.ActivityEoaOutputWalletBinding;
import quanolio.defi.wallet.fragment.wallet.EoaBackupMnemonicFragment;
import quanolio.defi.wallet.fragment.wallet.EoaOutputPrivateKeyFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.ImportWalletType;
import quanolio.defi.walletsdk.model.WalletEntity;
import com.walletconnect.AccountUtils;

public class EoaOutputWalletActivity extends BaseActivity {

    public ActivityEoaOutputWalletBinding binding;
    public String[] pageTitles;
    public List<Fragment> fragments;

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void bindLayout() {
        // Assigns binding, which initOther dereferences without a null check.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_eoa_output_wallet);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onPreInit();
    }

    @Override
    public void initOther() {
        WalletEntity walletEntity = AccountUtils.getCurrentWallet(APP.getInstance());
        // A null wallet falls to the else branch, so the mnemonic page is built only for a current
        // wallet of the MNEMONIC type.
        if ((walletEntity != null) && (walletEntity.getWalletType() == ImportWalletType.MNEMONIC)) {
            // Titles and fragments are filled in the same order: index 0 is the mnemonic page and
            // index 1 the private key page.
            pageTitles = new String[2];
            pageTitles[0] = AppResources.getString(R.string.mnemonic);
            pageTitles[1] = AppResources.getString(R.string.private_key);
            fragments = new ArrayList<>();
            EoaBackupMnemonicFragment eoaBackupMnemonicFragment = new EoaBackupMnemonicFragment();
            Bundle bundle = new Bundle();
            // The mnemonic fragment receives the argument "type" = 0 in its Bundle, while the
            // private key fragment gets no arguments.
            bundle.putInt("type", 0);
            eoaBackupMnemonicFragment.setArguments(bundle);
            EoaOutputPrivateKeyFragment eoaOutputPrivateKeyFragment = new EoaOutputPrivateKeyFragment();
            fragments.add(eoaBackupMnemonicFragment);
            fragments.add(eoaOutputPrivateKeyFragment);
            binding.viewPager.setAdapter(new ViewPageAdapter(getSupportFragmentManager(), fragments, pageTitles));
            binding.tabLayout.setupWithViewPager(binding.viewPager);
        } else {
            // The one title slot is never assigned, so it stays null, and the tab bar is hidden
            // instead of being linked to the pager.
            pageTitles = new String[1];
            fragments = new ArrayList<>();
            EoaOutputPrivateKeyFragment eoaOutputPrivateKeyFragment = new EoaOutputPrivateKeyFragment();
            fragments.add(eoaOutputPrivateKeyFragment);
            binding.viewPager.setAdapter(new ViewPageAdapter(getSupportFragmentManager(), fragments, pageTitles));
            binding.tabLayout.setVisibility(View.GONE);
        }
    }
}
