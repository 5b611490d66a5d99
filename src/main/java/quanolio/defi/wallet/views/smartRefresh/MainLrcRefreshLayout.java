/*
 * A SmartLrcRefreshLayout that logs its touch dispatch and interception. On every event it
 * dispatches, it asks its parent not to intercept, so ancestors cannot take the gesture from it.
 * All other touch handling falls through to the superclass.
 */
package quanolio.defi.wallet.views.smartRefresh;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import quanolio.defi.wallet.views.YChangeLayout;

public class MainLrcRefreshLayout extends SmartLrcRefreshLayout {


  public MainLrcRefreshLayout(Context context) {
    super(context);
  }

  public MainLrcRefreshLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public MainLrcRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * Raw screen coordinates of the last ACTION_DOWN, with this view's Y, top plus translation, at
   * that moment.
   */
  public PointF downPoint = new PointF();
  public float downY = 0;

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    Log.i("ychange", "refreshlayout + dispatchTouchEvent  ");
    int action = ev.getAction();
    // Sent before the action is examined, so every event, not only DOWN, renews the request up the
    // parent chain.
    getParent().requestDisallowInterceptTouchEvent(true);
    switch (action) {
      case MotionEvent.ACTION_DOWN: {
        downPoint.x = ev.getRawX();
        downPoint.y = ev.getRawY();
        downY = getY();

        break;
      }
      case MotionEvent.ACTION_MOVE: {
        if (YChangeLayout.open) {
          Log.i("ychange", "MainLrcRefreshLayout - dispatchTouchEvent ----2");
        }
        break;
      }
      default:
        break;//不处理其他事件
    }
    return super.dispatchTouchEvent(ev);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    Log.i("ychange", "MainLrcRefreshLayout + onInterceptTouchEvent  ");

    return super.onInterceptTouchEvent(ev);

  }
}
