package com.walletconnect;

import com.bumptech.glide.load.engine.GlideException;

/** Why an image load failed (Glide's GlideException, which is final, carried as the cause). */
public class ImageLoadException extends Exception {

    public final GlideException glideException;

    public ImageLoadException(GlideException glideException) {
        super(glideException.getMessage(), glideException);
        this.glideException = glideException;
    }
}
