/*
 * Wraps a boxed number of type T so it can be used as a Number itself, forwarding each primitive
 * conversion to the wrapped value. Subclasses define how the value is written to and read from a
 * NativeMemory at an offset, and what size it takes there.
 */
package com.walletconnect;

public abstract class NativeNumber<T extends Number>
  extends Number
{
  T value;
  
  public NativeNumber(T value)
  {
    this.value = value;
  }
  
  /**
   * Returns its argument unchanged so it can be used inline, and throws NullPointerException with
   * a fixed message when the argument is null.
   */
  public static <T extends Number> T checkNull(T number)
  {
    if (number == null) {
      throw new NullPointerException("reference value cannot be null");
    }
    return number;
  }
  
  public final byte byteValue()
  {
    return this.value.byteValue();
  }
  
  public final double doubleValue()
  {
    return this.value.doubleValue();
  }
  
  public abstract void fromNative(TypeFactory typeFactory, NativeMemory memory, long offset);
  
  public final float floatValue()
  {
    return this.value.floatValue();
  }
  
  public T getValue()
  {
    return this.value;
  }
  
  public final int intValue()
  {
    return this.value.intValue();
  }
  
  public final long longValue()
  {
    return this.value.longValue();
  }
  
  public abstract int nativeSize(TypeFactory typeFactory);
  
  public final short shortValue()
  {
    return this.value.shortValue();
  }
  
  public abstract void toNative(TypeFactory typeFactory, NativeMemory memory, long offset);
}
