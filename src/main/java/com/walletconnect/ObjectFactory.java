package com.walletconnect;

import java.util.function.Supplier;

/**
 * Supplies a new {@link FactoryProduct} on each call.
 */
public final class ObjectFactory implements Supplier {

  /**
   * The instance is shared, but get() still returns a new FactoryProduct on every call.
   */
  public static final ObjectFactory INSTANCE = new ObjectFactory();

  public static Supplier getInstance() {
    return INSTANCE;
  }

  @Override
  public Object get() {
    return new FactoryProduct();
  }
}
