/*
 * Shows an invite screen: the first six characters of the wallet address appear in separate code
 * boxes, with a share button below. The invite amount comes from SharedContractRegistry and fills
 * the content text; a rate is also derived from it. Vertical positions scale from a 360-unit-wide
 * design, with the code row at 308 units. Sharing an image happens only after the
 * storage-permission request reports true.
 */
package quanolio.defi.wallet.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.walletconnect.SharedContractRegistry;
import com.walletconnect.Amounts;
import com.walletconnect.AppResources;
import com.walletconnect.BackendWalletRecord;

import java.math.BigDecimal;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.ActivityInvitePeopleBinding;
import com.walletconnect.DensityUtil;
import com.walletconnect.RxUtils;
import com.walletconnect.ShareImageUtils;

public class InvitePeopleActivity extends BaseActivity {
    public ActivityInvitePeopleBinding binding;
    @Override
    public boolean isPaddingDisabled() {
        // Returns true for the isPaddingDisabled hook; onAfterCreate sizes the status bar spacer
        // explicitly.
        return true;
    }
    /**
     * Fallback values, used when the registry value cannot be parsed or is replaced.
     */
    public String inviteRate = "10";
    public String inviteAmount = "1000";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        // The status bar spacer is resized only when AppResources.getStatusBarHeight reports a positive height. Otherwise
        // the layout default is kept.
        if (AppResources.getStatusBarHeight(this) > 0) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.statusBarView.getLayoutParams();
            layoutParams.height = AppResources.getStatusBarHeight(this);
            binding.statusBarView.setLayoutParams(layoutParams);
        }
    }
    @Override
    public void initOther() {
        // The address must have at least six characters; characters 0 to 5 each fill one box.
        String address = BackendWalletRecord.getInstance(this).i();
        binding.codeText1.setText("" + address.charAt(0));
        binding.codeText2.setText("" + address.charAt(1));
        binding.codeText3.setText("" + address.charAt(2));
        binding.codeText4.setText("" + address.charAt(3));
        binding.codeText5.setText("" + address.charAt(4));
        binding.codeText6.setText("" + address.charAt(5));
        // Example: on a 1080 px wide screen, 1080 / 360 = 3, so the code row sits at 3 × 308 = 924
        // px.
        binding.codeLayout.setY((getResources().getDisplayMetrics().widthPixels / 360f) * 308 - 0);
        binding.codeLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // The content text is placed DensityUtil.dp2px(this, 32) below the code layout's offset, using
                // the same 308/360 width scaling.
                binding.contentText.setY((getResources().getDisplayMetrics().widthPixels / 360f) * 308 + DensityUtil.dp2px(InvitePeopleActivity.this, 32));
                // The listener removes itself, so the content text is placed once, after the first
                // layout pass.
                binding.contentText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        binding.inviteButton.setSelected(true);
    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_invite_people);
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        binding.inviteButton.setText(AppResources.getString(R.string.invite_friends));
        binding.titleView.setBackClickListener(view -> onBackClick(view));
        binding.inviteButton.setOnClickListener((v) -> onInviteClick(v));

        String amount = SharedContractRegistry.getShared(getApplicationContext()).s();
        try {
            // The rate is the amount divided by 100, so "1000" gives "10". Dividing by 100 always
            // terminates, so only a null or non-numeric amount reaches the fallback "10".
            inviteRate = new BigDecimal(amount).divide(new BigDecimal("100")).toPlainString();
        } catch (Exception e) {
            inviteRate = "10";
        }
        try {

            inviteAmount = amount;
        } catch (Exception e) {
            inviteAmount = "1000";
        }
        // The amount is formatted by Amounts.formatOrEmpty with 0 and 0 before it is put into the
        // invite text.
        binding.contentText.setText(String.format(AppResources.getString(R.string.invite_people_content), Amounts.formatOrEmpty(inviteAmount, 0, 0)));
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onInviteClick(View v) {
        ShareImageUtils.requestStoragePermission(this).G(RxUtils.createSubscriber(r -> onInviteResult(r)));
    }

    public final void onInviteResult(Boolean r) {
        // The share runs only when the permission result is true; a denial does nothing.
        if (r) {
            // Shares using the same address as the code boxes together with inviteAmount.
            ShareImageUtils.shareImageByName(this, BackendWalletRecord.getInstance(this).i(), inviteAmount);
        }
    }
}
