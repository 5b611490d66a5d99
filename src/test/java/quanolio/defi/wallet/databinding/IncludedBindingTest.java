package quanolio.defi.wallet.databinding;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A binding hands what is set on it on to the bindings of the layouts it includes: the transfer confirm
 * screen's lifecycle owner reaches its included fee and recipient rows, and binding it runs theirs.
 */
@RunWith(RobolectricTestRunner.class)
public class IncludedBindingTest {
  @Test
  public void lifecycleOwnerAndBindingReachTheIncludedLayouts() throws Exception {
    int layoutId = quanolio.defi.wallet.R.layout.fragment_transfer_confirm;
    Context context = LayoutBindingTest.themed();
    ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, null, false);
    ViewDataBinding recipient = included(binding, "transferToShow");
    ViewDataBinding fee = included(binding, "feeLayout");

    LifecycleOwner owner = new LifecycleOwner() {
      final LifecycleRegistry registry = new LifecycleRegistry(this);

      @Override
      public LifecycleRegistry getLifecycle() {
        return registry;
      }
    };
    binding.setLifecycleOwner(owner);
    assertSame(owner, recipient.getLifecycleOwner());
    assertSame(owner, fee.getLifecycleOwner());

    recipient.invalidateAll();
    binding.executePendingBindings();
    assertFalse(recipient.hasPendingBindings());
    assertFalse(binding.hasPendingBindings());
  }

  static ViewDataBinding included(ViewDataBinding binding, String field) throws Exception {
    return (ViewDataBinding) binding.getClass().getField(field).get(binding);
  }
}
