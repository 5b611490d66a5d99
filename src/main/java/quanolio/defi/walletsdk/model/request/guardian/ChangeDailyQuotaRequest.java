/*
 * Holds a wallet address and a new daily quota, created through the all-arguments constructor or
 * through the nested builder. Equality and hash codes cover both fields, and either field may be
 * null.
 */
package quanolio.defi.walletsdk.model.request.guardian;

import java.math.BigInteger;

/**
 * 修改用户日限额
 */
public class ChangeDailyQuotaRequest {

	/**
	 * 钱包地址
	 */
	public String wallet;

	/**
	 * 新日限额
	 */
	public BigInteger newQuota;

	public ChangeDailyQuotaRequest(String wallet, BigInteger newQuota) {
		this.wallet = wallet;
		this.newQuota = newQuota;
	}

	public static ChangeDailyQuotaRequestBuilder builder() {
		return new ChangeDailyQuotaRequestBuilder();
	}

	/**
	 * equals calls this on the other object, so a subclass that overrides it to require its own
	 * type makes equality with a base instance fail in both directions.
	 */
	public boolean canEqual(Object o) {
		return o instanceof ChangeDailyQuotaRequest;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof ChangeDailyQuotaRequest)) {
			return false;
		}
		ChangeDailyQuotaRequest other = (ChangeDailyQuotaRequest) o;
		if (!other.canEqual(this)) {
			return false;
		}
		String thisWallet = this.getWallet();
		String otherWallet = other.getWallet();
		if (thisWallet == null ? otherWallet != null : !thisWallet.equals(otherWallet)) {
			return false;
		}
		BigInteger thisNewQuota = this.getNewQuota();
		BigInteger otherNewQuota = other.getNewQuota();
		if (thisNewQuota == null ? otherNewQuota != null : !thisNewQuota.equals(otherNewQuota)) {
			return false;
		}
		return true;
	}

	public BigInteger getNewQuota() {
		return newQuota;
	}

	public String getWallet() {
		return wallet;
	}

	/**
	 * Starts from 59 plus the wallet hash and then multiplies by 59 and adds the quota hash, using
	 * 43 for a null field. With both fields null this gives (43 + 59) * 59 + 43 = 6061, and larger
	 * values wrap silently on int overflow.
	 */
	@Override
	public int hashCode() {
		String wallet = this.getWallet();
		int result = (wallet == null ? 43 : wallet.hashCode()) + 59;
		BigInteger newQuota = this.getNewQuota();
		return result * 59 + (newQuota != null ? newQuota.hashCode() : 43);
	}

	public void setNewQuota(BigInteger newQuota) {
		this.newQuota = newQuota;
	}

	public void setWallet(String wallet) {
		this.wallet = wallet;
	}

	@Override
	public String toString() {
		return "ChangeDailyQuotaRequest(wallet=" + this.getWallet() + ", newQuota=" + this.getNewQuota() + ")";
	}

	/**
	 * Each setter returns the builder so calls can be chained. Fields that are never set stay
	 * null. build can be called more than once, and each call makes a new request from the
	 * builder's current values.
	 */
	public static class ChangeDailyQuotaRequestBuilder {
		private String wallet;
		private BigInteger newQuota;

		public ChangeDailyQuotaRequest build() {
			return new ChangeDailyQuotaRequest(this.wallet, this.newQuota);
		}

		public ChangeDailyQuotaRequest.ChangeDailyQuotaRequestBuilder newQuota(BigInteger newQuota) {
			this.newQuota = newQuota;
			return this;
		}

		public String toString() {
			return "ChangeDailyQuotaRequest.ChangeDailyQuotaRequestBuilder(wallet=" + this.wallet + ", newQuota=" + this.newQuota + ")";
		}

		public ChangeDailyQuotaRequest.ChangeDailyQuotaRequestBuilder wallet(String wallet) {
			this.wallet = wallet;
			return this;
		}
	}
}
