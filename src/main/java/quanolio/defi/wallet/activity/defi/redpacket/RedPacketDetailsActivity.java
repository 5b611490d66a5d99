/*
 * Shows one red packet, identified by the "hash" and "serialNo" intent extras, together with a
 * paged list of its claims. bindLayout reads the extras and registers for EventBus events, and
 * initOther builds the claim adapter and starts the first loadClaims. Each response goes to
 * onClaimsResponse. There bindDetail fills the header only on page 0 and sets timeStatus,
 * isBlindBox and claimAction. showHelpers writes the helper line, and appendClaims adds rows to
 * the list that the adapter shares. The action button routes through claimAction, and a matching
 * NFT-claim-success event flips it to the claimed state without a reload.
 */
package quanolio.defi.wallet.activity.defi.redpacket;

import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.a;
import com.google.gson.Gson;
import com.walletconnect.RedPacketKinds;
import com.walletconnect.StyledText;
import com.walletconnect.LoadMoreRefreshLayout;
import com.walletconnect.Amounts;
import com.walletconnect.ImageViewerLauncher;
import com.walletconnect.AppResources;
import com.walletconnect.PullUpLoadListener;
import com.walletconnect.TextChecks;
import com.walletconnect.DexClient;
import com.walletconnect.PullToRefreshListener;
import com.walletconnect.SharedTokenManager;
import com.walletconnect.ServerClock;
import com.walletconnect.DoubleTapGuard;
import com.walletconnect.JsonConverter;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.adapter.defi.RpDetailsAdapter;
import quanolio.defi.wallet.databinding.ActivityRpDetailsBinding;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusStringBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.lightcone.redpacket.GetRedPacketDetailData;
import quanolio.defi.walletsdk.model.response.lightcone.redpacket.GetRedPacketsResponse;
import quanolio.defi.walletsdk.model.response.lightcone.redpacket.RedPacketItemInfo;
import quanolio.defi.walletsdk.model.response.lightcone.redpacket.RedPacketReceiveInfo;
import quanolio.defi.walletsdk.model.response.relay.Token;
import quanolio.defi.walletsdk.retrofit.two_way.BaseResponseV3;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.walletconnect.AccountStore;
import com.walletconnect.ActivityStatusUtils;
import com.walletconnect.DateFormatUtils;
import com.walletconnect.IoScheduler;
import com.walletconnect.NftCache;
import com.walletconnect.ResponseUtils;
import com.walletconnect.SchedulerProvider;

public class RedPacketDetailsActivity extends BaseActivity {
  /**
   * Page counter: 0 means the first page. bindDetail only renders on page 0, and appendClaims
   * clears the list on page 0; later values only steer those two checks.
   */
  public int page = 0;
  /**
   * Paging cursor sent as "fromId". It becomes the id of the last claim of a full page of 20 and
   * is reset to 0 on pull-to-refresh.
   */
  public long lastId = 0L;
  public ActivityRpDetailsBinding binding;
  public String hash;
  public GetRedPacketDetailData detailData;
  public boolean isSender;
  /**
   * Set in bindDetail against ServerClock: 0 before validSince, 1 before validUntil, 2 from
   * validUntil on.
   */
  public int timeStatus;
  /**
   * Dispatched by onActionClick: 0 does nothing, 1 calls claimRedPacket, 2 calls openShare. It is
   * set by bindDetail and reset to 0 by the claim-success event.
   */
  public int claimAction;
  /**
   * Set by loadNftImage so that onImageClick opens the same resolved URL in full screen; it stays
   * null when no image URL was found.
   */
  public String imageUrl;
  /**
   * Set when a page returns fewer than 20 claims; loadClaims then returns without a request until
   * a refresh clears it.
   */
  public boolean noMore = false;
  public RpDetailsAdapter adapter;
  /**
   * The same list instance is handed to the adapter in initOther, so appendClaims changes it in
   * place and then notifies the adapter.
   */
  public List<RedPacketItemInfo> claimList;
  /**
   * Keeps at most one row marked as champion per list load; it is cleared together with the list
   * on page 0.
   */
  public boolean championFound = false;
  public long serialNo;
  /**
   * Only bindDetail assigns this, and only to true, when the packet type passes
   * RedPacketKinds.isBlindBox.
   */
  public boolean isBlindBox;
  /**
   * From the intent; for exclusive types bindDetail blanks both claimed-amount views when this is
   * true.
   */
  public boolean isFromSend;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void bindLayout() {
    binding = DataBindingUtil.setContentView(this, R.layout.activity_rp_details);
    EventBus.getDefault().register(this);
    // hash is needed by initOther's first loadClaims, by both refresh listeners and by the event
    // filter in onEvent.
    hash = getIntent().getStringExtra("hash");
    serialNo = getIntent().getLongExtra("serialNo", 0l);
    isFromSend = getIntent().getBooleanExtra("isFromSend", false);
  }

  @Override
  public void initView() {
    
  }

  @Override
  public void initData() {
    binding.tvComments.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    binding.actionbar.b(getActivityRef());
    // Pull-to-refresh resets page, lastId and noMore before loading, so the request starts again
    // at fromId 0 and bindDetail redraws the header.
    binding.refreshLayout.S(new PullToRefreshListener() {
      @Override
      public void a(LoadMoreRefreshLayout refreshLayout) {
        // 核心逻辑：用refreshLayout主动发起网络请求
        page = 0;
        lastId = 0;
        noMore = false;
        binding.refreshLayout.a(false);
        binding.refreshLayout.e(true);
        loadClaims(hash);
      }
    });
    // Load-more bumps page and reuses lastId as the cursor. With page above 0, bindDetail skips
    // and appendClaims adds to the existing rows.
    binding.refreshLayout.R(new PullUpLoadListener() {
      @Override
      public void a(LoadMoreRefreshLayout refreshLayout) {
        page++;
        loadClaims(hash);
      }
    });
    binding.btnShare.setOnClickListener(view -> onShareClick(view));
    binding.btnAction.setOnClickListener(view -> onActionClick(view));
    binding.ivImage.setOnClickListener(view -> onImageClick(view));
    binding.tvComments.setOnClickListener(view -> onBlindBoxClick(view));
    binding.btnTargetsNumber.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    binding.btnTargetsNumber.setOnClickListener(view -> onTargetsClick(view));
  }

  private void onShareClick(View view) {
    // This guard is called with an argument of 1, while the other click handlers use the
    // no-argument form.
    if (DoubleTapGuard.isFastClick(1L)) {
      return;
    }
    openShare();
  }

  private void onActionClick(View view) {
    if (DoubleTapGuard.isFastClick()) {
      return;
    }

    // btnAction is selected only in the states where bindDetail sets claimAction to 1 or 2. Both
    // checks must pass before the action runs.
    if (!binding.btnAction.isSelected()) {
      return;
    }

    if (claimAction == 0) {
      return;
    }
    if (claimAction == 1) {
      claimRedPacket();
    } else if (claimAction == 2) {
      openShare();
    }
  }

  private void onImageClick(View view) {
    if (DoubleTapGuard.isFastClick()) {
      return;
    }
    if (TextChecks.isNotEmpty(imageUrl)) {
      ImageViewerLauncher.openFullScreen(this, imageUrl, (ViewGroup) binding.getRoot());
    }
  }

  private void onBlindBoxClick(View view) {
    if (DoubleTapGuard.isFastClick()) {
      return;
    }
    // Passes the hash on, so the blind-box detail screen can load the same packet.
    getRouter().d("hash", hash);
    getRouter().j(BlindBoxDetailActivity.class);
  }

  private void onTargetsClick(View view) {
    if (DoubleTapGuard.isFastClick()) {
      return;
    }
    // detailData is null until the first successful page-0 response, so taps before then are
    // ignored. The targets are copied into a new ArrayList before being passed on.
    if (detailData != null) {
      getRouter().e("targets", new ArrayList<>(detailData.targets));
      getRouter().j(RpExclusiveTargetsActivity.class);
    }
  }

  private void appendClaims(List<RedPacketItemInfo> claims) {
    // A first page replaces the list: rows and the champion flag are cleared, and the adapter is
    // notified even when claims is null.
    if (page == 0) {
      claimList.clear();
      championFound = false;
      adapter.notifyDataSetChanged();
    }
    if (claims != null) {
      for (RedPacketItemInfo item : claims) {
        // A row becomes champion only if the adapter holds champion info, the list is checkable,
        // and the accountId and amount both match. Example: for champion (7, "100"), a row (7,
        // "100") with helper 3 is skipped, and the next (7, "100") with no helper is marked. Any
        // later (7, "100") is not marked, because championFound is now set.
        if (!championFound &&
            adapter.receiveInfo != null &&
            adapter.receiveInfo.accountId == item.claimer.accountId &&
            adapter.receiveInfo.amount.equals(item.amount) &&
            adapter.checkable) {
          if ((item.helper == null || item.helper.accountId == 0)) {
            item.isChampion = true;
            championFound = true;
          }
        }
        claimList.add(item);
      }
      adapter.notifyDataSetChanged();
    }
    // With no rows after this load, e(false) is called on the refresh layout, the opposite of the
    // e(true) made on pull-to-refresh.
    if (claimList.size() == 0) {
      binding.refreshLayout.e(false);
    }
  }

  public final void claimRedPacket() {
    // Types that RedPacketKinds.isExclusive accepts go to a separate claim screen on tab 1, without the hash, amount or
    // serialNo extras.
    if (RedPacketKinds.isExclusive(detailData.luckyToken.type)) {
      getRouter().a("tab", 1);
      getRouter().i(RedPacketNftClaimActivity.class);
      return;
    }
    // Reached only through claimAction 1, which bindDetail sets after assigning detailData, so
    // detailData is present here.
    getRouter().d("hash", detailData.luckyToken.hash);
    getRouter().b("tokenId", detailData.luckyToken.tokenId);
    getRouter().d("amount", detailData.claimAmount);
    getRouter().d("nftTokenInfo", JsonConverter.toJson(detailData.luckyToken.nftTokenInfo));
    getRouter().b("serialNo", serialNo);
    getRouter().j(RedPacketClaimActivity.class);
  }

  public final void loadClaims(String hash) {
    // Once a short page has been seen, the refresh UI is finished and the overlay hidden without
    // any request.
    if (noMore) {
      binding.refreshLayout.a(true);
      binding.refreshLayout.h();
      hideOverlay();
      return;
    }
    Map<String, Object> params = new HashMap<>();
    params.put("accountId", AccountStore.getAccount(this).accountId);
    params.put("hash", hash);
    params.put("showHelper", true);
    // This limit of 20 is the same number onClaimsResponse compares against to decide whether more
    // pages exist.
    params.put("limit", 20);
    params.put("fromId", lastId);
    params.put("serialNo", serialNo);

    // The request carries the account apiKey and params; success goes to onClaimsResponse and any
    // error to onClaimsError.
    new DexClient()
        .n0(AccountStore.getAccount(this).apiKey, params)
        .I(IoScheduler.io())
        .v(SchedulerProvider.getScheduler())
        .E(
            response -> onClaimsResponse(response),
            error -> onClaimsError(error));
  }

  public final void onClaimsResponse(BaseResponseV3 response) {
    // The overlay and the refresh state are finished before the result is checked, so a failed
    // result leaves the list interactive as well.
    hideOverlay();
    binding.refreshLayout.h();
    binding.refreshLayout.x();
    if (response != null && ResponseUtils.isSuccess(response.getResultInfo())) {
      // bindDetail returns early unless page is 0, so only the first page redraws the header. On
      // later pages, isBlindBox and timeStatus keep their page-0 values for the check below.
      bindDetail((GetRedPacketDetailData) response.getData());
      noMore = ((GetRedPacketDetailData) response.getData()).claims == null
          || ((GetRedPacketDetailData) response.getData()).claims.size() < 20;
      showHelpers(((GetRedPacketDetailData) response.getData()).helpers, ((GetRedPacketDetailData) response.getData()).tokenId);
      // Blind-box claims are listed only once the packet has reached timeStatus 2; before that the
      // header is shown alone.
      if (!isBlindBox || timeStatus >= 2) {
        appendClaims(((GetRedPacketDetailData) response.getData()).claims);
      }
      Log.i("QuanolioWallet", "getRedPacketsResponse response ok");
      // Example: a page with 20 claims whose last id is 5321 sets lastId to 5321 for the next
      // fromId. A page of 13 calls markNoMore, so the next pull-up returns early in loadClaims.
      if (((GetRedPacketDetailData) response.getData()).claims == null
          || ((GetRedPacketDetailData) response.getData()).claims.size() < 20)
        markNoMore();
      else {
        lastId = ((GetRedPacketDetailData) response.getData()).claims.get(((GetRedPacketDetailData) response.getData()).claims.size() - 1).id;
      }
    } else {
      // On a failed result, noMore and lastId are left as they were, so a later pull-up asks for
      // the same fromId again.
      Log.i("QuanolioWallet", "getRedPacketsResponse http error");
    }
  }

  /**
   * page is not rolled back here; a failed load-more only leaves page above 0, which the page == 0
   * checks read.
   */
  public final void onClaimsError(Throwable error) {
    hideOverlay();
    binding.refreshLayout.h();
    binding.refreshLayout.x();
  }

  /**
   * Sets noMore and finishes the refresh UI in one place; loadClaims runs the same UI steps when
   * it short-circuits.
   */
  public final void markNoMore() {
    noMore = true;
    binding.refreshLayout.a(true);
    binding.refreshLayout.h();
    hideOverlay();
  }

  public final void showHelpers(List<RedPacketReceiveInfo> helpers, long tokenId) {
    // An empty or null helper list leaves luckyHelpContainer unchanged. Its visibility is set only
    // by bindDetail, for lucky packets viewed by non-senders.
    if (helpers != null && helpers.size() > 0) {
      String total = "0";
      for (int i = 0; i < helpers.size(); i++) {
        // Folds each helper amount into total with Amounts.add, starting from "0".
        total = Amounts.add(total, helpers.get(i).amount);
      }
      Token token = SharedTokenManager.getShared(APP.getInstance()).u(tokenId);
      // The helper line is left untouched if the token is not known to SharedTokenManager.
      if (token == null) {
        return;
      }

      // setText resets the line before the appends, so a refresh rebuilds it instead of adding to
      // it. Layout: assisted-by text, colored count, people text, then colored amount and symbol.
      binding.luckyHelpContainer.setText(AppResources.getString(R.string.rp_assisted_by));
      binding.luckyHelpContainer.append(StyledText.colored(String.valueOf(helpers.size()), AppResources.getColor(R.color.lightblue)));
      binding.luckyHelpContainer.append(AppResources.getString(R.string.people));
      // The summed raw total is passed with the token decimals to p of the shared token manager,
      // and the result is formatted to the token's precision.
      String totalFmt = Amounts.formatAmount(
          SharedTokenManager.getShared(APP.getInstance()).p(token.getDecimals(), total),
          token.getPrecision());
      binding.luckyHelpContainer.append(StyledText.colored(totalFmt + " " + token.getSymbol(), AppResources.getColor(R.color.lightblue)));
    }
  }

  public final void bindDetail(GetRedPacketDetailData d) {
    // Renders only for page 0 and only when the data carries a luckyToken with a tokenAmount;
    // otherwise the header and claimAction keep their earlier state.
    if (d == null || d.luckyToken == null || d.luckyToken.tokenAmount == null || page != 0)
      return;
    detailData = d;
    binding.subject.setText(d.luckyToken.info.signer);
    // Falls back to the sender's ens/address when info.signer fails the TextChecks.isEmpty check.
    if (TextChecks.isEmpty(d.luckyToken.info.signer)) {
      binding.subject.setText(ActivityStatusUtils.buildDisplayText(d.luckyToken.sender.ens, d.luckyToken.sender.address, true));
    }
    // The sender tag and, for exclusive types, the targets link appear only when the current
    // account sent the packet.
    if (d.luckyToken.sender.accountId == AccountStore.getAccount(this).getAccountId()) {
      binding.subject.append(" (" + AppResources.getString(R.string.sent) + ")");
      if (RedPacketKinds.isExclusive(d.luckyToken.type)) {
        binding.btnTargetsNumber.setVisibility(View.VISIBLE);
      }
    }
    binding.rpMessage.setText(d.luckyToken.info.memo);

    if (RedPacketKinds.isExclusive(d.luckyToken.type)) {
      binding.nftPowered.setVisibility(View.VISIBLE);
    } else {
      binding.nftPowered.setVisibility(View.GONE);
    }

    // The first matching kind sets the title; a type that matches none keeps the existing title.
    if (RedPacketKinds.isLucky(d.luckyToken.type)) {
      binding.actionbar.o(AppResources.getString(R.string.lucky_rp_title));
    } else if (RedPacketKinds.isRelay(d.luckyToken.type)) {
      binding.actionbar.o(AppResources.getString(R.string.pin_rp_title));
    } else if (RedPacketKinds.isAverage(d.luckyToken.type)) {
      binding.actionbar.o(AppResources.getString(R.string.nft_rp_guaranteed));
    } else if (RedPacketKinds.isBlindBox(d.luckyToken.type)) {
      isBlindBox = true;
      binding.actionbar.o(AppResources.getString(R.string.nft_rp_blind));
    }

    long now = ServerClock.currentTimeMillis();
    // Example: validSince 1000, validUntil 5000. A now of 500 gives 0, 3000 gives 1, and 5000
    // gives 2, because validUntil > now fails at equality.
    if (d.luckyToken.validSince > now) {
      timeStatus = 0;
    } else if (d.luckyToken.validUntil > now) {
      timeStatus = 1;
    } else {
      timeStatus = 2;
    }
    isSender = d.luckyToken.sender.accountId == AccountStore.getAccount(this).getAccountId();
    // The champion is given to the adapter only for non-average types, so appendClaims cannot mark
    // a champion for average packets.
    if (!RedPacketKinds.isAverage(d.luckyToken.type))
      adapter.setReceiveInfo(d.champion);
    // A default; most branches below set checkable again. The token blind-box states with
    // timeStatus 0 or 1 keep this value.
    adapter.setCheckable(d.luckyToken.tokenAmount.remainCount == 0);
    if (d.luckyToken.isNft) {
      adapter.setFixedAmount(true);
      binding.tvTotalClaimAmount.setVisibility(View.VISIBLE);
      // True only for a non-empty claimAmount that is strictly greater than zero. It parses as a
      // BigDecimal, so "0" and "0.0" both count as not claimed.
      boolean hasClaimAmout = TextChecks.isNotEmpty(d.claimAmount) && new BigDecimal(d.claimAmount).compareTo(new BigDecimal("0")) > 0;
      if (hasClaimAmout) {
        // A claimAmount of exactly "1" picks the singular received text; any other positive amount
        // picks the plural.
        binding.tvTotalClaimAmount.setText(d.claimAmount + " " + AppResources.getString(d.claimAmount.equalsIgnoreCase("1") ? R.string.rp_nft_received : R.string.rp_nfts_received));
        // A claimStatus outside these four values leaves the button text and claimAction as they
        // were.
        if ("WAITING_CLAIM".equalsIgnoreCase(d.claimStatus)) {
          binding.btnAction.setText(AppResources.getString(R.string.claim));
          binding.btnAction.setSelected(true);
          claimAction = 1;
        } else if ("CLAIMED".equalsIgnoreCase(d.claimStatus)) {
          binding.btnAction.setText(AppResources.getString(R.string.claimed));
          binding.btnAction.setSelected(false);
          claimAction = 0;
        } else if ("CLAIMING".equalsIgnoreCase(d.claimStatus)) {
          binding.btnAction.setText(AppResources.getString(R.string.claiming));
          binding.btnAction.setSelected(false);
          claimAction = 0;
        } else if ("EXPIRED".equalsIgnoreCase(d.claimStatus)) {
          binding.btnAction.setText(AppResources.getString(R.string.btn_expired));
          binding.btnAction.setSelected(false);
          claimAction = 0;
        }
      }
      if (isBlindBox) { // nft blind-box
        binding.btnOpenIt.setVisibility(View.VISIBLE);
        binding.openingHint.setVisibility(View.VISIBLE);
        BigInteger remainAmount = new BigInteger(d.luckyToken.tokenAmount.remainAmount);
        // remainAmount is parsed as a BigInteger: the plural text is used when it is above 1, the
        // singular for 0 or 1.
        binding.tvTotalAmount.setText(AppResources.formatString(remainAmount.compareTo(BigInteger.ONE) > 0 ? R.string.rp_blind_box_claim_amount_plural_content : R.string.rp_blind_box_claim_amount_content, String.valueOf(d.luckyToken.tokenAmount.claimedBoxCount), String.valueOf(d.luckyToken.tokenAmount.totalCount), remainAmount.toString(), d.luckyToken.tokenAmount.totalAmount));
        binding.tvRpTime.setText(AppResources.formatString(R.string.rp_blind_box_open_time, DateFormatUtils.formatWithPattern(d.luckyToken.validSince, "yyyy.MM.dd HH:mm")));
        binding.tvRpEndTime.setText(AppResources.formatString(R.string.rp_blind_box_end_time, DateFormatUtils.formatWithPattern(d.luckyToken.validUntil, "yyyy.MM.dd HH:mm")));
        binding.openingHint.setText(AppResources.formatString(R.string.rp_blind_box_opened_hint, DateFormatUtils.formatWithPattern(d.luckyToken.nftExpireTime, "yyyy.MM.dd HH:mm")));
        binding.tvMsgCount.setVisibility(View.GONE);
        binding.refreshLayout.setVisibility(View.GONE);
        if (timeStatus == 0) {
          binding.tvTotalAmount.setVisibility(View.VISIBLE);
          binding.tvRpTime.setVisibility(View.VISIBLE);
          binding.tvRpEndTime.setVisibility(View.VISIBLE);
          binding.tvRpTime.setTextColor(AppResources.getColor(R.color.cobalt_blue));
          claimAction = 2;
          binding.btnAction.setText(AppResources.getString(R.string.share_bg));
          binding.btnAction.setSelected(true);
        } else if (timeStatus == 1) {
          binding.tvTotalAmount.setVisibility(View.VISIBLE);
          binding.tvRpTime.setVisibility(View.GONE);
          binding.tvRpEndTime.setVisibility(View.VISIBLE);
          binding.tvComments.setVisibility(View.VISIBLE);
          binding.tvRpEndTime.setTextColor(AppResources.getColor(R.color.cobalt_blue));
          if (TextChecks.isNotEmpty(d.blindBoxStatus)) {
            binding.tvTotalClaimAmount.setText(AppResources.getString(R.string.reading_rp_result));
          }
          // Once every box is taken, for example 10 claimed of 10, the button closes instead of
          // offering share.
          if (d.luckyToken.tokenAmount.totalCount == d.luckyToken.tokenAmount.claimedBoxCount) {
            claimAction = 0;
            binding.btnAction.setText(AppResources.getString(R.string.closed));
            binding.btnAction.setSelected(false);
          } else {
            claimAction = 2;
            binding.btnAction.setText(AppResources.getString(R.string.share_bg));
            binding.btnAction.setSelected(true);
          }
        } else if (timeStatus == 2) {
          binding.tvRpTime.setVisibility(View.GONE);
          binding.tvRpEndTime.setVisibility(View.GONE);
          binding.btnOpenIt.setVisibility(View.GONE);
          binding.ivImage.setVisibility(View.VISIBLE);
          binding.tvComments.setVisibility(View.VISIBLE);
          loadNftImage(d.luckyToken.nftTokenInfo);
          if (now < d.luckyToken.nftExpireTime) {
            binding.openingHint.setTextColor(AppResources.getColor(R.color.cobalt_blue));
          }
          binding.tvMsgCount.setVisibility(View.VISIBLE);
          binding.refreshLayout.setVisibility(View.VISIBLE);
          binding.tvMsgCount.setText(AppResources.getString(R.string.comments) + " " + d.totalNum + "/" + d.luckyToken.tokenAmount.giftCount);
          if (TextChecks.isNotEmpty(d.blindBoxStatus)) {
            if ("OPENED".equalsIgnoreCase(d.blindBoxStatus) && !hasClaimAmout) {
              binding.tvTotalClaimAmount.setText(AppResources.getString(R.string.rp_opened_and_received));
              binding.tvTotalClaimAmount.setTextColor(AppResources.getColor(R.color.lightblue));
            }
          } else {
            binding.tvTotalClaimAmount.setText("--");
          }
          // When nothing was received, the text is "opened and received" only for an OPENED
          // status, otherwise "--". The button closes in both cases.
          if (!hasClaimAmout) {
            if ("OPENED".equalsIgnoreCase(d.blindBoxStatus)) {
              binding.tvTotalClaimAmount.setText(AppResources.getString(R.string.rp_opened_and_received));
              binding.tvTotalClaimAmount.setTextColor(AppResources.getColor(R.color.lightblue));
            } else {
              binding.tvTotalClaimAmount.setText("--");
            }
            claimAction = 0;
            binding.btnAction.setText(AppResources.getString(R.string.closed));
            binding.btnAction.setSelected(false);
          }
        }
        // Checkable only when the remaining amount string is exactly "0".
        adapter.setCheckable("0".equalsIgnoreCase(d.luckyToken.tokenAmount.remainAmount));
      } else {
        // nft random or guaranteed
        binding.ivImage.setVisibility(View.VISIBLE);
        binding.tvTotalReserveAmout.setText(AppResources.formatString(R.string.rp_reserve_value, d.luckyToken.tokenAmount.totalAmount));
        binding.tvTotalReserveAmout.setVisibility(View.VISIBLE);
        binding.tvTotalAmount.setVisibility(View.GONE);
        binding.tvRpTime.setVisibility(View.GONE);
        binding.tvRpEndTime.setVisibility(View.GONE);
        binding.openingHint.setText(AppResources.formatString(R.string.rp_blind_box_opened_hint, DateFormatUtils.formatWithPattern(d.luckyToken.nftExpireTime, "yyyy.MM.dd HH:mm")));
        if (now < d.luckyToken.nftExpireTime) {
          binding.openingHint.setTextColor(AppResources.getColor(R.color.cobalt_blue));
        }
        // A claimer sees the separate share button only while the packet is still valid and has
        // items left.
        if (hasClaimAmout) {
          // Claimed
          if (timeStatus < 2 && d.luckyToken.tokenAmount.remainCount > 0) {
            binding.btnShare.setVisibility(View.VISIBLE);
          }
        } else {
          binding.tvTotalClaimAmount.setText("--");
          // Not claimed
          if (timeStatus != 2 && d.luckyToken.tokenAmount.remainCount != 0) {
            claimAction = 2;
            binding.btnAction.setText(AppResources.getString(R.string.share_bg));
            binding.btnAction.setSelected(true);
          } else {
            claimAction = 0;
            binding.btnAction.setText(AppResources.getString(R.string.closed));
            binding.btnAction.setSelected(false);
          }
        }
        loadNftImage(d.luckyToken.nftTokenInfo);
        // The claimed count is totalCount minus remainCount. Example: total 10 and remain 3 show
        // "7/10".
        binding.tvMsgCount.setText(
            AppResources.formatString(R.string.rp_msg_count_n,
                (d.luckyToken.tokenAmount.totalCount - d.luckyToken.tokenAmount.remainCount) + "/"
                    + d.luckyToken.tokenAmount.totalCount));
        adapter.setCheckable(d.luckyToken.tokenAmount.remainCount == 0);
      }
    } else {
      // For token packets an unknown token stops rendering here, which also skips the
      // exclusive-type handling at the end.
      Token token = SharedTokenManager.getShared(APP.getInstance()).u(d.tokenId);
      if (token == null) {
        return;
      }
      adapter.setToken(token);
      boolean hasClaimAmout = TextChecks.isNotEmpty(d.claimAmount) && new BigDecimal(d.claimAmount).compareTo(new BigDecimal("0")) > 0;
      if (isBlindBox) { // blind-box
        binding.btnOpenIt.setVisibility(View.VISIBLE);
        // This branch always uses the plural text, with the remaining amount converted using the
        // token decimals and followed by the symbol.
        binding.tvTotalAmount.setText(AppResources.formatString(R.string.rp_blind_box_claim_amount_plural_content, String.valueOf(d.luckyToken.tokenAmount.claimedBoxCount), String.valueOf(d.luckyToken.tokenAmount.totalCount), Amounts.formatAmount(SharedTokenManager.getShared(this).p(token.getDecimals(), d.luckyToken.tokenAmount.remainAmount), token.getPrecision()) + " " + token.getSymbol()));
        binding.tvRpTime.setText(AppResources.formatString(R.string.rp_blind_box_open_time, DateFormatUtils.formatWithPattern(d.luckyToken.validSince, "yyyy.MM.dd HH:mm")));
        binding.tvRpEndTime.setText(AppResources.formatString(R.string.rp_blind_box_end_time, DateFormatUtils.formatWithPattern(d.luckyToken.validUntil, "yyyy.MM.dd HH:mm")));
        binding.openingHint.setText(AppResources.formatString(R.string.openiing_hint_timebox, DateFormatUtils.formatWithPattern(d.luckyToken.nftExpireTime, "yyyy.MM.dd HH:mm")));
        binding.tvMsgCount.setVisibility(View.GONE);
        binding.refreshLayout.setVisibility(View.GONE);
        // The opening hint is shown for any blind-box status except OPENED.
        if (!"OPENED".equalsIgnoreCase(d.blindBoxStatus)) {
          binding.openingHint.setVisibility(View.VISIBLE);
        }
        if (timeStatus == 0) {
          binding.tvTotalAmount.setVisibility(View.VISIBLE);
          binding.tvRpTime.setVisibility(View.VISIBLE);
          binding.tvRpEndTime.setVisibility(View.VISIBLE);
          binding.tvRpTime.setTextColor(AppResources.getColor(R.color.cobalt_blue));
          binding.tvComments.setVisibility(View.GONE);
          claimAction = 2;
          binding.btnAction.setText(AppResources.getString(R.string.share_bg));
          binding.btnAction.setSelected(true);
        } else if (timeStatus == 1) {
          binding.tvTotalAmount.setVisibility(View.VISIBLE);
          binding.tvRpTime.setVisibility(View.GONE);
          binding.tvRpEndTime.setVisibility(View.VISIBLE);
          binding.tvComments.setVisibility(View.VISIBLE);
          binding.tvRpEndTime.setTextColor(AppResources.getColor(R.color.cobalt_blue));
          if (TextChecks.isNotEmpty(d.blindBoxStatus)) {
            binding.tvTotalClaimAmount.setVisibility(View.VISIBLE);
            binding.tvTotalClaimAmount.setText(AppResources.getString(R.string.reading_rp_result));
          }
          if (d.luckyToken.tokenAmount.totalCount == d.luckyToken.tokenAmount.claimedBoxCount) {
            claimAction = 0;
            binding.btnAction.setText(AppResources.getString(R.string.closed));
            binding.btnAction.setSelected(false);
          } else {
            claimAction = 2;
            binding.btnAction.setText(AppResources.getString(R.string.share_bg));
            binding.btnAction.setSelected(true);
          }
        } else if (timeStatus == 2) {
          binding.tvClaimedAmount.setVisibility(View.VISIBLE);
          binding.tvTotalDollar.setVisibility(View.VISIBLE);
          binding.btnOpenIt.setVisibility(View.GONE);
          binding.tvComments.setVisibility(View.VISIBLE);
          binding.btnAction.setText(AppResources.getString(R.string.closed));
          binding.btnAction.setSelected(false);
          claimAction = 0;
          // After expiry the claimed amount is shown in token units. Without a claim, OPENED
          // switches to the received text; otherwise "--" is shown.
          if (!hasClaimAmout) {
            if ("OPENED".equalsIgnoreCase(d.blindBoxStatus)) {
              binding.tvTotalClaimAmount.setVisibility(View.VISIBLE);
              binding.tvTotalClaimAmount.setText(AppResources.getString(R.string.rp_opened_and_received));
              binding.tvTotalClaimAmount.setTextColor(AppResources.getColor(R.color.lightblue));
            } else {
              binding.tvClaimedAmount.setText("--");
            }
          } else {
            binding.tvClaimedAmount.setText(Amounts.formatAmount(SharedTokenManager.getShared(APP.getInstance()).p(token.getDecimals(), d.claimAmount), token.getPrecision()) + " " + token.getSymbol());
          }
          binding.tvTotalDollar.setText(AppResources.formatString(R.string.rp_reserve_value, Amounts.formatAmount(SharedTokenManager.getShared(APP.getInstance()).p(token.getDecimals(), d.luckyToken.tokenAmount.totalAmount), token.getPrecision()) + " " + token.getSymbol()));
          // The hint is hidden after expiry when TextChecks.isEmpty holds for blindBoxStatus.
          if (TextChecks.isEmpty(d.blindBoxStatus)) {
            binding.openingHint.setVisibility(View.GONE);
          }
          if (now < d.luckyToken.nftExpireTime) {
            binding.openingHint.setTextColor(AppResources.getColor(R.color.cobalt_blue));
          }
          binding.tvMsgCount.setVisibility(View.VISIBLE);
          binding.refreshLayout.setVisibility(View.VISIBLE);
          binding.tvMsgCount.setText(AppResources.getString(R.string.comments) + " " + d.totalNum + "/" + d.luckyToken.tokenAmount.giftCount);
          adapter.setCheckable("0".equalsIgnoreCase(d.luckyToken.tokenAmount.remainAmount));
        }
      } else { 
        // random or place
        binding.tvClaimedAmount.setVisibility(View.VISIBLE);
        // Unlike the > 0 test used by hasClaimAmout, this test is != 0. An empty or zero amount
        // shows "--".
        if (TextChecks.isNotEmpty(d.claimAmount) && new BigDecimal(d.claimAmount).compareTo(new BigDecimal("0")) != 0) {
          binding.tvClaimedAmount.setText(Amounts.formatAmount(SharedTokenManager.getShared(APP.getInstance()).p(token.getDecimals(), d.claimAmount), token.getPrecision()) + " " + token.getSymbol());
        } else {
          binding.tvClaimedAmount.setText("--");
        }
        binding.tvTotalDollar.setVisibility(View.VISIBLE);
        binding.tvTotalDollar.setText(AppResources.formatString(R.string.rp_reserve_value, Amounts.formatAmount(SharedTokenManager.getShared(APP.getInstance()).p(token.getDecimals(), d.luckyToken.tokenAmount.totalAmount), token.getPrecision()) + " " + token.getSymbol()));
        
        // Before the start time, the claimed-amount view shows the start time with a waiting text
        // instead of an amount.
        if (timeStatus == 0) {
          binding.tvClaimedAmount.setText(DateFormatUtils.formatWithPattern(d.luckyToken.validSince, "yyyy.MM.dd HH:mm") + " " + AppResources.getString(R.string.waiting_for));
          binding.tvClaimedAmount.setTextColor(AppResources.getColor(2131100705));
          binding.tvClaimedAmount.setTextSize(16);
        }
        // The clock is read again here rather than reusing now. Share stays offered while items
        // remain and validUntil is still ahead.
        if (d.luckyToken.tokenAmount.remainCount > 0 && d.luckyToken.validUntil > ServerClock.currentTimeMillis()) {
          binding.btnAction.setSelected(true);
          claimAction = 2;
          binding.btnAction.setText(AppResources.getString(R.string.share_bg));
        } else {
          binding.btnAction.setText(AppResources.getString(R.string.closed));
          binding.btnAction.setSelected(false);
          claimAction = 0;
        }
        // The helper line is shown only to non-senders of the type that RedPacketKinds.isLucky accepts.
        if (RedPacketKinds.isLucky(d.luckyToken.type) && !isSender) {
          binding.luckyHelpContainer.setVisibility(View.VISIBLE);
        }
        // Same claimed-count text as for NFT packets: totalCount minus remainCount over
        // totalCount.
        binding.tvMsgCount.setText(AppResources.formatString(R.string.rp_msg_count_n, (d.luckyToken.tokenAmount.totalCount - d.luckyToken.tokenAmount.remainCount) + "/" + d.luckyToken.tokenAmount.totalCount));
        adapter.setCheckable(d.luckyToken.tokenAmount.remainCount == 0);
      }
    }

    // Runs after every branch and overrides them. For types that RedPacketKinds.isExclusive accepts, share (2) is
    // downgraded to no action and the button hidden. Only claim or status states stay visible, and
    // the separate share button is always hidden.
    if (RedPacketKinds.isExclusive(d.luckyToken.type)) {
      if (claimAction == 2) {
        claimAction = 0;
        binding.btnAction.setVisibility(View.GONE);
      } else {
        binding.btnAction.setVisibility(View.VISIBLE);
      }
      binding.btnShare.setVisibility(View.GONE);
      // nft hide amout from sent page.
      if (isFromSend) {
        binding.tvTotalClaimAmount.setText("--");
        binding.tvTotalClaimAmount.setTextColor(AppResources.getColor(R.color.white));
        binding.tvClaimedAmount.setText("--");
        binding.tvClaimedAmount.setTextColor(AppResources.getColor(R.color.white));
      }
    } else {
      binding.btnAction.setVisibility(View.VISIBLE);
    }
  }

  public final void openShare() {
    // The whole detail object is sent to the share screen as JSON under "rpdata".
    getRouter().d("rpdata", new Gson().toJson(detailData));
    getRouter().i(RedPacketShareActivity.class);
  }

  public final void loadNftImage(GetRedPacketsResponse.NftTokenInfo nftTokenInfo) {
    // Without metadata or a usable URL, imageUrl and the image view keep their earlier state.
    if (nftTokenInfo != null && nftTokenInfo.metadata != null) {
      String imageUrlTmp = NftCache.getImageUrl(nftTokenInfo.metadata, 999);
      if (TextChecks.isNotEmpty(imageUrlTmp)) {
        // The resolved URL is stored first, so onImageClick shows exactly what is loaded into
        // ivImage. R.drawable.miss is passed to both Y and h.
        String imgUrl = AppResources.resolveIpfsUrl(imageUrlTmp);
        imageUrl = imgUrl;
        a.w(this)
            .v(imgUrl)
            .Y(R.drawable.miss)
            .h(R.drawable.miss)
            .f()
            .A0(binding.ivImage);
      }
    }
  }

  @Override
  public void initOther() {
    // The list and adapter must exist before loadClaims, because both bindDetail and appendClaims
    // use adapter.
    claimList = new ArrayList<>();
    adapter = new RpDetailsAdapter(R.layout.item_rp_claims, claimList);
    adapter.setContext(this);
    adapter.setTokenManager(SharedTokenManager.getShared(APP.getInstance()));
    binding.rvClaims.setLayoutManager(new LinearLayoutManager(this));
    binding.rvClaims.setAdapter(adapter);
    // The overlay shown here is hidden on every response path, and also when loadClaims returns
    // early.
    showDefaultOverlay();
    loadClaims(hash);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Pairs with the register call in bindLayout.
    EventBus.getDefault().unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(EventBusBase event) {
    if (event == null) {
      return;
    }
    // Only the NFT-claim-success event whose string tag matches this packet's hash, ignoring case,
    // changes the button. It marks the button claimed and disables the action without reloading
    // the page.
    if (event.type == EventBusType.RedPacketNftClaimSuccess && event instanceof EventBusStringBase &&
        ((EventBusStringBase) event).getTag().equalsIgnoreCase(hash)) {
      binding.btnAction.setText(AppResources.getString(R.string.claimed));
      binding.btnAction.setSelected(false);
      claimAction = 0;
    }
  }
}
