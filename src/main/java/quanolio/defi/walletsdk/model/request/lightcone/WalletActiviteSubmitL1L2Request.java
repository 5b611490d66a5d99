/*
 * Request model carrying an owner, wallet, order id, network and nested create data whose L1 and
 * L2 parts are plain strings. Lombok generates accessors, a builder and an all-args constructor,
 * so no no-args constructor exists.
 */
package quanolio.defi.walletsdk.model.request.lightcone;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.ToString;

@Data
@Builder
@AllArgsConstructor
@ToString
public class WalletActiviteSubmitL1L2Request {

    public String owner;
    public String wallet;
    public long orderId;
    public String network;
    public WalletActiviteSubmitL1L2RequestCreateData createData;


    //wrapper for l1 components
    public static class WalletActiviteSubmitL1L2RequestCreateDataL1 {
        public String createWalletData;
        public String layer2Transfer;
    }


    /**
     * Like its siblings, carries no Lombok annotations, so it has only public fields and the
     * default constructor.
     */
    public static class  WalletActiviteSubmitL1L2RequestCreateDataL2 {
        public String updateAccountData;
        public String dexApiEndpoint;
        public String xApiSigRefer;
    }

    /**
     * Holds the L1 and L2 parts; either may stay null.
     */
    public static class  WalletActiviteSubmitL1L2RequestCreateData {
        public WalletActiviteSubmitL1L2RequestCreateDataL1 l1;
        public WalletActiviteSubmitL1L2RequestCreateDataL2 l2;
    }


}
