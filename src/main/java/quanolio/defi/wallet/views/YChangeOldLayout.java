/*
 * A frame layout dragged vertically between an open position minY (80 dp by default) and a closed
 * position maxY, snapping to the nearer one or in the fling's direction on release. Each instance
 * keeps its own open flag and reports to no listener. Touches are handled only while the layout is
 * open. While it is closed, onInterceptTouchEvent takes every event and onTouchEvent refuses it,
 * so neither the layout nor its children act on the touch. animateTo drives setY through a
 * ValueAnimator, and the animator field blocks dragging until the animation ends or is cancelled.
 */
package quanolio.defi.wallet.views;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.walletconnect.DensityUtil;


public class YChangeOldLayout extends FrameLayout {
    public PointF touchPoint = new PointF();
    public float touchStartY = -1;
    /**
     * Per instance and closed at start; setY, onTouchEvent and animateTo update it.
     */
    public boolean open = false;
    public ValueAnimator animator;
    public float minY = 0, maxY = 0;
    public long touchStartTime = 0;
    public boolean touching = false;

    public YChangeOldLayout(@NonNull Context context) {
        super(context);
    }

    public YChangeOldLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initMinY(context);
    }

    public YChangeOldLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initMinY(context);
    }

    public final void initMinY(Context context) {
        minY = DensityUtil.dp2px(context, 80.0F);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Closed: take every event away from the children.
        if (!open) {
            return true;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //memorize x and y
                touchPoint.x = ev.getRawX();
                touchPoint.y = ev.getRawY();
                //memorize start y
                touchStartY = getY();
                touchStartTime = System.currentTimeMillis();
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
        // Positions above minY are pinned to minY and mark the layout open; positions past maxY
        // only mark it closed and are not clamped.
        if (minY != 0) {
            if (y < minY) {
                open = true;
                y = minY;
            }
        }
        if (maxY != 0) {
            if (y > maxY) {
                open = false;
            }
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
        // A closed layout declines touches, so the rest of the gesture goes back up to the parent.
        if (!open) {
            return false;
        }
        //disable touch here
        if (!isFocusable()) {
            return false;
        }
        // During a snap, touches are consumed but move nothing.
        if (animator != null) {
            return true;
        }
        if (maxY == 0) {
            // The first handled touch takes the current position as the closed position.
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
                // When no drag is in progress, start one from this move; the press time is not
                // reset here.
                if (touchStartY == -1) {
                    touchPoint.x = event.getRawX();
                    touchPoint.y = event.getRawY();
                    touchStartY = getY();
                }
                float diffy = event.getRawY() - touchPoint.y;
                // Dragging past maxY pins the layout there and marks it closed, so later events in
                // the gesture are declined.
                if (touchStartY + diffy > maxY) {
                    //dragged past maxY, clamp it
                    setY(maxY);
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
                // Pixels per millisecond times 100, e.g. 100 pixels up in 40 ms gives -250, an
                // upward fling past -200.
                float speed = (event.getRawY() - touchPoint.y) / diffTime * 100;
                // An open layout closes past 20% of the range below minY or on a downward fling,
                // e.g. minY 200 and maxY 1000 close it from 370 (170 > 160); a closed one opens
                // above the 80% mark or on an upward fling.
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

    public static void setAnimator(YChangeOldLayout yChangeLayout, ValueAnimator valueAnimator) {
        yChangeLayout.animator = valueAnimator;
    }

    /**
     * Nothing happens when the start equals a bound. Otherwise the flag is set first, and the run
     * to the target lasts the distance divided by 7 in ms, e.g. 350 pixels takes 50 ms.
     */
    public final void animateTo(boolean open, final float startpos) {
        if (startpos == minY) {
            return;
        }
        if (startpos == maxY) {
            return;
        }
        this.open = open;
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
                // Clearing the animator lets onTouchEvent accept drags again.
                setAnimator(YChangeOldLayout.this, null);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                setAnimator(YChangeOldLayout.this, null);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();
                // Frames go through setY, so the minY clamp and the open flag apply along the way.
                setY(value);
            }
        });
        animator.start();
    }

    public void setOnYChangeListener(YChangeListener yChangeListener) {
    }

    public void setOnOpenChangeListener(OpenChangeListener openChangeListener) {
    }

    public interface YChangeListener {
    }

    public interface OpenChangeListener {
    }
}
