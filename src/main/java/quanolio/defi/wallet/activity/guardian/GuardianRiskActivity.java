/*
 * Notice page with three exits: the title bar back, the close button, and a button that opens
 * GuardiansActivity and then finishes this page. Each exit ignores rapid repeat taps through
 * DoubleTapGuard: back uses isFastClick(1L), and the other two use the no-argument form.
 */
package quanolio.defi.wallet.activity.guardian;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.walletconnect.DoubleTapGuard;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.ActivityGuardianRiskBinding;

public class GuardianRiskActivity extends BaseActivity {
    public ActivityGuardianRiskBinding binding;

    @Override
    public void initOther() {
    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_guardian_risk);
    }

    @Override
    public void initView() {
        binding.titleBar.setRightVisibility(View.GONE);
        // The title bar back routes to onGotItClick instead of a plain finish.
        binding.titleBar.setOnBackClick(this::onGotItClick);
    }

    @Override
    public void initData() {
        binding.closeButton.setOnClickListener(this::onCloseClick);
        binding.guardiansButton.setOnClickListener(this::onGuardiansClick);
    }

    private void onGotItClick(View v) {
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }
        finish();
    }

    private void onCloseClick(View v) {
        if (DoubleTapGuard.isFastClick()) {
            return;
        }
        finish();
    }

    private void onGuardiansClick(View v) {
        if (DoubleTapGuard.isFastClick()) {
            return;
        }
        getRouter().startActivity(GuardiansActivity.class);
        // Finishing after the start removes this page from the back stack, so going back from the
        // guardian list does not return here.
        finish();
    }
}
