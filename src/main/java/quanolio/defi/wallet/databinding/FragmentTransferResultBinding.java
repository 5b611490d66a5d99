/*
 * Holds final references to the 39 views of a result screen: icons, row layouts and containers,
 * many text views, some of them TextViewLineBreakOk, and one plain View used as a separator. No
 * nested binding is kept, so the class only stores references for a subclass that locates the
 * views. The constructor hands the binding component, root and observed-field count to
 * ViewDataBinding first, as Java requires, and then assigns each view.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import quanolio.defi.wallet.views.TextViewLineBreakOk;

/**
 * Abstract, so it is never instantiated directly; a concrete subclass must locate the views and
 * call the constructor.
 */
public abstract class FragmentTransferResultBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView statusIcon;
    @NonNull
    public final ImageView resultIcon;
    @NonNull
    public final LinearLayout detailsContainer;
    @NonNull
    public final LinearLayout actionContainer;
    @NonNull
    public final RelativeLayout amountRow;
    @NonNull
    public final RelativeLayout feeRow;
    @NonNull
    public final RelativeLayout fromRow;
    @NonNull
    public final RelativeLayout toRow;
    @NonNull
    public final RelativeLayout timeRow;
    @NonNull
    public final LinearLayout memoContainer;
    @NonNull
    public final RelativeLayout hashRow;
    @NonNull
    public final RelativeLayout nonceRow;
    @NonNull
    public final RelativeLayout gasRow;
    @NonNull
    public final RelativeLayout totalRow;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView amountText;
    @NonNull
    public final TextView feeText;
    /**
     * messageText, noteText and warningText are typed TextViewLineBreakOk rather than TextView, so
     * a subclass must supply that type at these positions.
     */
    @NonNull
    public final TextViewLineBreakOk messageText;
    @NonNull
    public final TextViewLineBreakOk noteText;
    @NonNull
    public final TextView fromText;
    @NonNull
    public final TextView toText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView memoText;
    @NonNull
    public final TextView hashText;
    @NonNull
    public final TextView nonceText;
    @NonNull
    public final TextView gasText;
    @NonNull
    public final TextView totalText;
    @NonNull
    public final TextView gasPriceText;
    @NonNull
    public final TextView gasLimitText;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final TextView confirmHintText;
    @NonNull
    public final TextView txIdText;
    @NonNull
    public final TextView blockText;
    @NonNull
    public final TextView confirmsText;
    @NonNull
    public final TextView timestampText;
    @NonNull
    public final TextView explorerText;
    @NonNull
    public final TextViewLineBreakOk warningText;
    /**
     * separator is typed as a plain View, so any widget in that position is accepted.
     */
    @NonNull
    public final View separator;

    /**
     * Takes forty-two parameters: three for ViewDataBinding, then 39 views in a fixed order.
     * Neighbours often share a type, as with the RelativeLayout rows and the long run of
     * TextViews, so a swapped pair still compiles and wires the wrong widget. The caller's order
     * and this list must change together.
     */
    public FragmentTransferResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView statusIcon, ImageView resultIcon, LinearLayout detailsContainer,
            LinearLayout actionContainer, RelativeLayout amountRow, RelativeLayout feeRow,
            RelativeLayout fromRow, RelativeLayout toRow, RelativeLayout timeRow,
            LinearLayout memoContainer, RelativeLayout hashRow, RelativeLayout nonceRow,
            RelativeLayout gasRow, RelativeLayout totalRow, TextView titleText, TextView statusText,
            TextView amountText, TextView feeText, TextViewLineBreakOk messageText,
            TextViewLineBreakOk noteText, TextView fromText, TextView toText, TextView timeText,
            TextView memoText, TextView hashText, TextView nonceText, TextView gasText,
            TextView totalText, TextView gasPriceText, TextView gasLimitText, TextView valueText,
            TextView confirmHintText, TextView txIdText, TextView blockText,
            TextView confirmsText, TextView timestampText, TextView explorerText,
            TextViewLineBreakOk warningText, View separator) {
        // _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks;
        // this class declares none of its own.
        super(_bindingComponent, _root, _localFieldCount);
        // Assignments follow the parameter order; each field is final, so it is set once here and
        // cannot be replaced later.
        this.statusIcon = statusIcon;
        this.resultIcon = resultIcon;
        this.detailsContainer = detailsContainer;
        this.actionContainer = actionContainer;
        this.amountRow = amountRow;
        this.feeRow = feeRow;
        this.fromRow = fromRow;
        this.toRow = toRow;
        this.timeRow = timeRow;
        this.memoContainer = memoContainer;
        this.hashRow = hashRow;
        this.nonceRow = nonceRow;
        this.gasRow = gasRow;
        this.totalRow = totalRow;
        this.titleText = titleText;
        this.statusText = statusText;
        this.amountText = amountText;
        this.feeText = feeText;
        this.messageText = messageText;
        this.noteText = noteText;
        this.fromText = fromText;
        this.toText = toText;
        this.timeText = timeText;
        this.memoText = memoText;
        this.hashText = hashText;
        this.nonceText = nonceText;
        this.gasText = gasText;
        this.totalText = totalText;
        this.gasPriceText = gasPriceText;
        this.gasLimitText = gasLimitText;
        this.valueText = valueText;
        this.confirmHintText = confirmHintText;
        this.txIdText = txIdText;
        this.blockText = blockText;
        this.confirmsText = confirmsText;
        this.timestampText = timestampText;
        this.explorerText = explorerText;
        this.warningText = warningText;
        this.separator = separator;
    }
}
