/*
 * Hosts a RiskReminderFragment inside a container layout: initData replaces the container's
 * content with a new fragment instance, and the other setup hooks do nothing.
 */
package quanolio.defi.wallet.activity.setting;

import androidx.databinding.DataBindingUtil;

import com.google.android.material.R;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.ActContainerBinding;
import quanolio.defi.wallet.fragment.setting.RiskReminderFragment;

public class SystemNoticeActivity extends BaseActivity {

    public ActContainerBinding binding;

    @Override
    public void initOther() {

    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, 2131492897);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // R here is the material library's R class, so the container id comes from that class.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, new RiskReminderFragment()).commit();
    }
}
