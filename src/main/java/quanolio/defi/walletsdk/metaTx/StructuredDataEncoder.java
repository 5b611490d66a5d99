package quanolio.defi.walletsdk.metaTx;

import java.io.IOException;

/**
 * EIP-712 typed-data encoding and hashing for WalletConnect's eth_signTypedData: web3j's encoder.
 */
public class StructuredDataEncoder extends org.web3j.crypto.StructuredDataEncoder {
    public StructuredDataEncoder(String jsonMessageInString) throws IOException, RuntimeException {
        super(jsonMessageInString);
    }
}
