package quanolio.defi.wallet.activity.defi.vault;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.walletconnect.JsonConverter;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.adapter.defi.VaultOperationsAdapter;
import quanolio.defi.wallet.databinding.ActivityVaultStatusBinding;
import quanolio.defi.wallet.fragment.vault.VaultStatusFragment;

/**
 * The status of one vault operation (open position, margin call, borrow, repay, close out, or a
 * past operation from the list). It hosts VaultStatusFragment, which submits and polls the
 * operation; the intent's extras become the fragment's arguments, and the fragment shows its
 * status line here too (setAmountText).
 */
public class VaultStatusActivity extends BaseActivity {

    public ActivityVaultStatusBinding binding;

    /** Submits an operation of type with an amount of one vault token, then follows it. */
    public static void launchWithAmount(BaseActivity activity, String type, String amount, int vaultTokenId) {
        Intent intent = new Intent(activity, VaultStatusActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("amount", amount);
        intent.putExtra("vaultTokenId", vaultTokenId);
        intent.putExtra("needRefresh", true);
        activity.startActivity(intent);
    }

    /** Follows an operation without an amount (closing out the position). */
    public static void start(BaseActivity activity, String type) {
        Intent intent = new Intent(activity, VaultStatusActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("needRefresh", true);
        activity.startActivity(intent);
    }

    /** Shows a past operation; the fragment starts polling it itself when it is still pending. */
    public static void launchOperationWithoutRefresh(BaseActivity activity, VaultOperationsAdapter.VaultOperationItem item) {
        Intent intent = new Intent(activity, VaultStatusActivity.class);
        intent.putExtra("operation", JsonConverter.toJson(item));
        intent.putExtra("needRefresh", false);
        activity.startActivity(intent);
    }

    public void setAmountText(String text) {
        binding.statusText.setText(text);
    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_vault_status);
    }

    @Override
    public void initView() {
        binding.titleView.setBackListener(v -> finish());
    }

    @Override
    public void initData() {
    }

    @Override
    public void initOther() {
        if (getSupportFragmentManager().findFragmentById(R.id.status_frame) != null) {
            return;
        }
        VaultStatusFragment fragment = new VaultStatusFragment();
        Bundle arguments = getIntent().getExtras() == null ? new Bundle() : new Bundle(getIntent().getExtras());
        fragment.setArguments(arguments);
        getSupportFragmentManager().beginTransaction().add(R.id.status_frame, fragment).commit();
    }
}
