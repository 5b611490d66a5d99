/*
 * A settings row that inflates setting_cell into itself, reads its left text, left icon, right
 * text and a hide-left-icon flag from the RowItem styleable attributes, and always measures 52
 * tall. Every constructor chains into the three-argument one. That constructor finds the child
 * views before applyAttributes and updateViews run, because both of them use those views.
 */
package quanolio.defi.wallet.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;

import quanolio.defi.wallet.R;
import com.walletconnect.DensityUtil;

public class RowItem extends LinearLayout {

    /**
     * Field initializers run after the superclass constructor, so getContext already returns the
     * view's context here; onMeasure uses it.
     */
    public Context context = getContext();
    public TextView leftTextView;
    public TextView rightTextView;
    public ImageView leftIconView;
    public ImageView rightIconView;
    public View redPointLeftView;
    public View redPointRightView;
    public View redNoticeRightView;

    public String leftText;
    public int leftIconRes;

    public String rightText;



    public RowItem(Context context) {
        this(context, null);
    }

    public RowItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RowItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.setting_cell, this, true);
        leftTextView = (TextView) v.findViewById(R.id.textview_left_message);
        rightTextView = (TextView) v.findViewById(R.id.textview_right_message);
        leftIconView = (ImageView) v.findViewById(R.id.imageview_left_icon);
        rightIconView = (ImageView) v.findViewById(R.id.imageview_right_icon);
        redPointLeftView = v.findViewById(R.id.view_red_dot_left);
        redPointRightView = v.findViewById(R.id.view_red_dot_right);
        redNoticeRightView = v.findViewById(R.id.view_red_notice_right);

        applyAttributes(attrs);
        updateViews();
    }

    public final void applyAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs,
                R.styleable.RowItem);
        // The indices are positions in R.styleable.RowItem: 2 is the left text, 0 the left icon, 3
        // the right text and 1 the hide flag. A resource id of 0 means the attribute is absent.
        int strId = a.getResourceId(2, 0);
        if (strId > 0) {
            leftText = AppResources.getString(strId);
        }

        // Without the attribute, leftIconRes keeps its default of 0, so no icon is shown.
        leftIconRes = a.getResourceId(0, leftIconRes);

        strId = a.getResourceId(3, 0);
        if (strId > 0) {
            rightText = AppResources.getString(strId);
        }

        boolean hideLeftIcon = a.getBoolean(1, false);
        // This runs before updateViews, which sets the icon visible again whenever leftIconRes is
        // above 0. The hide flag therefore sticks only when no icon resource is given.
        if (hideLeftIcon) {
            hideLeftIcon();
        }

        a.recycle();
    }

    public final void updateViews() {

        // Only non-empty values are applied; otherwise the views keep what the layout gave them.
        if (TextChecks.isNotEmpty(leftText)) {
            leftTextView.setText(leftText);
        }

        if (leftIconRes > 0) {
            leftIconView.setVisibility(View.VISIBLE);
            leftIconView.setImageResource(leftIconRes);
        }

        if (TextChecks.isNotEmpty(rightText)) {
            rightTextView.setText(rightText);
            rightTextView.setVisibility(View.VISIBLE);
        }

    }

    public void hideLeftIcon() {
        leftIconView.setVisibility(View.GONE);
    }

    // Fixed height of 52
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height asked for by the parent or the layout is always replaced by exactly 52dp
        // converted to pixels.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(DensityUtil.dp2px(context, 52.0F), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setLeftText(String text) {
        // Text that fails TextChecks.isNotEmpty is ignored, unlike setRightText, which always sets the text and
        // shows the view.
        if (TextChecks.isNotEmpty(text)) {
            leftTextView.setText(text);
        }
    }

    public void setRedNoticeRightVisibility(int v){
        // v is expected to be a View visibility constant such as VISIBLE or GONE; the same holds
        // for the two setters below.
        redNoticeRightView.setVisibility(v);
    }

    public void setRedPointLeftVisibility(int v){
        redPointLeftView.setVisibility(v);
    }

    public void setRedPointRightVisibility(int v) {
        redPointRightView.setVisibility(v);
    }

    public void setRightText(String text){
        rightTextView.setText(text);
        rightTextView.setVisibility(View.VISIBLE);
    }


}
