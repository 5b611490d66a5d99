/*
 * A TextView that draws its own text instead of calling the superclass drawing. It loads an
 * optional font asset named by an XML attribute into two paints: textPaint, which is the view's
 * own paint, and a separate measurePaint. When maxLines is 1, onDraw shrinks measurePaint until
 * the text fits on one line. Text that cannot be shrunk enough, and all other text, is split by
 * wrapText into lines that fit the width and drawn line by line with the requested alignment. An
 * optional small triangle can be drawn after the last line.
 */
package quanolio.defi.wallet.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.walletconnect.AppResources;
import com.walletconnect.TextChecks;

import java.util.ArrayList;

import quanolio.defi.wallet.R;
import com.walletconnect.DensityUtil;

public class TextViewLineBreakOk extends AppCompatTextView {
    public Paint measurePaint;

    public TextPaint textPaint;
    public int arrowSize = 4;

    public void setShowArrowRight(boolean showArrowRight) {
        this.showArrowRight = showArrowRight;
    }

    public boolean showArrowRight = false;

    public float lineSpacing = 0;


    public TextViewLineBreakOk(Context context) {
        this(context, null);
    }

    public TextViewLineBreakOk(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextViewLineBreakOk(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * Throws if the asset cannot be loaded, so a font name without a matching file under fonts/
     * fails during construction.
     */
    private Typeface loadTypeface(final Context paramContext, final String paramString) {
        return Typeface.createFromAsset(paramContext.getAssets(), paramString);
    }

    /**
     * 根据指定的字宽和文本内容，将文本按照字宽绘制成多行文本，并返回多行文本的集合
     */
    public final ArrayList<String> wrapText(String text, Paint measurePaint, float viewWidth) {
        //保存文本行的集合
        ArrayList<String> strList = new ArrayList<>();

        //获取文本长度
        int textlen = text.length();

        float width = measurePaint.measureText(text);

        //如果文本宽度小于控件宽度，直接返回文本内容
        if (width <= viewWidth) {
            strList.add(text);
            return strList;
        }

        //计算文本行数
        int lines = (int)Math.ceil(width / viewWidth);

        // Extends the candidate line [i, j) one character at a time. When it first exceeds the
        // width, the last character is moved back and [i, j) becomes a line. With characters 10 px
        // wide and a width of 25, "abcdef" becomes "ab", "cd", "ef". The check j − 1 > i puts at
        // least one character on each line, so a character wider than the view still gets its own
        // line.
        for (int i = 0, j = 1; i < textlen; j++) {
            width = measurePaint.measureText(text, i, j);
            if (width > viewWidth && j - 1 > i) {
                j--;
                String lineStr = (String) text.subSequence(i, j);
                strList.add(lineStr);
                i = j;
            }

            //如果到达文本尾部，将剩余的文本放到一行
            if (j == textlen) {
                String lineStr = (String) text.subSequence(i, j);
                strList.add(lineStr);
                break;
            }
        }

        return strList;
    }

    /**
     * The font name is index 0 of the FontTextView attributes and is loaded from
     * "fonts/<name>.otf". measurePaint then takes the current text color and size so that it
     * measures like the view's paint.
     */
    public final void initAttributes(Context paramContext, AttributeSet paramAttributeSet) {

        TypedArray localTypedArray = getContext().obtainStyledAttributes(paramAttributeSet, R.styleable.FontTextView);
        String fontName = localTypedArray.getString(0);
        measurePaint = new Paint();
        textPaint = getPaint();


        if (!TextChecks.isEmpty(fontName)) {
            measurePaint.setTypeface(loadTypeface(getContext(), "fonts/" + fontName + ".otf"));
            textPaint.setTypeface(loadTypeface(getContext(), "fonts/" + fontName + ".otf"));
            this.setTypeface(loadTypeface(getContext(), "fonts/" + fontName + ".otf"));
        }
        localTypedArray.recycle();

        textPaint.setColor(getCurrentTextColor());
        textPaint.setAntiAlias(true);
        measurePaint.setColor(getCurrentTextColor());
        measurePaint.setAntiAlias(true);

        measurePaint.setTextSize(textPaint.getTextSize());

        arrowSize = DensityUtil.dp2px(getContext(), 4.0f);

    }

    @Override
    public void onDraw(Canvas canvas) {

        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float baseTextSize = textPaint.getTextSize();

        // The baseline of the first line: the ascent is negative, so this places the line's top at
        // y = 0 and adds half the descent.
        float offsetY = -fontMetrics.ascent + (fontMetrics.descent) / 2;

        String text = getText().toString();
        if (getMaxLines() == 1) {
            float textLen = measurePaint.measureText(text);
            // Each pass shrinks the single-line text size by 10%, truncated to an integer.
            // Starting at 40, the sizes go 36, 32, 28, 25, 22, 19. At 19, which is below half of
            // 40, the text stops shrinking and is wrapped instead.
            while (true) {
                float viewWidth = getMeasuredWidth();
                if (!(textLen > viewWidth)) {
                    float startX = 0;
                    // Gravity is compared for equality, so only those exact values center the
                    // text; anything else starts at x = 0.
                    if (getGravity() == Gravity.CENTER || getGravity() == Gravity.CENTER_HORIZONTAL) {
                        startX = startX + (viewWidth - textLen) / 2;
                    }

                    canvas.drawText(text, startX, offsetY, measurePaint);

                    return;
                }
                if (measurePaint.getTextSize() < textPaint.getTextSize() / 2) {
                    // too small to shrink further: fall back to wrapping below
                    textPaint.setTextSize(measurePaint.getTextSize());
                    fontMetrics = textPaint.getFontMetrics();
                    offsetY = -fontMetrics.ascent + (fontMetrics.descent) / 2;

                    break;
                }
                measurePaint.setTextSize((int) (measurePaint.getTextSize() * 0.9f));
                textLen = measurePaint.measureText(text);
            }
        }

        // Wraps to the view width using textPaint. In the fallback case, textPaint has just taken
        // the shrunk size.
        ArrayList<String> content = wrapText(text, textPaint, getWidth());
        float py = offsetY;
        float px = 0;
        // px starts at 0 and is set only for exact CENTER or RIGHT gravity.
        for (String s : content) {
            float width = textPaint.measureText(s);

            if (getGravity() == Gravity.CENTER) {
                px = (getMeasuredWidth() - width) / 2;
            } else if (getGravity() == Gravity.RIGHT) {
                px = getMeasuredWidth() - width;
            }
            canvas.drawText(s, px, py, textPaint);
            py = py + fontMetrics.descent - fontMetrics.ascent + fontMetrics.leading;


        }
        if (showArrowRight) {


            // After the loop, py is the baseline of a line below the last one. This steps back one
            // line and up by the ascent, leaving py at the top of the last drawn line.
            py = py + fontMetrics.ascent - (fontMetrics.descent - fontMetrics.ascent
                    + fontMetrics.leading);

            Path path = new Path();
            float width = textPaint.measureText(content.get(content.size() - 1));
            float hx = width;
            // If the arrow does not fit after the last line, it moves to the start of the next
            // line.
            if (hx + 2 * arrowSize > getWidth()) {
                py = py + fontMetrics.descent - fontMetrics.ascent
                        + fontMetrics.leading;
                hx = 0;
            }

            int height = (int) (fontMetrics.descent - fontMetrics.ascent
                    + fontMetrics.leading);

            // The arrow is limited to half a line height. The reduced arrowSize is kept in the
            // field for later draws.
            if (height - 2 * arrowSize < 0) {
                arrowSize = height / 2;
            }
            int textColor = textPaint.getColor();
            PathEffect pathEffect = textPaint.getPathEffect();
            textPaint.setColor(AppResources.getColor(R.color.markct_unpay));
            textPaint.setStrokeJoin(Paint.Join.BEVEL);
            textPaint.setPathEffect(new CornerPathEffect(arrowSize / 3));

            // A right-pointing triangle two arrowSize units tall, placed 2 px below the line's
            // vertical middle. It is drawn with textPaint temporarily set to another color and a
            // corner rounding of a third of arrowSize; both are restored after drawing.
            path.moveTo(hx + arrowSize, py + height / 2 - arrowSize + 2);
            path.lineTo(hx + arrowSize, py + height / 2 + arrowSize + 2);
            path.lineTo(hx + 2 * arrowSize, py + height / 2 + 2);
            path.close();
            canvas.drawPath(path, textPaint);
            textPaint.setColor(textColor);
            textPaint.setPathEffect(pathEffect);
        }
        // Restores the size that the single-line fallback may have changed, so the next draw
        // starts from the original size.
        textPaint.setTextSize(baseTextSize);
    }
}
