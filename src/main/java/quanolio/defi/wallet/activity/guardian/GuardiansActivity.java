package quanolio.defi.wallet.activity.guardian;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.walletconnect.GuardianHelper;
import com.walletconnect.GuardianManager;
import com.walletconnect.ResourceUtils;
import com.walletconnect.GuardianApprovals;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.wallet.ContactListSearchActivity;
import quanolio.defi.wallet.databinding.ActivityGuardiansPageBinding;
import quanolio.defi.wallet.fragment.guardian.ProtectMeListFragment;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.guardian.Guardian;
import quanolio.defi.walletsdk.model.response.guardian.GuardianStatus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.walletconnect.ActionCallbacks;

/**
 * The wallet's guardians (ProtectMeListFragment) with the way to add one (the contact search in
 * guardian mode). A guardian that has not confirmed yet can be checked again with the server or
 * have its addition sent again, each after the password check.
 */
public class GuardiansActivity extends BaseActivity {
    public ActivityGuardiansPageBinding binding;
    public ProtectMeListFragment listFragment;
    /** The status an addition sent again starts from. */
    public int pendingStatus = GuardianStatus.addGuardianCommitting.ordinal();

    public static int getPendingStatus(GuardiansActivity activity) {
        return activity.pendingStatus;
    }

    /** Sends the guardian's addition again: it is marked with status and goes to the fee step. */
    public static void reloadGuardian(GuardiansActivity activity, Guardian guardian, int position, int status) {
        guardian.guardianStatus = status;
        GuardianManager.getInstance(activity).updateGuardian(guardian);
        ProtectMeListFragment.handleCancelResult(activity.listFragment, guardian, position, status);
    }

    /** Asks the server where the guardian stands now and shows it in its row. */
    public void notifyGuardian(Guardian guardian, int position, int status) {
        GuardianHelper.refreshGuardian(this, guardian, ok -> {
            if (ok && guardian.guardianStatus != null && guardian.guardianStatus != status) {
                GuardianManager.getInstance(this).updateGuardian(guardian);
            }
            refreshList();
        });
    }

    /** The choices for a guardian that has not confirmed: check it again (a) or send it again (b). */
    public void showGuardianActions(Guardian guardian, int position) {
        int status = guardian.guardianStatus == null ? 0 : guardian.guardianStatus;
        ActionCallbacks.showFeeDialog(this, AddGuardianActivity.NO_FEE_DIALOG, new String[]{
                ResourceUtils.getString(R.string.str_guardian_waiting_confirmation_t),
                ResourceUtils.getString(R.string.retry_add_guardian_addition_content),
                ResourceUtils.getString(R.string.retry_add_guardian_addition),
                ResourceUtils.getString(R.string.guardian_status)}, new GuardianActionCallback(this, guardian, position, status));
    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_guardians_page);
    }

    @Override
    public void initView() {
        binding.titleView.setTitle(ResourceUtils.getString(R.string.guardian_page_title));
        binding.titleView.setOnBackClickListener(v -> finish());
        binding.addButton.setText(ResourceUtils.getString(R.string.choose_guardians));
        binding.addButton.setOnClickListener(this::onAddClick);
    }

    @Override
    public void initData() {
        listFragment = new ProtectMeListFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.guardians_container, listFragment, "").commit();
    }

    @Override
    public void initOther() {
        EventBus.getDefault().register(this);
        GuardianApprovals.getInstance(this).z();
        GuardianApprovals.getInstance(this).w();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void refreshList() {
        if (listFragment != null && listFragment.adapter != null) {
            ProtectMeListFragment.refreshGuardianList(listFragment);
            ProtectMeListFragment.notifyDataChanged(listFragment);
        }
    }

    private void onAddClick(View v) {
        ContactListSearchActivity.startForGuardian(getRouter());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBase event) {
        if (event != null && (event.type == EventBusType.GUARDIAN_STATUS_REFRESH || event.type == EventBusType.GuardianNeedApprove
                || event.type == EventBusType.WA_REQUEST_LIST_REFRESH)) {
            refreshList();
        }
    }
}
