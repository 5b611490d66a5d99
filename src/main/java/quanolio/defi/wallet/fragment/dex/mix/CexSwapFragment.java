/*
 * Runs a swap screen for a market that trades against an order book. The user types an amount in
 * one field and the code fills the other field by walking the book's price levels. It then checks
 * the typed amount against the available balance and the min/max limits, and shows the price, fee
 * and receive amount. Book data arrives two ways: REST reloads driven by a repeating progress-ring
 * animation, and websocket depth pushed through EventBus. Orders go out through swapRequester. The
 * main shared state is depths/depthTimestamp, maxBalance, the limits, firstInputFocused and
 * priceInverted. initData reads marketManager from initView and swapTypeMenu from initListener, so
 * both of those must run first.
 */
package quanolio.defi.wallet.fragment.dex.mix;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.walletconnect.BottomListDialog;
import com.walletconnect.WalletPrefsStore;
import com.walletconnect.BalanceRepository;
import com.walletconnect.AccountServices;
import com.walletconnect.WalletScreenHelper;
import com.walletconnect.AppAlertDialog;
import com.walletconnect.Amounts;
import com.walletconnect.CexMarketStore;
import com.walletconnect.SoftInput;
import com.walletconnect.DexAccountChecker;
import com.walletconnect.DebugLog;
import com.walletconnect.AppToast;
import com.walletconnect.DexMarkets;
import com.walletconnect.CexSwapPresenter;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.DexMarketSocket;
import com.walletconnect.SlippageDialog;
import com.walletconnect.SwapMath;
import com.walletconnect.DexClient;
import com.walletconnect.TipPopup;
import com.walletconnect.SharedTokenManager;
import com.walletconnect.BlockTradeNoticeDialog;
import com.walletconnect.DoubleTapGuard;
import com.walletconnect.BaseObservable;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.activity.dex.CexSwapRecordsActivity;
import quanolio.defi.wallet.activity.transfer.TransferChooseTokenActivity;
import quanolio.defi.wallet.databinding.FragmentCexSwapBinding;
import quanolio.defi.wallet.fragment.BaseFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.CexMarket;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusData;
import quanolio.defi.walletsdk.model.eventbusData.EventBusDexCreate;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.lightcone.GetDepthsResponse;
import quanolio.defi.walletsdk.model.response.relay.BalanceDex;
import quanolio.defi.walletsdk.model.response.relay.Token;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;
import quanolio.defi.walletsdk.websocket.response.ServerResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.walletconnect.ActivityStatusUtils;
import com.walletconnect.DensityUtil;
import com.walletconnect.IoScheduler;
import com.walletconnect.SchedulerProvider;
import com.walletconnect.TokenManager;
import com.walletconnect.WalletCreateManager;

public class CexSwapFragment extends BaseFragment {

  /**
   * Inflated once in onCreateView and kept across view recreation. Every method below writes to it
   * directly.
   */
  public FragmentCexSwapBinding binding;
  public CexSwapPresenter swapRequester;
  /**
   * Order book of the current market, as returned by DexMarkets.r. It is replaced only when an
   * incoming book names the same market, and switchMarket drops it when the market changes.
   */
  public GetDepthsResponse depths;
  public CexMarket market;
  /**
   * Obtained in initView. Its e() result is read as the candidate market in onEvent, initData and
   * the load callbacks.
   */
  public CexMarketStore marketManager;
  public BalanceRepository walletManager;
  public SharedTokenManager tokenManager;
  /**
   * Available amount of baseToken as a decimal string: converted balance minus converted frozen
   * amount. setMarketPair resets it to "0" before updateTokenViews recomputes it.
   */
  public String maxBalance = "";
  /**
   * Token of the sell field (sellInput). It may be either side of the market, so many branches
   * compare it with market.marketBase().
   */
  public String baseToken = "";
  /**
   * Token of the receive field (buyInput). setMarketPair sets both tokens from one "X-Y" string.
   */
  public String quoteToken = "";
  /**
   * Token decimals, taken from TokenManager in updateTokenViews. It falls back to 18 when the
   * token is unknown or has no positive precision.
   */
  public int baseDecimals = 18;
  /**
   * Maximum digits after the decimal point accepted in sellInput. validateSellInput trims anything
   * longer.
   */
  public int basePrecision = 6;
  /**
   * Maximum digits after the decimal point accepted in buyInput. The fallback is 6, the same as
   * basePrecision.
   */
  public int quotePrecision = 6;
  /**
   * True when sellInput last gained focus. Only the focused field's watcher converts its text into
   * the other field. This stops the two watchers from rewriting each other in a loop.
   */
  public boolean firstInputFocused = true;
  /**
   * When true the price reads "1 market base ≈ x market quote"; when false it reads the reverse.
   * The price icon and the price text toggle it.
   */
  public boolean priceInverted = true;
  /**
   * Empty means no cap. updateLimits sets it in baseToken display units, at basePrecision.
   */
  public String maxAmount = "";   //最大成交量
  /**
   * Empty means no lower bound. A non-empty value also becomes the sellInput hint.
   */
  public String minAmount = "";   //最小成交量
  /**
   * Sell amount from tokenManager.C for the last conversion. It is sent as the order amount, and
   * the literal "0" blanks the fee and receive texts.
   */
  public String sellAmount = "0";
  /**
   * Receive-side value before slippage, written by convertAmount. updateFeeText derives
   * amountWithSlippage from it.
   */
  public String amountBeforeSlippage = "0";
  /**
   * Result of SwapMath.minAfterSlippage. It is passed as the second argument of submitOrder.
   */
  public String amountWithSlippage = "0";
  public String finalAmount = "0";
  /**
   * Despite its name, holds the formatted fee string shown in feeValueText.
   */
  public String amountText;
  /**
   * Holds the formatted receive string shown in receiveValueText.
   */
  public String feeText;
  /**
   * Fee in basis points: 30 means 30/10000, or 0.30%. setMarket and updateFeeText overwrite it
   * with market.feeBips.
   */
  public int feeBips = 30;
  /**
   * Set true only at the end of validateSellInput when every check passes. Every call resets it to
   * false first.
   */
  public boolean inputValid = false;
  public ObjectAnimator rotateAnimator = null;
  public ObjectAnimator progressAnimator = null;
  /**
   * True when the last converted amount exceeded the depth size shown for that side. In that case
   * the conversion result is zero.
   */
  public boolean limitReached = false;
  public SlippageDialog slippageDialog;
  /**
   * Length of one progress-ring cycle. When a cycle ends, the depth is reloaded: 10 gives 10,000
   * ms.
   */
  public int refreshSeconds = 10;
  /**
   * Lets onResume skip the first resume, so only later resumes reload the depth.
   */
  public boolean firstResume = true;
  /**
   * Read from preferences in initData and changed from the bottom menu. Value 1 adds the l2Amount
   * cap in updateLimits.
   */
  public int swapType;
  public BottomListDialog swapTypeMenu;
  /**
   * Timestamp of the last book applied. Websocket books not newer than it are dropped.
   * downloadDepths compares it with the wall clock in milliseconds, and 0 forces a full reload.
   */
  public long depthTimestamp = 0;

  /**
   * Opens the token chooser with request code 3 and the current baseToken as the symbol extra.
   * onActivityResult handles the choice as the new receive token.
   */
  private void onPickQuoteToken(View view) {
    if (DoubleTapGuard.isFastClick(6)) {
      return;
    }
    Intent intent = new Intent(getActivity(), TransferChooseTokenActivity.class);
    intent.putExtra("type", TransferChooseTokenActivity.cexSwapType);
    intent.putExtra("symbol", baseToken);
    startActivityForResult(intent, 3);
  }

  /**
   * Opens the chooser with request code 2 and an empty symbol extra. The choice becomes the new
   * sell token in onActivityResult.
   */
  private void onPickBaseToken(View view) {
    if (DoubleTapGuard.isFastClick(5)) {
      return;
    }
    Intent intent = new Intent(getActivity(), TransferChooseTokenActivity.class);
    intent.putExtra("type", TransferChooseTokenActivity.cexSwapType);
    intent.putExtra("symbol", "");
    startActivityForResult(intent, 2);
  }

  /**
   * Handles EventBus events on the main thread while the view is registered between onCreateView
   * and onDestroyView. Events of any other type are ignored.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(EventBusBase event) {
    if (event == null) {
      return;
    }
    // A balance refresh only redraws the balance line. It does not rerun validation of the typed
    // amount.
    if (event.type == EventBusType.DEXBalanceDataRefresh) {
      //balance refresh
      updateBalanceText();
    } else if (event.type == EventBusType.DEXCreate) {
      Log.i("QuanolioWallet", "receive dexcreate msg");
      EventBusDexCreate stateEvent = (EventBusDexCreate) event;
      // Create types 3, 4 and 5 only dismiss the progress dialog. Type 2 also calls H() on the
      // shared token manager and reruns initData. Any other type also hides the loading view.
      // Every branch then resets the submit button.
      if (stateEvent.getCreateType() == 4) {
        dismissProgressDialog();
      } else if (stateEvent.getCreateType() == 3) {
        dismissProgressDialog();
      } else if (stateEvent.getCreateType() == 5) {
        dismissProgressDialog();
      } else if (stateEvent.getCreateType() == 2) {

        dismissProgressDialog();

        SharedTokenManager.getShared(getActivity()).H();
        initData();
      } else {
        hideLoadingView();
        dismissProgressDialog();
      }

      resetSubmitButton();

    } else if (event.type == EventBusType.CEXMarket) {
      // With no market yet, initData runs only when marketManager.e() has one. Otherwise the
      // screen switches only when that market's name differs, ignoring case.
      if (market == null) {
        if (marketManager.e() != null) {
          initData();
        }
      } else {
        CexMarket cexMarket = marketManager.e();
        if (cexMarket != null && !cexMarket.getMarket()
            .equalsIgnoreCase(market.getMarket())) {
          market = cexMarket;
          if (!switchMarket()) {
            return;
          }
        }
      }
      // A true payload swaps sell and receive. applyMarketChange then recomputes priceInverted
      // from the market quote, so the false set here does not survive.
      if (event instanceof EventBusData) {
        if ((boolean) ((EventBusData) event).getData()) {
          priceInverted = false;
          applyMarketChange();
        }
      }


    } else if (event.type == EventBusType.CEX_BTRADE_DEPTH) {
      // The payload is cast without a type check. It is merged only when it is not null.
      ServerResponse data = (ServerResponse) ((EventBusData) event).getData();
      if (data != null) {
        mergeWsDepth(data);
      }
    }
  }

  /**
   * Turns a pushed book into the current depth. The raw LinkedTreeMap payload goes through a Gson
   * round trip to become a GetDepthsResponse. Nothing is merged until a REST book exists in
   * depths, and only books for the same market are accepted.
   */
  public final void mergeWsDepth(ServerResponse response) {
    DebugLog.error("mergeWsDepth---start---");
    LinkedTreeMap data = (LinkedTreeMap) response.data;
    String json = new Gson().toJson(data);
    GetDepthsResponse res = new Gson().fromJson(json, GetDepthsResponse.class);
    if (res == null || depths == null ||
        !depths.market.equalsIgnoreCase(response.topic.market)) {
      DebugLog.error("mergeWsDepth---end---null");
      return;
    }

    // Out-of-order guard. With depthTimestamp 1000, a push with ts 1000 is dropped and one with ts
    // 1001 is applied.
    if (response.ts <= depthTimestamp) {
      DebugLog.error("mergeWsDepth---version_error---" + depthTimestamp + "==="
          + response.ts);
      return;
    }

    // A fresh response carries only the timestamp, market and raw sides. DexMarkets.r receives it
    // with the market name stripped of "BTRADE-", and its result supplies the bidsList/asksList
    // read later.
    GetDepthsResponse d = new GetDepthsResponse();
    d.timestamp = response.ts;
    d.market = response.topic.market;
    d.bids = res.bids;
    d.asks = res.asks;

    depthTimestamp = d.timestamp;
    depths = DexMarkets.get(APP.getInstance())
        .r(d, d.market.replace("BTRADE-", ""));

    // Limits are recomputed before the inputs, because updateAfterDepth(true) revalidates the
    // typed amount against the new maxAmount/minAmount.
    updateLimits();
    updateAfterDepth(true);
    if (!depths.bidsList.isEmpty() && !depths.asksList.isEmpty()) {
      DebugLog.error("mergeWsDepth---end---" + depths.bidsList.get(0).price +
          "==" + depths.asksList.get(0).price);
    }
  }


  /**
   * Drives the refresh loop. The ring fills from 0 to its maximum over refreshSeconds; at the end
   * the depth reloads, and each load callback calls this method again. Cancelling the animator
   * ends the loop.
   */
  private void startProgressAnimation() {
    if (binding.refreshView == null) {
      return;
    }
    // Clears any running ring and rotation first, so only one progress animator exists at a time.
    cancelAnimations();

    progressAnimator = ObjectAnimator
        .ofInt(binding.refreshView, "CenterCircelCurrentProgress", 0,
            binding.refreshView.getCenterCircelMaxProgress());

    progressAnimator.setDuration(this.refreshSeconds * 1000);
    // Android calls onAnimationEnd after onAnimationCancel. The cancel handler nulls the field,
    // and the null check in onAnimationEnd then stops a cancelled ring from starting a reload.
    progressAnimator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        Log.i("animrefresh", "anim cancel");
        progressAnimator = null;
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (progressAnimator == null) {
          return;
        }
        Log.i("animrefresh", "anim end");
        progressAnimator = null;
        // The next reload and the rotation start only when DexAccountChecker's q0() is true.
        // Otherwise the loop stops here.
        if (!DexAccountChecker.getInstance(APP.getInstance())
            .q0()) {
          return;
        }
        if (getActivity() != null) {
          getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
              downloadDepths(true);
              startRotateAnimation();
            }
          });
        }
      }
    });

    progressAnimator.start();
  }

  /**
   * Spins the refresh icon 1 s per turn. A repeat count of 20 allows up to 21 turns, but the
   * progress ring started by the load callback cancels the spin through cancelAnimations.
   */
  private void startRotateAnimation() {
    if (binding.refreshView == null) {
      return;
    }
    rotateAnimator = ObjectAnimator
        .ofFloat(binding.refreshView, "rotation", 0f, 360f)
        .setDuration(1000);
    rotateAnimator.setRepeatCount(20);
    rotateAnimator.setRepeatMode(ObjectAnimator.RESTART);
    rotateAnimator.start();
  }

  /**
   * Stops both animators and nulls them. The icon's rotation goes back to 0 so it does not rest at
   * a partial angle.
   */
  private void cancelAnimations() {
    if (progressAnimator != null) {
      progressAnimator.cancel();
      progressAnimator = null;
    }

    if (rotateAnimator != null) {
      rotateAnimator.cancel();
      rotateAnimator = null;
      binding.refreshView.setRotation(0);
    }
  }

  /**
   * Resets the screen for the market in the market field. Limits are cleared, priceInverted is set
   * to true, and a book belonging to another market is discarded along with its timestamp, so the
   * next downloadDepths fetches a full book. It returns true on every path.
   */
  public final boolean switchMarket() {
    maxAmount = "";
    minAmount = "";
    priceInverted = true;
    if (depths != null && !depths.market.equalsIgnoreCase(market.getMarket())) {
      depths = null;
      depthTimestamp = 0;
      binding.sellInput.setHint("");
      binding.maxAmountText.setText("--");
    }
    // The pair comes from the market name without "BTRADE-". For example, "BTRADE-A-B" gives sell
    // token A and receive token B.
    setMarketPair(market.getMarket().replace("BTRADE-", ""));
    // Passing false redraws only the price. Both inputs were just cleared by setMarketPair, so
    // there is nothing to revalidate.
    updateAfterDepth(false);
    updateLimits();
    cancelAnimations();
    downloadDepths(false);
    return true;
  }

  /**
   * Swaps the sell and receive tokens of the current pair. The amount typed in the focused field
   * is carried over to the opposite field: with sellInput focused on "2" while selling A for B,
   * the screen ends up selling B with "2" in the receive field for A.
   */
  private void applyMarketChange() {
    if (TextChecks.isEmpty(baseToken) || TextChecks.isEmpty(quoteToken)) {
      return;
    }
    // Both texts are saved first because setMarketPair clears both inputs.
    String backup1 = binding.buyInput.getText().toString().trim();
    String backup2 = binding.sellInput.getText().toString().trim();
    setMarketPair(quoteToken + "-" + baseToken);
    // Together these branches leave priceInverted equal to whether the market quote is now the
    // receive token.
    if (market.marketQuote().equalsIgnoreCase(quoteToken) && !priceInverted) {
      priceInverted = true;
    } else if (!market.marketQuote().equalsIgnoreCase(quoteToken) && priceInverted) {
      priceInverted = false;
    }

    updatePriceText();
    updateLimits();
    // Focus is requested before setText so the focus listener has updated firstInputFocused. The
    // watcher of the newly filled field then drives the conversion.
    if (firstInputFocused) {
      if (TextChecks.isNotEmpty(backup2)) {
        binding.buyInput.findFocus();
        binding.buyInput.requestFocus();
        binding.buyInput.setText(backup2);
        binding.buyInput.setSelection(binding.buyInput.getText().length());
      }
    } else {
      if (TextChecks.isNotEmpty(backup1)) {
        binding.sellInput.findFocus();
        binding.sellInput.requestFocus();
        binding.sellInput.setText(backup1);
        binding.sellInput.setSelection(binding.sellInput.getText().length());
      }
    }
  }

  /**
   * Ignores null, which keeps the previous market. It copies the market's fee and records the
   * market through saveLastMarket.
   */
  public final void setMarket(CexMarket market) {
    if (market == null) {
      return;
    }
    this.market = market;
    this.feeBips = this.market.feeBips;
    saveLastMarket();
  }

  /**
   * Compares the name held in DexMarketSocket.l with the current market. If they differ, it calls
   * L(0, last) and then H(0, current). If none is held, it calls only H. An equal name, ignoring
   * case, does nothing.
   */
  public final void saveLastMarket() {
    if (this.market == null) {
      return;
    }
    String last = DexMarketSocket.get(APP.getInstance()).l;
    if (TextChecks.isNotEmpty(last)) {
      if (!last.equalsIgnoreCase(market.market)) {
        DexMarketSocket.get(APP.getInstance()).L(0, last);
        DexMarketSocket.get(APP.getInstance()).H(0, market.market);
      }
    } else {
      DexMarketSocket.get(APP.getInstance()).H(0, market.market);

    }
  }

  /**
   * Becoming visible, once the binding exists, records the market and reloads the depth. Becoming
   * hidden cancels the animations, which also stops the timed reloads.
   */
  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    DebugLog.error("testcexswap-setUserVisibleHint===" + isVisibleToUser);
    if (isVisibleToUser) {
      if (binding != null) {
        saveLastMarket();
        downloadDepths(false);
      }
    } else {
      cancelAnimations();
    }
  }

  /**
   * Expects a name with at least two "-" separated parts, first as sell token and second as
   * receive token. Clearing the inputs fires both text watchers. updateTokenViews then recomputes
   * maxBalance, precisions and icons for the new tokens.
   */
  public final void setMarketPair(String market) {
    String[] tokens = market.split("-");
    baseToken = tokens[0];
    quoteToken = tokens[1];
    maxBalance = "0";
    binding.sellInput.setText("");
    binding.buyInput.setText("");
    binding.feeValueText.setText("--");
    binding.receiveValueText.setText("--");
    updateTokenViews();
  }


  @Override
  public void initData() {
    // The swap type is stored under "quanolio:CEX_SWAP_TYPE". 0 and 1 select the two labels; any
    // other value shows the second label.
    swapType = (int) WalletPrefsStore.readValue(getActivity(), "quanolio:CEX_SWAP_TYPE", 0);
    binding.swapTypeText.setText(AppResources.getString(swapType == 0 ? 2131886512 : 2131886513));
    swapTypeMenu.q(swapType);

    // If marketManager.e() is null, setMarket keeps any earlier market. The switch and the
    // one-time direction swap below run only when some market is present.
    setMarket(marketManager.e());
    if (market != null) {
      switchMarket();
      // The store's flag d asks for one swap of direction at load time. It is cleared after use so
      // it applies once.
      if (CexMarketStore.getInstance(APP.getInstance()).d) {
        priceInverted = false;
        applyMarketChange();
        CexMarketStore.getInstance(APP.getInstance()).d = false;
      }
    }
    resetSubmitButton();
  }

  /**
   * Creates the presenter and store references that the rest of the fragment reads. It must run
   * before initData and before any event or load callback.
   */
  @Override
  public void initView() {
    swapRequester = new CexSwapPresenter(this, getActivity());
    marketManager = CexMarketStore.getInstance(this.getActivity());
    walletManager = BalanceRepository.get(this.getActivity());
    tokenManager = SharedTokenManager.getShared(this.getActivity());
  }

  /**
   * Reloads the depth and redraws the token views, but only when q0() is true and the view binding
   * exists.
   */
  @Override
  public void onLoadingShown() {
    if (!DexAccountChecker.getInstance(APP.getInstance()).q0()) {
      return;
    }
    if (binding == null) {
      return;
    }
    refreshDepths();

    updateTokenViews();
  }

  /**
   * Restarts the load cycle for the current market. The animations are cancelled first, and the
   * load callback starts a fresh ring.
   */
  public void refreshDepths() {
    if (!DexAccountChecker.getInstance(APP.getInstance()).q0()) {
      return;
    }
    if (market != null) {
      cancelAnimations();
      downloadDepths(false);
    }
  }

  /**
   * Wires every view. It also creates swapTypeMenu and the slippage dialog, which initData and the
   * click handlers use later.
   */
  @Override
  public void initListener() {
    binding.contentLayout.setBackground(
        AppResources.createRoundedDrawable(AppResources.getColor(2131099840), 4));
    binding.recordsButton.setOnClickListener(this::onRecordsClick);
    binding.infoButton.setOnClickListener(this::onInfoClick);
    binding.sellInputLayout.setSelected(true);
    // Shows the keyboard on sellInput after the first layout pass. The listener removes itself, so
    // later layouts do not pop the keyboard again.
    binding.sellInputLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver
        .OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        SoftInput.show(binding.sellInput);
        binding.sellInput.setFocusable(true);
        binding.sellInput.requestFocus();
        binding.sellInputLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
      }
    });
    binding.switchButton.setOnClickListener(this::onSwapDirectionClick);
    binding.maxButton.setOnClickListener(this::onMaxSellClick);
    // Both fields use the same comma-to-dot transformation method from Amounts.
    binding.buyInput.setTransformationMethod(Amounts.commaToDotTransform());
    binding.sellInput.setTransformationMethod(Amounts.commaToDotTransform());
    // Each change to a field runs that field's validator. convertAmount writes into the other
    // field, so each validator checks firstInputFocused to avoid converting back.
    binding.sellInput.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        onSellInputChanged();
      }
    });
    binding.buyInput.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        onBuyInputChanged();
      }
    });
    binding.sellInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
          firstInputFocused = true;
        }
        binding.sellInputLayout.setSelected(hasFocus);
      }
    });
    binding.buyInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
          firstInputFocused = false;
        }
        binding.buyInputLayout.setSelected(hasFocus);
      }
    });
    binding.swapButton.setOnClickListener(this::onSubmitClick);
    binding.minLabel.setOnClickListener(this::onMinClick);
    binding.minTipIcon.setOnClickListener(this::onMinTipClick);
    binding.maxLabel.setOnClickListener(this::onMaxClick);
    binding.maxTipIcon.setOnClickListener(this::onMaxTipClick);
    binding.feeLabel.setOnClickListener(this::onAmountChipClick);
    binding.feeTipIcon.setOnClickListener(this::onFeeTipClick);
    binding.priceLabel.setOnClickListener(this::onPriceClick);
    binding.priceTipIcon.setOnClickListener(this::onPriceTipClick);
    binding.priceSwitchIcon.setOnClickListener(this::onPriceDirectionClick);
    binding.priceText.setOnClickListener(this::onPriceDirectionTextClick);
    binding.sellTokenSelector.setOnClickListener(this::onPickBaseToken);
    binding.buyTokenSelector.setOnClickListener(this::onPickQuoteToken);
    binding.refreshView.setOnClickListener(this::onRefreshClick);
    binding.slippageText.setOnClickListener(this::onSlippageClick);

    swapTypeMenu = new BottomListDialog(getActivity());
    List<String> types = new ArrayList<>();
    types.add(AppResources.getString(2131886512));
    types.add(AppResources.getString(2131886513));
    swapTypeMenu.p(types);
    // Picking the current type does nothing. Otherwise the type is stored under the same key
    // initData reads, and the limits are recomputed.
    swapTypeMenu.setOnItemClickListener(new BottomListDialog.a() {
      @Override
      public void onItemClick(int pos) {
        if (getSwapType() == pos) {
          return;
        }
        setSwapType(pos);
        WalletPrefsStore.writeValue(getActivity(), "quanolio:CEX_SWAP_TYPE", getSwapType());
        binding.swapTypeText.setText(AppResources.getString(getSwapType() == 0 ? 2131886512 : 2131886513));
        recalculateLimits();
        // Setting the sell text to itself fires its watcher. This reruns validation and conversion
        // against the limits for the new type.
        binding.sellInput.setText(binding.sellInput.getText());
      }
    });
    binding.swapTypeLayout.setOnClickListener(this::onSwapTypeClick);

    // Builds the slippage dialog and its label once; initSlippageDialog skips the work when the
    // dialog already exists.
    initSlippageDialog();
  }


  /**
   * Converts an amount typed in one field into the other. It fills the book levels through
   * calculateFilledVolume and converts values with tokenManager.C and q. With isBackground true it
   * only returns the result and leaves all fields and views alone, which updateLimits relies on.
   * Empty input returns "".
   */
  public final String convertAmount(String amount, boolean inCurrencyToSell,
      boolean isBackground) {
    if (TextChecks.isEmpty(amount)) {
      return "";
    }
    String convertString = "";
    if (inCurrencyToSell) {
      String sizeValue = tokenManager.C(baseToken, amount)
          .toString();
      boolean limit;
      // The amount counts as over the limit when no depth is loaded or the shown sizes are empty.
      // Selling the market base is checked against bidsSizeShown, and selling the quote against
      // asksQuoteSizeShown.
      if (depths == null || TextChecks.isEmpty(depths.bidsSizeShown)
          || TextChecks.isEmpty(depths.asksQuoteSizeShown)) {
        limit = true;
      } else {
        if (baseToken.equalsIgnoreCase(market.marketBase())) {
          limit = new BigDecimal(amount).compareTo(new BigDecimal(depths.bidsSizeShown)) > 0;
        } else {
          limit = new BigDecimal(amount).compareTo(new BigDecimal(depths.asksQuoteSizeShown))
              > 0;
        }
      }

      BigInteger amountBack = BigInteger.ZERO;
      // Over the limit, the received amount stays zero rather than being filled from the book.
      if (!limit) {
        String volume = calculateFilledVolume(amount, inCurrencyToSell);
        amountBack = tokenManager.C(quoteToken, volume);
      }

      convertString = tokenManager.q(quoteToken,
          amountBack.toString());

      // Writing buyInput fires its watcher, but firstInputFocused is true here, so
      // validateBuyInput does not convert back.
      if (!isBackground) {
        sellAmount = sizeValue;
        amountBeforeSlippage = amountBack.toString();
        limitReached = limit;
        binding.buyInput.setText(convertString);
        updateFeeText();
      }
    } else {
      // The typed amount is what the user wants to receive. Receiving the quote is checked against
      // bidsQuoteSizeShown and receiving the base against asksSizeShown.
      boolean limit;
      if (depths == null || TextChecks.isEmpty(depths.asksSizeShown)
          || TextChecks.isEmpty(depths.bidsQuoteSizeShown)) {
        limit = true;
      } else {
        if (baseToken.equalsIgnoreCase(market.marketBase())) {
          limit = new BigDecimal(amount).compareTo(new BigDecimal(depths.bidsQuoteSizeShown))
              > 0;
        } else {
          limit = new BigDecimal(amount).compareTo(new BigDecimal(depths.asksSizeShown)) > 0;
        }
      }

      BigInteger offerBigint = BigInteger.ZERO;
      // The receive amount converted with the quote token becomes amountBeforeSlippage. The book
      // walk gives the amount to sell.
      BigInteger priceValue = tokenManager.C(quoteToken, amount);
      if (!limit) {
        String volume = calculateFilledVolume(amount, inCurrencyToSell);
        offerBigint = tokenManager.C(baseToken, volume);
      }

      // A negative sell amount clears sellInput and returns an empty string.
      if (offerBigint.compareTo(BigInteger.ZERO) < 0) {
        if (!isBackground) {
          limitReached = limit;
          binding.sellInput.setText("");
        }
        return "";
      }
      convertString = tokenManager.q(baseToken,
          offerBigint.toString());

      if (!isBackground) {
        sellAmount = offerBigint.toString();
        limitReached = limit;
        // This fires the sell watcher. With the receive field focused, validateSellInput skips
        // conversion and only runs the balance and limit checks that set the button.
        binding.sellInput.setText(convertString);

        amountBeforeSlippage = priceValue.toString();
        updateFeeText();
      }
    }
    return convertString;
  }

  /**
   * Recomputes the slippage-adjusted receive value and the fee texts from amountBeforeSlippage and
   * sellAmount. Both are integer strings produced by convertAmount.
   */
  public final void updateFeeText() {
    amountWithSlippage = SwapMath.minAfterSlippage(amountBeforeSlippage, SwapMath.getCexSlippage(APP.getInstance()));
    // These checks compare text, so only the literal "0" blanks the texts.
    if ("0".equalsIgnoreCase(sellAmount) ||
        "0".equalsIgnoreCase(amountWithSlippage)) {
      finalAmount = "0";
      binding.feeValueText.setText("--");
      binding.receiveValueText.setText("--");
      return;
    }

    finalAmount = amountWithSlippage;
    if (market != null) {
      feeBips = market.feeBips;
    }
    if (TextChecks.isEmpty(finalAmount) || "0".equalsIgnoreCase(finalAmount)) {
      binding.feeValueText.setText("--");
      binding.receiveValueText.setText("--");
      return;
    }
    // Fee is finalAmount × feeBips / 10000 with integer division. For example, 1,000,000 at 30
    // bips gives 3,000, and 333 at 30 bips gives 0.
    String feeInQuote = new BigInteger(finalAmount).multiply(new BigInteger(String.valueOf(feeBips)))
        .divide(new BigInteger("10000")).toString();

    if (new BigDecimal(finalAmount).compareTo(BigDecimal.ZERO) < 0) {
      binding.feeValueText.setText("--");
      binding.receiveValueText.setText("--");
    } else {
      // The fee line is shown in quote-token units at that token's display precision.
      amountText = Amounts.formatAmount(String.valueOf(SharedTokenManager.getShared(APP.getInstance())
          .i(quoteToken, feeInQuote)), TokenManager.getPrecisionBySymbol(quoteToken)) + " " + quoteToken;

      binding.feeValueText.setText(amountText);


      // The receive line shows finalAmount itself; the fee is not subtracted from it.
      feeText = Amounts.formatAmount(String.valueOf(SharedTokenManager.getShared(APP.getInstance())
          .i(quoteToken, finalAmount)), TokenManager.getPrecisionBySymbol(quoteToken)) + " " + quoteToken;

      binding.receiveValueText.setText(feeText);
    }
  }

  /**
   * Walks one side of the book level by level. Each level is taken whole or in part until the
   * remaining amount reaches zero, and the matching opposite-side amount is summed. If the levels
   * run out first, the sum of all levels walked is returned. Amounts are decimal strings.
   */
  public final String calculateFilledVolume(String amount, boolean inCurrencyToSell) {
    String totalVolume = "0";
    // Sell-side input when selling the market base: levels are bids, each level's sizeValue is its
    // capacity, and its volumeValue is added. For example, remaining 1.5 against levels (1, 100)
    // and (2, 190) gives 100 + 0.5/2 × 190 = 147.5.
    if (inCurrencyToSell) {
      if (baseToken.equalsIgnoreCase(market.marketBase())) {
        for (int i = 0; i < depths.bids.size(); i++) {
          GetDepthsResponse.Slot slot = depths.bidsList.get(i);
          // Take the whole level if the remaining amount is at least its size, or only the
          // remaining amount otherwise.
          String size = new BigDecimal(amount).compareTo(new BigDecimal(
              slot.sizeValue
                  .doubleValue())) < 0 ?
              amount : String.valueOf(slot.sizeValue);

          if (new BigDecimal(size).compareTo(BigDecimal.ZERO) <= 0) {
            break;
          }

          // This compares text. The whole-volume branch runs only when the strings match exactly,
          // and the proportional branch covers the rest.
          if (size.compareTo(String.valueOf(slot.sizeValue)) == 0) {
            totalVolume = new BigDecimal(totalVolume)
                .add(new BigDecimal(slot.volumeValue.doubleValue()))
                .toPlainString();
          } else {
            totalVolume = new BigDecimal(totalVolume)
                .add(new BigDecimal(Amounts.divide(size, String.valueOf(slot.sizeValue))).
                    multiply(new BigDecimal(slot.volumeValue.doubleValue())))
                .toPlainString();
          }
          amount = new BigDecimal(amount).subtract(new BigDecimal(size)).toString();

        }
      } else {
        // Selling the market quote: ask levels are measured by volumeValue, in quote, and
        // sizeValue, in base, is summed.
        for (int i = 0; i < depths.asks.size(); i++) {
          GetDepthsResponse.Slot slot = depths.asksList.get(i);
          String size = new BigDecimal(slot.volumeValue.doubleValue()).toPlainString();
          size = new BigDecimal(amount).compareTo(new BigDecimal(
              size)) < 0 ?
              amount : size;

          if (new BigDecimal(size).compareTo(BigDecimal.ZERO) <= 0) {
            break;
          }

          if (size.compareTo(String.valueOf(slot.volumeValue)) == 0) {
            totalVolume = new BigDecimal(totalVolume)
                .add(new BigDecimal(slot.sizeValue.doubleValue()))
                .toPlainString();
          } else {
            totalVolume = new BigDecimal(totalVolume)
                .add(new BigDecimal(Amounts.divide(size, String.valueOf(slot.volumeValue))).
                    multiply(new BigDecimal(slot.sizeValue.doubleValue())))
                .toPlainString();
          }
          amount = new BigDecimal(amount).subtract(new BigDecimal(size)).toPlainString();
        }
      }
    } else {
      // Receive-side input while selling the market base: bids are measured by volumeValue, the
      // desired quote, and the raw size string is summed as the base to sell.
      if (baseToken.equalsIgnoreCase(market.marketBase())) {
        for (int i = 0; i < depths.bids.size(); i++) {
          GetDepthsResponse.Slot slot = depths.bidsList.get(i);

          String size = new BigDecimal(slot.volumeValue.doubleValue()).toPlainString();
          size = new BigDecimal(amount).compareTo(new BigDecimal(
              size)) < 0 ?
              amount : size;

          if (new BigDecimal(size).compareTo(BigDecimal.ZERO) <= 0) {
            break;
          }

          if (size.compareTo(String.valueOf(slot.volumeValue)) == 0) {
            totalVolume = new BigDecimal(totalVolume)
                .add(new BigDecimal(slot.size))
                .toPlainString();
          } else {
            totalVolume = new BigDecimal(totalVolume)
                .add(new BigDecimal(Amounts.divide(size, String.valueOf(slot.volumeValue))).
                    multiply(new BigDecimal(slot.size)))
                .toPlainString();
          }
          amount = new BigDecimal(amount).subtract(new BigDecimal(size)).toString();
        }
      } else {
        // Receive-side input while selling the quote: asks are measured by size, the desired base,
        // and volumeValue, the quote to sell, is summed.
        for (int i = 0; i < depths.asks.size(); i++) {
          GetDepthsResponse.Slot slot = depths.asksList.get(i);
          String size = new BigDecimal(amount).compareTo(new BigDecimal(
              slot.size)) >= 0 ?
              slot.size : amount;

          if (new BigDecimal(size).compareTo(BigDecimal.ZERO) <= 0) {
            break;
          }

          if (size.compareTo(String.valueOf(slot.size)) == 0) {
            totalVolume = new BigDecimal(totalVolume)
                .add(new BigDecimal(slot.volumeValue.doubleValue()))
                .toPlainString();
          } else {
            totalVolume = new BigDecimal(totalVolume)
                .add(new BigDecimal(Amounts.divide(size, String.valueOf(slot.size)))
                    .multiply(new BigDecimal(slot.volumeValue.doubleValue())))
                .toPlainString();
          }
          amount = new BigDecimal(amount).subtract(new BigDecimal(size)).toString();
        }
      }
    }
    return totalVolume;
  }


  private void onSellInputChanged() {
    validateSellInput();
  }

  /**
   * Validates the sell field and sets the submit button. When sellInput is focused it also fills
   * the receive field. Every early return leaves inputValid false.
   */
  public final void validateSellInput() {
    inputValid = false;
    if (TextChecks.isEmpty(baseToken) || TextChecks.isEmpty(quoteToken)) {
      return;
    }
    String string = binding.sellInput.getText().toString().trim();
    if (string != null && !"".equals(string)) {
      // A lone "." becomes "0." with the cursor after it. The setText re-enters this watcher, so
      // this pass stops here.
      if (".".equalsIgnoreCase(string)) {
        binding.sellInput.setText("0.");
        binding.sellInput.setSelection(2);
        binding.swapButtonText.setText(AppResources.getString(2131888455));
        return;
      }
      // Cuts extra decimals and returns, and the setText reruns validation. With basePrecision 6,
      // "1.1234567" has one extra digit and becomes "1.123456".
      if (string.contains(".") &&
          string.length() - string.indexOf(".") - 1 > basePrecision) {
        int extraDigits = string.length() - string.indexOf(".") - 1 - basePrecision;
        binding.sellInput.setText(string.substring(0, string.length() - extraDigits));
        binding.sellInput.setSelection(string.length() - extraDigits);
        return;
      }

      // Only the focused sell field converts here. When the receive field drives, "0" stands in,
      // and the conversion check below is skipped because it requires firstInputFocused.
      String finalAmount = firstInputFocused ?
          convertAmount(string, true, false) : "0";
      // Invalid when the amount is over the balance, is zero, fails to convert or converts to
      // zero, or lies outside maxAmount or minAmount when those are set.
      if (new BigDecimal(string).compareTo(new BigDecimal(maxBalance)) > 0 ||
          new BigDecimal(string).compareTo(BigDecimal.ZERO) == 0
          || (firstInputFocused && (TextChecks.isEmpty(finalAmount)
          || new BigDecimal(finalAmount).compareTo(BigDecimal.ZERO) == 0))
          || (TextChecks.isNotEmpty(maxAmount) &&
          new BigDecimal(string).compareTo(new BigDecimal(maxAmount)) > 0)
          || (TextChecks.isNotEmpty(minAmount) &&
          new BigDecimal(string).compareTo(new BigDecimal(minAmount)) < 0)
      ) {
        binding.swapButton.setSelected(false);
        // Over-balance takes precedence, then below-min, then above-max. A zero or failed
        // conversion leaves the button text as it was.
        if (new BigDecimal(string).compareTo(new BigDecimal(maxBalance)) > 0) {
          binding.swapButtonText.setText(AppResources.getString(2131887794));
        } else {
          if (TextChecks.isNotEmpty(minAmount) &&
              new BigDecimal(string).compareTo(new BigDecimal(minAmount)) < 0) {
            binding.swapButtonText.setText(AppResources.format(AppResources
                    .getString(2131888449),
                Amounts.formatPriceSignificant(minAmount) + " " + baseToken));
          } else if (TextChecks.isNotEmpty(maxAmount) && new BigDecimal(string).compareTo(new
              BigDecimal(maxAmount)) > 0) {
            binding.swapButtonText.setText(AppResources.format(AppResources
                    .getString(2131888448),
                Amounts.formatPriceSignificant(maxAmount) + " " + baseToken));
          }
        }
        updatePriceText();
        return;
      }
    } else {
      // Clearing the sell field clears the receive field only if the sell field drove it.
      if (firstInputFocused) {
        binding.buyInput.setText("");
        binding.feeValueText.setText("--");
        binding.receiveValueText.setText("--");
      }
      binding.swapButton.setSelected(false);
      binding.swapButtonText.setText(AppResources.getString(2131888455));
      updatePriceText();
      return;
    }
    inputValid = true;
    binding.swapButtonText.setText(AppResources.getString(2131888455));
    binding.swapButton.setSelected(true);
    updatePriceText();
  }

  private void onBuyInputChanged() {
    validateBuyInput();
  }


  /**
   * Checks the receive field's format and, when it is focused, converts it into sellInput. The
   * button state is set by the sell watcher that this conversion triggers.
   */
  public final void validateBuyInput() {

    if (TextChecks.isEmpty(baseToken) || TextChecks.isEmpty(quoteToken)) {
      return;
    }
    String string = binding.buyInput.getText().toString().trim();
    // Empty text clears the sell side only when this field was the one driving it.
    if (string == null || "".equals(string)) {
      if (!firstInputFocused) {
        binding.sellInput.setText("");
        binding.feeValueText.setText("--");
        binding.receiveValueText.setText("--");
      }
      return;
    }

    if (".".equalsIgnoreCase(string)) {
      binding.buyInput.setText("0.");
      binding.buyInput.setSelection(2);
      return;
    }
    // Same trimming as the sell field, using quotePrecision: with 6, "0.50000001" becomes
    // "0.500000".
    if (string.contains(".") &&
        string.length() - string.indexOf(".") - 1 > quotePrecision) {
      int extraDigits = string.length() - string.indexOf(".") - 1 - quotePrecision;
      binding.buyInput.setText(string.substring(0, string.length() - extraDigits));
      binding.buyInput.setSelection(string.length() - extraDigits);
      return;
    }

    if (!firstInputFocused) {
      convertAmount(string, false, false);
    }


  }


  /**
   * Reruns the focused field's validator against fresh depth, which redoes the conversion. It does
   * nothing unless both fields have text.
   */
  private void revalidateInputs() {
    String string2 = binding.buyInput.getText().toString().trim();
    if (TextChecks.isEmpty(binding.sellInput.getText().toString().trim())) {
      return;
    }
    if (TextChecks.isEmpty(string2)) {
      return;
    }
    if (!firstInputFocused) {
      validateBuyInput();
    } else {
      validateSellInput();
    }
  }

  /**
   * Checks run in a fixed order, and any failure stops the order. The order is: a fast-click
   * guard; swapButtonText selected; the AccountServices m() check, skipped in debug mode; wallet
   * readiness; the wallet-creation prompt; an enabled market; a non-empty sell field; and an
   * amount within the balance.
   */
  private void onSubmitClick(View view) {
    if (DoubleTapGuard.isFastClick(4)) {
      return;
    }

    if (!binding.swapButtonText.isSelected()) {
      return;
    }

    if (!APP.getInstance().isDebugMode() && !AccountServices.getInstance(APP.getInstance()).m()) {
      // The dialog text comes from AccountServices i("order") and falls back to a fixed resource
      // string when that is empty.
      String sign = AccountServices.getInstance(APP.getInstance()).i("order");
      if (TextChecks.isEmpty(sign)) {
        sign = AppResources.getString(2131887744);
      }
      new AppAlertDialog(getActivity())
          .C(sign)
          .w(8).y(AppResources.getString(2131886641))
          .show();
      return;
    }

    if (!ActivityStatusUtils.checkWalletReady(
        APP.getInstance())) {
      return;
    }

    if (!WalletCreateManager.checkAndPrompt((BaseActivity)
        getActivity(), AppResources.getString(2131888447),
        "SwapBtn")) {
      return;
    }

    if (!market.getEnabled()) {
      AppToast.showLong(AppResources.getString(2131886867));
      return;
    }

    String sellText = binding.sellInput.getText().toString().trim();
    if (TextChecks.isEmpty(sellText)) {
      return;
    }

    if (new BigDecimal(sellText).compareTo(new BigDecimal(maxBalance)) > 0) {
      AppToast.showError(getResources()
          .getString(2131886389, String
              .valueOf(maxBalance)));
      return;
    }

    // Sends the stored sellAmount and amountWithSlippage from the last conversion, not a fresh
    // parse of the fields.
    submitOrder(sellAmount, amountWithSlippage);
  }

  /**
   * Disables the button and shows the loading view before the request. resetAfterSwap hides that
   * view again.
   */
  public final void submitOrder(String amount, String price) {
    binding.swapButton.setSelected(false);
    binding.swapLoadingView.setVisibility(View.VISIBLE);
    // The first token id belongs to the sell token and the second to the receive token. Each is
    // picked by whether that token is the market base.
    swapRequester.r(amount, price, (baseToken.equalsIgnoreCase(market.marketBase()) ?
            market.getBaseTokenId() : market.getQuoteTokenId()),
        (quoteToken.equalsIgnoreCase(market.marketBase()) ? market.getBaseTokenId() :
            market.getQuoteTokenId()),
        feeBips,
        swapType);
  }

  /**
   * Clicking the label forwards to its tip icon, so both open the same popup.
   */
  private void onMinClick(View view) {
    if (DoubleTapGuard.isFastClick(1)) {
      return;
    }
    binding.minTipIcon.callOnClick();
  }

  private void onMinTipClick(View view) {
    if (DoubleTapGuard.isFastClick(1)) {
      return;
    }
    // Shows a fixed string under the icon at a horizontal offset of -50 dp, converted by
    // DensityUtil.
    TipPopup.showBelow(AppResources.getString(2131886524), binding
        .minTipIcon, -DensityUtil.dp2px(getActivity(), 50));
  }

  private void onMaxClick(View view) {
    if (DoubleTapGuard.isFastClick(1)) {
      return;
    }
    binding.maxTipIcon.callOnClick();
  }

  private void onMaxTipClick(View view) {
    if (DoubleTapGuard.isFastClick(1)) {
      return;
    }

    // The fee tip includes feeBips as a percent: 30 becomes 0.3 before plainTwoDecimals formats
    // it.
    TipPopup.showBelow(AppResources.formatString(2131886523,
        Amounts.plainTwoDecimals(feeBips / (float) 100) + "%"), binding
        .maxTipIcon, -DensityUtil.dp2px(getActivity(), 50), 0);
  }

  private void onAmountChipClick(View view) {
    if (DoubleTapGuard.isFastClick(1)) {
      return;
    }
    binding.feeTipIcon.callOnClick();
  }

  private void onInfoClick(View view) {
    if (DoubleTapGuard.isFastClick(1)) {
      return;
    }
    new BlockTradeNoticeDialog(getActivity()).i().show();
  }

  private void onFeeTipClick(View view) {
    if (DoubleTapGuard.isFastClick(1)) {
      return;
    }
    TipPopup.showBelow(AppResources.getString(2131888377), binding
        .feeTipIcon, -DensityUtil.dp2px(getActivity(), 50), 0);

  }

  private void onPriceClick(View view) {
    if (DoubleTapGuard.isFastClick(1)) {
      return;
    }
    binding.priceTipIcon.callOnClick();
  }

  private void onPriceTipClick(View view) {
    if (DoubleTapGuard.isFastClick(1)) {
      return;
    }
    TipPopup.showBelow(AppResources.getString(2131886527), binding
        .priceTipIcon, -DensityUtil.dp2px(getActivity(), 50), 0);
  }

  /**
   * Both the icon and the price text toggle the direction and redraw. Neither touches the inputs.
   */
  private void onPriceDirectionClick(View view) {
    if (DoubleTapGuard.isFastClick(1)) {
      return;
    }
    priceInverted = !priceInverted;
    updatePriceText();
  }

  private void onPriceDirectionTextClick(View view) {
    if (DoubleTapGuard.isFastClick(1)) {
      return;
    }
    priceInverted = !priceInverted;
    updatePriceText();
  }

  private void onRecordsClick(View view) {
    if (DoubleTapGuard.isFastClick(1)) {
      return;
    }
    // Opens the records screen through getToaster().i.
    getToaster().i(CexSwapRecordsActivity.class);
  }


  /**
   * Focus comes first so firstInputFocused is true. The sell watcher then converts the full
   * available balance.
   */
  private void onMaxSellClick(View view) {
    if (DoubleTapGuard.isFastClick(3)) {
      return;
    }
    binding.sellInput.findFocus();
    binding.sellInput.requestFocus();
    binding.sellInput.setText(maxBalance);
    binding.sellInput.setSelection(binding.sellInput.getText().length());
  }

  /**
   * When a balance entry exists for the token, available = converted balance − converted frozen
   * amount. Without one, the text shows 0 and maxBalance keeps its earlier value.
   */
  private void updateBalanceText() {
    BalanceDex balance = walletManager.O(baseToken);
    if (balance != null) {
      maxBalance = new BigDecimal(SharedTokenManager.getShared(getActivity())
          .q(baseToken, balance.balance)).subtract(
          new BigDecimal(SharedTokenManager.getShared(getActivity())
              .q(baseToken, balance.frozenAmount)))
          .toPlainString();
      binding.balanceText.setText(AppResources
          .getString(2131886387) + ": " + Amounts
          .formatAmount(maxBalance, TokenManager
              .getPrecisionBySymbol(baseToken)));
    } else {
      binding.balanceText.setText(AppResources
          .getString(2131886387) + ": " + 0);
    }
  }

  /**
   * Rebuilds minAmount and maxAmount for the sell token, in display units, and updates the hint
   * and max label. It does nothing without a market.
   */
  private void updateLimits() {
    if (market == null) {
      return;
    }
    maxAmount = "";
    minAmount = "";

    // The minimum comes from the market side matching the sell token: base if baseToken is the
    // market base, quote otherwise.
    String minb = "";
    if (baseToken.equalsIgnoreCase(market.marketBase())) {
      minb = this.market.minAmount.base;
    } else {
      minb = this.market.minAmount.quote;
    }

    if (TextChecks.isNotEmpty(minb)) {
      minAmount = Amounts.plainFee(SharedTokenManager.getShared(getActivity())
          .q(baseToken, minb), basePrecision);
    }

    String maxb = "";

    if (baseToken.equalsIgnoreCase(this.market.marketBase())) {
      maxb = this.market.btradeAmount.base;
    } else {
      maxb = this.market.btradeAmount.quote;
    }
    // With depth loaded, the cap is limited by the book side the sell would fill: bid sizes when
    // selling the base, ask volumes when selling the quote.
    if (depths != null) {
      BigInteger sum = BigInteger.ZERO;
      if (baseToken.equalsIgnoreCase(market.marketBase())) {
        for (GetDepthsResponse.Slot slot : depths.bidsList) {
          sum = sum.add(new BigInteger(slot.sizeWithDecimal));
        }
      } else {
        for (GetDepthsResponse.Slot slot : depths.asksList) {
          sum = sum.add(new BigInteger(slot.volume));
        }
      }
      // The depth-based cap is 99% of the summed book side, with integer division. For example, a
      // sum of 1,000,000 gives 990,000 and a sum of 199 gives 197. If the market also has a
      // btradeAmount, the two are combined through Amounts.minOf.
      sum = sum.multiply((new BigInteger("99"))).divide(new BigInteger("100"));
      maxb = TextChecks.isEmpty(maxb) ? sum.toString() : Amounts.minOf(maxb, sum.toString());
    }
    if (TextChecks.isNotEmpty(maxb)) {
      maxAmount = Amounts.plainAmount(SharedTokenManager.getShared(getActivity())
          .q(baseToken, maxb), basePrecision);
    }

    // For swap type 1 with an l2Amount, the receive-side cap is turned into a sell amount by a
    // background conversion through the book. The result then lowers maxAmount when it is smaller.
    if (swapType == 1 && this.market.l2Amount != null) {
      String maxq = "";
      if (baseToken.equalsIgnoreCase(market.marketBase())) {
        maxq = this.market.l2Amount.quote;
      } else {
        maxq = this.market.l2Amount.base;
      }
      if (TextChecks.isNonZero(maxq)) {
        maxq = SharedTokenManager.getShared(getActivity())
            .q(quoteToken, maxq);
        // isBackground is true so this conversion leaves the inputs, sellAmount and limitReached
        // untouched.
        maxq = convertAmount(maxq, false, true);
        if (TextChecks.isNonZero(maxq)) {
          maxq = Amounts.plainAmount(maxq, basePrecision);
          maxAmount = TextChecks.isEmpty(maxAmount) ? maxq : Amounts.minOf(maxAmount, maxq);
        }
      }
    }

    if (TextChecks.isNotEmpty(minAmount)) {
      binding.sellInput.setHint(AppResources.getString(2131887826) + " " + minAmount);
    } else {
      binding.sellInput.setHint("");
    }

    // An empty cap shows "--" with the token, a zero cap shows a fixed string, and any other value
    // shows the formatted cap with the token.
    if (TextChecks.isEmpty(maxAmount)) {
      binding.maxAmountText.setText("-- " + baseToken);
    } else {
      if (new BigDecimal(maxAmount).compareTo(BigDecimal.ZERO) == 0) {
        binding.maxAmountText.setText(AppResources.getString(2131887338));
      } else {
        binding.maxAmountText.setText(Amounts.formatPriceSignificant(maxAmount) + " " + baseToken);
      }
    }
  }

  /**
   * Refreshes the symbol, balance, precision and icon for each non-empty token. The font shrinks
   * for long symbols: 16 for up to five characters, otherwise 20 − (length − 5), but never below
   * 12. Six characters give 19, and fifteen give 12.
   */
  private void updateTokenViews() {
    if (TextChecks.isNotEmpty(baseToken)) {
      binding.sellTokenText.setText(baseToken);
      if (baseToken.length() > 5) {
        int textSize = 20 - (baseToken.length() - 5);
        textSize = textSize < 12 ? 12 : textSize;
        binding.sellTokenText.setTextSize(textSize);
      } else {
        binding.sellTokenText.setTextSize(16);
      }

      BalanceDex balance = walletManager.O(baseToken);
      if (balance != null) {
        // Any exception while computing the balance leaves maxBalance at "0" and shows 0.
        try {
          maxBalance = new BigDecimal(SharedTokenManager.getShared(getActivity())
              .q(baseToken, balance.balance)).subtract(
              new BigDecimal(SharedTokenManager.getShared(getActivity())
                  .q(baseToken, balance.frozenAmount)))
              .toPlainString();
          binding.balanceText.setText(AppResources
              .getString(2131886387) + ": " + Amounts
              .formatAmount(maxBalance, TokenManager
                  .getPrecisionBySymbol(baseToken)));
        } catch (Exception e) {
          maxBalance = "0";
          binding.balanceText.setText(AppResources
              .getString(2131886387) + ": " + 0);
        }
      } else {
        binding.balanceText.setText(AppResources
            .getString(2131886387) + ": " + 0);
      }


      // Precision and decimals come from the token only when its precision is positive; otherwise
      // 6 and 18 are used.
      Token token = TokenManager.findTokenBySymbol(baseToken);
      if (token != null && token.getPrecision() != null && token.getPrecision() > 0) {
        basePrecision = token.getPrecision();
        baseDecimals = token.getDecimals();
      } else {
        basePrecision = 6;
        baseDecimals = 18;
      }

      int iconRes = AppResources.getTokenIconRes(baseToken);
      com.bumptech.glide.a.w(getActivity()).l(binding.sellTokenIcon);
      // A bundled icon is used when one is found. Otherwise the placeholder is shown, and a remote
      // icon is requested only when the token has an address.
      if (iconRes != 0) {
        binding.sellTokenIcon.setTag(binding.sellTokenIcon.getId(), "0");
        binding.sellTokenIcon.setImageResource(iconRes);
      } else {
        binding.sellTokenIcon.setImageResource(2131689528);
        if (token != null && TextChecks.isNotEmpty(token.getAddress())) {
          com.bumptech.glide.a.w(getActivity())
              .v(AppResources.getTokenIconUrl(token.getAddress()))
              .Y(2131689528)
              .h(2131689528)
              .A0(binding.sellTokenIcon);
        }
      }
    }

    if (TextChecks.isNotEmpty(quoteToken)) {
      binding.buyTokenText.setText(quoteToken);
      if (quoteToken.length() > 5) {
        int textSize = 20 - (quoteToken.length() - 5);
        textSize = textSize < 12 ? 12 : textSize;
        binding.buyTokenText.setTextSize(textSize);
      } else {
        binding.buyTokenText.setTextSize(16);
      }

      Token token = TokenManager.findTokenBySymbol(quoteToken);
      if (token != null && token.getPrecision() != null && token.getPrecision() > 0) {
        quotePrecision = token.getPrecision();
      } else {
        quotePrecision = 6;
      }
      int iconRes = AppResources.getTokenIconRes(quoteToken);
      com.bumptech.glide.a.w(getActivity()).l(binding.buyTokenIcon);
      if (iconRes != 0) {
        binding.buyTokenIcon.setTag(binding.buyTokenIcon.getId(), "0");
        binding.buyTokenIcon.setImageResource(iconRes);
      } else {
        binding.buyTokenIcon.setImageResource(2131689528);
        if (token != null && TextChecks.isNotEmpty(token.getAddress())) {
          com.bumptech.glide.a.u(APP.getInstance())
              .v(AppResources.getTokenIconUrl(token.getAddress()))
              .Y(2131689528)
              .h(2131689528)
              .f()
              .A0(binding.buyTokenIcon);
        }
      }
    }
  }

  /**
   * With a book newer than 5 s by the wall clock, only DexClient.I("") is requested. Otherwise the
   * depth request H(market, 0) is zipped with that request into one Pair. For example, with
   * depthTimestamp 1,000,000 a time of 1,003,000 takes the first path and 1,006,000 the second.
   */
  public final void downloadDepths(boolean smoothRotate) {
    if (market == null) {
      return;
    }
    DebugLog.error("mergeWsDepth---downDepths---start");
    long currentTime = System.currentTimeMillis();
    if (currentTime < depthTimestamp + 5000) {
      new DexClient().I("")
          .I(IoScheduler.io())
          .v(SchedulerProvider.getScheduler())
          .E(this::onDepthsLoaded, this::onDepthsError);

    } else {
      DebugLog.error("mergeWsDepth---downDepths---" + smoothRotate);
      // pairResponses puts the depth response first and the other response second, and
      // onPairLoaded reads them in that order.
      BaseObservable.zipFirst(new DexClient()
              .H(market.getMarket(), 0),
          new DexClient().I(""),
          CexSwapFragment::pairResponses)
          .I(IoScheduler.io())
          .O(IoScheduler.io())
          .v(SchedulerProvider.getScheduler())
          .E(p -> onPairLoaded(smoothRotate, p), this::onPairError);
    }
  }

  /**
   * Stores the list from a successful response through marketManager.l and re-reads e(). The
   * market is replaced only when its name matches, so a switch made during the request is kept.
   * Success, failure and error all restart the ring.
   */
  public final void onDepthsLoaded(BaseResponseV3 r) {
    if (ActivityStatusUtils.isResponseSuccess(r)) {
      marketManager.l((List<CexMarket>) r.getData());
      CexMarket newMarket = marketManager.e();

      if (market.getMarket().equalsIgnoreCase(newMarket.getMarket())) {
        market = newMarket;
        updateLimits();
      }
      startProgressAnimation();
      hideLoadingView();
      DebugLog.error("mergeWsDepth---downDepths---return");
    } else {
      hideLoadingView();
      startProgressAnimation();
    }
  }

  public final void onDepthsError(Throwable e) {
    hideLoadingView();
    startProgressAnimation();
  }

  /**
   * Applies the list half first, under the same name check as onDepthsLoaded. The depth half is
   * then applied only on success and only when it names the current market.
   */
  public final void onPairLoaded(boolean smoothRotate, Pair pair) {
    if (pair.second != null && ActivityStatusUtils.isResponseSuccess((BaseResponseV3) pair.second)) {
      marketManager.l((List<CexMarket>) ((BaseResponseV3) pair.second).getData());
      CexMarket newMarket = marketManager.e();
      if (market.getMarket().equalsIgnoreCase(newMarket.getMarket())) {
        market = newMarket;
      }
    }

    if (pair.first == null ||
        !((BaseResponseV3) pair.first).getResultInfo().isSuccessful()) {
      hideLoadingView();
      startProgressAnimation();
      return;
    }

    // A book with no market name is assumed to be for the current market.
    if (TextChecks.isEmpty(((GetDepthsResponse) ((BaseResponseV3) pair.first)
        .getData()).market)) {
      ((GetDepthsResponse) ((BaseResponseV3) pair.first)
          .getData()).market = market.getMarket();
    }

    if (market.getMarket()
        .equalsIgnoreCase(((GetDepthsResponse) ((BaseResponseV3) pair.first)
            .getData()).market)) {
      depths = DexMarkets.get(APP.getInstance())
          .r((GetDepthsResponse) ((BaseResponseV3) pair.first)
                  .getData(),
              ((GetDepthsResponse) ((BaseResponseV3) pair.first)
                  .getData()).market.replace("BTRADE-", ""));
      // The book's own timestamp becomes the baseline for accepting websocket updates in
      // mergeWsDepth.
      depthTimestamp = depths.timestamp;
      startProgressAnimation();
      hideLoadingView();

      updateLimits();

      updateAfterDepth(smoothRotate);
    } else {
      hideLoadingView();
      startProgressAnimation();
    }
  }

  public final void onPairError(Throwable e) {

    hideLoadingView();

    startProgressAnimation();
  }

  /**
   * Redraws the price. With true it also recomputes the typed conversion against the current
   * depth.
   */
  public final void updateAfterDepth(boolean recalculate) {
    updatePriceText();
    if (recalculate) {
      revalidateInputs();
    }
  }

  /**
   * Shows the price implied by the typed amounts when both are positive, and otherwise the book's
   * midPrice. Without a market name containing "-", or without depth, only the label is shown.
   */
  private void updatePriceText() {
    if (market == null || !market.getMarket().contains("-")) {
      binding.priceText.setText(AppResources.getString(2131888501) + ": ");
      return;
    }
    if (depths == null) {
      binding.priceText.setText(AppResources.getString(2131888501) + ": ");
      return;
    }
    String sellText = binding.sellInput.getText().toString().trim();
    String buyText = binding.buyInput.getText().toString().trim();
    if (TextChecks.isNotEmpty(sellText) && TextChecks.isNotEmpty(buyText) &&
        new BigDecimal(sellText).compareTo(new BigDecimal("0")) > 0 &&
        new BigDecimal(buyText).compareTo(new BigDecimal("0")) > 0) {
      String swapText = sellText;
      // The texts are reordered so sellText holds the market-base amount and buyText the
      // market-quote amount, whichever field the user sells from.
      if (!market.marketBase().equalsIgnoreCase(baseToken)) {
        swapText = buyText;
        buyText = sellText;
        sellText = swapText;

      }
    } else {
      sellText = "";
      buyText = "";
    }

    if (TextChecks.isNonZero(sellText) && TextChecks.isNonZero(buyText)) {
      String priceStr = Amounts.divide(buyText, sellText);
      // Selling 2 base for 300 quote shows 1 base ≈ 150 quote with the market's price precision.
      // The other direction shows 2/300, about 0.00667 base per quote.
      if (priceInverted) {
        binding.priceText.setText(AppResources.getString(2131888501) + ": 1 " + market.marketBase() +
            " ≈ " + Amounts
            .formatPrice(priceStr, market
                .getPrecisionForPrice()) + " " + market.marketQuote());
      } else {
        priceStr = Amounts.divide(sellText, buyText);
        binding.priceText.setText(AppResources.getString(2131888501) + ": 1 " + market.marketQuote() +
            " ≈ " + Amounts.formatPriceSignificant(priceStr)
            + " " + market.marketBase());
      }
    } else {
      if (depths != null) {
        String priceStr = depths.midPrice;
        if (TextChecks.isNotEmpty(priceStr)) {
          if (priceInverted) {
            binding.priceText.setText(AppResources.getString(2131888501) + ": 1 " + market.marketBase() +
                " ≈ " + Amounts.formatPrice(priceStr, market.getPrecisionForPrice()) + " " +
                market.marketQuote());
          } else {
            // The reverse direction uses 1 / midPrice.
            binding.priceText.setText(AppResources.getString(2131888501) + ": 1 " + market.marketQuote() +
                " ≈ " + Amounts.formatPriceSignificant(Amounts.divide("1", priceStr)) + " " + market.marketBase());
          }
        } else {
          binding.priceText.setText(AppResources.getString(2131888501) + ": ");
        }
      }
    }
  }

  /**
   * Immediately restores the button label, reloads the depth and hides the loading view. One
   * second later it clears both inputs and the fee texts. The no-argument Handler binds to the
   * calling thread's looper, so this must be called on a looper thread.
   */
  public void resetAfterSwap() {
    binding.swapButtonText.setText(AppResources.getString(2131888455));
    cancelAnimations();
    downloadDepths(false);
    binding.swapLoadingView.setVisibility(View.GONE);
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        binding.swapButton.setSelected(false);
        binding.sellInput.setText("");
        binding.buyInput.setText("");
        binding.feeValueText.setText("--");
        binding.receiveValueText.setText("--");
        binding.swapButtonText.setText(AppResources.getString(2131888455));
      }
    }, 1000);
  }

  /**
   * Deselects the submit button and restores its default label; the inputs are left as they are.
   */
  public final void resetSubmitButton() {
    binding.swapButton.setSelected(false);
    binding.swapButtonText.setText(AppResources.getString(2131888455));
  }

  private void onSwapDirectionClick(View view) {
    if (DoubleTapGuard.isFastClick(2)) {
      return;
    }
    applyMarketChange();
  }

  /**
   * A manual refresh does nothing unless q0() is true. Otherwise it cancels the loop, calls Y0()
   * on the balance repository, reloads the depth and restarts the ring from 0 with the spin.
   */
  private void onRefreshClick(View view) {
    if (DoubleTapGuard.isFastClick(1)) {
      return;
    }
    if (!DexAccountChecker.getInstance(APP.getInstance())
        .q0()) {
      return;
    }
    cancelAnimations();

    BalanceRepository.get(getActivity()).Y0();
    downloadDepths(true);
    binding.refreshView.setCenterCircelCurrentProgress(0);
    startRotateAnimation();
  }


  private void onSlippageClick(View view) {
    if (DoubleTapGuard.isFastClick(1)) {
      return;
    }
    slippageDialog.show();
  }

  /**
   * resultCode is not checked: any result with data is processed, and a symbol equal to the
   * current one is ignored.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == 2 && data != null) {
      String pickedSymbol = data.getStringExtra("token");
      if (TextChecks.isNotEmpty(pickedSymbol) && !pickedSymbol.equalsIgnoreCase(baseToken)) {
        // For a new sell token, markets are looked up as "picked-quote", then "quote-picked", then
        // by h(picked) alone. If none is found, nothing changes.
        CexMarket market = marketManager
            .g(pickedSymbol + "-" + quoteToken);
        if (market == null) {
          market = marketManager
              .g(quoteToken + "-" + pickedSymbol);
          if (market == null) {
            market = marketManager.h(pickedSymbol);
          }
        }
        if (market == null) {
          return;
        }
        setMarket(market);
        marketManager.m(this.market);
        if (!switchMarket()) {
          return;
        }
        // switchMarket always makes the market's first token the sell token. For example, with
        // market "A-B" and A picked as the sell token, nothing more is needed; if B was picked,
        // applyMarketChange puts B on the sell side.
        if (pickedSymbol.equalsIgnoreCase(this.market.marketQuote())) {
          priceInverted = false;
          applyMarketChange();
        }
      }
    } else if (requestCode == 3 && data != null) {
      String pickedSymbol = data.getStringExtra("token");
      if (TextChecks.isNotEmpty(pickedSymbol) && !pickedSymbol.equalsIgnoreCase(quoteToken)) {
        // For a new receive token, only "base-picked" and "picked-base" are tried.
        CexMarket market = marketManager
            .g(baseToken + "-" + pickedSymbol);
        if (market == null) {
          market = marketManager
              .g(pickedSymbol + "-" + baseToken);
        }
        if (market == null) {
          return;
        }
        setMarket(market);
        marketManager.m(this.market);
        if (!switchMarket()) {
          return;
        }
        // If the picked receive token ends up on the sell side after switchMarket, the direction
        // is swapped so it is received.
        if (pickedSymbol.equalsIgnoreCase(this.market.marketBase())) {
          priceInverted = false;
          applyMarketChange();
        }
      }
    }

  }

  private void onSwapTypeClick(View view) {
    if (DoubleTapGuard.isFastClick()) {
      return;
    }
    swapTypeMenu.show();
  }

  private void initSlippageDialog() {
    // Created once. On confirm, the dialog's v() value is saved as the slippage, shown as v()/100
    // percent (50 gives 0.5), and the sell text is re-set to rerun conversion with the new
    // slippage.
    if (slippageDialog == null) {
      slippageDialog = new SlippageDialog(getActivity());
      slippageDialog.G();
      slippageDialog.setOnConfirmClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          SwapMath.saveCexSlippage(APP.getInstance(),
              getSlippageDialog().v());
          binding.slippageText.setText(Amounts.plainTwoDecimals(getSlippageDialog()
              .v() / (float) 100) + "%");
          binding.sellInput.setText(binding.sellInput.getText());
        }
      });
      // The initial label and the dialog's H() value both come from the stored slippage in basis
      // points.
      int slippageBips = SwapMath.getCexSlippage(APP.getInstance());
      binding.slippageText.setText(WalletScreenHelper.toPercentText(Amounts
          .divide(String.valueOf(slippageBips), "100")));
      slippageDialog.H(slippageBips);
    }
  }

  private void recalculateLimits() {
    updateLimits();
  }

  @Override
  public void onResume() {
    super.onResume();
    DebugLog.error("testcexswap-onResume===" + getUserVisibleHint());
    // The first resume is skipped. Later resumes reload the depth and record the market when the
    // store exists.
    if (firstResume) {
      firstResume = false;
      return;
    }
    if (marketManager != null) {
      downloadDepths(false);
      saveLastMarket();
    }
  }


  @Override
  @Nullable
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // The binding is inflated only on the first call and reused when the view is recreated.
    if (binding == null) {
      binding = DataBindingUtil.inflate(inflater, 2131493316, container, false);
    }
    // Registering here pairs with the unregister in onDestroyView. EventBus rejects registering
    // the same subscriber twice, so the two must stay balanced.
    EventBus.getDefault().register(this);
    return binding.getRoot();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    cancelAnimations();
    // Unregistering stops depth and market events from reaching a view that no longer exists.
    EventBus.getDefault().unregister(this);
  }

  private int getSwapType() {
    return swapType;
  }

  private void setSwapType(int type) {
    swapType = type;
  }

  private SlippageDialog getSlippageDialog() {
    return slippageDialog;
  }

  /**
   * Zip combiner for downloadDepths: the depth response is first and the other response second.
   */
  public static Pair pairResponses(BaseResponseV3 r1, BaseResponseV3 r2) {
    return Pair.create(r1, r2);
  }
}
