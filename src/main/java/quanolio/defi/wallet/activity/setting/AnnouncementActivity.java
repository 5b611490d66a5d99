/*
 * Hosts an AnnouncementFragment inside the shared act_container layout. initData replaces the
 * contents of the container view with a new fragment each time it runs.
 */
package quanolio.defi.wallet.activity.setting;

import androidx.databinding.DataBindingUtil;

import com.google.android.material.R;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.ActContainerBinding;
import quanolio.defi.wallet.fragment.setting.AnnouncementFragment;

/**
 * @Description: announcement activity
 */
public class AnnouncementActivity extends BaseActivity {

    public ActContainerBinding binding;

    @Override
    public void initOther() {

    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, quanolio.defi.wallet.R.layout.act_container);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        AnnouncementFragment fragment = new AnnouncementFragment();
        // commit() is asynchronous, so the fragment is attached once the current main-thread work
        // finishes, not immediately.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
