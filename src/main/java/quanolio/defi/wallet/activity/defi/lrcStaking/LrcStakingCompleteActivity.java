/*
 * Shows the result screen for a stake, claim or withdraw, chosen by the "type" intent extra, and
 * opens LrcStakingMainActivity from its done button.
 */
package quanolio.defi.wallet.activity.defi.lrcStaking;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.ActivityLrcStakingCompleteBinding;

public class LrcStakingCompleteActivity extends BaseActivity {

    public ActivityLrcStakingCompleteBinding binding;
    /**
     * initView overwrites this with the intent extra, which is null when the extra is absent. The
     * default holds only before that.
     */
    public String type = "stake";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void onDoneClicked(View view) {
        Intent intent = new Intent(LrcStakingCompleteActivity.this, LrcStakingMainActivity.class);
        // FLAG_ACTIVITY_NO_HISTORY keeps the started main activity out of the history stack once
        // the user leaves it. This screen is not finished here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void initOther() {

    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, 2131493017);
    }

    @Override
    public void initView() {
        type = getIntent().getStringExtra("type");

        // Matching ignores case. Any other or missing type leaves the title and image as the
        // layout sets them.
        if ("stake".equalsIgnoreCase(type)) {
            binding.titleBar.setTitle(getResources().getString(2131887452));
            binding.ivResult.setImageResource(2131689542);
        } else if ("claim".equalsIgnoreCase(type)) {
            binding.titleBar.setTitle(getResources().getString(2131887447));
            binding.ivResult.setImageResource(2131689541);
        } else if ("withdraw".equalsIgnoreCase(type)) {
            binding.titleBar.setTitle(getResources().getString(2131887499));
            binding.ivResult.setImageResource(2131689543);
        }
        binding.tvContent.setText("");
        binding.titleBar.setActivity(getActivityRef());
    }

    @Override
    public void initData() {
        binding.tvContent.setText(getResources().getString(2131888435));
        binding.btnDone.setSelected(true);
        binding.btnDone.setOnClickListener(this::onDoneClicked);
    }
}
