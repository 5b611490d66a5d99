/*
 * Settings screen for how payment tokens are chosen: a drag-to-reorder list of pay tokens plus
 * three switches saved to shared preferences under the quanolio:PAY_* keys. initOther fills the
 * list from PayTokenManager and attaches drag handling that saves the new order when a drag ends.
 * It also restores the switch states and hides rows for some networks and wallet versions.
 * initData wires the row click handlers and can hide further rows. Each row click toggles its
 * switch first and then reads the switch back to get the new value.
 */
package quanolio.defi.wallet.activity.setting;

import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.walletconnect.GuardianHelper;
import com.walletconnect.PayTokenManager;
import com.walletconnect.ResourceUtils;
import com.walletconnect.SharedPrefsManager;
import com.walletconnect.UserOpManager;
import com.walletconnect.WalletManager;
import com.walletconnect.WalletManager2;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.adapter.setting.PayListAdapter;
import quanolio.defi.wallet.databinding.ActivityPayListBinding;
import quanolio.defi.wallet.view.APP;

public class PayListActivity extends BaseActivity {

    public ActivityPayListBinding binding = null;
    public PayListAdapter adapter = null;

    /**
     * Pay token names in display order; passed to the adapter and saved through PayTokenManager
     * when a drag ends.
     */
    public List<String> tokenNames;
    /**
     * These three defaults are overwritten in initOther by the stored values, which use the same
     * defaults when nothing is stored.
     */
    public boolean useFenFirst = true;
    public boolean useSystemChoose = false;
    public boolean useLayer2Token = true;



    private void onBackClick(View view) {
        finish();
    }

    /**
     * thirdLayout's handler; the switch state after toggling becomes useFenFirst and is stored at
     * once.
     */
    private void onFenToggle(View view) {
        binding.thirdSwitch.toggle();
        useFenFirst = binding.thirdSwitch.isChecked();
        SharedPrefsManager.putValue(PayListActivity.this, "quanolio:PAY_USE_FEN_FIRST", useFenFirst);
    }

    private void onSystemToggle(View view) {
        binding.secondSwitch.toggle();
        // The second switch is inverted relative to useSystemChoose: checked means the user orders
        // tokens, so the list and its label are shown; unchecked means the system chooses and the
        // list is hidden.
        if (binding.secondSwitch.isChecked()) {
            useSystemChoose = false;
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.secondLabel.setText(ResourceUtils.getString(R.string.pay_list_label_4));
            binding.firstLabel.setVisibility(View.VISIBLE);
        } else {
            useSystemChoose = true;
            binding.recyclerView.setVisibility(View.GONE);
            binding.secondLabel.setText(ResourceUtils.getString(R.string.pay_list_label_3));
            binding.firstLabel.setVisibility(View.GONE);
        }
        SharedPrefsManager.putValue(PayListActivity.this, "quanolio:PAY_SYSTEM_CHOOSE", useSystemChoose);
    }

    private void onLayer2Toggle(View view) {
        // secondLayout's handler, though the switch it toggles is firstSwitch.
        binding.firstSwitch.toggle();
        useLayer2Token = binding.firstSwitch.isChecked();
        SharedPrefsManager.putValue(PayListActivity.this, "quanolio:PAY_USE_LAYER2_TOKEN", useLayer2Token);
    }

    @Override
    public void initOther() {

        tokenNames = new ArrayList<>();

        tokenNames.addAll(PayTokenManager.getInstance(APP.getInstance()).getPayTokens());

        // initOther uses binding here, so bindLayout must already have set it.
        adapter = new PayListAdapter(R.layout.adapter_pay_list, tokenNames);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);

        // Rows can only be dragged up or down; the swipe flags are 0, so no swipe is ever
        // delivered to onSwiped.
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {

            @Override
            public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
                return true;
            }

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder p, RecyclerView.ViewHolder t) {
                // Moves the row each time the dragged item passes a neighbour; returning true lets
                // the helper continue the drag from the new position.
                adapter.moveItem(p.getAdapterPosition(), t.getAdapterPosition());
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

            }

            @Override
            public boolean isLongPressDragEnabled() {
                return true;
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
                // A 70 ms vibration marks the start of a drag.
                if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                    Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                    vibrator.vibrate(70);
                }
                // The idle state follows the drop, so the order is saved once per drag rather than
                // on every move.
                if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                    PayTokenManager.getInstance(APP.getInstance()).saveOrder(tokenNames);
                }
            }
        });

        mItemTouchHelper.attachToRecyclerView(binding.recyclerView);
        adapter.setItemTouchHelper(mItemTouchHelper);


        useSystemChoose = (boolean) SharedPrefsManager.getValue(PayListActivity.this, "quanolio:PAY_SYSTEM_CHOOSE", false);
        useFenFirst = (boolean) SharedPrefsManager.getValue(PayListActivity.this, "quanolio:PAY_USE_FEN_FIRST", true);
        // A stored true checks the switch; a stored false leaves it in whatever state the layout
        // gives it.
        if (useFenFirst) {
            binding.thirdSwitch.setChecked(true);
        }
        useLayer2Token = (boolean) SharedPrefsManager.getValue(PayListActivity.this, "quanolio:PAY_USE_LAYER2_TOKEN", true);
        if (useLayer2Token) {
            binding.firstSwitch.setChecked(true);
        }
        // Applies the same view states as onSystemToggle, so the screen opens matching the saved
        // choice.
        if (!useSystemChoose) {
            binding.secondSwitch.setChecked(true);
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.secondLabel.setText(ResourceUtils.getString(R.string.pay_list_label_4));
            binding.firstLabel.setVisibility(View.VISIBLE);
        } else {
            binding.secondSwitch.setChecked(false);
            binding.recyclerView.setVisibility(View.GONE);
            binding.secondLabel.setText(ResourceUtils.getString(R.string.pay_list_label_3));
            binding.firstLabel.setVisibility(View.GONE);
        }

        // thirdLayout, the row for useFenFirst, is hidden unless isNotTaikoNetwork returns true.
        if (!WalletManager2.getInstance(APP.getInstance()).isNotTaikoNetwork(APP.getInstance())) {
            binding.thirdLayout.setVisibility(View.GONE);
        }

        // isV3 hides the third and second rows and the divider between them.
        if (UserOpManager.getInstance(APP.getInstance()).isV3()) {
            binding.thirdLayout.setVisibility(View.GONE);
            binding.secondLayout.setVisibility(View.GONE);
            binding.dividerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pay_list);
    }

    @Override
    public void initView() {
        binding.titleView.setOnBackClickListener(this::onBackClick);
    }

    @Override
    public void initData() {
        // When resolveSmartWallet is true the third and second rows get click handlers; otherwise
        // the title changes and both rows are hidden.
        if (WalletManager.resolveSmartWallet(getApplicationContext())) {
            binding.thirdLayout.setOnClickListener(this::onFenToggle);

            // secondLayout is made visible only when isRetryableCode(0) returns true; this call
            // can undo an earlier GONE set on the same row.
            if (WalletManager.isRetryableCode(0)) {
                binding.secondLayout.setVisibility(View.VISIBLE);
            }

            binding.secondLayout.setOnClickListener(this::onLayer2Toggle);

        } else {
            binding.titleView.setTitle(ResourceUtils.getString(R.string.pay_list_title_1));
            binding.thirdLayout.setVisibility(View.GONE);
            binding.secondLayout.setVisibility(View.GONE);
        }

        // This check runs last among the row checks here, so it hides the second row even if the
        // branch above made it visible.
        if (GuardianHelper.isWalletNotReady()) {
            //去除second开关
            binding.secondLayout.setVisibility(View.GONE);
        }

        // The first row gets its handler in every case, so the system-choice switch always works.
        binding.firstLayout.setOnClickListener(this::onSystemToggle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onPreInit();
    }
}
