/*
 * Runs a multi-step wallet creation flow as a stack of card fragments in one container.
 * getTargetFragment picks each step from whichever WalletCreateData fields are still unset. Cards
 * report edits through onDataChanged and move forward through showFragment, which asks
 * getTargetFragment again and pushes the next card over the hidden previous one; goBack pops it.
 * When the setup fields are filled, the flow runs WalletCreationFlow checks, optional 2FA through
 * Hebao2FaActivity and a password card, then createWallet, signWalletCreateData and storeWallet,
 * which saves the wallet, switches to it, posts WalletChange and closes. A null result from
 * getTargetFragment pushes nothing, and the flow picks up again from a callback or from
 * onActivityResult.
 */
package quanolio.defi.wallet.activity.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.walletconnect.SharedContractRegistry;
import com.walletconnect.WalletPrefsStore;
import com.walletconnect.WalletScreenHelper;
import com.walletconnect.ActivityStack;
import com.walletconnect.CurrentWalletState;
import com.walletconnect.BlockingProgressDialog;
import com.walletconnect.WalletCreationFlow;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.BackendWalletRecord;
import com.walletconnect.DoubleTapGuard;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.databinding.ActivityTransferBinding;
import quanolio.defi.wallet.fragment.BaseCardFragment;
import quanolio.defi.wallet.fragment.wallet.WalletChooseNetworkFragment;
import quanolio.defi.wallet.fragment.walletoperation.InputPasswordFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletCreateChooseNewFromFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletCreateChooseRandomAddressFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletCreateChooseWalletFragment;
import quanolio.defi.wallet.fragment.walletoperation.WalletCreateConfirmFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.BaseData;
import quanolio.defi.walletsdk.model.Hebao2FaData;
import quanolio.defi.walletsdk.model.WalletCreateData;
import quanolio.defi.walletsdk.model.WalletEntity;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.lightcone.ResultInfo;
import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2FaVeriFyOptionData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.web3j.crypto.Sign;
import org.web3j.utils.Numeric;
import com.walletconnect.AccountUtils;
import com.walletconnect.ActivityStatusUtils;
import com.walletconnect.CompletionCallback;
import com.walletconnect.SignHelper;
import com.walletconnect.WalletBootstrap;

public class WalletCreateFromActivity extends BaseActivity implements BaseCardFragment.PageChangeListener<BaseData> {
  public ActivityTransferBinding binding;
  /**
   * The one state object for the flow. Each card gets it under "data", and it is replaced whenever
   * a card or a WalletCreationFlow callback hands back a newer instance. getTargetFragment reads
   * it to choose the next step.
   */
  public WalletCreateData createData;
  /**
   * Stays null until a card reports one through onDataChanged. While it is set and unverified,
   * getTargetFragment sends the flow to Hebao2FaActivity. Once it is set, createWallet uses its
   * verifyOptions instead of signing locally.
   */
  public Hebao2FaData hebao2FaData;
  /**
   * Holds the cards in the order they were added to the container. The last entry is the visible
   * card, and each card's tag is the index it had when added.
   */
  public List<BaseCardFragment<BaseData>> fragmentStack;
  /**
   * Shown while createWallet and its chained calls run. It is dismissed and set to null on each
   * failure branch and when the wallet switch returns.
   */
  public BlockingProgressDialog loadingDialog;
  /**
   * Only the catch in fillTwoFactorSignature sets this. createWallet clears it before signing and
   * checks it afterwards.
   */
  private boolean twoFactorSignFailed;
  
  @Override
  public void initOther()  {
    this.createData = new WalletCreateData();
    this.hebao2FaData = null;
    this.createData.setCounterFactual(true);
    this.fragmentStack = new ArrayList<>();
    // A null result means getTargetFragment started an async step or ran createWallet. In that
    // case no first card is added.
    BaseCardFragment<BaseData> fragment = getTargetFragment();
    if (fragment == null) {
      return;
    }
    fragment.setOnPageChangeListener(this);
    
    Bundle bundle = new Bundle();
    // Uses the same argument keys as showFragment, so every card reads its state the same way.
    bundle.putSerializable("data", this.createData);
    bundle.putSerializable("TitleType", 1);
    fragment.setArguments(bundle);
    
    fragmentStack.add(fragment);
    // The first card gets tag "0" and needs no animation or hide, because nothing sits below it.
    getSupportFragmentManager()
            .beginTransaction()
            .add(R.id.fy_container, fragmentStack.get(0), "0")
            .commit();
    updateTopBar();
  }
  
  @Override
  public void bindLayout()  {
    this.binding = DataBindingUtil.setContentView(this, R.layout.activity_transfer);
  }
  
  @Override
  public void initView()  {
    this.binding.titleView.setTitleTopMarginVisibility(View.GONE);
    // ww.b(1L) swallows repeated taps
    this.binding.titleView.setLeftButton(v -> {
      if (DoubleTapGuard.isFastClick(1L)) {
        return;
      }
      this.goBack(null);
    });
    this.binding.titleView.setRightButton(R.drawable.ic_close, v -> {
      if (DoubleTapGuard.isFastClick(1L)) {
        return;
      }
      this.onReset();
    });
  }
  
  @Override
  public void initData()  {  }
  
  @Override
  public void showFragment(BaseData data)  {
    // A card calls this when it finishes, and so do checkCreateCondition and onActivityResult.
    // Passing null keeps the current createData.
    if (data != null) {
      this.createData = (WalletCreateData) data;
    }
    Bundle bundle = new Bundle();
    bundle.putSerializable("data", createData);
    bundle.putSerializable("TitleType", 1);
    
    BaseCardFragment<BaseData> fragment = getTargetFragment();
    // When getTargetFragment returns null, the current card stays on screen and the stack does not
    // change.
    if (fragment == null) {
      return;
    }
    fragment.setOnPageChangeListener(this);
    fragment.setArguments(bundle);
    // The previous top is hidden rather than removed, so goBack can show it again with its state
    // intact. The new tag equals the index the card is about to take.
    getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.exit_to_top, R.anim.exit_to_bottom)
            .add(R.id.fy_container, fragment, String.valueOf(this.fragmentStack.size()))
            .hide(this.fragmentStack.get(this.fragmentStack.size() - 1))
            .commit();
    // The card is pushed only after the transaction is built, because hide() must still find the
    // previous top at size-1.
    this.fragmentStack.add(fragment);
    
    updateTopBar();
  }
  
  /**
   * Sets the header step text from the type of the top card. Card types not listed here hide the
   * header row and the back button.
   */
  private void updateTopBar(){
    if (this.fragmentStack == null || this.fragmentStack.size() == 0){
      return;
    }
  
    BaseCardFragment<BaseData>  fragment = this.fragmentStack.get(this.fragmentStack.size() - 1);
  
    binding.linearLayout.setVisibility(View.VISIBLE);
    if( fragment instanceof  WalletCreateChooseWalletFragment){
      // randomAddress is compared case-insensitively with the string "true". On a match, the step
      // label is hidden and a test-account title is shown.
      if("true".equalsIgnoreCase(createData.randomAddress)){
        binding.titleView.setLeftVisibility(View.VISIBLE);
        binding.firstTextView.setVisibility(View.GONE);
        binding.secondTextView.setText(AppResources.getString(R.string.title_wallet_create_test_acount));
      }
      else{
        binding.titleView.setLeftVisibility(View.VISIBLE);
        binding.firstTextView.setVisibility(View.VISIBLE);
        binding.secondTextView.setText(AppResources.getString( R.string.title_delete_wallet_validate));
        binding.firstTextView.setText(AppResources.getString( R.string.action_step));
      }
    }
    else if( fragment instanceof  WalletCreateChooseRandomAddressFragment){
      binding.titleView.setLeftVisibility(View.VISIBLE);
      binding.firstTextView.setVisibility(View.VISIBLE);
      binding.secondTextView.setText(AppResources.getString( R.string.title_delete_wallet_validate));
      binding.firstTextView.setText(AppResources.getString( R.string.action_save));
    }
    else if( fragment instanceof  WalletChooseNetworkFragment){
      // The network card hides the back button.
      binding.titleView.setLeftVisibility(View.GONE);
      binding.firstTextView.setVisibility(View.VISIBLE);
      binding.secondTextView.setText(AppResources.getString(R.string.title_defi_choose_test_network));
      binding.firstTextView.setText(AppResources.getString( 2131886577));
    }
    else if( fragment instanceof  WalletCreateChooseNewFromFragment){
      binding.titleView.setLeftVisibility(View.VISIBLE);
      binding.firstTextView.setVisibility(View.VISIBLE);
      binding.secondTextView.setText(AppResources.getString( R.string.title_defi_choose_new_account));
      binding.firstTextView.setText(AppResources.getString( 2131889008));
    }
    else{
      binding.linearLayout.setVisibility(View.GONE);
      binding.titleView.setLeftVisibility(View.GONE);
    }
  }
  
  @Override
  public void goBack(BaseData data){
    // With several cards, the top card is popped and the one below is shown. With one card or
    // none, createData is saved and the flow closes.
    if (this.fragmentStack.size() > 1) {
      BaseCardFragment<BaseData> fragment = this.fragmentStack.get(this.fragmentStack.size() - 1);
      // Going back from the password card closes the whole flow instead of returning to an earlier
      // card.
      if( fragment instanceof InputPasswordFragment){
        this.onReset();
        return;
      }
      
      getSupportFragmentManager().beginTransaction()
              .setCustomAnimations(R.anim.exit_to_top, R.anim.exit_to_bottom)
              .show(this.fragmentStack.get(this.fragmentStack.size() - 2))
              .remove(this.fragmentStack.get(this.fragmentStack.size() - 1))
              .commit();
      // The card below was hidden, not recreated, so onCardShown is how it learns it is visible
      // again.
      this.fragmentStack.get(this.fragmentStack.size() - 2).onCardShown();
      this.fragmentStack.remove(fragment);
      updateTopBar();
    } else {
      // Progress is saved under this key only when leaving from the bottom card. The onReset call
      // from the password card writes nothing.
      WalletPrefsStore.writeValue(this, "quanolio:WALLET_CREATE_DATA",
              this.createData);
      this.onReset();
    }
  }
  
  @Override
  public void onReset()  {
    WalletBootstrap.releaseCurrentWallet();
  
    finish();
    overridePendingTransition(0, 2130772067);
  }
  
  @Override
  public void onDataChanged(BaseData data)  {
    // The incoming instance replaces the stored one. Any other BaseData type is ignored.
    if (data instanceof WalletCreateData) {
      this.createData = (WalletCreateData) data;
    } else if (data instanceof Hebao2FaData) {
      this.hebao2FaData = (Hebao2FaData) data;
    }
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)  {
    ActivityStack.getInstance().a(this);
    super.onCreate(savedInstanceState);
    WindowManager.LayoutParams attributes = getWindow().getAttributes();
    attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
    attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
  
    // Registered so that onMessageEvent receives WalletChange posts. onDestroy unregisters it.
    EventBus.getDefault().register(this);
  }
  
  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }
  
  // Signs the first 2FA option's hash with the source wallet's key and replaces the option with the signature.
  public final void fillTwoFactorSignature() {
    // Only the first verify option is signed. If verifyOptions is empty, get(0) throws and is
    // caught, and the failure is flagged for createWallet.
    if (this.createData.twoFactorOptions != null &&
            this.createData.fromWalletEntity != null) {
      // If either value is null, nothing is signed and no failure is flagged, so createWallet goes
      // on.
      try {
        // Credentials are rebuilt from the source wallet's stored mnemonic and iv. The option's
        // hex hash is decoded to bytes and signed.
        Sign.SignatureData sig = SignHelper.sign(AccountUtils.createCredentials(APP.getInstance(),
                this.createData.fromWalletEntity.getMnemonic(), this.createData.fromWalletEntity.getIv()),
                Numeric.hexStringToByteArray(this.createData.twoFactorOptions.verifyOptions.get(0).option.quanolioAuth.hash)).getSig();
        this.createData.twoFactorOptions.verifyOptions.get(0).verifyOption = new Hebao2FaVeriFyOptionData();
        this.createData.twoFactorOptions.verifyOptions.get(0).verifyOption.quanolioAuth = new Hebao2FaVeriFyOptionData.Hebao2FaVeriFyOptionDataQuanolioAuth();
        // The result is "0x" plus the r hex, the s hex with no prefix, and v as a hex integer. For
        // example, a v byte of 27 becomes "1b".
        this.createData.twoFactorOptions.verifyOptions.get(0).verifyOption.quanolioAuth.sig =
                Numeric.toHexString(sig.getR())
                        + Numeric.toHexStringNoPrefix(sig.getS())
                        + Numeric.toHexStringNoPrefix(new BigInteger(sig.getV()));
        // The unsigned option is cleared, leaving only the signed verifyOption.
        this.createData.twoFactorOptions.verifyOptions.get(0).option = null;
      } catch (Exception e) {
        this.twoFactorSignFailed = true;
      }
    }
  }
  
  // Picks the next step of the creation flow from what has been filled in so far.
  private BaseCardFragment<BaseData>  getTargetFragment(){
    // The checks run in a fixed order, and the first unset field decides the step. For example,
    // with a network type and randomAddress set but isCreateFrom empty, the new-or-from card comes
    // next.
    if (createData.getNetworkType() == null) {
      return new WalletChooseNetworkFragment();
    }
    
    if (TextChecks.isEmpty(this.createData.randomAddress)) {
      return new WalletCreateChooseRandomAddressFragment();
    }
    
    if (TextChecks.isEmpty(this.createData.isCreateFrom)){
      return new WalletCreateChooseNewFromFragment();
    }
    
    if (this.createData.fromWalletEntity == null) {
      return new WalletCreateChooseWalletFragment();
    }
    
    if (TextChecks.isEmpty(this.createData.getAddress())) {
      // With no address yet, an overlay is shown and WalletCreationFlow.n runs. On success, the
      // returned data replaces createData and checkCreateCondition carries on. On failure, the
      // overlay is hidden and the error toast is shown.
      showDefaultOverlay();
      WalletCreationFlow.get(APP.getInstance())
              .n(createData, new WalletCreationFlow.b() {
                @Override
                public void a(ResultInfo info) {
                  hideOverlay();
                  AppToast.showError(AppResources.getString( 2131887089));
                }
                
                @Override
                public void b(WalletCreateData data) {
                  createData = data;
                  checkCreateCondition();
                }
              });
      // Returning null tells callers not to push a card, because the callback continues the flow.
      return null;
    }
  
    if (!createData.isCheckCondition) {
      checkCreateCondition();
      return null;
    }
    // Unverified 2FA data gets the source wallet and the network string before it goes to the
    // router with Hebao2FaActivity.class and 10. The flow continues in onActivityResult when
    // resultCode is 11.
    if (this.hebao2FaData != null &&
            (!this.hebao2FaData.isVerifyed)) {
      this.hebao2FaData.fromWalletEntity = this.createData.fromWalletEntity;
      this.hebao2FaData.network = this.createData.getNetworkType().toString();
      getRouter().c("data", hebao2FaData);
      getRouter().k(Hebao2FaActivity.class,10);
  
      return null;
    }
    // The password card shows until checkPwd is true. onActivityResult sets checkPwd after 2FA, so
    // the password card is then skipped.
    if (!createData.checkPwd) {
      return new InputPasswordFragment();
    }
    // Every earlier check has passed here, so the flow goes straight to creation and pushes no
    // card.
    createWallet();
    return null;
  }
  
  /**
   * Runs WalletCreationFlow.m on createData. Success hides the overlay and calls showFragment with
   * the result, which goes back into getTargetFragment. Failure hides the overlay and shows the
   * error toast.
   */
  private void checkCreateCondition() {
    WalletCreationFlow.get(APP.getInstance())
            .m(createData, new WalletCreationFlow.b() {
              @Override
              public void a(ResultInfo info) {
                hideOverlay();
                AppToast.showError(AppResources.getString( 2131887089));
              }

              @Override
              public void b(WalletCreateData data) {
                hideOverlay();
                showFragment(data);
              }
            });
  }
  
  private void createWallet(){
    // When 2FA data exists, its verified options are used as they are. Otherwise the first option
    // is signed here, and a signing failure stops the flow with a toast before any dialog appears.
    if (hebao2FaData != null) {
      createData.twoFactorOptions.verifyOptions = hebao2FaData.verifyOptions;
    } else {
      twoFactorSignFailed = false;
      fillTwoFactorSignature();
      if (twoFactorSignFailed) {
        AppToast.showError(AppResources.getString( 2131887089));
        return;
      }
    }
    // Any earlier dialog is dismissed first, so at most one is referenced.
    if (loadingDialog != null) {
      loadingDialog.dismiss();
      loadingDialog = null;
    }
    loadingDialog = new BlockingProgressDialog(this)
            .a(AppResources.getString(R.string.clearing_temporary));
    loadingDialog.show();
    // Both callback branches post their work through runOnUiThread before they touch the UI or go
    // on.
    WalletCreationFlow.get(APP.getInstance()).J(createData, new WalletCreationFlow.b() {
      @Override
      public void b(WalletCreateData data) {
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            // On success the flow moves on to signing, and the dialog stays up.
            WalletCreateFromActivity.this.signWalletCreateData();
          }
        });
      }

      @Override
      public void a(ResultInfo resultInfo) {
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            if (loadingDialog != null) {
              loadingDialog.dismiss();
              loadingDialog = null;
            }
            // A non-null ResultInfo is shown through WalletScreenHelper, with the generic message
            // as a fallback. A null ResultInfo gets the generic toast.
            if (resultInfo != null) {
              WalletScreenHelper.showResultError(resultInfo, getString(2131887089));
            } else {
              AppToast.showError(AppResources.getString( 2131887089));
            }
          }
        });
        
      }
    });
  }
  
  private  void signWalletCreateData() {
    // Success calls storeWallet straight from the callback. Failure is posted to the UI thread,
    // the same way as in createWallet.
    WalletCreationFlow.get(APP.getInstance()).r(createData, new WalletCreationFlow.b() {
      @Override
      public void b(WalletCreateData data) {
        storeWallet();
      }

      @Override
      public void a(ResultInfo resultInfo) {
        WalletCreateFromActivity.this.runOnUiThread(new Runnable() {
          @Override
          public void run() {
            if (loadingDialog != null) {
              loadingDialog.dismiss();
              loadingDialog = null;
            }
            if (resultInfo != null) {
              WalletScreenHelper.showResultError(resultInfo, getString(2131887089));
            } else {
              AppToast.showError(AppResources.getString( 2131887089));
            }
          }
        });
        
      }
    });
  }
  
  private void storeWallet() {
    // Takes the wallet entity that AccountUtils currently returns and gives it a file name built
    // from the new address and network. The address also becomes its contract address before it is
    // saved.
    WalletEntity entity = AccountUtils.getCurrentWallet(APP.getInstance());
    entity.setWalletFileName(AccountUtils.buildWalletFileName(APP.getInstance(),
            this.createData.getAddress(),
            this.createData.getNetworkType().toString()));
    entity.setContractAddress(this.createData.getAddress());
    AccountUtils.saveWallet(APP.getInstance(), entity);

    // createData is written under the same key that goBack uses. It is also handed to
    // ActivityStatusUtils.
    WalletPrefsStore.writeValue(this, "quanolio:WALLET_CREATE_DATA",
            this.createData);
  
    ActivityStatusUtils.saveWalletCreateData(this.createData);
    WalletPrefsStore.writeValue(APP.getInstance(), "quanolio:HEBAO_2FA_CAN_UPGRADE", "true");
    // The chain entry stores whatever SharedContractRegistry.h returns for the network string.
    WalletPrefsStore.writeValue(APP.getInstance(), "quanolio:NET_WORK_CHAINID", SharedContractRegistry.getShared(APP.getInstance()).h(this.createData.getNetworkType().toString()));
    
  
    WalletBootstrap.switchToWallet(entity, new CompletionCallback() {
      @Override
      public void onCompleted() {
      }
  
      @Override
      public void onSuccess() {
        if (loadingDialog != null) {
          loadingDialog.dismiss();
          loadingDialog = null;
        }
        // getWalletSource is compared with the ordinal of CREATE, so reordering that enum changes
        // this check.
        if (WalletCreateFromActivity.this.createData.getWalletSource() == CurrentWalletState.c.CREATE.ordinal()){
          BackendWalletRecord.getInstance(APP.getInstance()).e(WalletCreationFlow.get(APP.getInstance()).s());
        }
        
        // The WalletChange post reaches this activity's own onMessageEvent as well, which also
        // calls finish.
        EventBus.getDefault().post(new EventBusBase(EventBusType.WalletChange));
        onReset();
      }
  
      @Override
      public void onError(Throwable throwable) {
        // A failed switch follows the same path as a successful one, so the flow still closes.
        onSuccess();
      }
    });
  
  }
  
  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only resultCode 11 with a non-null intent is handled. requestCode is not checked.
    if (resultCode == 11 && data != null) {
      Hebao2FaData verifiedData = (Hebao2FaData) data.getSerializableExtra("data");
      if (verifiedData != null){
        // The returned data is marked verified and checkPwd is set. The following showFragment
        // call then skips the 2FA and password steps and reaches createWallet.
        this.hebao2FaData = verifiedData;
        this.hebao2FaData.isVerifyed = true;
        this.createData.checkPwd = true;
        showFragment(this.createData);
      }
      else{
        String status = data.getStringExtra("status");
        // With no data, the status "finish" (any case) closes the flow. Any other status leaves
        // the current card in place.
        if("finish".equalsIgnoreCase(status)){
          onReset();
        }
      }
    }
  }
  
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(EventBusBase data) {
    if (data == null) return;
    
    // Any WalletChange post finishes this activity, including the posts from storeWallet and
    // onBackPressed.
    if (data.type == EventBusType.WalletChange){
      this.finish();
    }
  }
  
  
  @Override
  public void onBackPressed(){
    // With no cards, goBack takes its bottom-card branch, so createData is saved and the flow
    // closes.
    if (fragmentStack == null || fragmentStack.size() < 1){
      goBack(null);
      return;
    }
    BaseCardFragment<BaseData> fragment = this.fragmentStack.get(this.fragmentStack.size() - 1);
    // On the confirm card, back posts WalletChange, sets RESULT_CANCELED and closes instead of
    // stepping back one card.
    if (fragment instanceof WalletCreateConfirmFragment){
      EventBus.getDefault().post(new EventBusBase(EventBusType.WalletChange));
      this.setResult(Activity.RESULT_CANCELED);
      onReset();
    }
    else{
      goBack(null);
    }
   
  }
}
