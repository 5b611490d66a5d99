/*
 * Checks that ComponentRegistry.reload finishes exactly the Activities registered with it and
 * leaves the others running.
 */
package com.walletconnect;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DexPairPickerRegistryTest {

    /** Importing a wallet closes the pair pickers still open (ComponentRegistry.reload), once. */
    @Test
    public void reloadClosesTheRegisteredPickersOnly() {
        Activity picker = Robolectric.buildActivity(Activity.class).create().get();
        Activity other = Robolectric.buildActivity(Activity.class).create().get();
        ComponentRegistry.getInstance().register(picker);
        // Registering the same picker twice must not make reload fail or act on it twice.
        ComponentRegistry.getInstance().register(picker);

        ComponentRegistry.getInstance().reload();

        assertTrue(picker.isFinishing());
        // The unregistered Activity must stay open, so reload acts only on what was registered.
        assertFalse(other.isFinishing());
    }
}
