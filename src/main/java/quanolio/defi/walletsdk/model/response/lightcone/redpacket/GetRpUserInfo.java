/*
 * Pairs an owner string with a list of info strings.
 */
package quanolio.defi.walletsdk.model.response.lightcone.redpacket;

import java.util.List;

public class GetRpUserInfo {
    public String owner;
    public List<String> infos;
}
