/*
 * Builds a list of risk notices for a security reminder screen. After onCreateView inflates the
 * layout and registers on the default EventBus, initView reads the guardian safety level into
 * riskLevel. initListener then uses that level and NotificationBadges checks to reveal up to five
 * notice views and to wire their taps. updateNoticeVisibility shows the empty view when all five
 * notices are gone, and it runs again when a GUARDIAN_CLOSE_MID event hides the guardian notice.
 * initView must run before initListener; otherwise riskLevel stays 0 and neither guardian view
 * appears.
 */
package quanolio.defi.wallet.fragment.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.walletconnect.WalletPrefsStore;
import com.walletconnect.FeeDialogs;
import com.walletconnect.AppResources;
import com.walletconnect.NotificationBadges;
import com.walletconnect.GuardianSafetyLevel;
import com.walletconnect.DoubleTapGuard;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.guardian.GuardiansActivity;
import quanolio.defi.wallet.activity.wallet.ContactListSearchActivity;
import quanolio.defi.wallet.activity.wallet.Hebao2faOpenNoticeActivity;
import quanolio.defi.wallet.activity.wallet.MainPageActivityActivity;
import quanolio.defi.wallet.databinding.FragmentRiskReminderBinding;
import quanolio.defi.wallet.fragment.BaseFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.walletconnect.ActionCallbacks;

/**
 * 安全提醒里的风险提醒界面
 */
public class RiskReminderFragment extends BaseFragment {
    /**
     * Inflated once and then kept. If the view is recreated, onCreateView returns the same root
     * with the visibility already set on it.
     */
    public FragmentRiskReminderBinding binding;
    /**
     * Guardian safety level, copied once in initView. In initListener only values 1 to 4 lead to a
     * guardian view.
     */
    public int riskLevel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, 2131493396, container, false);
        }
        // Registration comes after the binding exists, so onEvent never sees a null binding. The
        // isRegistered check avoids a second register call when the view is recreated, which
        // greenrobot EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering happens in onDestroy rather than onDestroyView, so events that arrive
        // between the two still act on the retained binding.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBase base) {
        if (base != null) {
            // This is the only event type handled. Hiding the guardian notice can leave all five
            // notices gone, so the empty view is recomputed straight after.
            if (base.type == EventBusType.GUARDIAN_CLOSE_MID) {
                binding.guardianNoticeView.setVisibility(View.GONE);
                updateNoticeVisibility();
            }
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        riskLevel = GuardianSafetyLevel.getInstance(APP.getInstance()).r();
    }

    @Override
    public void initListener() {
        // The host activity is cast to BaseActivity, so any other host throws ClassCastException
        // here.
        binding.toolbar.setActivityRef(((BaseActivity) getActivity()).getActivityRef());
        if (NotificationBadges.get(APP.getInstance()).j()) {
            binding.systemNoticeView.setVisibility(View.VISIBLE);
        }
        if (NotificationBadges.get(APP.getInstance()).i()) {
            // Level 1 shows the alternate guardian view. Levels 2 to 4 show the guardian notice
            // unless the stored "quanolio:guardian_notice_close" flag is non-zero. Level 2 keeps
            // the layout's own title and action text. Levels 0, 5 and above show neither view.
            if (riskLevel == 1) {
                binding.guardianAltView.setVisibility(View.VISIBLE);
            } else if (riskLevel > 1 && riskLevel < 5) {
                // A flag that was never written reads as the default 0, so the notice shows until
                // a non-zero value is stored. For example, riskLevel 3 with no stored flag shows
                // the notice with the level-3 title and action strings.
                if ((int) WalletPrefsStore.readValue(getActivity(), "quanolio:guardian_notice_close", 0) == 0) {
                    binding.guardianNoticeView.setVisibility(View.VISIBLE);
                    // 根据风险等级显示不同的guardianNoticeView
                    if (riskLevel == 3) {
                        binding.guardianNoticeTitle.setText(AppResources.getString(2131887259));
                        binding.guardianNoticeAction.setText(AppResources.getString(2131887260));
                    } else if (riskLevel == 4) {
                        binding.guardianNoticeTitle.setText(AppResources.getString(2131887262));
                        binding.guardianNoticeAction.setText(AppResources.getString(2131887257));
                    }
                }
            }
        }
        if (NotificationBadges.get(APP.getInstance()).h()) {
            binding.contactNoticeView.setVisibility(View.VISIBLE);
        }
        if (NotificationBadges.get(APP.getInstance()).k()) {
            binding.mainPageNoticeView.setVisibility(View.VISIBLE);
            // 设置 mainPageText 中的文字
            binding.mainPageText.setText(AppResources.formatString(2131887931, NotificationBadges.get(APP.getInstance()).d(), AppResources.getLayer1Label()));
        }
        // This runs after every notice has had its visibility decided, so the empty view reflects
        // the final state of all five.
        updateNoticeVisibility();
        // 设置点击事件
        binding.systemNoticeView.setOnClickListener(this::onHebao2faNoticeClick);
        binding.guardianNoticeView.setOnClickListener(this::onGuardiansClick);
        binding.guardianAltView.setOnClickListener(this::onGuardiansAltClick);
        binding.contactNoticeView.setOnClickListener(this::onContactClick);
        binding.mainPageNoticeView.setOnClickListener(this::onMainPageClick);
    }

    public final void updateNoticeVisibility() {
        // INVISIBLE counts as showing here. Only GONE on all five turns the empty view on, and one
        // notice left visible is enough to hide it.
        if (binding.systemNoticeView.getVisibility() == View.GONE
                && binding.guardianNoticeView.getVisibility() == View.GONE
                && binding.guardianAltView.getVisibility() == View.GONE
                && binding.contactNoticeView.getVisibility() == View.GONE
                && binding.mainPageNoticeView.getVisibility() == View.GONE) {
            binding.emptyView.setVisibility(View.VISIBLE);
        } else {
            binding.emptyView.setVisibility(View.GONE);
        }
    }

    private void onHebao2faNoticeClick(View view) {
        // Each handler returns at once when DoubleTapGuard reports a quick repeat tap, so that tap
        // does nothing.
        if (DoubleTapGuard.isFastClick()) return;
        // Unlike the other handlers, this one opens its screen through startActivityNewTask.
        getToaster().startActivityNewTask(Hebao2faOpenNoticeActivity.class);
    }

    private void onGuardiansClick(View view) {
        if (DoubleTapGuard.isFastClick()) return;
        getToaster().startActivity(GuardiansActivity.class);
    }

    private void onGuardiansAltClick(View view) {
        if (DoubleTapGuard.isFastClick()) return;
        // Goes to the same screen as onGuardiansClick, so the level-1 view and the notice for
        // levels 2 to 4 lead to one guardian screen.
        getToaster().startActivity(GuardiansActivity.class);
    }

    private void onContactClick(View view) {
        if (DoubleTapGuard.isFastClick()) return;
        // Of the two callbacks, a is left empty and b launches the contact search through
        // launchFromGuardian with the toaster.
        ActionCallbacks.showPromptDialog(getActivity(), new FeeDialogs.j() {
            @Override
            public void a(int index) {
            }

            @Override
            public void b(int index) {
                ContactListSearchActivity.launchFromGuardian(getToaster());
            }
        });
    }

    private void onMainPageClick(View view) {
        if (DoubleTapGuard.isFastClick()) return;
        // showIndex is set to 1 on the toaster before the start call that opens
        // MainPageActivityActivity.
        getToaster().putInt("showIndex", 1);
        getToaster().startActivity(MainPageActivityActivity.class);
    }


}
