/*
 * Holds typed references to a search screen with tabs. It covers a toolbar with back, input, clear
 * and cancel controls, an LrcTabLayout, a plain View, a ViewPager and a RecyclerView. The fields
 * are final and set only by the constructor, so the subclass must pass every view in declared
 * order.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import quanolio.defi.wallet.views.LrcTabLayout;

public abstract class ActivityDexQuotationSearchBinding extends ViewDataBinding {
    @NonNull
    public final EditText searchInput;
    @NonNull
    public final AppCompatImageView clearButton;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final LrcTabLayout tabLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RelativeLayout toolbar;
    @NonNull
    public final TextView cancelText;
    @NonNull
    public final View divider;
    @NonNull
    public final ViewPager viewPager;

    /**
     * The nine views follow the three base arguments in the field order above.
     * ActivityDexQuotationSearchBindingImpl supplies them by casting its bindings slots and passes
     * 0 observed fields.
     */
    public ActivityDexQuotationSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText searchInput
        , AppCompatImageView clearButton
        , ImageView backButton
        , LrcTabLayout tabLayout
        , RecyclerView recyclerView
        , RelativeLayout toolbar
        , TextView cancelText
        , View divider
        , ViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchInput = searchInput;
        this.clearButton = clearButton;
        this.backButton = backButton;
        this.tabLayout = tabLayout;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.cancelText = cancelText;
        this.divider = divider;
        this.viewPager = viewPager;
    }

}
