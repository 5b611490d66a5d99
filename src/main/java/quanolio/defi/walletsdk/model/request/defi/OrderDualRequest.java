package quanolio.defi.walletsdk.model.request.defi;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Lombok generates a constructor taking all seventeen fields in declaration order and no
 * no-argument constructor, so reordering fields changes that constructor's signature.
 */
@Getter
@Setter
@Builder
@ToString
@EqualsAndHashCode
@AllArgsConstructor
public class OrderDualRequest {
    public String exchange; //string; //该交易所地址
    public long storageId;// number; // 订单 ID, 通过获取用户订单编号获得
    public long accountId;// number; //产品 AccountId
    public TokenVolume sellToken;// TokenVolume;//sellToken 参数
    public TokenVolume buyToken;// TokenVolume;//buyToken 参数
    public long validUntil;//number; //unix 时间戳
    public int maxFeeBips;//number; //最大手续费
    public boolean fillAmountBOrS;// boolean; //true 买，false 卖
    public String taker;//string; //taker 地址
    public String eddsaSignature;//string;//signature 参数
    public String clientOrderId;//string;//分配给这个订单的 id
    public String baseProfit;//string;
    public String productId ;//string; // 该双币产品id
    public String settleRatio;// string; // 执行价格(base 和 quote 英文逗号拼接)
    public long expireTime;// number; //双币过期时间
    /**
     * Lombok names the accessors for this boolean field isRecursive() and setRecursive().
     */
    public boolean isRecursive;// boolean;//是否自动复利
    public String maxRecurseProductDuration;//string;//最大复投期限

    public static class TokenVolume{
        public long tokenId;
        public String volume;

        /**
         * Lombok exposes this constructor as TokenVolume.builder(); no no-argument constructor is
         * declared.
         */
        @Builder
        public TokenVolume(long tokenId, String volume) {
            this.tokenId = tokenId;
            this.volume = volume;
        }
    }

}
