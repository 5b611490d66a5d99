/*
 * Shows a risk reminder screen with up to two optional panels. A two-factor panel appears when the
 * intent sets show2Fa. A guardian panel is chosen from the guardian state read at bind time, and
 * shows only if WalletCreateManager.checkActionState accepts the SetGuardian action. The guardian
 * notice can be dismissed for good through a popup whose confirm text acts only while its checkbox
 * is ticked; this writes a stored flag that initData reads and posts GUARDIAN_CLOSE_MID, which
 * this activity itself receives between bindLayout and onDestroy.
 */
package quanolio.defi.wallet.activity.guardian;

import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.walletconnect.WalletPrefsStore;
import com.walletconnect.AppResources;
import com.walletconnect.PopupCard;
import com.walletconnect.GuardianSafetyLevel;
import com.walletconnect.DoubleTapGuard;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.wallet.Hebao2faOpenNoticeActivity;
import quanolio.defi.wallet.databinding.ActRiskReminderBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.walletconnect.WalletCreateManager;

public class RiskReminderActivity extends BaseActivity {
    private ActRiskReminderBinding binding;
    /**
     * Read from the intent extra of the same name; it is false when the extra is absent, which
     * keeps the two-factor panel hidden.
     */
    private boolean show2Fa;
    /**
     * Read once in bindLayout from GuardianSafetyLevel. Value 1 selects the set-guardian panel,
     * and 2 to 4 select the notice panel.
     */
    private int guardianState;

    @Override
    public void initOther() {

    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.act_risk_reminder);
        show2Fa = getIntent().getBooleanExtra("show2Fa", false);
        guardianState = GuardianSafetyLevel.getInstance(APP.getInstance()).r();
        // Paired with the unregister in onDestroy; without this call onEvent would never receive
        // GUARDIAN_CLOSE_MID.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        binding.titleBar.bindActivity(this.getActivityRef());
    }

    @Override
    public void initData() {
        if (show2Fa) {
            binding.layout2fa.setVisibility(View.VISIBLE);
        }

        // No guardian panel becomes visible unless this returns true for the SetGuardian action;
        // the two-factor panel above does not depend on it.
        if (WalletCreateManager.checkActionState(this,
                AppResources.getString(R.string.guardian_page_title),
                "SetGuardian", false, true, true)) {
            if (guardianState == 1) {
                binding.layoutSetGuardian.setVisibility(View.VISIBLE);
            } else if (guardianState > 1 && guardianState < 5) {
                // The stored flag reads as 0 until the popup writes 1, after which the notice
                // stays hidden on later visits.
                Object o = WalletPrefsStore.readValue(RiskReminderActivity.this, "quanolio:guardian_notice_close", 0);
                if ((int) o == 0) {
                    binding.layoutGuardianNotice.setVisibility(View.VISIBLE);
                    // Only states 3 and 4 replace the notice texts; state 2 shows the panel with
                    // the text the layout already holds.
                    if (guardianState == 3) {
                        binding.txtNoticeTitle.setText(AppResources.getString(R.string.str_Guardian_Requested));
                        binding.txtNoticeAction.setText(AppResources.getString(R.string.str_add1guardian_request_and_setting));
                    } else if (guardianState == 4) {
                        binding.txtNoticeTitle.setText(AppResources.getString(R.string.str_addguardian_continue));
                        binding.txtNoticeAction.setText(AppResources.getString(R.string.guardian_add_new_Btn_title_have_signed_apply));
                    }
                }
            }
        }

        binding.layout2fa.setOnClickListener(this::openHebaoNotice);
        binding.layoutGuardianNotice.setOnClickListener(this::openGuardians);
        binding.layoutSetGuardian.setOnClickListener(this::openGuardiansFromSetting);
        binding.btnCloseNotice.setOnClickListener(this::showRiskPopup);
    }


    private void openHebaoNotice(View view) {
        // Returns without navigating whenever DoubleTapGuard.isFastClick is true; the other
        // handlers start with the same guard.
        if (DoubleTapGuard.isFastClick()) return;
        getRouter().launchActivity(Hebao2faOpenNoticeActivity.class);
    }

    private void openGuardians(View view){
        if (DoubleTapGuard.isFastClick()) return;
        getRouter().startActivity(GuardiansActivity.class);
    }

    private void openGuardiansFromSetting(View view){
        if (DoubleTapGuard.isFastClick()) return;
        getRouter().startActivity(GuardiansActivity.class);
    }

    private void showRiskPopup(View view) {
        if (DoubleTapGuard.isFastClick()) return;
        PopupCard.create().l(this).h(1).i(R.layout.layout_risk_card_popup).j(Gravity.CENTER)
                .f(new PopupCard.b() {
                    @Override
                    public void a(View v, int layoutResId) {
                        // The controls are looked up in v, the view handed to this callback, not
                        // in the activity's binding.
                        TextView txtTitle = v.findViewById(R.id.txt_title);
                        ImageView imgCheck = v.findViewById(R.id.img_checkbox);
                        View layoutCheck = v.findViewById(R.id.layout_check);
                        TextView btnCancel = v.findViewById(R.id.btn_cancel);
                        TextView txtCheck = v.findViewById(R.id.txt_check_msg);
                        btnCancel.setOnClickListener(RiskReminderActivity.this::dismissPopup);
                        // State 3 replaces the title text, while state 4 keeps the layout's title
                        // and appends the same message on a new line.
                        if (guardianState == 3) {
                            txtTitle.setText(AppResources.getString(R.string.Guardian_risk_notice_check_message3));
                        }
                        if (guardianState == 4) {
                            txtTitle.append("\n");
                            txtTitle.append(AppResources.getString(R.string.Guardian_risk_notice_check_message3));
                        }
                        btnCancel.setTextColor(AppResources.getColor(R.color.text_primary));
                        txtCheck.setTextColor(AppResources.getColor(R.color.button_normal));
                        txtCheck.setTypeface(null, Typeface.BOLD);
                        layoutCheck.setOnClickListener(v1 -> {
                            if (DoubleTapGuard.isFastClick(1)) {
                                return;
                            }
                            // Flips the checkbox, then recolours the confirm text so it uses
                            // text_primary only while the box is selected.
                            if (imgCheck.isSelected()) {
                                imgCheck.setSelected(false);
                            } else {
                                imgCheck.setSelected(true);
                            }
                            txtCheck.setTextColor(AppResources.getColor(imgCheck.isSelected() ? R.color.text_primary
                                    : R.color.button_normal));
                        });
                        txtCheck.setOnClickListener(v1 -> {
                            if (DoubleTapGuard.isFastClick()) {
                                return;
                            }
                            // The confirm text acts only when the checkbox is ticked; otherwise
                            // the tap has no effect.
                            if (imgCheck.isSelected()) {
                                PopupCard.b();
                                binding.layoutGuardianNotice.setVisibility(View.GONE);
                                // Writing 1 makes the check in initData fail on later visits. The
                                // event lets other subscribers, including this activity, hide
                                // their notice as well.
                                WalletPrefsStore.writeValue(RiskReminderActivity.this.asBaseActivity(), "quanolio:guardian_notice_close", 1);
                                EventBus.getDefault().post(new EventBusBase(EventBusType.GUARDIAN_CLOSE_MID));
                            }
                        });
                    }
                })

                .k();

    }

    private void dismissPopup(View view) {
        PopupCard.b();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBase eventBusBase) {
        if (eventBusBase != null) {
            if (eventBusBase.type == EventBusType.GUARDIAN_CLOSE_MID) {
                binding.layoutGuardianNotice.setVisibility(View.GONE);
            }
        }
    }
}
