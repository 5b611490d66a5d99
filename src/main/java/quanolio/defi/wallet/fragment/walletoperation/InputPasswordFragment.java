/*
 * Shows a password-entry card whose behaviour depends on the object passed in the "data" argument.
 * That object can be for wallet packet creation, wallet creation or Hebao 2FA setup; in any other
 * case it is treated as a cloud-recovery backup password. initView stores the object in at most
 * one of four fields and adjusts the title, hint and buttons. initListener then picks the
 * PasswordView listener and button handlers by checking which field is non-null. A finished entry
 * sets a flag or password on that object and passes it to a notify method, and onCardShown clears
 * the same marker whenever the card reappears, so an earlier result is never reused.
 */
package quanolio.defi.wallet.fragment.walletoperation;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.walletconnect.BottomListDialog;
import com.walletconnect.PasswordType;
import com.walletconnect.WalletPrefsStore;
import com.walletconnect.SoftInput;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.SharedWalletCreateManager;
import com.walletconnect.DoubleTapGuard;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.FragmentInputPasswordBinding;
import quanolio.defi.wallet.fragment.BaseCardFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.wallet.views.PasswordView;
import quanolio.defi.walletsdk.model.BaseData;
import quanolio.defi.walletsdk.model.Hebao2FaData;
import quanolio.defi.walletsdk.model.WalletCreateData;
import quanolio.defi.walletsdk.model.WalletCreatePacketData;
import quanolio.defi.walletsdk.model.WalletRecoverCloudData;
import com.walletconnect.AccountManager2;
import com.walletconnect.CompletionCallback;

public class InputPasswordFragment extends BaseCardFragment<BaseData> {
    /**
     * Kept across view recreation: onCreateView inflates only while it is null, so later calls
     * return the same root view.
     */
    FragmentInputPasswordBinding binding;

    private WalletCreatePacketData packetData;
    private WalletCreateData createData;

    private Hebao2FaData hebao2FaData;

    private WalletRecoverCloudData recoverCloudData;
    private String password = "";
    /**
     * Password mode for the recovery flow, either PWD_difficult from initView or PWD_easy from the
     * type dialog. The empty default is harmless because only the recovery listener and the dialog
     * read it.
     */
    private String pwdType = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, 2131493363, container, false);
        }
        return binding.getRoot();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // The instanceof tests run in a fixed order. Anything matching none of the three falls
        // into the recovery branch, so a new data type must be tested before the final else.
        if (getArguments().getSerializable("data") instanceof WalletCreatePacketData) {
            packetData = (WalletCreatePacketData) getArguments().getSerializable("data");
            // Only the recovery flow keeps the password-type switch visible, and initListener
            // attaches its click handler only when it is visible.
            binding.pwdTypeButton.setVisibility(View.GONE);
        } else if (getArguments().getSerializable("data") instanceof WalletCreateData) {
            createData = (WalletCreateData) getArguments().getSerializable("data");
            binding.pwdTypeButton.setVisibility(View.GONE);
            // isCreateFrom is a string compared case-insensitively with "true"; a null value just
            // fails the test.
            if ("true".equalsIgnoreCase(createData.isCreateFrom)) {
                binding.titleView.setText(AppResources.getString(2131887023));
                binding.linkButton.setVisibility(View.GONE);
            }
        } else if (getArguments().getSerializable("data") instanceof Hebao2FaData) {
            hebao2FaData = (Hebao2FaData) getArguments().getSerializable("data");
            binding.titleView.setText(AppResources.getString(2131888841));
            binding.hintView.setText(AppResources.getString(2131888010));
            binding.hintView.setVisibility(View.VISIBLE);
            binding.pwdTypeButton.setVisibility(View.GONE);
        } else {
            recoverCloudData = (WalletRecoverCloudData) getArguments().getSerializable("data");
            binding.linkButton.setVisibility(View.GONE);
            binding.titleView.setVisibility(View.GONE);
            // Recovery always starts in difficult mode, which keeps the auto-submit listener
            // inactive until the user switches to easy mode.
            pwdType = "PWD_difficult";
        }
    }


    @Override
    public void initListener() {
        binding.passwordView.setStep(1);

        // Recovery uses setPwdFinishListener while the other three flows use
        // setOnPwdEnterEndListener; when each fires is decided inside PasswordView.
        if (recoverCloudData != null) {
            binding.passwordView.setPwdFinishListener(new PasswordView.OnPwdEnterListener() {
                @Override
                public void onPwdEntered(String pwd) {
                    // Only in easy mode does a finished entry submit directly. In difficult mode
                    // the password goes through onNextClick instead, and both paths set backUpPwd,
                    // hide the keyboard and clear the field the same way.
                    if (recoverCloudData != null && !pwdType.equalsIgnoreCase("PWD_difficult")) {
                        recoverCloudData.backUpPwd = pwd;
                        binding.passwordView.hideKeyboard();
                        binding.passwordView.clearPwd();
                        notifyItemChanged(recoverCloudData);
                    }
                }

                @Override
                public void onPwdCheck() {

                }

                @Override
                public void failed() {
                }
            });
        } else if (packetData != null || hebao2FaData != null || createData != null) {
            binding.passwordView.setOnPwdEnterEndListener(new PasswordView.OnPwdEnterListener() {
                @Override
                public void onPwdEntered(String pwd) {
                    // For packet creation, the SharedWalletCreateManager call must succeed before checkPwd is set. On
                    // error only a message is shown and the card stays.
                    if (packetData != null) {
                        showLoading();
                        SharedWalletCreateManager.getShared(APP.getInstance()).u0(new CompletionCallback() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                hideLoadingView();
                                AppToast.showHint(AppResources.getString(2131887089));
                            }

                            @Override
                            public void onSuccess() {
                                hideLoadingView();
                                confirmPacketPwd();
                            }
                        });
                    } else if (hebao2FaData != null) {
                        // The 2FA upgrade flag is written to preferences before the
                        // account-manager calls, and isSetPwd is set last, just before the data is
                        // passed to notifyItemChanged.
                        WalletPrefsStore.writeValue(APP.getInstance(), "quanolio:HEBAO_2FA_CAN_UPGRADE", "true");
                        AccountManager2.getInstance(APP.getInstance()).z(null);
                        AccountManager2.getInstance(APP.getInstance()).A();
                        hebao2FaData.isSetPwd = true;
                        notifyItemChanged(hebao2FaData);
                    } else if (createData != null) {
                        // Wallet creation only needs the flag; the entered password itself is not
                        // stored on createData here.
                        createData.checkPwd = true;
                        notifyItemChanged(createData);
                    }
                }

                @Override
                public void onPwdCheck() {

                }

                @Override
                public void failed() {
                    binding.errorView.setVisibility(View.VISIBLE);
                }
            });
        }

        binding.passwordView.setTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The selected state is the first gate in onNextClick and turns on at six
                // characters: "12345" leaves it off, "123456" turns it on.
                binding.confirmButton.setSelected(s.length() < 6 ? false : true);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.passwordView.updateBackgrounds();

        // Only a Hebao card with is2Fa false gets the recover-password action; every other case,
        // the non-Hebao flows included, opens 2FA verification.
        if (hebao2FaData != null) {
            if (!hebao2FaData.is2Fa) {
                binding.linkButton.setOnClickListener(this::onRecoverPwdClick);
            } else {
                binding.linkButton.setOnClickListener(this::onVerify2FaClick);
            }
        } else {
            binding.linkButton.setOnClickListener(this::onVerify2FaClick);
        }
        binding.confirmButton.setOnClickListener(this::onNextClick);
        if (binding.pwdTypeButton.getVisibility() == View.VISIBLE) {
            binding.pwdTypeButton.setOnClickListener(this::onPwdTypeClick);
        }

        // The confirm button is shown for the difficult mode saved in PasswordType or for any
        // recovery card; otherwise its visibility is left unchanged.
        if (PasswordType.get(APP.getInstance()).equalsIgnoreCase("PWD_difficult") ||
                recoverCloudData != null) {
            binding.confirmButton.setText(AppResources.getString(2131886641));
            binding.confirmButton.setTextColor(AppResources.getColor(2131100704));
            binding.confirmButton.setVisibility(View.VISIBLE);
        }

        // Recovery ignores the saved PasswordType and always starts in difficult mode, matching
        // the pwdType set in initView.
        if (recoverCloudData != null) {
            binding.passwordView.setPwdType("PWD_difficult");
        } else {
            binding.passwordView.setPwdType(PasswordType.get(APP.getInstance()));
        }

        binding.passwordView.requestPwdFocus();

    }

    private void onRecoverPwdClick(View view) {
        // hebao2FaData is non-null here because this handler is attached only inside the
        // hebao2FaData != null branch.
        AccountManager2.getInstance(APP.getInstance()).k0((BaseActivity) getActivity(), hebao2FaData.pwdType, new CompletionCallback() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    private void onVerify2FaClick(View view) {
        AccountManager2.getInstance(APP.getInstance()).i0((BaseActivity) getActivity(), new CompletionCallback() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onSuccess() {
                // Only success resets the card; an error or completion leaves the screen as it is.
                resetCard();
            }
        });
    }

    private void onNextClick(View view) {
        // The checks run in order: the selected state from the text watcher, the fast-click guard,
        // then the real length of the entry. The length check means a stale selected state alone
        // cannot submit a short password.
        if (!binding.confirmButton.isSelected()) {
            return;
        }
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }
        if (binding.passwordView.getPwd().length() < 6) {
            return;
        }
        // No flow field set means recovery, so the password is stored and the card advances here.
        // The other flows hand the text to PasswordView.onPwdInput, which routes them through
        // PasswordView's own handling.
        if ((packetData == null && hebao2FaData == null && createData == null)) {
            password = binding.passwordView.getPwd();
            recoverCloudData.backUpPwd = binding.passwordView.getPwd();
            binding.passwordView.hideKeyboard();
            binding.passwordView.clearPwd();
            notifyItemChanged(recoverCloudData);
        } else {
            binding.passwordView.onPwdInput(binding.passwordView.getPwd());
        }
    }

    private void onPwdTypeClick(View v) {
        if (DoubleTapGuard.isFastClick(1L)) {
            return;
        }
        showPwdTypeDialog();
    }

    private void showPwdTypeDialog() {
        binding.passwordView.hideKeyboard();
        BottomListDialog dialog = new BottomListDialog(getActivity());
        List<String> list = new ArrayList<>();
        list.add(AppResources.getString(2131887997));
        list.add(AppResources.getString(2131887998));
        dialog.p(list);
        dialog.setOnItemClickListener(new BottomListDialog.a() {
            @Override
            public void onItemClick(int position) {
                // Position 1 selects easy mode and hides the confirm button, since a finished
                // entry then submits through the recovery listener. Any other position, 0
                // included, selects difficult mode and shows the button.
                if (position == 1) {
                    binding.passwordView.setPwdType("PWD_easy");
                    pwdType = "PWD_easy";
                    binding.confirmButton.setVisibility(View.GONE);
                } else {
                    binding.passwordView.setPwdType("PWD_difficult");
                    pwdType = "PWD_difficult";
                    binding.confirmButton.setVisibility(View.VISIBLE);
                }
            }
        });
        // The current pwdType decides which position is passed to the dialog before it is shown: 0
        // for difficult, 1 for anything else.
        if (pwdType.equalsIgnoreCase("PWD_difficult")) {
            dialog.q(0);
        } else {
            dialog.q(1);
        }
        dialog.show();
    }

    /**
     * Runs only from the shared-wallet success callback, so checkPwd becomes true only after that
     * call succeeds. The keyboard is hidden through the inner R.id.pwd view.
     */
    private void confirmPacketPwd() {
        packetData.checkPwd = true;
        notifyItemAdded(packetData);
        SoftInput.hide(binding.passwordView.findViewById(R.id.pwd));
        notifyItemChanged();
    }


    @Override
    public void onCardShown() {
        super.onCardShown();

        // Each time the card is shown, the active flow's completion marker is cleared, so
        // returning here requires entering the password again. Packet and recovery data are also
        // passed to notifyItemAdded, while Hebao and creation data are only reset.
        if (packetData != null) {
            packetData.checkPwd = false;
            notifyItemAdded(packetData);
        } else if (recoverCloudData != null) {
            recoverCloudData.backUpPwd = "";
            notifyItemAdded(recoverCloudData);
        } else if (hebao2FaData != null) {
            hebao2FaData.isSetPwd = false;
        } else if (createData != null) {
            createData.checkPwd = false;
        }
    }
}
