/*
 * Builds two fixed lookup tables of switch case numbers: zzil.BYTE_STRING, MESSAGE and STRING get
 * cases 1, 2 and 3 at indices 7, 9 and 6 of a 10-slot array, and ValueType gets cases at indices
 * 3, 1 and 0 of a 4-slot array. Slots not listed stay zero.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzil;

public final class SwitchMaps {

  public static final int[] fieldTypeSwitchMap;

  public static final int[] valueTypeSwitchMap;

  static {
    zzil.values();
    fieldTypeSwitchMap = new int[10];
    try {
      zzil fieldType = zzil.BYTE_STRING;
      fieldTypeSwitchMap[7] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      zzil fieldType = zzil.MESSAGE;
      fieldTypeSwitchMap[9] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      zzil fieldType = zzil.STRING;
      fieldTypeSwitchMap[6] = 3;
    } catch (NoSuchFieldError e) {}
    ValueType.values();
    valueTypeSwitchMap = new int[4];
    try {
      valueTypeSwitchMap[3] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      valueTypeSwitchMap[1] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      valueTypeSwitchMap[0] = 3;
    } catch (NoSuchFieldError e) {}
  }

}
