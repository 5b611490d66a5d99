package quanolio.defi.wallet.activity.wallet;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.walletconnect.StyledText;
import com.walletconnect.WalletScreenHelper;
import com.walletconnect.TextChecks;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.ActivityTextShowBinding;

/**
 * Shows the "data" extra as text and closes itself when TextChecks.isEmpty holds for that extra.
 */
public class TextOnlyActivity extends BaseActivity {
    public ActivityTextShowBinding binding;

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_text_show);
    }

    @Override
    public void initView() {
        binding.titleBar.bindActivity(getActivityRef());
    }

    @Override
    public void initData() {

    }

    @Override
    public void initOther() {
        String text = getIntent().getStringExtra("data");
        if (TextChecks.isEmpty(text)) {
            finish();
            return;
        }

        // The next line replaces this text with the StyledText.withIcon result.
        binding.contentText.setText(text);
        binding.contentText.setText(StyledText.withIcon(text, 2131231383));
        binding.contentText.setOnClickListener(view -> onTextClicked(text, view));
    }

    /**
     * Receives the raw extra, not the StyledText.withIcon-decorated text.
     */
    public final void onTextClicked(String text, View view) {
        WalletScreenHelper.copyToClipboard(getApplicationContext(), text);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onPreInit runs after super.onCreate here, the reverse of ReceivesActivity.
        onPreInit();
    }
}
