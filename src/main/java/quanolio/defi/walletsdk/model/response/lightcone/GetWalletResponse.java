/*
 * Models the JSON body of a wallet lookup reply for Gson. The top-level object holds one "data"
 * object, which nests phone details, a list of modules and contract details, each mapped key by
 * key through @SerializedName. All fields are public, so callers may read them directly or through
 * Lombok accessors where @Data is present. Instances come either from Gson parsing JSON or from
 * the Lombok builders, which pass their values through the explicit constructors.
 */
package quanolio.defi.walletsdk.model.response.lightcone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class GetWalletResponse extends CommonResponse{
    @SerializedName("data")
    @Expose
    public UserData data;

    @lombok.Builder
    @Data
    public static class UserData {
        /**
         * Because an explicit constructor exists, Lombok's builder calls it with arguments in
         * field declaration order. Its parameters must therefore keep the same order and types as
         * the fields below, and a new field needs a parameter at the matching position.
         */
        public UserData(
                Long id,
                String owner,
                String salt,
                String walletAddress,
                String ens,
                PhoneInfo phone,
                String email,
                String apiKey,
                Integer status,
                int extraStatus,
                Long lockExpiration,
                List<Module> modules,
                long updatedAt,
                ContractData contractData){

            this.id = id;
            this.owner  = owner;
            this.salt = salt;
            this.walletAddress = walletAddress;

            this.ens = ens;
            this.phone = phone;
            this.email = email;

            this.apiKey = apiKey;
            this.status = status;
            this.extraStatus = extraStatus;
            this.lockExpiration = lockExpiration;
            this.modules = modules;
            this.updatedAt = updatedAt;
            this.contractData = contractData;
        }
        @SerializedName("id")
        @Expose
        public Long id;

        @SerializedName("owner")
        @Expose
        public String owner;

        @SerializedName("salt")
        @Expose
        public String salt;

        @SerializedName("walletAddress")
        @Expose
        public String walletAddress;

        @SerializedName("ens")
        @Expose
        public String ens;

        @SerializedName("phone")
        @Expose
        public PhoneInfo phone;

        @SerializedName("email")
        @Expose
        public String email;

        @SerializedName("apiKey")
        @Expose
        public String apiKey;

        @SerializedName("status")
        @Expose
        public Integer status;

        /**
         * Primitive, so a reply that omits this key leaves it at 0 rather than null, unlike the
         * boxed id and status fields.
         */
        @SerializedName("extraStatus")
        @Expose
        public int extraStatus;

        @SerializedName("lockExpiration")
        @Expose
        public Long lockExpiration;

        @SerializedName("modules")
        @Expose
        public List<Module> modules;

        /**
         * Also primitive: a missing timestamp reads as 0, so 0 cannot be told apart from an absent
         * value.
         */
        @SerializedName("updatedAt")
        @Expose
        public long updatedAt;

        @SerializedName("contractData")
        @Expose
        public ContractData contractData;
    }

    @lombok.Builder
    public static class PhoneInfo {
        public PhoneInfo(String countryCode, String phoneNumber){
            this.countryCode = countryCode;
            this.phoneNumber = phoneNumber;
        }

        @SerializedName("countryCode")
        @Expose
        public String countryCode;

        @SerializedName("phoneNumber")
        @Expose
        public String phoneNumber;
    }

    @lombok.Builder
    public static class Module {
        /**
         * The builder relies on this constructor, so moduleName must stay the first parameter and
         * moduleAddress the second, matching field order.
         */
        public Module(String moduleName, String moduleAddress){
            this.moduleName = moduleName;
            this.moduleAddress = moduleAddress;

        }
        @SerializedName("moduleName")
        @Expose
        public String moduleName;

        @SerializedName("moduleAddress")
        @Expose
        public String moduleAddress;
    }

    @lombok.Builder
    public static class ContractData {
        /**
         * The same ordering rule holds as for UserData: the builder passes network first and
         * isCounterFactual last, following the field declarations.
         */
        public ContractData(String network,
                             String contractVersion,
                             int walletType,
                             String masterCopy,
                             String  walletFactory,
                             String walletFactoryVersion,
                             int queueStatus,
                             boolean isCounterFactual){
            this.network = network;
            this.contractVersion = contractVersion;
            this.walletType = walletType;
            this.masterCopy = masterCopy;

            this.walletFactory = walletFactory;
            this.walletFactoryVersion = walletFactoryVersion;
            this.queueStatus = queueStatus;
            this.isCounterFactual = isCounterFactual;

        }

        @SerializedName("network")
        @Expose
        public String network;

        @SerializedName("contractVersion")
        @Expose
        public String contractVersion;

        @SerializedName("walletType")
        @Expose
        public int walletType;

        @SerializedName("masterCopy")
        @Expose
        public String masterCopy;

        @SerializedName("walletFactory")
        @Expose
        public String walletFactory;

        @SerializedName("walletFactoryVersion")
        @Expose
        public String walletFactoryVersion;

        /**
         * Primitive, so an absent queueStatus deserializes as 0.
         */
        @SerializedName("queueStatus")
        @Expose
        public int queueStatus;

        /**
         * Primitive boolean: an absent key deserializes as false.
         */
        @SerializedName("isCounterFactual")
        @Expose
        public boolean isCounterFactual;
    }

    @lombok.Builder
    public static class ModulesAddress {
        public ModulesAddress(List<Module> listModule){
            this.listModule = listModule;
        }

        public List<Module> listModule;
    }

}
