/*
 * Declares typed references for the views of a page layout: a YChangeLayout, a
 * MainLrcRefreshLayout, a MainHorizontalScrollView, a CardView, two LoopLunbo fields and a
 * LoopLunbo2, plus many image views, text views and layouts. The class holds no behavior of its
 * own. Its single constructor receives every view as a positional argument from a subclass and
 * assigns each to a final field, so after construction none of these references can be pointed at
 * another view. A subclass must supply every argument in the declared order, because the fields
 * are matched only by position.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.CircleImageView;
import quanolio.defi.wallet.views.FontTextView;
import quanolio.defi.wallet.views.MainHorizontalScrollView;
import quanolio.defi.wallet.views.YChangeLayout;
import quanolio.defi.wallet.views.other.LoopLunbo;
import quanolio.defi.wallet.views.other.LoopLunbo2;
import quanolio.defi.wallet.views.smartRefresh.MainLrcRefreshLayout;

/**
 * Abstract and without binding logic; a concrete subclass supplies the views and runs the
 * ViewDataBinding cycle.
 */
public abstract class FragmentMainPageNewBinding extends ViewDataBinding {
    /**
     * Typed as YChangeLayout rather than a generic layout, so callers reach its own methods
     * without a cast; horizontalScrollView and refreshLayout below are kept at their own types for
     * the same effect.
     */
    @NonNull
    public final YChangeLayout slideLayout;
    @NonNull
    public final AppCompatImageView walletStatusIcon;
    @NonNull
    public final AppCompatImageView scanButton;
    @NonNull
    public final AppCompatImageView settingsButton;
    /**
     * The lettered image views run from E to J and then L and M. The letter K is skipped, and
     * avatarImage, a CircleImageView, sits in that place in the constructor's order.
     */
    @NonNull
    public final AppCompatImageView imageViewE;
    @NonNull
    public final AppCompatImageView imageViewF;
    @NonNull
    public final AppCompatImageView imageViewG;
    @NonNull
    public final AppCompatImageView imageViewH;
    @NonNull
    public final AppCompatImageView imageViewI;
    @NonNull
    public final AppCompatImageView imageViewJ;
    /**
     * Declared as CircleImageView, so code holding it can use that class's own methods, which a
     * plain image view reference would hide.
     */
    @NonNull
    public final CircleImageView avatarImage;
    @NonNull
    public final AppCompatImageView imageViewL;
    @NonNull
    public final AppCompatImageView imageViewM;
    /**
     * linearLayoutN and linearLayoutB to linearLayoutI share the LinearLayout type with the named
     * layouts around them, so a wrong argument order among them compiles without complaint.
     */
    @NonNull
    public final LinearLayout linearLayoutN;
    @NonNull
    public final LoopLunbo bannerLunbo;
    @NonNull
    public final LinearLayout networkWarningLayout;
    @NonNull
    public final MainHorizontalScrollView horizontalScrollView;
    @NonNull
    public final LinearLayout walletStatusLayout;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final RelativeLayout relativeLayoutW;
    @NonNull
    public final RelativeLayout cardContainer;
    @NonNull
    public final LinearLayout noticeLayout;
    @NonNull
    public final LinearLayout networkLayout;
    @NonNull
    public final LinearLayout functionLayout;
    @NonNull
    public final LinearLayout linearLayoutB;
    @NonNull
    public final LinearLayout linearLayoutC;
    @NonNull
    public final LinearLayout linearLayoutD;
    @NonNull
    public final LinearLayout linearLayoutE;
    @NonNull
    public final LinearLayout linearLayoutF;
    @NonNull
    public final LinearLayout linearLayoutG;
    @NonNull
    public final LinearLayout linearLayoutH;
    @NonNull
    public final LinearLayout linearLayoutI;
    /**
     * Same type as bannerLunbo, so the two can be swapped in a call without a compile error.
     */
    @NonNull
    public final LoopLunbo announcementLunbo;
    /**
     * accountTypeView, headerMask, notificationDot, statusBarSpace and viewN0 are plain View, so
     * only View methods are available on them. A cast to a narrower class fails at run time if the
     * layout element is not of that class.
     */
    @NonNull
    public final View accountTypeView;
    @NonNull
    public final View headerMask;
    @NonNull
    public final View notificationDot;
    @NonNull
    public final MainLrcRefreshLayout refreshLayout;
    /**
     * relativeLayoutO to relativeLayoutU, plus relativeLayoutW and cardContainer declared earlier,
     * make nine RelativeLayout fields that only the constructor's order tells apart.
     */
    @NonNull
    public final RelativeLayout relativeLayoutO;
    @NonNull
    public final RelativeLayout relativeLayoutP;
    @NonNull
    public final RelativeLayout relativeLayoutQ;
    @NonNull
    public final RelativeLayout relativeLayoutR;
    @NonNull
    public final RelativeLayout relativeLayoutS;
    @NonNull
    public final RelativeLayout relativeLayoutT;
    @NonNull
    public final RelativeLayout relativeLayoutU;
    /**
     * Most labels and buttons from here on are plain TextView. utilityButton and transactionButton
     * are FontTextView, so the constructor rejects a plain TextView in those two positions at
     * compile time.
     */
    @NonNull
    public final TextView walletNameText;
    @NonNull
    public final TextView headerBalanceText;
    @NonNull
    public final TextView walletStatusText;
    @NonNull
    public final TextView layerTitleText;
    @NonNull
    public final TextView testnetTag;
    @NonNull
    public final TextView bannerPlaceholder;
    @NonNull
    public final TextView fiatButton;
    @NonNull
    public final TextView receiveButton;
    @NonNull
    public final TextView networkSelectButton;
    @NonNull
    public final TextView sendButton;
    @NonNull
    public final FontTextView utilityButton;
    @NonNull
    public final FontTextView transactionButton;
    @NonNull
    public final TextView pendingTip;
    @NonNull
    public final TextView notificationButton;
    @NonNull
    public final TextView networkWarningButton;
    /**
     * CardView comes from the androidx cardview library, so this class needs that dependency on
     * the classpath.
     */
    @NonNull
    public final CardView cardView;
    /**
     * LoopLunbo2, a different type from bannerLunbo and announcementLunbo, so it cannot be swapped with
     * them.
     */
    @NonNull
    public final LoopLunbo2 noticeLunbo;
    @NonNull
    public final View statusBarSpace;
    @NonNull
    public final View viewN0;
    @NonNull
    public final TextView addressText;
    @NonNull
    public final TextView networkText;
    /**
     * This is the last field and the last parameter. Adding a view means adding a field, a
     * parameter in the matching position and an assignment, then updating the subclass that calls
     * this constructor.
     */
    @NonNull
    public final AppCompatImageView walletManagerButton;

    public FragmentMainPageNewBinding(Object _bindingComponent, View _root, int _localFieldCount, YChangeLayout slideLayout, AppCompatImageView walletStatusIcon, AppCompatImageView scanButton, AppCompatImageView settingsButton, AppCompatImageView imageViewE, AppCompatImageView imageViewF, AppCompatImageView imageViewG, AppCompatImageView imageViewH, AppCompatImageView imageViewI, AppCompatImageView imageViewJ, CircleImageView avatarImage, AppCompatImageView imageViewL, AppCompatImageView imageViewM, LinearLayout linearLayoutN, LoopLunbo bannerLunbo, LinearLayout networkWarningLayout, MainHorizontalScrollView horizontalScrollView, LinearLayout walletStatusLayout, LinearLayout headerLayout, RelativeLayout relativeLayoutW, RelativeLayout cardContainer, LinearLayout noticeLayout, LinearLayout networkLayout, LinearLayout functionLayout, LinearLayout linearLayoutB, LinearLayout linearLayoutC, LinearLayout linearLayoutD, LinearLayout linearLayoutE, LinearLayout linearLayoutF, LinearLayout linearLayoutG, LinearLayout linearLayoutH, LinearLayout linearLayoutI, LoopLunbo announcementLunbo, View accountTypeView, View headerMask, View notificationDot, MainLrcRefreshLayout refreshLayout, RelativeLayout relativeLayoutO, RelativeLayout relativeLayoutP, RelativeLayout relativeLayoutQ, RelativeLayout relativeLayoutR, RelativeLayout relativeLayoutS, RelativeLayout relativeLayoutT, RelativeLayout relativeLayoutU, TextView walletNameText, TextView headerBalanceText, TextView walletStatusText, TextView layerTitleText, TextView testnetTag, TextView bannerPlaceholder, TextView fiatButton, TextView receiveButton, TextView networkSelectButton, TextView sendButton, FontTextView utilityButton, FontTextView transactionButton, TextView pendingTip, TextView notificationButton, TextView networkWarningButton, CardView cardView, LoopLunbo2 noticeLunbo, View statusBarSpace, View viewN0, TextView addressText, TextView networkText, AppCompatImageView walletManagerButton) {
        // _localFieldCount goes to ViewDataBinding, which sizes its observed-field tracking from
        // it; this class observes nothing itself.
        super(_bindingComponent, _root, _localFieldCount);
        // The assignments follow parameter order exactly, so a missed or doubled line is easy to
        // spot against the signature.
        this.slideLayout = slideLayout;
        this.walletStatusIcon = walletStatusIcon;
        this.scanButton = scanButton;
        this.settingsButton = settingsButton;
        this.imageViewE = imageViewE;
        this.imageViewF = imageViewF;
        this.imageViewG = imageViewG;
        this.imageViewH = imageViewH;
        this.imageViewI = imageViewI;
        this.imageViewJ = imageViewJ;
        this.avatarImage = avatarImage;
        this.imageViewL = imageViewL;
        this.imageViewM = imageViewM;
        this.linearLayoutN = linearLayoutN;
        this.bannerLunbo = bannerLunbo;
        this.networkWarningLayout = networkWarningLayout;
        this.horizontalScrollView = horizontalScrollView;
        this.walletStatusLayout = walletStatusLayout;
        this.headerLayout = headerLayout;
        this.relativeLayoutW = relativeLayoutW;
        this.cardContainer = cardContainer;
        this.noticeLayout = noticeLayout;
        this.networkLayout = networkLayout;
        this.functionLayout = functionLayout;
        this.linearLayoutB = linearLayoutB;
        this.linearLayoutC = linearLayoutC;
        this.linearLayoutD = linearLayoutD;
        this.linearLayoutE = linearLayoutE;
        this.linearLayoutF = linearLayoutF;
        this.linearLayoutG = linearLayoutG;
        this.linearLayoutH = linearLayoutH;
        this.linearLayoutI = linearLayoutI;
        this.announcementLunbo = announcementLunbo;
        this.accountTypeView = accountTypeView;
        this.headerMask = headerMask;
        this.notificationDot = notificationDot;
        this.refreshLayout = refreshLayout;
        this.relativeLayoutO = relativeLayoutO;
        this.relativeLayoutP = relativeLayoutP;
        this.relativeLayoutQ = relativeLayoutQ;
        this.relativeLayoutR = relativeLayoutR;
        this.relativeLayoutS = relativeLayoutS;
        this.relativeLayoutT = relativeLayoutT;
        this.relativeLayoutU = relativeLayoutU;
        this.walletNameText = walletNameText;
        this.headerBalanceText = headerBalanceText;
        this.walletStatusText = walletStatusText;
        this.layerTitleText = layerTitleText;
        this.testnetTag = testnetTag;
        this.bannerPlaceholder = bannerPlaceholder;
        this.fiatButton = fiatButton;
        this.receiveButton = receiveButton;
        this.networkSelectButton = networkSelectButton;
        this.sendButton = sendButton;
        this.utilityButton = utilityButton;
        this.transactionButton = transactionButton;
        this.pendingTip = pendingTip;
        this.notificationButton = notificationButton;
        this.networkWarningButton = networkWarningButton;
        this.cardView = cardView;
        this.noticeLunbo = noticeLunbo;
        this.statusBarSpace = statusBarSpace;
        this.viewN0 = viewN0;
        this.addressText = addressText;
        this.networkText = networkText;
        this.walletManagerButton = walletManagerButton;
    }

}
