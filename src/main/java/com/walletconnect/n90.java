package com.walletconnect;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

/**
 * Glide's circle crop (the round icons of the activity list) under its short name.
 */
public class n90 extends CircleCrop {
}
