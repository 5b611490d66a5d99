/*
 * A refresh header inflated from a layout resource, showing a ProgressBar whose indeterminate
 * drawable can be swapped. Every header callback is empty or returns a constant: c returns 0, h
 * returns false and the spinner style is always Translate. Drag and state callbacks therefore
 * leave the view unchanged.
 */
package quanolio.defi.wallet.views.smartRefresh;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.walletconnect.RefreshHeader;
import com.walletconnect.RefreshKernel;
import com.walletconnect.LoadMoreRefreshLayout;
import com.walletconnect.RefreshState;
import com.walletconnect.SpinnerStyle;
import com.walletconnect.AppResources;

import quanolio.defi.wallet.R;

@SuppressLint("RestrictedApi")
public class SmartRefreshHeader extends LinearLayout implements RefreshHeader {
  //  圆圈
  public ProgressBar progressBar;

  public SmartRefreshHeader(Context context) {
    super(context);
    // Inflating with this as root makes the ProgressBar a child, so findViewById can find it.
    LayoutInflater.from(context).inflate(2131493676, this);
    progressBar = findViewById(R.id.pb);
  }

  public void applyDefaultDrawable() {
    // Called by SmartLrcRefreshLayout when a refreshType attribute is given; the drawable is
    // resolved through AppResources rather than the view's Context.
    Drawable drawable = AppResources.getDrawable(2131231717);
    progressBar.setIndeterminateDrawable(drawable);
  }

  public void setDrawable(Drawable drawable) {
    // A null drawable, or a missing progress bar, leaves the current drawable in place.
    if (progressBar != null && drawable != null) {
      progressBar.setIndeterminateDrawable(drawable);
    }
  }

  @Override
  @NonNull
  public SpinnerStyle getSpinnerStyle() {
    return SpinnerStyle.Translate;
  }

  @Override
  public void setPrimaryColors(int... colors) {

  }

  @Override
  public void i(@NonNull RefreshKernel kernel, int height, int extendHeight) {
  }

  @Override
  public void e(float percent, int offset, int height, int extendHeight) {
  }

  @Override
  public void d(LoadMoreRefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
  }


  @Override
  public boolean h() {
    return false;
  }

  @Override
  public void j(float percent, int offset, int height, int extendHeight) {

  }

  @Override
  public void b(@NonNull LoadMoreRefreshLayout refreshLayout, int height, int maxDragHeight) {

  }

  @Override
  public void f(float percent, int offset, int height) {
  }


  @Override
  public int c(@NonNull LoadMoreRefreshLayout refreshLayout, boolean success) {
    return 0;
  }

  @Override
  public void g(LoadMoreRefreshLayout refreshLayout, int height, int maxDragHeight) {

  }

  @Override
  @NonNull
  public View getView() {
    return this;
  }
}
