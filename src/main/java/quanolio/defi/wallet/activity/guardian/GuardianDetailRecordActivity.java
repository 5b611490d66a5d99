/*
 * Hosts a GuardianActivityListFragment for one address, using the "address" and "from" extras the
 * detail page puts on the router. bindLayout stores the extras in fields, and initOther builds the
 * fragment arguments from those fields, so bindLayout has to run first.
 */
package quanolio.defi.wallet.activity.guardian;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.walletconnect.DoubleTapGuard;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.ActivityDialogDefaultBinding;
import quanolio.defi.wallet.fragment.guardian.GuardianActivityListFragment;

public class GuardianDetailRecordActivity extends BaseActivity {
    public ActivityDialogDefaultBinding binding;
    public String address;
    public int from;

    @Override
    public void initOther() {
        Bundle b = new Bundle();
        b.putString("address", address);
        b.putInt("from", from);

        Fragment fragment = new GuardianActivityListFragment();
        fragment.setArguments(b);

        // The fragment is added into fragment_container, which must exist in
        // activity_dialog_default.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_dialog_default);
        address = getIntent().getStringExtra("address");
        // A missing "from" gives 0, the GUARDIAN ordinal.
        from = getIntent().getIntExtra("from", 0);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        binding.titleView.setRightVisibility(View.GONE);
        binding.titleView.setOnBackClick(this::onBackClick);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceBundle, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceBundle, persistentState);

    }

    private void onBackClick(View v) {
        // isFastClick(1L) ignores repeat back taps before finishing.
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }
        finish();
    }
}
