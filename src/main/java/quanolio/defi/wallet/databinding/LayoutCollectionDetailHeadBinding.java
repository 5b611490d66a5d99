/*
 * Holds seven views of an inflated layout as final public fields, two AppCompatImageViews followed
 * by five TextViews. The generated subclass supplies them in constructor order with matching
 * casts, and the first three arguments are forwarded to ViewDataBinding. After construction the
 * fields never change, so callers can keep references to the views for the binding's lifetime.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutCollectionDetailHeadBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivBanner;

  @NonNull
  public final TextView tvContract;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReadMore;

  public LayoutCollectionDetailHeadBinding(Object _bindingComponent, View _root, int _localFieldCount
      , AppCompatImageView ivAvatar
      , AppCompatImageView ivBanner
      , TextView tvContract
      , TextView tvCount
      , TextView tvDescription
      , TextView tvName
      , TextView tvReadMore
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivBanner = ivBanner;
    this.tvContract = tvContract;
    this.tvCount = tvCount;
    this.tvDescription = tvDescription;
    this.tvName = tvName;
    this.tvReadMore = tvReadMore;
  }
}
