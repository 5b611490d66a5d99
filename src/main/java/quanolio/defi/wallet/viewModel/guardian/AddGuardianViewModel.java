/*
 * Holds observable state for a form: the input text, which clearInput empties, and an enabled
 * flag. A third flag is set by updateContactFlag, which is true only when the caller's source
 * string is "contact" or "transfer", ignoring case; a null source throws NullPointerException.
 */
package quanolio.defi.wallet.viewModel.guardian;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class AddGuardianViewModel extends ViewModel {


    public MutableLiveData<Boolean> isContactOrTransfer=new MutableLiveData<>();
    public MutableLiveData<Boolean> isEnabled = new MutableLiveData<>();
    public MutableLiveData<String> inputText=new MutableLiveData<>();

    public void clearInput(String filter) {
        inputText.setValue("");
    }

    public void updateContactFlag(String paramFrom) {
        if (paramFrom.equalsIgnoreCase("contact") || paramFrom.equalsIgnoreCase("transfer")) {
            isContactOrTransfer.setValue(true);

        } else {
            isContactOrTransfer.setValue(false);
        }
    }

}
