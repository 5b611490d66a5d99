/*
 * Holds typed references to the thirty-eight views of the wallet settings screen in final public
 * fields, each set once by the single constructor. ActivityWalletSettingBindingImpl finds the
 * views in the inflated layout and passes them in, and callers read the fields instead of
 * searching by id. The class keeps no other state and has no logic beyond the assignments.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.kyleduo.switchbutton.SwitchButton;

import quanolio.defi.wallet.utils.SettingItem;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

/**
 * Abstract, so an instance comes from a subclass such as ActivityWalletSettingBindingImpl, which
 * also overrides the rebinding methods.
 */
public abstract class ActivityWalletSettingBinding extends ViewDataBinding {
    /**
     * The twelve SettingItem fields differ only by their ordinal names; which layout view each
     * holds is decided by the argument order in the subclass, not by anything here.
     */
    @NonNull
    public final SettingItem firstSettingItem;
    @NonNull
    public final LinearLayout firstLinearLayout;
    @NonNull
    public final RelativeLayout firstRelativeLayout;
    @NonNull
    public final RelativeLayout secondRelativeLayout;
    @NonNull
    public final RelativeLayout thirdRelativeLayout;
    @NonNull
    public final SettingItem secondSettingItem;
    @NonNull
    public final LinearLayout secondLinearLayout;
    @NonNull
    public final LinearLayout thirdLinearLayout;
    /**
     * imageView, progressBar and appCompatImageView each expect a distinct widget class; a view of
     * the wrong class at its slot fails with ClassCastException in the subclass cast, before this
     * constructor runs.
     */
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final AppCompatImageView appCompatImageView;
    @NonNull
    public final SettingItem thirdSettingItem;
    @NonNull
    public final SettingItem fourthSettingItem;
    @NonNull
    public final SettingItem fifthSettingItem;
    @NonNull
    public final SettingItem sixthSettingItem;
    @NonNull
    public final SettingItem seventhSettingItem;
    @NonNull
    public final SettingItem eighthSettingItem;
    @NonNull
    public final SettingItem ninthSettingItem;
    @NonNull
    public final SettingItem tenthSettingItem;
    @NonNull
    public final SettingItem eleventhSettingItem;
    @NonNull
    public final SettingItem twelfthSettingItem;
    /**
     * firstView through fourthView are typed only as View, so any widget at those slots passes the
     * cast.
     */
    @NonNull
    public final View firstView;
    /**
     * The two SwitchButton fields hold toggles from the kyleduo switchbutton library; nothing here
     * reads or sets their state.
     */
    @NonNull
    public final SwitchButton firstSwitchButton;
    @NonNull
    public final SwitchButton secondSwitchButton;
    /**
     * Ten TextView fields follow, named by their place in this list only; in the subclass
     * firstTextView takes slot 38 and secondTextView slot 37, so the names do not follow the slot
     * order.
     */
    @NonNull
    public final TextView firstTextView;
    @NonNull
    public final TextView secondTextView;
    @NonNull
    public final TextView thirdTextView;
    @NonNull
    public final TextView fourthTextView;
    @NonNull
    public final TextView fifthTextView;
    @NonNull
    public final TextView sixthTextView;
    @NonNull
    public final TextView seventhTextView;
    @NonNull
    public final TextView eighthTextView;
    @NonNull
    public final TextView ninthTextView;
    @NonNull
    public final TextView tenthTextView;
    /**
     * The title bar here is a QuanolioTitleView, not the TitleView type used by the
     * recover-from-cloud binding.
     */
    @NonNull
    public final QuanolioTitleView titleView;
    @NonNull
    public final View secondView;
    @NonNull
    public final View thirdView;
    @NonNull
    public final View fourthView;

    /**
     * Takes the three base-class values and then the thirty-eight views in the exact order the
     * fields are declared; many neighbours share a type, so a swapped pair still compiles but
     * wires the wrong view into a field.
     */
    public ActivityWalletSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
            , SettingItem firstSettingItem
            , LinearLayout firstLinearLayout
            , RelativeLayout firstRelativeLayout
            , RelativeLayout secondRelativeLayout
            , RelativeLayout thirdRelativeLayout
            , SettingItem secondSettingItem
            , LinearLayout secondLinearLayout
            , LinearLayout thirdLinearLayout
            , ImageView imageView
            , ProgressBar progressBar
            , AppCompatImageView appCompatImageView
            , SettingItem thirdSettingItem
            , SettingItem fourthSettingItem
            , SettingItem fifthSettingItem
            , SettingItem sixthSettingItem
            , SettingItem seventhSettingItem
            , SettingItem eighthSettingItem
            , SettingItem ninthSettingItem
            , SettingItem tenthSettingItem
            , SettingItem eleventhSettingItem
            , SettingItem twelfthSettingItem
            , View firstView
            , SwitchButton firstSwitchButton
            , SwitchButton secondSwitchButton
            , TextView firstTextView
            , TextView secondTextView
            , TextView thirdTextView
            , TextView fourthTextView
            , TextView fifthTextView
            , TextView sixthTextView
            , TextView seventhTextView
            , TextView eighthTextView
            , TextView ninthTextView
            , TextView tenthTextView
            , QuanolioTitleView titleView
            , View secondView
            , View thirdView
            , View fourthView
    ) {
        // The base constructor must run before any field is assigned; _localFieldCount is how many
        // observable fields the binding watches.
        super(_bindingComponent, _root, _localFieldCount);
        this.firstSettingItem = firstSettingItem;
        this.firstLinearLayout = firstLinearLayout;
        this.firstRelativeLayout = firstRelativeLayout;
        this.secondRelativeLayout = secondRelativeLayout;
        this.thirdRelativeLayout = thirdRelativeLayout;
        this.secondSettingItem = secondSettingItem;
        this.secondLinearLayout = secondLinearLayout;
        this.thirdLinearLayout = thirdLinearLayout;
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.appCompatImageView = appCompatImageView;
        this.thirdSettingItem = thirdSettingItem;
        this.fourthSettingItem = fourthSettingItem;
        this.fifthSettingItem = fifthSettingItem;
        this.sixthSettingItem = sixthSettingItem;
        this.seventhSettingItem = seventhSettingItem;
        this.eighthSettingItem = eighthSettingItem;
        this.ninthSettingItem = ninthSettingItem;
        this.tenthSettingItem = tenthSettingItem;
        this.eleventhSettingItem = eleventhSettingItem;
        this.twelfthSettingItem = twelfthSettingItem;
        this.firstView = firstView;
        this.firstSwitchButton = firstSwitchButton;
        this.secondSwitchButton = secondSwitchButton;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.fourthTextView = fourthTextView;
        this.fifthTextView = fifthTextView;
        this.sixthTextView = sixthTextView;
        this.seventhTextView = seventhTextView;
        this.eighthTextView = eighthTextView;
        this.ninthTextView = ninthTextView;
        this.tenthTextView = tenthTextView;
        this.titleView = titleView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
    }

}
