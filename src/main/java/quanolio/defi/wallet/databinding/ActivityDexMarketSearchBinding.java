/*
 * Declares typed, non-null references to the views of a search screen: a toolbar with back button,
 * search icon, input field, clear button and cancel text, plus a list container and a
 * RecyclerView. Each reference is final and set once, from views the subclass casts out of its
 * mapped bindings array.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityDexMarketSearchBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final EditText searchInput;
    @NonNull
    public final ImageView clearButton;
    @NonNull
    public final AppCompatImageView backButton;
    @NonNull
    public final ImageView searchIcon;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RelativeLayout listContainer;
    @NonNull
    public final TextView cancelText;
    @NonNull
    public final RelativeLayout toolbar;

    /**
     * The arguments arrive in this fixed order, which the subclass call must follow.
     * _localFieldCount is the number of observed fields, and ActivityDexMarketSearchBindingImpl
     * passes 0.
     */
    public ActivityDexMarketSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout container
        , EditText searchInput
        , ImageView clearButton
        , AppCompatImageView backButton
        , ImageView searchIcon
        , RecyclerView recyclerView
        , RelativeLayout listContainer
        , TextView cancelText
        , RelativeLayout toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.searchInput = searchInput;
        this.clearButton = clearButton;
        this.backButton = backButton;
        this.searchIcon = searchIcon;
        this.recyclerView = recyclerView;
        this.listContainer = listContainer;
        this.cancelText = cancelText;
        this.toolbar = toolbar;
    }

}
