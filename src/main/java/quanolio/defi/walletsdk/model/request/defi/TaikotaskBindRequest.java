package quanolio.defi.walletsdk.model.request.defi;

/**
 * There are no accessors, so callers read and write these public fields directly.
 */
public class TaikotaskBindRequest {
    public String network;// string; //L1 网络
    public String owner;// string; //ownerAddress
    public String rewardEthereumAddress;//string; //钱包地址
    public String wallet;//string;
}
