package quanolio.defi.walletsdk.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The tokens the user pays fees with, in the order chosen on the pay list screen. It is kept in
 * the preferences under "quanolio:APP_PAY_LIST" and carried over when the wallet data is reset.
 */
public class AppPayListData {
    @Expose
    @SerializedName("tokens")
    public List<String> tokens;
}
