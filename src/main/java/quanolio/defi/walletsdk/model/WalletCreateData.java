/*
 * Collects the values gathered during wallet creation in one mutable Serializable object: ENS name
 * and address with their prices, pay token choices, per-symbol fiat totals, guardians, 2FA
 * options, contact details, salt and network type. Most state sits in private fields behind plain
 * getters and setters, while several flags and response objects are public and written directly.
 * The three per-symbol maps change only through their add and clear methods or through the live
 * maps their getters return. isNeedPay and isHaveCreateFee derive payment decisions from the money
 * strings set earlier.
 */
package quanolio.defi.walletsdk.model;

import com.google.common.collect.Maps;
import com.walletconnect.CurrentWalletState;
import com.walletconnect.TextChecks;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;
import java.util.Map;

import quanolio.defi.walletsdk.model.response.guardian.Guardian;
import quanolio.defi.walletsdk.model.response.lightcone.CreateWalletResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetWalletResponse;
import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2FaFactorInfo;
import quanolio.defi.walletsdk.model.response.lightcone.hebao2fa.Hebao2FaVeriFyOptionData;

// 当前钱包创建时临时保存的数据
public class WalletCreateData extends BaseData implements Serializable {
    private boolean isSetPwd;
    private boolean filledRegisterInfo;

    private String ens;
    private String ensMoney;
    private String symbol;
    private String symbolValue;

    private String address;
    private String addressMoney;
    private String createOrigMoney;
    private String createMoney;
    private boolean isRecovered;
    /**
     * Guava's newLinkedHashMap keeps symbols in first-insertion order. Adding a symbol already
     * present replaces its value without moving it.
     */
    private Map<String, String> totalPayValue = Maps.newLinkedHashMap();
    private Map<String, String> totalDepositValue = Maps.newLinkedHashMap();//存储的是对应币种的altValueInFiat;
    /**
     * Entries stay until a caller clears the map returned by getTotalGasPrices.
     */
    private Map<String, String> totalGasPrices = Maps.newLinkedHashMap();//存储的是对应币种的altValueInFiat;

    /**
     * Null until setChoosePayTokens, which stores the caller's map itself, so later changes to
     * that map show here.
     */
    private Map<String, String> choosePayTokens;
    private long endTime;
    private String requestId;
    private String gasLimit;
    private int type;
    private String masterCopy;
    public boolean cantChooseNotEnoughToken = false;
    public String nonce;
    private String securityNumber;
    private String payInfo;
    private String payToken;
    /**
     * Starts as the string "show"; the setter replaces it outright and nothing here interprets
     * other values.
     */
    private String payFreeActivityShow = "show";

    /**
     * The accessors for isRecovered are getRecovered and setRecovered, not an is-style getter.
     */
    public boolean getRecovered() {
        return isRecovered;
    }

    public void setRecovered(boolean recovered) {
        isRecovered = recovered;
    }

    public boolean isSetPwd() {
        return isSetPwd;
    }

    public void setSetPwd(boolean setPwd) {
        isSetPwd = setPwd;
    }

    public boolean getFilledRegisterInfo() {
        return filledRegisterInfo;
    }

    public void setFilledRegisterInfo(boolean filledRegisterInfo) {
        this.filledRegisterInfo = filledRegisterInfo;
    }

    public int getWalletCreateStep() {
        return walletCreateStep;
    }

    public void setWalletCreateStep(int walletCreateStep) {
        this.walletCreateStep = walletCreateStep;
    }

    /**
     * An int starting at 0. The class never checks or advances it, so callers set each step
     * explicitly.
     */
    private int walletCreateStep;

    public String getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(String payInfo) {
        this.payInfo = payInfo;
    }

    public String getPayToken() {
        return payToken;
    }

    public void setPayToken(String payToken) {
        this.payToken = payToken;
    }

    public boolean isCheckCondition;

    public boolean getCounterFactualContinue() {
        return counterFactualContinue;
    }

    public void setCounterFactualContinue(boolean counterFactualContinue) {
        this.counterFactualContinue = counterFactualContinue;
    }

    private boolean counterFactualContinue;

    public boolean getCounterFactual() {
        return counterFactual;
    }

    public void setCounterFactual(boolean counterFactual) {
        this.counterFactual = counterFactual;
    }

    private boolean counterFactual;
    private String signers;
    public boolean is2Fa;
    private boolean skipDeposit;
    private boolean counterAccountVerified;
    public Hebao2FaVeriFyOptionData twoFactorChoose;
    public List<Hebao2FaVeriFyOptionData> twoFactors;
    public Hebao2FaFactorInfo.Hebao2FaFactorInfoOption twoFactorOptions;

    public GetWalletResponse.ContractData contractData;

    public String isCreateFrom;

    private String iKnowConfirm;

    public boolean getCounterAccountVerified() {
        return counterAccountVerified;
    }

    public void setCounterAccountVerified(boolean counterAccountVerified) {
        this.counterAccountVerified = counterAccountVerified;
    }

    /**
     * Starts at -1 rather than 0 and has no accessor.
     */
    public int createGuardianMode = -1;

    public String getPayFreeActivityShow() {
        return payFreeActivityShow;
    }

    public void setPayFreeActivityShow(String payFreeActivityShow) {
        this.payFreeActivityShow = payFreeActivityShow;
    }


    public boolean getSkipDeposit() {
        return skipDeposit;
    }

    public boolean isSignerHasOfficialGuardian() {
        return signerHasOfficialGuardian;
    }

    public void setSignerHasOfficialGuardian(boolean signerHasOfficialGuardian) {
        this.signerHasOfficialGuardian = signerHasOfficialGuardian;
    }

    private boolean signerHasOfficialGuardian;

    public void setSkipDeposit(boolean skipDeposit) {
        this.skipDeposit = skipDeposit;
    }

    public String getSigners() {
        return signers;
    }

    public void setSigners(String signers) {
        this.signers = signers;
    }

    /**
     * Returns the live map, so a caller's put or clear changes the stored totals.
     */
    public Map<String, String> getTotalDepositValue() {
        return totalDepositValue;
    }

    /**
     * Keyed by token symbol; a repeated symbol overwrites the earlier fiat value.
     */
    public void addTotalDepositValue(String tokenSymbol, String altValueInFiat) {
        this.totalDepositValue.put(tokenSymbol, altValueInFiat);
    }

    public void clearDepositValue() {
        this.totalDepositValue.clear();
    }

    public void addTotalGasPrice(String tokenSymbol, String altValueInFiat) {
        this.totalGasPrices.put(tokenSymbol, altValueInFiat);
    }

    //存储币种和val
    public Map<String, String> getTotalGasPrices() {
        return totalGasPrices;
    }

    //存储币种和val
    public Map<String, String> getTotalPayValue() {
        return totalPayValue;
    }

    public void addTotalPayValue(String tokenSymbol, String altValueInFiat) {
        this.totalPayValue.put(tokenSymbol, altValueInFiat);
    }

    public void clearTotalPayValue() {
        this.totalPayValue.clear();
    }

    /**
     * True when any of ensMoney, addressMoney or createMoney passes TextChecks.isNotEmpty and parses to more than
     * zero. createOrigMoney is not consulted, and zero or negative amounts do not require payment.
     * Example, with all strings accepted by TextChecks.isNotEmpty: ensMoney "0" and addressMoney "0.5" give true,
     * while all three set to "0" give false.
     */
    public boolean isNeedPay() {
        // Evaluation stops at the first positive amount, so later strings are not parsed. A string
        // that passes isNotEmpty but is not a number makes new BigDecimal throw
        // NumberFormatException.
        if (
                (TextChecks.isNotEmpty(ensMoney) && new BigDecimal(ensMoney).compareTo(BigDecimal.ZERO) > 0)
                        || (TextChecks.isNotEmpty(addressMoney) && new BigDecimal(addressMoney).compareTo(BigDecimal.ZERO) > 0)
                        || (TextChecks.isNotEmpty(createMoney) && new BigDecimal(createMoney).compareTo(BigDecimal.ZERO) > 0)) {
            return true;
        }
        return false;
    }

    /**
     * Checks createMoney alone by the same rule as isNeedPay, so whenever this returns true
     * isNeedPay does too. For example, "0.01" gives true and "0" gives false.
     */
    public boolean isHaveCreateFee() {
        if (TextChecks.isNotEmpty(createMoney) && new BigDecimal(createMoney).compareTo(BigDecimal.ZERO) > 0) {
            return true;
        }
        return false;
    }

    public Map<String, String> getChoosePayTokens() {
        return choosePayTokens;
    }

    public void setChoosePayTokens(Map<String, String> choosePayTokens) {
        this.choosePayTokens = choosePayTokens;
    }

    public boolean payTokenbalanceEnough;

    public String getCreateOrigMoney() {
        return createOrigMoney;
    }

    public void setCreateOrigMoney(String createOrigMoney) {
        this.createOrigMoney = createOrigMoney;
    }

    public String getCreateMoney() {
        return createMoney;
    }

    public void setCreateMoney(String createMoney) {
        this.createMoney = createMoney;
    }

    public String getAddressMoney() {
        return addressMoney;
    }

    public void setAddressMoney(String addressMoney) {
        this.addressMoney = addressMoney;
    }


    public String getConfirmOrder() {
        return confirmOrder;
    }

    public void setConfirmOrder(String confirmOrder) {
        this.confirmOrder = confirmOrder;
    }

    private String confirmOrder;
    private String phone;

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    /**
     * Accessors use a lowercase i after get and set, matching the field name iKnowConfirm.
     */
    public String getiKnowConfirm() {
        return iKnowConfirm;
    }

    public void setiKnowConfirm(String iKnowConfirm) {
        this.iKnowConfirm = iKnowConfirm;
    }

    /**
     * These four are public and unset until assigned; TransferData carries fields with the same
     * names and types.
     */
    public BigInteger validUntil;
    public String txAwareHash;
    public boolean preCheckRequired;
    public CreateWalletResponse.SecurityResult securityResult;

    public String getContractVersion() {
        return contractVersion;
    }

    public void setContractVersion(String contractVersion) {
        this.contractVersion = contractVersion;
    }

    private String contractVersion;
    private String countryCode;
    private String email;
    /**
     * Null until setGuardians, which keeps the caller's list itself rather than a copy.
     */
    private List<Guardian> guardians;
    private boolean skipInviteCode;
    private boolean isSkip = false;
    /**
     * Has a non-null default, so getApiKey returns it until setApiKey replaces it.
     */
    private String apiKey = "0x0000000000000000000000000000000000000000";
    /**
     * Holds the position returned by ordinal() for the CREATE constant, so the stored number
     * shifts if the constants before CREATE change.
     */
    private int walletSource = CurrentWalletState.c.CREATE.ordinal();
    public int requireCount;

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getSymbolValue() {
        return symbolValue;
    }

    public void setSymbolValue(String symbolValue) {
        this.symbolValue = symbolValue;
    }

    public String getSecurityNumber() {
        return securityNumber;
    }

    public void setSecurityNumber(String securityNumber) {
        this.securityNumber = securityNumber;
    }

    public String getGasLimit() {
        return gasLimit;
    }

    public void setGasLimit(String gasLimit) {
        this.gasLimit = gasLimit;
    }

    public String getMasterCopy() {
        return masterCopy;
    }

    public void setMasterCopy(String masterCopy) {
        this.masterCopy = masterCopy;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public WalletNetWorkType getNetworkType() {
        return networkType;
    }

    public void setNetworkType(WalletNetWorkType networkType) {
        this.networkType = networkType;
    }

    /**
     * Null until setNetworkType is called.
     */
    private WalletNetWorkType networkType;

    public String getEnsMoney() {
        return ensMoney;
    }

    public void setEnsMoney(String ensMoney) {
        this.ensMoney = ensMoney;
    }

    public String getEns() {
        return ens;
    }

    public void setEns(String ens) {
        this.ens = ens;
    }

    private String salt;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    private String code;
    private String layer2FeeReceipt;

    public String getLayer2FeeReceipt() {
        return layer2FeeReceipt;
    }

    public void setLayer2FeeReceipt(String layer2FeeReceipt) {
        this.layer2FeeReceipt = layer2FeeReceipt;
    }

    public int getWalletSource() {
        return walletSource;
    }

    public void setWalletSource(int walletSource) {
        this.walletSource = walletSource;
    }

    /**
     * canCounterFactual is a public flag separate from the private counterFactual and
     * counterFactualContinue, which are reached through their getters and setters.
     */
    public boolean canCounterFactual;

    public boolean checkPwd;
    private int walletType;

    public int getWalletType() {
        return walletType;
    }

    public void setWalletType(int walletType) {
        this.walletType = walletType;
    }

    public String randomAddress;
    /**
     * Serializing an instance also writes fromWalletEntity, contractData, guardians,
     * choosePayTokens, networkType and the 2FA objects. Whatever is assigned to them must itself
     * be Serializable, or writeObject throws NotSerializableException.
     */
    public WalletEntity fromWalletEntity;

    public long getApproveId() {
        return approveId;
    }

    public void setApproveId(long approveId) {
        this.approveId = approveId;
    }

    private long approveId;


    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        TextChecks.isNotEmpty(countryCode);
        this.countryCode = countryCode;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public List<Guardian> getGuardians() {
        return guardians;
    }

    public void setGuardians(List<Guardian> guardians) {
        this.guardians = guardians;
    }


    public boolean isSkipInviteCode() {
        return skipInviteCode;
    }

    public void setSkipInviteCode(boolean skipInviteCode) {
        this.skipInviteCode = skipInviteCode;
    }

    public boolean isSkip() {
        return isSkip;
    }

    public void setSkip(boolean skip) {
        isSkip = skip;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * The int type is independent of walletType and walletSource; each has its own getter and
     * setter.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


    public String getSalt() {
        return salt;
    }

    /**
     * Stored as given; nothing here generates, checks or clears the salt.
     */
    public void setSalt(String salt) {
        this.salt = salt;
    }


}
