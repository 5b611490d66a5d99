/*
 * Shows the "text" string extra in a TextView and closes the screen when the image view is tapped.
 * A missing extra leaves the text empty, because setText receives null.
 */
package quanolio.defi.wallet.activity;

import android.view.View;
import android.widget.TextView;

import quanolio.defi.wallet.R;

public class TestNoticeActivity extends BaseActivity {
    @Override
    public void initOther() {

    }

    @Override
    public void bindLayout() {
        setContentView(2131492921);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        TextView textView = findViewById(R.id.tv_fragment);
        textView.setText(getIntent().getStringExtra("text"));
        findViewById(R.id.iv_fragment).setOnClickListener(TestNoticeActivity.this::onCloseClick);
    }

    public final void onCloseClick(View view) {
        finish();
    }
}
