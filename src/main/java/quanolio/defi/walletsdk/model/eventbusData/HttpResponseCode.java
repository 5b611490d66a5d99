/*
 * Holds the result info, method name, name and numeric code of an HTTP call in one object. Unlike
 * the other classes here it does not extend EventBusBase and has no type code. Every field is
 * public and also has a getter, and only code has a setter.
 */
package quanolio.defi.walletsdk.model.eventbusData;

import quanolio.defi.walletsdk.model.response.lightcone.HttpResultInfo;

public class HttpResponseCode
{
    public HttpResultInfo getResultInfo()
    {
        return resultInfo;
    }

    public HttpResultInfo resultInfo;
    public String method;
    public String name;

    public HttpResponseCode(HttpResultInfo resultInfo, String method, String name, long code)
    {
        this.resultInfo = resultInfo;
        this.method = method;
        this.name = name;
        this.code = code;
    }

    public long getCode()
    {
        return code;
    }

    public void setCode(long code)
    {
        this.code = code;
    }

    public long code;

    public String getMethod()
    {
        return method;
    }

    public String getName()
    {
        return name;
    }
    /**
     * Labels and values are joined with no separators except around code, and resultInfo is left
     * out. For example, method GET, name login and code 0 give
     * HttpResponseCode{methodGETnamelogincode='0'}.
     */
    @Override public String toString()
    {
        return "HttpResponseCode{" + "method" + method+"name" + name+
                "code='" + code + '\'' +
                '}';
    }
}
