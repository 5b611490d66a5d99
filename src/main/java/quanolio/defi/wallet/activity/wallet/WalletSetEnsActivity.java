/*
 * Hosts a single WalletSetEnsFragment inside the container view and hooks the title bar to this
 * activity, so the fragment does the actual work. initOther adds the fragment only when the
 * container is still empty.
 */
package quanolio.defi.wallet.activity.wallet;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.fragment.wallet.WalletSetEnsFragment;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

public class WalletSetEnsActivity extends BaseActivity {


    public QuanolioTitleView titleView;

    @Override
    public void initOther() {
        FragmentManager fragmentManager=getSupportFragmentManager();
        // A fragment already in the container, such as one the FragmentManager restored after the
        // activity was recreated, is kept, so a second copy is never stacked on top of it.
        if (fragmentManager.findFragmentById(R.id.container) != null) {
            return;
        }
        FragmentTransaction fragmentTransaction  =  fragmentManager.beginTransaction();
        WalletSetEnsFragment fragment=new WalletSetEnsFragment();
        fragmentTransaction.add(R.id.container,fragment).commit();

    }

    @Override
    public void bindLayout() {
        setContentView(R.layout.activity_wallet_set_ens);

    }

    @Override
    public void initView() {
        titleView= findViewById(R.id.title_view);
        titleView.bindActivity(getActivityRef());
    }

    @Override
    public void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        onPreInit();
    }


}
