/*
 * Carries the data for checking a wallet migration: a request id, contact details (email, country
 * code, phone number), the owner, the wallet, a security id and a network. All are Strings and can
 * be set through the constructor, the builder, the setters or the public fields directly. equals
 * and hashCode cover all eight fields in the same order as the constructor.
 */
package quanolio.defi.walletsdk.model.request.guardian;

/**
 * 迁移钱包检查
 */
public class CheckMigrateWalletRequest {

	/**
	 * 全局唯一请求标志
	 */
	public String requestId;

	/**
	 * 邮箱
	 */
	public String email;

	/**
	 * 所有者
	 */
	public String owner;

	/**
	 * 钱包地址
	 */
	public String wallet;

	/**
	 * 安全码
	 */
	public String securityId;

	/**
	 * 国家码
	 */
	public String countryCode;

	/**
	 * 手机号
	 */
	public String phoneNumber;

	/**
	 * 网络
	 */
	public String network;

	/**
	 * The eight String parameters are positional, and countryCode and phoneNumber sit next to each
	 * other, so swapping them compiles without complaint. The builder names each value and avoids
	 * this.
	 */
	public CheckMigrateWalletRequest(String requestId, String email, String owner, String wallet, String securityId, String countryCode, String phoneNumber, String network) {
		this.requestId = requestId;
		this.email = email;
		this.owner = owner;
		this.wallet = wallet;
		this.securityId = securityId;
		this.countryCode = countryCode;
		this.phoneNumber = phoneNumber;
		this.network = network;
	}

	public static CheckMigrateWalletRequestBuilder builder() {
		return new CheckMigrateWalletRequestBuilder();
	}

	/**
	 * Used by equals on the other object, so a subclass that overrides this can refuse equality
	 * with plain instances of this class in both directions.
	 */
	public boolean canEqual(Object o) {
		return o instanceof CheckMigrateWalletRequest;
	}

	/**
	 * Walks the fields from requestId to network and stops at the first difference. Two nulls
	 * count as a match, so requests that differ only in which optional fields are filled in
	 * compare unequal.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof CheckMigrateWalletRequest)) {
			return false;
		}
		CheckMigrateWalletRequest other = (CheckMigrateWalletRequest) o;
		if (!other.canEqual(this)) {
			return false;
		}
		String thisRequestId = this.getRequestId();
		String otherRequestId = other.getRequestId();
		if (thisRequestId == null ? otherRequestId != null : !thisRequestId.equals(otherRequestId)) {
			return false;
		}
		String thisEmail = this.getEmail();
		String otherEmail = other.getEmail();
		if (thisEmail == null ? otherEmail != null : !thisEmail.equals(otherEmail)) {
			return false;
		}
		String thisOwner = this.getOwner();
		String otherOwner = other.getOwner();
		if (thisOwner == null ? otherOwner != null : !thisOwner.equals(otherOwner)) {
			return false;
		}
		String thisWallet = this.getWallet();
		String otherWallet = other.getWallet();
		if (thisWallet == null ? otherWallet != null : !thisWallet.equals(otherWallet)) {
			return false;
		}
		String thisSecurityId = this.getSecurityId();
		String otherSecurityId = other.getSecurityId();
		if (thisSecurityId == null ? otherSecurityId != null : !thisSecurityId.equals(otherSecurityId)) {
			return false;
		}
		String thisCountryCode = this.getCountryCode();
		String otherCountryCode = other.getCountryCode();
		if (thisCountryCode == null ? otherCountryCode != null : !thisCountryCode.equals(otherCountryCode)) {
			return false;
		}
		String thisPhoneNumber = this.getPhoneNumber();
		String otherPhoneNumber = other.getPhoneNumber();
		if (thisPhoneNumber == null ? otherPhoneNumber != null : !thisPhoneNumber.equals(otherPhoneNumber)) {
			return false;
		}
		String thisNetwork = this.getNetwork();
		String otherNetwork = other.getNetwork();
		if (thisNetwork == null ? otherNetwork != null : !thisNetwork.equals(otherNetwork)) {
			return false;
		}
		return true;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public String getEmail() {
		return email;
	}

	public String getNetwork() {
		return network;
	}

	public String getOwner() {
		return owner;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public String getRequestId() {
		return requestId;
	}

	public String getSecurityId() {
		return securityId;
	}

	public String getWallet() {
		return wallet;
	}

	/**
	 * Multiplies the running value by 59 before adding each field's hash, or 43 for null. The same
	 * fields in a different order therefore give a different hash, and the int arithmetic wraps on
	 * overflow.
	 */
	@Override
	public int hashCode() {
		String requestId = this.getRequestId();
		int result = (requestId == null ? 43 : requestId.hashCode()) + 59;
		String email = this.getEmail();
		result = result * 59 + (email == null ? 43 : email.hashCode());
		String owner = this.getOwner();
		result = result * 59 + (owner == null ? 43 : owner.hashCode());
		String wallet = this.getWallet();
		result = result * 59 + (wallet == null ? 43 : wallet.hashCode());
		String securityId = this.getSecurityId();
		result = result * 59 + (securityId == null ? 43 : securityId.hashCode());
		String countryCode = this.getCountryCode();
		result = result * 59 + (countryCode == null ? 43 : countryCode.hashCode());
		String phoneNumber = this.getPhoneNumber();
		result = result * 59 + (phoneNumber == null ? 43 : phoneNumber.hashCode());
		String network = this.getNetwork();
		return result * 59 + (network != null ? network.hashCode() : 43);
	}

	/**
	 * Changing a field through these setters changes the object's hash. Do not change a request
	 * while it is a key in a hash-based collection.
	 */
	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setNetwork(String network) {
		this.network = network;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}

	public void setSecurityId(String securityId) {
		this.securityId = securityId;
	}

	public void setWallet(String wallet) {
		this.wallet = wallet;
	}

	/**
	 * Lists all eight fields in declaration order and shows unset ones as the text null.
	 */
	@Override
	public String toString() {
		return "CheckMigrateWalletRequest(requestId=" + this.getRequestId() + ", email=" + this.getEmail() + ", owner=" + this.getOwner() + ", wallet=" + this.getWallet() + ", securityId=" + this.getSecurityId() + ", countryCode=" + this.getCountryCode() + ", phoneNumber=" + this.getPhoneNumber() + ", network=" + this.getNetwork() + ")";
	}

	/**
	 * Holds values until build is called. Each setter overwrites its field and returns the
	 * builder, and fields left unset reach the request as null.
	 */
	public static class CheckMigrateWalletRequestBuilder {
		private String requestId;
		private String email;
		private String owner;
		private String wallet;
		private String securityId;
		private String countryCode;
		private String phoneNumber;
		private String network;

		/**
		 * Forwards the fields in the constructor's parameter order. Adding or reordering a
		 * constructor parameter means changing this call to match.
		 */
		public CheckMigrateWalletRequest build() {
			return new CheckMigrateWalletRequest(this.requestId, this.email, this.owner, this.wallet, this.securityId, this.countryCode, this.phoneNumber, this.network);
		}

		public CheckMigrateWalletRequest.CheckMigrateWalletRequestBuilder countryCode(String countryCode) {
			this.countryCode = countryCode;
			return this;
		}

		public CheckMigrateWalletRequest.CheckMigrateWalletRequestBuilder email(String email) {
			this.email = email;
			return this;
		}

		public CheckMigrateWalletRequest.CheckMigrateWalletRequestBuilder network(String network) {
			this.network = network;
			return this;
		}

		public CheckMigrateWalletRequest.CheckMigrateWalletRequestBuilder owner(String owner) {
			this.owner = owner;
			return this;
		}

		public CheckMigrateWalletRequest.CheckMigrateWalletRequestBuilder phoneNumber(String phoneNumber) {
			this.phoneNumber = phoneNumber;
			return this;
		}

		public CheckMigrateWalletRequest.CheckMigrateWalletRequestBuilder requestId(String requestId) {
			this.requestId = requestId;
			return this;
		}

		public CheckMigrateWalletRequest.CheckMigrateWalletRequestBuilder securityId(String securityId) {
			this.securityId = securityId;
			return this;
		}

		public String toString() {
			return "CheckMigrateWalletRequest.CheckMigrateWalletRequestBuilder(requestId=" + this.requestId + ", email=" + this.email + ", owner=" + this.owner + ", wallet=" + this.wallet + ", securityId=" + this.securityId + ", countryCode=" + this.countryCode + ", phoneNumber=" + this.phoneNumber + ", network=" + this.network + ")";
		}

		public CheckMigrateWalletRequest.CheckMigrateWalletRequestBuilder wallet(String wallet) {
			this.wallet = wallet;
			return this;
		}
	}
}
