/*
 * Lets the user search dapps by keyword or url, keeps a per-type history of opened entries, and
 * shows favorites in a grid above the history. A chosen dapp either opens in DappBrowserActivity
 * or, when started with "isForResult", is returned to the caller. bindLayout reads the extras and
 * builds the presenter, initOther wires the lists and adapters and loads stored history, and
 * initData wires the search bar. Typing is debounced through handler, and performSearch then
 * passes the keyword to presenter.e or presenter.f. The history is written to preferences on clear
 * and in onDestroy.
 */
package quanolio.defi.wallet.activity.dapp;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.walletconnect.WalletPrefsStore;
import com.walletconnect.DappSearchPresenter;
import com.walletconnect.SiteKey;
import com.walletconnect.RemoteSettings;
import com.walletconnect.AppToast;
import com.walletconnect.DappFavorites;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.GsonJson;
import com.walletconnect.DappConfirmDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.adapter.dapp.DappSearchHistoryAdapter;
import quanolio.defi.wallet.adapter.dapp.DappSearchResultAdapter;
import quanolio.defi.wallet.databinding.ActivityDappSearchBinding;
import quanolio.defi.wallet.databinding.HeadDappSearchBinding;
import quanolio.defi.wallet.model.BrowserSearchData;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.wallet.views.DividerItemDecoration;
import quanolio.defi.walletsdk.model.DAppPrivateHistoryData;
import quanolio.defi.walletsdk.model.DappFav;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.lightcone.GetDappconifgResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.walletconnect.DensityUtil;
import com.walletconnect.ListUtils;
import com.walletconnect.RxUtils;

public class DAppSearchActivity extends BaseActivity {
    /**
     * 记录当前搜索内容
     */
    public String keyword = "";
    public ActivityDappSearchBinding binding;
    public HeadDappSearchBinding headBinding;

    /**
     * Every message runs performSearch. afterTextChanged removes pending message 1 before posting
     * a new one, so only the last edit within a second leads to a search.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            performSearch();
            return false;
        }
    });

    /**
     * Newest entry first. The same list object backs historyAdapter, so it is cleared and refilled
     * in place rather than replaced.
     */
    public List<BrowserSearchData> searchHistory;
    /**
     * Backs resultAdapter. updateResults and showSearchResults clear and refill this same object.
     */
    public List<GetDappconifgResponse.DappData> searchResults;
    /**
     * Dapps that RemoteSettings returns for searchType. It is reloaded when a DappConfigRefresh
     * event arrives.
     */
    public List<GetDappconifgResponse.DappData> favorites;
    /**
     * Comes from the "type" extra, default 1. A value of 1 selects the "HISTORY1" search-history
     * key; any other value selects "HISTORY2". It also picks the RemoteSettings and DappFavorites
     * data.
     */
    public int searchType;
    public DappSearchPresenter presenter;
    /**
     * 搜索历史
     */
    public DappSearchHistoryAdapter historyAdapter;
    /**
     * 搜索结果
     */
    public DappSearchResultAdapter resultAdapter;
    /**
     * Set from the "isForResult" extra. When true, openDapp hands the dapp back to the caller
     * instead of starting the browser.
     */
    public boolean isForResult;//是否需要返回

    private void onBackClick(View view) {
        finish();
    }

    private void onClearTextClick(View view) {
        binding.searchBar.searchInput.setText("");
    }

    /**
     * Writes the emptied list to preferences right away, besides the write that onDestroy does.
     */
    private void onClearHistoryClick(View view) {
        searchHistory.clear();
        WalletPrefsStore.writeObjectList(DAppSearchActivity.this, (searchType == 1) ? "quanolio:DAPP_SEARCH_HISTORY1" : "quanolio:DAPP_SEARCH_HISTORY2", searchHistory);
        historyAdapter.notifyDataSetChanged();
    }

    /**
     * Uses the text that setQuery put into openUrlText as both the name and the url, then opens it
     * and records it in the history.
     */
    private void onSearchButtonClick(View view) {
        String str = binding.openUrlText.getText().toString().trim();
        GetDappconifgResponse.DappData data = new GetDappconifgResponse.DappData();
        data.name = str;
        data.url = str;
        openDapp(data);
        // 添加到历史记录
        addToHistory(data.url);
    }

    /**
     * Moves or inserts v at the top of the history, and returns early when v is empty. It removes
     * only the first entry whose url equals v ignoring case. For example, with history [a, b] and
     * v "B", the old b is dropped and the new entry goes to index 0, giving [B, a].
     */
    public final void addToHistory(String v) {
        if (TextChecks.isEmpty(v)) {
            return;
        }
        BrowserSearchData item = null;
        for (int i = 0; i < searchHistory.size(); i++) {
            if (v.equalsIgnoreCase(searchHistory.get(i).url)) {
                searchHistory.remove(i);
                break;
            }
        }
        // Known dapps for the current searchType. A null or empty list skips the domain matching,
        // so the entry is stored with the bare url.
        List<GetDappconifgResponse.DappData> list = RemoteSettings.get(this).D(searchType);
        if (ListUtils.isNotEmpty(list)) {
            // When SiteKey.registrableDomain gives equal keys for the url and a known dapp, that dapp's name and icon
            // are stored instead of the bare url.
            String key = SiteKey.registrableDomain(v);
            if (TextChecks.isNotEmpty(key)) {
                for (GetDappconifgResponse.DappData dapp : list) {
                    String dappKey = SiteKey.registrableDomain(dapp.url);
                    if (key.equalsIgnoreCase(dappKey)) {
                        item = new BrowserSearchData(dapp.name, dapp.url, dapp.iconUrl);
                        break;
                    }
                }
            }
        }
        if (item == null) {
            item = new BrowserSearchData(v);
        }
        searchHistory.add(0, item);
        // After the insert, a list of eleven loses index 10, its oldest entry. One insert removes
        // at most one entry, so a stored list that was already longer stays longer.
        if (searchHistory.size() > 10) {
            searchHistory.remove(10);
        }
        historyAdapter.notifyDataSetChanged();
    }

    @Override
    public void initOther() {
        // 初始化数据
        searchResults = new ArrayList<>();
        searchHistory = new ArrayList<>();
        historyAdapter = new DappSearchHistoryAdapter(R.layout.item_dapp_top_10, searchHistory);
        resultAdapter = new DappSearchResultAdapter(R.layout.item_dapp_search_result, searchResults);

        //历史记录
        historyAdapter.addHeaderView(headBinding.getRoot());
        historyAdapter.setHeaderEnabled(true);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(historyAdapter);
        binding.searchBar.searchInput.setHint(R.string.dapp_search_hint);

        // 加载历史记录
        loadHistory();

        resultAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Log.i("dapp", "item click " + position);
                GetDappconifgResponse.DappData dapp = searchResults.get(position);
                if (dapp != null) {
                    openDapp(dapp);

                    // 添加到历史记录
                    addToHistory(dapp.url);
                }
            }
        });

        historyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opening a history entry calls addToHistory again, which moves that url back to
                // the top.
                if (searchHistory != null) {
                    BrowserSearchData dapp = searchHistory.get(position);
                    GetDappconifgResponse.DappData data = new GetDappconifgResponse.DappData();
                    data.name = dapp.name;
                    data.url = dapp.url;
                    openDapp(data);

                    // 添加到历史记录
                    addToHistory(data.url);
                }
            }
        });
        resultAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GetDappconifgResponse.DappData dapp = searchResults.get(position);
                if (dapp != null) {
                    openDapp(dapp);

                    // 添加到历史记录
                    addToHistory(dapp.url);
                }
            }
        });

        // Read through the app-wide instance. The favorites grid itself is filled by
        // setupFavorites from DappFavorites, not from this list.
        favorites = RemoteSettings.get(APP.getInstance()).D(searchType);
        setupFavorites();
    }

    public final void performSearch() {
        keyword = binding.searchBar.searchInput.getText().toString().trim();
        if (TextChecks.isEmpty(keyword)) {
            showHistory();
            binding.loadingView.setVisibility(View.GONE);
            return;
        }
        showSearchResults();
        if (keyword.contains(".") || keyword.startsWith("https://") || keyword.startsWith("http://")) {
            presenter.f(keyword);
        } else {
            presenter.e(keyword);
        }
    }

    /**
     * Clears searchResults without notifying the adapter. Setting resultAdapter on the list again
     * makes it redraw. The header's history title and favorites are hidden while results show.
     */
    public final void showSearchResults() {
        // 结果页
        ActivityDappSearchBinding searchBinding = binding;
        searchBinding.emptyView.setVisibility(View.GONE);

        searchBinding.openUrlLayout.setVisibility(View.GONE);
        searchBinding.searchForText.setVisibility(View.VISIBLE);
        searchBinding.searchForText.setText(String.format(AppResources.getString(R.string.search_for), keyword));

        searchBinding.loadingView.setVisibility(View.VISIBLE);
        searchBinding.searchResultLayout.setVisibility(View.VISIBLE);
        // 设置数据
        searchResults.clear();
        searchBinding.recyclerView.setAdapter(resultAdapter);

        headBinding.historyHeader.titleLayout.setVisibility(View.GONE);
        headBinding.favLayout.setVisibility(View.GONE);
    }

    /**
     * Not called within this class. It shows the empty view and hides the result area.
     */
    public void showDefaultState() {
        // 默认状态
        ActivityDappSearchBinding searchBinding = binding;
        searchBinding.emptyView.setVisibility(View.VISIBLE);
        searchBinding.searchForText.setVisibility(View.GONE);
        searchBinding.searchResultLayout.setVisibility(View.GONE);
    }

    /**
     * Not called within this class. The list it receives must not be null, because addAll reads
     * it. Its contents replace the shared results list, and reattaching resultAdapter redraws it.
     */
    public void updateResults(List<GetDappconifgResponse.DappData> it) {
        binding.loadingView.setVisibility(View.GONE);
        searchResults.clear();
        searchResults.addAll(it);
        binding.recyclerView.setAdapter(resultAdapter);
    }

    /**
     * Without isForResult, the dapp opens in DappBrowserActivity with searchType. With it, a false
     * result from RemoteSettings.q for the url shows the dapp_in_white hint and stops. Otherwise
     * the browse history stored under DAPP_BROWSE_HISTORY1 decides whether to return at once or to
     * ask through DappConfirmDialog first.
     */
    public final void openDapp(GetDappconifgResponse.DappData dapp) {
        if (isForResult) {
            if (!RemoteSettings.get(APP.getInstance()).q(dapp.url)) {
                AppToast.showHint(AppResources.getString(R.string.dapp_in_white));
                return;
            }
            // Private mode defaults to false when nothing is stored. While it is on, a stored
            // notAsk is ignored and the dialog always appears.
            boolean mode = (boolean) WalletPrefsStore.readValue(this, "quanolio:DAPP_PRIVATE_MODE", false);
            // 1 means ask before returning, and 0 means return the dapp directly.
            int type = 1;
            List<DAppPrivateHistoryData> dappBrowseHistory = WalletPrefsStore.readObjectList(this, "quanolio:DAPP_BROWSE_HISTORY1", DAppPrivateHistoryData.class);
            DAppPrivateHistoryData temp = new DAppPrivateHistoryData();
            if (dappBrowseHistory != null) {
                // The loop continues past a match. With several stored entries for one url, the
                // last one becomes temp, and any one with notAsk set is enough to make type 0.
                for (int i = 0; i < dappBrowseHistory.size(); i++) {
                    if (dappBrowseHistory.get(i).url.equalsIgnoreCase(dapp.url)) {
                        if (!mode && dappBrowseHistory.get(i).notAsk) {
                            type = 0;
                        }
                        temp = dappBrowseHistory.get(i);
                    }
                }
            }

            if (type != 0) {
                //进入前询问
                List<DAppPrivateHistoryData> history = dappBrowseHistory != null ? dappBrowseHistory : new ArrayList<>();
                history.remove(temp);
                new DappConfirmDialog(this).o((v, notAsk, data) -> finishWithPrivateResult(history, dapp, v, notAsk, data))
                        .n(dapp)
                        .show();
            } else {
                Intent result = new Intent();
                result.putExtra("data", GsonJson.toJson(dapp));
                setResult(RESULT_OK, result);
                finish();
            }
        } else {
            DappBrowserActivity.start(this, dapp, searchType);
        }
    }

    /**
     * Appends the dialog's url and notAsk choice to the browse history and saves it. It then
     * finishes with RESULT_OK and the JSON of dapp under "data". The stored url comes from data,
     * the dialog's dapp, while the returned JSON comes from dapp.
     */
    public final void finishWithPrivateResult(List<DAppPrivateHistoryData> dappBrowseHistory, GetDappconifgResponse.DappData dapp, View v, boolean notAsk, GetDappconifgResponse.DappData data) {
        DAppPrivateHistoryData his = new DAppPrivateHistoryData();
        his.url = data.url;
        his.notAsk = notAsk;
        dappBrowseHistory.add(his);
        WalletPrefsStore.writeValue(this, "quanolio:DAPP_BROWSE_HISTORY1", dappBrowseHistory);
        Intent result = new Intent();
        result.putExtra("data", GsonJson.toJson(dapp));
        setResult(RESULT_OK, result);
        finish();
    }

    public static void setReversedItems(BaseQuickAdapter adapter, List items) {
        if (ListUtils.isNotEmpty(items)) {
            // Reverses the caller's list in place before the adapter takes it. A list that fails
            // ListUtils.isNotEmpty leaves the adapter untouched.
            Collections.reverse(items);
            adapter.setNewInstance(items);
        }
    }

    /**
     * Builds a four-column grid. The first column gets 4dp on its right, the other columns get 4dp
     * on their left, and every cell gets 8dp below. For example, position 5 gives 5 % 4 = 1, so it
     * takes the left margin.
     */
    public final void setupFavorites() {
        //header部分的数据
        headBinding.favRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        int margin1 = DensityUtil.dp2px(this, 4);
        int padding2 = DensityUtil.dp2px(this, 8);
        headBinding.favRecyclerView.addItemDecoration(new DividerItemDecoration(this) {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                int mod = position % 4;
                if (mod == 0) {
                    outRect.right = margin1;
                } else {
                    outRect.left = margin1;
                }
                outRect.bottom = padding2;
            }
        }.setDividerMode(0));

        BaseQuickAdapter adapter = new BaseQuickAdapter<DappFav, BaseViewHolder>(R.layout.item_dapp_fav) {
            @Override
            public void convert(@NonNull BaseViewHolder baseViewHolder, DappFav item) {
                baseViewHolder.setText(R.id.tv_title, item.title);
                // A favorite without an icon bitmap shows icon_dapp_default.
                if (item.icon == null) {
                    baseViewHolder.setImageResource(R.id.iv, R.drawable.icon_dapp_default);
                } else {
                    baseViewHolder.setImageBitmap(R.id.iv, item.icon);
                }
            }
        };
        headBinding.favRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            onFavoriteClick(adapter, adapter1, view, position);
        });
        // Favorites for searchType come from DappFavorites and pass through
        // RxUtils.ioToMainTransformer. The subscriber hands them to setReversedItems, so the grid
        // shows them in reverse of the returned order.
        DappFavorites.getFavorites(this, searchType).c(RxUtils.ioToMainTransformer()).G(RxUtils.createSubscriber(r -> setReversedItems(adapter, r)));
    }

    /**
     * Appends into the existing list so historyAdapter keeps its backing list. A null or empty
     * stored list changes nothing. The key depends on searchType, so this must run after
     * bindLayout.
     */
    public final void loadHistory() {
        List<BrowserSearchData> histroy = WalletPrefsStore.readObjectList(this, (searchType == 1) ? "quanolio:DAPP_SEARCH_HISTORY1" : "quanolio:DAPP_SEARCH_HISTORY2", BrowserSearchData.class);
        if (null != histroy && histroy.size() > 0) {
            searchHistory.addAll(histroy);
            historyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Opens the favorite with its title as name and its url as url. Unlike the result and history
     * clicks, this does not add to the search history.
     */
    public final void onFavoriteClick(BaseQuickAdapter adapter, BaseQuickAdapter adapter2, View view, int position) {
        DappFav item = (DappFav) adapter.getItem(position);
        if (item != null) {
            GetDappconifgResponse.DappData dappData = new GetDappconifgResponse.DappData();
            dappData.name = item.title;
            dappData.url = item.url;
            openDapp(dappData);
        }
    }

    public List<GetDappconifgResponse.DappData> getFavorites() {
        return favorites;
    }

    /**
     * Undoes showSearchResults for the header and puts historyAdapter back on the list.
     */
    public final void showHistory() {
        headBinding.historyHeader.titleLayout.setVisibility(View.VISIBLE);
        headBinding.favLayout.setVisibility(View.VISIBLE);
        binding.recyclerView.setAdapter(historyAdapter);
    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_dapp_search);
        // Inflated without a parent so that initOther can attach its root as the history adapter's
        // header.
        headBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.head_dapp_search, null, false);
        presenter = new DappSearchPresenter(this, this);
        searchType = getIntent().getIntExtra("type", 1);
        isForResult = getIntent().getBooleanExtra("isForResult", false);
    }

    @Override
    public void initView() {

    }

    /**
     * Not called within this class. It shows the open-url row with str and stops the loading view,
     * and onSearchButtonClick later opens whatever text the row holds.
     */
    public void setQuery(String str) {
        // 结果页
        ActivityDappSearchBinding searchBinding = binding;
        searchBinding.openUrlLayout.setVisibility(View.VISIBLE);

        searchBinding.loadingView.setVisibility(View.GONE);
        searchBinding.openUrlText.setText(str);
    }

    @Override
    public void initData() {
        //顶部搜索部分
        binding.searchBar.backButton.setOnClickListener(this::onBackClick);
        binding.searchBar.clearButton.setOnClickListener(this::onClearTextClick);
        binding.searchBar.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 去抖: 输入停止 1 秒后再搜索
                handler.removeMessages(1);
                String str = binding.searchBar.searchInput.getText().toString().trim();
                // The open-url row is hidden on every edit, and only setQuery shows it again.
                binding.openUrlLayout.setVisibility(View.GONE);
                // Empty text skips the delay and returns to the history view at once.
                if (TextChecks.isEmpty(str)) {
                    binding.searchBar.clearButton.setVisibility(View.GONE);
                    showHistory();
                    binding.loadingView.setVisibility(View.GONE);
                } else {
                    binding.searchBar.clearButton.setVisibility(View.VISIBLE);
                    // For example, typing "a" then "b" quickly posts a message, removes it, and
                    // posts again. performSearch runs once, one second after the "b".
                    handler.sendEmptyMessageDelayed(1, 1000);
                }
            }
        });
        binding.searchBar.searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // 2 is EditorInfo.IME_ACTION_GO. Every action is reported as handled, whether it
                // was GO or not.
                if (actionId == 2) {
                    String str = binding.searchBar.searchInput.getText().toString().trim();
                    // Url-like text opens directly without a search. Other text cancels any
                    // pending debounce and searches right away.
                    if (str.contains(".") || str.startsWith("https://") || str.startsWith("http://")) {
                        GetDappconifgResponse.DappData data = new GetDappconifgResponse.DappData();
                        data.name = str;
                        data.url = str;
                        openDapp(data);

                        // 添加到历史记录
                        addToHistory(data.url);
                    } else {
                        handler.removeMessages(1);
                        performSearch();
                    }
                }
                handled = true;
                return handled;
            }
        });

        //head
        headBinding.historyHeader.clearButton.setOnClickListener(this::onClearHistoryClick);
        binding.openUrlLayout.setOnClickListener(this::onSearchButtonClick);
        // The text watcher is already attached, so filling in a "url" extra fires afterTextChanged
        // and schedules a search one second later.
        String url = getIntent().getStringExtra("url");
        if (TextChecks.isNotEmpty(url)) {
            binding.searchBar.searchInput.setText(url);
        }
    }

    /**
     * These static methods reach this activity's members from outside it. None of them is called
     * within this class.
     */
    public static void resetToHistory(DAppSearchActivity activity) {
        activity.showHistory();
    }

    public static Handler getHandler(DAppSearchActivity activity) {
        return activity.handler;
    }

    public static List<BrowserSearchData> getHistory(DAppSearchActivity activity) {
        return activity.searchHistory;
    }

    public static List<GetDappconifgResponse.DappData> getResults(DAppSearchActivity activity) {
        return activity.searchResults;
    }

    public static void launchDapp(DAppSearchActivity activity, GetDappconifgResponse.DappData o) {
        activity.openDapp(o);
    }

    public static void addHistoryEntry(DAppSearchActivity t, String url) {
        t.addToHistory(url);
    }

    public static void triggerSearch(DAppSearchActivity activity) {
        activity.performSearch();
    }

    public static ActivityDappSearchBinding getBinding(DAppSearchActivity activity) {
        return activity.binding;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onPreInit runs after super.onCreate. The EventBus registration here is paired with the
        // unregister in onDestroy.
        onPreInit();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Dropping pending messages stops a debounced performSearch from running after destroy.
        // The history is then saved under the key for searchType.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        WalletPrefsStore.writeObjectList(DAppSearchActivity.this, (searchType == 1) ? "quanolio:DAPP_SEARCH_HISTORY1" : "quanolio:DAPP_SEARCH_HISTORY2", searchHistory);
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusBase event) {
        // Only DappConfigRefresh is handled. favorites is reloaded from RemoteSettings, and the
        // favorites grid, filled from DappFavorites, is not redrawn here.
        if (event != null && event.type == EventBusType.DappConfigRefresh) {
            favorites.clear();
            favorites = RemoteSettings.get(APP.getInstance()).D(searchType);
        }
    }
}
