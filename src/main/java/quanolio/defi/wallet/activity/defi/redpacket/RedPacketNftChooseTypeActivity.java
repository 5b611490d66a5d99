/*
 * Lets the user pick how an NFT red packet is split by tapping one of three expandable labels,
 * then forwards that choice to RedPacketSendActivity. A single click handler expands the tapped
 * label, collapses any other label that reports selected, and records the tapped label's code in
 * type (labelOne 3, labelTwo 1, labelThree 2). The send scope arrives as an intent extra and is
 * passed on with type and the incoming nftData string. The activity registers on EventBus in
 * onCreate, unregisters in onDestroy, and closes itself when a send-success event arrives.
 */
package quanolio.defi.wallet.activity.defi.redpacket;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.walletconnect.AlertDialogBuilder;
import com.walletconnect.ClickGuard;
import com.walletconnect.ResourceUtils;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.ActivityRpNftChooseTypeBinding;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RedPacketNftChooseTypeActivity extends BaseActivity{

    public ActivityRpNftChooseTypeBinding binding;
    /**
     * Defaults to 0 and is replaced by the "scope" extra in bindLayout. It is only read back when
     * starting the send screen.
     */
    public int scope;

    /**
     * Starts at 3, the code onTypeClicked assigns for labelOne, so pressing next without tapping
     * any label sends 3.
     */
    public int type = 3;

    @Override
    public void initOther() {
        // One listener serves all three labels, and onTypeClicked tells them apart by comparing
        // view references against the binding fields.
        final View.OnClickListener onClickListener = view -> onTypeClicked(view);
        binding.labelOne.setOnClickListener(onClickListener);
        binding.labelTwo.setOnClickListener(onClickListener);
        binding.labelThree.setOnClickListener(onClickListener);
        // labelOne starts expanded, matching the value type already holds.
        binding.labelOne.setExpanded(false);
    }

    // Expands the clicked label, collapses the others and remembers the chosen type
    private void onTypeClicked(View view){
        // Each of the three blocks runs on its own. The tapped label sets type and expands unless
        // isSelected is already true, and every other label collapses only if it reports selected.
        // For example, tapping labelThree sets type to 2, collapses labelOne and labelTwo if they
        // are selected, and expands labelThree.
        if(view == binding.labelOne){
            type = 3;
            if(!binding.labelOne.isSelected()) {
                binding.labelOne.setExpanded(true);
            }
        } else
        if(binding.labelOne.isSelected()) {
            binding.labelOne.collapse(true);
        }

        if(view == binding.labelTwo){
            type = 1;
            if(!binding.labelTwo.isSelected()) {
                binding.labelTwo.setExpanded(true);
            }
        } else
        if(binding.labelTwo.isSelected()) {
            binding.labelTwo.collapse(true);
        }

        if(view == binding.labelThree){
            type = 2;
            if(!binding.labelThree.isSelected()) {
                binding.labelThree.setExpanded(true);
            }
        } else
        if(binding.labelThree.isSelected()) {
            binding.labelThree.collapse(true);
        }
    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_rp_nft_choose_type);
        // The field's current value, 0, is the fallback when the extra is missing. binding is
        // assigned in this method, so the other hooks that use it depend on this one having run
        // first.
        scope = getIntent().getIntExtra("scope", scope);
    }

    @Override
    public void initView() {
        binding.titleView.setActivity(getActivityRef());
    }

    @Override
    public void initData() {
        binding.valueTwo.setSelected(true);
        binding.valueTwo.setOnClickListener(view -> onNextClicked(view));

        binding.backIcon.setSelected(true);
        binding.shareIcon.setOnClickListener(view -> onHelpClicked(view));

        binding.labelOne.setTexts(ResourceUtils.getString(R.string.rp_blind_box), ResourceUtils.getString(R.string.random_amount_message));
        binding.labelTwo.setTexts(ResourceUtils.getString(R.string.rpt_rand), ResourceUtils.getString(R.string.coming_but_not_work));
        binding.labelThree.setTexts(ResourceUtils.getString(R.string.rp_equal), ResourceUtils.getString(R.string.fixed_amount_each_argument_message));
    }

    private void onNextClicked(View view){
        // On this path rpBalance is always 1. nftData is copied unchanged from the incoming intent
        // and is null if it was not supplied.
        getIntentBuilder().putInt("scope", scope);
        getIntentBuilder().putInt("type", type);
        getIntentBuilder().putInt("rpBalance", 1);
        getIntentBuilder().putString("nftData", getIntent().getStringExtra("nftData"));
        getIntentBuilder().start(RedPacketSendActivity.class);
    }

    private void onHelpClicked(View view) {
        // Ignores the tap when ClickGuard reports a rapid repeat, so help dialogs do not stack.
        if (ClickGuard.isFastClick()) {
            return;
        }

        // setCancelVisibility(8) passes the value of View.GONE, which leaves only the confirm
        // button.
        new AlertDialogBuilder(getContext()).setTitle(ResourceUtils.getString(R.string.rp_type)).setMessage(ResourceUtils.getString(R.string.rp_range_help)).setCancelVisibility(8).setConfirmText(ResourceUtils.getString(R.string.i_know)).show();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBase eventBusData) {
        // Finishing here keeps the chooser from reappearing behind the send flow once a packet has
        // been sent.
        if (eventBusData != null && eventBusData.type == EventBusType.RedPacketSendSuccess) {// 发送成功
            finish();
        }
    }

}
