/*
 * Tests changing the app password. A wallet is saved with the password 135790, the security
 * settings open the change screen, the current password is checked, and the new one is typed and
 * repeated in SetPasswordActivity. Helpers type into whichever of PasswordView's two fields is
 * showing, find a PasswordView anywhere in a view tree, and drive the six-digit field through
 * touches and key events while checking that it stays inside the boxes and draws nothing. accepted
 * builds a new change screen and reports whether a password gets past it, which shows whether the
 * stored password really changed. Steps are spaced with idle(1100) from WalletJobs.
 */
package quanolio.defi.wallet.activity.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.walletconnect.AccountUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import quanolio.defi.wallet.R;
import quanolio.defi.wallet.Screens;
import quanolio.defi.wallet.WalletJobs;
import quanolio.defi.wallet.activity.setting.SystemSecurityActivity;
import quanolio.defi.wallet.views.PasswordView;
import quanolio.defi.walletsdk.model.WalletInfo;
import quanolio.defi.walletsdk.model.WalletNetWorkType;

/** The app password changed from the security settings: the old one, then the new one twice. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PasswordChangeJobTest extends WalletJobs {
    /**
     * Given to verifyAndSaveWallet by each test, so every test starts from the same saved wallet.
     */
    static final String KEY = "0x4c0883a69102937d6231471b5dbb6204fe5129617082792ae468d01a3f362318";

    /**
     * Uses the six-digit field when its box row llEasyPwd is visible, otherwise the free-text
     * field etPwd; setText bypasses the touch and key path that typeThroughTheBoxes checks.
     */
    static void type(PasswordView field, String pwd) {
        (field.binding.llEasyPwd.getVisibility() == View.VISIBLE ? field.binding.etEasyPwd : field.binding.etPwd).setText(pwd);
    }

    /** A view's top and bottom in its window. */
    static int[] rows(View v) {
        // getLocationInWindow puts x in at[0] and y in at[1]; only the vertical edges are
        // returned, e.g. a view at y=200 with height 48 gives {200, 248}.
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return new int[] {at[1], at[1] + v.getHeight()};
    }

    /**
     * The six-digit field lies within the boxes and draws nothing there (no hint, text or underline), and a touch on the
     * boxes hands it the keys, typed as a keyboard types them.
     */
    public static void typeThroughTheBoxes(PasswordView view, String digits) {
        android.widget.EditText field = view.binding.etEasyPwd;
        // Each span's two ints are checked like the rows' top and bottom, so together the four
        // bounds require the field's rectangle to lie inside the boxes' rectangle.
        int[] boxes = Screens.span(view.binding.focusArea), fieldSpan = Screens.span(field);
        int[] boxRows = rows(view.binding.focusArea), fieldRows = rows(field);
        assertTrue("the digits field shows outside the boxes", fieldSpan[0] >= boxes[0] && fieldSpan[1] <= boxes[1]
                && fieldRows[0] >= boxRows[0] && fieldRows[1] <= boxRows[1]);
        // No background, no hint and a text colour with alpha 0: the typed digits can only show
        // through the boxes.
        assertTrue("the digits field draws", field.getBackground() == null && field.getHint() == null
                && android.graphics.Color.alpha(field.getCurrentTextColor()) == 0);
        // Focus must come from the tap on focusArea and not from requestFocus, so the test fails
        // when the boxes stop handing touches to the field.
        Screens.tap(view.binding.focusArea);
        assertTrue(field.hasFocus());
        for (char c : digits.toCharArray()) {
            // KEYCODE_0 to KEYCODE_9 are consecutive, so the digit '7' gives KEYCODE_0 + 7; a
            // non-digit character would give an unrelated key code.
            int code = android.view.KeyEvent.KEYCODE_0 + c - '0';
            // Each key goes down then up at the root view, reaching the focused field as a
            // hardware keyboard's key would.
            view.getRootView().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, code));
            view.getRootView().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, code));
        }
    }

    /**
     * Depth-first: returns v itself if it is a PasswordView, else the first match among its
     * children in order, or null when the tree holds none; a null v falls through to null.
     */
    static PasswordView passwordView(View v) {
        if (v instanceof PasswordView) return (PasswordView) v;
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            PasswordView found = passwordView(((android.view.ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** The current password as the change screen asks for it: a wrong one shows the error, the right one opens the next step. */
    boolean accepted(String pwd) {
        // A new ChangePasswordActivity on each call, so an earlier attempt's error or text does
        // not carry over.
        ChangePasswordActivity check = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        type(check.binding.passwordInput, pwd);
        idle(1100);
        Screens.tap(check.binding.nextButton);
        // peekNextStartedActivity leaves the intent queued, so a later call can see an intent
        // started earlier; the test clears the queue between calls.
        Intent opened = shadowOf(app).peekNextStartedActivity();
        // Accepted only when SetPasswordActivity was started and no error is showing; when nothing
        // was started, the intent is null and the result is false.
        return opened != null && SetPasswordActivity.class.getName().equals(opened.getComponent().getClassName())
                && check.binding.errorText.getVisibility() != View.VISIBLE;
    }

    @Test
    public void changedPasswordReplacesTheOldOne() throws Exception {
        // The saved wallet with password 135790 is the state every change flow here starts from.
        AccountUtils.verifyAndSaveWallet(app, KEY,
                WalletInfo.builder().smartWallet(false).networkType(WalletNetWorkType.Ethereum).keyType(1).build());
        AccountUtils.storePassword(app, "", "135790");
        SystemSecurityActivity settings = Robolectric.buildActivity(SystemSecurityActivity.class).setup().get();
        idle(1100);
        Screens.tap(settings.binding.changePwdLayout);
        ChangePasswordActivity old = next(ChangePasswordActivity.class);
        // 111111 is not the stored 135790, so Next must show the error.
        typeThroughTheBoxes(old.binding.passwordInput, "111111");
        assertTrue(old.binding.passwordInput.binding.pwd6.isSelected()); // the six boxes show the six digits
        Screens.tap(old.binding.nextButton);
        assertEquals(View.VISIBLE, old.binding.errorText.getVisibility()); // not the password
        assertEquals("Incorrect password. Please try again.", old.binding.errorText.getText().toString());
        Screens.show(old, "password-change-wrong-old");
        // the back arrow at the top left, above the field; Confirm a full button under the field and its error line
        float dp = app.getResources().getDisplayMetrics().density;
        int width = old.getWindow().getDecorView().getWidth();
        // The back arrow's right edge is in the window's left half, and its bottom is at or above
        // the prompt's top.
        assertTrue("the back arrow, top left above the field", Screens.span(old.binding.backIcon)[1] < width / 2
                && rows(old.binding.backIcon)[1] <= rows(old.binding.promptText)[0]);
        // Confirm sits at or below the error line, is at least 48dp tall and spans the width less
        // 32dp; on a 360dp-wide window that is at least 328dp.
        assertTrue("Confirm, a full button under the error line", rows(old.binding.errorText)[1] <= rows(old.binding.nextButton)[0]
                && old.binding.nextButton.getHeight() >= 48 * dp && old.binding.nextButton.getWidth() >= width - 32 * dp);
        // The right password is typed straight into the field; the box path was already checked
        // above.
        type(old.binding.passwordInput, "135790");
        idle(1100);
        Screens.tap(old.binding.nextButton);
        SetPasswordActivity change = next(SetPasswordActivity.class);
        // The mode arrives as the enum's ordinal in the extra from; the default of -1 makes a
        // missing extra fail.
        assertEquals(SetPasswordActivity.PasswordMode.CHANGE_PASSWORD.ordinal(), change.getIntent().getIntExtra("from", -1));
        // The PasswordView sits in the fragment's view, not the activity's binding, so it is found
        // by searching the tree.
        PasswordView field = passwordView(change.setPwdFragment.getView());
        Screens.show(change, "password-change-new");
        typeThroughTheBoxes(field, "246802");
        idle(1100);
        Screens.show(change, "password-change-repeat");
        // The repeat is typed directly; the screen finishing afterwards shows the new password was
        // set.
        type(field, "246802");
        idle(1100);
        assertTrue(change.isFinishing());

        // A new change screen whose back arrow must finish it.
        ChangePasswordActivity left = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        Screens.tap(left.binding.backIcon);
        assertTrue(left.isFinishing());
        // The old password must now fail and the new one pass; clearing the queue in between keeps
        // an intent left from the first attempt from counting for the second.
        assertTrue("the old password is refused", !accepted("135790"));
        shadowOf(app).clearNextStartedActivities();
        assertTrue("the new password is taken", accepted("246802"));
    }

    /** A letters-and-numbers password is entered with Confirm, under the field: touched once for the password, once for the repeat. */
    @Test
    public void lettersAndNumbersPasswordIsConfirmedByTouch() throws Exception {
        AccountUtils.verifyAndSaveWallet(app, KEY,
                WalletInfo.builder().smartWallet(false).networkType(WalletNetWorkType.Ethereum).keyType(1).build());
        AccountUtils.storePassword(app, "", "135790");
        SystemSecurityActivity settings = Robolectric.buildActivity(SystemSecurityActivity.class).setup().get();
        idle(1100);
        Screens.tap(settings.binding.changePwdLayout);
        ChangePasswordActivity old = next(ChangePasswordActivity.class);
        type(old.binding.passwordInput, "135790");
        idle(1100);
        Screens.tap(old.binding.nextButton);
        SetPasswordActivity change = next(SetPasswordActivity.class);
        View card = change.setPwdFragment.getView();
        Screens.tap(card.findViewById(R.id.rate_text)); // "Numbers only": switches to letters and numbers
        idle(1100);
        PasswordView field = passwordView(card);
        // The Confirm button is looked up by the id address_text.
        View confirm = card.findViewById(R.id.address_text);
        type(field, "pass2468");
        Screens.show(change, "password-change-letters");
        Screens.tap(confirm); // fails when Confirm has no size or lies off the screen
        idle(1100);
        // After the first Confirm the prompt switches to the repeat wording: the first entry was
        // taken but nothing is saved yet.
        assertEquals("Enter the password again", ((TextView) card.findViewById(R.id.primary_text)).getText().toString());
        type(field, "pass2468");
        // The second Confirm with the same text completes the change, so the screen finishes.
        Screens.tap(confirm);
        assertTrue(change.isFinishing());

        assertTrue("the new password is taken", accepted("pass2468"));
    }

    /** Numbers only again after letters and numbers: six digits are the first entry, and the repeat is still asked for. */
    @Test
    public void digitsAfterSwitchingTypesBackStillAskForTheRepeat() throws Exception {
        AccountUtils.verifyAndSaveWallet(app, KEY,
                WalletInfo.builder().smartWallet(false).networkType(WalletNetWorkType.Ethereum).keyType(1).build());
        AccountUtils.storePassword(app, "", "135790");
        SystemSecurityActivity settings = Robolectric.buildActivity(SystemSecurityActivity.class).setup().get();
        idle(1100);
        Screens.tap(settings.binding.changePwdLayout);
        ChangePasswordActivity old = next(ChangePasswordActivity.class);
        type(old.binding.passwordInput, "135790");
        idle(1100);
        Screens.tap(old.binding.nextButton);
        SetPasswordActivity change = next(SetPasswordActivity.class);
        View card = change.setPwdFragment.getView();
        Screens.tap(card.findViewById(R.id.rate_text)); // letters and numbers
        idle(1100);
        Screens.tap(card.findViewById(R.id.rate_text)); // numbers only again
        idle(1100);
        // Six digits typed directly after switching back must count as the first entry.
        type(passwordView(card), "246802");
        idle(1100);
        // The repeat prompt, with the screen still open, shows that switching back did not make
        // one entry enough.
        assertEquals("Enter the password again", ((TextView) card.findViewById(R.id.primary_text)).getText().toString());
        assertTrue("set after one entry", !change.isFinishing());
    }
}
