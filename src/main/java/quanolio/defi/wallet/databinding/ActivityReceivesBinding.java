/*
 * Keeps final references to fourteen views of one layout: a QuanolioTitleView, a LinearLayout, an
 * AppCompatImageView and eleven TextViews. Screen code can read and update them directly. Each
 * field is set once in the constructor from views the subclass resolves and is never reassigned.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.module.QuanolioTitleView;

public abstract class ActivityReceivesBinding extends ViewDataBinding {
  @NonNull
  public final QuanolioTitleView actionBar;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView l2Layer;

  @NonNull
  public final TextView lehgLayer;

  @NonNull
  public final AppCompatImageView mQrImage;

  @NonNull
  public final TextView receivesTextAddress;

  @NonNull
  public final TextView receivesTextNote;

  @NonNull
  public final TextView receivesTextTip;

  @NonNull
  public final TextView requestLabel;

  @NonNull
  public final TextView share;

  @NonNull
  public final TextView tokenL1Layer;

  @NonNull
  public final TextView tokenL2Layer;

  @NonNull
  public final TextView warningLabel;

  /**
   * Arguments arrive in id-map order, bindings[1] through bindings[14]. Eleven of them share the
   * TextView type, so a swapped pair would still compile but wire the wrong view to a field.
   */
  public ActivityReceivesBinding(Object _bindingComponent, View _root, int _localFieldCount
      , QuanolioTitleView actionBar
      , TextView confirm
      , LinearLayout contentLayout
      , TextView l2Layer
      , TextView lehgLayer
      , AppCompatImageView mQrImage
      , TextView receivesTextAddress
      , TextView receivesTextNote
      , TextView receivesTextTip
      , TextView requestLabel
      , TextView share
      , TextView tokenL1Layer
      , TextView tokenL2Layer
      , TextView warningLabel
  ) {
    // The observed-field count is handed to ViewDataBinding, and the subclass passes 0 here.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.confirm = confirm;
    this.contentLayout = contentLayout;
    this.l2Layer = l2Layer;
    this.lehgLayer = lehgLayer;
    this.mQrImage = mQrImage;
    this.receivesTextAddress = receivesTextAddress;
    this.receivesTextNote = receivesTextNote;
    this.receivesTextTip = receivesTextTip;
    this.requestLabel = requestLabel;
    this.share = share;
    this.tokenL1Layer = tokenL1Layer;
    this.tokenL2Layer = tokenL2Layer;
    this.warningLabel = warningLabel;
  }
}
