package com.walletconnect;

/**
 * A color wheel of the FLOWER type.
 */
public class FlowerColorWheel extends AbstractStateHolder {
}
