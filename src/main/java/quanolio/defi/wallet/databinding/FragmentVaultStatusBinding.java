/*
 * Holds final references to every view of one vault status layout, so code holding the binding can
 * reach each view without a lookup by id. A subclass such as FragmentVaultStatusBindingImpl
 * locates and casts each view, then calls the single constructor. That constructor hands the base
 * arguments to ViewDataBinding and copies each view argument into the field of the same name.
 * Apart from what ViewDataBinding keeps, these references are the only state, and nothing in this
 * class reads or writes what the views show.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.CircleImageView;

/**
 * Being abstract, it is built only through a subclass that supplies all 56 views: 7
 * CircleImageView avatars, 10 AppCompatImageView icons, 15 RelativeLayout rows, 2 LinearLayout
 * containers and 22 TextViews.
 */
public abstract class FragmentVaultStatusBinding extends ViewDataBinding {

    @NonNull
    public final CircleImageView avatar1;
    @NonNull
    public final AppCompatImageView avatarBadge1;
    @NonNull
    public final CircleImageView avatar2;
    @NonNull
    public final AppCompatImageView avatarBadge2;
    @NonNull
    public final CircleImageView avatar3;
    @NonNull
    public final AppCompatImageView avatarBadge3;
    @NonNull
    public final CircleImageView avatar4;
    @NonNull
    public final AppCompatImageView statusIcon1;
    @NonNull
    public final AppCompatImageView statusIcon2;
    @NonNull
    public final CircleImageView avatar5;
    @NonNull
    public final AppCompatImageView statusIcon3;
    @NonNull
    public final AppCompatImageView statusIcon4;
    @NonNull
    public final CircleImageView avatar6;
    @NonNull
    public final AppCompatImageView statusIcon5;
    @NonNull
    public final CircleImageView avatar7;
    @NonNull
    public final AppCompatImageView statusIcon6;
    @NonNull
    public final AppCompatImageView statusIcon7;
    /**
     * Rows are RelativeLayout and the two containers are LinearLayout. containerLayout1 sits
     * between rowLayout3 and rowLayout4 in the argument list, so the layout fields are not one run
     * of a single type.
     */
    @NonNull
    public final RelativeLayout rowLayout1;
    @NonNull
    public final RelativeLayout rowLayout2;
    @NonNull
    public final RelativeLayout rowLayout3;
    @NonNull
    public final LinearLayout containerLayout1;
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
    @NonNull
    public final RelativeLayout rowLayout9;
    /**
     * The 22 TextViews are passed as one consecutive run of parameters, textView1 first, so moving
     * a TextView argument within that run still compiles but changes which view each field holds.
     */
    @NonNull
    public final TextView textView1;
    @NonNull
    public final TextView textView2;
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
    public final TextView textView20;
    @NonNull
    public final TextView textView21;
    @NonNull
    public final TextView textView22;
    /**
     * containerLayout2 and the six rows after it form the last seven constructor arguments.
     */
    @NonNull
    public final LinearLayout containerLayout2;
    @NonNull
    public final RelativeLayout rowLayout10;
    @NonNull
    public final RelativeLayout rowLayout11;
    @NonNull
    public final RelativeLayout rowLayout12;
    @NonNull
    public final RelativeLayout rowLayout13;
    @NonNull
    public final RelativeLayout rowLayout14;
    @NonNull
    public final RelativeLayout rowLayout15;

    /**
     * Every view is a positional parameter after the three base arguments. Many neighbouring
     * parameters share a type, so the call in the subclass and this list must be edited together
     * or views land in the wrong fields.
     */
    public FragmentVaultStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         CircleImageView avatar1, AppCompatImageView avatarBadge1,
                                         CircleImageView avatar2, AppCompatImageView avatarBadge2,
                                         CircleImageView avatar3, AppCompatImageView avatarBadge3,
                                         CircleImageView avatar4, AppCompatImageView statusIcon1,
                                         AppCompatImageView statusIcon2, CircleImageView avatar5,
                                         AppCompatImageView statusIcon3, AppCompatImageView statusIcon4,
                                         CircleImageView avatar6, AppCompatImageView statusIcon5,
                                         CircleImageView avatar7, AppCompatImageView statusIcon6,
                                         AppCompatImageView statusIcon7, RelativeLayout rowLayout1,
                                         RelativeLayout rowLayout2, RelativeLayout rowLayout3,
                                         LinearLayout containerLayout1, RelativeLayout rowLayout4,
                                         RelativeLayout rowLayout5, RelativeLayout rowLayout6,
                                         RelativeLayout rowLayout7, RelativeLayout rowLayout8,
                                         RelativeLayout rowLayout9, TextView textView1, TextView textView2,
                                         TextView textView3, TextView textView4, TextView textView5,
                                         TextView textView6, TextView textView7, TextView textView8,
                                         TextView textView9, TextView textView10, TextView textView11,
                                         TextView textView12, TextView textView13, TextView textView14,
                                         TextView textView15, TextView textView16, TextView textView17,
                                         TextView textView18, TextView textView19, TextView textView20,
                                         TextView textView21, TextView textView22, LinearLayout containerLayout2,
                                         RelativeLayout rowLayout10, RelativeLayout rowLayout11,
                                         RelativeLayout rowLayout12, RelativeLayout rowLayout13,
                                         RelativeLayout rowLayout14, RelativeLayout rowLayout15) {
        // Must run before any field is set, as Java requires; the third argument is the count of
        // observed fields, which the subclass passes as 0.
        super(_bindingComponent, _root, _localFieldCount);
        // Each line stores one reference taken straight from the matching parameter; no line reads
        // another field, so their order has no effect.
        this.avatar1 = avatar1;
        this.avatarBadge1 = avatarBadge1;
        this.avatar2 = avatar2;
        this.avatarBadge2 = avatarBadge2;
        this.avatar3 = avatar3;
        this.avatarBadge3 = avatarBadge3;
        this.avatar4 = avatar4;
        this.statusIcon1 = statusIcon1;
        this.statusIcon2 = statusIcon2;
        this.avatar5 = avatar5;
        this.statusIcon3 = statusIcon3;
        this.statusIcon4 = statusIcon4;
        this.avatar6 = avatar6;
        this.statusIcon5 = statusIcon5;
        this.avatar7 = avatar7;
        this.statusIcon6 = statusIcon6;
        this.statusIcon7 = statusIcon7;
        this.rowLayout1 = rowLayout1;
        this.rowLayout2 = rowLayout2;
        this.rowLayout3 = rowLayout3;
        this.containerLayout1 = containerLayout1;
        this.rowLayout4 = rowLayout4;
        this.rowLayout5 = rowLayout5;
        this.rowLayout6 = rowLayout6;
        this.rowLayout7 = rowLayout7;
        this.rowLayout8 = rowLayout8;
        this.rowLayout9 = rowLayout9;
        // textView1 to textView22 are assigned in numeric order, matching their run in the
        // parameter list.
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.textView10 = textView10;
        this.textView11 = textView11;
        this.textView12 = textView12;
        this.textView13 = textView13;
        this.textView14 = textView14;
        this.textView15 = textView15;
        this.textView16 = textView16;
        this.textView17 = textView17;
        this.textView18 = textView18;
        this.textView19 = textView19;
        this.textView20 = textView20;
        this.textView21 = textView21;
        this.textView22 = textView22;
        this.containerLayout2 = containerLayout2;
        this.rowLayout10 = rowLayout10;
        this.rowLayout11 = rowLayout11;
        this.rowLayout12 = rowLayout12;
        this.rowLayout13 = rowLayout13;
        this.rowLayout14 = rowLayout14;
        this.rowLayout15 = rowLayout15;
    }
}
