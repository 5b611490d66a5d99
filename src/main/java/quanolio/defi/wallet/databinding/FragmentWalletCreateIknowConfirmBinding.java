/*
 * Exposes fourteen views of a confirmation layout as public final fields: a next button, four
 * check images, four item rows, a title bar and four text views. The constructor first passes the
 * component, root and local field count to ViewDataBinding, then stores each view argument
 * unchanged in its field. The subclass in this package supplies the views by casting slots 1–14 of
 * its mapped bindings array, in the same order as the parameters.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class FragmentWalletCreateIknowConfirmBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnNext;

  @NonNull
  public final AppCompatImageView ivCheck1;

  @NonNull
  public final AppCompatImageView ivCheck2;

  @NonNull
  public final AppCompatImageView ivCheck3;

  @NonNull
  public final AppCompatImageView ivCheck4;

  @NonNull
  public final LinearLayout llItem1;

  @NonNull
  public final LinearLayout llItem2;

  @NonNull
  public final LinearLayout llItem3;

  @NonNull
  public final LinearLayout llItem4;

  @NonNull
  public final QuanolioTitleView titleBar;

  @NonNull
  public final TextView tvLayer2Paragraph2;

  @NonNull
  public final TextView tvParagraph1;

  @NonNull
  public final TextView tvParagraph2;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameter order is a contract with the subclass, which passes bindings[1] through bindings[14]
   * positionally. Reordering parameters here without changing that call would assign views to the
   * wrong fields.
   */
  public FragmentWalletCreateIknowConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView btnNext
      , AppCompatImageView ivCheck1
      , AppCompatImageView ivCheck2
      , AppCompatImageView ivCheck3
      , AppCompatImageView ivCheck4
      , LinearLayout llItem1
      , LinearLayout llItem2
      , LinearLayout llItem3
      , LinearLayout llItem4
      , QuanolioTitleView titleBar
      , TextView tvLayer2Paragraph2
      , TextView tvParagraph1
      , TextView tvParagraph2
      , TextView tvTitle
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.ivCheck1 = ivCheck1;
    this.ivCheck2 = ivCheck2;
    this.ivCheck3 = ivCheck3;
    this.ivCheck4 = ivCheck4;
    this.llItem1 = llItem1;
    this.llItem2 = llItem2;
    this.llItem3 = llItem3;
    this.llItem4 = llItem4;
    this.titleBar = titleBar;
    this.tvLayer2Paragraph2 = tvLayer2Paragraph2;
    this.tvParagraph1 = tvParagraph1;
    this.tvParagraph2 = tvParagraph2;
    this.tvTitle = tvTitle;
  }
}
