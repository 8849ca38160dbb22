/*
 * Reads and writes primitive values through sun.misc.Unsafe at a raw offset within obj. Doubles
 * and floats are stored as their long and int bit patterns, so a put followed by a get at the same
 * offset returns the same number. Boolean access goes to MemoryUtils, which picks a primary or
 * secondary routine by the PRIMARY_MODE flag.
 */
package unnamed;

import sun.misc.Unsafe;

public final class MemoryAccessor extends BaseMemoryAccessor {
  /**
   * Picks a switch branch in each method; in every method both branches run the same code.
   */
  public final byte kind;

  public MemoryAccessor(Unsafe unsafe, byte kind) {
    super(unsafe);
    this.kind = kind;
  }

  @Override
  public final double getDouble(Object obj, long offset) {
    switch (this.kind) {
      case 0:
        // The offset must address an eight-byte slot of obj, because Unsafe checks neither bounds
        // nor field type.
        return Double.longBitsToDouble(this.unsafe.getLong(obj, offset));
      default:
        return Double.longBitsToDouble(this.unsafe.getLong(obj, offset));
    }
  }

  @Override
  public final float getFloat(Object obj, long offset) {
    float intBitsToFloat;
    switch (this.kind) {
      case 0:
        intBitsToFloat = Float.intBitsToFloat(this.unsafe.getInt(obj, offset));
        return intBitsToFloat;
      default:
        intBitsToFloat = Float.intBitsToFloat(this.unsafe.getInt(obj, offset));
        return intBitsToFloat;
    }
  }

  @Override
  public final void putBoolean(Object obj, long offset, boolean value) {
    switch (this.kind) {
      case 0:
        // PRIMARY_MODE is read on every call, so the routine used follows the flag's current
        // value.
        if (MemoryUtils.PRIMARY_MODE) {
          MemoryUtils.putBooleanPrimary(obj, offset, value);
          return;
        } else {
          MemoryUtils.putBooleanSecondary(obj, offset, value);
          return;
        }
      default:
        if (MemoryUtils.PRIMARY_MODE) {
          MemoryUtils.putBooleanPrimary(obj, offset, value);
          return;
        } else {
          MemoryUtils.putBooleanSecondary(obj, offset, value);
          return;
        }
    }
  }

  @Override
  public final void putDouble(Object obj, long offset, double value) {
    switch (this.kind) {
      case 0:
        // doubleToLongBits maps every NaN to one canonical pattern, so a NaN read back may have
        // different bits from the one written.
        this.unsafe.putLong(obj, offset, Double.doubleToLongBits(value));
        return;
      default:
        this.unsafe.putLong(obj, offset, Double.doubleToLongBits(value));
        return;
    }
  }

  @Override
  public final void putFloat(Object obj, long offset, float value) {
    switch (this.kind) {
      case 0:
        // Stores the float as its 32-bit pattern; floatToIntBits likewise collapses all NaNs to
        // one pattern.
        this.unsafe.putInt(obj, offset, Float.floatToIntBits(value));
        return;
      default:
        this.unsafe.putInt(obj, offset, Float.floatToIntBits(value));
        return;
    }
  }

  @Override
  public final boolean getBoolean(Object obj, long offset) {
    boolean result;
    switch (this.kind) {
      case 0:
        if (MemoryUtils.PRIMARY_MODE) {
          // The getBoolean helpers take (offset, obj), the reverse of the putBoolean helpers'
          // (obj, offset, value).
          result = MemoryUtils.getBooleanPrimary(offset, obj);
        } else {
          result = MemoryUtils.getBooleanSecondary(offset, obj);
        }
        return result;
      default:
        if (MemoryUtils.PRIMARY_MODE) {
          result = MemoryUtils.getBooleanPrimary(offset, obj);
        } else {
          result = MemoryUtils.getBooleanSecondary(offset, obj);
        }
        return result;
    }
  }
}
