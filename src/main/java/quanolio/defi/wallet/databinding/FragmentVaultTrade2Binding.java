/*
 * Holds final references to every view of one vault trade layout, from two FontEditView inputs and
 * 14 AppCompatImageView icons to a ProgressBar, a SwapLoadingView and 22 TextViews. Its only
 * behaviour is the constructor, which ViewDataBinding subclasses such as
 * FragmentVaultTrade2BindingImpl call with views they have already located and cast. The
 * constructor copies each argument into the field of the same name. Fields are declared in name
 * order, but the constructor takes them in a different fixed order, and that parameter order is
 * what the subclass must follow. Nothing here reads or writes what the views show.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.CircleImageView;
import quanolio.defi.wallet.views.FontEditView;
import quanolio.defi.wallet.views.FontTextView;
import quanolio.defi.wallet.views.SwapLoadingView;

/**
 * Abstract. Its 65 view fields are 14 action icons, 10 LinearLayout columns, 8 RelativeLayout
 * rows, 22 TextViews, 2 FontTextViews, 2 FontEditViews, 2 CircleImageView avatars, and one each of
 * ImageView, View, FrameLayout, ProgressBar and SwapLoadingView.
 */
public abstract class FragmentVaultTrade2Binding extends ViewDataBinding {

    /**
     * Declared in name order, so actionIcon10 to actionIcon14 sit between actionIcon1 and
     * actionIcon2. This order has no effect, because fields are set only by name in the
     * constructor.
     */
    @NonNull
    public final AppCompatImageView actionIcon1;
    @NonNull
    public final AppCompatImageView actionIcon10;
    @NonNull
    public final AppCompatImageView actionIcon11;
    @NonNull
    public final AppCompatImageView actionIcon12;
    @NonNull
    public final AppCompatImageView actionIcon13;
    @NonNull
    public final AppCompatImageView actionIcon14;
    @NonNull
    public final AppCompatImageView actionIcon2;
    @NonNull
    public final AppCompatImageView actionIcon3;
    @NonNull
    public final AppCompatImageView actionIcon4;
    @NonNull
    public final AppCompatImageView actionIcon5;
    @NonNull
    public final AppCompatImageView actionIcon6;
    @NonNull
    public final AppCompatImageView actionIcon7;
    @NonNull
    public final AppCompatImageView actionIcon8;
    @NonNull
    public final AppCompatImageView actionIcon9;
    /**
     * The columns are all LinearLayout while the rowLayout fields are all RelativeLayout; the
     * subclass casts each slot to exactly these types.
     */
    @NonNull
    public final LinearLayout columnLayout1;
    @NonNull
    public final LinearLayout columnLayout10;
    @NonNull
    public final LinearLayout columnLayout2;
    @NonNull
    public final LinearLayout columnLayout3;
    @NonNull
    public final LinearLayout columnLayout4;
    @NonNull
    public final LinearLayout columnLayout5;
    @NonNull
    public final LinearLayout columnLayout6;
    @NonNull
    public final LinearLayout columnLayout7;
    @NonNull
    public final LinearLayout columnLayout8;
    @NonNull
    public final LinearLayout columnLayout9;
    /**
     * Declared as plain View, so any view type placed in its slot passes the subclass's cast.
     */
    @NonNull
    public final View dividerView;
    /**
     * The FontTextView fields are kept apart from the TextView run: in the constructor, fontText1
     * follows textView5 and fontText2 follows textView6.
     */
    @NonNull
    public final FontTextView fontText1;
    @NonNull
    public final FontTextView fontText2;
    @NonNull
    public final FrameLayout frameLayout;
    /**
     * The two editable inputs are the first two parameters after the three base arguments.
     */
    @NonNull
    public final FontEditView inputEdit1;
    @NonNull
    public final FontEditView inputEdit2;
    /**
     * The ProgressBar sits between textView15 and textView16 in the constructor's parameter list.
     */
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RelativeLayout rowLayout1;
    @NonNull
    public final RelativeLayout rowLayout2;
    @NonNull
    public final RelativeLayout rowLayout3;
    @NonNull
    public final RelativeLayout rowLayout4;
    @NonNull
    public final RelativeLayout rowLayout5;
    @NonNull
    public final RelativeLayout rowLayout6;
    @NonNull
    public final RelativeLayout rowLayout7;
    @NonNull
    public final RelativeLayout rowLayout8;
    /**
     * Name order puts textView10 through textView19 right after textView1. The constructor,
     * though, takes textView1 to textView22 in numeric order, with other views mixed in.
     */
    @NonNull
    public final TextView textView1;
    @NonNull
    public final TextView textView10;
    @NonNull
    public final TextView textView11;
    @NonNull
    public final TextView textView12;
    @NonNull
    public final TextView textView13;
    @NonNull
    public final TextView textView14;
    @NonNull
    public final TextView textView15;
    @NonNull
    public final TextView textView16;
    @NonNull
    public final TextView textView17;
    @NonNull
    public final TextView textView18;
    @NonNull
    public final TextView textView19;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final TextView textView20;
    @NonNull
    public final TextView textView21;
    @NonNull
    public final TextView textView22;
    @NonNull
    public final TextView textView3;
    @NonNull
    public final TextView textView4;
    @NonNull
    public final TextView textView5;
    @NonNull
    public final TextView textView6;
    @NonNull
    public final TextView textView7;
    @NonNull
    public final TextView textView8;
    @NonNull
    public final TextView textView9;
    /**
     * The two avatars are not adjacent in the constructor: tokenIcon and actionIcon6 come between
     * them.
     */
    @NonNull
    public final CircleImageView tokenAvatar1;
    @NonNull
    public final CircleImageView tokenAvatar2;
    @NonNull
    public final ImageView tokenIcon;
    /**
     * Declared last here, yet passed as the seventeenth view argument, between actionIcon11 and
     * actionIcon12.
     */
    @NonNull
    public final SwapLoadingView swapLoadingView;

    /**
     * Takes 65 views positionally after the three base arguments. Many parameters share a type, so
     * an argument placed one position off can still compile while wiring a view to the wrong
     * field. This list and the subclass's call must change together.
     */
    public FragmentVaultTrade2Binding(Object _bindingComponent, View _root, int _localFieldCount,
                                         FontEditView inputEdit1, FontEditView inputEdit2,
                                         AppCompatImageView actionIcon1, AppCompatImageView actionIcon2,
                                         AppCompatImageView actionIcon3, AppCompatImageView actionIcon4,
                                         AppCompatImageView actionIcon5, CircleImageView tokenAvatar1,
                                         ImageView tokenIcon, AppCompatImageView actionIcon6,
                                         CircleImageView tokenAvatar2, AppCompatImageView actionIcon7,
                                         AppCompatImageView actionIcon8, AppCompatImageView actionIcon9,
                                         AppCompatImageView actionIcon10, AppCompatImageView actionIcon11,
                                         SwapLoadingView swapLoadingView, AppCompatImageView actionIcon12,
                                         AppCompatImageView actionIcon13, AppCompatImageView actionIcon14,
                                         RelativeLayout rowLayout1, LinearLayout columnLayout1,
                                         LinearLayout columnLayout2, LinearLayout columnLayout3,
                                         LinearLayout columnLayout4, LinearLayout columnLayout5,
                                         RelativeLayout rowLayout2, LinearLayout columnLayout6,
                                         RelativeLayout rowLayout3, RelativeLayout rowLayout4,
                                         TextView textView1, TextView textView2, TextView textView3,
                                         TextView textView4, TextView textView5, FontTextView fontText1,
                                         TextView textView6, FontTextView fontText2, TextView textView7,
                                         TextView textView8, TextView textView9, TextView textView10,
                                         TextView textView11, TextView textView12, TextView textView13,
                                         TextView textView14, TextView textView15, ProgressBar progressBar,
                                         TextView textView16, TextView textView17, TextView textView18,
                                         TextView textView19, TextView textView20, TextView textView21,
                                         TextView textView22, LinearLayout columnLayout7,
                                         RelativeLayout rowLayout5, LinearLayout columnLayout8,
                                         LinearLayout columnLayout9, LinearLayout columnLayout10,
                                         FrameLayout frameLayout, View dividerView,
                                         RelativeLayout rowLayout6, RelativeLayout rowLayout7,
                                         RelativeLayout rowLayout8) {
        // Hands the binding component, the root and the observed-field count to ViewDataBinding
        // before any field of this class is assigned, as Java requires.
        super(_bindingComponent, _root, _localFieldCount);
        // Assignments follow parameter order and each stores one reference. No argument is
        // checked, so @NonNull on the fields is not enforced here.
        this.inputEdit1 = inputEdit1;
        this.inputEdit2 = inputEdit2;
        this.actionIcon1 = actionIcon1;
        this.actionIcon2 = actionIcon2;
        this.actionIcon3 = actionIcon3;
        this.actionIcon4 = actionIcon4;
        this.actionIcon5 = actionIcon5;
        this.tokenAvatar1 = tokenAvatar1;
        this.tokenIcon = tokenIcon;
        this.actionIcon6 = actionIcon6;
        this.tokenAvatar2 = tokenAvatar2;
        this.actionIcon7 = actionIcon7;
        this.actionIcon8 = actionIcon8;
        this.actionIcon9 = actionIcon9;
        this.actionIcon10 = actionIcon10;
        this.actionIcon11 = actionIcon11;
        this.swapLoadingView = swapLoadingView;
        this.actionIcon12 = actionIcon12;
        this.actionIcon13 = actionIcon13;
        this.actionIcon14 = actionIcon14;
        this.rowLayout1 = rowLayout1;
        this.columnLayout1 = columnLayout1;
        this.columnLayout2 = columnLayout2;
        this.columnLayout3 = columnLayout3;
        this.columnLayout4 = columnLayout4;
        this.columnLayout5 = columnLayout5;
        this.rowLayout2 = rowLayout2;
        this.columnLayout6 = columnLayout6;
        this.rowLayout3 = rowLayout3;
        this.rowLayout4 = rowLayout4;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.fontText1 = fontText1;
        this.textView6 = textView6;
        this.fontText2 = fontText2;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.textView10 = textView10;
        this.textView11 = textView11;
        this.textView12 = textView12;
        this.textView13 = textView13;
        this.textView14 = textView14;
        this.textView15 = textView15;
        // progressBar is stored like every other view; this class sets neither its progress nor
        // its visibility.
        this.progressBar = progressBar;
        this.textView16 = textView16;
        this.textView17 = textView17;
        this.textView18 = textView18;
        this.textView19 = textView19;
        this.textView20 = textView20;
        this.textView21 = textView21;
        this.textView22 = textView22;
        this.columnLayout7 = columnLayout7;
        this.rowLayout5 = rowLayout5;
        this.columnLayout8 = columnLayout8;
        this.columnLayout9 = columnLayout9;
        this.columnLayout10 = columnLayout10;
        this.frameLayout = frameLayout;
        this.dividerView = dividerView;
        this.rowLayout6 = rowLayout6;
        this.rowLayout7 = rowLayout7;
        this.rowLayout8 = rowLayout8;
    }
}
