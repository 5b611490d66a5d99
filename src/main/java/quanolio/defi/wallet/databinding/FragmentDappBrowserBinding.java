/*
 * Declares seventeen final view fields and assigns them once in the constructor, which a subclass
 * calls with views already found in the inflated layout.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * Extends ViewDataBinding, so dirty tracking and rebind scheduling come from the base class and a
 * subclass.
 */
public abstract class FragmentDappBrowserBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final FrameLayout forwardContainer;

  @NonNull
  public final FrameLayout homeContainer;

  @NonNull
  public final RelativeLayout menuLayout;

  @NonNull
  public final AppCompatImageView menuButton;

  @NonNull
  public final RelativeLayout overlayLayout;

  @NonNull
  public final ImageView pageIcon;

  @NonNull
  public final AppCompatImageView refreshButton;

  @NonNull
  public final RelativeLayout toolbarLayout;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final FrameLayout tabsContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView urlText;

  @NonNull
  public final FrameLayout webContainer;

  @NonNull
  public final AppCompatImageView shareButton;

  /**
   * Not the layout root: the subclass fills it from slot 7, while the root RelativeLayout stays in
   * the subclass as mboundView0.
   */
  @NonNull
  public final FrameLayout rootFrame;

  /**
   * Parameter order differs from field order, and types repeat often: five AppCompatImageView,
   * five FrameLayout, three RelativeLayout and two TextView parameters. A reordered call therefore
   * compiles but misplaces views.
   */
  public FragmentDappBrowserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout rootFrame, AppCompatImageView backButton, ImageView pageIcon,
      AppCompatImageView refreshButton, AppCompatImageView closeButton,
      RelativeLayout toolbarLayout, AppCompatImageView menuButton,
      AppCompatImageView shareButton, TextView titleText, TextView urlText,
      FrameLayout webContainer, LinearLayout bottomBar, FrameLayout forwardContainer,
      FrameLayout homeContainer, RelativeLayout menuLayout, FrameLayout tabsContainer,
      RelativeLayout overlayLayout) {
    // The subclass passes 0, so no observable fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    // Only the constructor writes these fields; they are final and cannot be replaced later.
    this.rootFrame = rootFrame;
    this.backButton = backButton;
    this.pageIcon = pageIcon;
    this.refreshButton = refreshButton;
    this.closeButton = closeButton;
    this.toolbarLayout = toolbarLayout;
    this.menuButton = menuButton;
    this.shareButton = shareButton;
    this.titleText = titleText;
    this.urlText = urlText;
    this.webContainer = webContainer;
    this.bottomBar = bottomBar;
    this.forwardContainer = forwardContainer;
    this.homeContainer = homeContainer;
    this.menuLayout = menuLayout;
    this.tabsContainer = tabsContainer;
    this.overlayLayout = overlayLayout;
  }
}
