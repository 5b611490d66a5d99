/*
 * Builds the binding for the list screen, including a nested binding for an included
 * "layout_empty" layout. mapBindings fills a five-slot array: slot 0 is the root RelativeLayout,
 * slot 1 the included binding, and slots 2 to 4 come from the id table. The included binding is
 * registered as local field 0, so its changes flow back through onFieldChange and set bit 0 of the
 * dirty flags. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each also
 * act on the included binding, so the parent and child stay in step.
 */
package quanolio.defi.wallet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

public class FragmentDualProductBindingImpl extends FragmentDualProductBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  // included "layout_empty" layout and view ids mapped to their index in the bindings array
  static {
    // Sized 5 to match the bindings array passed to mapBindings below.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    // The include sits under slot 0, the root; its binding is stored in slot 1 and inflated from
    // the given layout resource.
    sIncludes.setIncludes(0, new String[]{"layout_empty"},
        new int[]{1}, new int[]{2131493550});
    sViewsWithIds = new SparseIntArray();
    // Slots 2 to 4 go to layoutList, textEmpty and recyclerProducts in that order, as the
    // constructor's indexes show.
    sViewsWithIds.put(2131299519, 2);
    sViewsWithIds.put(2131298323, 3);
    sViewsWithIds.put(2131297759, 4);
  }
  // views
  @NonNull
  public final RelativeLayout rootLayout;
  // dirty flag
  public long mDirtyFlags = -1L;

  public FragmentDualProductBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Five slots are the root, the included binding, and the three ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  public FragmentDualProductBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Local field count 1 reserves slot 0 of the watched fields for emptyLayout, which
    // onFieldChange relies on.
    super(bindingComponent, root, 1
        , (LayoutEmptyBinding) bindings[1]
        , (RecyclerView) bindings[4]
        , (TextView) bindings[3]
        , (RelativeLayout) bindings[2]
        );
    // Links the child binding to this one so its rebinds run as part of this binding's
    // executeBindings instead of on their own.
    this.setContainedBinding(this.emptyLayout);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 1 marks a full invalidation of this binding, while bit 0 is kept for changes reported
      // by emptyLayout.
      mDirtyFlags = 2L;
    }
    // The child is invalidated too, so both are rebound on the next pass.
    emptyLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the child counts as pending here, since the parent drives the child's
    // rebinds.
    if (emptyLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the included layout observes the same lifecycle as this binding.
    emptyLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field 0 is emptyLayout, as reserved by the constructor's field count of 1.
        return onChangeEmptyLayout((LayoutEmptyBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeEmptyLayout(LayoutEmptyBinding EmptyLayout, int fieldId) {
    // 0 is the id for a change of all fields
    if (fieldId == 0) {
      synchronized(this) {
          // Sets bit 0 alongside any existing bits, so a child change never clears a pending full
          // invalidation.
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // Runs the child's pending bindings after this binding's own flags are cleared.
    executeBindingsOn(emptyLayout);
  }

}
