package com.walletconnect;

import com.bumptech.glide.request.RequestOptions;

/**
 * Glide's request options under the name the dapp list uses.
 */
public class ImageOptions extends RequestOptions {
}
