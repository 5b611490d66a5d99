/*
 * Holds final references to the 39 views of one detail layout: image views, two NftImageViews, a
 * video player, a web view, a recycler inside a scroll view, a title bar and many text views. The
 * class is abstract and only assigns fields. A subclass finds the views and passes them by
 * position, and ViewDataBinding receives the component, root and observed-field count. Nothing
 * here binds data or listens for changes, so behaviour lives entirely in the subclass and in the
 * view types themselves.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivateNftDetailsBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView refreshImage;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageLoadingView;
    /**
     * A plain ImageView, unlike the AppCompatImageView fields around it, so AppCompat-only members
     * are not available through this field.
     */
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView backButton;
    /**
     * A RadiusImageView rather than an AppCompatImageView. It sits between backButton and nftImage
     * in the constructor, and the types differ, so a swap here would not compile.
     */
    @NonNull
    public final quanolio.defi.wallet.views.clipview.RadiusImageView shareButton;
    /**
     * nftImage and collectionAvatar share the NftImageView type and are adjacent, so their
     * argument order is not checked by the compiler.
     */
    @NonNull
    public final quanolio.defi.wallet.views.NftImageView nftImage;
    @NonNull
    public final quanolio.defi.wallet.views.NftImageView collectionAvatar;
    /**
     * imageH to imageK are four adjacent AppCompatImageViews. Their letters match those of textI
     * to textK, but they are different views of a different type.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageH;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageI;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageJ;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageK;
    @NonNull
    public final LinearLayout refreshTipLayout;
    @NonNull
    public final quanolio.defi.wallet.views.NoScrollRecyclerView propertiesRecycler;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final RelativeLayout titleBar;
    /**
     * Declared as a plain View, so only View members are reachable without a cast.
     */
    @NonNull
    public final View blurBackground;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final TextView expandText;
    @NonNull
    public final TextView refreshTipTitle;
    @NonNull
    public final TextView refreshTipContent;
    @NonNull
    public final TextView nftNameText;
    @NonNull
    public final TextView minterText;
    @NonNull
    public final TextView tokenAddressText;
    @NonNull
    public final TextView amountText;
    @NonNull
    public final TextView nftTypeText;
    @NonNull
    public final TextView nftIdText;
    /**
     * Typed as a TextView, so click handling and text both go through TextView members.
     */
    @NonNull
    public final TextView sendButton;
    @NonNull
    public final TextView collectionName;
    @NonNull
    public final TextView transferButton;
    /**
     * This type comes from the quanolio.defi.wallet.view package, while the other custom views
     * come from quanolio.defi.wallet.views. An import change must keep the singular package.
     */
    @NonNull
    public final quanolio.defi.wallet.view.ButtonConfirm collectionLayout;
    @NonNull
    public final TextView redPacketButton;
    @NonNull
    public final TextView textI;
    @NonNull
    public final TextView textJ;
    @NonNull
    public final TextView textK;
    /**
     * radiusFrameLayout, propertiesLayout and headerLayout have three different container types,
     * so mixing them up in the constructor fails to compile.
     */
    @NonNull
    public final quanolio.defi.wallet.views.clipview.RadiusFrameLayout radiusFrameLayout;
    @NonNull
    public final LinearLayout propertiesLayout;
    @NonNull
    public final quanolio.defi.wallet.views.clipview.RadiusLinearLayout headerLayout;
    /**
     * videoPlayer and modelWebView are the last two arguments and have different types.
     */
    @NonNull
    public final quanolio.defi.wallet.views.QuanolioVideoPlayer videoPlayer;
    @NonNull
    public final quanolio.defi.wallet.views.TouchyWebView modelWebView;

    /**
     * Arguments are positional with long same-typed runs: thirteen TextViews from descriptionText to transferButton,
     * then four more from redPacketButton to textK. Swapping two of them still compiles but wires each field
     * to the other view, so the caller's order must follow this list exactly.
     */
    public ActivateNftDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView refreshImage
        , androidx.appcompat.widget.AppCompatImageView imageLoadingView
        , ImageView imageView
        , androidx.appcompat.widget.AppCompatImageView backButton
        , quanolio.defi.wallet.views.clipview.RadiusImageView shareButton
        , quanolio.defi.wallet.views.NftImageView nftImage
        , quanolio.defi.wallet.views.NftImageView collectionAvatar
        , androidx.appcompat.widget.AppCompatImageView imageH
        , androidx.appcompat.widget.AppCompatImageView imageI
        , androidx.appcompat.widget.AppCompatImageView imageJ
        , androidx.appcompat.widget.AppCompatImageView imageK
        , LinearLayout refreshTipLayout
        , quanolio.defi.wallet.views.NoScrollRecyclerView propertiesRecycler
        , ScrollView scrollView
        , RelativeLayout titleBar
        , View blurBackground
        , TextView descriptionText
        , TextView expandText
        , TextView refreshTipTitle
        , TextView refreshTipContent
        , TextView nftNameText
        , TextView minterText
        , TextView tokenAddressText
        , TextView amountText
        , TextView nftTypeText
        , TextView nftIdText
        , TextView sendButton
        , TextView collectionName
        , TextView transferButton
        , quanolio.defi.wallet.view.ButtonConfirm collectionLayout
        , TextView redPacketButton
        , TextView textI
        , TextView textJ
        , TextView textK
        , quanolio.defi.wallet.views.clipview.RadiusFrameLayout radiusFrameLayout
        , LinearLayout propertiesLayout
        , quanolio.defi.wallet.views.clipview.RadiusLinearLayout headerLayout
        , quanolio.defi.wallet.views.QuanolioVideoPlayer videoPlayer
        , quanolio.defi.wallet.views.TouchyWebView modelWebView
    ) {
        // Must come first. The remaining lines only copy arguments into the final fields.
        super(_bindingComponent, _root, _localFieldCount);
        // Arguments are stored as given. The @NonNull annotations are not enforced at runtime, so
        // a null passed in stays in the field.
        this.refreshImage = refreshImage;
        this.imageLoadingView = imageLoadingView;
        this.imageView = imageView;
        this.backButton = backButton;
        this.shareButton = shareButton;
        this.nftImage = nftImage;
        this.collectionAvatar = collectionAvatar;
        this.imageH = imageH;
        this.imageI = imageI;
        this.imageJ = imageJ;
        this.imageK = imageK;
        this.refreshTipLayout = refreshTipLayout;
        this.propertiesRecycler = propertiesRecycler;
        this.scrollView = scrollView;
        this.titleBar = titleBar;
        this.blurBackground = blurBackground;
        this.descriptionText = descriptionText;
        this.expandText = expandText;
        this.refreshTipTitle = refreshTipTitle;
        this.refreshTipContent = refreshTipContent;
        this.nftNameText = nftNameText;
        this.minterText = minterText;
        this.tokenAddressText = tokenAddressText;
        this.amountText = amountText;
        this.nftTypeText = nftTypeText;
        this.nftIdText = nftIdText;
        this.sendButton = sendButton;
        this.collectionName = collectionName;
        this.transferButton = transferButton;
        this.collectionLayout = collectionLayout;
        this.redPacketButton = redPacketButton;
        this.textI = textI;
        this.textJ = textJ;
        this.textK = textK;
        this.radiusFrameLayout = radiusFrameLayout;
        this.propertiesLayout = propertiesLayout;
        this.headerLayout = headerLayout;
        this.videoPlayer = videoPlayer;
        this.modelWebView = modelWebView;
    }

}
