/*
 * Asks whether a wallet may be created for a contact value, an email or phone number, whose kind
 * is given by an Integer type code. It carries the two fields, a builder, and equals and hashCode
 * over both.
 */
package quanolio.defi.walletsdk.model.request.guardian;

/**
 * 创建钱包检查
 */
public class CheckCreateWaleltRequest {

	/**
	 * 值类型
	 */
	public Integer valueType;

	/**
	 * 邮件或者电话号码
	 */
	public String value;

	public CheckCreateWaleltRequest(Integer valueType, String value) {
		this.valueType = valueType;
		this.value = value;
	}

	public static CheckCreateWaleltRequestBuilder builder() {
		return new CheckCreateWaleltRequestBuilder();
	}

	public boolean canEqual(Object o) {
		return o instanceof CheckCreateWaleltRequest;
	}

	/**
	 * valueType is compared with Integer.equals, so boxed values compare by number rather than by
	 * reference: two separately boxed 1000s are equal here, though == on them can be false.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof CheckCreateWaleltRequest)) {
			return false;
		}
		CheckCreateWaleltRequest other = (CheckCreateWaleltRequest) o;
		if (!other.canEqual(this)) {
			return false;
		}
		Integer thisValueType = this.getValueType();
		Integer otherValueType = other.getValueType();
		if (thisValueType == null ? otherValueType != null : !thisValueType.equals(otherValueType)) {
			return false;
		}
		String thisValue = this.getValue();
		String otherValue = other.getValue();
		if (thisValue == null ? otherValue != null : !thisValue.equals(otherValue)) {
			return false;
		}
		return true;
	}

	public String getValue() {
		return value;
	}

	public Integer getValueType() {
		return valueType;
	}

	/**
	 * Integer.hashCode is the number itself. For valueType 1 and a null value: 1 + 59 = 60, then
	 * 60 * 59 + 43 = 3583.
	 */
	@Override
	public int hashCode() {
		Integer valueType = this.getValueType();
		int result = (valueType == null ? 43 : valueType.hashCode()) + 59;
		String value = this.getValue();
		return result * 59 + (value != null ? value.hashCode() : 43);
	}

	public void setValue(String value) {
		this.value = value;
	}

	public void setValueType(Integer valueType) {
		this.valueType = valueType;
	}

	@Override
	public String toString() {
		return "CheckCreateWaleltRequest(valueType=" + this.getValueType() + ", value=" + this.getValue() + ")";
	}

	/**
	 * Unset fields build as null, including valueType, because it is a boxed Integer with no
	 * default of zero.
	 */
	public static class CheckCreateWaleltRequestBuilder {
		private Integer valueType;
		private String value;

		public CheckCreateWaleltRequest build() {
			return new CheckCreateWaleltRequest(this.valueType, this.value);
		}

		public CheckCreateWaleltRequest.CheckCreateWaleltRequestBuilder value(String value) {
			this.value = value;
			return this;
		}

		public CheckCreateWaleltRequest.CheckCreateWaleltRequestBuilder valueType(Integer valueType) {
			this.valueType = valueType;
			return this;
		}

		public String toString() {
			return "CheckCreateWaleltRequest.CheckCreateWaleltRequestBuilder(valueType=" + this.valueType + ", value=" + this.value + ")";
		}
	}
}
