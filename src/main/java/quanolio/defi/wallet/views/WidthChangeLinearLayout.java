/*
 * Lets callers resize this layout's width relative to the width it had at its first measure.
 * onMeasure records originalWidth once, and setWidth writes originalWidth plus an offset into the
 * layout parameters.
 */
package quanolio.defi.wallet.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import com.walletconnect.DensityUtil;


public class WidthChangeLinearLayout extends LinearLayout {
    public float originalWidth ;
    public float maxWidthChange ;
    public float minOffset = 0f ;
    public float originalY = 0f ;
    public WidthChangeLinearLayout(Context context) {
        super(context);
    }

    public WidthChangeLinearLayout(Context context,@Nullable AttributeSet attr){
        super(context,attr );
    }
    public WidthChangeLinearLayout(Context context,@Nullable AttributeSet attr,int style){
        super(context,attr,style );
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // A value of 0 means "not yet recorded", so a view laid out at y = 0 reads its position
        // again on each layout.
        if(originalY==0f){
            originalY = getY();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (originalWidth==0f){
            originalWidth = (float) getMeasuredWidth();
        }
        minOffset = DensityUtil.dp2px(getContext(),40f) ;
    }

    public void setMaxWidthChange(float change){
        maxWidthChange = change ;
    }

    public void setWidth(float change){
        // The cast requires the parent to be a RelativeLayout. A change of −50 on an original
        // width of 300 sets the width to 250.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)getLayoutParams() ;
        params.width = (int) (originalWidth+change) ;
        setLayoutParams(params);
    }

}
