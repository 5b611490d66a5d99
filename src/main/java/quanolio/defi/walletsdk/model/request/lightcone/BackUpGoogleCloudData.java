/*
 * Holds backup data as string fields and a list of per-wallet entries. It also declares string
 * constants for structure versions, secret sources and AES settings. Lombok generates accessors, a
 * builder and an all-args constructor.
 */
package quanolio.defi.walletsdk.model.request.lightcone;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@AllArgsConstructor
@Data
@Builder
public class BackUpGoogleCloudData {
    public static final String structure_v1 = "V1";
    public static final String structure_v2 = "V2";
    public static final String secret_quanolio = "quanolio";
    public static final String secret_user = "user";
    public static final String algorithm_aes = "AES";
    /**
     * Follows the Java Cipher transformation form algorithm/mode/padding.
     */
    public static final String mode1 = "AES/ECB/PKCS5Padding";

    /**
     * The all-args constructor's parameters follow field declaration order, so reordering fields
     * changes its signature.
     */
    public String o;
    public String w;
    public String v;
    public String s1;
    public String a;
    public String m;
    public String e;
    public String s;
    public String n;
    public String t;

    public String d;
    public String gn;

    public List<BackUpGoogleCloudWallet> wsc;

    /**
     * The nested classes carry no Lombok annotations, so their public fields are set directly
     * after the implicit no-arg constructor.
     */
    public static class BackUpGoogleCloudWallet {
        public String c1;
        public String s1;
        public String w1;
    }

    public static class BackUpGoogleCloudBody {
        public String m;
        public String p;
    }
}
