/*
 * Gives every RecyclerView item the same left, right, top and bottom offsets from the public
 * fields, which start at 0 and are read each time offsets are requested.
 */
package quanolio.defi.wallet.views;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    public int spaceLeft;
    public int spaceRight;
    public int spaceBottom;
    public int spaceTop;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = spaceLeft;
        outRect.right = spaceRight;
        outRect.bottom = spaceBottom;
        outRect.top = spaceTop;
    }
}
