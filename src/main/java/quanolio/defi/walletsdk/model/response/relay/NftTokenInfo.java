/*
 * Holds one NFT token record parsed by Gson, with its metadata nested as an NftMetaData. The
 * fields are public and also have getters and setters. equals, hashCode and toString read every
 * field through the getters, so the three stay in step. equals follows the canEqual pattern, and
 * hashCode mixes the same fields in the same order, using multiplier 59 and fixed constants for
 * booleans and nulls.
 */
package quanolio.defi.walletsdk.model.response.relay;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NftTokenInfo {

    @SerializedName("nftData")
    @Expose
    public String nftData;
    @SerializedName("minter")
    @Expose
    public String minter;
    @SerializedName("nftType")
    @Expose
    public String nftType;
    @SerializedName("tokenAddress")
    @Expose
    public String tokenAddress;
    @SerializedName("nftId")
    @Expose
    public String nftId;
    /**
     * This and originalRoyaltyPercentage are compared with Double.compare and hashed by raw bits,
     * so NaN equals NaN, and 0.0 differs from -0.0 in both equals and hashCode.
     */
    @SerializedName("royaltyPercentage")
    @Expose
    public double royaltyPercentage;
    @SerializedName("originalRoyaltyPercentage")
    @Expose
    public double originalRoyaltyPercentage;
    @SerializedName("status")
    @Expose
    public boolean status;
    @SerializedName("nftFactory")
    @Expose
    public String nftFactory;
    @SerializedName("nftOwner")
    @Expose
    public String nftOwner;
    @SerializedName("nftBaseUri")
    @Expose
    public String nftBaseUri;
    @SerializedName("royaltyAddress")
    @Expose
    public String royaltyAddress;
    @SerializedName("originalMinter")
    @Expose
    public String originalMinter;
    @SerializedName("createdAt")
    @Expose
    public long createdAt;
    /**
     * NftMetaData has no equals or hashCode of its own, so equals and hashCode treat this field by
     * reference: two records whose metadata was parsed separately but is identical are unequal.
     */
    @SerializedName("metadata")
    @Expose
    public NftMetaData metadata;

    /**
     * A subclass that overrides this to accept only its own type makes equals reject the pairing
     * from both sides, which keeps equality symmetric.
     */
    public boolean canEqual(Object o) {
        return o instanceof NftTokenInfo;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof NftTokenInfo)) return false;
        NftTokenInfo other = (NftTokenInfo) o;
        // This asks the other object rather than this one, so a subclass with a stricter canEqual
        // refuses a plain NftTokenInfo even when the call starts from the plain side.
        if (!other.canEqual(this)) return false;
        if (Double.compare(getRoyaltyPercentage(), other.getRoyaltyPercentage()) != 0) return false;
        if (Double.compare(getOriginalRoyaltyPercentage(), other.getOriginalRoyaltyPercentage()) != 0) return false;
        if (isStatus() != other.isStatus()) return false;
        // Primitives are checked first because they are cheaper than the string and object
        // comparisons below; the result is the same in any order.
        if (getCreatedAt() != other.getCreatedAt()) return false;
        if (!equalOrNull(getNftData(), other.getNftData())) return false;
        if (!equalOrNull(getMinter(), other.getMinter())) return false;
        if (!equalOrNull(getNftType(), other.getNftType())) return false;
        if (!equalOrNull(getTokenAddress(), other.getTokenAddress())) return false;
        if (!equalOrNull(getNftId(), other.getNftId())) return false;
        if (!equalOrNull(getNftFactory(), other.getNftFactory())) return false;
        if (!equalOrNull(getNftOwner(), other.getNftOwner())) return false;
        if (!equalOrNull(getNftBaseUri(), other.getNftBaseUri())) return false;
        if (!equalOrNull(getRoyaltyAddress(), other.getRoyaltyAddress())) return false;
        if (!equalOrNull(getOriginalMinter(), other.getOriginalMinter())) return false;
        return equalOrNull(getMetadata(), other.getMetadata());
    }

    /**
     * Two nulls count as equal, a null against a non-null is unequal, and otherwise the first
     * value's equals decides.
     */
    private static boolean equalOrNull(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    @Override
    public int hashCode() {
        // The hash starts at 1, and for each field it multiplies by 59 and then adds that field's
        // hash, in the order equals checks them. For example, a royaltyPercentage of 0.0 has bits
        // 0, so after the first step the result is 1*59+0 = 59. Int overflow simply wraps.
        final int prime = 59;
        int result = 1;
        long royaltyBits = Double.doubleToLongBits(getRoyaltyPercentage());
        result = result * prime + (int) (royaltyBits ^ (royaltyBits >>> 32));
        long originalRoyaltyBits = Double.doubleToLongBits(getOriginalRoyaltyPercentage());
        result = result * prime + (int) (originalRoyaltyBits ^ (originalRoyaltyBits >>> 32));
        // True adds 79 and false adds 97, so the two flag values contribute differently.
        result = result * prime + (isStatus() ? 79 : 97);
        long created = getCreatedAt();
        // Folds the 64-bit time into 32 bits by XOR of its high and low halves; a createdAt of 1
        // contributes 1, since the high half is 0.
        result = result * prime + (int) ((created >>> 32) ^ created);
        result = result * prime + hashOrDefault(getNftData());
        result = result * prime + hashOrDefault(getMinter());
        result = result * prime + hashOrDefault(getNftType());
        result = result * prime + hashOrDefault(getTokenAddress());
        result = result * prime + hashOrDefault(getNftId());
        result = result * prime + hashOrDefault(getNftFactory());
        result = result * prime + hashOrDefault(getNftOwner());
        result = result * prime + hashOrDefault(getNftBaseUri());
        result = result * prime + hashOrDefault(getRoyaltyAddress());
        result = result * prime + hashOrDefault(getOriginalMinter());
        result = result * prime + hashOrDefault(getMetadata());
        return result;
    }

    /**
     * Null fields contribute 43 rather than 0, in line with equalOrNull treating two nulls as
     * equal.
     */
    private static int hashOrDefault(Object value) {
        return value == null ? 43 : value.hashCode();
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public NftMetaData getMetadata() {
        return metadata;
    }

    public String getMinter() {
        return minter;
    }

    public String getNftBaseUri() {
        return nftBaseUri;
    }

    public String getNftData() {
        return nftData;
    }

    public String getNftFactory() {
        return nftFactory;
    }

    public String getNftId() {
        return nftId;
    }

    public String getNftOwner() {
        return nftOwner;
    }

    public String getNftType() {
        return nftType;
    }

    public String getOriginalMinter() {
        return originalMinter;
    }

    public double getOriginalRoyaltyPercentage() {
        return originalRoyaltyPercentage;
    }

    public String getRoyaltyAddress() {
        return royaltyAddress;
    }

    public double getRoyaltyPercentage() {
        return royaltyPercentage;
    }

    public String getTokenAddress() {
        return tokenAddress;
    }

    public boolean isStatus() {
        return status;
    }

    /**
     * Every setter changes a field that equals and hashCode read, so an instance must not be
     * changed while it is a HashMap key or sits in a HashSet.
     */
    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setMetadata(NftMetaData metadata) {
        this.metadata = metadata;
    }

    public void setMinter(String minter) {
        this.minter = minter;
    }

    public void setNftBaseUri(String nftBaseUri) {
        this.nftBaseUri = nftBaseUri;
    }

    public void setNftData(String nftData) {
        this.nftData = nftData;
    }

    public void setNftFactory(String nftFactory) {
        this.nftFactory = nftFactory;
    }

    public void setNftId(String nftId) {
        this.nftId = nftId;
    }

    public void setNftOwner(String nftOwner) {
        this.nftOwner = nftOwner;
    }

    public void setNftType(String nftType) {
        this.nftType = nftType;
    }

    public void setOriginalMinter(String originalMinter) {
        this.originalMinter = originalMinter;
    }

    public void setOriginalRoyaltyPercentage(double originalRoyaltyPercentage) {
        this.originalRoyaltyPercentage = originalRoyaltyPercentage;
    }

    public void setRoyaltyAddress(String royaltyAddress) {
        this.royaltyAddress = royaltyAddress;
    }

    public void setRoyaltyPercentage(double royaltyPercentage) {
        this.royaltyPercentage = royaltyPercentage;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setTokenAddress(String tokenAddress) {
        this.tokenAddress = tokenAddress;
    }

    @Override
    public String toString() {
        // Metadata prints through NftMetaData's inherited toString, which gives the class name and
        // hash code rather than its contents.
        return "NftTokenInfo(nftData=" + getNftData() + ", minter=" + getMinter() + ", nftType=" + getNftType()
                + ", tokenAddress=" + getTokenAddress() + ", nftId=" + getNftId() + ", royaltyPercentage="
                + getRoyaltyPercentage() + ", originalRoyaltyPercentage=" + getOriginalRoyaltyPercentage() + ", status="
                + isStatus() + ", nftFactory=" + getNftFactory() + ", nftOwner=" + getNftOwner() + ", nftBaseUri="
                + getNftBaseUri() + ", royaltyAddress=" + getRoyaltyAddress() + ", originalMinter="
                + getOriginalMinter() + ", createdAt=" + getCreatedAt() + ", metadata=" + getMetadata() + ")";
    }
}
