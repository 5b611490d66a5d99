package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Typed handles to this layout's views. Every field is final, so each is written once by the
 * constructor and never reassigned.
 */
public abstract class ActivateNftDetailsBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageA;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageB;
    /**
     * imageView is a plain ImageView while its neighbours are AppCompatImageView. Each declared
     * type must match the class of the view in the layout, since the object is cast to this type
     * before it arrives, and a mismatch throws ClassCastException.
     */
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageD;
    @NonNull
    public final quanolio.defi.wallet.views.clipview.RadiusImageView radiusImage;
    @NonNull
    public final quanolio.defi.wallet.views.NftImageView nftImageF;
    @NonNull
    public final quanolio.defi.wallet.views.NftImageView nftImageG;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageH;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageI;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageJ;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageK;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final quanolio.defi.wallet.views.NoScrollRecyclerView recyclerView;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final RelativeLayout relativeLayout;
    @NonNull
    public final View viewP;
    @NonNull
    public final TextView textQ;
    @NonNull
    public final TextView textS;
    @NonNull
    public final TextView textT;
    @NonNull
    public final TextView textW;
    @NonNull
    public final TextView textX;
    @NonNull
    public final TextView textY;
    @NonNull
    public final TextView textZ;
    @NonNull
    public final TextView textA;
    @NonNull
    public final TextView textB;
    @NonNull
    public final TextView textC;
    @NonNull
    public final TextView textD;
    @NonNull
    public final TextView textE;
    @NonNull
    public final TextView textF;
    /**
     * ButtonConfirm comes from the view package, not views like the other custom widgets here. The
     * two packages are distinct.
     */
    @NonNull
    public final quanolio.defi.wallet.view.ButtonConfirm buttonConfirm;
    @NonNull
    public final TextView textH;
    @NonNull
    public final TextView textI;
    @NonNull
    public final TextView textJ;
    @NonNull
    public final TextView textK;
    @NonNull
    public final quanolio.defi.wallet.views.clipview.RadiusFrameLayout radiusFrameLayout;
    @NonNull
    public final LinearLayout linearLayoutM;
    @NonNull
    public final quanolio.defi.wallet.views.clipview.RadiusLinearLayout radiusLinearLayout;
    @NonNull
    public final quanolio.defi.wallet.views.QuanolioVideoPlayer videoPlayer;
    @NonNull
    public final quanolio.defi.wallet.views.TouchyWebView webView;

    /**
     * Arguments are positional with long same-typed runs: thirteen TextViews from textQ to textF,
     * then four more from textH to textK. Swapping two of them still compiles but wires each field
     * to the other view, so the caller's order must follow this list exactly.
     */
    public ActivateNftDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView imageA
        , androidx.appcompat.widget.AppCompatImageView imageB
        , ImageView imageView
        , androidx.appcompat.widget.AppCompatImageView imageD
        , quanolio.defi.wallet.views.clipview.RadiusImageView radiusImage
        , quanolio.defi.wallet.views.NftImageView nftImageF
        , quanolio.defi.wallet.views.NftImageView nftImageG
        , androidx.appcompat.widget.AppCompatImageView imageH
        , androidx.appcompat.widget.AppCompatImageView imageI
        , androidx.appcompat.widget.AppCompatImageView imageJ
        , androidx.appcompat.widget.AppCompatImageView imageK
        , LinearLayout linearLayout
        , quanolio.defi.wallet.views.NoScrollRecyclerView recyclerView
        , ScrollView scrollView
        , RelativeLayout relativeLayout
        , View viewP
        , TextView textQ
        , TextView textS
        , TextView textT
        , TextView textW
        , TextView textX
        , TextView textY
        , TextView textZ
        , TextView textA
        , TextView textB
        , TextView textC
        , TextView textD
        , TextView textE
        , TextView textF
        , quanolio.defi.wallet.view.ButtonConfirm buttonConfirm
        , TextView textH
        , TextView textI
        , TextView textJ
        , TextView textK
        , quanolio.defi.wallet.views.clipview.RadiusFrameLayout radiusFrameLayout
        , LinearLayout linearLayoutM
        , quanolio.defi.wallet.views.clipview.RadiusLinearLayout radiusLinearLayout
        , quanolio.defi.wallet.views.QuanolioVideoPlayer videoPlayer
        , quanolio.defi.wallet.views.TouchyWebView webView
    ) {
        // The base class must be set up before any field is assigned. _localFieldCount comes from
        // the caller and is not checked here.
        super(_bindingComponent, _root, _localFieldCount);
        this.imageA = imageA;
        this.imageB = imageB;
        this.imageView = imageView;
        this.imageD = imageD;
        this.radiusImage = radiusImage;
        this.nftImageF = nftImageF;
        this.nftImageG = nftImageG;
        this.imageH = imageH;
        this.imageI = imageI;
        this.imageJ = imageJ;
        this.imageK = imageK;
        this.linearLayout = linearLayout;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.relativeLayout = relativeLayout;
        this.viewP = viewP;
        this.textQ = textQ;
        this.textS = textS;
        this.textT = textT;
        this.textW = textW;
        this.textX = textX;
        this.textY = textY;
        this.textZ = textZ;
        this.textA = textA;
        this.textB = textB;
        this.textC = textC;
        this.textD = textD;
        this.textE = textE;
        this.textF = textF;
        this.buttonConfirm = buttonConfirm;
        this.textH = textH;
        this.textI = textI;
        this.textJ = textJ;
        this.textK = textK;
        this.radiusFrameLayout = radiusFrameLayout;
        this.linearLayoutM = linearLayoutM;
        this.radiusLinearLayout = radiusLinearLayout;
        this.videoPlayer = videoPlayer;
        this.webView = webView;
    }

}
