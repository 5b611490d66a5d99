/*
 * Mutable per-request holder that starts with only the handler set and is filled in through
 * setters. isReady reports whether every part has been supplied.
 */
package com.walletconnect;

/**
 * 请求的上下文
 */
public class RequestContext2 {
    public EventHandler config;

    public Ipv4Address listener;
    public Metadata request;
    public Metadata response;
    public int mode;

    public RequestContext2(EventHandler config) {

        this.config = config;
    }

    public void setListener(Ipv4Address listener) {
        this.listener = listener;
    }

    public void setRequest(Metadata request) {
        this.request = request;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setResponse(Metadata response) {
        this.response = response;
    }

    public EventHandler getConfig() {
        return this.config;
    }

    public Metadata getResponse() {
        return response;
    }

    public boolean isReady() {
        // A mode of 0 counts as unset, so 0 cannot serve as a real mode here.
        return this.config != null && this.listener != null && this.mode != 0 && this.request != null && this.response != null;
    }

}
