/*
 * Builds one test case per entry of the generated data binding mapper's layout table. The table is
 * read by reflection from its INSTANCE field as a map from tag to layout id, and it is sorted by
 * tag so the cases keep a stable order and names. Each case inflates its layout in a
 * Material-themed context through DataBindingUtil and expects the binding class named after the
 * tag. It also checks that the root view maps back to the same binding. Finally, it runs the
 * pending bindings once, so each layout's binding expressions are evaluated with no variables set.
 */
package quanolio.defi.wallet.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Inflates every layout the app's data binding mapper names, through DataBindingUtil, and checks that it
 * comes back as its own binding class.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class LayoutBindingTest {
  /**
   * Written with $ because Class.forName names a nested class that way.
   */
  static final String MAPPER = "quanolio.defi.wallet.DataBinderMapperImpl$LayoutIdLookup";

  @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
  public static Collection<Object[]> layouts() throws ReflectiveOperationException {
    Collection<Object[]> out = new ArrayList<>();
    @SuppressWarnings("unchecked")
    Map<String, Integer> tags = (Map<String, Integer>) Class.forName(MAPPER).getField("INSTANCE").get(null);
    // The TreeMap copy sorts the entries by tag.
    for (Map.Entry<String, Integer> e : new TreeMap<>(tags).entrySet()) {
      out.add(new Object[] {e.getKey(), e.getValue()});
    }
    return out;
  }

  private final String tag;
  private final int layoutId;

  public LayoutBindingTest(String tag, int layoutId) {
    this.tag = tag;
    this.layoutId = layoutId;
  }

  /**
   * Material widgets need a MaterialComponents theme to inflate; the application context is
   * wrapped in one, and IncludedBindingTest uses this as well.
   */
  static Context themed() {
    return new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
        com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
  }

  /** "layout/act_dapp2_0" is bound by ActDapp2BindingImpl. */
  static String bindingClassOf(String tag) {
    StringBuilder name = new StringBuilder("quanolio.defi.wallet.databinding.");
    // Drops the "layout/" prefix and the last two characters, then capitalises the first letter of
    // each underscore-separated part and joins them.
    for (String part : tag.substring("layout/".length(), tag.length() - 2).split("_")) {
      name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
    }
    return name.append("BindingImpl").toString();
  }

  @Test
  public void inflatesIntoItsBinding() {
    Context context = themed();
    // The parent supplies layout params for the root while false keeps the view unattached.
    ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutId,
        new FrameLayout(context), false);
    assertEquals(bindingClassOf(tag), binding.getClass().getName());
    // DataBindingUtil keeps the binding for its root view, so looking the root up must give back
    // this same object.
    assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
    binding.executePendingBindings();
  }
}
