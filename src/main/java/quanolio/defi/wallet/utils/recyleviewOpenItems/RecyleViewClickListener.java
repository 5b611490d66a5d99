/*
 * Turns raw touches on a RecyclerView into item tap and long-press callbacks.
 * onInterceptTouchEvent feeds each event to a GestureDetector, whose listener finds the child view
 * under the touch point and reports it, with its layout position, to the ItemClickListener.
 */
package quanolio.defi.wallet.utils.recyleviewOpenItems;

import android.content.Context;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyleViewClickListener implements RecyclerView.OnItemTouchListener {

    /**
     * Read through the outer reference each time a gesture fires, so assigning a new listener
     * later redirects the callbacks; a null listener makes gestures do nothing.
     */
    public ItemClickListener listener;
    public GestureDetector gestureDetector;

    public RecyleViewClickListener(Context context, final RecyclerView recyclerView, final ItemClickListener listener) {
        this.listener = listener;

        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public void onLongPress(MotionEvent e) {
                Log.i("quotation", "onLongPress  " + e.getAction());
                // findChildViewUnder returns null when the press lands between or outside items,
                // and then no callback runs.
                View view = recyclerView.findChildViewUnder(e.getX(), e.getY());

                if (view != null && RecyleViewClickListener.this.listener != null) {
                    // getChildLayoutPosition can return RecyclerView.NO_POSITION (-1) for a view
                    // that is being removed.
                    RecyleViewClickListener.this.listener.onItemLongClick(view, recyclerView.getChildLayoutPosition(view));
                }
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Log.i("quotation", "dianji  " + e.getAction());
                View view = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (view != null && RecyleViewClickListener.this.listener != null) {
                    RecyleViewClickListener.this.listener.onItemClick(view, recyclerView.getChildLayoutPosition(view));
                    // Returning true makes onInterceptTouchEvent return true for the up event, so
                    // the RecyclerView claims that event instead of leaving it to the child.
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        Log.i("quotation", "拦截  " + e.getAction());
        if (gestureDetector.onTouchEvent(e)) {
            Log.i("quotation", "lanjie   true");
            return true;
        }
        Log.i("quotation", "lanjie   false");
        return false;
    }

    /**
     * Left empty, so events that arrive here after an intercept are dropped.
     */
    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    public interface ItemClickListener {

        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);

    }
}
