/*
 * Abstract binding keeping final references to seven views of a layout: an EditText, a
 * RecyclerView, TextViews and a title view. A subclass supplies all of them in one constructor
 * call, and callers use the fields directly.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import quanolio.defi.wallet.views.module.QuanolioTitleView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityAddGuardianBinding extends ViewDataBinding {
  @NonNull
  public final QuanolioTitleView titleView;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView ensText;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final RecyclerView typeList;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView removeButton;

  /**
   * Views are taken by position and stored unchanged, in the order of the subclass's slots 1 to 7.
   * addressText and ensText share a type, as do confirmButton and removeButton, so swapping either
   * pair compiles and silently exchanges the views.
   */
  public ActivityAddGuardianBinding(Object _bindingComponent, View _root, int _localFieldCount, QuanolioTitleView titleView, TextView addressText, TextView ensText, EditText nameInput, RecyclerView typeList, TextView confirmButton, TextView removeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.addressText = addressText;
    this.ensText = ensText;
    this.nameInput = nameInput;
    this.typeList = typeList;
    this.confirmButton = confirmButton;
    this.removeButton = removeButton;
  }
}
