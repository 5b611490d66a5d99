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
    static final String KEY = "0x4c0883a69102937d6231471b5dbb6204fe5129617082792ae468d01a3f362318";

    static void type(PasswordView field, String pwd) {
        (field.binding.llEasyPwd.getVisibility() == View.VISIBLE ? field.binding.etEasyPwd : field.binding.etPwd).setText(pwd);
    }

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
        ChangePasswordActivity check = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        type(check.binding.passwordInput, pwd);
        idle(1100);
        Screens.tap(check.binding.nextButton);
        Intent opened = shadowOf(app).peekNextStartedActivity();
        return opened != null && SetPasswordActivity.class.getName().equals(opened.getComponent().getClassName())
                && check.binding.errorText.getVisibility() != View.VISIBLE;
    }

    @Test
    public void changedPasswordReplacesTheOldOne() throws Exception {
        AccountUtils.verifyAndSaveWallet(app, KEY,
                WalletInfo.builder().smartWallet(false).networkType(WalletNetWorkType.Ethereum).keyType(1).build());
        AccountUtils.storePassword(app, "", "135790");
        SystemSecurityActivity settings = Robolectric.buildActivity(SystemSecurityActivity.class).setup().get();
        idle(1100);
        Screens.tap(settings.binding.changePwdLayout);
        ChangePasswordActivity old = next(ChangePasswordActivity.class);
        type(old.binding.passwordInput, "111111");
        Screens.tap(old.binding.nextButton);
        assertEquals(View.VISIBLE, old.binding.errorText.getVisibility()); // not the password
        assertEquals("Incorrect password. Please try again.", old.binding.errorText.getText().toString());
        Screens.show(old, "password-change-wrong-old");
        type(old.binding.passwordInput, "135790");
        idle(1100);
        Screens.tap(old.binding.nextButton);
        SetPasswordActivity change = next(SetPasswordActivity.class);
        assertEquals(SetPasswordActivity.PasswordMode.CHANGE_PASSWORD.ordinal(), change.getIntent().getIntExtra("from", -1));
        PasswordView field = passwordView(change.setPwdFragment.getView());
        Screens.show(change, "password-change-new");
        type(field, "246802");
        idle(1100);
        Screens.show(change, "password-change-repeat");
        type(field, "246802");
        idle(1100);
        assertTrue(change.isFinishing());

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
        View confirm = card.findViewById(R.id.address_text);
        type(field, "pass2468");
        Screens.show(change, "password-change-letters");
        Screens.tap(confirm); // fails when Confirm has no size or lies off the screen
        idle(1100);
        assertEquals("Enter the password again", ((TextView) card.findViewById(R.id.primary_text)).getText().toString());
        type(field, "pass2468");
        Screens.tap(confirm);
        assertTrue(change.isFinishing());

        assertTrue("the new password is taken", accepted("pass2468"));
    }
}
