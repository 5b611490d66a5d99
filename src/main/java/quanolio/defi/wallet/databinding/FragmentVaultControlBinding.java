/*
 * Holds typed references to two icons, a header layout, a sliding tab layout, a divider and a
 * ViewPager. Each is assigned once from constructor arguments that FragmentVaultControlBindingImpl
 * reads from its bindings array.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentVaultControlBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView backIcon;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView settingsIcon;

    /**
     * The fields are declared after the constructor but are final and set only here. Argument
     * order must match the subclass call; the two AppCompatImageView parameters share a type, so
     * swapping them would still compile.
     */
    public FragmentVaultControlBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount
            ,
            androidx.appcompat.widget.AppCompatImageView backIcon,
            androidx.appcompat.widget.AppCompatImageView settingsIcon,
            android.widget.LinearLayout headerLayout,
            quanolio.defi.wallet.views.other.SlidingTabFixLayout tabLayout,
            android.view.View divider,
            androidx.viewpager.widget.ViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backIcon = backIcon;
        this.settingsIcon = settingsIcon;
        this.headerLayout = headerLayout;
        this.tabLayout = tabLayout;
        this.divider = divider;
        this.viewPager = viewPager;
    }

    @NonNull
    public final android.widget.LinearLayout headerLayout;

    @NonNull
    public final quanolio.defi.wallet.views.other.SlidingTabFixLayout tabLayout;

    @NonNull
    public final android.view.View divider;

    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;

}
