/*
 * Describes a failed request: the HTTP status code and text, plus the object parsed from
 * "resultInfo". Only resultInfo carries Gson annotations. httpCode and httpString have no JSON
 * mapping and are filled through their setters.
 */
package quanolio.defi.walletsdk.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import quanolio.defi.walletsdk.model.response.lightcone.ResultInfo;

public class ErrorResponse<T> {
    /**
     * Primitive int, so it reads 0 until setHttpCode is called.
     */
    private int httpCode;
    private String httpString;
    @Expose
    @SerializedName("resultInfo")
    private ResultInfo resultInfo;
    private T response;

    public int getHttpCode() {
        return httpCode;
    }

    public String getHttpString() {
        return httpString;
    }

    public ResultInfo getResultInfo() {
        return resultInfo;
    }

    public void setHttpCode(int httpCode) {
        this.httpCode = httpCode;
    }

    public void setHttpString(String httpString) {
        this.httpString = httpString;
    }

    public void setResultInfo(ResultInfo resultInfo) {
        this.resultInfo = resultInfo;
    }
}
