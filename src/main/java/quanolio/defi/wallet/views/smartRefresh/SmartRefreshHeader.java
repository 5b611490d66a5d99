package quanolio.defi.wallet.views.smartRefresh;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.walletconnect.aa7;
import com.walletconnect.ea7;
import com.walletconnect.fa7;
import com.walletconnect.ga7;
import com.walletconnect.o78;
import com.walletconnect.pd7;

import quanolio.defi.wallet.R;

@SuppressLint("RestrictedApi")
public class SmartRefreshHeader extends LinearLayout implements aa7 {
  //  圆圈
  public ProgressBar progressBar;

  /**
   * progressBar is null when the inflated layout lacks R.id.pb.
   */
  public SmartRefreshHeader(Context context) {
    super(context);
    LayoutInflater.from(context).inflate(2131493676, this);
    progressBar = findViewById(R.id.pb);
  }

  /**
   * Assumes the progress bar was found, unlike setDrawable, which checks it.
   */
  public void applyDefaultDrawable() {
    Drawable drawable = pd7.n(2131231717);
    progressBar.setIndeterminateDrawable(drawable);
  }

  public void setDrawable(Drawable drawable) {
    // A null drawable keeps the one currently shown.
    if (progressBar != null && drawable != null) {
      progressBar.setIndeterminateDrawable(drawable);
    }
  }

  @Override
  @NonNull
  public o78 getSpinnerStyle() {
    // Always Translate; there is no setter, unlike the footers.
    return o78.Translate;
  }

  /**
   * Theme colors are ignored, so the header keeps its own drawable colors.
   */
  @Override
  public void setPrimaryColors(int... colors) {

  }

  @Override
  public void i(@NonNull ea7 kernel, int height, int extendHeight) {
  }

  @Override
  public void e(float percent, int offset, int height, int extendHeight) {
  }

  @Override
  public void d(fa7 refreshLayout, ga7 oldState, ga7 newState) {
  }


  @Override
  public boolean h() {
    return false;
  }

  @Override
  public void j(float percent, int offset, int height, int extendHeight) {

  }

  @Override
  public void b(@NonNull fa7 refreshLayout, int height, int maxDragHeight) {

  }

  @Override
  public void f(float percent, int offset, int height) {
  }


  @Override
  public int c(@NonNull fa7 refreshLayout, boolean success) {
    return 0;
  }

  @Override
  public void g(fa7 refreshLayout, int height, int maxDragHeight) {

  }

  @Override
  @NonNull
  public View getView() {
    return this;
  }
}
