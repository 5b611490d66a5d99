/*
 * Collects claimer addresses for an exclusive red packet, either typed as a list separated by ';'
 * or chosen in a RecipientSelectorDialog. The selected state of inputModeIndicator marks typing
 * mode: showPicker turns it off and makes the field unfocusable, while the clear button, an empty
 * picker result or a cancel with empty text turn it back on. On next, parseRecipients strips
 * whitespace, splits on ';', and rejects addresses that fail the checksum check or are already in
 * targets. It then checks the result against maxCount before goToNotify opens the notify screen.
 * The screen closes when RedPacketAddTargets is posted after a successful submit.
 */
package quanolio.defi.wallet.activity.defi.redpacket;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.walletconnect.ChainedTermsDialog;
import com.walletconnect.AppAlertDialog;
import com.walletconnect.RecipientSelectorDialog;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.TextListUtils;
import com.walletconnect.DoubleTapGuard;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.ActExclusiveRecipientsBinding;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.walletconnect.AccountUtils;
import com.walletconnect.CompletionCallback;
import com.walletconnect.ListUtils;

public class RedPacketExclusiveRecipientsActivity extends BaseActivity {

    public ActExclusiveRecipientsBinding binding;
    public String hash;
    /**
     * From the "max" extra with default 0. With 0, any single valid address already exceeds the
     * limit and only the hint is shown.
     */
    public int maxCount;
    /**
     * Addresses already targeted, from the "targets" extra; parseRecipients rejects any input
     * address found here, and the picker is given this list too.
     */
    public List<String> targets;
    /**
     * Created on first use in showPicker and then reused, so its listeners and settings are set
     * once.
     */
    public RecipientSelectorDialog pickerDialog;

    private void onHelpClick(View view) {
        if (DoubleTapGuard.isFastClick(view.getId())) {
            return;
        }
        new AppAlertDialog(asBaseActivity())
                .p(AppResources.getString(2131888238))
                .w(8)
                .y(AppResources.getString(2131887300))
                .show();
    }

    /**
     * nextButton is selected only while the input has text, as set in afterTextChanged, so an
     * empty field does nothing here.
     */
    private void onNextClick(View view) {
        if (DoubleTapGuard.isFastClick(view.getId())) {
            return;
        }
        if(!binding.nextButton.isSelected()) {
            return;
        }
        parseRecipients();
    }

    /**
     * Bound to clearButton: it always empties the field and switches to typing mode if the picker
     * mode was active.
     */
    private void onInputClick(View view) {
        if (DoubleTapGuard.isFastClick(view.getId())) {
            return;
        }
        binding.addressInput.setText("");
        if(!binding.inputModeIndicator.isSelected()) {
            binding.inputModeIndicator.setSelected(true);
            binding.addressInput.setFocusableInTouchMode(true);
            binding.addressInput.setFocusable(true);
            binding.addressInput.requestFocus();
        }
    }

    /**
     * Runs from the confirm dialog in onConfirmEditClick, discarding typed text before opening the
     * picker.
     */
    private void clearInput(View view) {
        binding.addressInput.setText("");
        showPicker();
    }

    /**
     * Bound to selectButton. In typing mode with text present, it asks before the picker replaces
     * that text; otherwise the picker opens at once.
     */
    private void onConfirmEditClick(View view) {
        if (DoubleTapGuard.isFastClick(view.getId())) {
            return;
        }
        if(binding.inputModeIndicator.isSelected() && TextChecks.isNotEmpty(binding.addressInput.getText().toString())) {
            new AppAlertDialog(asBaseActivity())
                    .p(AppResources.getString(2131888241))
                    .x(this::clearInput)
                    .show();
        } else {
            showPicker();
        }
    }

    public final void parseRecipients() {
        // Removing all whitespace, newlines included, lets the ";\n" lists written by the picker
        // and the invalid-address dialog parse like typed ones.
        String items = binding.addressInput.getText().toString().trim().replaceAll("\\s","");
        // This local list hides the targets field; the check below uses this.targets to reach the
        // existing recipients.
        List<String> targets = TextListUtils.split(items,";");
        List<String> invalids = new ArrayList<>();
        ArrayList<String> validAddresses = new ArrayList<>();
        for(String addr : targets) {
            // Empty pieces, such as those around doubled or trailing ';', are skipped rather than
            // counted as invalid.
            if(TextChecks.isNotEmpty(addr)) {
                // An address is invalid when it fails the checksum check or is already an existing
                // target; for example, an address already in this.targets goes to invalids even if
                // its checksum is valid.
                if(!AccountUtils.isChecksumAddress(addr)
                        || (!ListUtils.isEmpty(this.targets) && ListUtils.contains(this.targets, addr))) {
                    invalids.add(addr);
                } else {
                    validAddresses.add(addr);
                }
            }
        }
        if(ListUtils.isNotEmpty(invalids)) {
            // Confirming the dialog rewrites the input with only the valid addresses and moves on,
            // unless they are over maxCount.
            new ChainedTermsDialog(this, invalids).f(new CompletionCallback() {

                @Override
                public void onSuccess() {
                    // The field is rewritten with only the valid addresses, one per line, before
                    // the limit check, so the user can edit them after a hint.
                    binding.addressInput.setText(TextListUtils.join(validAddresses,";\n"));
                    // For example, with maxCount 5 and 6 valid addresses, only the limit hint is
                    // shown and nothing is forwarded.
                    if(validAddresses.size() > maxCount) {
                        AppToast.showHint(AppResources.getString(2131888317));
                    } else {
                        goToNotify(validAddresses);
                    }
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onCompleted() {

                }
            })
                    .show();
        } else {
            // With no invalid addresses, the same limit check runs without a dialog.
            if(validAddresses.size() > maxCount) {
                AppToast.showHint(AppResources.getString(2131888317));
            } else {
                goToNotify(validAddresses);
            }
        }
    }

    /**
     * An empty selection switches back to typing only if the picker mode was active. Otherwise the
     * chosen addresses are written one per line, separated by ";\n", which parseRecipients
     * accepts.
     */
    public final void applyPickerResult(List selectedItems) {
        if(ListUtils.isEmpty(selectedItems)) {
            if(!binding.inputModeIndicator.isSelected()) {
                binding.addressInput.setText("");
                binding.inputModeIndicator.setSelected(true);
                binding.addressInput.setFocusableInTouchMode(true);
                binding.addressInput.setFocusable(true);
                binding.addressInput.requestFocus();
            }
        } else {
            String result = TextListUtils.join(selectedItems,";\n");
            binding.addressInput.setText(result);
        }
    }

    public final void onPickerCancelled(DialogInterface dialogInterface) {
        String inputText = binding.addressInput.getText().toString();
        // Cancelling returns to typing mode only when the picker mode was active and TextChecks.isEmpty holds
        // for the current text.
        if(!binding.inputModeIndicator.isSelected() && TextChecks.isEmpty(inputText)) {
            binding.addressInput.setText("");
            binding.inputModeIndicator.setSelected(true);
            binding.addressInput.setFocusableInTouchMode(true);
            binding.addressInput.setFocusable(true);
            binding.addressInput.requestFocus();
        }
    }

    /**
     * After the dialog is shown, typing mode is turned off: the field is emptied and made
     * unfocusable so it only displays picker results.
     */
    public final void showPicker() {
        if(pickerDialog == null) {
            pickerDialog = new RecipientSelectorDialog(this);
            // The limit and existing targets are handed to the dialog once, when it is first
            // created.
            pickerDialog.t(maxCount);
            pickerDialog.u(targets);
            pickerDialog
                    .s(this::applyPickerResult)
                    .setOnCancelListener(this::onPickerCancelled);
        }
        pickerDialog.show();
        if(binding.inputModeIndicator.isSelected()) {
            binding.addressInput.setText("");
            binding.addressInput.setFocusable(false);
            binding.addressInput.setFocusableInTouchMode(false);
            binding.inputModeIndicator.setSelected(false);
        }
    }

    /**
     * When nothing valid remains, an error toast is shown and the hash and claimers are not
     * forwarded.
     */
    public final void goToNotify(ArrayList<String> claimers) {
        if(ListUtils.isEmpty(claimers)) {
            AppToast.showError(AppResources.getString(2131888268));
            return;
        }
        getRouter().putString("hash",hash);
        // The "claimer" key matches what RedPacketExclusiveNotifyDisplayActivity reads in
        // bindLayout.
        getRouter().putStringList("claimer",claimers);
        getRouter().startActivity(RedPacketExclusiveNotifyDisplayActivity.class);
    }

    @Override
    public void initOther() {

    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, 2131492905);
        hash = getIntent().getStringExtra("hash");
        maxCount = getIntent().getIntExtra("max",0);
        targets = getIntent().getStringArrayListExtra("targets");
    }

    @Override
    public void initView() {
        binding.titleView.attach(getActivityRef());
        binding.titleView.setRightIcon(2131231460,this::onHelpClick);
        binding.titleText.setText(getIntent().getStringExtra("title"));
    }

    @Override
    public void initData() {
        // Shows a label followed by the limit, for example the label plus "5" when maxCount is 5.
        binding.maxCountText.setText(AppResources.getString(2131887558) + maxCount);
        // The screen starts in typing mode.
        binding.inputModeIndicator.setSelected(true);
        binding.nextButton.setOnClickListener(this::onNextClick);
        binding.addressInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // Keeps nextButton and clearButton in step with the field; onNextClick relies on
                // this selected state.
                if(TextChecks.isNotEmpty(binding.addressInput.getText().toString())) {
                    binding.nextButton.setSelected(true);
                    binding.clearButton.setVisibility(View.VISIBLE);
                } else {
                    binding.nextButton.setSelected(false);
                    binding.clearButton.setVisibility(View.INVISIBLE);
                }
            }
        });
        binding.clearButton.setOnClickListener(this::onInputClick);
        binding.selectButton.setOnClickListener(this::onConfirmEditClick);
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
    public void onEvent(EventBusBase data) {
        if(data == null) {
            return;
        }
        // A successful submit on the notify screen ends the flow, so this screen closes as well.
        if(data.type == EventBusType.RedPacketAddTargets) {
            finish();
        }
    }
}
