package com.walletconnect;

/**
 * UpdateRequestMapper under the name these screens use: fromJson reads a passed object back.
 */
public class JsonUtil2 extends UpdateRequestMapper {
}
