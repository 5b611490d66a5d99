package quanolio.defi.wallet.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view of an NFT's picture in the layouts that show one; its callers load it like any
 * image view.
 */
public class NftImageView extends AppCompatImageView {

    public NftImageView(Context context) {
        super(context);
    }

    public NftImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
