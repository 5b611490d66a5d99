package quanolio.defi.walletsdk.walletconnect;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.bouncycastle.crypto.modes.ChaCha20Poly1305;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;
import org.bouncycastle.math.ec.rfc7748.X25519;
import org.web3j.crypto.Hash;
import org.web3j.utils.Numeric;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * WalletConnect URIs and the encryption of what goes through the relay.
 * v1: "wc:{topic}@1?bridge={url}&key={hex}", payloads AES-256-CBC with an HMAC-SHA256 over data and iv.
 * v2: "wc:{topic}@2?relay-protocol=irn&symKey={hex}", payloads ChaCha20-Poly1305 in a type-0
 * envelope (type byte, 12-byte iv, sealed box; base64); a session key is HKDF-SHA256 of the X25519
 * shared secret, and a topic is the SHA-256 of its key.
 */
public class WalletConnectUtil {

    private static final SecureRandom RANDOM = new SecureRandom();

    /** True for a "wc:" pairing URI with a topic and a version, e.g. "wc:abc@2?relay-protocol=irn&symKey=..". */
    public static boolean isWalletConnectProtocol(String uri) {
        if (uri == null || !uri.startsWith("wc:")) return false;
        String head = uri.substring(3).split("\\?")[0];
        int at = head.indexOf('@');
        return at > 0 && at < head.length() - 1;
    }

    /** The parts of a "wc:" URI: "topic", "version" and each query parameter by its name. */
    public static Map<String, String> parseUri(String uri) {
        if (!isWalletConnectProtocol(uri)) throw new IllegalArgumentException("not a WalletConnect uri: " + uri);
        Map<String, String> parts = new HashMap<>();
        String[] split = uri.substring(3).split("\\?", 2);
        String[] head = split[0].split("@");
        parts.put("topic", head[0]);
        parts.put("version", head[1]);
        if (split.length > 1) {
            for (String pair : split[1].split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    try {
                        parts.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    } catch (Exception e) {
                        parts.put(pair.substring(0, eq), pair.substring(eq + 1));
                    }
                }
            }
        }
        return parts;
    }

    public static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        return Numeric.toHexStringNoPrefix(b);
    }

    /** The topic of a symmetric key: SHA-256 of the key bytes, in hex. */
    public static String topicOf(String symKeyHex) {
        return Numeric.toHexStringNoPrefix(Hash.sha256(Numeric.hexStringToByteArray(symKeyHex)));
    }

    /** A new X25519 private key (32 bytes). */
    public static byte[] newPrivateKey() {
        byte[] key = new byte[X25519.SCALAR_SIZE];
        X25519.generatePrivateKey(RANDOM, key);
        return key;
    }

    public static String publicKeyHex(byte[] privateKey) {
        byte[] pub = new byte[X25519.POINT_SIZE];
        X25519.generatePublicKey(privateKey, 0, pub, 0);
        return Numeric.toHexStringNoPrefix(pub);
    }

    /** The session key shared with the peer: HKDF-SHA256 (no salt, no info) of the X25519 secret. */
    public static String deriveSymKey(byte[] privateKey, String peerPublicHex) {
        try {
            byte[] secret = new byte[X25519.POINT_SIZE];
            X25519.scalarMult(privateKey, 0, Numeric.hexStringToByteArray(peerPublicHex), 0, secret, 0);
            byte[] prk = hmac(new byte[32], secret);
            return Numeric.toHexStringNoPrefix(hmac(prk, new byte[]{1}));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** v2: seals a message with the symmetric key into a base64 type-0 envelope. */
    public static String encrypt(String symKeyHex, String message) {
        try {
            byte[] iv = new byte[12];
            RANDOM.nextBytes(iv);
            byte[] sealed = chacha(true, symKeyHex, iv, message.getBytes(StandardCharsets.UTF_8), 0);
            byte[] envelope = new byte[1 + iv.length + sealed.length];
            System.arraycopy(iv, 0, envelope, 1, iv.length);
            System.arraycopy(sealed, 0, envelope, 1 + iv.length, sealed.length);
            return Base64.getEncoder().encodeToString(envelope);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** v2: opens a type-0 envelope; a wrong key or a changed envelope throws. */
    public static String decrypt(String symKeyHex, String envelope) throws Exception {
        byte[] bytes = Base64.getDecoder().decode(envelope);
        if (bytes.length < 13 || bytes[0] != 0) throw new IllegalArgumentException("unknown envelope type");
        return new String(chacha(false, symKeyHex, Arrays.copyOfRange(bytes, 1, 13), bytes, 13), StandardCharsets.UTF_8);
    }

    /** v1: {"data","hmac","iv"} in hex, AES-256-CBC and HMAC-SHA256(key, data || iv). */
    public static String encryptV1(String keyHex, String message) {
        try {
            byte[] key = Numeric.hexStringToByteArray(keyHex);
            byte[] iv = new byte[16];
            RANDOM.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            byte[] data = cipher.doFinal(message.getBytes(StandardCharsets.UTF_8));
            JsonObject payload = new JsonObject();
            payload.addProperty("data", Numeric.toHexStringNoPrefix(data));
            payload.addProperty("hmac", Numeric.toHexStringNoPrefix(hmac(key, concat(data, iv))));
            payload.addProperty("iv", Numeric.toHexStringNoPrefix(iv));
            return payload.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** v1: checks the HMAC, then decrypts; a wrong key or a changed payload throws. */
    public static String decryptV1(String keyHex, String payloadJson) throws Exception {
        JsonObject payload = JsonParser.parseString(payloadJson).getAsJsonObject();
        byte[] key = Numeric.hexStringToByteArray(keyHex);
        byte[] data = Numeric.hexStringToByteArray(payload.get("data").getAsString());
        byte[] iv = Numeric.hexStringToByteArray(payload.get("iv").getAsString());
        byte[] mac = Numeric.hexStringToByteArray(payload.get("hmac").getAsString());
        if (!MessageDigest.isEqual(mac, hmac(key, concat(data, iv)))) throw new SecurityException("bad hmac");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
    }

    private static byte[] chacha(boolean seal, String symKeyHex, byte[] iv, byte[] in, int offset) throws Exception {
        ChaCha20Poly1305 aead = new ChaCha20Poly1305();
        aead.init(seal, new ParametersWithIV(new KeyParameter(Numeric.hexStringToByteArray(symKeyHex)), iv));
        byte[] out = new byte[aead.getOutputSize(in.length - offset)];
        int n = aead.processBytes(in, offset, in.length - offset, out, 0);
        n += aead.doFinal(out, n);
        return n == out.length ? out : Arrays.copyOf(out, n);
    }

    private static byte[] hmac(byte[] key, byte[] data) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key, "HmacSHA256"));
        return mac.doFinal(data);
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] out = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }
}
