package com.walletconnect;

/**
 * A color wheel of the CIRCLE type.
 */
public class CircleColorWheel extends AbstractStateHolder {
}
