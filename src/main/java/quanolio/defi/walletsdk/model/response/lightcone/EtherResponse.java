/*
 * Models a JSON-RPC reply (id, jsonrpc version, result string) plus the service's resultInfo; the
 * fields are private, so Lombok supplies accessors, an all-fields constructor and a builder.
 */
package quanolio.defi.walletsdk.model.response.lightcone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@Data
@AllArgsConstructor
@Builder
public class EtherResponse {
    @Expose
    @SerializedName("resultInfo")
    private ResultInfo resultInfo;
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("jsonrpc")
    private String jsonrpc;
    @Expose
    @SerializedName("result")
    private String result;

}
