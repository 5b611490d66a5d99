/*
 * Mutable holder for a name tied to an address, with an optional tag. The two-argument constructor
 * leaves tag null, while the three-argument one sets it, and setters can change any field
 * afterwards.
 */
package quanolio.defi.walletsdk.model.eventbusData.hebao;

public class UpdateUserNameEvent {

    private String guardianAddress;//address for update non-wallet type
    private String name;

    /**
     * Stays null unless it is passed to the three-argument constructor or set through setTag.
     */
    private String tag;

    public UpdateUserNameEvent(String guardianAddress, String name) {
        this.guardianAddress = guardianAddress;
        this.name = name;
    }

    public String getGuardianAddress() {
        return guardianAddress;
    }

    public String getName() {
        return name;
    }

    public String getTag() {
        return tag;
    }

    public void setGuardianAddress(String guardianAddress) {
        this.guardianAddress = guardianAddress;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public String toString() {
        // Prints only guardianAddress and name, so two events that differ only in tag print the
        // same text.
        return "UpdateUserNameEvent{" +
                "guardianAddress='" + guardianAddress +
                "name='" + name +
                "'}";
    }


    public UpdateUserNameEvent(String guardianAddress, String name, String tag) {
        this.guardianAddress = guardianAddress;
        this.name = name;
        this.tag = tag;

    }
}
