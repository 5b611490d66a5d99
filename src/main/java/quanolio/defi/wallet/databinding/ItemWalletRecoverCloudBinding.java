/*
 * Exposes five views of one inflated layout as final fields: two TextViews, two LinearLayouts and
 * an AppCompatImageView. The generated subclass fills them through the constructor, and its casts
 * must match the parameter types and order declared here. The first three arguments initialize
 * ViewDataBinding.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ItemWalletRecoverCloudBinding extends ViewDataBinding {
  @NonNull
  public final TextView firstText;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final AppCompatImageView secondIcon;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final TextView secondText;

  public ItemWalletRecoverCloudBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView firstText
      , LinearLayout headerLayout
      , AppCompatImageView secondIcon
      , LinearLayout secondLayout
      , TextView secondText
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstText = firstText;
    this.headerLayout = headerLayout;
    this.secondIcon = secondIcon;
    this.secondLayout = secondLayout;
    this.secondText = secondText;
  }
}
