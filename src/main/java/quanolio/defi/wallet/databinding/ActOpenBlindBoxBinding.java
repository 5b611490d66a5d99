/*
 * Abstract holder for the blind-box opening layout's fourteen views, kept as final public fields
 * that the constructor assigns once. They are icons, an avatar, a rounded image, a rounded text
 * view, text views and container layouts. The class has no logic; the subclass locates each view
 * and supplies it in parameter order.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActOpenBlindBoxBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView avatarIcon;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView badgeIcon;
    @NonNull
    public final quanolio.defi.wallet.views.CircleImageView circleAvatar;
    @NonNull
    public final quanolio.defi.wallet.views.clipview.RadiusImageView radiusImage;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView closeIcon;
    @NonNull
    public final quanolio.defi.wallet.views.clipview.RadiusTextView radiusButton;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.TextView infoText;
    @NonNull
    public final quanolio.defi.wallet.views.FontTextView fontText;
    @NonNull
    public final quanolio.defi.wallet.views.clipview.RadiusRelativeLayout radiusContainer;
    /**
     * Receives slot 0 from the subclass, which is the layout's root view rather than a nested
     * container.
     */
    @NonNull
    public final android.widget.RelativeLayout contentLayout;
    /**
     * An id-matched child layout supplied from slot 5.
     */
    @NonNull
    public final android.widget.RelativeLayout footerLayout;
    @NonNull
    public final android.widget.LinearLayout listLayout;

    public ActOpenBlindBoxBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.appcompat.widget.AppCompatImageView avatarIcon
            , androidx.appcompat.widget.AppCompatImageView badgeIcon
            , quanolio.defi.wallet.views.CircleImageView circleAvatar
            , quanolio.defi.wallet.views.clipview.RadiusImageView radiusImage
            , androidx.appcompat.widget.AppCompatImageView closeIcon
            , quanolio.defi.wallet.views.clipview.RadiusTextView radiusButton
            , android.widget.TextView titleText
            , android.widget.TextView subtitleText
            , android.widget.TextView infoText
            , quanolio.defi.wallet.views.FontTextView fontText
            , quanolio.defi.wallet.views.clipview.RadiusRelativeLayout radiusContainer
            , android.widget.RelativeLayout contentLayout
            , android.widget.RelativeLayout footerLayout
            , android.widget.LinearLayout listLayout
    ) {
        // _localFieldCount goes to the base class unchanged; the subclass passes 0 because nothing
        // is observed.
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarIcon = avatarIcon;
        this.badgeIcon = badgeIcon;
        this.circleAvatar = circleAvatar;
        this.radiusImage = radiusImage;
        this.closeIcon = closeIcon;
        this.radiusButton = radiusButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.infoText = infoText;
        this.fontText = fontText;
        this.radiusContainer = radiusContainer;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.listLayout = listLayout;
    }
}
