/*
 * Models one guardian entry tied to a wallet on a given network, used both as a Room table row and
 * as a Gson model for response JSON. Lombok's @Data supplies the getters, the remaining setters,
 * equals, hashCode and toString. The nested Builder and the static builder(Guardian) method let
 * callers build new instances or derive a modified copy without touching the source object. Fields
 * marked @Expose map to JSON keys of the same name, the other stored fields live only in the local
 * table, and isSameDevice is kept in neither. Each field appears in six places (field, all-args
 * constructor, private Builder constructor, copy method, Builder field, Builder setter), so adding
 * one means editing all six.
 */
package quanolio.defi.walletsdk.model.response.guardian;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

/**
 * The three key columns together identify a row, so the same guardian address can appear once for
 * each wallet and network pair. Lombok's equals and hashCode still compare every instance field,
 * not just these three.
 */
@Entity(primaryKeys = {"guardian", "wallet", "network"})
@Data
public class Guardian implements Serializable {
    // As a primary-key column this must hold a value; the annotation makes Room declare the column
    // NOT NULL, but nothing checks it when the field is assigned in Java.
    @Expose
    @SerializedName("wallet")
    @ColumnInfo(name = "wallet")
    @NonNull
    public String wallet;

    @Expose
    @SerializedName("name")
    @ColumnInfo(name = "name")
    public String name;

    @Expose
    @SerializedName("ens")
    @ColumnInfo(name = "ens")
    public String ens;

    // Second part of the composite key; the JSON key, column name and field name are all spelled
    // out, so renaming the Java field would not change the JSON or the table.
    @Expose
    @SerializedName("guardian")
    @ColumnInfo(name = "guardian")
    @NonNull
    public String guardian;


    @Expose
    @SerializedName("tag")
    @ColumnInfo(name = "tag")
    public String tag;

    @Expose
    @SerializedName("note")
    @ColumnInfo(name = "note")
    public String note;

    // Boxed numbers start at 0 rather than null. When Gson builds the object through the no-arg
    // constructor, a key missing from the JSON leaves this 0 in place, while an explicit JSON null
    // overwrites it with null.
    @Expose
    @SerializedName("groupIndex")
    @ColumnInfo(name = "groupIndex")
    public Integer groupIndex = 0;

    @Expose
    @SerializedName("groupName")
    @ColumnInfo(name = "groupName")
    public String groupName;

    @Expose
    @SerializedName("guardianStatus")
    @ColumnInfo(name = "guardianStatus")
    public Integer guardianStatus = 0;

    @Expose
    @SerializedName("protectStatus")
    @ColumnInfo(name = "protectStatus")
    public Integer protectStatus = 0;

    @Expose
    @SerializedName("trustStatus")
    @ColumnInfo(name = "trustStatus")
    public Integer trustStatus = 0;

    @Expose
    @SerializedName("lockStatus")
    @ColumnInfo(name = "lockStatus")
    public Integer lockStatus = 0;

    @Expose
    @SerializedName("guardianUpdateTime")
    @ColumnInfo(name = "guardianUpdateTime")
    public Long guardianUpdateTime = 0l;

    @Expose
    @SerializedName("guardianAddedTime")
    @ColumnInfo(name = "guardianAddedTime")
    public Long guardianAddedTime = 0l;

    // Has no @Expose, so it is never filled from the response when Gson is limited to exposed
    // fields; it stays 0 unless set locally. The other effect times below default to 0 implicitly
    // as primitives.
    @ColumnInfo(name = "guardianEffectTime")
    public long guardianEffectTime = 0;

    @Expose
    @SerializedName("protectUpdateTime")
    @ColumnInfo(name = "protectUpdateTime")
    public Long protectUpdateTime = 0l;

    @Expose
    @SerializedName("protectAddedTime")
    @ColumnInfo(name = "protectAddedTime")
    public Long protectAddedTime = 0l;

    @ColumnInfo(name = "protectEffectTime")
    public long protectEffectTime;

    @Expose
    @SerializedName("lockUpdateTime")
    @ColumnInfo(name = "lockUpdateTime")
    public Long lockUpdateTime = 0l;

    @ColumnInfo(name = "lockEffectTime")
    public long lockEffectTime;

    @Expose
    @SerializedName("trustUpdateTime")
    @ColumnInfo(name = "trustUpdateTime")
    public Long trustUpdateTime = 0l;

    @ColumnInfo(name = "trustEffectTime")
    public long trustEffectTime;

    @Expose
    @SerializedName("lastActiveTime")
    @ColumnInfo(name = "lastActiveTime")
    public Long lastActiveTime = 0l;

    // Unlike the numeric fields these default to true, so a response that omits the key yields
    // true, not false.
    @Expose
    @SerializedName("contact")
    @ColumnInfo(name = "contact")
    public Boolean contact = true;

    @Expose
    @SerializedName("canBeGuardian")
    @ColumnInfo(name = "canBeGuardian")
    public Boolean canBeGuardian = true;

    @Expose
    @SerializedName("guardianType")
    @ColumnInfo(name = "guardianType")
    public Integer guardianType = 0;

    @Expose
    @SerializedName("officialType")
    @ColumnInfo(name = "officialType")
    public Integer officialType = 0;

    // Because this is a primitive long, a JSON null leaves it at 0 instead of setting null, since
    // Gson skips null values for primitive fields.
    @Expose
    @SerializedName("confirmAfter")
    @ColumnInfo(name = "confirmAfter")
    public long confirmAfter;

    @Expose
    @SerializedName("level")
    @ColumnInfo(name = "level")
    public String level;

    @Expose
    @SerializedName("lastLogin")
    @ColumnInfo(name = "lastLogin")
    public long lastLogin;

    // This field and those below it through isInterdependent carry no @Expose, so they hold only
    // values set in the app and stored in the table.
    @ColumnInfo(name = "approved")
    public int approved;

    @ColumnInfo(name = "isSelected")
    public boolean isSelected;

    @ColumnInfo(name = "isApproveSigner")
    public boolean isApproveSigner;

    @ColumnInfo(name = "notEdit")
    public boolean notEdit;

    @ColumnInfo(name = "addressType")
    public int addressType;

    // Third key column; it has no default, so it must be set before the object is stored.
    @ColumnInfo(name = "network")
    @NonNull
    public String network;

    @ColumnInfo(name = "isInterdependent")
    public boolean isInterdependent;

    // Room skips this field, so a guardian read back from the table always has false here. It
    // still takes part in Lombok's equals and hashCode, so two objects with identical row data can
    // compare unequal.
    @Ignore
    public boolean isSameDevice;

    // Keeps every field initializer, so an instance made here carries the defaults above; Gson
    // uses this constructor when it is present, which is why those defaults survive missing JSON
    // keys.
    public Guardian() {
    }

    // Stores each argument as given, nulls included, so none of the field defaults apply. The
    // parameters follow field order, and many neighbours share a type, so a swapped argument
    // compiles silently; for example, guardianEffectTime is a long placed between two Long values.
    public Guardian(@NonNull String wallet, String name, String ens, @NonNull String guardian, String tag, String note,
            Integer groupIndex, String groupName, Integer guardianStatus, Integer protectStatus, Integer trustStatus,
            Integer lockStatus, Long guardianUpdateTime, Long guardianAddedTime, long guardianEffectTime,
            Long protectUpdateTime, Long protectAddedTime, long protectEffectTime, Long lockUpdateTime,
            long lockEffectTime, Long trustUpdateTime, long trustEffectTime, Long lastActiveTime, Boolean contact,
            Boolean canBeGuardian, Integer guardianType, Integer officialType, long confirmAfter, String level,
            long lastLogin, int approved, boolean isSelected, boolean isApproveSigner, boolean notEdit, int addressType,
            @NonNull String network, boolean isInterdependent, boolean isSameDevice) {
        this.wallet = wallet;
        this.name = name;
        this.ens = ens;
        this.guardian = guardian;
        this.tag = tag;
        this.note = note;
        this.groupIndex = groupIndex;
        this.groupName = groupName;
        this.guardianStatus = guardianStatus;
        this.protectStatus = protectStatus;
        this.trustStatus = trustStatus;
        this.lockStatus = lockStatus;
        this.guardianUpdateTime = guardianUpdateTime;
        this.guardianAddedTime = guardianAddedTime;
        this.guardianEffectTime = guardianEffectTime;
        this.protectUpdateTime = protectUpdateTime;
        this.protectAddedTime = protectAddedTime;
        this.protectEffectTime = protectEffectTime;
        this.lockUpdateTime = lockUpdateTime;
        this.lockEffectTime = lockEffectTime;
        this.trustUpdateTime = trustUpdateTime;
        this.trustEffectTime = trustEffectTime;
        this.lastActiveTime = lastActiveTime;
        this.contact = contact;
        this.canBeGuardian = canBeGuardian;
        this.guardianType = guardianType;
        this.officialType = officialType;
        this.confirmAfter = confirmAfter;
        this.level = level;
        this.lastLogin = lastLogin;
        this.approved = approved;
        this.isSelected = isSelected;
        this.isApproveSigner = isApproveSigner;
        this.notEdit = notEdit;
        this.addressType = addressType;
        this.network = network;
        this.isInterdependent = isInterdependent;
        this.isSameDevice = isSameDevice;
    }

    // Reached only through Builder.build(). Because the Builder's defaults mirror the field
    // initializers, Guardian.builder().build() equals new Guardian() under Lombok's equals.
    private Guardian(Builder builder) {
        wallet = builder.wallet;
        name = builder.name;
        ens = builder.ens;
        guardian = builder.guardian;
        tag = builder.tag;
        note = builder.note;
        groupIndex = builder.groupIndex;
        groupName = builder.groupName;
        guardianStatus = builder.guardianStatus;
        protectStatus = builder.protectStatus;
        trustStatus = builder.trustStatus;
        lockStatus = builder.lockStatus;
        guardianUpdateTime = builder.guardianUpdateTime;
        guardianAddedTime = builder.guardianAddedTime;
        guardianEffectTime = builder.guardianEffectTime;
        protectUpdateTime = builder.protectUpdateTime;
        protectAddedTime = builder.protectAddedTime;
        protectEffectTime = builder.protectEffectTime;
        lockUpdateTime = builder.lockUpdateTime;
        lockEffectTime = builder.lockEffectTime;
        trustUpdateTime = builder.trustUpdateTime;
        trustEffectTime = builder.trustEffectTime;
        lastActiveTime = builder.lastActiveTime;
        contact = builder.contact;
        canBeGuardian = builder.canBeGuardian;
        guardianType = builder.guardianType;
        officialType = builder.officialType;
        confirmAfter = builder.confirmAfter;
        level = builder.level;
        lastLogin = builder.lastLogin;
        approved = builder.approved;
        isSelected = builder.isSelected;
        isApproveSigner = builder.isApproveSigner;
        notEdit = builder.notEdit;
        addressType = builder.addressType;
        network = builder.network;
        isInterdependent = builder.isInterdependent;
        isSameDevice = builder.isSameDevice;
    }

    // These three setters are written by hand, so Lombok does not generate its own for the key
    // fields. The parameter annotation guides lint and tools and performs no runtime check.
    public void setWallet(@NonNull String wallet) {
        this.wallet = wallet;
    }

    public void setGuardian(@NonNull String guardian) {
        this.guardian = guardian;
    }

    public void setNetwork(@NonNull String network) {
        this.network = network;
    }

    // Each call returns a new builder with the same defaults as the field initializers, so
    // builders never share state.
    public static Builder builder() {
        return new Builder();
    }

    // Creates a builder pre-filled with all values of the given guardian.
    public static Builder builder(Guardian guardian) {
        // Reads each value through the Lombok getters, which are named isX for the primitive
        // booleans such as isSelected, and returns the builder without building. For example,
        // builder(g).note("x").build() yields a new guardian that differs from g only in note,
        // while g itself is unchanged. Strings are shared by reference, which is harmless because
        // they are immutable. isSameDevice is copied too, though Room never stores it. A null
        // argument fails with a NullPointerException at the first getter call.
        return Guardian.builder()
                .wallet(guardian.getWallet())
                .name(guardian.getName())
                .ens(guardian.getEns())
                .guardian(guardian.getGuardian())
                .tag(guardian.getTag())
                .note(guardian.getNote())
                .groupIndex(guardian.getGroupIndex())
                .groupName(guardian.getGroupName())
                .guardianStatus(guardian.getGuardianStatus())
                .protectStatus(guardian.getProtectStatus())
                .trustStatus(guardian.getTrustStatus())
                .lockStatus(guardian.getLockStatus())
                .guardianUpdateTime(guardian.getGuardianUpdateTime())
                .guardianAddedTime(guardian.getGuardianAddedTime())
                .guardianEffectTime(guardian.getGuardianEffectTime())
                .protectUpdateTime(guardian.getProtectUpdateTime())
                .protectAddedTime(guardian.getProtectAddedTime())
                .protectEffectTime(guardian.getProtectEffectTime())
                .lockUpdateTime(guardian.getLockUpdateTime())
                .lockEffectTime(guardian.getLockEffectTime())
                .trustUpdateTime(guardian.getTrustUpdateTime())
                .trustEffectTime(guardian.getTrustEffectTime())
                .lastActiveTime(guardian.getLastActiveTime())
                .contact(guardian.getContact())
                .canBeGuardian(guardian.getCanBeGuardian())
                .guardianType(guardian.getGuardianType())
                .officialType(guardian.getOfficialType())
                .confirmAfter(guardian.getConfirmAfter())
                .level(guardian.getLevel())
                .lastLogin(guardian.getLastLogin())
                .approved(guardian.getApproved())
                .isSelected(guardian.isSelected())
                .isApproveSigner(guardian.isApproveSigner())
                .notEdit(guardian.isNotEdit())
                .addressType(guardian.getAddressType())
                .network(guardian.getNetwork())
                .isInterdependent(guardian.isInterdependent())
                .isSameDevice(guardian.isSameDevice());
    }

    // The builder is mutable and reusable: build() copies the current values into a new Guardian,
    // so later setter calls do not alter guardians already built.
    public static final class Builder {
        private String wallet;
        private String name;
        private String ens;
        private String guardian;
        private String tag;
        private String note;
        /**
         * These defaults must stay in step with the field initializers; if one side changes alone,
         * builder-made and constructor-made guardians start from different values.
         */
        private Integer groupIndex = 0;
        private String groupName;
        private Integer guardianStatus = 0;
        private Integer protectStatus = 0;
        private Integer trustStatus = 0;
        private Integer lockStatus = 0;
        private Long guardianUpdateTime = 0l;
        private Long guardianAddedTime = 0l;
        /**
         * Primitive longs default to 0 implicitly, the same as the matching entity fields.
         */
        private long guardianEffectTime;
        private Long protectUpdateTime = 0l;
        private Long protectAddedTime = 0l;
        private long protectEffectTime;
        private Long lockUpdateTime = 0l;
        private long lockEffectTime;
        private Long trustUpdateTime = 0l;
        private long trustEffectTime;
        private Long lastActiveTime = 0l;
        private Boolean contact = true;
        private Boolean canBeGuardian = true;
        private Integer guardianType = 0;
        private Integer officialType = 0;
        private long confirmAfter;
        private String level;
        private long lastLogin;
        private int approved;
        private boolean isSelected;
        private boolean isApproveSigner;
        private boolean notEdit;
        private int addressType;
        /**
         * Together with wallet and guardian this starts as null, and build() does not check it, so
         * all three key values must be set before a built guardian is stored.
         */
        private String network;
        private boolean isInterdependent;
        private boolean isSameDevice;

        /**
         * Private so that every builder comes from one of the two static builder methods.
         */
        private Builder() {
        }

        /**
         * Each setter stores its argument as given, replacing the default even with null, and
         * returns this so that calls can be chained.
         */
        public Builder wallet(String wallet) {
            this.wallet = wallet;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder ens(String ens) {
            this.ens = ens;
            return this;
        }

        public Builder guardian(String guardian) {
            this.guardian = guardian;
            return this;
        }

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder note(String note) {
            this.note = note;
            return this;
        }

        public Builder groupIndex(Integer groupIndex) {
            this.groupIndex = groupIndex;
            return this;
        }

        public Builder groupName(String groupName) {
            this.groupName = groupName;
            return this;
        }

        public Builder guardianStatus(Integer guardianStatus) {
            this.guardianStatus = guardianStatus;
            return this;
        }

        public Builder protectStatus(Integer protectStatus) {
            this.protectStatus = protectStatus;
            return this;
        }

        public Builder trustStatus(Integer trustStatus) {
            this.trustStatus = trustStatus;
            return this;
        }

        public Builder lockStatus(Integer lockStatus) {
            this.lockStatus = lockStatus;
            return this;
        }

        public Builder guardianUpdateTime(Long guardianUpdateTime) {
            this.guardianUpdateTime = guardianUpdateTime;
            return this;
        }

        public Builder guardianAddedTime(Long guardianAddedTime) {
            this.guardianAddedTime = guardianAddedTime;
            return this;
        }

        public Builder guardianEffectTime(long guardianEffectTime) {
            this.guardianEffectTime = guardianEffectTime;
            return this;
        }

        public Builder protectUpdateTime(Long protectUpdateTime) {
            this.protectUpdateTime = protectUpdateTime;
            return this;
        }

        public Builder protectAddedTime(Long protectAddedTime) {
            this.protectAddedTime = protectAddedTime;
            return this;
        }

        public Builder protectEffectTime(long protectEffectTime) {
            this.protectEffectTime = protectEffectTime;
            return this;
        }

        public Builder lockUpdateTime(Long lockUpdateTime) {
            this.lockUpdateTime = lockUpdateTime;
            return this;
        }

        public Builder lockEffectTime(long lockEffectTime) {
            this.lockEffectTime = lockEffectTime;
            return this;
        }

        public Builder trustUpdateTime(Long trustUpdateTime) {
            this.trustUpdateTime = trustUpdateTime;
            return this;
        }

        public Builder trustEffectTime(long trustEffectTime) {
            this.trustEffectTime = trustEffectTime;
            return this;
        }

        public Builder lastActiveTime(Long lastActiveTime) {
            this.lastActiveTime = lastActiveTime;
            return this;
        }

        public Builder contact(Boolean contact) {
            this.contact = contact;
            return this;
        }

        public Builder canBeGuardian(Boolean canBeGuardian) {
            this.canBeGuardian = canBeGuardian;
            return this;
        }

        public Builder guardianType(Integer guardianType) {
            this.guardianType = guardianType;
            return this;
        }

        public Builder officialType(Integer officialType) {
            this.officialType = officialType;
            return this;
        }

        public Builder confirmAfter(long confirmAfter) {
            this.confirmAfter = confirmAfter;
            return this;
        }

        public Builder level(String level) {
            this.level = level;
            return this;
        }

        public Builder lastLogin(long lastLogin) {
            this.lastLogin = lastLogin;
            return this;
        }

        public Builder approved(int approved) {
            this.approved = approved;
            return this;
        }

        public Builder isSelected(boolean isSelected) {
            this.isSelected = isSelected;
            return this;
        }

        public Builder isApproveSigner(boolean isApproveSigner) {
            this.isApproveSigner = isApproveSigner;
            return this;
        }

        public Builder notEdit(boolean notEdit) {
            this.notEdit = notEdit;
            return this;
        }

        public Builder addressType(int addressType) {
            this.addressType = addressType;
            return this;
        }

        public Builder network(String network) {
            this.network = network;
            return this;
        }

        public Builder isInterdependent(boolean isInterdependent) {
            this.isInterdependent = isInterdependent;
            return this;
        }

        public Builder isSameDevice(boolean isSameDevice) {
            this.isSameDevice = isSameDevice;
            return this;
        }

        /**
         * Creates a new Guardian on every call, so one builder can produce several independent
         * instances.
         */
        public Guardian build() {
            return new Guardian(this);
        }
    }
}
