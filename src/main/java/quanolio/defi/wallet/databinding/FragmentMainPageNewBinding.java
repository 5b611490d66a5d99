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
 * Holds every view of the main page layout that has an id, one final field each. All of them come
 * through a single constructor with no setters, so adding a view to the layout or removing one
 * changes that parameter list and every call to it.
 */
public abstract class FragmentMainPageNewBinding extends ViewDataBinding {
    @NonNull
    public final YChangeLayout yChangeLayout;
    @NonNull
    public final AppCompatImageView imageViewB;
    @NonNull
    public final AppCompatImageView imageViewC;
    @NonNull
    public final AppCompatImageView imageViewD;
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
    @NonNull
    public final CircleImageView circleAvatar;
    @NonNull
    public final AppCompatImageView imageViewL;
    @NonNull
    public final AppCompatImageView imageViewM;
    @NonNull
    public final LinearLayout linearLayoutN;
    @NonNull
    public final LoopLunbo lunboBanner;
    @NonNull
    public final LinearLayout linearLayoutP;
    @NonNull
    public final MainHorizontalScrollView horizontalScrollView;
    @NonNull
    public final LinearLayout linearLayoutS;
    @NonNull
    public final LinearLayout linearLayoutT;
    @NonNull
    public final RelativeLayout relativeLayoutW;
    @NonNull
    public final RelativeLayout relativeLayoutX;
    @NonNull
    public final LinearLayout linearLayoutY;
    @NonNull
    public final LinearLayout linearLayoutZ;
    @NonNull
    public final LinearLayout linearLayoutA;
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
     * Same type as lunboBanner, so the two can be swapped in a call without a compile error.
     */
    @NonNull
    public final LoopLunbo lunboSecond;
    /**
     * Typed only as View, so any view type is accepted here without a cast failure.
     */
    @NonNull
    public final View viewK;
    @NonNull
    public final View viewL;
    @NonNull
    public final View viewM;
    @NonNull
    public final MainLrcRefreshLayout refreshLayout;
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
    @NonNull
    public final TextView textViewV;
    @NonNull
    public final TextView textViewW;
    @NonNull
    public final TextView textViewX;
    @NonNull
    public final TextView textViewY;
    @NonNull
    public final TextView textViewZ;
    @NonNull
    public final TextView textViewA0;
    @NonNull
    public final TextView textViewB0;
    @NonNull
    public final TextView textViewC0;
    @NonNull
    public final TextView textViewD0;
    @NonNull
    public final TextView textViewE0;
    /**
     * FontTextView, not TextView: these two cannot take a plain TextView.
     */
    @NonNull
    public final FontTextView fontTextViewF0;
    @NonNull
    public final FontTextView fontTextViewG0;
    @NonNull
    public final TextView textViewH0;
    @NonNull
    public final TextView textViewI0;
    @NonNull
    public final TextView textViewJ0;
    @NonNull
    public final CardView cardView;
    /**
     * LoopLunbo2, a different type from lunboBanner and lunboSecond, so it cannot be swapped with
     * them.
     */
    @NonNull
    public final LoopLunbo2 lunboSecondary;
    @NonNull
    public final View viewM0;
    @NonNull
    public final View viewN0;

    /**
     * Parameters are assigned strictly by position. Long runs share a type (LinearLayout,
     * RelativeLayout, TextView, AppCompatImageView), so a swapped argument still compiles and
     * binds the wrong view to a field.
     */
    public FragmentMainPageNewBinding(Object _bindingComponent, View _root, int _localFieldCount, YChangeLayout yChangeLayout, AppCompatImageView imageViewB, AppCompatImageView imageViewC, AppCompatImageView imageViewD, AppCompatImageView imageViewE, AppCompatImageView imageViewF, AppCompatImageView imageViewG, AppCompatImageView imageViewH, AppCompatImageView imageViewI, AppCompatImageView imageViewJ, CircleImageView circleAvatar, AppCompatImageView imageViewL, AppCompatImageView imageViewM, LinearLayout linearLayoutN, LoopLunbo lunboBanner, LinearLayout linearLayoutP, MainHorizontalScrollView horizontalScrollView, LinearLayout linearLayoutS, LinearLayout linearLayoutT, RelativeLayout relativeLayoutW, RelativeLayout relativeLayoutX, LinearLayout linearLayoutY, LinearLayout linearLayoutZ, LinearLayout linearLayoutA, LinearLayout linearLayoutB, LinearLayout linearLayoutC, LinearLayout linearLayoutD, LinearLayout linearLayoutE, LinearLayout linearLayoutF, LinearLayout linearLayoutG, LinearLayout linearLayoutH, LinearLayout linearLayoutI, LoopLunbo lunboSecond, View viewK, View viewL, View viewM, MainLrcRefreshLayout refreshLayout, RelativeLayout relativeLayoutO, RelativeLayout relativeLayoutP, RelativeLayout relativeLayoutQ, RelativeLayout relativeLayoutR, RelativeLayout relativeLayoutS, RelativeLayout relativeLayoutT, RelativeLayout relativeLayoutU, TextView textViewV, TextView textViewW, TextView textViewX, TextView textViewY, TextView textViewZ, TextView textViewA0, TextView textViewB0, TextView textViewC0, TextView textViewD0, TextView textViewE0, FontTextView fontTextViewF0, FontTextView fontTextViewG0, TextView textViewH0, TextView textViewI0, TextView textViewJ0, CardView cardView, LoopLunbo2 lunboSecondary, View viewM0, View viewN0) {
        // _localFieldCount goes to the base class. The other parameters are only stored, never
        // checked.
        super(_bindingComponent, _root, _localFieldCount);
        this.yChangeLayout = yChangeLayout;
        this.imageViewB = imageViewB;
        this.imageViewC = imageViewC;
        this.imageViewD = imageViewD;
        this.imageViewE = imageViewE;
        this.imageViewF = imageViewF;
        this.imageViewG = imageViewG;
        this.imageViewH = imageViewH;
        this.imageViewI = imageViewI;
        this.imageViewJ = imageViewJ;
        this.circleAvatar = circleAvatar;
        this.imageViewL = imageViewL;
        this.imageViewM = imageViewM;
        this.linearLayoutN = linearLayoutN;
        this.lunboBanner = lunboBanner;
        this.linearLayoutP = linearLayoutP;
        this.horizontalScrollView = horizontalScrollView;
        this.linearLayoutS = linearLayoutS;
        this.linearLayoutT = linearLayoutT;
        this.relativeLayoutW = relativeLayoutW;
        this.relativeLayoutX = relativeLayoutX;
        this.linearLayoutY = linearLayoutY;
        this.linearLayoutZ = linearLayoutZ;
        this.linearLayoutA = linearLayoutA;
        this.linearLayoutB = linearLayoutB;
        this.linearLayoutC = linearLayoutC;
        this.linearLayoutD = linearLayoutD;
        this.linearLayoutE = linearLayoutE;
        this.linearLayoutF = linearLayoutF;
        this.linearLayoutG = linearLayoutG;
        this.linearLayoutH = linearLayoutH;
        this.linearLayoutI = linearLayoutI;
        this.lunboSecond = lunboSecond;
        this.viewK = viewK;
        this.viewL = viewL;
        this.viewM = viewM;
        this.refreshLayout = refreshLayout;
        this.relativeLayoutO = relativeLayoutO;
        this.relativeLayoutP = relativeLayoutP;
        this.relativeLayoutQ = relativeLayoutQ;
        this.relativeLayoutR = relativeLayoutR;
        this.relativeLayoutS = relativeLayoutS;
        this.relativeLayoutT = relativeLayoutT;
        this.relativeLayoutU = relativeLayoutU;
        this.textViewV = textViewV;
        this.textViewW = textViewW;
        this.textViewX = textViewX;
        this.textViewY = textViewY;
        this.textViewZ = textViewZ;
        this.textViewA0 = textViewA0;
        this.textViewB0 = textViewB0;
        this.textViewC0 = textViewC0;
        this.textViewD0 = textViewD0;
        this.textViewE0 = textViewE0;
        this.fontTextViewF0 = fontTextViewF0;
        this.fontTextViewG0 = fontTextViewG0;
        this.textViewH0 = textViewH0;
        this.textViewI0 = textViewI0;
        this.textViewJ0 = textViewJ0;
        this.cardView = cardView;
        this.lunboSecondary = lunboSecondary;
        this.viewM0 = viewM0;
        this.viewN0 = viewN0;
    }

}
