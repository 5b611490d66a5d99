/*
 * Holds typed references to a screen's views for a subclass to fill: four included market-item
 * bindings, two LinearLayouts and a title view. All of them are passed in once through the
 * constructor and kept final.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.TitleView;

public abstract class ActivityCompoundMainBinding extends ViewDataBinding {
    @NonNull
    public final DefiCompoundMarketItemBinding firstMarketItem;
    @NonNull
    public final DefiCompoundMarketItemBinding secondMarketItem;
    @NonNull
    public final LinearLayout leftColumn;
    @NonNull
    public final LinearLayout rightColumn;
    @NonNull
    public final DefiCompoundMarketItemBinding thirdMarketItem;
    @NonNull
    public final DefiCompoundMarketItemBinding fourthMarketItem;
    @NonNull
    public final TitleView titleView;
    /**
     * Arguments are positional. ActivityCompoundMainBindingImpl fills them from bindings slots 5,
     * 6, 9, 8, 3, 4 and 7, in this order, so reordering these parameters means reordering those
     * casts too.
     */
    public ActivityCompoundMainBinding(Object _bindingComponent, View _root, int _localFieldCount
            , DefiCompoundMarketItemBinding firstMarketItem
            , DefiCompoundMarketItemBinding secondMarketItem
            , LinearLayout leftColumn
            , LinearLayout rightColumn
            , DefiCompoundMarketItemBinding thirdMarketItem
            , DefiCompoundMarketItemBinding fourthMarketItem
            , TitleView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstMarketItem = firstMarketItem;
        this.secondMarketItem = secondMarketItem;
        this.leftColumn = leftColumn;
        this.rightColumn = rightColumn;
        this.thirdMarketItem = thirdMarketItem;
        this.fourthMarketItem = fourthMarketItem;
        this.titleView = titleView;
    }
}
