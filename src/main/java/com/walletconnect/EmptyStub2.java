/*
 * A final class with no fields, constructors or methods of its own.
 */
package com.walletconnect;

public final class EmptyStub2 {
    
}
