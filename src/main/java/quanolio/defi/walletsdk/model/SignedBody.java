package quanolio.defi.walletsdk.model;

import org.web3j.crypto.Sign;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A signed message: the hash (hex) of what was signed and the signature's r, s and v.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class SignedBody {
    private String hash;
    private Sign.SignatureData sig;
}
