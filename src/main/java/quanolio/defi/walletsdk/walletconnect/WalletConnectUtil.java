package quanolio.defi.walletsdk.walletconnect;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.web3j.crypto.Hash;
import org.web3j.utils.Numeric;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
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
    /** X.509 prefix of a raw 32-byte X25519 public key. */
    private static final byte[] X25519_PREFIX = Numeric.hexStringToByteArray("302a300506032b656e032100");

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

    public static KeyPair newKeyPair() {
        try {
            return KeyPairGenerator.getInstance("X25519").generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String publicKeyHex(KeyPair pair) {
        byte[] encoded = pair.getPublic().getEncoded();
        return Numeric.toHexStringNoPrefix(Arrays.copyOfRange(encoded, encoded.length - 32, encoded.length));
    }

    /** The session key shared with the peer: HKDF-SHA256 (no salt, no info) of the X25519 secret. */
    public static String deriveSymKey(PrivateKey own, String peerPublicHex) {
        try {
            byte[] raw = Numeric.hexStringToByteArray(peerPublicHex);
            byte[] encoded = new byte[X25519_PREFIX.length + raw.length];
            System.arraycopy(X25519_PREFIX, 0, encoded, 0, X25519_PREFIX.length);
            System.arraycopy(raw, 0, encoded, X25519_PREFIX.length, raw.length);
            PublicKey peer = KeyFactory.getInstance("X25519").generatePublic(new X509EncodedKeySpec(encoded));
            KeyAgreement agreement = KeyAgreement.getInstance("X25519");
            agreement.init(own);
            agreement.doPhase(peer, true);
            byte[] secret = agreement.generateSecret();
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
            Cipher cipher = Cipher.getInstance("ChaCha20-Poly1305");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Numeric.hexStringToByteArray(symKeyHex), "ChaCha20"), new IvParameterSpec(iv));
            byte[] sealed = cipher.doFinal(message.getBytes(StandardCharsets.UTF_8));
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
        Cipher cipher = Cipher.getInstance("ChaCha20-Poly1305");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Numeric.hexStringToByteArray(symKeyHex), "ChaCha20"), new IvParameterSpec(bytes, 1, 12));
        return new String(cipher.doFinal(bytes, 13, bytes.length - 13), StandardCharsets.UTF_8);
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
