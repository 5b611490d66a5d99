package com.walletconnect;

import com.facebook.react.modules.core.PermissionListener;

/** Gets the result of a permission request a React module made: react-android's PermissionListener. */
public interface f76 extends PermissionListener {
}
