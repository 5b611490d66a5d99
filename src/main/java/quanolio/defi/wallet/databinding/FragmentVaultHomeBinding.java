/*
 * Declares the typed view fields that a collapsing-header home screen exposes: an app bar, a
 * collapsing toolbar, header and content layouts, a tab strip, a ViewPager, a refresh container
 * and several images and text views. The class is abstract. A subclass inflates the layout, finds
 * each view and passes them all to the constructor in its fixed parameter order. The fields are
 * final and set only in that constructor, so they never change after construction.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import quanolio.defi.wallet.views.clipview.RadiusTextView;
import quanolio.defi.wallet.views.other.SlidingTabFixLayout;
import quanolio.defi.wallet.views.smartRefresh.SmartLrcRefreshLayout;

public abstract class FragmentVaultHomeBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final AppCompatImageView ivLogo;

    @NonNull
    public final AppCompatImageView ivNotice;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final SmartLrcRefreshLayout refreshLayout;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final SlidingTabFixLayout tabLayout;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final RadiusTextView radiusTextView;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvSubtitle;
    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Several parameter names differ from the fields they fill: rlContent fills contentLayout,
     * root (a CoordinatorLayout, not _root) fills coordinatorLayout, and bookmarkView fills
     * radiusTextView. Callers must follow this positional order, because two RelativeLayouts, two
     * image views and three TextViews share types and the compiler would accept them swapped.
     */
    public FragmentVaultHomeBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppBarLayout appBarLayout
            , AppCompatImageView ivLogo
            , AppCompatImageView ivNotice
            , RelativeLayout headerLayout
            , SmartLrcRefreshLayout refreshLayout
            , RelativeLayout rlContent
            , CoordinatorLayout root
            , SlidingTabFixLayout tabLayout
            , CollapsingToolbarLayout collapsingToolbar
            , RadiusTextView bookmarkView
            , TextView tvTitle
            , TextView tvSubtitle
            , TextView tvAmount
            , ViewPager viewPager
    ) {
        // _localFieldCount tells the parent how many observable local fields to track. Subclasses
        // pass the count they need.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.ivLogo = ivLogo;
        this.ivNotice = ivNotice;
        this.headerLayout = headerLayout;
        this.refreshLayout = refreshLayout;
        this.contentLayout = rlContent;
        this.coordinatorLayout = root;
        this.tabLayout = tabLayout;
        this.collapsingToolbar = collapsingToolbar;
        this.radiusTextView = bookmarkView;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.tvAmount = tvAmount;
        this.viewPager = viewPager;
    }

}
