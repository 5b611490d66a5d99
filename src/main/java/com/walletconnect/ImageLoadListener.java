/*
 * Declares callbacks for the stages of loading an image identified by a string id: submission,
 * intermediate and final results, failures and release. INFO is the caller's image metadata type.
 */
package com.walletconnect;

import android.graphics.drawable.Animatable;

public interface ImageLoadListener<INFO> {

    void onSubmit(String id, Object callerContext);

    void onFinalImageSet(
            String id,
            final INFO imageInfo,
            Animatable animatable);

    void onIntermediateImageSet(String id, INFO imageInfo);

    void onIntermediateImageFailed(String id, Throwable throwable);

    void onFailure(String id, Throwable throwable);

    void onRelease(String id);

}
