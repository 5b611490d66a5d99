/*
 * Exposes the guardians page's title bar, frame container and add button as typed final fields,
 * filled once by a subclass constructor, so screen code can reach them without looking views up by
 * id.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityGuardiansPageBinding extends ViewDataBinding {
  @NonNull
  public final QuanolioTitleView titleView;

  @NonNull
  public final FrameLayout guardiansContainer;

  @NonNull
  public final TextView addButton;

  /**
   * The views arrive already found and cast; this constructor only hands the first three arguments
   * to ViewDataBinding and keeps the views.
   */
  public ActivityGuardiansPageBinding(Object _bindingComponent, View _root, int _localFieldCount, QuanolioTitleView titleView, FrameLayout guardiansContainer, TextView addButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.guardiansContainer = guardiansContainer;
    this.addButton = addButton;
  }
}
