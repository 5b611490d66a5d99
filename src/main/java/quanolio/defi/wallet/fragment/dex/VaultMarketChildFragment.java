/*
 * Shows one tab of a token market list, either the user's favorites or the full supported-token
 * list, chosen by the "type" argument. Token data comes from SupportTokens, is wrapped in
 * VaultTokenItem rows held in the tokens list that the adapter renders, and is ordered by
 * sortType, which two header taps cycle. Resume, becoming visible, bus events and favorite changes
 * mostly clear tokens and call sortTokens, which reloads and re-sorts. A long press opens a popup
 * whose buttons act on the adapter's selected position, and dismissing the popup clears that
 * selection. Pull-to-refresh and currency changes go through onLoadingShown.
 */
package quanolio.defi.wallet.fragment.dex;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.walletconnect.LoadMoreRefreshLayout;
import com.walletconnect.DebugLog;
import com.walletconnect.AppToast;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.SupportTokens;
import com.walletconnect.PullToRefreshListener;
import com.walletconnect.DoubleTapGuard;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.dex.DexEditFavoriteTokenActivity;
import quanolio.defi.wallet.activity.dex.DexTokenDetailActivity;
import quanolio.defi.wallet.adapter.dex.VaultMarketChildAdapter;
import quanolio.defi.wallet.databinding.FragmentVaultMarketChildBinding;
import quanolio.defi.wallet.databinding.PwQuotationFavoriteBinding;
import quanolio.defi.wallet.fragment.BaseFragment;
import quanolio.defi.wallet.fragment.vault.VaultHomeFragment;
import quanolio.defi.wallet.utils.recyleviewOpenItems.RecyleViewClickListener;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.lightcone.SupportTokensResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.walletconnect.CompletionCallback;
import com.walletconnect.DensityUtil;
import com.walletconnect.FavoriteManager;

public class VaultMarketChildFragment extends BaseFragment {
	public FragmentVaultMarketChildBinding binding;
	/**
	 * The adapter is built on this same list instance, so code refills it in place with clear and
	 * add; assigning a new list would leave the adapter showing the old one.
	 */
	public List<VaultMarketChildAdapter.VaultTokenItem> tokens;
	public VaultMarketChildAdapter adapter;
	public PwQuotationFavoriteBinding popupBinding;
	public PopupWindow popupWindow;
	// 1: default order, 2/3: market cap, 6/7: price, 8/9: 24h change
	public int sortType = 1;
	public RecyleViewClickListener touchListener;
	/**
	 * True only while updateSortIcons runs; the header click handlers return early while it is
	 * set.
	 */
	public boolean updatingIcons = false;
	public String listType = "favorite";

	/**
	 * Each of the three header icons shows one of three images: one for its ascending value, one
	 * for its descending value, and a neutral one for any other sortType. For example, sortType 7
	 * changes the price icon and leaves the other two neutral. It then applies the new order
	 * through sortTokens.
	 */
	private void updateSortIcons() {
		updatingIcons = true;
		binding.ivIconOne.setImageResource(sortType == 8 ? 2131231542 : sortType == 9 ? 2131231540 : 2131231541);
		binding.ivIconThree.setImageResource(sortType == 6 ? 2131231542 : sortType == 7 ? 2131231540 : 2131231541);
		binding.ivIconTwo.setImageResource(sortType == 2 ? 2131231542 : sortType == 3 ? 2131231540 : 2131231541);
		sortTokens();
		updatingIcons = false;
	}

	/**
	 * Reads listType, so the popup's starting button set follows the tab type as it stands when
	 * initData calls this. The favorites tab shows btnCancel; other tabs show btnAddFavorite, and
	 * the long-click handler later switches between add and edit per token.
	 */
	private void initPopup() {
		popupBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.pw_quotation_favorite, null, false);
		popupWindow = new PopupWindow(popupBinding.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
		popupWindow.setOutsideTouchable(true);

		popupBinding.btnCancel.setBackground(AppResources.createRoundedDrawable(AppResources.getColor(2131099837), 4.0F));
		popupBinding.btnAddFavorite.setBackground(AppResources.createRoundedDrawable(AppResources.getColor(2131099837), 4.0F));
		popupBinding.btnEdit.setBackground(AppResources.createRoundedDrawable(AppResources.getColor(2131099837), 4.0F));
		popupBinding.btnCancel.setOnClickListener(this::onPopupCancelClick);
		popupBinding.btnDelete.setOnClickListener(this::onDeleteClick);
		// btnEdit does not get its own action: onDelegateClick fires btnDelete's listener, so it
		// runs onDeleteClick.
		popupBinding.btnEdit.setOnClickListener(this::onDelegateClick);
		popupBinding.btnPin.setOnClickListener(this::onEditFavoriteClick);
		popupBinding.btnDelegate.setOnClickListener(this::onPinClick);
		popupBinding.btnAddFavorite.setOnClickListener(this::onAddFavoriteClick);
		// Covers outside taps and back presses as well as the button handlers, so the highlighted
		// row is always cleared when the popup closes.
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				adapter.setSelectedPosition(-1);
				adapter.notifyDataSetChanged();
			}
		});
		if (listType.equalsIgnoreCase("favorite")) {
			popupBinding.btnCancel.setVisibility(View.VISIBLE);
			popupBinding.btnAddFavorite.setVisibility(View.GONE);
			popupBinding.btnEdit.setVisibility(View.GONE);
		} else {
			popupBinding.btnCancel.setVisibility(View.GONE);
			popupBinding.btnAddFavorite.setVisibility(View.VISIBLE);
			popupBinding.btnEdit.setVisibility(View.GONE);
		}
	}

	/**
	 * The "type" value is read back into listType by initView. Only "favorite", in any letter
	 * case, selects the favorites tab; any other value gives the full list.
	 */
	public static VaultMarketChildFragment newInstance(String type) {
		Bundle args = new Bundle();
		args.putString("type", type);
		VaultMarketChildFragment fragment = new VaultMarketChildFragment();
		fragment.setArguments(args);
		return fragment;
	}

	private void onPopupCancelClick(View view) {
		popupWindow.dismiss();
	}

	private void onDelegateClick(View view) {
		popupBinding.btnDelete.callOnClick();
	}

	private void onEditFavoriteClick(View view) {
		Log.i("quotation", "edit");
		adapter.setSelectedPosition(-1);
		adapter.notifyDataSetChanged();
		popupWindow.dismiss();
		getToaster().f("isVault", true);
		getToaster().i(DexEditFavoriteTokenActivity.class);
	}

	/**
	 * Resets the order to the default before calling FavoriteManager's E. With sortType 1,
	 * updateSortIcons reloads the list and sets all three icons to neutral. The token id is read
	 * before the selection is cleared, because the selected position indexes tokens.
	 */
	private void onPinClick(View view) {
		sortType = 1;
		FavoriteManager.getInstance(APP.getInstance()).E(tokens.get(adapter.getSelectedPosition()).token.tokenId);
		adapter.setSelectedPosition(-1);
		updateSortIcons();
		popupWindow.dismiss();
	}

	/**
	 * Like the other popup actions, this needs a selected position set by a long click; with -1,
	 * tokens.get would throw. The row's selected flag is set by hand so the row updates without a
	 * reload.
	 */
	private void onAddFavoriteClick(View view) {
		FavoriteManager.getInstance(APP.getInstance()).g(tokens.get(adapter.getSelectedPosition()).token.tokenId);
		tokens.get(adapter.getSelectedPosition()).selected = true;
		adapter.setSelectedPosition(-1);
		adapter.notifyDataSetChanged();
		popupWindow.dismiss();
		AppToast.showSuccess(AppResources.getString(2131888435));
	}

	/**
	 * Cycles any other state to 7 (descending, highest price first), then 6 (ascending), then back
	 * to 1 (default order).
	 */
	private void onPriceSortClick(View view) {
		if (updatingIcons) {
			return;
		}
		if (sortType == 7) {
			sortType = 6;
		} else if (sortType == 6) {
			sortType = 1;
		} else {
			sortType = 7;
		}
		updateSortIcons();
	}

	/**
	 * The same three-step cycle for the 24h change: any other state, then 9 (descending), then 8
	 * (ascending), then 1.
	 */
	private void onPercentSortClick(View view) {
		if (updatingIcons) {
			return;
		}
		if (sortType == 9) {
			sortType = 8;
		} else if (sortType == 8) {
			sortType = 1;
		} else {
			sortType = 9;
		}
		updateSortIcons();
	}

	/**
	 * Assumes the parent fragment is a VaultHomeFragment; any other parent makes the cast throw.
	 */
	private void onGoHomeClick(View view) {
		((VaultHomeFragment) getParentFragment()).selectTab(1);
	}

	private void onScrollToTopClick(View view) {
		binding.recyclerView.smoothScrollToPosition(0);
		// Hidden at once instead of waiting for the scroll listener, which hides it anyway once
		// the first visible row drops to 6 or below.
		binding.ivIconFour.setVisibility(View.GONE);
	}

	/**
	 * Rebuilds every row from SupportTokens. On the favorites tab every row is marked selected; on
	 * other tabs FavoriteManager's t decides each row's flag per token id.
	 */
	private void loadTokens() {
		List<SupportTokensResponse.SupportToken> loadedTokens;
		if (listType.equalsIgnoreCase("favorite")) {
			loadedTokens = SupportTokens.get(APP.getInstance()).e();
		} else {
			loadedTokens = SupportTokens.get(APP.getInstance()).j();
		}
		tokens.clear();
		for (int i = 0; i < loadedTokens.size(); ++i) {
			VaultMarketChildAdapter.VaultTokenItem item = new VaultMarketChildAdapter.VaultTokenItem();
			item.token = loadedTokens.get(i);
			if (listType.equalsIgnoreCase("favorite")) {
				item.selected = true;
			} else {
				item.selected = FavoriteManager.getInstance(APP.getInstance()).t(item.token.tokenId);
			}
			tokens.add(item);
		}
		adapter.notifyDataSetChanged();
		// On an empty favorites tab, layoutContainer is shown, and tapping it switches the parent
		// to tab 1. On an empty full list only the empty view changes, and the footer and
		// container keep their current visibility.
		if (tokens.size() == 0) {
			if (listType.equalsIgnoreCase("favorite")) {
				binding.layoutContainer.setVisibility(View.VISIBLE);
				binding.layoutFooter.setVisibility(View.GONE);
			} else {
				binding.layoutEmpty.emptyView.setVisibility(View.VISIBLE);
			}
		} else {
			binding.layoutFooter.setVisibility(View.VISIBLE);
			binding.layoutContainer.setVisibility(View.GONE);
			binding.layoutEmpty.emptyView.setVisibility(View.GONE);
		}
	}

	/**
	 * Reloads from SupportTokens only when sortType is 1 or the list is empty, so callers clear tokens first
	 * to force a reload. With sortType 1 the comparator returns 0 for every pair, and
	 * Collections.sort is stable, so the loaded order is kept.
	 */
	private void sortTokens() {
		if (sortType == 1 || tokens.size() == 0) {
			loadTokens();
		}
		Collections.sort(tokens, new Comparator<VaultMarketChildAdapter.VaultTokenItem>() {
			@Override
			public int compare(VaultMarketChildAdapter.VaultTokenItem a, VaultMarketChildAdapter.VaultTokenItem b) {
				Log.i("quotationsqrt", "start   ");
				SupportTokensResponse.SupportToken tokena = a.token;
				SupportTokensResponse.SupportToken tokenb = b.token;
				double sort = -1;
				if (sortType == 2 || sortType == 3) {
					// A token whose market cap fails TextChecks.isNotEmpty compares lower than one that passes,
					// and two such tokens compare equal. So with sortType 2 they come first, and
					// with 3 they come last.
					if (TextChecks.isNotEmpty(tokena.marketCap) && TextChecks.isNotEmpty(tokenb.marketCap)) {
						// A market cap string that is not empty but is not a decimal number makes
						// the BigDecimal constructor throw a NumberFormatException, which stops
						// the sort.
						sort = new BigDecimal(tokena.marketCap).compareTo(new BigDecimal(tokenb.marketCap));
					} else if (TextChecks.isNotEmpty(tokena.marketCap)) {
						sort = 1;
					} else if (!TextChecks.isNotEmpty(tokenb.marketCap)) {
						sort = 0;
					}

					if (sort > 0) {
						return sortType == 2 ? 1 : -1;
					} else if (sort < 0) {
						return sortType == 2 ? -1 : 1;
					}
					return 0;
				} else if (sortType == 6 || sortType == 7) {
					// A token whose price fails TextChecks.isNotEmpty compares lower than one that passes, and two
					// such tokens compare equal.
					if (TextChecks.isNotEmpty(tokena.price) && TextChecks.isNotEmpty(tokenb.price)) {
						sort = new BigDecimal(tokena.price).compareTo(new BigDecimal(tokenb.price));
					} else if (TextChecks.isNotEmpty(tokena.price)) {
						sort = 1;
					} else if (!TextChecks.isNotEmpty(tokenb.price)) {
						sort = 0;
					}
					if (sort > 0) {
						return sortType == 6 ? 1 : -1;
					} else if (sort < 0) {
						return sortType == 6 ? -1 : 1;
					}
					return 0;
				} else if (sortType == 8 || sortType == 9) {
					// Missing 24h changes follow the same rule as the other fields. For example,
					// with sortType 9, an empty a and a filled b leave sort at -1, so compare
					// returns 1 and the empty one goes last; with 8 it goes first.
					if (TextChecks.isNotEmpty(tokena.percentChange24H) && TextChecks.isNotEmpty(tokenb.percentChange24H)) {
						sort = new BigDecimal(tokena.percentChange24H).compareTo(new BigDecimal(tokenb.percentChange24H));
					} else if (TextChecks.isNotEmpty(tokena.percentChange24H)) {
						sort = 1;
					} else if (!TextChecks.isNotEmpty(tokenb.percentChange24H)) {
						sort = 0;
					}
					if (sort > 0) {
						return sortType == 8 ? 1 : -1;
					} else if (sort < 0) {
						return sortType == 8 ? -1 : 1;
					}
					return 0;
				} else {
					return 0;
				}
			}
		});
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onLoadingShown() {
		// Favorites are reloaded locally and the refresh indicator stops at once. Other lists call
		// SupportTokens's n and stop the indicator on completion, error or success.
		if (listType.equalsIgnoreCase("favorite")) {
			tokens.clear();
			sortTokens();
			binding.refreshLayout.x();
		} else {
			SupportTokens.get(APP.getInstance()).n(new CompletionCallback() {
				@Override
				public void onCompleted() {
					binding.refreshLayout.x();
				}

				@Override
				public void onError(Throwable e) {
					binding.refreshLayout.x();
				}

				@Override
				public void onSuccess() {
					binding.refreshLayout.x();
				}
			});
		}
	}

	/**
	 * Reads the selected token before clearing the selection. It then empties and refills tokens
	 * through sortTokens, so the list is rebuilt from fresh data but keeps the current sortType.
	 */
	public final void onDeleteClick(View view) {
		Log.i("quotation", "del");
		FavoriteManager.getInstance(APP.getInstance()).A(tokens.get(adapter.getSelectedPosition()).token.tokenId);
		tokens.get(adapter.getSelectedPosition()).selected = false;
		adapter.setSelectedPosition(-1);
		adapter.notifyDataSetChanged();
		popupWindow.dismiss();
		tokens.clear();
		sortTokens();
	}

	@Override
	@Nullable
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The binding is kept across view recreation, so a fragment that returns to the screen
		// reuses its existing views and listeners.
		if (binding == null) {
			binding = DataBindingUtil.inflate(inflater, R.layout.fragment_vault_market_child, container, false);
		}
		// The check keeps a second onCreateView from registering twice. Unregistering happens only
		// in onDestroy, matching the binding that outlives the view.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		return binding.getRoot();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(EventBusBase event) {
		if (event == null) return;
		int eventType = event.type;
		if (eventType == EventBusType.SUPPORT_TOKENS || eventType == EventBusType.VAULT_CMC_REFRESH) {
			tokens.clear();
			sortTokens();
		} else if (eventType == EventBusType.CURRENCY_CHANGED) {
			tokens.clear();
			adapter.notifyDataSetChanged();
			onLoadingShown();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		DebugLog.error("MarketControlChildFragment-onResume-control");
		tokens.clear();
		sortTokens();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// This can be called before onCreateView; the binding check skips the rebuild until views
		// exist.
		if (binding == null || !isVisibleToUser) {
			return;
		}
		tokens.clear();
		sortTokens();
	}

	@Override
	public void initData() {
		tokens = new ArrayList<>();
		adapter = new VaultMarketChildAdapter(2131493536, tokens);
		adapter.setCategory(listType);
		binding.recyclerView.setAdapter(adapter);
		binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		adapter.setContext(getActivity());
		// Removing the previous listener first stops a repeated initData from stacking click
		// handlers on the same RecyclerView.
		binding.recyclerView.removeOnItemTouchListener(touchListener);
		touchListener = new RecyleViewClickListener(getActivity(), binding.recyclerView, new RecyleViewClickListener.ItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				Log.i("quotation", "recyle click");
				// A tap that DoubleTapGuard reports as too fast is ignored.
				if (DoubleTapGuard.isFastClick(1L)) return;
				SupportTokensResponse.SupportToken clickedToken = tokens.get(position).token;
				if (clickedToken == null) return;
				// Passes the token's address, symbol and id, plus the isVault flag, to
				// getToaster() under these keys, then calls its i with DexTokenDetailActivity.
				getToaster().d("tokenAddress", clickedToken.tokenAddress);
				getToaster().d("symbol", clickedToken.symbol);
				getToaster().a("cmcTokenId", clickedToken.tokenId);
				getToaster().f("isVault", true);
				getToaster().i(DexTokenDetailActivity.class);
			}

			@Override
			public void onItemLongClick(View view, int position) {
				Log.i("quotation", "long click " + VaultMarketChildFragment.this + "   " + this);
				// Lifts the popup by the row height plus the DensityUtil.dp2px(…, 42) amount, so it sits above
				// the pressed row instead of below it.
				popupWindow.showAsDropDown(view, 0, -DensityUtil.dp2px(getActivity(), 42.0F) - view.getHeight());
				// The position is set after the popup is shown but before any button can be
				// tapped, so popup actions always see this row.
				adapter.setSelectedPosition(position);
				// On the full list the button set depends on the pressed token: an existing
				// favorite shows btnEdit, which deletes; otherwise btnAddFavorite is shown.
				if (!listType.equalsIgnoreCase("favorite")) {
					if (FavoriteManager.getInstance(APP.getInstance()).t(tokens.get(adapter.getSelectedPosition()).token.tokenId)) {
						popupBinding.btnCancel.setVisibility(View.GONE);
						popupBinding.btnAddFavorite.setVisibility(View.GONE);
						popupBinding.btnEdit.setVisibility(View.VISIBLE);
					} else {
						popupBinding.btnCancel.setVisibility(View.GONE);
						popupBinding.btnAddFavorite.setVisibility(View.VISIBLE);
						popupBinding.btnEdit.setVisibility(View.GONE);
					}
				}
			}
		});
		binding.recyclerView.addOnItemTouchListener(touchListener);
		initPopup();
		// The first call finds tokens empty, so it loads data whatever sortType is.
		sortTokens();
	}

	@Override
	public void initView() {
		listType = getArguments().getString("type");
	}

	@Override
	public void initListener() {
		binding.refreshLayout.S(new PullToRefreshListener() {
			@Override
			public void a(LoadMoreRefreshLayout refreshLayout) {
				onLoadingShown();
			}
		});
		binding.refreshLayout.e(false);
		// The right header cycles the price order and the left header cycles the 24h change order;
		// the market cap values 2 and 3 are not set by any handler here.
		binding.layoutHeaderRight.setOnClickListener(this::onPriceSortClick);
		binding.layoutHeaderLeft.setOnClickListener(this::onPercentSortClick);
		binding.layoutContainer.setOnClickListener(this::onGoHomeClick);
		binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				LinearLayoutManager manager = (LinearLayoutManager) binding.recyclerView.getLayoutManager();
				int firstVisibleItemPosition = manager.findFirstVisibleItemPosition();
				// The scroll-to-top icon appears once the first visible row is past index 6. For
				// example, index 7 (the eighth row) shows it and index 6 hides it.
				if (firstVisibleItemPosition > 6) {
					binding.ivIconFour.setVisibility(View.VISIBLE);
				} else {
					binding.ivIconFour.setVisibility(View.GONE);
				}
			}
		});
		binding.ivIconFour.setOnClickListener(this::onScrollToTopClick);
	}
}
