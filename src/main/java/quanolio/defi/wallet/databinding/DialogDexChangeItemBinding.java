/*
 * Abstract binding for a dialog layout that exposes six child views as final fields. The
 * constructor sets each field once, after ViewDataBinding is initialised with the component, root
 * and observed-field count.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class DialogDexChangeItemBinding extends ViewDataBinding {
  @NonNull
  public final EditText editText;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final TabLayout lrcTabLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final View view;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Parameter order must match the casts in the subclass constructor, which reads bindings[1]
   * through bindings[6] in this same order.
   */
  public DialogDexChangeItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      , EditText editText
      , AppCompatImageView imageView
      , TabLayout lrcTabLayout
      , TextView textView
      , View view
      , ViewPager viewPager
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.imageView = imageView;
    this.lrcTabLayout = lrcTabLayout;
    this.textView = textView;
    this.view = view;
    this.viewPager = viewPager;
  }
}
