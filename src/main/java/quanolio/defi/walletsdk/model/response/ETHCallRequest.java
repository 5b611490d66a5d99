/*
 * Builds a nested request of the shape req.param with from, to and data strings.
 */
package quanolio.defi.walletsdk.model.response;

public class ETHCallRequest {
    public ETHCallRequestREQ req;

    /**
     * Creates both nested levels up front, so setParam can assign into req.param without null
     * checks.
     */
    public ETHCallRequest() {
        this.req = new ETHCallRequestREQ();
        this.req.param = new ETHCallRequestParam();
    }

    /**
     * Overwrites all three fields together, and a null argument clears that field.
     */
    public void setParam(String from, String to, String data) {
        this.req.param.from = from;
        this.req.param.to = to;
        this.req.param.data = data;
    }
    public class ETHCallRequestREQ {
        public ETHCallRequestParam param;
    }
    public class ETHCallRequestParam {
        public String from;
        public String to;
        public String data;
    }
}
