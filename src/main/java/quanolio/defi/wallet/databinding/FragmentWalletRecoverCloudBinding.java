package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentWalletRecoverCloudBinding extends ViewDataBinding {
  @NonNull
  public final AdapterRedPacketBinding a;

  @NonNull
  public final RecyclerView c;

  @NonNull
  public final TextView d;

  @NonNull
  public final TextView e;

  @NonNull
  public final TextView f;

  public FragmentWalletRecoverCloudBinding(Object _bindingComponent, View _root, int _localFieldCount
      , AdapterRedPacketBinding a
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
