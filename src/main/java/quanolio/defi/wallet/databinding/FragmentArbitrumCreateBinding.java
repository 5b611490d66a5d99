/*
 * Abstract binding base exposing two TextViews, firstTextView and secondTextView; since both share
 * a type, only the constructor's argument order decides which view lands in which field.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentArbitrumCreateBinding extends ViewDataBinding {
  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  public FragmentArbitrumCreateBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView firstTextView
      , TextView secondTextView
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
  }
}
