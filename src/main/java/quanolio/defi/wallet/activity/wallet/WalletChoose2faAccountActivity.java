/*
 * Shows the stored wallets that pass SecurityManager.hasTwoFactorOption, lets one be picked, and
 * switches to it. When none pass, the confirm button opens a typed-confirmation dialog that
 * removes stored wallets instead. initOther builds the adapter and calls loadWalletList, which
 * refills the walletList field and notifies the adapter. Row taps write selectedPosition, and
 * onConfirmClick reads it to choose the wallet for WalletBootstrap.switchToWallet. Leaving through
 * the back button, or through a result with status "finish", goes via exitActivity, which releases
 * the current wallet before finishing.
 */
package quanolio.defi.wallet.activity.wallet;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.walletconnect.ActivityStack;
import com.walletconnect.CurrentWalletState;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.DoubleTapGuard;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.adapter.wallet.WalletCreateChooseWalletAdapter;
import quanolio.defi.wallet.databinding.ActivityChoose2faWalletBinding;
import quanolio.defi.wallet.databinding.DialogConfirmDeleteAccountBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.WalletEntity;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusStringBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.walletconnect.AccountManager2;
import com.walletconnect.AccountUtils;
import com.walletconnect.CompletionCallback;
import com.walletconnect.SecurityManager;
import com.walletconnect.WalletBootstrap;

/**
 * Lists the stored wallets that pass SecurityManager.hasTwoFactorOption so one can be picked. When none pass, the confirm
 * button leads to a delete-all dialog that only proceeds after "CONFIRM" is typed.
 */
public class WalletChoose2faAccountActivity extends BaseActivity {
    public ActivityChoose2faWalletBinding binding;
    /**
     * Holds only the wallets that pass the two-factor check. Its size decides whether confirm
     * switches wallets or opens the delete dialog.
     */
    public List<WalletEntity> walletList;
    public WalletCreateChooseWalletAdapter walletAdapter;
    /**
     * Starts at 0, so initOther preselects the first row. Row taps and radio-button taps overwrite
     * it with the tapped position.
     */
    public int selectedPosition = 0;

    /**
     * Read from the "pwdType" intent extra in bindLayout and passed on after a successful switch.
     * It is null when the extra is absent.
     */
    public String pwdType = "";

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusStringBase event) {
        if (event != null) {
            int type = EventBusType.APPLifeChange;
        }
    }

    /**
     * Clears the list before refilling it, so repeated calls do not duplicate rows.
     */
    private void loadWalletList() {
        // Get the wallet list
        walletList.clear();
        List<WalletEntity> list = AccountUtils.getValidWallets(APP.getInstance());
        for (WalletEntity entity : list) {
            if (SecurityManager.hasTwoFactorOption(entity)) {
                walletList.add(entity);
            }
        }
        walletAdapter.notifyDataSetChanged();

        // With no eligible wallet the screen shows its empty state and relabels confirm as a
        // reset. Because initOther already marked confirm selected, a tap then reaches
        // showDeleteConfirmDialog.
        if (walletList.size() == 0) {
            binding.emptyHint.setText(AppResources.getString(R.string.No_Wallet));
            binding.hintText.setVisibility(View.GONE);
            binding.layoutEmpty.emptyContainer.setVisibility(View.VISIBLE);
            binding.layoutEmpty.emptyImage.setImageDrawable(AppResources.getDrawable(R.drawable.no_wallet));
            binding.layoutEmpty.emptyText.setText(AppResources.getString(R.string.You_dont_have_an));
            binding.confirmButton.setText(AppResources.getString(R.string.Reset_Wallet));
        }
    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_choose_2fa_wallet);
        Intent intent = getIntent();
        pwdType = intent.getStringExtra("pwdType");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityStack.getInstance().a(this);
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in onDestroy, so the subscriber only receives events
        // while the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView() {
        binding.titleView.setLeftButton(v -> onCancelClick(v));
    }

    @Override
    public void initData() {

        binding.emptyHint.setText(AppResources.getString(R.string.tap));
        binding.hintText.setVisibility(View.VISIBLE);
        binding.hintText.setText(R.string.restore_history_wallets);

        binding.confirmButton.setOnClickListener(v -> onConfirmClick(v));
    }

    @Override
    public void initOther() {
        walletList = new ArrayList<>();
        walletAdapter = new WalletCreateChooseWalletAdapter(R.layout.item_wallet_choose_wallet, walletList);
        binding.walletList.setLayoutManager(new LinearLayoutManager(this.asBaseActivity()));
        // A row tap and a tap on its radio_button child update the selection the same way and both
        // mark confirm as selected.
        walletAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                selectedPosition = position;
                walletAdapter.setSelectedPosition(position);
                binding.confirmButton.setSelected(true);
            }
        });

        walletAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Clicks on child views other than radio_button are ignored.
                if (view.getId() == R.id.radio_button) {
                    selectedPosition = position;
                    walletAdapter.setSelectedPosition(position);
                    binding.confirmButton.setSelected(true);
                }
            }
        });
        binding.walletList.setAdapter(walletAdapter);

        // Preselects row 0 before any rows are loaded. If the list stays empty, confirm goes to
        // the delete dialog instead, so row 0 is never read.
        walletAdapter.setSelectedPosition(selectedPosition);
        binding.confirmButton.setSelected(true);
        loadWalletList();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 11 with status "finish" closes the screen, through exitActivity. All
        // other results are ignored.
        if (data != null && resultCode == 11) {
            String result = data.getStringExtra("status");
            if ("finish".equals(result)) {
                exitActivity();
            }
        }
    }

    private void onCancelClick(View v) {
        // Returns early when the guard reports a repeated tap, so one tap cannot run exitActivity
        // twice.
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }
        exitActivity();
    }

    /**
     * Checks run in this order: debounce, confirm selected, empty list (delete dialog), then a -1
     * selection. Only after all of them is the overlay shown and the wallet at selectedPosition
     * switched in.
     */
    private void onConfirmClick(View v) {
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }
        if (!binding.confirmButton.isSelected()) {
            return;
        }
        if (walletList.size() == 0) {
            showDeleteConfirmDialog();
            return;
        }
        if (selectedPosition == -1) {
            return;
        }
        showDefaultOverlay();

        // On success, WalletChange is posted and the overlay hidden before AccountManager2 is
        // called with this activity and pwdType. On error, the overlay is hidden, a
        // network-unstable toast is shown, and the screen stays open for another try.
        WalletBootstrap.switchToWallet(walletList.get(selectedPosition), new CompletionCallback() {
            @Override
            public void onSuccess() {
                EventBus.getDefault().post(new EventBusBase(EventBusType.WalletChange));
                hideOverlay();
                AccountManager2.getInstance(APP.getInstance()).j0
                    (WalletChoose2faAccountActivity.this, pwdType, new CompletionCallback() {

                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(Throwable error) {
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
            }

            @Override
            public void onError(Throwable error) {
                hideOverlay();
                AppToast.showError(AppResources.getString(R.string.Network_unstable));
            }

            @Override
            public void onCompleted() {

            }
        });

    }


    public void exitActivity() {
        // Releases the current wallet before finishing, so every exit through this method leaves
        // no wallet active.
        WalletBootstrap.releaseCurrentWallet();
        finish();
        overridePendingTransition(0, R.anim.anim_tempo_pop_out);
    }


    public final void deleteAllAccounts() {

        showDefaultOverlay();
        // Clear every stored wallet after a short delay, then close the screen
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // Re-reads every valid wallet instead of using the filtered field, so wallets
                // without the two-factor option are removed as well.
                List<WalletEntity> walletList = AccountUtils.getValidWallets(APP.getInstance());
                CurrentWalletState.getCurrentWalletAddress(APP.getInstance());

                for (int i = 0; i < walletList.size(); i++) {
                    WalletBootstrap.removeWallet(walletList.get(i));
                }

                hideOverlay();
                finish();
            }
        }, 1000L);

    }

    public final void showDeleteConfirmDialog() {

        // Built as a bottom-anchored sheet that can be dismissed by back, by an outside touch, or
        // by the close icon.
        Dialog dialog = new Dialog(this, R.style.BottomSheetDialog);

        DialogConfirmDeleteAccountBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_confirm_delete_account, null, false);

        dialog.setContentView(dialogBinding.getRoot());
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogBinding.messageText.setText(AppResources.getString(R.string.tap_confirm_to_delete_all_accounts));
        // The literal "CONFIRM" shown to the user is the same string that the text watcher and
        // onDeleteConfirmClick compare against.
        dialogBinding.titleText.setText(AppResources.formatString(R.string.type_confirm_in_all_caps_to_confirm_this_deletion, "CONFIRM"));
        dialogBinding.confirmButton.setOnClickListener(v -> {
            onDeleteConfirmClick(dialogBinding, dialog, v);
        });

        dialogBinding.inputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String inputText = dialogBinding.inputField.getText().toString().trim();
                // Only highlights the button, using trimmed text, so " CONFIRM " lights it up. The
                // deletion itself is gated by the separate comparison in onDeleteConfirmClick.
                dialogBinding.confirmButton.setSelected(TextChecks.isNotEmpty(inputText) && inputText.equals("CONFIRM"));
            }
        });

        dialogBinding.closeIcon.setOnClickListener(v -> dialog.dismiss());

        dialog.show();
    }

    public final void onDeleteConfirmClick(DialogConfirmDeleteAccountBinding dialogBinding, Dialog dialog, View v) {
        if (DoubleTapGuard.isFastClick()) {
            return;
        }

        // Compares the untrimmed text, case-sensitively. "CONFIRM" dismisses the dialog and starts
        // deletion. Anything else, such as "confirm" or " CONFIRM ", empties the field so it must
        // be retyped.
        String inputCode = dialogBinding.inputField.getText().toString();
        if (inputCode.equals("CONFIRM")) {
            dialog.dismiss();
            deleteAllAccounts();
        } else {
            dialogBinding.inputField.setText("");
        }
    }
}
