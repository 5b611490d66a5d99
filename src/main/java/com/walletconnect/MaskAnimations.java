/*
 * Pairs each Lottie mask with the animations created from its path and from its opacity. The
 * constructor fills both lists in mask order, so index i of maskPaths and of maskOpacities belongs
 * to masks.get(i). The getters return those same lists.
 */
package com.walletconnect;

import android.graphics.Path;

import com.airbnb.lottie.model.content.Mask;
import com.airbnb.lottie.model.content.ShapeData;

import java.util.ArrayList;
import java.util.List;

public class MaskAnimations{

  public final List<Mask> masks;
  public final List<bp<ShapeData, Path>> maskPaths;
  public final List<bp<Integer, Integer>> maskOpacities;

  public MaskAnimations(
      List<Mask> masks) {
    this.masks = masks;

    maskPaths = new ArrayList<>(masks.size());
    maskOpacities = new ArrayList<>(masks.size());
    for (int i = 0; i < masks.size(); i++) {
      maskPaths.add(masks.get(i).getMaskPath().createAnimation());
      maskOpacities.add(masks.get(i).getOpacity().createAnimation());
    }
  }

  public List<bp<ShapeData, Path>> getMaskPaths() {
    return maskPaths;
  }

  public List<Mask> getMasks() {
    return masks;
  }

  public List<bp<Integer, Integer>> getMaskOpacities() {
    return maskOpacities;
  }
}
