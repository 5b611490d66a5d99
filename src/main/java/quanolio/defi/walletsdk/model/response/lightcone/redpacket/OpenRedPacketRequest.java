/*
 * Request to open a red packet, built through a hand-written Builder. Callers chain the hash,
 * claimer, referrer and serialNo setters and then call build, which copies each value into a new
 * request.
 */
package quanolio.defi.walletsdk.model.response.lightcone.redpacket;

import lombok.Data;

@Data
public class OpenRedPacketRequest {
    public String hash;
    public String claimer;
    public String referrer;
    public long serialNo;

    private OpenRedPacketRequest(Builder builder) {
        hash = builder.hash;
        claimer = builder.claimer;
        referrer = builder.referrer;
        serialNo = builder.serialNo;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String hash;
        private String claimer;
        private String referrer;
        /**
         * build does no checks, so an unset serialNo stays 0 and unset strings stay null.
         */
        private long serialNo;

        private Builder() {}

        public Builder hash(String hash) {
            this.hash = hash;
            return this;
        }

        public Builder claimer(String claimer) {
            this.claimer = claimer;
            return this;
        }

        public Builder referrer(String referrer) {
            this.referrer = referrer;
            return this;
        }

        public Builder serialNo(long serialNo) {
            this.serialNo = serialNo;
            return this;
        }

        public OpenRedPacketRequest build() {
            return new OpenRedPacketRequest(this);
        }
    }
}
