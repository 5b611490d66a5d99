/*
 * Integer codes for six swap variants, numbered 0 to 5, separating exact input from exact output
 * and native currency from tokens.
 */
package quanolio.defi.walletsdk.model.request.defi;

public class UniswapSwapType {

    public static final int SWAP_EXACT_ETH_FOR_TOKENS = 0;
    public static final int SWAP_ETH_FOR_EXACT_TOKENS = 1;
    public static final int SWAP_EXACT_TOKENS_FOR_ETH = 2;
    public static final int SWAP_EXACT_TOKENS_FOR_TOKENS = 3;
    public static final int SWAP_TOKENS_FOR_EXACT_ETH = 4;
    public static final int SWAP_TOKENS_FOR_EXACT_TOKENS = 5;



}
