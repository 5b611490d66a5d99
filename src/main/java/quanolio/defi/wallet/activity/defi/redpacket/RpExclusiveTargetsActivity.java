/*
 * Shows the exclusive red-packet targets passed in the intent under "targets", with a people count
 * and the entries joined by ";\n". When there are none, it shows an empty view instead. The close
 * button finishes the screen with a slide-out animation.
 */
package quanolio.defi.wallet.activity.defi.redpacket;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.walletconnect.AppResources;
import com.walletconnect.TextListUtils;

import java.util.ArrayList;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.ActivityExclusiveTargetsBinding;
import com.walletconnect.ListUtils;

public class RpExclusiveTargetsActivity extends BaseActivity {
    public ActivityExclusiveTargetsBinding binding;

    public ArrayList<String> targets;

    private void closeActivity() {
        // Finishes with slide_bottom_out as the exit animation and no enter animation.
        finish();
        overridePendingTransition(0, R.anim.slide_bottom_out);
    }

    private void onCloseClick(View v) {
        closeActivity();
    }

    @Override
    public void initOther() {
        // When ListUtils.isNotEmpty rejects the list, only the empty view is shown and no count appears.
        if (ListUtils.isNotEmpty(targets)) {
            binding.textView.setVisibility(View.VISIBLE);
            binding.linearLayout.setVisibility(View.VISIBLE);
            // The count is the list size, formatted into the redpacket_exclu_people_count string.
            binding.textView.setText(AppResources.formatString(R.string.redpacket_exclu_people_count, String.valueOf(targets.size())));
            // Joining with ";\n" puts each entry after the first on its own line, with a semicolon
            // ending the line before it.
            binding.radiusTextView.setText(TextListUtils.join(targets, ";\n"));
        }
        else {
            binding.layoutEmpty.emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_exclusive_targets);
        targets = getIntent().getStringArrayListExtra("targets");
    }

    @Override
    public void initView() {
        binding.titleView.setRightVisibility(View.GONE);
        binding.titleView.setLeftClickListener(view1 -> onCloseClick(view1));
    }

    @Override
    public void initData() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
