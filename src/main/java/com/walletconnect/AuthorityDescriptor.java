/*
 * Defines a directory fetch that requests one fixed resource path and hands the response buffer to
 * the shared descriptor parser.
 */
package com.walletconnect;

import java.nio.ByteBuffer;

public class AuthorityDescriptor
        extends DirectoryFetch<SessionDelegate> {
    @Override
    public ParseResult<SessionDelegate> parse(ByteBuffer buffer) {
        return DirectoryFetch.parsers.parseDescriptors(buffer, true);
    }

    @Override
    public String getResourcePath() {
        return "/tor/server/authority";
    }
}
