/*
 * Runs a card-based flow for guardian-approved wallet operations. It reads an ApproveRequestData
 * or TransferData from the launching intent and shows a guardian chooser. It then asks the backend
 * for the wallet's 2FA status and either shows a verification card or submits the request through
 * l0a. The cards live in the fragments list, used as a back stack whose last entry is the visible
 * card; updateTitle and popFragment both read that top entry. approveRequest and transferData are
 * shared request state that each card's listener replaces or updates. Some methods check
 * approveRequest first and others check transferData first. metaTxType picks which of
 * sendTransfer, submitTransferLegacy or submitApprove performs the submission.
 */
package quanolio.defi.wallet.activity.guardian;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.walletconnect.BackendApiClient;
import com.walletconnect.WalletScreenHelper;
import com.walletconnect.ActivityStack;
import com.walletconnect.l0a;
import com.walletconnect.CurrentWalletState;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.SharedUserSettings;
import com.walletconnect.TransactionServiceState;
import com.walletconnect.DoubleTapGuard;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.ActivityTransferBinding;
import quanolio.defi.wallet.fragment.BaseCardFragment;
import quanolio.defi.wallet.fragment.guardian.ChooseGuardianFragment;
import quanolio.defi.wallet.fragment.guardian.GuardianApproveFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletBeforeVerificationFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletCreateAmountFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.ApproveRequestData;
import quanolio.defi.walletsdk.model.BaseData;
import quanolio.defi.walletsdk.model.Hebao2FaData;
import quanolio.defi.walletsdk.model.Hebao2FaResultData;
import quanolio.defi.walletsdk.model.TransferData;
import quanolio.defi.walletsdk.model.WalletCreateData;
import quanolio.defi.walletsdk.model.WalletNetWorkType;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.eventbusData.hebao.WalletConnectApprovedEvent;
import quanolio.defi.walletsdk.model.request.guardian.ApproveTxRequest;
import quanolio.defi.walletsdk.model.response.guardian.SendMetaTxResponse;
import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2faWalletStatusResponse;

import org.greenrobot.eventbus.EventBus;
import com.walletconnect.ActivityStatusUtils;
import com.walletconnect.DensityUtil;
import com.walletconnect.IoScheduler;
import com.walletconnect.SchedulerProvider;

public class GuardianApproveActivity2 extends BaseActivity {

    public ActivityTransferBinding binding;
    /**
     * Card back stack in display order: the last element is the visible card, and each show method
     * appends while popFragment removes from the end.
     */
    public List<BaseCardFragment> fragments;
    public ChooseGuardianFragment guardianFragment;
    public WalletCreateAmountFragment amountFragment;
    public WalletBeforeVerificationFragment verificationFragment;

    /**
     * transferData and approveRequest carry the request being approved. Either may be null
     * depending on which intent extra was supplied, and listener callbacks replace them with the
     * objects the cards hand back.
     */
    public TransferData transferData;
    public ApproveRequestData approveRequest;

    public GuardianApproveFragment approveFragment;

    /**
     * Only read in sendTransfer and submitTransferLegacy, where a positive walletConnectId makes a
     * sent transaction post a WalletConnectApprovedEvent.
     */
    public ApproveTxRequest approveTxRequest;

    public float extraOffset = 0;
    /**
     * 50 dp converted to pixels for the current display, filled in by initData; it stays 0 until
     * then.
     */
    public float dp50Px = 0;
    /**
     * Transaction type code taken from approveRequest, or from transferData when there is no
     * approveRequest; it stays 0 when neither extra is present. It selects the chooser's type
     * argument and the submit method.
     */
    public int metaTxType = 0;

    /**
     * Flags derived once in initOther from metaTxType; since they all test one int, at most one is
     * true. isType201 is true for both 28 and 201.
     */
    public boolean isType34;
    public boolean isType35;
    public boolean isType37;
    public boolean isType201;
    public boolean isType23;
    public boolean isType2020;
    public boolean isType18;
    public boolean isType202;

    @Override
    public void initOther() {
        fragments = new ArrayList<>();
        // Uses binding, so it relies on bindLayout having already set it.
        approveRequest = (ApproveRequestData) getIntent().getSerializableExtra("data");
        transferData = (TransferData) getIntent().getSerializableExtra("transferData");

        // approveRequest wins when both extras are present, so its type decides the flow.
        if (approveRequest != null) {
            metaTxType = approveRequest.getMetaTxType();
        } else if (transferData != null) {
            metaTxType = transferData.getMetaTxType();
        }

        isType34 = metaTxType == 34;
        isType35 = metaTxType == 35;
        isType37 = metaTxType == 37;
        // Codes 28 and 201 share one flow. For example, metaTxType 28 sets isType201, and the
        // chooser then receives type 201.
        isType201 = metaTxType == 28 || metaTxType == 201;
        isType23 = metaTxType == 23;
        isType2020 = metaTxType == 2020;
        isType18 = metaTxType == 18;
        isType202 = metaTxType == 202;

        // These titles hold only until showChooseGuardianFragment finishes, because its
        // updateTitle call sets secondTextView again from the top card.
        if (isType35) {
            binding.secondTextView.setText(R.string.remove_guardian_title);
        } else if (isType37) {
            binding.secondTextView.setText(R.string.Request_Wallet_Unlock);
        } else if (isType201) {
            binding.secondTextView.setText(R.string.Text_hadwid_enable_withdraw);
        } else if (isType23) {
            binding.secondTextView.setText(AppResources.getString(R.string.Text_transfer));
        }

        // The chooser is always the first card, so the back stack starts with exactly one entry.
        showChooseGuardianFragment();

    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_transfer);
    }

    @Override
    public void initView() {
        binding.titleView.setTitleTopMarginVisibility(View.GONE);

        // Both buttons ignore a tap when DoubleTapGuard.isFastClick(1) reports true. Left steps
        // back one card and right closes the whole flow.
        binding.titleView.setLeftButton(this::onLeftButtonClick);
        binding.titleView.setRightButton(R.drawable.ic_close_dark, this::onRightButtonClick);

    }

    private void onLeftButtonClick(View view) {
        if (DoubleTapGuard.isFastClick(1)) return;
        popFragment(null);
    }

    private void onRightButtonClick(View view) {
        if (DoubleTapGuard.isFastClick(1)) return;
        close();
    }

    @Override
    public void initData() {
        dp50Px = DensityUtil.dp2px(this, 50f);
    }

    /**
     * Derives the header from the type of the top card, so it must run after every change to
     * fragments. With an empty stack it leaves the header untouched.
     */
    private void updateTitle() {
        if (fragments == null || fragments.size() == 0) {
            return;
        }
        BaseCardFragment baseCardFragment = fragments.get(fragments.size() - 1);
        // firstTextView is hidden by default and only the verification card shows it again.
        binding.firstTextView.setVisibility(View.GONE);

        if (baseCardFragment instanceof ChooseGuardianFragment) {
            binding.secondTextView.setText(AppResources.getString(R.string.choose_guardians));
            binding.titleView.setLeftVisibility(View.GONE);
        } else if (baseCardFragment instanceof WalletCreateAmountFragment) {
            binding.secondTextView.setText(AppResources.getString(R.string.International_Transfer_Title));
            binding.titleView.setLeftVisibility(View.VISIBLE);
        } else if (baseCardFragment instanceof GuardianApproveFragment) {
            binding.secondTextView.setText(AppResources.getString(R.string.wallet_guardian_confirm_transfer));
            binding.titleView.setLeftVisibility(View.GONE);
        } else if (baseCardFragment instanceof WalletBeforeVerificationFragment) {
            binding.secondTextView.setText(AppResources.getString(R.string.title_wallet_create_wallet2));
            binding.firstTextView.setVisibility(View.VISIBLE);
            binding.firstTextView.setText(AppResources.getString(R.string.why_wallet_address));
        } else {
            binding.titleView.setLeftVisibility(View.VISIBLE);
            binding.secondTextView.setText(AppResources.getString(R.string.menu_item_unlock));
        }
    }


    /**
     * System back goes through popFragment, so it walks the card stack instead of finishing
     * immediately.
     */
    @Override
    public void onBackPressed() {
        popFragment(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The activity is handed to ActivityStack's a before super.onCreate, and to its f after
        // super.onDestroy.
        ActivityStack.getInstance().a(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().f(this);
    }

    /**
     * The walletData parameter is not read. Back is ignored while the top card is a disabled
     * WalletCreateAmountFragment.
     */
    public void popFragment(WalletCreateData walletData) {
        if (fragments.size() > 0) {
            BaseCardFragment tmpFragment = fragments.get(fragments.size() - 1);
            if (tmpFragment instanceof WalletCreateAmountFragment && (!tmpFragment.isCardEnabled())) {
                return;
            }
        }

        // Stepping back only happens with at least two cards and before any approve card exists.
        // Once showApproveFragment has run, every back press closes the activity. For example,
        // [chooser, amount] returns to the chooser, while [chooser] closes.
        if (fragments.size() > 1 && approveFragment == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.fragment_slide_left_enter, R.anim.fragment_slide_left_exit)
                    .show((fragments.get(fragments.size() - 2)))
                    .remove(fragments.get(fragments.size() - 1)).commit();

            // The top card is read before removal so the one beneath can be told via onCardShown
            // that it is visible again.
            BaseCardFragment fragment = fragments.get(fragments.size() - 1);
            fragments.get(fragments.size() - 2).onCardShown();
            fragments.remove(fragment);

            updateTitle();
        } else {
            close();
        }
    }

    /**
     * Finishes with no enter animation and the slide-down exit animation.
     */
    public void close() {
        finish();
        overridePendingTransition(0, R.anim.slide_down_out);
    }

    public final void showChooseGuardianFragment() {
        guardianFragment = new ChooseGuardianFragment();
        Bundle bundle = new Bundle();

        // No type argument is added when metaTxType matches none of the flags, for example when it
        // is 0.
        if (isType37) {
            bundle.putInt("type", 37);
        } else if (isType34) {
            bundle.putInt("type", 34);
        } else if (isType35) {
            bundle.putInt("type", 35);
        } else if (isType201) {
            bundle.putInt("type", 201);
        } else if (isType23) {
            bundle.putInt("type", 23);
        }else if (isType2020) {
            bundle.putInt("type", 2020);
        }else if (isType18) {
            bundle.putInt("type", 18);
        }else if (isType202) {
            bundle.putInt("type", 202);
        }
        bundle.putInt("TitleType", 1);

        guardianFragment.setArguments(bundle);
        guardianFragment.setOnPageChangeListener(new BaseCardFragment.PageChangeListener<TransferData>() {

            @Override
            public void onItemAdded(TransferData item) {
            }

            @Override
            public void onReset() {
            }

            // The chooser reports the chosen signers. They are copied into approveRequest if
            // present, otherwise into transferData, and the 2FA status check then decides the next
            // card.
            @Override
            public void onItemChanged(TransferData item) {
                if (approveRequest != null) {
                    approveRequest.setSigners(item.signers);
                } else if (transferData != null) {
                    transferData.setSigners(item.signers);
                }
                requestWalletStatus();
            }

            // Removing the item from the chooser acts like pressing back.
            @Override
            public void onItemRemoved(TransferData item) {
                onBackPressed();
            }
        });

        // The chooser is the first card, so nothing is hidden when it is added.
        fragments.add(guardianFragment);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.content, guardianFragment, "2").commit();
        updateTitle();
    }

    /**
     * Passes the current request to the amount card, with approveRequest preferred when both
     * exist.
     */
    public final void showAmountFragment() {
        amountFragment = new WalletCreateAmountFragment();
        Bundle bundle = new Bundle();
        if (approveRequest != null) {
            bundle.putSerializable("data", approveRequest);
        } else if (transferData != null) {
            bundle.putSerializable("data", transferData);
        }

        amountFragment.setArguments(bundle);
        amountFragment.setOnPageChangeListener(new BaseCardFragment.PageChangeListener<BaseData>() {

            @Override
            public void onItemAdded(BaseData item) {
            }

            @Override
            public void onReset() {
            }

            // The returned data replaces whichever holder matches its runtime type. A null tmpData
            // keeps the current objects.
            @Override
            public void onItemChanged(BaseData tmpData) {
                if (tmpData != null) {
                    if (tmpData instanceof ApproveRequestData) {
                        approveRequest = (ApproveRequestData) tmpData;
                    } else if (tmpData instanceof TransferData) {
                        transferData = (TransferData) tmpData;
                    }
                }

                // In the 201 flow, approveRequest's approve id goes to SharedUserSettings.F before
                // the sent check. This path reads approveRequest, so it expects the approve
                // variant of the request.
                if (isType201) {
                    SharedUserSettings.getShared(APP.getInstance()).F(approveRequest.getApproveId());
                    EventBus.getDefault().post(new EventBusBase(EventBusType.WalletStatusUpdate));
                }

                // A sent request ends the flow; otherwise the approve card is stacked over the
                // amount card.
                if ((approveRequest != null && approveRequest.getIsSent())
                        || (transferData != null && transferData.getIsSent())) {
                    if (isType201) {
                        SharedUserSettings.getShared(APP.getInstance()).E(true);
                        EventBus.getDefault().post(new EventBusBase(EventBusType.WalletStatusUpdate));
                    }
                    close();
                } else {
                    showApproveFragment(amountFragment);
                    updateTitle();
                }
            }

            @Override
            public void onItemRemoved(BaseData item) {
                onBackPressed();
            }
        });

        fragments.add(amountFragment);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.content, amountFragment, "3")
                .hide((guardianFragment))
                .commit();

        updateTitle();
    }

    private void showVerificationFragment() {
        verificationFragment = new WalletBeforeVerificationFragment();
        Bundle bundle = new Bundle();

        // Unlike most other methods here, transferData is preferred over approveRequest when both
        // exist.
        if (transferData != null) {
            bundle.putSerializable("data", transferData);
        }
        else {
            bundle.putSerializable("data", approveRequest);
        }
        verificationFragment.setArguments(bundle);

        verificationFragment.setOnPageChangeListener(new BaseCardFragment.PageChangeListener() {
            @Override
            public void onReset() {
            }

            // onItemAdded only adopts the returned data. Submission waits for onItemChanged.
            @Override
            public void onItemAdded(Object item) {
                if (item instanceof TransferData) {
                    transferData = (TransferData) item;
                }
                else if (item instanceof ApproveRequestData) {
                    approveRequest = (ApproveRequestData) item;
                }
            }

            @Override
            public void onItemRemoved(Object item) {
                onBackPressed();
            }

            @Override
            public void onItemChanged(Object item) {
                if (item instanceof TransferData) {
                    transferData = (TransferData) item;
                }
                else if (item instanceof ApproveRequestData) {
                    approveRequest = (ApproveRequestData) item;
                }
                // Same three-way dispatch as onWalletStatusResponse and onWalletStatusError: 23
                // goes to sendTransfer, 2020, 18 and 202 go to submitTransferLegacy, and every
                // other code goes to submitApprove.
                if (metaTxType == 23) {  //23
                    sendTransfer(false);
                }else if(metaTxType == 2020 ||metaTxType ==18
                        ||metaTxType ==202){ //2020 18 202
                    submitTransferLegacy();
                }
                else {
                    submitApprove(false);
                }

                updateTitle();
            }
        });

        fragments.add(verificationFragment);
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.fragment_slide_left_enter, R.anim.fragment_slide_left_exit)
                .add(R.id.content, verificationFragment, "7")
                .hide(fragments.get(fragments.size() - 2)).commit();

        updateTitle();

    }

    /**
     * The fragment argument is the card to hide beneath the new approve card. Creating
     * approveFragment also switches popFragment to always closing.
     */
    public final void showApproveFragment(BaseCardFragment fragment) {
        approveFragment = new GuardianApproveFragment();
        Bundle bundle = new Bundle();

        if (approveRequest != null) {
            // Stamps the current time in milliseconds: approveRequest takes it as a string and
            // transferData as a number.
            approveRequest.setTime(System.currentTimeMillis() + "");
            bundle.putSerializable("data", approveRequest);
        } else if (transferData != null) {
            transferData.setTime(System.currentTimeMillis());
            bundle.putSerializable("data", transferData);
        }
        bundle.putInt("TitleType", 1);

        approveFragment.setArguments(bundle);
        approveFragment.setOnPageChangeListener(new BaseCardFragment.PageChangeListener<TransferData>() {

            @Override
            public void onItemAdded(TransferData item) {
            }

            @Override
            public void onReset() {
            }

            // Whether the approve card reports a change or a removal, the result is set to 0
            // (Activity.RESULT_CANCELED) and the flow closes.
            @Override
            public void onItemChanged(TransferData tmpData) {
                updateTitle();
                GuardianApproveActivity2.this.setResult(0);
                close();
            }

            @Override
            public void onItemRemoved(TransferData tmpData) {
                GuardianApproveActivity2.this.setResult(0);
                close();
            }

        });

        fragments.add(approveFragment);
        getSupportFragmentManager().beginTransaction().add(R.id.content, approveFragment, "4")
                .hide(fragment)
                .commit();

        updateTitle();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // A null intent is ignored for every result code.
        if (intent != null) {
            // Signers returned by ChooseGuardianActivity are wrapped in a new TransferData and
            // delivered to whichever card is on top.
            if (resultCode == ChooseGuardianActivity.resultCode && fragments != null && fragments.size() >= 1) {
                TransferData tmpData = new TransferData();
                tmpData.signers = intent.getStringExtra("signers");
                fragments.get(fragments.size() - 1).onCardDataSet(tmpData);
            } else if (resultCode == 11) {
                Hebao2FaResultData resultData = (Hebao2FaResultData) intent.getSerializableExtra("data");
                if (resultData != null) {

                    if (transferData != null) {
                        transferData.isSent = resultData.isSentMetaTx;
                        transferData.txHash = resultData.txHash;
                        transferData.securityNumber = resultData.securityNumber;
                        transferData.approveId = resultData.approveRecordId;
                    } else if (approveRequest != null) {
                        approveRequest.setSent(resultData.isSentMetaTx);
                        approveRequest.setTxHash(resultData.txHash);
                        // For approve requests the hash is stored both as txHash and as
                        // userOpHash, matching submitApprove.
                        approveRequest.userOpHash = resultData.txHash;
                        approveRequest.setSecurityNumber(resultData.securityNumber);
                        approveRequest.setApproveId(resultData.approveRecordId);
                    }
                    // After a 2FA result the approve card is shown, hiding guardianFragment.
                    showApproveFragment(guardianFragment);
                }else {
                    // Without result data, only a status extra equal to finish, ignoring case,
                    // closes the flow.
                    if("finish".equalsIgnoreCase(intent.getStringExtra("status"))) {
                        close();
                    }
                }
            }

        }
    }

    /**
     * Submits a type 23 transfer. On a successful result there are three outcomes. If the
     * transaction was sent, the hash is recorded and the activity closes. If actionResult equals
     * TransactionServiceState.C, the security result is kept and the amount card may be reopened. Otherwise the hash,
     * approve id and security number are recorded and the approve card is shown over the chooser.
     * A failed or null response only shows an error and leaves the cards unchanged.
     */
    public final void sendTransfer(boolean is2FaPass) {
        showProgress(getResources().getString(R.string.registing));
        // Before a first attempt the approve id and security number are reset to 0 and empty, so
        // values from an earlier response are not resent. A 2FA-passed retry keeps them.
        if (!is2FaPass) {
            l0a.n(APP.getInstance()).y();
            transferData.setApproveId(0);
            transferData.setSecurityNumber("");
        }
        // In the anonymous callback, c handles the response, b returns this activity, and a only
        // dismisses the progress dialog.
        l0a.n(APP.getInstance()).j(transferData, is2FaPass, new l0a.b() {
            @Override
            public void c(SendMetaTxResponse response) {
                dismissProgressDialog();
                if (response != null && ActivityStatusUtils.isResultSuccess(response.resultInfo)) {
                    // Every successful response marks transferData with official approve state 2
                    // before branching.
                    transferData.setOfficialApprove(2);
                    if (response.data.isSentMetaTx) {
                        transferData.setTxHash(response.data.txHash);
                        transferData.setSent(true);
                        // When the request came with a positive walletConnectId, the sent hash is
                        // posted as a WalletConnectApprovedEvent before closing.
                        if (approveTxRequest != null && approveTxRequest.walletConnectId > 0) {
                            EventBus.getDefault().post(new WalletConnectApprovedEvent(approveTxRequest.walletConnectId, response.data.txHash));
                        }
                        close();
                    } else {
                        if (TransactionServiceState.C.equalsIgnoreCase(response.data.actionResult)) {
                            if (response.data.securityResult != null) {
                                transferData.securityResult = response.getData().securityResult;
                                transferData.setSecurityId(response.data.securityResult.securityId);
                            }

                            // The warning and the amount card appear unless twoFactorInfo is
                            // present with status Status_TO_VERIFY_2FA. In that case nothing
                            // changes here besides the stored security result.
                            if (response.data.twoFactorInfo == null || (response.data.twoFactorInfo != null
                                    && response.data.twoFactorInfo.getStatus() != Hebao2FaData.Status_TO_VERIFY_2FA)) {
                                AppToast.showWarning(AppResources.getString(R.string.txn_not_timeout_error_message));
                                showAmountFragment();
                            }
                        } else {
                            transferData.setTxHash(response.data.txHash);
                            transferData.setApproveId(response.data.approveRecordId);
                            transferData.setSecurityNumber(response.data.securityNumber);
                            showApproveFragment(guardianFragment);
                        }

                    }
                }
                else if (response != null) {
                    WalletScreenHelper.showResultError(response.resultInfo, GuardianApproveActivity2.this.getString(R.string.registing_fail));
                } else {
                    AppToast.showError(GuardianApproveActivity2.this.getString(R.string.registing_fail));
                }
            }

            @Override
            public BaseActivity b() {
                return GuardianApproveActivity2.this;
            }

            @Override
            public void a() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Works like sendTransfer with differences. It always passes false and always calls y. It
     * leaves approve id and security number unchanged before the call. It uses l instead of j.
     */
    public final void submitTransferLegacy() {
        showProgress(getResources().getString(R.string.registing));
        l0a.n(APP.getInstance()).y();

        l0a.n(APP.getInstance()).l(transferData, false, new l0a.b() {
            @Override
            public void c(SendMetaTxResponse response) {
                dismissProgressDialog();
                if (response != null && ActivityStatusUtils.isResultSuccess(response.resultInfo)) {
                    transferData.setOfficialApprove(2);
                    if (response.data.isSentMetaTx) {
                        transferData.setTxHash(response.data.txHash);
                        transferData.setSent(true);
                        if (approveTxRequest != null && approveTxRequest.walletConnectId > 0) {
                            EventBus.getDefault().post(new WalletConnectApprovedEvent(approveTxRequest.walletConnectId, response.data.txHash));
                        }
                        close();
                    } else {
                        if (TransactionServiceState.C.equalsIgnoreCase(response.data.actionResult)) {
                            if (response.data.securityResult != null) {
                                // Here the security result goes to
                                // CurrentWalletState.setEmailSecurityId, not onto transferData as
                                // in sendTransfer; only the security id is kept on transferData.
                                CurrentWalletState.setEmailSecurityId(APP.getInstance(), response.data.securityResult);
                                transferData.setSecurityId(response.data.securityResult.securityId);
                            }

                            // Same rule as sendTransfer: the warning and amount card are skipped
                            // only when 2FA verification is still pending.
                            if (response.data.twoFactorInfo == null || (response.data.twoFactorInfo != null
                                    && response.data.twoFactorInfo.getStatus() != Hebao2FaData.Status_TO_VERIFY_2FA)) {
                                AppToast.showWarning(AppResources.getString(R.string.txn_not_timeout_error_message));
                                showAmountFragment();
                            }
                        } else {
                            transferData.setTxHash(response.data.txHash);
                            transferData.setApproveId(response.data.approveRecordId);
                            transferData.setSecurityNumber(response.data.securityNumber);
                            showApproveFragment(guardianFragment);
                        }


                    }
                }

                else if (response != null) {
                    WalletScreenHelper.showResultError(response.resultInfo, GuardianApproveActivity2.this.getString(R.string.registing_fail));
                } else {
                    AppToast.showError(GuardianApproveActivity2.this.getString(R.string.registing_fail));
                }
            }

            @Override
            public BaseActivity b() {
                return GuardianApproveActivity2.this;
            }

            @Override
            public void a() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Submits approveRequest through p. is2FaPass true keeps the approve id and security number
     * from an earlier step.
     */
    public final void submitApprove(boolean is2FaPass) {
        showProgress(getResources().getString(R.string.registing));

        // The security id is cleared on whichever holder exists before every submission, so a new
        // one only comes from this response.
        if (approveRequest != null) {
            approveRequest.getSigners();
            approveRequest.setSecurityId("");
        } else if (transferData != null) {
            transferData.getSigners();
            transferData.setSecurityId("");
        }
        // On a first attempt this block dereferences approveRequest, so this path expects the
        // approve variant of the request.
        if (!is2FaPass) {
            l0a.n(APP.getInstance()).y();
            approveRequest.setApproveId(0);
            approveRequest.setSecurityNumber("");
        }

        l0a.n(APP.getInstance()).y();

        l0a.n(APP.getInstance()).p(approveRequest, is2FaPass, new l0a.b() {
            @Override
            public void c(SendMetaTxResponse response) {
                dismissProgressDialog();
                if (response != null && ActivityStatusUtils.isResultSuccess(response.resultInfo)) {

                    // In the 201 flow, every successful response passes the returned approve
                    // record id to SharedUserSettings.F and posts a WalletStatusUpdate, whether or not it was
                    // sent. A sent response additionally triggers E(true) and a second update.
                    if (isType201) {
                        SharedUserSettings.getShared(APP.getInstance()).F(response.data.approveRecordId);
                        EventBus.getDefault().post(new EventBusBase(EventBusType.WalletStatusUpdate));
                    }

                    if (response.data.isSentMetaTx) {

                        if (isType201) {
                            SharedUserSettings.getShared(APP.getInstance()).E(true);
                            EventBus.getDefault().post(new EventBusBase(EventBusType.WalletStatusUpdate));
                        }

                        close();
                    } else {
                        // Same three outcomes as sendTransfer, applied to approveRequest.
                        if (TransactionServiceState.C.equalsIgnoreCase(response.data.actionResult)) {

                            if (response.data.securityResult != null) {
                                approveRequest.securityResult = response.data.securityResult;
                                approveRequest.setSecurityId(response.data.securityResult.securityId);
                            }
                            if (response.data.twoFactorInfo == null || (response.data.twoFactorInfo != null
                                    && response.data.twoFactorInfo.getStatus() != Hebao2FaData.Status_TO_VERIFY_2FA)) {
                                AppToast.showWarning(AppResources.getString(R.string.txn_not_timeout_error_message));
                                showAmountFragment();
                            }
                        } else {
                            // The returned hash is stored as both txHash and userOpHash, and the
                            // approve card then replaces the view over the chooser.
                            approveRequest.setTxHash(response.data.txHash);
                            approveRequest.userOpHash = response.data.txHash;
                            approveRequest.setApproveId((response.data.approveRecordId));
                            approveRequest.setSecurityNumber(response.data.securityNumber);
                            showApproveFragment(guardianFragment);
                        }

                    }
                }
                else if (response != null) {
                    WalletScreenHelper.showResultError(response.resultInfo, GuardianApproveActivity2.this.getString(R.string.registing_fail));
                } else {
                    AppToast.showError(GuardianApproveActivity2.this.getString(R.string.registing_fail));
                }
            }

            @Override
            public BaseActivity b() {
                return GuardianApproveActivity2.this;
            }

            @Override
            public void a() {
                dismissProgressDialog();
            }
        });
    }

    // Asks the backend for the wallet's 2FA status for this transaction type
    public final void requestWalletStatus() {
        String netWorkName = CurrentWalletState.getNetworkTypeName(this).toString();
        // When TextChecks.isEmpty holds for the stored network name, Ethereum is sent instead.
        netWorkName = TextChecks.isEmpty(netWorkName) ? WalletNetWorkType.Ethereum.name() : netWorkName;
        // The raw type code is sent, not the flag-mapped one. For example, metaTxType 28 sends
        // "28", not "201".
        String bizTxType = String.valueOf(metaTxType);

        // Looks up status for the current contract wallet address. The success and error handlers
        // are passed as method references to E.
        BackendApiClient.sharedClient(APP.getInstance()).a().b.x1(CurrentWalletState.getContractWalletAddress(this),
                bizTxType, netWorkName)
                .I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler())
                .E(this::onWalletStatusResponse,
                        this::onWalletStatusError);
    }

    /**
     * Success plus preCheckRequired leads to the verification card, whose onItemChanged submits
     * later. Any other response submits straight away.
     */
    public final void onWalletStatusResponse(Hebao2faWalletStatusResponse response) {
        if (response.resultInfo.isSuccessful() &&
                (response.data.twoFactorActionConfig.preCheckRequired)) {

            if (transferData!=null) {
                // is2Fa is true only when walletAuthenticationsType is 1. For example, 2 gives
                // false.
                transferData.is2Fa = (response.data.walletAuthenticationsType == 1);
                transferData.preCheckRequired = true;
                transferData.twoFactors = response.data.twoFactors;
            }
            else if (approveRequest !=null) {
                approveRequest.is2Fa = (response.data.walletAuthenticationsType == 1);
                approveRequest.preCheckRequired = true;
                approveRequest.twoFactors = response.data.twoFactors;
            }


            showVerificationFragment();
        }
        else {
            // This branch reads response.data even when resultInfo did not report success. It sets
            // is2Fa on the holder the chosen submit method uses.
            if (metaTxType == 23) {  //23
                transferData.is2Fa = (response.data.walletAuthenticationsType == 1);
                sendTransfer(false);
            }else if(metaTxType == 2020 ||metaTxType ==18
                    ||metaTxType ==202){ //2020 18 202
                transferData.is2Fa =(response.data.walletAuthenticationsType == 1);
                submitTransferLegacy();
            }
            else {
                approveRequest.is2Fa = (response.data.walletAuthenticationsType == 1);
                submitApprove(false);
            }
            updateTitle();
        }
    }

    /**
     * A failed status request still submits with the same type dispatch, but it leaves is2Fa at
     * whatever value it already had.
     */
    public final void onWalletStatusError(Throwable throwable) {
        if (metaTxType == 23) {  //23
            sendTransfer(false);
        }else if(metaTxType == 2020 ||metaTxType ==18
                ||metaTxType ==202){ //2020 18 202
            submitTransferLegacy();
        }
        else {
            submitApprove(false);
        }
        // The title is refreshed from whichever card is on top after the submit call.
        updateTitle();
    }

}
