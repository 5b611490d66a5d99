package com.walletconnect;

/**
 * The fee and permission flows' callback types. a and b are the flow's two outcomes (cancel or
 * failure, and go-ahead), each with the flow's code; c, d and e let the caller refresh the fees
 * and supply the contract version and the call data the fee is estimated for.
 */
public class kg3 {

    public abstract static class j {

        public abstract void a(int code);

        public abstract void b(int code);

        /** Asked to refresh the fee display; nothing by default. */
        public void c() {
        }

        /** The wallet's contract version the call targets; null means the current wallet's. */
        public String d() {
            return null;
        }

        /** The call data the fee is estimated for; "" for none. */
        public String e() {
            return "";
        }
    }

    /** Told the gas amount the user set and whether it was confirmed. */
    public interface l {
        void a(String gasAmount, boolean confirm);
    }
}
