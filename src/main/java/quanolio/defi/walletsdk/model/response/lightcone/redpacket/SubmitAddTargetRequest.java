/*
 * Plain public-field holder; claimer stays null until assigned.
 */
package quanolio.defi.walletsdk.model.response.lightcone.redpacket;

import java.util.ArrayList;

public class SubmitAddTargetRequest {
    public ArrayList<String> claimer;
    public String hash;
    public int notifyType;
}
