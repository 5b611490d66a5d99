/*
 * Describes a risk check on one action as eight string fields. These cover the originating system
 * and user, the action and its value, the target user, a request id, a security id and a device
 * id. Instances are made through the positional constructor or the fluent builder, and equals and
 * hashCode read all eight fields through their getters. A nested Source type, with its own
 * builder, pairs a network with a wallet.
 */
package quanolio.defi.walletsdk.model.request.guardian;

/**
 * 操作风险检查
 */
public class CheckActionRiskRequest {

	/**
	 * 始发方标志
	 */
	public String sourceSystem;

	/**
	 * 始发方用户
	 */
	public String sourceUser;

	/**
	 * 操作类型
	 */
	public String action;

	/**
	 * 操作对象
	 */
	public String targetUser;

	/**
	 * 操作值
	 */
	public String actionValue;

	/**
	 * 全局唯一请求标志
	 */
	public String requestId;

	/**
	 * 安全码
	 */
	public String securityId;

	/**
	 * 设备号
	 */
	public String phoneId;

	/**
	 * All eight parameters are Strings passed by position, so swapping two arguments still
	 * compiles and puts values in the wrong fields. The builder sets fields by name and avoids
	 * this.
	 */
	public CheckActionRiskRequest(String sourceSystem, String sourceUser, String action, String targetUser, String actionValue, String requestId, String securityId, String phoneId) {
		this.sourceSystem = sourceSystem;
		this.sourceUser = sourceUser;
		this.action = action;
		this.targetUser = targetUser;
		this.actionValue = actionValue;
		this.requestId = requestId;
		this.securityId = securityId;
		this.phoneId = phoneId;
	}

	public static CheckActionRiskRequestBuilder builder() {
		return new CheckActionRiskRequestBuilder();
	}

	/**
	 * Checked on the other object from inside equals, which keeps equality symmetric when a
	 * subclass narrows what it will equal.
	 */
	public boolean canEqual(Object o) {
		return o instanceof CheckActionRiskRequest;
	}

	/**
	 * Compares fields in declaration order and returns false at the first mismatch. Two nulls
	 * count as equal, and a null field never equals a non-null one, so no comparison here can
	 * throw on a null field.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof CheckActionRiskRequest)) {
			return false;
		}
		CheckActionRiskRequest other = (CheckActionRiskRequest) o;
		if (!other.canEqual(this)) {
			return false;
		}
		String thisSourceSystem = this.getSourceSystem();
		String otherSourceSystem = other.getSourceSystem();
		if (thisSourceSystem == null ? otherSourceSystem != null : !thisSourceSystem.equals(otherSourceSystem)) {
			return false;
		}
		String thisSourceUser = this.getSourceUser();
		String otherSourceUser = other.getSourceUser();
		if (thisSourceUser == null ? otherSourceUser != null : !thisSourceUser.equals(otherSourceUser)) {
			return false;
		}
		String thisAction = this.getAction();
		String otherAction = other.getAction();
		if (thisAction == null ? otherAction != null : !thisAction.equals(otherAction)) {
			return false;
		}
		String thisTargetUser = this.getTargetUser();
		String otherTargetUser = other.getTargetUser();
		if (thisTargetUser == null ? otherTargetUser != null : !thisTargetUser.equals(otherTargetUser)) {
			return false;
		}
		String thisActionValue = this.getActionValue();
		String otherActionValue = other.getActionValue();
		if (thisActionValue == null ? otherActionValue != null : !thisActionValue.equals(otherActionValue)) {
			return false;
		}
		String thisRequestId = this.getRequestId();
		String otherRequestId = other.getRequestId();
		if (thisRequestId == null ? otherRequestId != null : !thisRequestId.equals(otherRequestId)) {
			return false;
		}
		String thisSecurityId = this.getSecurityId();
		String otherSecurityId = other.getSecurityId();
		if (thisSecurityId == null ? otherSecurityId != null : !thisSecurityId.equals(otherSecurityId)) {
			return false;
		}
		String thisPhoneId = this.getPhoneId();
		String otherPhoneId = other.getPhoneId();
		if (thisPhoneId == null ? otherPhoneId != null : !thisPhoneId.equals(otherPhoneId)) {
			return false;
		}
		return true;
	}

	public String getAction() {
		return action;
	}

	public String getActionValue() {
		return actionValue;
	}

	public String getPhoneId() {
		return phoneId;
	}

	public String getRequestId() {
		return requestId;
	}

	public String getSecurityId() {
		return securityId;
	}

	public String getSourceSystem() {
		return sourceSystem;
	}

	public String getSourceUser() {
		return sourceUser;
	}

	public String getTargetUser() {
		return targetUser;
	}

	/**
	 * Folds each field into the running value by multiplying by 59 and adding that field's hash,
	 * or 43 for null. With every field null the value reaches 1,244,954,382 after five fields, so
	 * the sixth multiplication goes past the int range and wraps. Java defines this wrap, and
	 * equal objects still get equal hashes.
	 */
	@Override
	public int hashCode() {
		String sourceSystem = this.getSourceSystem();
		int result = (sourceSystem == null ? 43 : sourceSystem.hashCode()) + 59;
		String sourceUser = this.getSourceUser();
		result = result * 59 + (sourceUser == null ? 43 : sourceUser.hashCode());
		String action = this.getAction();
		result = result * 59 + (action == null ? 43 : action.hashCode());
		String targetUser = this.getTargetUser();
		result = result * 59 + (targetUser == null ? 43 : targetUser.hashCode());
		String actionValue = this.getActionValue();
		result = result * 59 + (actionValue == null ? 43 : actionValue.hashCode());
		String requestId = this.getRequestId();
		result = result * 59 + (requestId == null ? 43 : requestId.hashCode());
		String securityId = this.getSecurityId();
		result = result * 59 + (securityId == null ? 43 : securityId.hashCode());
		String phoneId = this.getPhoneId();
		return result * 59 + (phoneId != null ? phoneId.hashCode() : 43);
	}

	/**
	 * These setters and the public fields change the same state that equals and hashCode read. An
	 * instance changed after it is put in a hash-based set or map may no longer be found there.
	 */
	public void setAction(String action) {
		this.action = action;
	}

	public void setActionValue(String actionValue) {
		this.actionValue = actionValue;
	}

	public void setPhoneId(String phoneId) {
		this.phoneId = phoneId;
	}

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}

	public void setSecurityId(String securityId) {
		this.securityId = securityId;
	}

	public void setSourceSystem(String sourceSystem) {
		this.sourceSystem = sourceSystem;
	}

	public void setSourceUser(String sourceUser) {
		this.sourceUser = sourceUser;
	}

	public void setTargetUser(String targetUser) {
		this.targetUser = targetUser;
	}

	/**
	 * Prints every field, including securityId and phoneId, and shows unset fields as the text
	 * null.
	 */
	@Override
	public String toString() {
		return "CheckActionRiskRequest(sourceSystem=" + this.getSourceSystem() + ", sourceUser=" + this.getSourceUser() + ", action=" + this.getAction() + ", targetUser=" + this.getTargetUser() + ", actionValue=" + this.getActionValue() + ", requestId=" + this.getRequestId() + ", securityId=" + this.getSecurityId() + ", phoneId=" + this.getPhoneId() + ")";
	}

	/**
	 * Pairs a network with a wallet. It has no equals or hashCode of its own, so two Source
	 * objects are equal only when they are the same instance.
	 */
	public static class Source {

		public String network;

		public String wallet;

		public Source(String network, String wallet) {
			this.network = network;
			this.wallet = wallet;
		}

		public static SourceBuilder builder() {
			return new SourceBuilder();
		}

		/**
		 * Collects network and wallet through chained calls; build passes them to the Source
		 * constructor, leaving unset ones null.
		 */
		public static class SourceBuilder {
			private String network;
			private String wallet;

			public Source build() {
				return new Source(this.network, this.wallet);
			}

			public SourceBuilder network(String network) {
				this.network = network;
				return this;
			}

			public String toString() {
				return "CheckActionRiskRequest.Source.SourceBuilder(network=" + this.network + ", wallet=" + this.wallet + ")";
			}

			public SourceBuilder wallet(String wallet) {
				this.wallet = wallet;
				return this;
			}

		}
	}

	/**
	 * Each named setter stores one value and returns the same builder. Order of calls does not
	 * matter, and a later call for the same field replaces the earlier value.
	 */
	public static class CheckActionRiskRequestBuilder {
		private String sourceSystem;
		private String sourceUser;
		private String action;
		private String targetUser;
		private String actionValue;
		private String requestId;
		private String securityId;
		private String phoneId;

		public CheckActionRiskRequest.CheckActionRiskRequestBuilder action(String action) {
			this.action = action;
			return this;
		}

		public CheckActionRiskRequest.CheckActionRiskRequestBuilder actionValue(String actionValue) {
			this.actionValue = actionValue;
			return this;
		}

		/**
		 * Passes the eight stored values in constructor order, so the constructor's parameter
		 * order and this call must change together.
		 */
		public CheckActionRiskRequest build() {
			return new CheckActionRiskRequest(this.sourceSystem, this.sourceUser, this.action, this.targetUser, this.actionValue, this.requestId, this.securityId, this.phoneId);
		}

		public CheckActionRiskRequest.CheckActionRiskRequestBuilder phoneId(String phoneId) {
			this.phoneId = phoneId;
			return this;
		}

		public CheckActionRiskRequest.CheckActionRiskRequestBuilder requestId(String requestId) {
			this.requestId = requestId;
			return this;
		}

		public CheckActionRiskRequest.CheckActionRiskRequestBuilder securityId(String securityId) {
			this.securityId = securityId;
			return this;
		}

		public CheckActionRiskRequest.CheckActionRiskRequestBuilder sourceSystem(String sourceSystem) {
			this.sourceSystem = sourceSystem;
			return this;
		}

		public CheckActionRiskRequest.CheckActionRiskRequestBuilder sourceUser(String sourceUser) {
			this.sourceUser = sourceUser;
			return this;
		}

		public CheckActionRiskRequest.CheckActionRiskRequestBuilder targetUser(String targetUser) {
			this.targetUser = targetUser;
			return this;
		}

		public String toString() {
			return "CheckActionRiskRequest.CheckActionRiskRequestBuilder(sourceSystem=" + this.sourceSystem + ", sourceUser=" + this.sourceUser + ", action=" + this.action + ", targetUser=" + this.targetUser + ", actionValue=" + this.actionValue + ", requestId=" + this.requestId + ", securityId=" + this.securityId + ", phoneId=" + this.phoneId + ")";
		}
	}
}
