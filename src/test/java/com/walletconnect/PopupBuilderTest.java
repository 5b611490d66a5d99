/*
 * Shows two popups through the PopupBuilder singleton in one activity. It checks that the second
 * replaces the first and that the static dismiss closes it.
 */
package com.walletconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The fee, guardian and alert popups go through one shared builder: the binder fills the inflated
 * layout, a new popup replaces the one on screen, and the static dismiss closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class PopupBuilderTest {

    /**
     * Uses android.R.layout.simple_list_item_1, whose root is a TextView with id text1, so binders
     * can cast the view and the test can find it; the dialog on screen is read back from the
     * static current field.
     */
    static Dialog show(Activity activity, PopupBuilder.PopupViewBinder binder) {
        PopupBuilder.getInstance().with(activity).setMode(1)
                .setLayoutId(android.R.layout.simple_list_item_1).setViewBinder(binder).show();
        return PopupBuilder.current;
    }

    @Test
    public void onePopupAtATime() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Dialog first = show(activity, new PopupBuilder.PopupViewBinder() {
            @Override
            public void onBind(View view, int layoutResId) {
                ((TextView) view).setText("first");
            }
        });
        assertTrue(first.isShowing());
        assertEquals("first", ((TextView) first.findViewById(android.R.id.text1)).getText().toString());

        // This binder overrides bindView rather than onBind, and the test expects it to be called
        // as well, with the layout id that was passed to setLayoutId.
        Dialog second = show(activity, new PopupBuilder.PopupViewBinder() {
            @Override
            public void bindView(View view, int layoutResId) {
                ((TextView) view).setText("second " + (layoutResId == android.R.layout.simple_list_item_1));
            }
        });
        assertFalse(first.isShowing());
        assertEquals("second true", ((TextView) second.findViewById(android.R.id.text1)).getText().toString());

        PopupBuilder.dismiss();
        assertFalse(second.isShowing());
    }
}
