/*
 * Holds a single keystore string, set by the constructor or setKeystory and returned unchanged by
 * getKeystory. It has no event type code.
 */
package quanolio.defi.walletsdk.model.eventbusData;

public class KeystoreData {
    private String keystory;

    public KeystoreData(String content) {

        keystory = content;
    }

    public String getKeystory() {
        return keystory;
    }

    public void setKeystory(String keystory) {
        this.keystory = keystory;
    }
}
