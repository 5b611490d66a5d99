/*
 * Holds twelve views of one screen as final fields, among them a ProgressBar, a CircleImageView, a
 * SettingItem and a QuanolioTitleView. The constructor keeps each reference as passed and forwards
 * the binding component, root and local field count to ViewDataBinding.
 * ActivityWalletInfoSettingBindingImpl supplies the views, cast from its bindings array, with 0
 * local fields.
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

import quanolio.defi.wallet.utils.SettingItem;
import quanolio.defi.wallet.views.CircleImageView;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class ActivityWalletInfoSettingBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final CircleImageView avatarView;
    @NonNull
    public final AppCompatImageView appCompatImageView;
    @NonNull
    public final RelativeLayout relativeLayout1;
    @NonNull
    public final RelativeLayout relativeLayout2;
    /**
     * The subclass fills this from slot 4, so the view under that slot's id must be a SettingItem.
     */
    @NonNull
    public final SettingItem settingItem;
    @NonNull
    public final RelativeLayout relativeLayout3;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final TextView textView1;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final QuanolioTitleView titleView;

    /**
     * The subclass's super call must follow this parameter order. Swapping two parameters of the
     * same type still compiles but fills the wrong fields; this applies to the three
     * RelativeLayout parameters and the two TextView parameters.
     */
    public ActivityWalletInfoSettingBinding(Object _bindingComponent
            , View _root, int _localFieldCount
            , ProgressBar progressBar
            , ImageView imageView
            , CircleImageView avatarView
            , AppCompatImageView appCompatImageView
            , RelativeLayout relativeLayout1
            , RelativeLayout relativeLayout2
            , SettingItem settingItem
            , RelativeLayout relativeLayout3
            , LinearLayout linearLayout
            , TextView textView1
            , TextView textView2
            , QuanolioTitleView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.imageView = imageView;
        this.avatarView = avatarView;
        this.appCompatImageView = appCompatImageView;
        this.relativeLayout1 = relativeLayout1;
        this.relativeLayout2 = relativeLayout2;
        this.settingItem = settingItem;
        this.relativeLayout3 = relativeLayout3;
        this.linearLayout = linearLayout;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.titleView = titleView;
    }
}
