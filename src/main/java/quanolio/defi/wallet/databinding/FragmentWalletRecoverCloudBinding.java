package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentWalletRecoverCloudBinding extends ViewDataBinding {
  /** The list's empty state as its fragment uses it: a is the whole of it (hidden while backups are listed), c its words. */
  public static class EmptyState {
    public final View a;
    public final TextView c;

    public EmptyState(View a, TextView c) {
      this.a = a;
      this.c = c;
    }
  }

  @NonNull
  public final EmptyState a;

  @NonNull
  public final RecyclerView c;

  @NonNull
  public final TextView d;

  @NonNull
  public final TextView e;

  @NonNull
  public final TextView f;

  public FragmentWalletRecoverCloudBinding(Object _bindingComponent, View _root, int _localFieldCount
      , EmptyState a
      , RecyclerView c
      , TextView d
      , TextView e
      , TextView f
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.a = a;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
  }
}
