/*
 * Mutable holder pairing a Long walletConnectId with a transaction hash string, both set by the
 * constructor and replaceable through setters.
 */
package quanolio.defi.walletsdk.model.eventbusData.hebao;

public class WalletConnectApprovedEvent {

    /**
     * Boxed Long, so it can be null, and no code here validates it.
     */
    private Long walletConnectId;

    private String txHash;

    public WalletConnectApprovedEvent(Long walletConnectId, String txHash) {
        this.walletConnectId = walletConnectId;
        this.txHash = txHash;
    }

    public String getTxHash() {
        return txHash;
    }

    public Long getWalletConnectId() {
        return walletConnectId;
    }

    public void setTxHash(String txHash) {
        this.txHash = txHash;
    }

    public void setWalletConnectId(Long walletConnectId) {
        this.walletConnectId = walletConnectId;
    }

    @Override
    public String toString() {
        // Both values are appended as they are, so a null id or hash prints as null.
        return "WalletConnectApprovedEvent{" +
                "walletConnectId='" + walletConnectId +
                "txHash='" + txHash +
                "'}";
    }
}
