/*
 * Stand-in for GSYVideoPlayer's GSYSampleCallBack (not served) under its short name: a
 * VideoAllCallBack whose reports (A, B, C, y and the rest: the media url and its details) do nothing until a
 * screen overrides them.
 */
package com.walletconnect;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

public class GSYSampleCallBack implements VideoAllCallBack {

    public void A(String url, Object... objects) {
    }

    public void B(String url, Object... objects) {
    }

    public void C(String url, Object... objects) {
    }

    public void y(String url, Object... objects) {
    }

    public void F(String url, Object... objects) {
    }

    public void H(String url, Object... objects) {
    }

    public void I(String url, Object... objects) {
    }

    public void c(String url, Object... objects) {
    }

    public void d(String url, Object... objects) {
    }

    public void f(String url, Object... objects) {
    }

    public void g(String url, Object... objects) {
    }

    public void h(String url, Object... objects) {
    }

    public void i(String url, Object... objects) {
    }

    public void k(String url, Object... objects) {
    }

    public void m(String url, Object... objects) {
    }

    public void o(String url, Object... objects) {
    }

    public void q(String url, Object... objects) {
    }

    public void r(String url, Object... objects) {
    }

    public void s(String url, Object... objects) {
    }

    public void t(String url, Object... objects) {
    }

    public void u(String url, Object... objects) {
    }

    public void v(String url, Object... objects) {
    }

    public void w(String url, Object... objects) {
    }
}
