package com.walletconnect;

import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * Glide's request-manager tree node under the name ImageManagerFactory uses.
 */
public interface ManagerTreeNode extends RequestManagerTreeNode {
}
