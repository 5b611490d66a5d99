/*
 * Holds typed references to the widgets of one layout plus one nested binding, all public and
 * final. They are set once by a constructor that a subclass calls with the views it has found;
 * nothing here reads or changes a view.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.InterceptRelativeLayout;
import quanolio.defi.wallet.views.RecyleViewForYChangeLayout;

public abstract class FragmentMainPageNftBinding extends ViewDataBinding {
    /**
     * A nested binding object, not a view: its own fields reach the included layout's widgets, and
     * FragmentMainPageNftBindingImpl observes it as local field 0.
     */
    @NonNull
    public final LayoutEmptyBinding layoutEmpty;
    @NonNull
    public final EditText searchEdit;
    @NonNull
    public final AppCompatImageView imageOne;
    @NonNull
    public final AppCompatImageView imageTwo;
    @NonNull
    public final AppCompatImageView imageThree;
    @NonNull
    public final AppCompatImageView imageFour;
    @NonNull
    public final AppCompatImageView imageFive;
    @NonNull
    public final AppCompatImageView imageSix;
    @NonNull
    public final LinearLayout layoutOne;
    @NonNull
    public final InterceptRelativeLayout interceptLayout;
    @NonNull
    public final RecyleViewForYChangeLayout recyclerView;
    @NonNull
    public final TextView textView;
    @NonNull
    public final LinearLayout layoutTwo;
    /**
     * Arguments are positional, and the six AppCompatImageView ones share a type, so swapping two
     * still compiles but binds the wrong widget.
     */
    public FragmentMainPageNftBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LayoutEmptyBinding layoutEmpty
        , EditText searchEdit
        , AppCompatImageView imageOne
        , AppCompatImageView imageTwo
        , AppCompatImageView imageThree
        , AppCompatImageView imageFour
        , AppCompatImageView imageFive
        , AppCompatImageView imageSix
        , LinearLayout layoutOne
        , InterceptRelativeLayout interceptLayout
        , RecyleViewForYChangeLayout recyclerView
        , TextView textView
        , LinearLayout layoutTwo
    ) {
        // _localFieldCount goes straight to ViewDataBinding; the subclass passes 1, for the nested
        // binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutEmpty = layoutEmpty;
        this.searchEdit = searchEdit;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.imageFive = imageFive;
        this.imageSix = imageSix;
        this.layoutOne = layoutOne;
        this.interceptLayout = interceptLayout;
        this.recyclerView = recyclerView;
        this.textView = textView;
        this.layoutTwo = layoutTwo;
    }
}
