/*
 * A custom LinearLayout that lets the user pick a DEX trading pair from two lists: quote symbols
 * on the left and tickers on the right, either for the chosen quote or for a search query.
 * initViews builds both adapters over the shared leftItems and rightItems lists, seeds the left
 * list with a drop-down entry and fixed symbols, and then appends quote symbols taken from market
 * names. setRightList is the single place that replaces the right-hand contents, fed by left-item
 * clicks, the search box and the reset footer. Choosing a ticker sends the pair to the market
 * socket, posts an EventBus event, saves the pair in preferences and slides the panel away through
 * hideRightList.
 */
package quanolio.defi.wallet.manager;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.walletconnect.WalletPrefsStore;
import com.walletconnect.SoftInput;
import com.walletconnect.DexMarkets;
import com.walletconnect.AppResources;
import com.walletconnect.DexMarketSocket;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.wallet.R;
import quanolio.defi.wallet.adapter.dex.DexChangeItemLeftAdapter;
import quanolio.defi.wallet.adapter.dex.TradeMainAdapter;
import quanolio.defi.wallet.databinding.ViewDexChangeItemBinding;
import quanolio.defi.walletsdk.model.eventbusData.EventBusDexChangeItem;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.lightcone.GetTickersResponse;

import org.greenrobot.eventbus.EventBus;
import com.walletconnect.DensityUtil;

public class DexChangeItemVIew extends LinearLayout {
    public Context context;
    public ViewDexChangeItemBinding binding;
    /**
     * How far, in pixels, the first row is moved upward when the right list is hidden.
     */
    public int slideDistance = 0;
    public boolean expanded = false;
    /**
     * Style value passed to both adapters by applyStyle; it stays 1 until setType_bg_style is
     * called.
     */
    public int styleType = 1;
    public DexMarkets dataManager;
    public List<String> leftItems;
    public DexChangeItemLeftAdapter leftAdapter;
    public TradeMainAdapter rightAdapter;
    public ImageView footerView;
    public List<GetTickersResponse.Ticker> rightItems;
    /**
     * Time of the last hide, which hideRightList uses to ignore requests arriving within 200 ms.
     */
    public long lastToggleTime = 0;

    public DexChangeItemVIew(Context context) {
        this(context, null);
    }

    public DexChangeItemVIew(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DexChangeItemVIew(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        this.binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_dex_change_item, this, true);
        // The float result is truncated to whole pixels, so a 2200 px tall screen gives 2200 / 11
        // × 7 = 1400 px.
        slideDistance = (int) (((context.getResources().getDisplayMetrics().heightPixels / 11f) * 7));
        initViews(context);
    }

    public void hideRightList() {
        // Ignores calls within 200 ms of the previous hide, the same length as the animation, so
        // two slide animations do not overlap.
        if (System.currentTimeMillis() - lastToggleTime > 200) {
            // The backdrop is made transparent during the slide, and onAnimationEnd hides the row
            // and restores the translucent black so it is ready for the next time the row is
            // shown.
            binding.secondRow.setBackgroundColor(Color.TRANSPARENT);

            // Animates firstRow from its resting position to -slideDistance, moving it up by the
            // full slide distance.
            ObjectAnimator mAnimator = ObjectAnimator.ofFloat(binding.firstRow, "TranslationY", 0, -slideDistance).setDuration(200);
            mAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    binding.secondRow.setVisibility(GONE);
                    binding.secondRow.setBackgroundColor(0x88000000);
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            mAnimator.start();

            expanded = false;

            lastToggleTime = System.currentTimeMillis();

        }

    }


    /**
     * The order matters: both adapters must exist before setListeners wires their clicks and
     * before the footer is attached, and the lists are filled only after they are bound, so the
     * notify calls refresh visible views.
     */
    public final void initViews(Context context) {
        dataManager = DexMarkets.get(context);
        leftItems = new ArrayList<>();
        rightItems = new ArrayList<>();

        leftAdapter = new DexChangeItemLeftAdapter(R.layout.view_dex_change_item_list_item, leftItems);
        rightAdapter = new TradeMainAdapter(R.layout.view_trade_pair_item, rightItems);

        footerView = new ImageView(context);
        footerView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtil.dp2px(context, 50f))

        );
        footerView.setPadding(0, DensityUtil.dp2px(context, 18f), 0, DensityUtil.dp2px(context, 18f));
        footerView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        footerView.setImageResource(R.drawable.extend);
        // The footer is a clickable image at the end of the symbol list, and its click runs
        // onResetClick.
        leftAdapter.addFooterView(footerView);

        binding.firstList.setLayoutManager(new LinearLayoutManager(context));
        binding.firstList.setAdapter(leftAdapter);
        binding.secondList.setLayoutManager(new LinearLayoutManager(context));
        binding.secondList.setAdapter(rightAdapter);

        setListeners();

        // Index 0 is the drop-down entry, which getTickersFor handles specially, so the initial
        // right list comes from H() rather than from a quote filter.
        leftItems.add(AppResources.getString(R.string.drop_down_symbol));
        leftItems.add("ETH");
        leftItems.add("USDT");
        leftItems.add("DAI");
        leftItems.add("RENBTC");
        leftItems.add("USDC");


        setRightList(getTickersFor(leftItems.get(0)));

        addMarketSymbols();

        rightAdapter.notifyDataSetChanged();


    }

    /**
     * The comparison with the localized drop-down string ignores case; that entry maps to H(), and
     * any other symbol is passed to T() as the quote.
     */
    public List<GetTickersResponse.Ticker> getTickersFor(String quote) {
        if (quote.equalsIgnoreCase(AppResources.getString(R.string.drop_down_symbol))) {
            return dataManager.H();
        } else {
            return dataManager.T(quote);
        }
    }


    public final void onCloseClick(View view) {
        hideRightList();
    }

    /**
     * This undoes a left-item click, which selects a row and hides secondPanel: no row is selected
     * (-1), secondPanel is shown again and the right list is emptied.
     */
    public final void onResetClick(View view) {
        leftAdapter.setSelectedPosition(-1);
        binding.secondPanel.setVisibility(View.VISIBLE);
        setRightList(null);
    }

    public final void onClearClick(View view) {
        binding.inputField.setText("");
    }

    public final void onClearSearchClick(View view) {
        binding.inputField.setText("");
    }

    /**
     * Takes the part after the first hyphen of each market name as its quote, so "LRC-ETH" yields
     * "ETH", which is already present. A new symbol is appended only if no entry matches it
     * ignoring case, and names that are null or have no hyphen are skipped.
     */
    public void addMarketSymbols() {
        String[] symbols = dataManager.M();
        if (symbols == null || symbols.length == 0) {
            return;
        }
        for (int i = 0; i < symbols.length; i++) {
            if (symbols[i] == null || !symbols[i].contains("-")) {
                continue;
            } else {
                String symbol = symbols[i].split("-")[1];
                boolean contains = false;
                for (int j = 0; j < leftItems.size(); j++) {
                    if (leftItems.get(j).equalsIgnoreCase(symbol)) {
                        contains = true;
                        break;
                    }
                }
                if (!contains) {
                    leftItems.add(symbol);
                }
            }
        }
        leftAdapter.notifyDataSetChanged();
    }

    public final void setListeners() {
        leftAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Selects the tapped row, hides secondPanel, loads that symbol's tickers and
                // closes the keyboard.
                leftAdapter.setSelectedPosition(position);
                binding.secondPanel.setVisibility(GONE);
                setRightList(getTickersFor(leftItems.get(position)));
                SoftInput.hide(binding.inputField);
            }
        });

        rightAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The pair is written as base, hyphen, quote, the same form addMarketSymbols
                // splits; base LRC and quote ETH give "LRC-ETH", which is sent to the socket and
                // stored under the DEX_CHOOSE_MARKET key.
                DexMarketSocket.get(context)
                        .r(rightItems.get(position).getTradingPair().getBaseSymbol() + "-" + rightItems.get(position).getTradingPair().getQuoteSymbol());
                EventBus.getDefault()
                        .post(new EventBusDexChangeItem(EventBusType.DEXChangeItem, rightItems.get(position).getTradingPair()));

                WalletPrefsStore.writeValue(context,
                        "quanolio:DEX_CHOOSE_MARKET",
                        rightItems.get(position).getTradingPair().getBaseSymbol() + "-" + rightItems.get(position).getTradingPair().getQuoteSymbol());

                hideRightList();
                SoftInput.hide(binding.inputField);

            }
        });

        // Tapping the dimmed second row closes the panel the same way the close action does.
        binding.secondRow.setOnClickListener((v) -> onCloseClick(v));
        footerView.setOnClickListener((v) -> onResetClick(v));
        binding.iconImage.setOnClickListener((v) -> onClearClick(v));
        binding.inputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The text is trimmed, so input made only of spaces counts as empty: the clear
                // icon is hidden and the right list is emptied. Any other text fills the list with
                // the results of h0().
                String searchText = binding.inputField.getText().toString().trim();
                if (searchText.equals("")) {
                    binding.iconImage.setVisibility(GONE);
                    setRightList(null);
                } else {
                    binding.iconImage.setVisibility(VISIBLE);
                    setRightList(dataManager.h0(binding.inputField.getText().toString().trim()));
                }
            }

        });
        // A view keeps one click listener, so this is the one that takes effect for iconImage.
        // Clearing the text fires afterTextChanged, which hides the icon and empties the right
        // list.
        binding.iconImage.setOnClickListener((v) -> onClearSearchClick(v));
    }

    /**
     * Copies the tickers into rightItems instead of swapping the list, because rightAdapter was
     * built on this same list and the click handler reads rightItems by adapter position; passing
     * null leaves the list empty.
     */
    public void setRightList(List<GetTickersResponse.Ticker> tickers) {
        rightItems.clear();
        if (tickers != null) {
            rightItems.addAll(tickers);
        }
        rightAdapter.notifyDataSetChanged();
    }

    public void setType_bg_style(int type_bg_style) {
        styleType = type_bg_style;
        applyStyle();
    }

    /**
     * All four backgrounds get one colour whatever styleType is; the style value changes only the
     * adapters' sort and display modes.
     */
    public final void applyStyle() {
        binding.firstRow.setBackgroundColor(AppResources.getColor(R.color.selection_second_line));
        binding.firstPanel.setBackgroundColor(AppResources.getColor(R.color.selection_second_line));

        binding.dividerView.setBackgroundColor(AppResources.getColor(R.color.selection_second_line));
        binding.bottomDivider.setBackgroundColor(AppResources.getColor(R.color.selection_second_line));
        footerView.setImageResource(R.drawable.extend);

        if (rightAdapter != null) {
            rightAdapter.setSortMode(styleType);
        }
        if (leftAdapter != null) {
            leftAdapter.setDisplayMode(styleType);
        }
    }
}
