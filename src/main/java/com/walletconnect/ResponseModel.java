package com.walletconnect;

/**
 * What a Creator makes.
 */
public class ResponseModel {
}
