/*
 * A frame layout that the user drags up and down between an open position minY (80 dp by default)
 * and a closed position maxY, and that snaps to one of them when the finger lifts.
 * onInterceptTouchEvent takes every move away from the children, and onTouchEvent then moves the
 * layout with the finger. setY clamps the top, tracks whether the layout is open and notifies both
 * listeners. animateTo runs a ValueAnimator whose frames also pass through setY, and touches are
 * consumed but ignored while it runs. If maxY was never set, it is taken from the layout's Y on
 * the first touch.
 */
package quanolio.defi.wallet.views;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.walletconnect.DensityUtil;


public class YChangeLayout extends FrameLayout {
    public PointF touchPoint = new PointF();
    public float touchStartY = -1;
    /**
     * Static, so every instance shares it; setY, onTouchEvent and animateTo all write it.
     */
    public static boolean open;
    /**
     * Non-null only while a snap runs; the end and cancel callbacks set it back to null.
     */
    public ValueAnimator animator;
    public boolean noOpenNoTouch = true;
    /**
     * Zero means unset: setY skips the check for a bound that is zero, and onTouchEvent fills in
     * maxY lazily.
     */
    public float minY = 0, maxY = 0;
    public long touchStartTime = 0;
    public YChangeListener yChangeListener;
    public OpenChangeListener openChangeListener;
    public boolean touching = false;

    public YChangeLayout(@NonNull Context context) {
        super(context);
    }

    public YChangeLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Only the constructors that take attributes preset minY; the one-argument constructor
        // leaves it at 0.
        initMinY(context);
    }

    public YChangeLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initMinY(context);
    }

    public final void initMinY(Context context) {
        minY = DensityUtil.dp2px(context, 80.0F);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Log.i("ychange", "onInterceptTouchEvent " + ev.getAction());
        // Down and up go to the children so taps still reach them, but any move is taken, so
        // dragging across a child moves this layout; other actions fall through to true.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                return false;
            case MotionEvent.ACTION_MOVE:
                return true;
            case MotionEvent.ACTION_UP:
                return false;
            default:
                break;
        }
        return true;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setY(float y) {
        Log.i("ychangeLayout", "setY " + y + "   min " + minY + "   max " + maxY);
        // Positions above minY are pinned to it and count as open, e.g. minY 240 and y 200 gives
        // 240; positions past maxY are not clamped here and only mark the layout closed.
        if (minY != 0) {
            if (y < minY) {
                if (!open) {
                    if (openChangeListener != null) {
                        openChangeListener.onOpenChanged(true);
                    }
                }
                open = true;
                y = minY;
            }
        }
        if (maxY != 0) {
            if (y > maxY) {
                if (open) {
                    if (openChangeListener != null) {
                        openChangeListener.onOpenChanged(false);
                    }
                }
                open = false;
            }
        }
        // Fires only once both bounds are known, and it receives the clamped value.
        if (yChangeListener != null && maxY != 0 && minY != 0) {
            yChangeListener.onYChanged(y);
        }
        super.setY(y);
    }

    public void setMaxY(float maxY) {
        this.maxY = maxY;
    }

    public void setMinY(float minY) {
        this.minY = minY;
    }

    public float getdiff() {
        return maxY - minY;
    }

    public float getMaxY() {
        return maxY;
    }

    public float getMinY() {
        return minY;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //disable touch here
        Log.i("ychangeLayout", "touch1111 e" + event.getRawY() + "   " + isFocusable());
        if (!isFocusable()) {
            return false;
        }
        // During a snap, touches are consumed so they do not fall through, but they move nothing.
        if (animator != null) {
            return true;
        }
        // The first touch takes the current resting position as the closed position.
        if (maxY == 0) {
            maxY = getY();
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                //memorize x and y
                touchPoint.x = event.getRawX();
                touchPoint.y = event.getRawY();
                //memorize start y
                touchStartY = getY();
                touchStartTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                // A value of -1 means no drag is in progress; since the down went to a child, the
                // first intercepted move starts the drag here.
                if (touchStartY == -1) {
                    touchPoint.x = event.getRawX();
                    touchPoint.y = event.getRawY();
                    touchStartY = getY();
                    touchStartTime = System.currentTimeMillis();
                }
                // The layout follows the finger's offset from the start, e.g. start Y 600 with the
                // finger going from 900 to 850 gives diffy -50 and Y 550.
                float diffy = event.getRawY() - touchPoint.y;
                if (touchStartY + diffy > maxY) {
                    //dragged past maxY, clamp it
                    setY(maxY);
                    if (open == true) {
                        if (openChangeListener != null) {
                            openChangeListener.onOpenChanged(false);
                        }
                    }
                    open = false;
                    touching = false;
                } else {
                    setY(touchStartY + diffy);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchStartY = -1;
                touching = false;
                //check if finger up or down
                long diffTime = (System.currentTimeMillis() - touchStartTime);
                // Pixels per millisecond times 100, e.g. 150 pixels down in 50 ms gives 300, which
                // counts as a downward fling over the threshold of 200.
                float speed = (event.getRawY() - touchPoint.y) / diffTime * 100;
                // An open layout closes if it was dragged more than 20% of the range below minY or
                // flung down; a closed one opens if it is above the 80% mark or flung up, e.g.
                // with minY 200 and maxY 1200, open at 450 closes (250 > 200) and closed at 950
                // opens (750 < 800).
                if (open) {
                    if (getY() - minY > getdiff() * 0.2f || speed > 200) {
                        animateTo(false, getY());
                    } else {
                        animateTo(true, getY());
                    }
                } else {
                    if (getY() - minY < getdiff() * 0.8 || speed < -200) {
                        animateTo(true, getY());
                    } else {
                        animateTo(false, getY());
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }

    public static void setAnimator(YChangeLayout yChangeLayout, ValueAnimator valueAnimator) {
        yChangeLayout.animator = valueAnimator;
    }

    /**
     * Returns at once when the start is exactly at a bound. Otherwise the open flag and listener
     * are updated before any animation starts, even if a start beyond the target then returns
     * early. The duration is the distance divided by 7 in ms, e.g. 700 pixels takes 100 ms.
     */
    public final void animateTo(boolean open, final float startpos) {
        if (startpos == minY) {
            return;
        }
        if (startpos == maxY) {
            return;
        }
        if (YChangeLayout.open != open) {
            if (openChangeListener != null) {
                openChangeListener.onOpenChanged(open);
            }
        }
        YChangeLayout.open = open;
        if (open) {
            float diff = startpos - minY;
            if (diff < 0) {
                return;
            }
            animator = ValueAnimator.ofFloat(startpos, minY).setDuration((long) (diff / 7));
        } else {
            float diff = maxY - startpos;
            if (diff < 0) {
                return;
            }
            animator = ValueAnimator.ofFloat(startpos, maxY).setDuration((long) (diff / 7));
        }
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Clearing the animator lets onTouchEvent act on touches again.
                setAnimator(YChangeLayout.this, null);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                setAnimator(YChangeLayout.this, null);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();
                // Each frame goes through setY, so clamping, the open flag and the listeners apply
                // along the way.
                setY(value);
            }
        });
        animator.start();

    }

    public void setOnYChangeListener(YChangeListener yChangeListener) {
        this.yChangeListener = yChangeListener;
    }

    public void setOnOpenChangeListener(OpenChangeListener openChangeListener) {
        this.openChangeListener = openChangeListener;
    }

    public void setOpen(boolean open) {
        if (YChangeLayout.open == open) {
            return;
        }
        // The 0.1 nudge keeps the start from equalling a bound exactly, which would make animateTo
        // return without doing anything.
        animateTo(open, open ? getY() - 0.1f : getY() + 0.1f);
    }

    public void setNoOpenNoTouch(boolean noOpenNoTouch) {
        this.noOpenNoTouch = noOpenNoTouch;
    }

    /**
     * Receives every Y that setY applies, after clamping.
     */
    public interface YChangeListener {
        void onYChanged(float y);
    }

    /**
     * Receives true when the layout becomes open and false when it becomes closed.
     */
    public interface OpenChangeListener {
        void onOpenChanged(boolean bl);
    }
}
