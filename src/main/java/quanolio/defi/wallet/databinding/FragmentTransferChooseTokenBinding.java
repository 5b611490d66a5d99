/*
 * Holds final references to the eleven views of a screen with a search input and its icons, a
 * RecyclerView list, an empty-state hint and the layouts around them. The one constructor passes
 * the binding component, root and observed-field count to ViewDataBinding, then stores each view.
 * No nested binding is kept, so the class does nothing beyond storing references for a subclass.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import quanolio.defi.wallet.views.WidthChangeLinearLayout;

public abstract class FragmentTransferChooseTokenBinding extends ViewDataBinding {
    @NonNull
    public final EditText searchInput;
    @NonNull
    public final TextView cancelText;
    @NonNull
    public final AppCompatImageView searchIcon;
    @NonNull
    public final ImageView clearIcon;
    @NonNull
    public final LinearLayout listContainer;
    @NonNull
    public final RelativeLayout searchLayout;
    @NonNull
    public final RelativeLayout tokenHeaderLayout;
    @NonNull
    public final RecyclerView tokenList;
    @NonNull
    public final TextView emptyHint;
    @NonNull
    public final View divider;
    @NonNull
    public final WidthChangeLinearLayout tokenPanel;

    /**
     * The eleven views arrive by position, and several share a type, so the subclass must pass
     * them in exactly this order or a field points at the wrong widget.
     */
    public FragmentTransferChooseTokenBinding(Object _bindingComponent, View _root,
            int _localFieldCount, EditText searchInput, TextView cancelText,
            AppCompatImageView searchIcon, ImageView clearIcon, LinearLayout listContainer,
            RelativeLayout searchLayout, RelativeLayout tokenHeaderLayout, RecyclerView tokenList,
            TextView emptyHint, View divider, WidthChangeLinearLayout tokenPanel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchInput = searchInput;
        this.cancelText = cancelText;
        this.searchIcon = searchIcon;
        this.clearIcon = clearIcon;
        this.listContainer = listContainer;
        this.searchLayout = searchLayout;
        this.tokenHeaderLayout = tokenHeaderLayout;
        this.tokenList = tokenList;
        this.emptyHint = emptyHint;
        this.divider = divider;
        this.tokenPanel = tokenPanel;
    }
}
