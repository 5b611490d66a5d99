package quanolio.defi.wallet.activity.guardian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import com.walletconnect.PasswordInputDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import quanolio.defi.wallet.R;
import quanolio.defi.wallet.Screens;
import quanolio.defi.wallet.activity.wallet.ContactListSearchActivity;
import quanolio.defi.wallet.fragment.wallet.WithWallet;
import stubs.backend.BackendState;

/** Adding a guardian to a wallet imported from its seed phrase (a V2 wallet, as the stand-in lists it). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GuardianAddJobsTest extends WithWallet {
    static final String FRIEND = "0x2222222222222222222222222222222222222222";

    /** Types the password into the dialog the app shows and confirms it. */
    PasswordInputDialog enterPassword(String password) throws Exception {
        await(() -> ShadowDialog.getLatestDialog() instanceof PasswordInputDialog);
        PasswordInputDialog pwd = (PasswordInputDialog) ShadowDialog.getLatestDialog();
        quanolio.defi.wallet.databinding.ViewPasswordBinding field = pwd.binding.pwdView.binding;
        (field.llEasyPwd.getVisibility() == View.VISIBLE ? field.etEasyPwd : field.etPwd).setText(password);
        tap(pwd.binding.tvConfirm);
        return pwd;
    }

    /**
     * My guardians' add button, the friend found by the ENS name "fennel", named Erin; a wrong password says so;
     * then the password and the free fee: the stand-in holds Erin waiting under the smart wallet, whose free
     * addition is used up, and my guardians list her.
     */
    @Test
    public void aGuardianFoundByItsEnsNameIsAddedToTheWallet() throws Exception {
        BackendState s = backend.state;
        account = s.openAccount(WALLET);
        s.walletOwners.put(WALLET.toLowerCase(), OWNER);
        s.walletApiKey(FRIEND);
        s.ensNames.put("fennel", FRIEND);
        backend.guardians.freeMetaTxs.put(WALLET.toLowerCase(), 1);
        importWallet();
        home();
        GuardiansActivity page = Robolectric.buildActivity(GuardiansActivity.class).setup().get();
        tap(page.binding.addButton);
        ContactListSearchActivity search = next(ContactListSearchActivity.class);
        tap(search.binding.searchPanel); // the search bar opens its input
        search.binding.searchInput.setText("fennel");
        search.binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> search.binding.contactRecycler.getLayoutManager().findViewByPosition(1) != null);
        assertTrue(Screens.show(search, "guardian-search-ens").contains("fennel.quanolio.eth / 0x2222...2222"));
        tap(search.binding.contactRecycler.getLayoutManager().findViewByPosition(1));
        AddGuardianActivity add = next(AddGuardianActivity.class);
        add.binding.nameInput.setText("Erin");
        tap(add.binding.confirmButton);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm) != null);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm)); // add it
        PasswordInputDialog wrong = enterPassword("654321");
        assertTrue(wrong.isShowing() && wrong.binding.tvError.isShown());
        Screens.show(wrong, "guardian-password-wrong");
        assertEquals("Incorrect password. Please try again.", wrong.binding.tvError.getText().toString());
        enterPassword("123456");
        AddGuardianFeeActivity fee = next(AddGuardianFeeActivity.class);
        tap(fee.binding.confirmButton);
        enterPassword("123456");
        // Its success note once the reply is in (the stand-in has then used up the free one); my guardians, opened
        // again, list Erin.
        await(() -> fee.confirmDialog != null && fee.confirmDialog.isShowing());
        assertEquals(FRIEND, backend.guardians.guardians.get(0).guardian);
        assertEquals(WALLET.toLowerCase(), backend.guardians.guardians.get(0).wallet);
        assertEquals("WAITING_CONFIRM", backend.guardians.guardians.get(0).status);
        assertEquals(0, (int) backend.guardians.freeMetaTxs.get(WALLET.toLowerCase()));
        GuardiansActivity list = Robolectric.buildActivity(GuardiansActivity.class).setup().get();
        await(() -> quanolio.defi.wallet.DexRun.shows(list, "Erin"));
        assertTrue(Screens.show(list, "guardian-added-erin").contains("Erin"));
    }
}
