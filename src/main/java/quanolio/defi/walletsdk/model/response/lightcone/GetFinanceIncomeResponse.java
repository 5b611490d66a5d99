/*
 * Holds a finance income reply as two lists: single income records, each with token address,
 * finance type, creation time and amount, and total records carrying token address, finance type
 * and a total amount.
 */
package quanolio.defi.walletsdk.model.response.lightcone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class GetFinanceIncomeResponse {
    public static class FinanceIncome{
        @SerializedName("tokenAddress")
        @Expose
        public String tokenAddress;
        @SerializedName("financeType")
        @Expose
        public String financeType;
        /**
         * JSON key createdAt fills the field createAt; as a primitive long it stays 0 when the key
         * is absent.
         */
        @SerializedName("createdAt")
        @Expose
        public long createAt;
        @SerializedName("amount")
        @Expose
        public String amount;

    }

    public  static class FinanceTotalIncome{
        @SerializedName("tokenAddress")
        @Expose
        public String tokenAddress;
        @SerializedName("financeType")
        @Expose
        public String financeType;
        @SerializedName("totalAmount")
        @Expose
        public String totalAmount;
    }


    @SerializedName("incomes")
    @Expose
    public List<FinanceIncome> incomes;

    @SerializedName("totalIncomes")
    @Expose
    public List<FinanceTotalIncome> totalIncomes;


}
