package com.walletconnect;

import com.facebook.react.modules.core.PermissionListener;

/** A screen that requests permissions for its React modules and hands the result to the handler. */
public interface ReactPermissionHost {
    void E(String[] permissions, int requestCode, PermissionListener handler);
}
