package quanolio.defi.walletsdk.model.response.guardian;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class ProtectServer {
    //string 保护人名字
    @SerializedName("protectName")
    @Expose
    public String protectName;

    //以太坊格式钱包地址
    @SerializedName("protectAddress")
    @Expose
    public String protectAddress;

    //string 以太坊格式 ens 地址
    @SerializedName("protectEns")
    @Expose
    public String protectEns;

    //string 关系状态
    @SerializedName("status")
    @Expose
    public String status;

    //string 保护人钱包状态
    @SerializedName("walletStatus")
    @Expose
    public String walletStatus;

    //int 保护种等级
    @SerializedName("groupId")
    @Expose
    public Integer groupId;

    //long 关系建立时间
    @SerializedName("createdAt")
    @Expose
    public Long createdAt;

    //long 关系状态更新时间
    @SerializedName("updatedAt")
    @Expose
    public Long updatedAt;

    //long 上次交易(转l2)时间
    @SerializedName("txUpdatedAt")
    @Expose
    public Long txUpdatedAt;

    //long 锁定更新时间
    @SerializedName("lockUpdatedAt")
    @Expose
    public Long lockUpdatedAt;

    //long 确认时间
    @SerializedName("confirmAfter")
    @Expose
    public Long confirmAfter;

    //string 服务侧记录的地址
    @SerializedName("ownerAddress")
    @Expose
    public String ownerAddress;

    //string 网络
    @SerializedName("network")
    @Expose
    public String network;

}
