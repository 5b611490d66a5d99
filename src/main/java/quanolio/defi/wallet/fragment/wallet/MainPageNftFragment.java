/*
 * Shows the wallet's NFT holdings in one RecyclerView, in an "eth" mode that lists wallet NFTs
 * from the shared cache and a "loppring" mode that shows either collapsible collections or a flat
 * NFT list. loadData picks the loader by type, and loadNftCollections builds three presorted
 * copies of both the collection tree and the flat list, so choosing a sort option only swaps which
 * list an adapter holds. updateRecyclerLayout and getCurrentAdapter choose the layout manager and
 * adapter from type, styleType and dataType, and the item decoration reads the same fields to set
 * column spacing. initView must run before any load, because it reads the persisted choices and
 * creates the adapters and lists the loaders fill. EventBus events delivered on the main thread
 * reload the lists after balance updates.
 */
package quanolio.defi.wallet.fragment.wallet;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.walletconnect.BottomListDialog;
import com.walletconnect.SharedNftCache;
import com.walletconnect.WalletPrefsStore;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.SubscriptionList;
import com.walletconnect.DoubleTapGuard;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import quanolio.defi.wallet.activity.wallet.NftDetailsActivaty;
import quanolio.defi.wallet.adapter.BaseRecyleViewAdapter;
import quanolio.defi.wallet.adapter.wallet.CollectionAdapter;
import quanolio.defi.wallet.adapter.wallet.MainPageNft2Adapter;
import quanolio.defi.wallet.adapter.wallet.MainPageNftAdapter;
import quanolio.defi.wallet.databinding.FragmentMainPageNftBinding;
import quanolio.defi.wallet.fragment.BaseFragment;
import quanolio.defi.wallet.view.APP;
import quanolio.defi.wallet.views.DividerItemDecoration;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusIntType;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.nft.NftCollection;
import quanolio.defi.walletsdk.model.response.relay.BalanceNft;
import quanolio.defi.walletsdk.model.response.relay.BalanceWalletNft;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.walletconnect.CompletionCallback;
import com.walletconnect.DensityUtil;
import com.walletconnect.ListUtils;

public class MainPageNftFragment extends BaseFragment {

    public FragmentMainPageNftBinding binding;
    /**
     * Always compared case-insensitively against "eth" and "loppring"; initData may replace this
     * default from the fragment arguments, and loadData sends every value other than "eth" to the
     * collection loader.
     */
    public String type = "loppring";
    /**
     * Released in onDestroy together with the EventBus registration.
     */
    public SubscriptionList subscriptions = new SubscriptionList();
    /**
     * Serves the eth two-per-row grid and the loopring flat NFT list; nft2Adapter is only shown
     * for eth one-per-row.
     */
    public BaseRecyleViewAdapter nftAdapter;
    public BaseRecyleViewAdapter nft2Adapter;
    public CollectionAdapter collectionAdapter;
    /**
     * Both dialogs are created in initListener and stay null until it runs.
     */
    public BottomListDialog sortPopup;
    public BottomListDialog dataTypePopup;
    /**
     * Built in initView and added to the RecyclerView only when it has no decoration yet.
     */
    public RecyclerView.ItemDecoration itemDecoration;


    /**
     * The three flat lists hold the same item objects in different orders, so they are cleared and
     * refilled together.
     */
    public List<MainPageNftAdapter.NftItem> nftsByValue;
    public List<MainPageNftAdapter.NftItem> nftsByName;
    public List<MainPageNftAdapter.NftItem> nftsByUpdateTime;
    /**
     * Each collection list gets its own CollectionNode wrappers from addNonEmptyCollections before
     * being sorted.
     */
    public List<BaseNode> collectionsByTime;
    public List<BaseNode> collectionsByName;
    public List<BaseNode> collectionsByValue;
    public int sortType; // 0, 按更新时间， 1， 按名字， 2， 按价值 ，0 是默认排序
    public int styleType; // 排列样式，0, 两个一排， 1， 一个一排, 只在查看eth区块时有用
    public int dataType; // 数据类型，0, 按合集， 1， 按Nft, 只在loopring 区块时有用

    /**
     * Ascending by detail, which loadNftCollections fills with getNftName; String.compareTo is
     * case-sensitive, so "Zed" sorts before "ant".
     */
    public static int compareByName(MainPageNftAdapter.NftItem left, MainPageNftAdapter.NftItem right) {
        return left.detail.compareTo(right.detail);
    }

    /**
     * Descending by amount parsed as BigDecimal, so amounts "9" and "10" end up as [10, 9] rather
     * than string order; an amount that is null or not a number throws.
     */
    public static int compareByValueDesc(MainPageNftAdapter.NftItem left, MainPageNftAdapter.NftItem right) {
        return new BigDecimal(right.amount)
                .compareTo(new BigDecimal(left.amount));
    }

    /**
     * Ascending by collection name; both casts require that the list holds only CollectionNode
     * entries.
     */
    public static int compareCollectionsByName(BaseNode left, BaseNode right) {
        return ((CollectionAdapter.CollectionNode) left).name.compareTo(((CollectionAdapter.CollectionNode) right).name);
    }

    /**
     * Descending by the NFT's total; used on a collection's children, which must all be NftNode
     * entries.
     */
    public static int compareCollectionsByValue(BaseNode left, BaseNode right) {
        return new BigDecimal(((CollectionAdapter.NftNode) right).nft.total)
                .compareTo(new BigDecimal(((CollectionAdapter.NftNode) left).nft.total));
    }

    /**
     * Descending by nftCount: counts 3 (left) and 5 (right) give 5 - 3 = 2, so the collection with
     * 5 comes first.
     */
    public static int compareByCount(BaseNode left, BaseNode right) {
        return ((CollectionAdapter.CollectionNode) right).nftCount - ((CollectionAdapter.CollectionNode) left).nftCount;
    }

    /**
     * Arguments are swapped before calling compareNftsByUpdate, which turns its ascending order
     * into newest first.
     */
    public final int compareCollectionNftsByTime(BaseNode left, BaseNode right) {
        return compareNftsByUpdate(((CollectionAdapter.NftNode) right).nft, ((CollectionAdapter.NftNode) left).nft);
    }

    /**
     * Compares the first child of each collection, newest first; it calls get(0), so every
     * collection needs at least one child, and it is only meaningful after the children were
     * sorted by time.
     */
    public final int compareCollectionsByFirstNftTime(BaseNode left, BaseNode right) {
        return compareNftsByUpdate(((CollectionAdapter.NftNode) ((CollectionAdapter.CollectionNode) right).children.get(0)).nft,
                ((CollectionAdapter.NftNode) ((CollectionAdapter.CollectionNode) left).children.get(0)).nft);
    }

    /**
     * Arguments are swapped, so children sort by name in descending order, unlike
     * compareCollectionsByName.
     */
    public final int compareCollectionNftsByName(BaseNode left, BaseNode right) {
        return getNftName(((CollectionAdapter.NftNode) right).nft).compareTo(getNftName(((CollectionAdapter.NftNode) left).nft));
    }

    /**
     * Falls back to a string resource when metadata, its base or the shown name is missing;
     * replace targets the two literal characters "/n", not a newline.
     */
    public final String getNftName(BalanceNft nft) {
        if (nft.metadata != null && nft.metadata.base != null && !TextChecks.isEmpty(nft.metadata.base.getNameShow())) {
            return nft.metadata.base.getNameShow().replace("/n", " ");
        }
        return AppResources.getString(2131888664);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void notifyDataChanged() {
    }

    public void loadData() {
        // Any type other than "eth", including an unexpected value, takes the collection path.
        if ("eth".equalsIgnoreCase(type)) {
            loadWalletNfts();
        } else {
            loadNftCollections();
        }
    }

    public void loadWalletNfts() {
        if (!"eth".equalsIgnoreCase(type)) {
            return;
        }
        List<MainPageNftAdapter.NftItem> list = new ArrayList<>();
        if ("eth".equalsIgnoreCase(type)) {
            List<BalanceWalletNft> nfts = SharedNftCache.getShared(APP.getInstance()).L();
            for (int i = 0; i < nfts.size(); i++) {
                MainPageNftAdapter.NftItem item = new MainPageNftAdapter.NftItem();
                // Entries with an empty or zero tokenValue are skipped; new BigInteger throws
                // NumberFormatException on a value that is not an integer string.
                if (TextChecks.isEmpty(nfts.get(i).tokenValue) || BigInteger.ZERO.compareTo(new BigInteger(nfts.get(i).tokenValue)) == 0) {
                    continue;
                }
                // symbol and iconUrl carry the token id and token address, which openNftDetails
                // later sends as nftId and nftTokenAddress.
                item.symbol=nfts.get(i).tokenId;
                item.detail="";
                item.iconUrl=nfts.get(i).tokenAddress;
                item.metaData=nfts.get(i).metadata;
                // nftBalance stays unset for these items, so they must not be ordered with
                // compareNftsByUpdateTime, which reads it.
                item.createdAt=-1;
                item.amount=nfts.get(i).tokenValue;
                list.add(item);
            }
        }

        // Both adapters get the same list, so onStyleToggleClick can switch between them without
        // reloading.
        nftAdapter.setNewInstance(list);
        nft2Adapter.setNewInstance(list);

        // A size above one picks the first resource, and both zero and one pick the second.
        binding.textView.setText(list.size() + " " + AppResources.getString(list.size() > 1 ? 2131887370 : 2131887368));
        // An empty result shows the empty layout instead of leaving a blank list.
        if (list.size() == 0) {
            binding.layoutEmpty.emptyText.setText(AppResources.getString(2131887778));
            binding.layoutEmpty.emptyRoot.setVisibility(View.VISIBLE);
        } else {
            binding.layoutEmpty.emptyRoot.setVisibility(View.GONE);
        }
    }

    public void loadNftCollections() {
        List<NftCollection> nftCollections = SharedNftCache.getShared(APP.getInstance()).F();

        // Clearing first keeps repeated loads, from events or a data-type switch, from duplicating
        // entries.
        collectionsByTime.clear();
        collectionsByName.clear();
        collectionsByValue.clear();
        addNonEmptyCollections(collectionsByTime, nftCollections);
        addNonEmptyCollections(collectionsByName, nftCollections);
        addNonEmptyCollections(collectionsByValue, nftCollections);

        List<BalanceNft> nfts = SharedNftCache.getShared(APP.getInstance()).C();
        List<MainPageNftAdapter.NftItem> list = new ArrayList<>();
        for (BalanceNft nft : nfts) {
            // Only NFTs with a positive total are kept; total must parse as an integer or
            // BigInteger throws.
            if (TextChecks.isNotEmpty(nft.total) && new BigInteger(nft.total).compareTo(BigInteger.ZERO) > 0) {
                MainPageNftAdapter.NftItem item = new MainPageNftAdapter.NftItem();
                item.symbol = nft.nftId;
                item.subtitle = nft.nftData;
                // detail holds the display name so compareByName sorts by what the user sees.
                item.detail = getNftName(nft);
                item.iconUrl = nft.tokenAddress;
                item.metaData = nft.metadata;

                item.createdAt = nft.tokenId;
                item.amount = nft.total;
                // Keeps the source balance so compareNftsByUpdateTime can read balanceUpdatedAt
                // and tokenId.
                item.nftBalance = nft;

                list.add(item);
            }
        }

        nftsByUpdateTime.clear();
        nftsByName.clear();
        nftsByValue.clear();

        nftsByUpdateTime.addAll(list);
        nftsByName.addAll(list);
        nftsByValue.addAll(list);

        // Time order: each collection's children are sorted newest first, then the collections are
        // sorted by their first child, so the ordering of children has to come before the outer
        // sort.
        for (BaseNode node : collectionsByTime) {
            if (node instanceof CollectionAdapter.CollectionNode) {
                if (ListUtils.isNotEmpty(((CollectionAdapter.CollectionNode) node).children)) {
                    Collections.sort(((CollectionAdapter.CollectionNode) node).children, (left, right) -> compareCollectionNftsByTime(left, right));
                }
            }
        }
        Collections.sort(collectionsByTime, (left, right) -> compareCollectionsByFirstNftTime(left, right));

        // Name order: children by descending name, collections by ascending name.
        for (BaseNode node : collectionsByName) {
            if (node instanceof CollectionAdapter.CollectionNode) {
                if (ListUtils.isNotEmpty(((CollectionAdapter.CollectionNode) node).children)) {
                    Collections.sort(((CollectionAdapter.CollectionNode) node).children, (left, right) -> compareCollectionNftsByName(left, right));
                }
            }
        }
        Collections.sort(collectionsByName, (left, right) -> compareCollectionsByName(left, right));

        // Value order: children by descending total, collections by descending NFT count.
        for (BaseNode node : collectionsByValue) {
            if (node instanceof CollectionAdapter.CollectionNode) {
                if (ListUtils.isNotEmpty(((CollectionAdapter.CollectionNode) node).children)) {
                    Collections.sort(((CollectionAdapter.CollectionNode) node).children, (left, right) -> compareCollectionsByValue(left, right));
                }
            }
        }
        Collections.sort(collectionsByValue, (left, right) -> compareByCount(left, right));

        // Indexes are assigned after every child sort because the decoration reads each child's
        // final position; children ending as [b, a, c] get indexes 0, 1, 2, so b and c get the
        // left-column spacing.
        assignCollectionIndexes(collectionsByTime);
        assignCollectionIndexes(collectionsByName);
        assignCollectionIndexes(collectionsByValue);

        // The flat lists are sorted independently of the collection lists, by update time, name
        // and value.
        Collections.sort(nftsByUpdateTime, (left, right) -> compareNftsByUpdateTime(left, right));
        Collections.sort(nftsByName, (left, right) -> compareByName(left, right));
        Collections.sort(nftsByValue, (left, right) -> compareByValueDesc(left, right));

        // Gives the collection adapter a list even when type is not "loppring"; in loopring
        // collection mode the branch below replaces it.
        collectionAdapter.setList(sortType == 0 ? collectionsByName : collectionsByValue);

        // Only loopring mode updates the adapters, the count label and the empty state here.
        if (type.equalsIgnoreCase("loppring")) {
            if (dataType == 1) {
                if (sortType == 0) {
                    nftAdapter.setList(nftsByUpdateTime);
                } else if (sortType == 1) {
                    nftAdapter.setList(nftsByName);
                } else if (sortType == 2) {
                    nftAdapter.setList(nftsByValue);
                }

                // Here any size other than one picks the first resource, so zero uses it as well.
                binding.textView.setText(list.size() + " " + AppResources.getString(list.size() != 1 ? 2131887765 : 2131887758));
                if (list.size() == 0) {
                    // Which of the two empty messages is shown depends on a boolean read from the
                    // shared cache.
                    binding.layoutEmpty.emptyText.setText(AppResources.getString(SharedNftCache.getShared(APP.getInstance()).O() ? 2131887778 : 2131887414));

                    binding.layoutEmpty.emptyRoot.setVisibility(View.VISIBLE);
                } else {
                    binding.layoutEmpty.emptyRoot.setVisibility(View.GONE);
                }
            } else {
                if (sortType == 0) {
                    collectionAdapter.setList(collectionsByTime);
                } else if (sortType == 1) {
                    collectionAdapter.setList(collectionsByName);
                } else if (sortType == 2) {
                    collectionAdapter.setList(collectionsByValue);
                }

                // The count is the number of non-empty collections, which is the same in all three
                // collection lists.
                binding.textView.setText(collectionsByTime.size() + " " + AppResources.getString(collectionsByTime.size() > 1 ? 2131886615 : 2131886611));
                if (collectionsByTime.size() == 0) {
                    binding.layoutEmpty.emptyText.setText(AppResources.getString(SharedNftCache.getShared(APP.getInstance()).O() ? 2131887778 : 2131887414));

                    binding.layoutEmpty.emptyRoot.setVisibility(View.VISIBLE);
                } else {
                    binding.layoutEmpty.emptyRoot.setVisibility(View.GONE);
                }
            }
        }
    }

    // Stores each NFT's position inside its collection; the item decoration uses it to pick the column.
    public final void assignCollectionIndexes(List<BaseNode> collections) {
        for (BaseNode baseNode : collections) {
            CollectionAdapter.CollectionNode collection = (CollectionAdapter.CollectionNode) baseNode;
            for (int i = 0; i < collection.children.size(); i++) {
                ((CollectionAdapter.NftNode) collection.children.get(i)).index = i;
            }
        }
    }

    /**
     * Only eth with styleType 1 uses a single column; every other case is a two-column grid,
     * including loopring collection mode, where the decoration uses each child's index. It also
     * sets the adapter, so it must run after any change to type, styleType or dataType.
     */
    public final void updateRecyclerLayout() {
        if (type.equalsIgnoreCase("eth") && styleType == 1) {
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        } else {
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
            binding.recyclerView.setLayoutManager(layoutManager);
        }
        binding.recyclerView.setAdapter(getCurrentAdapter());
    }

    public void switchType(String type) {
        // Switching to the current type, ignoring case, does nothing.
        if (this.type.equalsIgnoreCase(type)) {
            return;
        }
        // type is stored before the binding check, so a switch made before the view exists still
        // applies when initView reads it.
        this.type = type;

        FragmentMainPageNftBinding binding = this.binding;
        if (binding == null) {
            return;
        }

        // Returns to the top so the new list does not open at the old scroll offset.
        binding.recyclerView.scrollToPosition(0);

        // The style toggle only shows for eth; layoutTwo and the data-type button only show for
        // loopring.
        binding.imageTwo.setVisibility(type.equalsIgnoreCase("eth") ? View.VISIBLE : View.GONE);
        binding.layoutTwo.setVisibility(type.equalsIgnoreCase("loppring") ? View.VISIBLE : View.GONE);
        binding.imageSix.setVisibility(type.equalsIgnoreCase("loppring") ? View.VISIBLE : View.GONE);

        updateRecyclerLayout();
        loadData();
    }

    private void onNftItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes nftAdapter's own data; the null check covers positions without an item.
        MainPageNftAdapter.NftItem adapter1 = (MainPageNftAdapter.NftItem) nftAdapter.getItem(position);
        if (adapter1 != null){
            openNftDetails(adapter1);
        }
    }

    /**
     * nftData comes from subtitle, which only the loopring loader sets, so eth items send null
     * there.
     */
    public final void openNftDetails(MainPageNftAdapter.NftItem nft) {
        getToaster().putExtra("nftId", nft.symbol);
        getToaster().putExtra("type", type);
        getToaster().putExtra("nftTokenAddress", nft.iconUrl);
        getToaster().putExtra("nftData", nft.subtitle);
        getToaster().startActivity(NftDetailsActivaty.class);
    }

    private void onSortClick(View view) {
        sortPopup.show();
    }

    private void onDataTypeClick(View view) {
        dataTypePopup.show();
    }

    /**
     * Flips between 0 and 1, persists it under the key initView reads, updates the icon and swaps
     * layout and adapter; no reload is needed since both adapters hold the same list.
     */
    private void onStyleToggleClick(View view) {
        styleType = styleType == 0 ? 1 : 0;
        WalletPrefsStore.writeValue(getActivity(), "quanolio:main_nft_style_type", styleType);
        binding.imageTwo.setImageResource(styleType == 0 ? 2131231287 : 2131231288);
        updateRecyclerLayout();
    }

    private void onSyncClick(View view) {
        // DoubleTapGuard drops rapid repeated taps so only one sync request starts.
        if (DoubleTapGuard.isFastClick()) return;
        showLoading();
        SharedNftCache.getShared(APP.getInstance()).i0(new CompletionCallback() {
            @Override
            public void onCompleted() {
                // Loading is hidden when the request completes; onEvent also hides it when a
                // balance update arrives.
                hideLoadingView();
            }

            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(Throwable throwable) {
            }
        });
    }

    @Override
    public void initData() {
        if (getArguments() != null) {
            // Without a "type" argument the value falls back to "loppring".
            type = getArguments().getString("type", "loppring");
        }
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void initListener() {
        binding.imageFive.setOnClickListener((view) -> onSortClick(view));
        binding.imageSix.setOnClickListener((view) -> onDataTypeClick(view));
        binding.imageTwo.setOnClickListener((view) -> onStyleToggleClick(view));

        sortPopup = new BottomListDialog(getActivity());
        // The item order must match the sortType values, because the clicked position is stored as
        // sortType directly.
        List<String> sortItems = new ArrayList<>();
        sortItems.add(AppResources.getString(2131886612));
        sortItems.add(AppResources.getString(2131886613));
        sortItems.add(AppResources.getString(2131886614));
        sortPopup.p(sortItems);
        sortPopup.setOnItemClickListener(new BottomListDialog.a() {
            @Override
            public void onItemClick(int position) {
                // Picking the current option does nothing, so nothing is persisted or reset.
                if (sortType == position) return;
                sortType = position;
                WalletPrefsStore.writeValue(getActivity(), "quanolio:main_collection_sort_type", sortType);

                // Only swaps in a presorted list; nothing is sorted again here.
                if (dataType == 0) {
                    if (sortType == 0) {
                        collectionAdapter.setList(collectionsByTime);
                    } else if (sortType == 1) {
                        collectionAdapter.setList(collectionsByName);
                    } else if (sortType == 2) {
                        collectionAdapter.setList(collectionsByValue);
                    }
                } else {
                    if (sortType == 0) {
                        nftAdapter.setList(nftsByUpdateTime);
                    } else if (sortType == 1) {
                        nftAdapter.setList(nftsByName);
                    } else if (sortType == 2) {
                        nftAdapter.setList(nftsByValue);
                    }
                }
            }
        });

        dataTypePopup = new BottomListDialog(getActivity());
        // Positions 0 and 1 become dataType directly.
        List<String> dataTypeItems = new ArrayList<>();
        dataTypeItems.add(AppResources.getString(2131888855));
        dataTypeItems.add(AppResources.getString(2131888856));
        dataTypePopup.p(dataTypeItems);
        dataTypePopup.setOnItemClickListener(new BottomListDialog.a() {
            @Override
            public void onItemClick(int position) {
                if (dataType == position) return;
                dataType = position;
                WalletPrefsStore.writeValue(getActivity(), "quanolio:main_nft_data_type", dataType);
                // The layout and adapter are switched before loadData so the adapter shown is the
                // one being filled.
                updateRecyclerLayout();

                loadData();
            }
        });

        binding.imageThree.setOnClickListener((view) -> onSyncClick(view));
        sortPopup.q(sortType);
        dataTypePopup.q(dataType);
    }

    public final void onNft2ItemClick(BaseQuickAdapter adapter, View view, int position) {
        MainPageNftAdapter.NftItem adapter1 = (MainPageNftAdapter.NftItem) nft2Adapter.getItem(position);
        if (adapter1 != null){
            openNftDetails(adapter1);
        }

    }

    public final void onCollectionItemClick(BaseQuickAdapter adapter, View view, int position) {
        // An NftNode opens the details screen with the same extras openNftDetails sends; a
        // CollectionNode row toggles its expanded state.
        BaseNode node = collectionAdapter.getItem(position);
        if (node != null) {
            if (node instanceof CollectionAdapter.NftNode) {
                getToaster().putExtra("nftId", ((CollectionAdapter.NftNode) node).nft.nftId);
                getToaster().putExtra("type", type);
                getToaster().putExtra("nftTokenAddress", ((CollectionAdapter.NftNode) node).nft.tokenAddress);
                getToaster().putExtra("nftData", ((CollectionAdapter.NftNode) node).nft.nftData);
                getToaster().startActivity(NftDetailsActivaty.class);
            } else if (node instanceof CollectionAdapter.CollectionNode) {
                collectionAdapter.expandOrCollapse(position, false);
            }
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // An existing binding is reused when the view is created again, which keeps adapters and
        // lists attached.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, 2131493375, container, false);
        }
        // EventBus throws if an object registers twice, so registration only happens when it is
        // not registered yet.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering in onDestroy rather than onDestroyView keeps events flowing across view
        // recreations.
        EventBus.getDefault().unregister(this);
        subscriptions.unsubscribe();
    }

    /**
     * Events arrive on the main thread, so views and adapters can be touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusBase event) {
        if (event == null) return;
        if (event.type == EventBusType.NftBalanceUpdate) {
            hideLoadingView();

            // The cast requires every NftBalanceUpdate event to be an EventBusIntType; collections
            // reload when its result is above one or when nothing is loaded yet.
            if (((EventBusIntType) event).result > 1 || ListUtils.isEmpty(collectionsByName)) {
                loadNftCollections();
            }
        } else if (event.type == EventBusType.NftWalletBalanceUpdate) {
            loadWalletNfts();
        }
    }

    /**
     * Ascending by balanceUpdatedAt, with ties broken by tokenId: update times 100 and 200 give
     * -1, and equal times with token ids 5 and 7 also give -1. Callers swap the arguments to get
     * newest first.
     */
    public final int compareNftsByUpdate(BalanceNft left, BalanceNft right) {
        if (left.balanceUpdatedAt == right.balanceUpdatedAt) {
            return new BigDecimal(left.tokenId)
                    .compareTo(new BigDecimal(right.tokenId));
        } else {
            return new BigDecimal(left.balanceUpdatedAt)
                    .compareTo(new BigDecimal(right.balanceUpdatedAt));
        }
    }

    public final int compareNftsByUpdateTime(MainPageNftAdapter.NftItem left, MainPageNftAdapter.NftItem right) {
        return compareNftsByUpdate(right.nftBalance, left.nftBalance);
    }

    /**
     * Only collections whose nfts list is non-empty are wrapped in a new CollectionNode and added.
     */
    public final void addNonEmptyCollections(List<BaseNode> result, List<NftCollection> nftCollections) {
        for (NftCollection nftCollection : nftCollections) {
            if (ListUtils.isNotEmpty(nftCollection.nfts)) {
                result.add(new CollectionAdapter.CollectionNode(nftCollection));
            }
        }
    }

    @Override
    public void initView() {
        // The persisted choices default to 0 and must be read before updateRecyclerLayout and
        // loadData use them.
        dataType = (int) WalletPrefsStore.readValue(getActivity(), "quanolio:main_nft_data_type", 0);
        sortType = (int) WalletPrefsStore.readValue(getActivity(), "quanolio:main_collection_sort_type", 0);
        styleType = (int) WalletPrefsStore.readValue(getActivity(), "quanolio:main_nft_style_type", 0);

        // Adapters start with null data; the loaders fill them later.
        this.nftAdapter = new MainPageNftAdapter(2131493139, null);
        this.nft2Adapter = new MainPageNft2Adapter(2131493140, null);

        nftsByValue = new ArrayList<>();
        nftsByName = new ArrayList<>();
        nftsByUpdateTime = new ArrayList<>();

        collectionsByTime = new ArrayList<>();
        collectionsByName = new ArrayList<>();
        collectionsByValue = new ArrayList<>();

        collectionAdapter = new CollectionAdapter();


        binding.imageTwo.setImageResource(styleType == 0 ? 2131231287 : 2131231288);

        // Spacings are converted from dp to pixels so they scale with screen density.
        int spacingDp4 = DensityUtil.dp2px(getActivity(), 6.0F);
        int spacingDp8 = DensityUtil.dp2px(getActivity(), 12.0F);
        int spacingDp16 = DensityUtil.dp2px(getActivity(), 16.0F);

        // Spacing depends on the mode: the eth grid and the loopring flat list use the item's
        // adapter position, so even positions sit in the left column, while loopring collection
        // mode uses the child's index inside its collection, so each collection starts in the left
        // column. Left items get 16dp outside and 6dp inside, right items the reverse, and each
        // item gets 12dp below. The eth single-column list and collection header rows get no
        // offset.
        itemDecoration = new DividerItemDecoration(getActivity()) {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                if (getType(MainPageNftFragment.this).equalsIgnoreCase("eth")) {
                    if (getStyleType(MainPageNftFragment.this) == 0) {
                        if (parent.getChildAdapterPosition(view) % 2 == 0) {
                            outRect.left = spacingDp16;
                            outRect.right = spacingDp4;
                        } else {
                            outRect.left = spacingDp4;
                            outRect.right = spacingDp16;
                        }
                        outRect.bottom = spacingDp8;
                    }
                } else if (getType(MainPageNftFragment.this).equalsIgnoreCase("loppring")) {
                    if (getDataType(MainPageNftFragment.this) == 0) {
                        int position = parent.getChildAdapterPosition(view);
                        // A negative position means the view is not bound to an adapter item yet.
                        if (position < 0) return;
                        BaseNode node = getCollectionAdapter(MainPageNftFragment.this).getItem(position);
                        if (node == null || !(node instanceof CollectionAdapter.NftNode)) return;

                        if (((CollectionAdapter.NftNode) node).index % 2 == 0) {
                            outRect.left = spacingDp16;
                            outRect.right = spacingDp4;
                        } else {
                            outRect.left = spacingDp4;
                            outRect.right = spacingDp16;
                        }
                        outRect.bottom = spacingDp8;
                    } else {
                        if (parent.getChildAdapterPosition(view) % 2 == 0) {
                            outRect.left = spacingDp16;
                            outRect.right = spacingDp4;
                        } else {
                            outRect.left = spacingDp4;
                            outRect.right = spacingDp16;
                        }
                        outRect.bottom = spacingDp8;
                    }
                }
            }
        }.setDividerHeight(0);

        nftAdapter.setOnItemClickListener((adapter, view, position) -> onNftItemClick(adapter, view, position));
        nft2Adapter.setOnItemClickListener((adapter, view, position) -> onNft2ItemClick(adapter, view, position));
        collectionAdapter.setOnItemClickListener((adapter, view, position) -> onCollectionItemClick(adapter, view, position));

        binding.imageTwo.setVisibility(type.equalsIgnoreCase("eth") ? View.VISIBLE : View.GONE);
        binding.layoutTwo.setVisibility(type.equalsIgnoreCase("loppring") ? View.VISIBLE : View.GONE);
        binding.imageSix.setVisibility(type.equalsIgnoreCase("loppring") ? View.VISIBLE : View.GONE);

        updateRecyclerLayout();
        // The check keeps the decoration from being added again when initView runs on a reused
        // binding.
        if (binding.recyclerView.getItemDecorationCount() == 0) {
            binding.recyclerView.addItemDecoration(itemDecoration);
        }

        loadData();
    }

    /**
     * Must agree with updateRecyclerLayout: eth picks by styleType, and every other type picks by
     * dataType.
     */
    public final BaseQuickAdapter getCurrentAdapter() {
        if ("eth".equalsIgnoreCase(type)) {
            return styleType == 0 ? nftAdapter : nft2Adapter;
        } else {
            return dataType == 0 ? collectionAdapter : nftAdapter;
        }
    }

    /**
     * The static accessors expose the fields to code outside the instance, such as the anonymous
     * decoration.
     */
    public static BaseRecyleViewAdapter getNftAdapter(MainPageNftFragment fragment) {
        return fragment.nftAdapter;
    }

    public static CollectionAdapter getCollectionAdapter(MainPageNftFragment fragment) {
        return fragment.collectionAdapter;
    }

    public static int getSortType(MainPageNftFragment fragment) {
        return fragment.sortType;
    }

    public static int getStyleType(MainPageNftFragment fragment) {
        return fragment.styleType;
    }

    public static int getDataType(MainPageNftFragment fragment) {
        return fragment.dataType;
    }

    public static String getType(MainPageNftFragment fragment) {
        return fragment.type;
    }

    public static List<BaseNode> getCollectionsByTime(MainPageNftFragment fragment) {
        return fragment.collectionsByTime;
    }

    public static List<BaseNode> getCollectionsByName(MainPageNftFragment fragment) {
        return fragment.collectionsByName;
    }

    public static List<BaseNode> getCollectionsByValue(MainPageNftFragment fragment) {
        return fragment.collectionsByValue;
    }

    public static List<MainPageNftAdapter.NftItem> getNftsByUpdateTime(MainPageNftFragment fragment) {
        return fragment.nftsByUpdateTime;
    }

    public static List<MainPageNftAdapter.NftItem> getNftsByName(MainPageNftFragment fragment) {
        return fragment.nftsByName;
    }

    public static List<MainPageNftAdapter.NftItem> getNftsByValue(MainPageNftFragment fragment) {
        return fragment.nftsByValue;
    }

    /**
     * The setters only change the field, with no persistence and no list swap; refreshLayout is
     * what rebuilds the layout and adapter.
     */
    public static void setSortType(MainPageNftFragment fragment, int sortType) {
        fragment.sortType = sortType;
    }

    public static void setDataType(MainPageNftFragment fragment, int dataType) {
        fragment.dataType = dataType;
    }

    public static void refreshLayout(MainPageNftFragment fragment) {
        fragment.updateRecyclerLayout();
    }
}
