/*
 * Hosts NotificationsFragment: bindLayout inflates a plain container layout and initData places a
 * new fragment in its container view.
 */
package quanolio.defi.wallet.activity.setting;

import androidx.databinding.DataBindingUtil;

import com.google.android.material.R;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.ActContainerBinding;
import quanolio.defi.wallet.fragment.setting.NotificationsFragment;

public class NotificationActivity extends BaseActivity {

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
        // replace rather than add keeps a single fragment in the container if this runs again.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, new NotificationsFragment()).commit();
    }

}
