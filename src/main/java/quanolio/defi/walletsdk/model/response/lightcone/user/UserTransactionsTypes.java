/*
 * Collects the string values used to name transaction types.
 */
package quanolio.defi.walletsdk.model.response.lightcone.user;

public class UserTransactionsTypes {

        public static final String DEPOSIT = "deposit";
        public static final String OFFCHAIN_WITHDRAWAL = "offchain_withdrawal";
        public static final String TRANSFER = "transfer";
        public static final String SEND_LUCKY_TOKEN= "send_lucky_token";
        public static final String WITHDRAW_LUCKY_TOKEN= "withdraw_lucky_token";
        /**
         * Case differs between the constants: the first five are lower case and the rest upper
         * case. String.equals is case-sensitive, so compare against these constants rather than
         * retyped text.
         */
        public static final String UNIFIED_CLAIM= "UNIFIED_CLAIM";
        public static final String CHANGE_PASSWORD= "CHANGE_PWD";
        public static final String L2_STAKING= "L2_STAKING";
        public static final String DUAL_INVESTMENT= "DUAL_INVESTMENT";
        public static final String DELEGATED_FORCE_WITHDRAW= "DELEGATED_FORCE_WITHDRAW";
}
