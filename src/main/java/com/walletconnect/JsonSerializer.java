package com.walletconnect;

/** JSON text of an object, as JsonUtil writes it. */
public class JsonSerializer {

    public static String toJSONString(Object object) {
        return JsonUtil.toJSONString(object);
    }
}
