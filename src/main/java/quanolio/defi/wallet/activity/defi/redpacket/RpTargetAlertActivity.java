/*
 * Asks the user to confirm opening exclusive red packets, with the count taken from the "num"
 * extra. Confirming with exactly one returns its "hash" to the caller as a RESULT_OK result; any
 * other count opens RedPacketTargetListActivity instead. Both the dismiss icon and the confirm
 * button close this screen.
 */
package quanolio.defi.wallet.activity.defi.redpacket;

import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.walletconnect.AppResources;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.ActOpenTargetRpBinding;

public class RpTargetAlertActivity extends BaseActivity {
    public ActOpenTargetRpBinding binding;

    public int targetCount;

    private void onDismissClick(View v) {
        finish();
    }

    private void onConfirmClick(View v) {
        // With one target, the caller receives the hash extra copied from this activity's own
        // intent. With 0 or several, no result is set and the list screen opens.
        if (targetCount == 1) {
            Intent data = new Intent();
            data.putExtra("hash", getIntent().getStringExtra("hash"));
            setResult(RESULT_OK, data);
        }
        else {
            getRouter().open(RedPacketTargetListActivity.class);
        }
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initOther() {
    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.act_open_target_rp);
        // Defaults to 0 when "num" is absent, which takes the list-screen branch on confirm and
        // the singular label in the title.
        targetCount = getIntent().getIntExtra("num", 0);
    }

    @Override
    public void initView() {
        // For example, num 3 gives "3 " plus the redpacket_exclu_targets_unopen string, while num
        // 1 or 0 uses redpacket_exclu_target. The result fills the redpacket_exclu_targets_msg
        // format.
        binding.titleText.setText(
                AppResources.formatString(R.string.redpacket_exclu_targets_msg,
                        new StringBuilder().append(targetCount).append(" ").append(
                                AppResources.getString(targetCount>1? R.string.redpacket_exclu_targets_unopen: R.string.redpacket_exclu_target))
                                .toString() ));
    }

    @Override
    public void initData() {
        binding.icon.setOnClickListener(view1 -> onDismissClick(view1));
        binding.actionButton.setOnClickListener(view1 -> onConfirmClick(view1));
    }
}
