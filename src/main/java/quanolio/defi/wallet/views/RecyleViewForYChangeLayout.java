/*
 * Provides a RecyclerView that decides during each touch whether its parent may intercept the
 * gesture, using YChangeLayout.open, its own atTop flag and pullEnabled. onTouchEvent records
 * whether the list can still scroll up and copies that into InterceptViewPager.verticalDrag.
 * Because the decision is made before super.dispatchTouchEvent reaches onTouchEvent, each decision
 * uses atTop from an earlier event.
 */
package quanolio.defi.wallet.views;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

public class RecyleViewForYChangeLayout extends RecyclerView {
    public boolean interceptTouch=true;
    public boolean atTop=true;
    public boolean pullEnabled=true;
    public PointF downPoint=new PointF();
    public RecyleViewForYChangeLayout(@NonNull @NotNull Context context) {
        super(context);
    }

    public RecyleViewForYChangeLayout(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyleViewForYChangeLayout(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Log.i("ychange","RecyleView dispatchTouchEvent   "+ev.getAction());
        // With interceptTouch false, the parent is barred from intercepting on every event, so the
        // list keeps the whole gesture.
        if (!interceptTouch){
            getParent().requestDisallowInterceptTouchEvent(true);
        }else {
            switch (ev.getAction()){
                case MotionEvent.ACTION_DOWN:
                    // Uses raw screen coordinates, so the move delta is unaffected by the list's
                    // own scrolling.
                    downPoint.x=ev.getRawX();
                    downPoint.y=ev.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // While YChangeLayout is closed, any vertical movement, even one pixel, lets
                    // the parent intercept again.
                    if (!YChangeLayout.open){
                        if(Math.abs(ev.getRawY()-downPoint.y)>0){
                            Log.i("ychange","RecyleView dispatchTouchEvent  lanjie 1 ");
                            getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }else {
                        // When open, not at the top and with pull enabled, the intercept state is
                        // left as it was.
                        if (!atTop&&pullEnabled) {
                            if(Math.abs(ev.getRawY()-downPoint.y)>10) {
                                Log.i("ychange", "RecyleView dispatchTouchEvent  bu lanjie 3 ");
                            }
                        }else {
                            // Otherwise, only a downward drag hands the gesture back to the
                            // parent, e.g. down at y=500 and a move to 520 gives +20; an upward
                            // drag changes nothing.
                            if (ev.getRawY()-downPoint.y>0) {
                                Log.i("ychange", "RecyleView dispatchTouchEvent  lanjie 2 ");
                                getParent().requestDisallowInterceptTouchEvent(false);
                            }
                        }
                    }
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.i("ychange","RecyleView onTouchEvent recileview ");
        // canScrollVertically(-1) being false means the list is at its top; the result is shared
        // through the static InterceptViewPager.verticalDrag.
        if (!canScrollVertically(-1)){
            atTop=true;
            InterceptViewPager.verticalDrag=true;
        }else {
            atTop=false;
            InterceptViewPager.verticalDrag=false;
        }
        return super.onTouchEvent(event);
    }
}
