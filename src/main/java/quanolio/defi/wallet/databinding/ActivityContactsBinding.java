/*
 * Holds final references to nine views of one layout, passed in once by a subclass. They are an
 * EditText, two AppCompatImageViews, an ImageView, a RecyclerView, a LinearLayout, a
 * RelativeLayout, a TextView and a title view.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class ActivityContactsBinding extends ViewDataBinding {
    @NonNull
    public final EditText searchInput;
    /**
     * Filled from slot 7 in ActivityContactsBindingImpl. addButton has the same type and comes
     * from slot 3, so swapping these two arguments would not fail a cast.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView clearButton;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final RecyclerView contactList;
    @NonNull
    public final LinearLayout topPanel;
    @NonNull
    public final RelativeLayout contentPanel;
    @NonNull
    public final TextView emptyLabel;
    @NonNull
    public final QuanolioTitleView titleView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView addButton;
    /**
     * Parameters are matched by position to the Impl casts from slots 8, 7, 9, 5, 2, 6, 4, 1 and
     * 3, in that order.
     */
    public ActivityContactsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , EditText searchInput
            , androidx.appcompat.widget.AppCompatImageView clearButton
            , ImageView avatarImage
            , RecyclerView contactList
            , LinearLayout topPanel
            , RelativeLayout contentPanel
            , TextView emptyLabel
            , QuanolioTitleView titleView
            , androidx.appcompat.widget.AppCompatImageView addButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchInput = searchInput;
        this.clearButton = clearButton;
        this.avatarImage = avatarImage;
        this.contactList = contactList;
        this.topPanel = topPanel;
        this.contentPanel = contentPanel;
        this.emptyLabel = emptyLabel;
        this.titleView = titleView;
        this.addButton = addButton;
    }
}
