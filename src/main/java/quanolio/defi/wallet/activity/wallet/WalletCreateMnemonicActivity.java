/*
 * Runs a wallet setup and seed-phrase backup flow as a stack of card fragments inside one
 * activity. initOther builds one WalletChooseMnemonicData from stored preferences, existing
 * wallets and the intent flags, then createNextFragment reads that data's flags to choose the
 * first card. Each card reports back through onNextPage or onBackPage, which re-run that choice or
 * pop the stack, and updateToolbar then sets the title for the new top card. Some steps open a
 * notice dialog or another screen instead of a card, and EventBus events about backup and wallet
 * changes either resume the flow through markBackedUp or close it through onReset.
 */
package quanolio.defi.wallet.activity.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.walletconnect.SecretDecryptor;
import com.walletconnect.WalletPrefsStore;
import com.walletconnect.ActivityStack;
import com.walletconnect.CurrentWalletState;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.DoubleTapGuard;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.RNContainerActivity;
import quanolio.defi.wallet.databinding.ActivityCreateMnemonicBinding;
import quanolio.defi.wallet.fragment.BaseCardFragment;
import quanolio.defi.wallet.fragment.BaseFragment;
import quanolio.defi.wallet.fragment.wallet.MainPageNoWalletFragment;
import quanolio.defi.wallet.fragment.wallet.WalletChooseMnemonicBackupFragment;
import quanolio.defi.wallet.fragment.wallet.WalletCreatingMnemonicFragment;
import quanolio.defi.wallet.fragment.wallet.WalletSameAddressInfoFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletBackUpSetPwdFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletBackUpingFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletCreateChooseOwnerFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletCreateConfirmFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletCreateSetPwdFragment;
import quanolio.defi.wallet.utils.dialog.DialogCloudNotice;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.BaseData;
import quanolio.defi.walletsdk.model.WalletChooseMnemonicData;
import quanolio.defi.walletsdk.model.WalletEntity;
import quanolio.defi.walletsdk.model.WalletInfo;
import quanolio.defi.walletsdk.model.WalletNetWorkType;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusStringBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.web3j.utils.Numeric;
import com.walletconnect.AccountUtils;
import com.walletconnect.CompletionCallback;
import com.walletconnect.QuanolioApiConfig;
import com.walletconnect.WalletBootstrap;

/**
 * Registers itself as the page-change listener of every card it creates, so the fragments list
 * acts as a back stack whose last element is the visible card.
 */
public class WalletCreateMnemonicActivity extends BaseActivity implements BaseCardFragment.PageChangeListener<BaseData> {
    /**
     * Shared state for the whole flow: it is put into each card's arguments and replaced whenever
     * a card passes non-null data back to onNextPage or onBackPage.
     */
    public WalletChooseMnemonicData walletData;
    /**
     * Created in initOther, so every method that reads the top card needs initOther to have run
     * first; each card's tag is its index in this list.
     */
    public List<BaseCardFragment<BaseData>> fragments;
    public String sessionText = "";
    /**
     * Read from the intent; when true, initOther copies mnemonic, address, salt and owner from the
     * current wallet, and the flow ends by storing the backup flag instead of saving a new wallet.
     */
    public boolean isCreate = false;
    /**
     * Read from the intent; selects the branch of initOther that scans existing wallets for a
     * phrase to reuse, and changes the title shown on the backup choice card.
     */
    public boolean createNew = false;

    /**
     * Assigned in bindLayout; setRightButtonVisibility checks it for null, but updateToolbar does
     * not.
     */
    public ActivityCreateMnemonicBinding binding;

    private void onBackClick(View view) {
        // Ignores the tap when isFastClick reports true; otherwise steps back one card, or closes
        // the activity when only the first card is left.
        if (DoubleTapGuard.isFastClick(1L)) return;
        onBackPage(null);
    }

    private void onCloseClick(View view) {
        // The close button ends the whole flow from any depth, without popping the cards one by
        // one.
        if (DoubleTapGuard.isFastClick(1L)) return;
        onReset();
    }

    /**
     * Left empty, so edits a card makes to the data are only picked up when it passes them to
     * onNextPage or onBackPage.
     */
    @Override
    public void onDataChanged(BaseData data) {

    }

    /**
     * 更新title的view
     */
    public void updateToolbar() {
        // An empty stack leaves the title untouched, for example when initOther added no card
        // because the first step was a dialog or a close.
        if (fragments == null || fragments.size() == 0) {
            return;
        }
        // The title depends only on the top card, so it must be refreshed after every push and
        // pop.
        BaseCardFragment<BaseData> fragment = fragments.get(fragments.size() - 1);
        // Visibility is reset to the defaults first, so each branch below only changes what
        // differs and the first line of text stays hidden unless a branch shows it again.
        binding.rootLayout.setVisibility(View.VISIBLE);
        binding.titleView.setVisibility(View.VISIBLE);
        binding.firstText.setVisibility(View.GONE);
        // The title texts are chosen in priority order: onlyBackup, then createNew, then isCreate,
        // then the plain add-address case.
        if (fragment instanceof WalletChooseMnemonicBackupFragment) {
            binding.titleView.setLeftVisibility(View.GONE);
            if (walletData.onlyBackup) {
                binding.secondText.setText(AppResources.getString(2131886397));
                binding.firstText.setText("");
            } else if (createNew) {
                binding.secondText.setText(AppResources.getString(2131886397));
                binding.firstText.setText(AppResources.getString(2131888920));
            } else if (isCreate) {
                binding.secondText.setText(AppResources.getString(2131888921));
                binding.firstText.setText(AppResources.getString(2131888920));
            } else {
                binding.secondText.setText(AppResources.getString(2131888962));
                binding.firstText.setText(AppResources.getString(2131888963));
            }
            binding.firstText.setVisibility(View.VISIBLE);
        } else if (fragment instanceof WalletCreatingMnemonicFragment) {
            binding.secondText.setText(AppResources.getString(2131889030));
        } else if (fragment instanceof WalletBackUpingFragment) {
            // The backup-in-progress card hides both the title text block and the back arrow.
            binding.rootLayout.setVisibility(View.GONE);
            binding.titleView.setLeftVisibility(View.GONE);
        } else if (fragment instanceof WalletCreateSetPwdFragment) {
            binding.rootLayout.setVisibility(View.GONE);
            binding.titleView.setVisibility(View.GONE);
        } else if (fragment instanceof WalletBackUpSetPwdFragment) {
            binding.rootLayout.setVisibility(View.GONE);
            binding.titleView.setLeftVisibility(View.VISIBLE);
        } else if (fragment instanceof WalletCreateChooseOwnerFragment) {
            binding.titleView.setLeftVisibility(View.VISIBLE);
            binding.firstText.setVisibility(View.VISIBLE);
            binding.secondText.setText(AppResources.getString(2131888941));
            binding.firstText.setText(AppResources.getString(2131888943));
        } else {
            binding.rootLayout.setVisibility(View.GONE);
            binding.titleView.setLeftVisibility(View.GONE);
        }
    }

    public void setRightButtonVisibility(int visibility) {
        if (binding == null) {
            return;
        }
        binding.titleView.setRightVisibility(visibility);
    }


    private void showCloudNoticeDialog() {
        // Cleared first so that an earlier skip does not carry into this attempt. On error the
        // backup counts as skipped and not done; on success skipBackup stays false, so with type 1
        // and a stored password the next pass returns WalletBackUpingFragment.
        walletData.skipBackup = false;
        DialogCloudNotice.showNotice(getSupportFragmentManager(), this, 3, new CompletionCallback() {
            @Override
            public void onError(Throwable e) {
                walletData.isShowNotice = true;
                walletData.skipBackup = true;
                walletData.isBackup = false;
                onNextPage(walletData);
            }

            @Override
            public void onSuccess() {
                walletData.isShowNotice = true;
                onNextPage(walletData);
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    /**
     * Picks the next step from the flags in walletData, checking them in the order the flow runs,
     * so a later step is only reached once the earlier flags are set. It returns null when the
     * step is not a card (a dialog, another screen, closing or saving), and callers then push
     * nothing.
     */
    private BaseCardFragment createNextFragment() {
        // Backup-only mode covers backing up an existing wallet and has no password or save step.
        if (this.walletData.onlyBackup) {
            // Type 0 shows the backup choice card until isBackup is set; once it is set, the flow
            // is done and the activity closes.
            if (walletData.type == 0 && !walletData.isBackup) {
                return new WalletChooseMnemonicBackupFragment();
            } else if (walletData.isBackup) {
                onReset();
                return null;
            } else if (walletData.type == 1) {
                if (TextChecks.isEmpty(walletData.backUpPwd)) {
                    return new WalletBackUpSetPwdFragment();
                } else if (!walletData.isShowNotice) {
                    // Both dialog callbacks set isShowNotice before calling onNextPage, so the
                    // next pass moves past this branch instead of reopening the dialog.
                    showCloudNoticeDialog();
                    return null;
                } else if (!walletData.skipBackup) {
                    return new WalletBackUpingFragment();
                } else {
                    onReset();
                    return null;
                }
            }
            // Any other type in this mode yields no card and leaves the activity open.
            return null;
        }
        // Normal flow order: same-address info, owner choice, backup choice for type 0, phrase
        // creation, backup, password, then finish.
        if (TextChecks.isEmpty(walletData.sameAddressInfo)) {
            return new WalletSameAddressInfoFragment();
        } else if (!walletData.chooseFromOwner) {
            return new WalletCreateChooseOwnerFragment();
        } else if (walletData.type == 0 && !walletData.isBackup) {
            return new WalletChooseMnemonicBackupFragment();
        } else if (TextChecks.isEmpty(walletData.mnemonic) || TextChecks.isEmpty(walletData.walletAddress)) {
            return new WalletCreatingMnemonicFragment();
        } else if (!walletData.isBackup) {
            if (walletData.type == 1) {
                if (TextChecks.isEmpty(walletData.backUpPwd)) {
                    return new WalletBackUpSetPwdFragment();
                } else if (!walletData.isShowNotice) {
                    showCloudNoticeDialog();
                    return null;
                } else if (!walletData.skipBackup) {
                    return new WalletBackUpingFragment();
                }
            } else if (walletData.type == 2 && !walletData.skipBackup) {
                // Type 2 hands backup to the BackupSeedPhrase screen, with the phrase split on
                // single spaces into words. This activity moves on again only when onNextPage is
                // called, for example from markBackedUp after a backup event.
                Map map = new ArrayMap();
                map.put("mnemonic", walletData.mnemonic.split(" "));
                map.put("canClose", true);
                RNContainerActivity.launch(asBaseActivity(), "BackupSeedPhrase", map);
                return null;
            }
        }

        // The password card appears only while no hash is known; initOther reads the hash from
        // preferences, so a user who already has a password skips it.
        if (TextChecks.isEmpty(walletData.pwdHash)) {
            return new WalletCreateSetPwdFragment();
        } else if (isCreate) {
            WalletPrefsStore.writeValue(APP.getInstance(), "wallet_group:SEED_PHRASE_IS_BACKUP", String.valueOf(walletData.isBackup));
            EventBus.getDefault().post(new EventBusBase(EventBusType.WalletStatusToNext));
            onReset();
        } else {
            // Otherwise the wallet is saved, and the WalletChange event posted from there closes
            // this activity.
            saveWalletAndGoToMain();
        }
        return null;
    }


    @Override
    public void onNextPage(BaseData data) {
        if (data != null) {
            walletData = (WalletChooseMnemonicData) data;
        }
        // Every card receives the shared data and both mode flags under fixed keys.
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", walletData);
        bundle.putBoolean("isCreate", isCreate);
        bundle.putBoolean("createNew", createNew);
        bundle.putSerializable("TitleType", 2);

        // Needs at least one card already on the stack, because the transaction below hides the
        // current top card.
        BaseCardFragment fragment = createNextFragment();
        // A null result means the step was handled without a card, so the stack and the title stay
        // as they are.
        if (fragment == null)
            return;

        // Registering this activity is what lets the new card call onNextPage and onBackPage.
        fragment.setOnPageChangeListener(this);
        fragment.setArguments(bundle);

        // The previous card is hidden, not removed, so onBackPage can show it again. The commit
        // allows state loss because this runs from dialog and EventBus callbacks that may arrive
        // after state is saved.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(2130772011, 2130772016)
                .add(R.id.liFl, fragment, String.valueOf(fragments.size()))
                .hide(fragments.get(fragments.size() - 1))
                .commitAllowingStateLoss();
        // The card is tagged with the list size before it is added, so the tag equals its index;
        // the second card gets tag "1".
        fragments.add(fragment);
        updateToolbar();
    }


    @Override
    public void onBackPage(BaseData data) {
        if (data != null) {
            walletData = (WalletChooseMnemonicData) data;
        }
        // Pops by showing the card below, removing the top one, and calling onCardShown on the
        // card that is revealed.
        if (fragments.size() > 1) {
            BaseCardFragment<BaseData> fragment = fragments.get(fragments.size() - 1);
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(2130772011, 2130772016)
                    .show(fragments.get(fragments.size() - 2))
                    .remove(fragments.get(fragments.size() - 1))
                    .commit();
            fragments.get(fragments.size() - 2).onCardShown();
            fragments.remove(fragment);
            updateToolbar();
        } else {
            // Going back from the first card (or with no cards) closes the whole flow.
            onReset();
        }
    }


    @Override
    public void initOther() {
        // Both flags stay false when the intent has no extras.
        if (getIntent() != null) {
            isCreate = getIntent().getBooleanExtra("isCreate", false);
            createNew = getIntent().getBooleanExtra("createNew", false);
        }
        walletData = new WalletChooseMnemonicData();
        // A cloud password stored earlier is loaded here, so a type 1 backup can skip
        // WalletBackUpSetPwdFragment.
        walletData.backUpPwd = (String) WalletPrefsStore.readValue(APP.getInstance(), "PASSWORD_CLOUD", "");
        walletData.network = QuanolioApiConfig.isTestEnvironment() ? WalletNetWorkType.Sepolia.toString() : WalletNetWorkType.Ethereum.toString();
        // Type 2 with chooseFromOwner true makes the default flow skip the owner choice and hand
        // backup to the BackupSeedPhrase screen; only the createNew branch can clear
        // chooseFromOwner.
        walletData.type = 2;
        walletData.chooseFromOwner = true;

        // Looks for a wallet whose formatted owner label matches groupFileName and copies its
        // phrase, address, owner and salt; sameAddressInfo stays "true" when no wallet matches.
        if (walletData.onlyBackup) {
            walletData.sameAddressInfo = "true";
            List<WalletEntity> list = AccountUtils.getUniqueWallets(APP.getInstance());
            for (int i = 0; i < list.size(); i++) {
                if (!AccountUtils.formatLabel(list.get(i).owner).equalsIgnoreCase(walletData.groupFileName)) continue;
                // 同一组里面有备份数据
                String mnemonic = SecretDecryptor.getInstance(APP.getInstance()).b(list.get(i).mnemonic, list.get(i).iv);
                walletData.sameAddressInfo = "";
                walletData.mnemonic = mnemonic;
                walletData.walletAddress = list.get(i).getContractAddress();
                walletData.owner = list.get(i).owner;
                walletData.salt = (String) WalletPrefsStore.readFromFile(APP.getInstance(), list.get(i).getWalletFileName(), "quanolio:wallet_salt", "");
                walletData.isBackup = false;
                break;
            }
        }
        // 创建钱包
        else if (createNew) {
            // Sorts ascending by owner read as a hex number; an owner that does not parse compares
            // as equal, which keeps its relative order because the sort is stable.
            List<WalletEntity> list = AccountUtils.getUniqueWallets(APP.getInstance());
            //根据owner 大小排序
            Collections.sort(list, new Comparator<WalletEntity>() {
                @Override
                public int compare(WalletEntity o1, WalletEntity o2) {
                    try {
                        BigInteger bi1 = new BigInteger(Numeric.cleanHexPrefix(o1.owner), 16);
                        BigInteger bi2 = new BigInteger(Numeric.cleanHexPrefix(o2.owner), 16);
                        return bi1.compareTo(bi2);
                    } catch (Exception e) {
                        return 0;
                    }
                }
            });
            boolean resultFlag = false;
            // Skips wallets with no salt, with a V1 contract version, or with a salt above
            // 100000000; for example a salt of "5" is kept and "100000001" is skipped.
            for (int i = 0; i < list.size(); i++) {
                String salt = (String) WalletPrefsStore.readFromFile(APP.getInstance(), list.get(i).getWalletFileName(), "quanolio:wallet_salt", "");
                String walletContractVersion = (String) WalletPrefsStore.readFromFile(APP.getInstance(), list.get(i).getWalletFileName(), "quanolio:wallet_contract_version", "");
                if (TextChecks.isEmpty(salt) || AccountUtils.isV1Version(APP.getInstance(), walletContractVersion) || (TextChecks.isNotEmpty(salt) && new BigInteger(salt).compareTo(new BigInteger("100000000")) > 0)) {
                    continue;
                }
                String mnemonic = SecretDecryptor.getInstance(APP.getInstance()).b(list.get(i).mnemonic, list.get(i).iv);
                // The loop does not break. If wallet A has phrase X and a later eligible wallet B
                // has phrase Y, A sets the mnemonic to X, then B clears it and sets
                // chooseFromOwner false, so the owner choice card is shown.
                if (TextChecks.isNotEmpty(walletData.mnemonic) && !mnemonic.equalsIgnoreCase(walletData.mnemonic)) {
                    walletData.chooseFromOwner = false;
                    walletData.sameAddressInfo = "";
                    walletData.mnemonic = "";
                    walletData.isBackup = false;
                    resultFlag = true;
                } else {
                    // A matching or first phrase is kept, and isBackup is read again from that
                    // owner's group file, so the last eligible wallet decides the flag.
                    walletData.sameAddressInfo = "";
                    walletData.mnemonic = mnemonic;
                    walletData.isBackup = "true".equalsIgnoreCase((String) WalletPrefsStore.readFromFile(APP.getInstance(), AccountUtils.formatLabel(list.get(i).owner), "wallet_group:SEED_PHRASE_IS_BACKUP", ""));
                    if (TextChecks.isNotEmpty(walletData.mnemonic)) {
                        resultFlag = true;
                    }
                }
            }
            // No eligible wallet gave a non-empty phrase.
            if (!resultFlag) {
                //全部钱包均是v1,直接导入
                walletData.sameAddressInfo = "true";
            }
        } else {
            // 新增地址
            walletData.sameAddressInfo = "true";
        }
        // An empty hash read here makes createNextFragment ask for a password.
        walletData.pwdHash = (String) WalletPrefsStore.readValue(APP.getInstance(), "PASSWORD_HASH", "");
        walletData.pwdType = (String) WalletPrefsStore.readValue(APP.getInstance(), "PWD_TYPE", "");

        // isCreate overrides anything set above with the current wallet's values and marks the
        // notice as already shown, so the cloud dialog is never opened in this mode.
        if (isCreate) {
            walletData.isShowNotice = true;
            walletData.mnemonic = AccountUtils.getCurrentMnemonic(APP.getInstance());
            walletData.walletAddress = CurrentWalletState.getCurrentWalletAddress(APP.getInstance());
            walletData.salt = AccountUtils.getWalletSalt(APP.getInstance());
            walletData.owner = CurrentWalletState.getOwnerKeyAddress(APP.getInstance());
        }
        // The stack is created before the first step choice; if that choice returns null, no card
        // is added and the title is not updated.
        fragments = new ArrayList<>();

        BaseCardFragment fragment = createNextFragment();
        if (fragment == null)
            return;

        fragment.setOnPageChangeListener(this);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", walletData);
        bundle.putBoolean("isCreate", isCreate);
        bundle.putBoolean("createNew", createNew);
        bundle.putInt("TitleType", 2);
        fragment.setArguments(bundle);

        // The first card is added without animation and with nothing to hide beneath it, under tag
        // "0".
        fragments.add(fragment);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.liFl, fragments.get(0), "0")
                .commit();
        updateToolbar();
    }


    @Override
    public void onReset() {
        // Releases the current wallet before finishing, and plays an exit animation in place of
        // the default one.
        WalletBootstrap.releaseCurrentWallet();
        finish();
        overridePendingTransition(0, 2130772067);
    }

    @Override
    public void bindLayout() {
        // Must run before initView and updateToolbar, which both use the binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_create_mnemonic);
    }

    @Override
    public void initView() {
        // The back arrow pops one card; the right button, set with a drawable resource, closes the
        // flow.
        binding.titleView.setLeftButton(WalletCreateMnemonicActivity.this::onBackClick);
        binding.titleView.setRightButton(2131231368, this::onCloseClick);
    }

    @Override
    public void initData() {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Forwards results to the top card only, and casts it, so every card on the stack is
        // expected to be a BaseFragment.
        super.onActivityResult(requestCode, resultCode, data);
        BaseFragment fragment = (BaseFragment) fragments.get(fragments.size() - 1);
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    public void onBackPressed() {
        // With no cards, onBackPage falls through to onReset and closes the activity.
        if (null == fragments || fragments.size() < 1) {
            onBackPage(null);
            return;
        }
        // The confirm card does not go back to earlier steps: WalletChange is posted, the result
        // is set to cancelled, and the activity closes.
        if (fragments.get(fragments.size() - 1) instanceof WalletCreateConfirmFragment) {
            //钱包创建成功后，直接退出
            EventBus.getDefault().post(new EventBusBase(EventBusType.WalletChange));
            setResult(Activity.RESULT_CANCELED);
            onReset();
        } else {
            onBackPage(null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityStack.getInstance().a(this);
        super.onCreate(savedInstanceState);
        // Sets both window dimensions to MATCH_PARENT on the attributes object.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = lp.MATCH_PARENT;
        lp.width = lp.MATCH_PARENT;
        // Registration here pairs with unregistering in onDestroy, so events posted after
        // destruction are not delivered to this activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusBase value) {
        if (value == null) {
            return;
        }
        // Handled on the main thread. WalletChange also arrives when this activity posts it
        // itself, from onBackPressed or after saveWalletAndGoToMain, and in every case it closes
        // the flow.
        if (value.type == EventBusType.WalletChange) {
            onReset();
        } else if (value.type == EventBusType.MnemonicBackupSuccess) {
            markBackedUp();
        } else if (value.type == EventBusType.MnemonicBackupError) {
            onReset();
        } else if (value.type == EventBusType.MnemonicBackupSkip) {
            if (isCreate) {
                onReset();
            } else {
                walletData.skipBackup = true;
                markBackedUp();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusStringBase value) {
        if (null == value) return;
        // Both string events close the flow.
        if (value.type == EventBusType.WalletCreateSuccess) {
            onReset();
        } else if (value.type == EventBusType.MnemonicBackupBack) {
            onReset();
        }
    }

    /**
     * 保存新钱包为当前钱包并通知钱包变更
     */
    public final void saveWalletAndGoToMain() {
        // The overlay stays up across wallet creation; if no entity is created, an error toast is
        // shown and the flow closes.
        showDefaultOverlay();
        WalletInfo walletInfo = WalletInfo.builder()
                .smartWallet(true)
                .networkType(QuanolioApiConfig.isTestEnvironment() ? WalletNetWorkType.Sepolia : WalletNetWorkType.Ethereum)
                .build();
        WalletEntity walletEntity = WalletBootstrap.createWalletEntity(APP.getInstance(), this.walletData.walletAddress, this.walletData.mnemonic, this.walletData.salt, walletInfo);
        if (walletEntity == null) {
            AppToast.showError(AppResources.getString(2131887089));
            onReset();
            return;
        }
        // The static selection is cleared before the new entity is set as the current wallet.
        MainPageNoWalletFragment.selectedWallet = null;
        AccountUtils.setCurrentWallet(APP.getInstance(), walletEntity);
        // The password hash and type, the salt, a no-create marker and the backup flag as "true"
        // or "false" are all stored before switching.
        WalletPrefsStore.writeValue(APP.getInstance(), "PASSWORD_HASH", walletData.pwdHash);
        WalletPrefsStore.writeValue(APP.getInstance(), "PWD_TYPE", walletData.pwdType);
        AccountUtils.setWalletSalt(APP.getInstance(), this.walletData.salt);
        showDefaultOverlay();
        WalletPrefsStore.writeValue(APP.getInstance(), "quanolio:WALLET_NO_CREATE", "true");
        WalletPrefsStore.writeValue(APP.getInstance(), "wallet_group:SEED_PHRASE_IS_BACKUP", String.valueOf(walletData.isBackup));
        Log.e("backUpToGoogleCloud", " addWalletAndGoTiMain");
        // Both outcomes hide the overlay and post WalletChange, which onMessageEvent answers with
        // onReset, so this activity closes either way.
        WalletBootstrap.switchToWallet(AccountUtils.getCurrentWallet(APP.getInstance()), new CompletionCallback() {
            @Override
            public void onError(Throwable e) {
                hideOverlay();
                EventBus.getDefault().post(new EventBusBase(EventBusType.WalletChange));
            }

            @Override
            public void onSuccess() {
                hideOverlay();
                EventBus.getDefault().post(new EventBusBase(EventBusType.WalletChange));
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    /**
     * Returns the activity's own walletData object rather than a new one, so callers see the same
     * state the flow uses.
     */
    public static WalletChooseMnemonicData getWalletData(WalletCreateMnemonicActivity activity) {
        return activity.walletData;
    }

    /**
     * A skipped backup keeps isBackup false so it is not recorded as done. onNextPage(null) then
     * re-runs the step choice with the updated flags.
     */
    public final void markBackedUp() {
        if (!walletData.skipBackup) {
            walletData.isBackup = true;
        }
        onNextPage(null);
    }
}
