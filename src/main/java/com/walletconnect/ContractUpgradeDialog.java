/*
 * Shows a contract activation or upgrade notice whose icon, texts and visible views depend on an
 * integer step from 1 to 7. Callers configure it with withActivity, withStep and optionally
 * withText, then call show, which renders the step and loads activability data from UserSettings.
 * That data can move step 2 to 6 and step 5 to 7, or set canActivate, which enables a rapid-tap
 * gesture on the icon. The gesture posts an activation confirmation, and a successful reply
 * triggers a new activability check. Confirm runs the contract upgrade in step 3 and a contract
 * version check in steps 6 and 7 before dismissing.
 */
package com.walletconnect;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.DialogWalletContractUpgradeBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.request.lightcone.ActivableConfirmRequest;
import quanolio.defi.walletsdk.model.response.lightcone.ActivableResponse;
import quanolio.defi.walletsdk.model.response.lightcone.CommonResponse;

public class ContractUpgradeDialog extends BaseDialog {
    public DialogWalletContractUpgradeBinding binding;
    /**
     * Set only by withActivity. The step 3 confirm path reads it, so it must be set before a step
     * 3 dialog is confirmed.
     */
    public BaseActivity activity;
    public BaseActivity hostActivity;
    /**
     * Selects the layout branch in updateContent, and checkActivable may change it at runtime.
     */
    public int step = 1;
    public String message = "";
    /**
     * Read only in step 3, where it decides whether the later button is made visible.
     */
    public boolean showHint = true;
    public final int maxClicks = 6;
    public final long clickWindowMillis = 1000;
    /**
     * Counts taps toward maxClicks. It resets when a tap comes more than clickWindowMillis after
     * the previous one, and after the gesture fires.
     */
    public int clickCount = 0;
    public long lastClickTime = 0;
    /**
     * Written only by checkActivable from the loaded data; while it is false, icon taps are
     * ignored.
     */
    public boolean canActivate = false;

    public ContractUpgradeDialog(@NonNull BaseActivity activity) {
        this(activity, R.style.BaseDialog);
    }

    public ContractUpgradeDialog(@NonNull BaseActivity activity, int themeResId) {
        super(activity, themeResId);
        hostActivity = activity;
        binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_wallet_contract_upgrade, null, false);
        setContentView(binding.getRoot());
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setupWindow();

        bindListeners();
    }

    private void updateContent() {
        // Reloaded on every render. Any </br> tags become newlines so the TextView shows them as
        // line breaks.
        message = WalletManager2.getInstance(APP.getInstance()).getContractUpgradeInstruction();
        message = message.replace("</br>", "\n");

        // Branches only hide views, except that step 3 can show tvLater and step 4 shows
        // layoutSuccess. Views hidden in step 2 or 5 therefore stay hidden after the switch to 6
        // or 7. A step outside 1 to 7 leaves the layout as inflated.
        if (step == 1) {
            binding.tvLater.setVisibility(View.GONE);
            binding.tvInstructionTitle.setVisibility(View.GONE);
            binding.tvInstruction.setVisibility(View.GONE);
            binding.tvVersion.setVisibility(View.GONE);

            binding.ivIcon.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_zyc_tips_blue));
            binding.tvConfirm.setText(ResourceUtils.getString(R.string.string_tips));
            binding.tvTitle.setText(ResourceUtils.getString(R.string.string_contract_activation_required_tips));
            binding.tvSubtitle.setText(ResourceUtils.getString(R.string.string_contract_can_not_assets_safely));
        } else if (step == 5) {
            binding.tvLater.setVisibility(View.GONE);
            binding.tvInstructionTitle.setVisibility(View.GONE);
            binding.tvInstruction.setVisibility(View.GONE);
            binding.tvVersion.setVisibility(View.GONE);

            binding.ivIcon.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_zyc_tips_blue));
            binding.tvConfirm.setText(ResourceUtils.getString(R.string.string_tips));
            binding.tvTitle.setText(ResourceUtils.getString(R.string.string_contract_activation_required));
            binding.tvSubtitle.setText(ResourceUtils.getString(R.string.string_contract_activation_required_sign_tips));
        } else if (step == 2) {
            binding.tvVersion.setVisibility(View.GONE);
            binding.tvLater.setVisibility(View.GONE);

            binding.ivIcon.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_zyc_tips_blue));
            binding.tvConfirm.setText(ResourceUtils.getString(R.string.string_tips));
            binding.tvTitle.setText(ResourceUtils.getString(R.string.string_contract_activation_required));
            binding.tvInstructionTitle.setText(ResourceUtils.getString(R.string.string_contract_signature_for_contract_activation));


            binding.tvInstruction.setText(ResourceUtils.getString(R.string.string_contract_activation_description));
            String keyLoseAddress = ResourceUtils.getString(R.string.string_contract_activation_set_address);
            binding.tvInstruction.append(" ");
            // The appended address notice gets a grey span covering its whole text.
            binding.tvInstruction.append(SpannableBuilder.create(keyLoseAddress)
                    .color(ResourceUtils.getColor(R.color.colorLabelGrey), keyLoseAddress).getSpannable());
        } else if (step == 3) {
            if (showHint) {
                binding.tvLater.setVisibility(View.VISIBLE);
            }

            binding.tvTitle.setVisibility(View.GONE);
            binding.tvSubtitle.setVisibility(View.GONE);

            binding.ivIcon.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_zyc_tips_yellow));
            binding.tvConfirm.setText(ResourceUtils.getString(R.string.string_warning_notice));
            // Without instruction text, both instruction views are emptied but not hidden.
            if (StringUtils2.isEmpty(message)) {
                binding.tvInstruction.setText("");
                binding.tvInstructionTitle.setText("");
            } else {
                binding.tvInstructionTitle.setText(ResourceUtils.getString(R.string.string_contract_upgrade_instruction_desc));
                binding.tvInstruction.setText(message);
            }
        } else if (step == 4) {
            binding.tvLater.setVisibility(View.GONE);
            binding.tvConfirm.setVisibility(View.GONE);
            binding.tvTitle.setVisibility(View.GONE);
            binding.tvSubtitle.setVisibility(View.GONE);

            binding.ivIcon.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_zyc_success));
            // Underscores in the version name become dots, so 2_1_0 is shown as 2.1.0.
            binding.tvVersion.setText(ResourceUtils.getFormattedString(R.string.string_contract_upgrade_success_desc, AccountManager.getInstance(APP.getInstance()).getVersionName().replace("_", ".")));
            // The email line is added only when an email is stored.
            if (StringUtils2.isNotEmpty(AccountManager.getInstance(APP.getInstance()).getEmail())) {
                binding.tvVersion.append("\n" + ResourceUtils.getFormattedString(R.string.string_mainlnet_version_email_notification, AccountManager.getInstance(APP.getInstance()).getEmail()));
            }
            binding.layoutSuccess.setVisibility(View.VISIBLE);
            if (StringUtils2.isEmpty(message)) {
                binding.tvInstruction.setText("");
                binding.tvInstructionTitle.setText("");
            } else {
                binding.tvInstructionTitle.setText(ResourceUtils.getString(R.string.string_contract_upgrade_instruction_desc));
                binding.tvInstruction.setText(message);
            }
        } else if (step == 6) {
            binding.tvVersion.setVisibility(View.GONE);
            binding.tvLater.setVisibility(View.GONE);

            binding.ivIcon.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_zyc_tips_warning));
            binding.tvConfirm.setText(ResourceUtils.getString(R.string.string_warning_notice_important));
            binding.tvTitle.setTextSize(15);
            binding.tvTitle.setText(ResourceUtils.getString(R.string.string_contract_activation_required_sign_with_private_key));
            binding.tvSubtitle.setText(ResourceUtils.getString(R.string.string_contract_activation_required_sign_with_private_key_warning));

            binding.tvInstructionTitle.setText(ResourceUtils.getString(R.string.string_contract_signature_for_contract_activation_with_private_key));

            binding.tvInstruction.setText(ResourceUtils.getString(R.string.string_contract_activation_description));
            // Unlike step 2, the notice is padded with a space on each side, and customSpan
            // receives both a grey and a blue color.
            String keyLoseAddress = " " + ResourceUtils.getString(R.string.string_contract_activation_set_address) + " ";
            binding.tvInstruction.append(" ");
            binding.tvInstruction.append(SpannableBuilder.create(keyLoseAddress)
                    .customSpan(ResourceUtils.getColor(R.color.colorLabelGrey),
                            ResourceUtils.getColor(R.color.colorBlue1),
                            keyLoseAddress).getSpannable());
        } else if (step == 7) {
            binding.tvLater.setVisibility(View.GONE);
            binding.tvInstructionTitle.setVisibility(View.GONE);
            binding.tvInstruction.setVisibility(View.GONE);
            binding.tvVersion.setVisibility(View.GONE);

            binding.ivIcon.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_zyc_tips_warning));
            binding.tvConfirm.setText(ResourceUtils.getString(R.string.string_warning_notice_important));
            binding.tvTitle.setTextSize(15);
            binding.tvTitle.setText(ResourceUtils.getString(R.string.string_contract_activation_required_sign_with_private_key));
            binding.tvSubtitle.setText(ResourceUtils.getString(R.string.string_contract_activation_required_sign_with_private_key_warning));
        }
    }

    private void bindListeners() {
        // 8 is the value of View.GONE.
        binding.titleBar.setActionVisibility(8);
        binding.titleBar.setOnCloseListener(ContractUpgradeDialog.this::onCloseClick);
        binding.tvConfirm.setText(ResourceUtils.getString(R.string.string_I_known));
        // Confirm starts selected; onConfirmClick ignores taps whenever it is not selected.
        binding.tvConfirm.setSelected(true);
        binding.tvLater.setText(ResourceUtils.getString(R.string.string_later));
        binding.tvConfirm.setOnClickListener(ContractUpgradeDialog.this::onConfirmClick);
        binding.tvLater.setOnClickListener(ContractUpgradeDialog.this::onDismissClick);

        binding.ivIcon.setOnClickListener(ContractUpgradeDialog.this::onRepeatClick);
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    private void onConfirmClick(View v) {
        if (!binding.tvConfirm.isSelected()) {
            return;
        }

        // Taps that ClickGuard.isRapidClick(2) flags are dropped without dismissing.
        if (ClickGuard.isRapidClick(2)) {
            return;
        }

        if (step == 3) {
            // A failed wallet action check or a locked account returns before dismiss, so the
            // dialog stays open.
            if (WalletCreateManager.checkActionWithFlag(activity, "", "", false)) {
                if (AccountManager.getInstance(activity.getApplicationContext()).isLocked()) {
                    ToastUtils.showWarning(ResourceUtils.getString(R.string.string_account_locked));
                    return;
                }

                UserSettings.getInstance(APP.getInstance()).upgradeContract(activity);
            } else {
                return;
            }
        } else if (step == 6 || step == 7) {
            // These steps run the version check on the constructor's activity. Every step other
            // than 3, 6 and 7 only dismisses.
            WalletCreateManager.checkContractVersion(hostActivity);
        }
        dismiss();
    }

    private void onDismissClick(View v) {
        if (ClickGuard.isRapidClick(2)) {
            return;
        }

        dismiss();
    }

    private void onRepeatClick(View v) {
        if (!canActivate) {
            return;
        }

        // quick click continuously for 6 times in 1000ms
        if (step != 2 && step != 5) {
            return;
        }

        long now = System.currentTimeMillis();

        // The window is measured from the previous tap, not from the first one. Example: taps at
        // 0, 300, 600, 900, 1200 and 1500 ms reach six and fire. A tap 1200 ms after the last one
        // resets the count to 0 and then counts 1.
        if (now - lastClickTime > clickWindowMillis) {
            clickCount = 0;
        }

        clickCount++;
        lastClickTime = now;

        // Count and time are cleared after the request. With lastClickTime at 0, a seventh quick
        // tap falls outside the window and starts a new series at 1.
        if (clickCount == maxClicks) {
            requestActivation();
            // clear status
            clickCount = 0;
            lastClickTime = 0;
        }
    }

    public ContractUpgradeDialog withActivity(BaseActivity activity) {
        this.activity = activity;

        return ContractUpgradeDialog.this;
    }

    /**
     * Set this before show, because only show and checkActivable call updateContent.
     */
    public ContractUpgradeDialog withStep(int step) {
        this.step = step;

        return ContractUpgradeDialog.this;
    }

    public ContractUpgradeDialog withText(String oldVersion, String newVersion) {
        // The text stays visible only in step 3: step 4 overwrites tvVersion, and steps 1, 2, 5, 6
        // and 7 hide it. Underscores in both versions become dots.
        binding.tvVersion.setText(ResourceUtils.getFormattedString(R.string.string_contract_upgrade_success_versions_desc, oldVersion.replace("_", "."), newVersion.replace("_", ".")));

        return ContractUpgradeDialog.this;
    }

    public final void requestActivation() {
        // Sends the contract wallet address, wallet address and network type name on IoScheduler
        // and handles the reply on SchedulerProvider's scheduler. Any error shows the generic
        // request-failed toast.
        ApiClient.getInstance(APP.getInstance())
                .getService()
                .api
                .confirmActivable(new ActivableConfirmRequest(
                        WalletManager.getContractWalletAddress(APP.getInstance()),
                        WalletManager.getWalletAddress(APP.getInstance()),
                        WalletManager.getNetworkTypeName(APP.getInstance()).toString()
                ))
                .subscribeOn(IoScheduler.getInstance())
                .observeOn(SchedulerProvider.getScheduler())
                .subscribe(commonResponse -> handleResponse(commonResponse), e -> showErrorToast(e));
    }

    public final void handleResponse(CommonResponse commonResponse) {
        // A successful confirmation reloads activability, which may now switch the step; any other
        // result only shows an error toast.
        if (commonResponse.resultInfo.isSuccessful()) {
            checkActivable();
        } else {
            ToastUtils.showError(ResourceUtils.getString(R.string.string_request_failed));
        }
    }

    public final void checkActivable() {
        // only for step 2 and 5
        if (step != 2 && step != 5) {
            // In steps other than 2 and 5 nothing is loaded, so canActivate keeps its current
            // value.
            return;
        }

        UserSettings.getInstance(getContext()).loadActivable(new CompletionCallback() {
            @Override
            public void onCompleted() {
                ActivableResponse.GetActivableResponseData data = UserSettings.getInstance(getContext()).getActivableData();

                if (data != null) {
                    // If activation with a private key is allowed, step 2 moves to 6 and step 5 to
                    // 7, and the content is re-rendered. Otherwise the user flag only decides
                    // whether the icon gesture is enabled.
                    if (data.isActivableWithPrivateKey) {
                        if (step == 2) {
                            step = 6;
                        } else if (step == 5) {
                            step = 7;
                        }

                        updateContent();
                    } else {
                        canActivate = data.isCanConfirmActivateWithPrivateKeyByUser;
                    }
                } else {
                    // Data still missing after the load is reported as a failed request.
                    ToastUtils.showError(ResourceUtils.getString(R.string.string_request_failed));
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onSuccess() {

            }
        });
    }

    /**
     * Shows the same toast whatever the throwable is.
     */
    public static void showErrorToast(Throwable e) {
        ToastUtils.showError(ResourceUtils.getString(R.string.string_request_failed));
    }

    @Override
    public void show() {
        // Content is filled after the dialog appears, and activability is reloaded on every show.
        // The step and canActivate can therefore change while the dialog is already visible.
        super.show();
        updateContent();
        checkActivable();
    }
}
