/*
 * Lets the user give exclusive red packet recipients, either by typing a semicolon-separated list
 * or by choosing them in a RecipientSelectorDialog, then checks them and hands the valid ones to
 * RPSendExclusiveActivity.pushNotifyFragment. The screen has two modes held in layoutInput's
 * selected state. In typing mode the layout is selected and the field is focusable; in picker mode
 * it is unselected, the field cannot be focused, and the field shows selectedRecipients.
 * showPicker enters picker mode. Clearing the field, an empty picker result, or cancelling with an
 * empty field returns to typing mode. The text watcher sets the confirm button's selected state,
 * which onNextClick checks before splitting the text, separating checksum addresses from the rest,
 * showing the rest in a ChainedTermsDialog, and enforcing maxCount.
 */
package quanolio.defi.wallet.fragment.defi.redpacket;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import java.util.Collections;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.defi.redpacket.RPSendExclusiveActivity;
import quanolio.defi.wallet.databinding.FragmentRpExclusiveRecipientsBinding;
import quanolio.defi.wallet.fragment.BaseFragment;
import com.walletconnect.AccountUtils;
import com.walletconnect.CompletionCallback;
import com.walletconnect.ListUtils;

public class RPExclusiveRecipientsFragment
        extends BaseFragment {

    public FragmentRpExclusiveRecipientsBinding binding;
    /**
     * Created on the first showPicker call and reused afterwards, so its setup runs only once.
     */
    public RecipientSelectorDialog pickerDialog;

    /**
     * Addresses built up from picker results. onResetClick always empties it; onClearClick empties
     * it only in picker mode.
     */
    public List<String> selectedRecipients;
    public List<String> targets;

    public String hash;
    /**
     * Defaults to 0 when the "max" argument is missing. Any non-empty valid list then exceeds the
     * limit.
     */
    public int maxCount;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_rp_exclusive_recipients, container, false);
        }
        return binding.getRoot();
    }

    @Override
    public void initView() {
        hash = getArguments().getString("hash");
        maxCount = getArguments().getInt("max", 0);
        targets = getArguments().getStringArrayList("targets");
    }

    @Override
    public void initData() {
        selectedRecipients = new ArrayList<>();
    }

    @Override
    public void initListener() {
        binding.tvTitle.append(" 3/4:");

        binding.ivHelp.setOnClickListener(this::onHelpClick);

        binding.tvPacketTitle.setText(getArguments().getString("title"));
        binding.tvLimit.setText(AppResources.getString(R.string.str_limit) + maxCount);

        // The screen starts in typing mode.
        binding.layoutInput.setSelected(true);
        binding.btnConfirm.setText(AppResources.getString(R.string.str_confirm));
        binding.btnConfirm.setOnClickListener(this::onNextClick);
        binding.etAddresses.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This runs after every change, including setText calls made by this class, so
                // programmatic fills and clears also update the confirm button and the clear icon.
                String inputString = binding.etAddresses.getText().toString();
                // Confirm is only marked selected while TextChecks.isNotEmpty accepts the text. onNextClick
                // returns early unless it is selected.
                if (TextChecks.isNotEmpty(inputString)) {
                    binding.btnConfirm.setSelected(true);
                    binding.ivClear.setVisibility(View.VISIBLE);
                } else {
                    binding.btnConfirm.setSelected(false);
                    binding.ivClear.setVisibility(View.INVISIBLE);
                }
            }
        });
        binding.ivClear.setOnClickListener(this::onClearClick);
        binding.btnSelect.setOnClickListener(this::onEditClick);
    }

    public static RPExclusiveRecipientsFragment newInstance(String hash, int maxCount, String title, ArrayList<String> targets) {
        Bundle args = new Bundle();
        args.putString("hash", hash);
        args.putInt("max", maxCount);
        args.putString("title", title);
        args.putStringArrayList("targets", targets);

        RPExclusiveRecipientsFragment fragment = new RPExclusiveRecipientsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void onHelpClick(View view) {
        if (DoubleTapGuard.isFastClick(view)) {
            return;
        }

        new AppAlertDialog(getActivity())
                .p(AppResources.getString(R.string.rp_tip_bg_exclusive_recipients))
                .w(8)
                .y(AppResources.getString(R.string.str_got_it)).show();
    }

    private void onNextClick(View view) {
        if (DoubleTapGuard.isFastClick(view.getId())) {
            return;
        }
        if (!binding.btnConfirm.isSelected()) {
            return;
        }
        // All whitespace is removed, not only spaces, including the newlines from ";\n" joins.
        // Example: "0xAa; 0xBb;\n abc" becomes "0xAa;0xBb;abc" before it is split on ";".
        String inputString = binding.etAddresses.getText().toString().trim().replaceAll("\\s", ""); //去掉空格;
        List<String> strList = TextListUtils.split(inputString, ";");
        List<String> termsList = new ArrayList<>();
        ArrayList<String> validList = new ArrayList<>();
        for (String address : strList) {
            // Entries rejected by TextChecks.isNotEmpty are skipped silently and are not listed as invalid.
            if (!TextChecks.isNotEmpty(address)) {
                continue;
            }
            // Only entries that AccountUtils.isChecksumAddress accepts become recipients; every
            // other non-empty entry is collected in termsList for the dialog.
            if (AccountUtils.isChecksumAddress(address)) {
                validList.add(address);
            } else {
                termsList.add(address);
            }
        }

        // When any entry was rejected, nothing moves forward until the dialog reports success.
        if (ListUtils.isNotEmpty(termsList)) {
            ChainedTermsDialog termsDialog = new ChainedTermsDialog(getActivity(), termsList);
            // Only onSuccess acts. On error or completion the field keeps its original text.
            termsDialog.f(new CompletionCallback() {
                @Override
                public void onError(Throwable error) {

                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onSuccess() {
                    // Rewrites the field with just the valid addresses. The text watcher then
                    // deselects confirm if validList is empty.
                    binding.etAddresses.setText(TextListUtils.join(validList, ";\n"));

                    // Example: with maxCount 5, six valid addresses show the limit hint and the
                    // screen stays put, while five or fewer move on.
                    if (validList.size() > maxCount) {
                        AppToast.showHint(AppResources.getString(R.string.rp_tip_bg_exclusive_recipients_limit));
                    } else {
                        applyRecipients(validList);
                    }
                }
            }).show();
        } else {
            // The same limit check as the dialog path, but the field is not rewritten.
            if (validList.size() > maxCount) {
                AppToast.showHint(AppResources.getString(R.string.rp_tip_bg_exclusive_recipients_limit));
            } else {
                applyRecipients(validList);
            }
        }
    }

    private void applyRecipients(ArrayList<String> targets) {
        // Reached with an empty list when no checksum address remained; an error is shown instead
        // of moving on.
        if (ListUtils.isEmpty(targets)) {
            AppToast.showError(AppResources.getString(R.string.rp_tip_bg_exclusive_recipients_select));
        } else {
            RPSendExclusiveActivity activity = ((RPSendExclusiveActivity) getActivity());
            // Passes the hash argument along with the valid addresses. The cast requires the host
            // to be RPSendExclusiveActivity.
            activity.pushNotifyFragment(hash, targets);
        }
    }

    private void onClearClick(View view) {
        if (DoubleTapGuard.isFastClick(view.getId())) {
            return;
        }
        // The text is always cleared. In picker mode the picked list is also dropped and the field
        // becomes editable again.
        binding.etAddresses.setText("");
        if (!binding.layoutInput.isSelected()) {
            selectedRecipients.clear();

            binding.layoutInput.setSelected(true);
            binding.etAddresses.setFocusableInTouchMode(true);
            binding.etAddresses.setFocusable(true);
            binding.etAddresses.requestFocus();
        }
    }

    /**
     * Only called from the reset confirmation in onEditClick. It discards typed text and earlier
     * picks before opening the picker.
     */
    private void onResetClick(View view) {
        binding.etAddresses.setText("");

        selectedRecipients.clear();

        showPicker();
    }

    private void onEditClick(View view) {
        if (DoubleTapGuard.isFastClick(view.getId())) {
            return;
        }
        // Opening the picker wipes typed text, so in typing mode with text the user is asked
        // first. In picker mode, or with an empty field, the picker opens at once and new picks
        // are appended.
        if (binding.layoutInput.isSelected() && TextChecks.isNotEmpty(binding.etAddresses.getText().toString())) {
            new AppAlertDialog(getActivity())
                    .p(AppResources.getString(R.string.rp_reset_content))
                    .x(v -> onResetClick(v)).show();
        } else {
            showPicker();
        }
    }

    private void onRecipientsPicked(List<String> recipients) {
        // An empty result with nothing picked earlier falls back to typing mode. An empty result
        // after earlier picks leaves the field unchanged.
        if (ListUtils.isEmpty(recipients) && ListUtils.isEmpty(selectedRecipients)) {
            if (!binding.layoutInput.isSelected()) {
                binding.etAddresses.setText("");

                binding.layoutInput.setSelected(true);
                binding.etAddresses.setFocusableInTouchMode(true);
                binding.etAddresses.setFocusable(true);
                binding.etAddresses.requestFocus();
            }
        } else if (ListUtils.isNotEmpty(recipients)) {
            // Picks are appended to earlier ones, and ArrayList keeps duplicates, so an address
            // chosen twice is listed twice. Example: [A] then [B] shows "A;\nB".
            selectedRecipients.addAll(recipients);

            String inputContent = TextListUtils.join(selectedRecipients, ";\n");
            binding.etAddresses.setText(inputContent);
        }
    }

    private void onPickerCancel(DialogInterface dialog) {
        // If the picker is cancelled while in picker mode and TextChecks.isEmpty holds for the field text, the
        // screen returns to typing mode.
        if (!binding.layoutInput.isSelected() && TextChecks.isEmpty(binding.etAddresses.getText().toString())) {
            binding.etAddresses.setText("");

            binding.layoutInput.setSelected(true);
            binding.etAddresses.setFocusableInTouchMode(true);
            binding.etAddresses.setFocusable(true);
            binding.etAddresses.requestFocus();
        }
    }

    private void showPicker() {
        if (pickerDialog == null) {
            pickerDialog = new RecipientSelectorDialog(getActivity());

            pickerDialog.t(maxCount);
            pickerDialog.u(Collections.emptyList());
            pickerDialog.s(this::onRecipientsPicked)
                    .setOnCancelListener(this::onPickerCancel);
        }
        pickerDialog.l();
        pickerDialog.show();

        // Entering picker mode clears the typed text, and the text watcher then deselects confirm
        // until picks arrive.
        if (binding.layoutInput.isSelected()) {
            binding.etAddresses.setText("");
            binding.etAddresses.setFocusable(false);
            binding.etAddresses.setFocusableInTouchMode(false);
            binding.layoutInput.setSelected(false);
        }
    }
}
