/*
 * Builds the exchange header binding from an inflated root view. The two-argument constructor asks
 * ViewDataBinding.mapBindings to collect 90 views into an array, using sViewsWithIds to say which
 * array slot each id-bearing view belongs in. The three-argument constructor then casts the slots
 * and hands them to HeadDexMarketExchangeBinding in its positional order. The layout has no
 * variables and no observed fields, so the rebind cycle only manages mDirtyFlags: invalidateAll
 * sets it and requests a rebind, hasPendingBindings reports it, and executeBindings clears it
 * without touching any view, each while synchronized on this.
 */
package quanolio.defi.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import quanolio.defi.wallet.views.FontEditView;

public class HeadDexMarketExchangeBindingImpl extends HeadDexMarketExchangeBinding {

    /**
     * No included layouts, so mapBindings gets null here and has no nested bindings to create.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys are view ids and values are slots in the bindings array; it is filled once in the
     * static block and shared by every instance.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Values run from 1 to 89, each used once, so together with slot 0 for the root they cover
        // all 90 slots requested below; adding a view means adding an entry here, raising that
        // count and adding a matching cast in the three-argument constructor.
        sViewsWithIds.put(2131297192, 1);
        sViewsWithIds.put(2131298348, 2);
        sViewsWithIds.put(2131298962, 3);
        sViewsWithIds.put(2131297292, 4);
        sViewsWithIds.put(2131297926, 5);
        // The entries with values 6 to 10 fill the slots that the three-argument constructor
        // passes as depthVolBg10 down to depthVolBg6.
        sViewsWithIds.put(2131296451, 6);
        sViewsWithIds.put(2131296450, 7);
        sViewsWithIds.put(2131296449, 8);
        sViewsWithIds.put(2131296448, 9);
        sViewsWithIds.put(2131296447, 10);
        sViewsWithIds.put(2131299050, 11);
        sViewsWithIds.put(2131299049, 12);
        sViewsWithIds.put(2131299048, 13);
        sViewsWithIds.put(2131299047, 14);
        sViewsWithIds.put(2131299046, 15);
        sViewsWithIds.put(2131299055, 16);
        sViewsWithIds.put(2131299054, 17);
        sViewsWithIds.put(2131299053, 18);
        sViewsWithIds.put(2131299052, 19);
        sViewsWithIds.put(2131299051, 20);
        // Values 11 to 20 fill the slots passed as fontTextView16 to fontTextView25, in the
        // descending order described on those fields.
        sViewsWithIds.put(2131297428, 21);
        sViewsWithIds.put(2131298917, 22);
        sViewsWithIds.put(2131298916, 23);
        sViewsWithIds.put(2131297816, 24);
        // The entries with values 25 to 29 place views in slots 25 to 29, which become depthVolBg1
        // to depthVolBg5 in that order.
        sViewsWithIds.put(2131296442, 25);
        sViewsWithIds.put(2131296443, 26);
        sViewsWithIds.put(2131296444, 27);
        sViewsWithIds.put(2131296445, 28);
        sViewsWithIds.put(2131296446, 29);
        sViewsWithIds.put(2131298371, 30);
        sViewsWithIds.put(2131298372, 31);
        sViewsWithIds.put(2131298373, 32);
        sViewsWithIds.put(2131298374, 33);
        sViewsWithIds.put(2131298375, 34);
        sViewsWithIds.put(2131298379, 35);
        sViewsWithIds.put(2131298380, 36);
        sViewsWithIds.put(2131298381, 37);
        sViewsWithIds.put(2131298382, 38);
        sViewsWithIds.put(2131298383, 39);
        sViewsWithIds.put(2131297251, 40);
        sViewsWithIds.put(2131298521, 41);
        sViewsWithIds.put(2131297249, 42);
        sViewsWithIds.put(2131298376, 43);
        sViewsWithIds.put(2131299076, 44);
        sViewsWithIds.put(2131298370, 45);
        sViewsWithIds.put(2131299073, 46);
        sViewsWithIds.put(2131297029, 47);
        sViewsWithIds.put(2131299455, 48);
        sViewsWithIds.put(2131298869, 49);
        sViewsWithIds.put(2131299484, 50);
        sViewsWithIds.put(2131298918, 51);
        sViewsWithIds.put(2131296685, 52);
        sViewsWithIds.put(2131298925, 53);
        sViewsWithIds.put(2131298915, 54);
        sViewsWithIds.put(2131299377, 55);
        sViewsWithIds.put(2131299319, 56);
        sViewsWithIds.put(2131296696, 57);
        sViewsWithIds.put(2131299320, 58);
        sViewsWithIds.put(2131297903, 59);
        sViewsWithIds.put(2131298870, 60);
        sViewsWithIds.put(2131297904, 61);
        sViewsWithIds.put(2131296975, 62);
        sViewsWithIds.put(2131299262, 63);
        sViewsWithIds.put(2131299314, 64);
        sViewsWithIds.put(2131299316, 65);
        sViewsWithIds.put(2131299317, 66);
        sViewsWithIds.put(2131299318, 67);
        sViewsWithIds.put(2131298336, 68);
        sViewsWithIds.put(2131299508, 69);
        sViewsWithIds.put(2131299104, 70);
        sViewsWithIds.put(2131296978, 71);
        sViewsWithIds.put(2131299103, 72);
        sViewsWithIds.put(2131299485, 73);
        sViewsWithIds.put(2131298921, 74);
        sViewsWithIds.put(2131296976, 75);
        sViewsWithIds.put(2131298920, 76);
        sViewsWithIds.put(2131298333, 77);
        sViewsWithIds.put(2131298378, 78);
        sViewsWithIds.put(2131298832, 79);
        sViewsWithIds.put(2131297836, 80);
        sViewsWithIds.put(2131297284, 81);
        sViewsWithIds.put(2131298540, 82);
        sViewsWithIds.put(2131298276, 83);
        sViewsWithIds.put(2131298538, 84);
        sViewsWithIds.put(2131296919, 85);
        sViewsWithIds.put(2131298387, 86);
        sViewsWithIds.put(2131297853, 87);
        sViewsWithIds.put(2131299611, 88);
        // Slot 89 is the highest; it is passed as the last constructor argument and becomes
        // textView17.
        sViewsWithIds.put(2131299619, 89);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    /**
     * mapBindings walks the view tree under root and returns an array of 90 slots, one for the
     * root and 89 for the views listed in sViewsWithIds; the array is then handed to the other
     * constructor.
     */
    public HeadDexMarketExchangeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 90, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to the view type the base class expects, so if the view at a slot has
     * another type, construction fails here with a ClassCastException.
     */
    public HeadDexMarketExchangeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, matching onFieldChange, which observes nothing. The
        // casts below follow the base constructor's parameter order, not slot order: slots 25 to
        // 29 come first, then 10 down to 6.
        super(bindingComponent, root, 0
            , (quanolio.defi.wallet.views.MarketDepthVolBg) bindings[25]
            , (quanolio.defi.wallet.views.MarketDepthVolBg) bindings[26]
            , (quanolio.defi.wallet.views.MarketDepthVolBg) bindings[27]
            , (quanolio.defi.wallet.views.MarketDepthVolBg) bindings[28]
            , (quanolio.defi.wallet.views.MarketDepthVolBg) bindings[29]
            , (quanolio.defi.wallet.views.MarketDepthVolBg) bindings[10]
            , (quanolio.defi.wallet.views.MarketDepthVolBg) bindings[9]
            , (quanolio.defi.wallet.views.MarketDepthVolBg) bindings[8]
            , (quanolio.defi.wallet.views.MarketDepthVolBg) bindings[7]
            , (quanolio.defi.wallet.views.MarketDepthVolBg) bindings[6]
            , (FontEditView) bindings[52]
            , (FontEditView) bindings[57]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[85]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[62]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[75]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[71]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[47]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[40]
            , (quanolio.defi.wallet.views.TImerCountdown) bindings[81]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[80]
            , (android.widget.RelativeLayout) bindings[87]
            , (android.widget.RelativeLayout) bindings[59]
            , (android.widget.LinearLayout) bindings[61]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[83]
            , (quanolio.defi.wallet.views.FontTextView) bindings[77]
            , (FontEditView) bindings[68]
            , (android.widget.TextView) bindings[2]
            , (quanolio.defi.wallet.views.clipview.RadiusTextView) bindings[45]
            , (quanolio.defi.wallet.views.FontTextView) bindings[30]
            , (quanolio.defi.wallet.views.FontTextView) bindings[31]
            , (quanolio.defi.wallet.views.FontTextView) bindings[32]
            , (quanolio.defi.wallet.views.FontTextView) bindings[33]
            , (quanolio.defi.wallet.views.FontTextView) bindings[34]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[78]
            , (quanolio.defi.wallet.views.FontTextView) bindings[35]
            , (quanolio.defi.wallet.views.FontTextView) bindings[36]
            , (quanolio.defi.wallet.views.FontTextView) bindings[37]
            , (quanolio.defi.wallet.views.FontTextView) bindings[38]
            , (quanolio.defi.wallet.views.FontTextView) bindings[39]
            , (android.widget.TextView) bindings[86]
            , (quanolio.defi.wallet.views.FontTextView) bindings[41]
            , (android.widget.TextView) bindings[84]
            , (android.widget.TextView) bindings[82]
            , (android.widget.TextView) bindings[79]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[60]
            , (quanolio.defi.wallet.views.FontTextView) bindings[54]
            , (quanolio.defi.wallet.views.FontTextView) bindings[23]
            , (quanolio.defi.wallet.views.FontTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[51]
            , (android.widget.TextView) bindings[76]
            , (android.widget.TextView) bindings[74]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[53]
            , (android.widget.TextView) bindings[3]
            , (quanolio.defi.wallet.views.FontTextView) bindings[15]
            , (quanolio.defi.wallet.views.FontTextView) bindings[14]
            , (quanolio.defi.wallet.views.FontTextView) bindings[13]
            , (quanolio.defi.wallet.views.FontTextView) bindings[12]
            , (quanolio.defi.wallet.views.FontTextView) bindings[11]
            , (quanolio.defi.wallet.views.FontTextView) bindings[20]
            , (quanolio.defi.wallet.views.FontTextView) bindings[19]
            , (quanolio.defi.wallet.views.FontTextView) bindings[18]
            , (quanolio.defi.wallet.views.FontTextView) bindings[17]
            , (quanolio.defi.wallet.views.FontTextView) bindings[16]
            , (quanolio.defi.wallet.views.clipview.RadiusTextView) bindings[46]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[72]
            , (android.widget.TextView) bindings[70]
            , (android.widget.TextView) bindings[63]
            , (quanolio.defi.wallet.views.clipview.RadiusTextView) bindings[64]
            , (quanolio.defi.wallet.views.clipview.RadiusTextView) bindings[65]
            , (quanolio.defi.wallet.views.clipview.RadiusTextView) bindings[66]
            , (quanolio.defi.wallet.views.clipview.RadiusTextView) bindings[67]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[56]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[58]
            , (android.widget.LinearLayout) bindings[55]
            , (quanolio.defi.wallet.views.clipview.RadiusLinearLayout) bindings[48]
            , (android.widget.LinearLayout) bindings[50]
            , (android.widget.RelativeLayout) bindings[73]
            , (android.widget.RelativeLayout) bindings[69]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[88]
            , (android.widget.TextView) bindings[89]
            );
        // Slot 0 is not in sViewsWithIds; it holds the root RelativeLayout, which this class keeps
        // for itself and does not pass to the base class.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the view's plain tag, which this binding no longer needs once the view is held in
        // a field.
        this.mboundView0.setTag(null);

        // Attaches this binding to the root view so that it can later be found from the view
        // alone.
        setRootTag(root);
        // By this point the field initializer has set mDirtyFlags to all ones; this call narrows
        // it to 0x1 and schedules a pass, so hasPendingBindings stays true from construction until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending; 0x1 is the only bit this class sets after
                // construction.
                mDirtyFlags = 0x1L;
        }
        // The flag is already set when the rebind is requested, so a pass that runs as a result
        // sees the binding as dirty.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only the flag is checked; with no included layouts there are no child bindings whose
        // pending state would also count.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so any id is reported as set and the value is
        // discarded; the return value cannot be used to detect an unknown id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never reports a change, in keeping with the 0 local field count passed to the base
        // constructor.
        return false;
    }

    @Override
    public void executeBindings() {
        // There are no expressions to apply, so the pass only clears the dirty bits; afterwards
        // hasPendingBindings returns false until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
