/*
 * Holds a static int array whose length comes from IntMixer.mix and whose first four slots get
 * fixed values.
 */
package unnamed;

public abstract class TableHolder {
  public static final int[] TABLE;

  static {

    TABLE = new int[IntMixer.mix(~1900553541 & 0x4db8228 | 0x402868d0, 0x71482545 & 0x44f3ca6c | 0x6a284dc5,
        -1735632017, 105645362) ^ 1887658390 % 1402961682];

    TABLE [0] = 1023545143;

    TABLE [1] = 398190786;

    TABLE [2] = 81963201;

    TABLE [3] = 777139846;
  }
}
