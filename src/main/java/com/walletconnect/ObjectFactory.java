package com.walletconnect;

/**
 * Supplies a new {@link FactoryProduct} on each call.
 */
public final class ObjectFactory implements ObjectSupplier {

  /**
   * The instance is shared, but get() still returns a new FactoryProduct on every call.
   */
  public static final ObjectFactory INSTANCE = new ObjectFactory();

  public static ObjectSupplier getInstance() {
    return INSTANCE;
  }

  @Override
  public Object get() {
    return new FactoryProduct();
  }
}
