/*
 * Mutable data holder for one guardian's status change. It carries a HebaoType category, the
 * guardian address, an integer status and two Long values named txUpdate and confirmAt. The
 * five-argument constructor sets all five fields, and each field can be replaced later through its
 * setter.
 */
package quanolio.defi.walletsdk.model.eventbusData.hebao;

public class GuardianStatusEvent {

    private HebaoType type;

    private String guardian;//Guardian's address

    /**
     * Boxed Integer, so it can hold null, and no code here checks or maps its values.
     */
    private Integer status;

    /**
     * txUpdate and confirmAt are boxed Longs that can be null, and nothing here converts or
     * validates them.
     */
    private Long txUpdate;

    private Long confirmAt;

    public GuardianStatusEvent(HebaoType type, String guardian, Integer status, Long txUpdate, Long confirmAt) {
        this.type = type;
        this.guardian = guardian;
        this.status = status;
        this.txUpdate = txUpdate;
        this.confirmAt = confirmAt;
    }

    public Long getConfirmAt() {
        return confirmAt;
    }

    public String getGuardian() {
        return guardian;
    }

    public Integer getStatus() {
        return status;
    }

    public Long getTxUpdate() {
        return txUpdate;
    }

    public HebaoType getType() {
        return type;
    }

    public void setConfirmAt(Long confirmAt) {
        this.confirmAt = confirmAt;
    }

    public void setGuardian(String guardian) {
        this.guardian = guardian;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTxUpdate(Long txUpdate) {
        this.txUpdate = txUpdate;
    }

    public void setType(HebaoType type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Each field is appended as it is, so a null prints as the text null and type prints as
        // the enum constant's name.
        return "GuardianStatusEvent{" +
                "guardian='" + guardian +
                "status='" + status +
                "type='" + type +
                "txUpdate='" + txUpdate +
                "confirmAt='" + confirmAt +
                "'}";
    }
}
