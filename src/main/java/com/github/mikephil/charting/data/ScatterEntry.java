/*
 * An Entry subclass whose three overrides only delegate to Entry, so it behaves exactly like
 * Entry. The class suppresses the ParcelCreator lint warning.
 */
package com.github.mikephil.charting.data;

import android.annotation.SuppressLint;

@SuppressLint("ParcelCreator")
public class ScatterEntry
    extends Entry {

  @Override
  public float c() {
    return super.c();
  }

  @Override
  public void e(float f) {
    super.e(f);
  }

  @Override
  public float f() {
    return super.f();
  }

}
