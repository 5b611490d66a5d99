/*
 * Groups pre-check option data and verify options as two lists, both null until assigned.
 */
package quanolio.defi.walletsdk.model.response.lightcone.hebao2fa;

import java.util.List;

public class Hebao2FaRequestInfo {
    public List<Hebao2FaVeriFyOptionData> preCheckOptions;
    public List<Hebao2FaVerifyOption> verifyOptions;
}
