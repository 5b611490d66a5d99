/*
 * Lets the user pick a token or an NFT for a transfer, using a ViewPager that holds one or two
 * TransferChooseTokenFragment pages. The static launch helpers hand values to the router under the
 * keys this screen later reads from its intent (type, symbol, to, toType, data, dataType,
 * chooseIndex) and then open it for a result. initData reads dataType and initOther builds the
 * pages from it, so initData must run before initOther or the empty default selects no page. Each
 * page gets its own copy of the intent's values plus its own dataType. The screen closes on its
 * title-bar buttons or when a Transfer_finish event arrives on the event bus, which it is
 * registered with from onCreate to onDestroy.
 */
package quanolio.defi.wallet.activity.transfer;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.walletconnect.SoftInput;
import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;
import com.walletconnect.KeyboardWatcher;
import com.walletconnect.DoubleTapGuard;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.activity.BaseActivity;
import quanolio.defi.wallet.adapter.ViewPageAdapter;
import quanolio.defi.wallet.databinding.ActivityTransferChooseTokenBinding;
import quanolio.defi.wallet.fragment.wallet.TransferChooseTokenFragment;
import quanolio.defi.walletsdk.model.TransferData;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.relay.BalanceDex;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * transfer/withdraw choose token/nft
 */
public class TransferChooseTokenActivity extends BaseActivity {

    public static String mixSwapType = "mix_swap";
    public static String otherL2Type = "other_L2";
    public static String cexSwapType = "cex_swap";
    public static String gasTankType = "gas_tank";
    public static String vaultTradeType = "vault_trade";

    /**
     * Values of the dataType extra: token gives only the token page, nft only the NFT page, and
     * all gives both pages with the tab bar shown; initOther compares them ignoring case.
     */
    public static String tokenDataType = "dataTypeToken";
    public static String nftDataType = "dataTypeNft";
    public static String allDataType = "dataTypeAll";
    public static String redPacketType = "red_packet";
    public static String uniswapType = "uniswap";

    //用于收款的请求类型
    public static String receiveType = "receive";

    /** The type of the gas tank deposit's pick (meta-tx 501): the tank's fee tokens, as gasTankType. */
    public static final String MODE_DEFAULT = "gas_tank";
    /** The dataType of a layer-1 to layer-2 pick: both pages, the token page first, the NFT page second. */
    public static final String MODE_L1_TO_L2 = "dataTypeAll";

    /**
     * The views are set up in bindLayout and the pages in initOther; fragments is the exact list
     * the pager shows, so its size bounds chooseIndex.
     */
    public ActivityTransferChooseTokenBinding binding;
    public ViewPageAdapter pageAdapter;
    public List<Fragment> fragments;
    /**
     * Replaced in initData by the dataType extra, or by tokenDataType when that extra is null or
     * empty.
     */
    public String dataType = "";

    // an empty symbol opens with request code 2, otherwise 3
    public static void launchWithSymbol(BaseActivity activity, String type, String symbol) {
        activity.getRouter().d("type", type);
        activity.getRouter().d("symbol", symbol);
        if (TextChecks.isEmpty(symbol)) {
            activity.getRouter().k(TransferChooseTokenActivity.class, 2);
        } else {
            activity.getRouter().k(TransferChooseTokenActivity.class, 3);
        }
    }

    /**
     * The balances list goes under the data key and is cast to Serializable, so the list passed in
     * must be serializable or the cast throws ClassCastException; createFragmentArgs then passes
     * it to both pages.
     */
    public static void launchWithBalances(BaseActivity activity,String type,  List<BalanceDex> balances){
        activity.getRouter().d("type", type);
        activity.getRouter().g("data", (Serializable) balances);
        activity.getRouter().k(TransferChooseTokenActivity.class, 2);
    }

    /**
     * Takes the source type, destination type and destination from data, so data must not be null;
     * it always uses request code 2 and sets no dataType, which leaves the picker showing the
     * token page only.
     */
    public static void launchWithTransferData(BaseActivity activity,  TransferData data){
        activity.getRouter().d("type", data.fromType);
        activity.getRouter().d("toType", data.toType);
        activity.getRouter().d("to", data.to);
        activity.getRouter().k(TransferChooseTokenActivity.class, 2);
    }

    /**
     * Uses the same keys as launchWithTransferData plus the pages to show and the page to open
     * first. For example, allDataType with index 1 opens on the NFT page, while tokenDataType with
     * index 1 is ignored because only one page exists.
     */
    public static void launchWithDataTypeAndIndex(BaseActivity activity,  TransferData data,String dataType,int index){
        activity.getRouter().d("type", data.fromType);
        activity.getRouter().d("toType", data.toType);
        activity.getRouter().d("to", data.to);
        activity.getRouter().d("dataType", dataType);
        activity.getRouter().a("chooseIndex",index);
        activity.getRouter().k(TransferChooseTokenActivity.class, 2);
    }

    /** launchWithSymbol under the name the transfer pages use. */
    public static void launch(BaseActivity activity, String type, String symbol) {
        launchWithSymbol(activity, type, symbol);
    }

    /** launchWithTransferData under the name the transfer pages use. */
    public static void launchWithTransfer(BaseActivity activity, TransferData data) {
        launchWithTransferData(activity, data);
    }

    /** launchWithDataTypeAndIndex under the name the transfer pages use. */
    public static void launchWithTransferPage(BaseActivity activity, TransferData data, String dataType, int index) {
        launchWithDataTypeAndIndex(activity, data, dataType, index);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy, so the bus stops delivering to this screen once
        // it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        KeyboardWatcher.stopWatching();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusBase eventBusBase) {
        if (eventBusBase != null) {
            if (eventBusBase.type == EventBusType.Transfer_finish) {
                finish();
            }
        }
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onCloseClick(View v) {
        // When DoubleTapGuard.isFastClick returns true the click does nothing, so a quick second
        // tap does not act twice.
        if (DoubleTapGuard.isFastClick(1L))
            return;
        finish();
    }

    private void onConfirmClick(View v) {
        if (DoubleTapGuard.isFastClick(1L))
            return;
        // Hides the soft keyboard before closing, using the title bar as the anchor view.
        SoftInput.hide(binding.titleBar);
        finish();
    }

    private void onTokenTabClick(View v) {
        if (DoubleTapGuard.isFastClick(1L))
            return;
        // The tabs are visible only in allDataType mode, where page 0 is the token page and page 1
        // is the NFT page.
        binding.viewPager.setCurrentItem(0);
    }

    private void onNftTabClick(View v) {
        if (DoubleTapGuard.isFastClick(2L))
            return;
        binding.viewPager.setCurrentItem(1);
    }

    public TransferChooseTokenFragment tokenFragment;
    public TransferChooseTokenFragment nftFragment;

    /**
     * Builds a fresh Bundle on each call, so the token and NFT pages never share one. Keys missing
     * from the intent come through as null, and among this class's launchers only
     * launchWithBalances sets data.
     */
    public final Bundle createFragmentArgs() {
        Bundle b = new Bundle();
        b.putString("type", getIntent().getStringExtra("type"));
        b.putString("canSearchIntenet", getIntent().getStringExtra("canSearchIntenet"));
        b.putString("symbol", getIntent().getStringExtra("symbol"));
        b.putString("to", getIntent().getStringExtra("to"));
        b.putString("toType", getIntent().getStringExtra("toType"));
        b.putSerializable("data", getIntent().getSerializableExtra("data"));
        return b;
    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, 2131493075);
    }

    @Override
    public void initView() {
        binding.titleBar.setOnBackClickListener(v -> onBackClick(v));
        binding.titleBar.setOnBackClickListener(v -> onCloseClick(v));
        // The close button runs onConfirmClick, which hides the keyboard before finishing; the
        // back arrow is hidden.
        binding.titleBar.setOnCloseClickListener((v -> onConfirmClick(v)));
        binding.titleBar.setBackVisibility(View.GONE);

    }

    @Override
    public void initData() {
        dataType = getIntent().getStringExtra("dataType");

        // A null or empty dataType falls back to the token page alone.
        if(TextChecks.isEmpty(dataType)){
            dataType = TransferChooseTokenActivity.tokenDataType;
        }

        binding.tokenTab.setOnClickListener((v -> onTokenTabClick(v)));
        binding.nftTab.setOnClickListener((v -> onNftTabClick(v)));
    }

    @Override
    public void initOther() {
        // Titles always hold two entries, token then NFT, matching the page order in allDataType
        // mode.
        final String[] titles = new String[]{AppResources.getString(2131888535),
                AppResources.getString(2131887765)};
        // Both pages are built every time and differ only in their dataType argument; the checks
        // below decide which of them reach the pager.
        tokenFragment = new TransferChooseTokenFragment();
        Bundle b1 = createFragmentArgs();
        b1.putString("dataType", tokenDataType);
        tokenFragment.setArguments(b1);
        nftFragment = new TransferChooseTokenFragment();
        Bundle b2 = createFragmentArgs();
        b2.putString("dataType", nftDataType);
        nftFragment.setArguments(b2);

        fragments = new ArrayList<>();
        // For example, allDataType gives [token, nft], nftDataType gives [nft], and a value
        // matching none of the three leaves the pager empty.
        if(dataType.equalsIgnoreCase(allDataType) || dataType.equalsIgnoreCase(tokenDataType)){
            fragments.add(tokenFragment);
        }

        if(dataType.equalsIgnoreCase(allDataType) || dataType.equalsIgnoreCase(nftDataType)){
            fragments.add(nftFragment);
        }

        // The tab bar is made visible only when both pages exist.
        if(dataType.equalsIgnoreCase(allDataType) ){
            binding.tabContainer.setVisibility(View.VISIBLE);
        }

        pageAdapter = new ViewPageAdapter(getSupportFragmentManager(), fragments, titles);
        binding.viewPager.setAdapter(pageAdapter);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Moves the underline and highlight colour to the selected tab: position 0 marks
                // the token tab and position 1 the NFT tab.
                binding.tokenIndicator.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                binding.nftIndicator.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
                binding.tokenTab.setTextColor(position == 0 ? AppResources.getColor(2131099836) : AppResources.getColor(2131099837));
                binding.nftTab.setTextColor(position == 1 ? AppResources.getColor(2131099836) : AppResources.getColor(2131099837));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // chooseIndex defaults to 0 and is applied only when it is below the page count, so an
        // index past the last page leaves the pager on its first page.
        int index = getIntent().getIntExtra("chooseIndex",0);
        if(index < fragments.size()){
            binding.viewPager.setCurrentItem(index);
        }

    }


}
