/*
 * Shows the confirmation screen after a dual investment order, offering two exits. The confirm
 * button opens the user's dual investment list, and the close icon simply finishes this screen.
 * The back arrow is hidden, so these are the only two buttons that leave the screen.
 */
package quanolio.defi.wallet.activity.defi.dual;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.walletconnect.AppResources;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.defi.MyDualInvestActivity;
import quanolio.defi.wallet.databinding.ActDualSuccessBinding;

public class DualSuccessActivity extends BaseActivity {

    public ActDualSuccessBinding binding;

    @Override
    public void initOther() {

    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, 2131492903);
    }

    @Override
    public void initView() {
        binding.titleView.setBackVisibility(View.GONE);
        binding.titleView.setOnCloseClickListener(this::onCloseClick);
    }

    @Override
    public void initData() {
        binding.buttonConfirm.setText(AppResources.getString(2131886928));
        binding.buttonConfirm.setSelected(true);
        binding.buttonConfirm.setOnClickListener(this::onViewInvestmentsClick);
    }

    /**
     * Launches MyDualInvestActivity through the router with the argument 2, then finishes this
     * screen so the success page is not left on the back stack behind the list.
     */
    private void onViewInvestmentsClick(View view) {
        MyDualInvestActivity.launch(getRouter(), 2);
        asBaseActivity().finish();
    }

    private void onCloseClick(View view) {
        finish();
    }
}
