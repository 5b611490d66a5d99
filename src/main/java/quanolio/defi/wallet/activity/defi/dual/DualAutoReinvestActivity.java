/*
 * Edits two auto-reinvest preferences through WalletPrefsStore: an on/off flag and a stored
 * integer. initData builds the two option labels, the bottom list dialog and the seek bar
 * listener. initOther reads the saved values and restores the switch, option label, dialog
 * selection, seek bar and description, so it needs options and longestDatePopup from initData
 * first. The integer is 0 when the first option is chosen; any other value is the seek bar
 * position and means the second option.
 */
package quanolio.defi.wallet.activity.defi.dual;

import android.view.View;
import android.widget.SeekBar;

import androidx.databinding.DataBindingUtil;

import com.walletconnect.BottomListDialog;
import com.walletconnect.WalletPrefsStore;
import com.walletconnect.AppResources;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.ActivityAutoReinvestBinding;

public class DualAutoReinvestActivity extends BaseActivity {

    public ActivityAutoReinvestBinding binding;
    public List<String> options;
    public BottomListDialog longestDatePopup;

    /**
     * The first option stores 0 and hides the settings. The other option shows the settings with
     * progress 7 and stores the seek bar progress.
     */
    public final void onDateSelected(int position) {
        // position indexes options directly, so it must be 0 or 1.
        binding.reinvestSetting.setRightText(options.get(position));
        if (position == 0) {
            binding.settingsLayout.setVisibility(View.GONE);
            WalletPrefsStore.writeValue(DualAutoReinvestActivity.this, "quanolio:AUTO_REINVEST_LONGEST_DATE", 0);
        } else {
            binding.settingsLayout.setVisibility(View.VISIBLE);
            // Reading back getProgress below stores whatever value the seek bar accepted, not the
            // literal 7; if the value changed, the seek bar listener has already written it too.
            binding.seekBar.setProgress(7);
            WalletPrefsStore.writeValue(DualAutoReinvestActivity.this, "quanolio:AUTO_REINVEST_LONGEST_DATE",
                    binding.seekBar.getProgress());
        }

    }

    private void onDateSelectorClicked(View view) {
        longestDatePopup.show();
    }


    private void onAutoReinvestToggled(View view) {
        // The switch decides the result: it is flipped and the opposite boolean is written, so the
        // preference and the switch stay in step.
        if (binding.secondSetting.isSwitchButtonChecked()) {
            binding.secondSetting.seteSwitchButtonChecked(false);
            WalletPrefsStore.writeValue(DualAutoReinvestActivity.this, "quanolio:AUTO_REINVEST_ENABLE",
                    Boolean.FALSE);
        } else {
            WalletPrefsStore.writeValue(DualAutoReinvestActivity.this, "quanolio:AUTO_REINVEST_ENABLE",
                    Boolean.TRUE);
            binding.secondSetting.seteSwitchButtonChecked(true);
        }
    }

    @Override
    public void initOther() {

        // State initialization
        boolean autoReinvestEnable = (Boolean) WalletPrefsStore.readValue(DualAutoReinvestActivity.this,
                "quanolio:AUTO_REINVEST_ENABLE", Boolean.TRUE);
        binding.secondSetting.seteSwitchButtonChecked(autoReinvestEnable);
        binding.secondSetting.setOnClickListener(this::onAutoReinvestToggled);

        int selectedIndex = (Integer) WalletPrefsStore.readValue(DualAutoReinvestActivity.this,
                "quanolio:AUTO_REINVEST_LONGEST_DATE", 0);
        // Any positive stored value maps to the second label; for example, 7 shows options[1] and
        // selects row 1 in the dialog.
        String s = options.get(selectedIndex > 0 ? 1 : 0);
        binding.reinvestSetting.setRightText(s);
        if (selectedIndex == 0) {
            binding.settingsLayout.setVisibility(View.GONE);
            longestDatePopup.q(0);
        } else {
            longestDatePopup.q(1);
            binding.settingsLayout.setVisibility(View.VISIBLE);
            binding.seekBar.setProgress(selectedIndex);

            // Same wording rule as the seek bar listener: 1 gets its own string, and any other
            // value such as 7 becomes "7" followed by the suffix string.
            if (selectedIndex == 1) {
                String value = AppResources.getString(2131888511);
                binding.descriptionText.setText(value);
            } else {
                String value = selectedIndex + AppResources.getString(2131886746);
                binding.descriptionText.setText(value);
            }
        }
    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, 2131492939);
    }

    @Override
    public void initView() {
        binding.titleView.setupBack(getActivityRef());
    }

    @Override
    public void initData() {
        // Order matters: index 0 is the first option, stored as 0, and index 1 is the second.
        options = new ArrayList<>();
        options.add(AppResources.getString(2131886386));
        options.add(AppResources.getString(2131887142));

        longestDatePopup = new BottomListDialog(this);
        longestDatePopup.p(options);
        longestDatePopup.setOnItemClickListener(this::onDateSelected);

        binding.reinvestSetting.setOnClickListener(this::onDateSelectorClicked);

        String value = AppResources.getString(2131888511);
        binding.titleText.setText(value);
        // The value label is a fixed "10" plus the same suffix the description uses, not linked to
        // the seek bar.
        value = "10" + AppResources.getString(2131886746);
        binding.valueText.setText(value);

        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress == 1) {
                    binding.descriptionText.setText(AppResources.getString(2131888511));
                } else {
                    binding.descriptionText.setText(progress + AppResources.getString(2131886746));
                }
                // Every progress change, whether from the user or from setProgress, is saved at
                // once, so there is no separate save step.
                WalletPrefsStore.writeValue(DualAutoReinvestActivity.this, "quanolio:AUTO_REINVEST_LONGEST_DATE",
                        progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }
}
