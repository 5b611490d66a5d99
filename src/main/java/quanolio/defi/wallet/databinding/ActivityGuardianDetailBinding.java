/*
 * Holds fourteen final view references from one layout, all assigned once by the constructor and
 * never changed afterwards. They include nine TextViews, an EditText, two LinearLayout groups, an
 * image view and a ViewPager.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

public abstract class ActivityGuardianDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView addressText;

  @NonNull
  public final AppCompatImageView backButton;

  /**
   * contactButton, qrButton, recordButton and transferButton are typed as TextView, not as a
   * Button class.
   */
  @NonNull
  public final TextView contactButton;

  /**
   * Despite the name, this field is typed EditText, so callers get an editable text field here.
   */
  @NonNull
  public final EditText editButton;

  @NonNull
  public final LinearLayout ensLayout;

  @NonNull
  public final TextView ensText;

  @NonNull
  public final TextView ensWarning;

  @NonNull
  public final LinearLayout nameTagLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView qrButton;

  @NonNull
  public final TextView recordButton;

  @NonNull
  public final TextView statusLabel;

  @NonNull
  public final TextView transferButton;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Parameter order must match the subclass's arguments exactly. Nine are TextViews, so a swapped
   * pair would compile but fill the wrong fields.
   */
  public ActivityGuardianDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView addressText
      , AppCompatImageView backButton
      , TextView contactButton
      , EditText editButton
      , LinearLayout ensLayout
      , TextView ensText
      , TextView ensWarning
      , LinearLayout nameTagLayout
      , TextView nameText
      , TextView qrButton
      , TextView recordButton
      , TextView statusLabel
      , TextView transferButton
      , ViewPager viewPager
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressText = addressText;
    this.backButton = backButton;
    this.contactButton = contactButton;
    this.editButton = editButton;
    this.ensLayout = ensLayout;
    this.ensText = ensText;
    this.ensWarning = ensWarning;
    this.nameTagLayout = nameTagLayout;
    this.nameText = nameText;
    this.qrButton = qrButton;
    this.recordButton = recordButton;
    this.statusLabel = statusLabel;
    this.transferButton = transferButton;
    this.viewPager = viewPager;
  }
}
