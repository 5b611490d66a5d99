/*
 * A title bar inflated with left, right and explain icons whose images and visibility are set by
 * an integer style. The constructor applies style 0, which falls to the default case. setStyle
 * stores a new style and applies it again. Each case sets only some views, so visibility from an
 * earlier style carries over; for example, case 5 shows explainImage and no case hides it again.
 */
package quanolio.defi.wallet.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.walletconnect.AppResources;

import quanolio.defi.wallet.R;

/**
 * 在fragmetn中的title
 *
 */
public class FragmentTItleView extends RelativeLayout {

    public ImageView leftImage;

    public ImageView rightImage;

    public ImageView explainImage;

    /**
     * Stays 0 until setStyle is called. Values 1 to 6 have their own cases, and any other value
     * uses the default layout.
     */
    public int style = 0;

    public FragmentTItleView(Context context) {
        this(context, null);
    }

    public FragmentTItleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FragmentTItleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Gets the inflater from the system service and attaches the layout to this view.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_fragment_title, this, true);
        leftImage = (ImageView) findViewById(R.id.left_img);
        rightImage = (ImageView) findViewById(R.id.right_img);
        explainImage = (ImageView) findViewById(R.id.expain_img);

        applyStyle();
    }


    public final void applyStyle() {
        // Cases 4 and 6 set the left image without making it visible, so they depend on its
        // current visibility.
        switch (style) {
            case 1:
                leftImage.setVisibility(GONE);
                rightImage.setImageDrawable(AppResources.getDrawable(R.mipmap.return_icon));
                break;
            case 2:
                leftImage.setVisibility(VISIBLE);
                leftImage.setImageDrawable(AppResources.getDrawable(R.mipmap.return_icon));
                rightImage.setImageDrawable(AppResources.getDrawable(R.mipmap.ic_add));
                break;
            case 3:
                leftImage.setVisibility(VISIBLE);
                leftImage.setImageDrawable(AppResources.getDrawable(R.mipmap.welcome_left));
                rightImage.setImageDrawable(AppResources.getDrawable(R.mipmap.layout_back));
                break;
            case 4:
                leftImage.setImageDrawable(AppResources.getDrawable(R.mipmap.welcome_left));
                rightImage.setVisibility(GONE);
                break;
            case 5:
                leftImage.setVisibility(GONE);
                rightImage.setImageDrawable(AppResources.getDrawable(R.mipmap.return_icon));
                explainImage.setVisibility(VISIBLE);
                break;
            case 6:
                leftImage.setImageDrawable(AppResources.getDrawable(R.mipmap.return_icon));
                rightImage.setVisibility(GONE);
                break;
            default:
                leftImage.setVisibility(VISIBLE);
                leftImage.setImageDrawable(AppResources.getDrawable(R.mipmap.welcome_left));
                rightImage.setImageDrawable(AppResources.getDrawable(R.mipmap.return_icon));
                break;
        }
    }

    public void setOnleftClick(OnClickListener onleftClick) {
        // The null checks skip wiring when the layout has no matching view.
        if (leftImage != null) {
            leftImage.setOnClickListener(onleftClick);
        }
    }

    public void setOnRightClick(OnClickListener onRightClick) {
        if (rightImage != null) {
            rightImage.setOnClickListener(onRightClick);
        }
    }

    public void setOnExplainClick(OnClickListener onExplainClick) {
        if (explainImage != null) {
            explainImage.setOnClickListener(onExplainClick);
        }
    }

    /**
     * Applies the style at once, so calling it after construction updates the icons.
     */
    public void setStyle(int style) {
        this.style = style;
        applyStyle();
    }
}
