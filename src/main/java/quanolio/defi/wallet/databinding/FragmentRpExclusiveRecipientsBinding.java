/*
 * Keeps final handles to nine views of one layout, including two EditText inputs and two
 * AppCompatImageView icons, and forwards the binding component, root and observed-field count to
 * ViewDataBinding.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentRpExclusiveRecipientsBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView btnSelect;

  @NonNull
  public final EditText etAddresses;

  @NonNull
  public final AppCompatImageView ivClear;

  @NonNull
  public final AppCompatImageView ivHelp;

  @NonNull
  public final EditText layoutInput;

  @NonNull
  public final TextView tvLimit;

  @NonNull
  public final TextView tvPacketTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Arguments bind to fields by position in this order. layoutInput is typed EditText here, so the
   * view placed in that slot by the subclass must be an EditText or its cast fails.
   */
  public FragmentRpExclusiveRecipientsBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView btnConfirm
      , TextView btnSelect
      , EditText etAddresses
      , AppCompatImageView ivClear
      , AppCompatImageView ivHelp
      , EditText layoutInput
      , TextView tvLimit
      , TextView tvPacketTitle
      , TextView tvTitle
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.btnSelect = btnSelect;
    this.etAddresses = etAddresses;
    this.ivClear = ivClear;
    this.ivHelp = ivHelp;
    this.layoutInput = layoutInput;
    this.tvLimit = tvLimit;
    this.tvPacketTitle = tvPacketTitle;
    this.tvTitle = tvTitle;
  }
}
