/*
 * Models a native structure as a sequence of field objects, each of which reserves its byte offset
 * from the shared LayoutState when it is constructed, so offsets follow the order in which fields
 * are created. LayoutState rounds each offset up to the field's alignment, tracks the running size
 * and largest alignment, and can cap alignment or place every field at offset zero. Nested layouts
 * link to an owner, whose offsets add up into a field's absolute offset, and padding requests walk
 * up that chain. Fields get their sizes from string lengths or from primitive and POSIX type
 * descriptions supplied by the TypeFactory.
 */
package com.walletconnect;

import java.lang.reflect.Field;
import java.nio.charset.Charset;

public abstract class StructLayout {
  /**
   * Set in the constructor before any subclass field initializer runs, so field objects declared
   * in a subclass can already allocate from it.
   */
  public final LayoutState layout;

  public static final Charset ASCII = Charset.forName("ASCII");
  public static final Charset utf8Charset = Charset.forName("UTF-8");

  /** A field within the structure layout. */
  public abstract class Element {

  }

  /** Mutable state of the structure layout. */
  public static final class LayoutState {

    /**
     * Null marks the outermost layout. When set, offsets are measured from the owner and padding
     * requests are forwarded to it.
     */
    public StructLayout owner = null;
    public int parentOffset = 0;
    public int size = 0;
    /**
     * Largest alignment in bytes passed to allocate so far, starting at 1. currentSize uses it to
     * round the total.
     */
    public int maxAlign = 1;
    public boolean finished = false;
    /**
     * When true, allocate puts every field at offset 0 and size grows to the largest field, as in
     * a union.
     */
    public boolean unaligned = false;
    /**
     * A positive value caps each field's alignment and makes currentSize round up; zero leaves
     * both unchanged.
     */
    public ConstantNumber minAlign = new ConstantNumber(0);
    public final TypeFactory factory;

    public LayoutState(TypeFactory factory) {
      this.factory = factory;
    }

    // Reserves sizeBits at an alignment of alignBits and returns the byte offset
    public final int allocate(int sizeBits, int alignBits) {
      int sizeBytes = sizeBits >> 3;
      int alignBytes = alignBits >> 3;
      if (minAlign.intValue() > 0) {
        alignBytes = Math.min(minAlign.intValue(), alignBytes);
      }
      // Example: with size 5, a 32-bit field aligned to 32 bits gives alignUp(5, 4) = 8, so size
      // becomes 12 and offset 8 is returned. With minAlign 2 the offset is 6 and size becomes 10.
      int alignedOffset = unaligned ? 0 : alignUp(size, alignBytes);
      // max keeps size from shrinking when unaligned fields overlap at offset 0.
      size = Math.max(size, (alignedOffset + sizeBytes));
      maxAlign = Math.max(maxAlign, alignBytes);
      return alignedOffset;
    }

    public final VoidResult pad(int alignmentMod) {
      if (BitUtils.isValidAlignment(alignmentMod)) {
        factory.getRuntime();
        currentSize();
        throw null;
      }
      factory.getRuntime();
      currentSize();
      throw null;
    }

    public final VoidResult align16() {
      return padTo(16);
    }

    /**
     * Forwards up the owner chain, so only the outermost layout's pad is called.
     */
    public final VoidResult padTo(int alignment) {
      if (owner != null) {
        owner.layout.padTo(alignment);
      } else {
        pad(alignment);
      }
      return null;
    }

    public final int currentOffset() {
      if (owner == null) {
        return 0;
      }
      // Sums parentOffset at each level: a layout 4 bytes into one that is 16 bytes into the root
      // reports 20.
      return parentOffset + owner.layout.currentOffset();
    }

    public final int currentSize() {
      // Example: size 10 with maxAlign 4 gives 10 + (-10 & 3) = 12. The mask only rounds correctly
      // when maxAlign is a power of two.
      if (minAlign.intValue() > 0) {
        // Size needs to be aligned.
        return size + (-size & (maxAlign - 1));
      }
      return size;
    }
  }

  /**
   * Rounds up to a multiple of a power-of-two alignment: alignUp(5, 4) is 8, and alignUp(8, 4)
   * stays 8.
   */
  public static int alignUp(int value, int alignment) {
    return ((value + (alignment - 1)) & -alignment);
  }

  public class Utf8StringField extends FixedStringField {
    public Utf8StringField(int length) {
      super(length, StructLayout.utf8Charset);
    }
  }

  public class FixedStringField extends StringField {
    public FixedStringField(int length, Charset charset) {
      // length is a byte count: the field takes length * 8 bits and is byte-aligned, so it can
      // start at any byte offset.
      super(length * 8, 8, length, charset);
    }

    public final void write(String value) {
      read();
      throw null;
    }

    @Override
    public final String decode() {
      read();
      throw null;
    }

    public VoidResult read() {
      pad();
      absoluteOffset();
      getCount();
      throw null;
    }
  }

  public abstract class StringField extends OffsetField {
    public final int count;
    public final Charset charset;

    public StringField(int sizeBits, int alignBits, int count, Charset charset) {
      super(sizeBits, alignBits);
      this.count = count;
      this.charset = charset;
    }

    public final int getCount() {
      return count;
    }

    public abstract String decode();

    @Override
    public final String toString() {
      return decode();
    }
  }

  public abstract class TypedField extends FieldBase {

    public TypedField(PosixType posixType) {
      super(posixType);
    }

    @Override
    public int read() {
      return (int) readValue();
    }

    @Override
    public void write(Number value) {
      pad();
      absoluteOffset();
      value.longValue();
      throw null;
    }

    public final long readValue() {
      pad();
      absoluteOffset();
      throw null;
    }

    @Override
    public final String toString() {
      return Long.toString(readValue());
    }
  }

  /**
   * Both constructors allocate straight away, so a field's offset depends on how many fields were
   * created before it.
   */
  public abstract class FieldBase extends Element {
    public final TypeInfo typeInfo;
    public final int offset;

    public FieldBase(PrimitiveKind primitiveKind) {
      this.typeInfo = getFactory().primitiveTypeInfo(primitiveKind);
      // The type info gives bytes while allocate takes bits, so both values are multiplied by 8
      // and allocate shifts them back.
      offset = layout.allocate(typeInfo.size() * 8, typeInfo.alignment() * 8);
    }

    public FieldBase(PosixType posixType) {
      this.typeInfo = getFactory().posixTypeInfo(posixType);
      offset = layout.allocate(typeInfo.size() * 8, typeInfo.alignment() * 8);
    }

    public abstract int read();

    public abstract void write(Number value);

    public final VoidResult pad() {
      layout.align16();
      return null;
    }

    public final long absoluteOffset() {
      // A field at offset 8 inside a layout nested 16 bytes deep reports 24.
      return layout.currentOffset() + offset;
    }

    @Override
    public String toString() {
      return Integer.toString(read(), 10);
    }
  }

  public class LongField extends FieldBase {

    public LongField() {
      super(PrimitiveKind.SLONG);
    }

    public final long readLong() {
      pad();
      absoluteOffset();
      throw null;
    }

    public final void writeLong(long value) {
      pad();
      absoluteOffset();
      throw null;
    }

    @Override
    public final String toString() {
      return Long.toString(readLong());
    }

    @Override
    public final int read() {
      // The cast keeps only the low 32 bits of the long value.
      return (int) readLong();
    }

    @Override
    public void write(Number number) {
      pad();
      absoluteOffset();
      number.longValue();
      throw null;
    }
  }

  public class UnsignedShortField extends FieldBase {

    public UnsignedShortField() {
      super(PrimitiveKind.USHORT);
    }

    @Override
    public final int read() {
      return readUnsignedShort();
    }

    @Override
    public void write(Number number) {
      pad();
      absoluteOffset();
      number.shortValue();
      throw null;
    }

    public final int readUnsignedShort() {
      pad();
      absoluteOffset();
      throw null;
    }
  }

  public class UnsignedByteField extends FieldBase {

    public UnsignedByteField() {
      super(PrimitiveKind.UCHAR);
    }

    @Override
    public final int read() {
      return readUnsignedByte();
    }

    @Override
    public void write(Number number) {
      pad();
      absoluteOffset();
      number.byteValue();
      throw null;
    }

    public final short readUnsignedByte() {
      pad();
      absoluteOffset();
      throw null;
    }
  }

  public abstract class OffsetField extends Element {
    public final int offset;

    public OffsetField(int sizeBits, int alignmentBits) {
      offset = layout.allocate(sizeBits, alignmentBits);
    }

    public final VoidResult pad() {
      layout.align16();
      return null;
    }

    public final long absoluteOffset() {
      return layout.currentOffset() + offset;
    }
  }

  /**
   * An immutable Number whose conversions all return the same int.
   */
  public static final class ConstantNumber extends Number {
    private final int alignment;

    public ConstantNumber(int alignment) {
      this.alignment = alignment;
    }

    @Override
    public double doubleValue() {
      return alignment;
    }

    @Override
    public float floatValue() {
      return alignment;
    }

    @Override
    public int intValue() {
      return alignment;
    }

    @Override
    public long longValue() {
      return alignment;
    }
  }

  public final class GidField extends TypedField {
    public GidField() {
      super(PosixType.gid_t);
    }
  }

  public final class PidField extends TypedField {
    public PidField() {
      super(PosixType.pid_t);
    }
  }

  public final class UidField extends TypedField {
    public UidField() {
      super(PosixType.uid_t);
    }
  }

  public static VoidResult pad(StructLayout structLayout) {
    // Passes an alignment of 0 to padTo on the structure's own layout.
    structLayout.layout.padTo(0);
    return null;
  }

  public static int sizeOf(StructLayout structLayout) {
    // Rounded to maxAlign only when minAlign is positive; otherwise this is the raw end of the
    // last field.
    return structLayout.layout.currentSize();
  }

  public StructLayout(TypeFactory factory) {
    layout = new LayoutState(factory);
  }

  public final TypeFactory getFactory() {
    return layout.factory;
  }

  @Override
  public String toString() {
    StringBuilder result = new StringBuilder();
    // Lists only the fields declared by the concrete subclass, not inherited ones. A null value or
    // an inaccessible field makes field.get or toString throw, and that is rethrown wrapped in a
    // RuntimeException.
    Field[] fields = getClass().getDeclaredFields();
    result.append(getClass().getSimpleName());
    result.append(" { \n");
    for (Field field : fields) {
      try {
        result.append("    ").append(field.getName()).append(" = ");
        result.append(field.get(this).toString());
        result.append("\n");
      } catch (Throwable t) {
        throw new RuntimeException(t);
      }
    }
    result.append("}\n");
    return result.toString();
  }
}
