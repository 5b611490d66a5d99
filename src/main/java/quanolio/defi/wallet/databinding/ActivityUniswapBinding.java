/*
 * Declares typed handles to 83 views of one data binding layout as public final fields. The types
 * include Android widgets, AppCompat image views, a SwitchButton and custom views from
 * quanolio.defi.wallet.views. ActivityUniswapBindingImpl finds each view by resource id, casts it
 * to its field's type and passes all of them to the constructor. The constructor passes the
 * binding component, root and observed-field count on to ViewDataBinding, then stores each view
 * once. Being final, no field changes after construction.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.kyleduo.switchbutton.SwitchButton;

import quanolio.defi.wallet.views.CircleImageView;
import quanolio.defi.wallet.views.FontEditView;
import quanolio.defi.wallet.views.FontTextView;
import quanolio.defi.wallet.views.SwapLoadingView;
import quanolio.defi.wallet.views.TextViewLineBreakOk;
import quanolio.defi.wallet.views.TitleView;
import quanolio.defi.wallet.views.smartRefresh.SmartLrcRefreshLayout;

/**
 * Holds no bindable variables or expressions of its own; all it adds to ViewDataBinding is the
 * view references below, so it can only be built through a subclass constructor.
 */
public abstract class ActivityUniswapBinding extends ViewDataBinding {
    @NonNull
    public final FontEditView fromInput;
    /**
     * toInput comes from slot 33. Slot numbers follow the Impl's sViewsWithIds table, not the
     * order of these fields, so neighbouring fields can sit far apart in the array.
     */
    @NonNull
    public final FontEditView toInput;
    /**
     * A plain EditText from slot 73. If the view mapped to that slot has another type, the cast in
     * the Impl constructor throws ClassCastException before this field is set.
     */
    @NonNull
    public final EditText amountInput;
    /**
     * fromBackIcon is slot 17 and toBackIcon is slot 38.
     */
    @NonNull
    public final AppCompatImageView fromBackIcon;
    @NonNull
    public final AppCompatImageView toBackIcon;
    /**
     * The two CircleImageView fields come from slot 15 here and slot 36 for toTokenAvatar.
     */
    @NonNull
    public final CircleImageView fromTokenAvatar;
    /**
     * Declared as ImageView rather than AppCompatImageView like its neighbours, so slot 28 may
     * hold any ImageView subclass and still pass the cast.
     */
    @NonNull
    public final ImageView swapArrowIcon;
    @NonNull
    public final AppCompatImageView toTokenArrow;
    @NonNull
    public final CircleImageView toTokenAvatar;
    /**
     * These ten AppCompatImageView fields map, in declaration order, to slots 63, 80, 66, 77, 23,
     * 59, 57, 74, 68 and 7.
     */
    @NonNull
    public final AppCompatImageView maxButtonIcon;
    @NonNull
    public final AppCompatImageView settingsIcon;
    @NonNull
    public final AppCompatImageView refreshIcon;
    @NonNull
    public final AppCompatImageView helpIcon;
    @NonNull
    public final AppCompatImageView infoIcon;
    @NonNull
    public final AppCompatImageView dropdownIcon;
    @NonNull
    public final AppCompatImageView slippageIcon;
    @NonNull
    public final AppCompatImageView gasIcon;
    @NonNull
    public final AppCompatImageView switchIcon;
    @NonNull
    public final AppCompatImageView closeIcon;
    /**
     * swapLoadingView is slot 6.
     */
    @NonNull
    public final SwapLoadingView swapLoadingView;
    /**
     * fromTokenLayout is slot 44 and toTokenLayout slot 50; the LinearLayout rows that follow take
     * slots 47, 61, 8, 5, 13, 18, 14, 34, 35, 39 and 25 in declaration order.
     */
    @NonNull
    public final LinearLayout fromTokenLayout;
    @NonNull
    public final LinearLayout toTokenLayout;
    /**
     * Unlike the LinearLayout rows around it, this is a RelativeLayout, read from slot 81.
     */
    @NonNull
    public final RelativeLayout amountRootLayout;
    @NonNull
    public final LinearLayout feeLayout;
    @NonNull
    public final LinearLayout routeLayout;
    @NonNull
    public final LinearLayout priceRowLayout;
    @NonNull
    public final LinearLayout slippageRowLayout;
    @NonNull
    public final LinearLayout minReceivedRowLayout;
    @NonNull
    public final LinearLayout priceImpactRowLayout;
    @NonNull
    public final LinearLayout feeRowLayout;
    @NonNull
    public final LinearLayout gasRowLayout;
    @NonNull
    public final LinearLayout routeRowLayout;
    @NonNull
    public final LinearLayout balanceRowLayout;
    @NonNull
    public final LinearLayout lastRowLayout;
    /**
     * loadingProgress takes slot 83, the highest index in the bindings array.
     */
    @NonNull
    public final ProgressBar loadingProgress;
    /**
     * refreshLayout takes slot 2, the first slot after the title.
     */
    @NonNull
    public final SmartLrcRefreshLayout refreshLayout;
    /**
     * These container fields, from bottomLayout through actionLayout, map in order to slots 11,
     * 43, 40, 54, 32, 20, 22, 70 and 4, mixing RelativeLayout and LinearLayout as declared.
     */
    @NonNull
    public final RelativeLayout bottomLayout;
    @NonNull
    public final LinearLayout confirmLayout;
    @NonNull
    public final LinearLayout exchangeLayout;
    @NonNull
    public final RelativeLayout fromAmountLayout;
    @NonNull
    public final RelativeLayout toAmountLayout;
    @NonNull
    public final LinearLayout detailTopLayout;
    @NonNull
    public final LinearLayout detailBottomLayout;
    @NonNull
    public final RelativeLayout warningLayout;
    @NonNull
    public final RelativeLayout actionLayout;
    /**
     * scrollView is slot 3, one of the two entries the Impl keys by a symbolic id,
     * R.id.scrollView.
     */
    @NonNull
    public final ScrollView scrollView;
    /**
     * Both switches are com.kyleduo.switchbutton SwitchButton views: autoSlippageSwitch is slot 79
     * and expertModeSwitch slot 76.
     */
    @NonNull
    public final SwitchButton autoSlippageSwitch;
    @NonNull
    public final SwitchButton expertModeSwitch;
    /**
     * titleView is slot 1, keyed in the Impl by R.id.title.
     */
    @NonNull
    public final TitleView titleView;
    /**
     * The text fields from here down mostly use TextView. Three ProgressBar fields sit among them,
     * at slots 45, 48 and 83, and must keep that type in the layout.
     */
    @NonNull
    public final TextView fromBalanceText;
    @NonNull
    public final ProgressBar priceProgress;
    @NonNull
    public final TextView toBalanceText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView slippageText;
    @NonNull
    public final TextView minReceivedText;
    @NonNull
    public final TextView priceImpactText;
    @NonNull
    public final TextView feeText;
    /**
     * gasText (slot 16) and receiveAmountText (slot 37) are the two FontTextView fields.
     */
    @NonNull
    public final FontTextView gasText;
    @NonNull
    public final TextView routeText;
    @NonNull
    public final TextView balanceText;
    @NonNull
    public final TextView maxText;
    @NonNull
    public final FontTextView receiveAmountText;
    @NonNull
    public final TextView impactText;
    @NonNull
    public final TextView warningText;
    /**
     * noteText is the only TextViewLineBreakOk, from slot 31.
     */
    @NonNull
    public final TextViewLineBreakOk noteText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final TextView tokenSymbolText;
    @NonNull
    public final TextView toTokenSymbolText;
    @NonNull
    public final TextView fromTokenSymbolText;
    @NonNull
    public final TextView feeValueText;
    /**
     * swapProgress is slot 48.
     */
    @NonNull
    public final ProgressBar swapProgress;
    @NonNull
    public final TextView exchangeRateText;
    @NonNull
    public final TextView minReceivedValueText;
    @NonNull
    public final TextView routeValueText;
    @NonNull
    public final TextView slippageValueText;
    @NonNull
    public final TextView priceImpactValueText;
    @NonNull
    public final TextView gasValueText;
    @NonNull
    public final TextView balanceValueText;
    @NonNull
    public final TextView helpText;
    /**
     * Both dividers are typed as View, so any view at slots 52 and 69 passes the cast.
     */
    @NonNull
    public final View topDivider;
    @NonNull
    public final View bottomDivider;

    /**
     * Parameters follow field declaration order, and subclasses pass them positionally. Adding a
     * view therefore needs a field, a parameter, an assignment here and a matching cast at the
     * same position in every subclass call.
     */
    public ActivityUniswapBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FontEditView fromInput, FontEditView toInput, EditText amountInput, AppCompatImageView fromBackIcon,
        AppCompatImageView toBackIcon, CircleImageView fromTokenAvatar, ImageView swapArrowIcon,
        AppCompatImageView toTokenArrow, CircleImageView toTokenAvatar, AppCompatImageView maxButtonIcon,
        AppCompatImageView settingsIcon, AppCompatImageView refreshIcon, AppCompatImageView helpIcon,
        AppCompatImageView infoIcon, AppCompatImageView dropdownIcon, AppCompatImageView slippageIcon,
        AppCompatImageView gasIcon, AppCompatImageView switchIcon, AppCompatImageView closeIcon,
        SwapLoadingView swapLoadingView, LinearLayout fromTokenLayout, LinearLayout toTokenLayout,
        RelativeLayout amountRootLayout, LinearLayout feeLayout, LinearLayout routeLayout, LinearLayout priceRowLayout,
        LinearLayout slippageRowLayout, LinearLayout minReceivedRowLayout, LinearLayout priceImpactRowLayout, LinearLayout feeRowLayout,
        LinearLayout gasRowLayout, LinearLayout routeRowLayout, LinearLayout balanceRowLayout, LinearLayout lastRowLayout,
        ProgressBar loadingProgress, SmartLrcRefreshLayout refreshLayout, RelativeLayout bottomLayout, LinearLayout confirmLayout,
        LinearLayout exchangeLayout, RelativeLayout fromAmountLayout, RelativeLayout toAmountLayout, LinearLayout detailTopLayout,
        LinearLayout detailBottomLayout, RelativeLayout warningLayout, RelativeLayout actionLayout, ScrollView scrollView,
        SwitchButton autoSlippageSwitch, SwitchButton expertModeSwitch, TitleView titleView, TextView fromBalanceText,
        ProgressBar priceProgress, TextView toBalanceText, TextView priceText, TextView slippageText, TextView minReceivedText,
        TextView priceImpactText, TextView feeText, FontTextView gasText, TextView routeText, TextView balanceText,
        TextView maxText, FontTextView receiveAmountText, TextView impactText, TextView warningText, TextViewLineBreakOk noteText,
        TextView titleText, TextView subtitleText, TextView hintText, TextView tokenSymbolText, TextView toTokenSymbolText,
        TextView fromTokenSymbolText, TextView feeValueText, ProgressBar swapProgress, TextView exchangeRateText,
        TextView minReceivedValueText, TextView routeValueText, TextView slippageValueText, TextView priceImpactValueText,
        TextView gasValueText, TextView balanceValueText, TextView helpText, View topDivider, View bottomDivider) {
        // The Java rule puts the super call first, so ViewDataBinding receives the component, root
        // and _localFieldCount before any view field is stored; the Impl passes 0 for the count.
        super(_bindingComponent, _root, _localFieldCount);
        // Each assignment copies one parameter into its field of the same name, one per field, in
        // declaration order.
        this.fromInput = fromInput;
        this.toInput = toInput;
        this.amountInput = amountInput;
        this.fromBackIcon = fromBackIcon;
        this.toBackIcon = toBackIcon;
        this.fromTokenAvatar = fromTokenAvatar;
        this.swapArrowIcon = swapArrowIcon;
        this.toTokenArrow = toTokenArrow;
        this.toTokenAvatar = toTokenAvatar;
        this.maxButtonIcon = maxButtonIcon;
        this.settingsIcon = settingsIcon;
        this.refreshIcon = refreshIcon;
        this.helpIcon = helpIcon;
        this.infoIcon = infoIcon;
        this.dropdownIcon = dropdownIcon;
        this.slippageIcon = slippageIcon;
        this.gasIcon = gasIcon;
        this.switchIcon = switchIcon;
        this.closeIcon = closeIcon;
        this.swapLoadingView = swapLoadingView;
        this.fromTokenLayout = fromTokenLayout;
        this.toTokenLayout = toTokenLayout;
        this.amountRootLayout = amountRootLayout;
        this.feeLayout = feeLayout;
        this.routeLayout = routeLayout;
        this.priceRowLayout = priceRowLayout;
        this.slippageRowLayout = slippageRowLayout;
        this.minReceivedRowLayout = minReceivedRowLayout;
        this.priceImpactRowLayout = priceImpactRowLayout;
        this.feeRowLayout = feeRowLayout;
        this.gasRowLayout = gasRowLayout;
        this.routeRowLayout = routeRowLayout;
        this.balanceRowLayout = balanceRowLayout;
        this.lastRowLayout = lastRowLayout;
        this.loadingProgress = loadingProgress;
        this.refreshLayout = refreshLayout;
        this.bottomLayout = bottomLayout;
        this.confirmLayout = confirmLayout;
        this.exchangeLayout = exchangeLayout;
        this.fromAmountLayout = fromAmountLayout;
        this.toAmountLayout = toAmountLayout;
        this.detailTopLayout = detailTopLayout;
        this.detailBottomLayout = detailBottomLayout;
        this.warningLayout = warningLayout;
        this.actionLayout = actionLayout;
        this.scrollView = scrollView;
        this.autoSlippageSwitch = autoSlippageSwitch;
        this.expertModeSwitch = expertModeSwitch;
        this.titleView = titleView;
        this.fromBalanceText = fromBalanceText;
        this.priceProgress = priceProgress;
        this.toBalanceText = toBalanceText;
        this.priceText = priceText;
        this.slippageText = slippageText;
        this.minReceivedText = minReceivedText;
        this.priceImpactText = priceImpactText;
        this.feeText = feeText;
        this.gasText = gasText;
        this.routeText = routeText;
        this.balanceText = balanceText;
        this.maxText = maxText;
        this.receiveAmountText = receiveAmountText;
        this.impactText = impactText;
        this.warningText = warningText;
        this.noteText = noteText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
        this.tokenSymbolText = tokenSymbolText;
        this.toTokenSymbolText = toTokenSymbolText;
        this.fromTokenSymbolText = fromTokenSymbolText;
        this.feeValueText = feeValueText;
        this.swapProgress = swapProgress;
        this.exchangeRateText = exchangeRateText;
        this.minReceivedValueText = minReceivedValueText;
        this.routeValueText = routeValueText;
        this.slippageValueText = slippageValueText;
        this.priceImpactValueText = priceImpactValueText;
        this.gasValueText = gasValueText;
        this.balanceValueText = balanceValueText;
        this.helpText = helpText;
        this.topDivider = topDivider;
        // This is the last of the 83 assignments; after it every final field is set exactly once.
        this.bottomDivider = bottomDivider;
    }

}
