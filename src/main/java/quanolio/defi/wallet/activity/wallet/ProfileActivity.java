/*
 * Hosts a ProfileFragment in profile_frame under a title bar whose back action finishes the
 * activity.
 */
package quanolio.defi.wallet.activity.wallet;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.ActivityProfileBinding;
import quanolio.defi.wallet.fragment.setting.ProfileFragment;

public class ProfileActivity extends BaseActivity {
    public ActivityProfileBinding binding;

    @Override
    public void initOther() {
        // After recreation the FragmentManager brings back the fragment under its tag, so this
        // lookup is non-null and the frame does not get a second copy.
        if (getSupportFragmentManager().findFragmentByTag("tag") == null) {
            ProfileFragment profileFragment = new ProfileFragment();
            // Adds, rather than replaces, a new fragment under the tag "tag" unless one was already restored.
            getSupportFragmentManager().beginTransaction().add(R.id.profile_frame, profileFragment, "tag").commit();
        }
    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_profile);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        binding.titleView.setOnBackClickListener(view -> onBackClick(view));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.onPreInit();
    }

    private void onBackClick(View v) {
        finish();
    }
}
