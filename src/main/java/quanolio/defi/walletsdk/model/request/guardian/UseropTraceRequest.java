/*
 * Groups an entry point, network, owner and user operation into one serializable request, adding
 * these public fields to what BaseData supplies.
 */
package quanolio.defi.walletsdk.model.request.guardian;

import java.io.Serializable;

import quanolio.defi.walletsdk.model.BaseData;
import quanolio.defi.walletsdk.model.userOp.UserOperation;

public class UseropTraceRequest extends BaseData implements Serializable {

    public String entrypoint;
    public String network;
    public String owner;
    public UserOperation userOp;

}
