/*
 * Collects a wallet name and passes it on toward EoaWalletBackupTipsActivity. A text watcher keeps
 * the confirm button selected only while the trimmed input is non-empty. onNextClick refuses to go
 * on unless the button is selected, so the selection state acts as the validity flag. Focus and
 * the soft keyboard arrive through a 500 ms Timer started in initData. onDestroy cancels that
 * Timer and calls ActivityStack f, matching the a call in onCreate.
 */
package quanolio.defi.wallet.activity.eoa;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.walletconnect.ActivityStack;
import com.walletconnect.SoftInput;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.DoubleTapGuard;

import java.util.Timer;
import java.util.TimerTask;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.ActivityEoaWalletNameBinding;

public class EoaWalletNameActivity extends BaseActivity {

    public ActivityEoaWalletNameBinding binding;

    /**
     * Created in initData and cancelled in onDestroy; Timer.cancel discards a task that has not
     * yet run, so closing the screen within 500 ms skips the focus request.
     */
    private Timer timer;

    @Override
    public void initView() {
        binding.confirmButton.setText(AppResources.getString(R.string.next_button));
    }

    @Override
    public void initData() {
        // Focus and the SoftInput.showForFocused call wait 500 ms, then are posted to the UI thread, because a
        // TimerTask runs on the Timer's own background thread.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            binding.nameInput.setFocusable(true);
                            binding.nameInput.requestFocus();
                            SoftInput.showForFocused(EoaWalletNameActivity.this);


                        }
                    });
                } catch (Exception e) {

                }
            }
        }, 500L);
        binding.nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Lowercasing only affects this emptiness test, because onNextClick sends the
                // trimmed text with its original case. Input made only of spaces, such as "   ",
                // trims to an empty string before the check.
                String value = binding.nameInput.getText().toString().toLowerCase().trim();
                if (TextChecks.isEmpty(value)) {
                    // reset to see the image
                    binding.clearImage.setVisibility(View.VISIBLE);
                    binding.dividerView.setBackgroundColor(AppResources.getColor(R.color.lightgray));
                    binding.helpImage.setVisibility(View.GONE);
                    // An unselected button makes onNextClick return at once.
                    binding.confirmButton.setSelected(false);
                } else {
                    // hide the image
                    binding.clearImage.setVisibility(View.GONE);
                    binding.confirmButton.setSelected(value.length() >= 1);
                    // helpImage is visible only while text is present. Tapping it runs
                    // onClearClick, which empties the field and sends this watcher back to the
                    // empty branch above.
                    binding.helpImage.setVisibility(View.VISIBLE);
                    if (value.length() < 1) {
                        binding.dividerView.setBackgroundColor(AppResources.getColor(R.color.red));
                    } else {
                        binding.dividerView.setBackgroundColor(AppResources.getColor(R.color.lightgray));
                    }
                }
            }
        });
        binding.helpImage.setOnClickListener(this::onClearClick);
        binding.backImage.setOnClickListener(this::onBackClick);
        binding.confirmButton.setOnClickListener(this::onNextClick);
    }

    private void onNextClick(View view) {
        // The text watcher drives the selection, so after any edit an empty or whitespace-only
        // name stops here.
        if (!binding.confirmButton.isSelected())
            return;
        if (DoubleTapGuard.isFastClick(1L))
            return;
        // Uses the "walletname" key that EoaWalletBackupTipsActivity reads from its intent in
        // bindLayout; the name is trimmed but not lowercased.
        getRouter().d("walletname", binding.nameInput.getText().toString().trim());
        getRouter().i(EoaWalletBackupTipsActivity.class);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onClearClick(View view) {
        binding.nameInput.setText("");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onPreInit();
        // Paired with ActivityStack f in onDestroy on this same instance.
        ActivityStack.getInstance().a(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        ActivityStack.getInstance().f(this);
    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_eoa_wallet_name);
    }

    @Override
    public void initOther() {

    }
}
