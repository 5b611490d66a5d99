/*
 * Request body that registers a device for push delivery, carrying device settings and a list of
 * wallet entries. Lombok's Builder builds it through the explicit constructor below, and Data adds
 * the accessors.
 */
package quanolio.defi.walletsdk.model.request;

import java.util.List;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class RegisterPushDeviceId {

    public String deviceId;

    /**
     * Has no builder or constructor of its own, so callers fill these public fields directly; any
     * field left unset stays null.
     */
    public static class RegisterPushDeviceIdWalletInfo {
        public String address;
        public String owner;
        public String network;
        public String apiSig;
    }

    public String enabledBannerTypes;
    public String language;

    public String platform;

    public String timeZone;

    public List<RegisterPushDeviceIdWalletInfo> walletInfos;
    /**
     * Lombok's Builder calls this constructor with arguments in field declaration order, so the
     * parameters must keep that order and those types.
     */
    public RegisterPushDeviceId(String deviceId, String enabledBannerTypes, String language, String platform, String timeZone, List<RegisterPushDeviceIdWalletInfo> walletInfos) {
        this.deviceId = deviceId;
        this.enabledBannerTypes = enabledBannerTypes;
        this.language = language;
        this.platform = platform;
        this.timeZone = timeZone;
        this.walletInfos = walletInfos;
    }
}
