/*
 * One Parcelable.Creator serves many parcelable classes, selected by a type code fixed at
 * construction. createFromParcel and newArray both switch on that code, so each code maps to one
 * class in both methods. Codes 0 to 23 are listed, and any other code falls to ReportRequest.
 * Codes 0 to 16 read fields by position, in exactly the order the writer wrote them. Codes 17 to
 * 22 read a length-delimited object through SafeParcelReader, matching fields by id and skipping
 * unknown ids. Code 23 and the default hand the parcel to the target class's own constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.norlebex.banneradhandler3.config.ReleaseTestDeviceData;
import com.norlebex.baseutils.classes.activity.systembarsactivity.SystemBarsConfig;
import com.norlebex.baseutils.classes.resources.ColorResource;
import com.norlebex.baseutils.kotlin.classes.UptimeData;
import com.norlebex.billing.classes.SafeBillingPurchase;
import com.norlebex.mycomposelib.theme.ThemeColors;
import com.melviria.ampere.measure.BatteryInfo;
import com.melviria.ampere.measure.CurrentInfo;
import com.melviria.ampere.measure.unit.UnitEnum;
import com.melviria.ampere.measure.unit.ValueWithUnit;
import com.melviria.ampere.providers.displaydata.StyleData;
import com.melviria.ampere.providers.settingsdata.SettingsData;
import com.melviria.ampere.readers.PreLollipopEntry;
import com.melviria.ampere.settings.TemperatureUnitEnum;
import com.melviria.ampere.settings.TemperatureValue;
import com.melviria.ampere.settings.showtranslators.config.TranslatorEntry;
import com.melviria.ampere.systeminfo.SysInfoDataEntry;
import com.melviria.ampere.widgets.WidgetEnum;
import com.melviria.ampere.widgets.WidgetUpdateData;
import com.melviria.ampere.widgets.classes.WidgetTypeAndId;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.play.core.hsdp.protocol.PrewarmRequest;
import com.google.android.play.core.hsdp.protocol.ReportRequest;

import java.util.Locale;

public final class ParcelCreator implements Parcelable.Creator {
    
    /**
     * This code selects the class this creator builds. Because it is final, createFromParcel and
     * newArray always agree for one instance, provided their case lists stay aligned.
     */
    public final byte type;

    public ParcelCreator(byte type) {
        this.type = type;
    }
    
    /**
     * Reads one object starting at the parcel's current data position and leaves the position just
     * past it. A reader that consumes too few or too many bytes shifts every later read from the
     * same parcel.
     */
    @Override // android.os.Parcelable$Creator
    public final Object createFromParcel(Parcel parcel) {
        // These are the defaults for fields that may be absent: null, false and 0. Cases 16 to 22
        // reuse them, and each call runs exactly one case starting from these fresh values.
        TemperatureValue temperatureValue = null;
        boolean readBoolean = false;
        String readString = null;
        byte[] byteArray = null;
        int intValue = 0;
        switch (this.type) {
            // Java evaluates constructor arguments left to right, so the reads run in the written
            // order and must match the writer: int, string, float, string, string, then a string
            // list.
            case 0:
                return new PreLollipopEntry(parcel.readInt(), parcel.readString(), parcel.readFloat(),
                        parcel.readString(), parcel.readString(), parcel.createStringArrayList());
            case 1:
                return new ReleaseTestDeviceData(parcel.readString(), parcel.readString(), parcel.readString());
            case 2:
                return new SafeBillingPurchase(parcel.readString(), parcel.readString(), parcel.readLong());
            // Booleans travel as ints, with nonzero meaning true. SettingsChoiceEnum and
            // SettingsModeEnum are read by name through valueOf, which throws
            // IllegalArgumentException for an unknown name and NullPointerException for a null
            // string. TemperatureUnitEnum is read mid-stream through its own CREATOR, which
            // consumes its bytes from the same position.
            case 3:
                return new SettingsData(
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        TemperatureUnitEnum.CREATOR.createFromParcel(parcel),
                        parcel.readInt(),
                        parcel.readInt() != 0,
                        SettingsChoiceEnum.valueOf(parcel.readString()),
                        parcel.readInt() != 0,
                        SettingsModeEnum.valueOf(parcel.readString()),
                        parcel.readInt() != 0,
                        parcel.createIntArray());
            case 4:
                return new StyleData(parcel.readInt(), parcel.readInt());
            // The entry type is stored as the enum constant's name. A parcel holding a name that
            // no longer exists in SysInfoEntryType makes valueOf throw before the four strings are
            // read.
            case 5:
                return new SysInfoDataEntry(SysInfoEntryType.valueOf(parcel.readString()), parcel.readString(),
                        parcel.readString(), parcel.readString(), parcel.readString());
            // Each ColorResource is read with SystemBarsConfig's class loader so the nested
            // parcelable class can be resolved. The order is one boolean, two colors, one boolean,
            // three colors, then three booleans.
            case 6:
                return new SystemBarsConfig(
                        parcel.readInt() != 0,
                        (ColorResource) parcel.readParcelable(SystemBarsConfig.class.getClassLoader()),
                        (ColorResource) parcel.readParcelable(SystemBarsConfig.class.getClassLoader()),
                        parcel.readInt() != 0,
                        (ColorResource) parcel.readParcelable(SystemBarsConfig.class.getClassLoader()),
                        (ColorResource) parcel.readParcelable(SystemBarsConfig.class.getClassLoader()),
                        (ColorResource) parcel.readParcelable(SystemBarsConfig.class.getClassLoader()),
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0);
            // The enum is restored from its name string, so an unknown name throws
            // IllegalArgumentException.
            case 7:
                return TemperatureUnitEnum.valueOf(parcel.readString());
            // The float comes first, then the unit, which is delegated to
            // TemperatureUnitEnum.CREATOR reading from the same parcel.
            case 8:
                return new TemperatureValue(parcel.readFloat(), TemperatureUnitEnum.CREATOR.createFromParcel(parcel));
            // Reads 36 ColorResource parcelables in a row, in ThemeColors constructor order.
            // Adding, removing or moving a color on the writing side without the same change here
            // shifts every later color.
            case 9:
                return new ThemeColors(
                        (ColorResource) parcel.readParcelable(ThemeColors.class.getClassLoader()),
                        (ColorResource) parcel.readParcelable(ThemeColors.class.getClassLoader()),
                        (ColorResource) parcel.readParcelable(ThemeColors.class.getClassLoader()),
                        (ColorResource) parcel.readParcelable(ThemeColors.class.getClassLoader()),
                        (ColorResource) parcel.readParcelable(ThemeColors.class.getClassLoader()),
                        (ColorResource) parcel.readParcelable(ThemeColors.class.getClassLoader()),
                        (ColorResource) parcel.readParcelable(ThemeColors.class.getClassLoader()),
                        (ColorResource) parcel.readParcelable(ThemeColors.class.getClassLoader()),
                        (ColorResource) parcel.readParcelable(ThemeColors.class.getClassLoader()),
                        (ColorResource) parcel.readParcelable(ThemeColors.class.getClassLoader()),
                        (ColorResource) parcel.readParcelable(ThemeColors.class.getClassLoader()),
                        (ColorResource) parcel.readParcelable(ThemeColors.class.getClassLoader()),
                        (ColorResource) parcel.readParcelable(ThemeColors.class.getClassLoader()),
                        (ColorResource) parcel.readParcelable(ThemeColors.class.getClassLoader()),
                        (ColorResource) parcel.readParcelable(ThemeColors.class.getClassLoader()),
                        (ColorResource) parcel.readParcelable(ThemeColors.class.getClassLoader()),
                        (ColorResource) parcel.readParcelable(ThemeColors.class.getClassLoader()),
                        (ColorResource) parcel.readParcelable(ThemeColors.class.getClassLoader()),
                        (ColorResource) parcel.readParcelable(ThemeColors.class.getClassLoader()),
                        (ColorResource) parcel.readParcelable(ThemeColors.class.getClassLoader()),
                        (ColorResource) parcel.readParcelable(ThemeColors.class.getClassLoader()),
                        (ColorResource) parcel.readParcelable(ThemeColors.class.getClassLoader()),
                        (ColorResource) parcel.readParcelable(ThemeColors.class.getClassLoader()),
                        (ColorResource) parcel.readParcelable(ThemeColors.class.getClassLoader()),
                        (ColorResource) parcel.readParcelable(ThemeColors.class.getClassLoader()),
                        (ColorResource) parcel.readParcelable(ThemeColors.class.getClassLoader()),
                        (ColorResource) parcel.readParcelable(ThemeColors.class.getClassLoader()),
                        (ColorResource) parcel.readParcelable(ThemeColors.class.getClassLoader()),
                        (ColorResource) parcel.readParcelable(ThemeColors.class.getClassLoader()),
                        (ColorResource) parcel.readParcelable(ThemeColors.class.getClassLoader()),
                        (ColorResource) parcel.readParcelable(ThemeColors.class.getClassLoader()),
                        (ColorResource) parcel.readParcelable(ThemeColors.class.getClassLoader()),
                        (ColorResource) parcel.readParcelable(ThemeColors.class.getClassLoader()),
                        (ColorResource) parcel.readParcelable(ThemeColors.class.getClassLoader()),
                        (ColorResource) parcel.readParcelable(ThemeColors.class.getClassLoader()),
                        (ColorResource) parcel.readParcelable(ThemeColors.class.getClassLoader()));
            // The order is two ints, two strings, a Locale read back through Java serialization,
            // then one more string.
            case 10:
                return new TranslatorEntry(parcel.readInt(), parcel.readInt(), parcel.readString(),
                        parcel.readString(), (Locale) parcel.readSerializable(), parcel.readString());
            case 11:
                return UnitEnum.valueOf(parcel.readString());
            // One long followed by four ints, in that order.
            case 12:
                return new UptimeData(parcel.readLong(), parcel.readInt(), parcel.readInt(), parcel.readInt(),
                        parcel.readInt());
            // The int amount is read first, then the UnitEnum through its CREATOR.
            case 13:
                return new ValueWithUnit(parcel.readInt(), UnitEnum.CREATOR.createFromParcel(parcel));
            case 14:
                return WidgetEnum.valueOf(parcel.readString());
            // Here the enum comes before the int, the opposite of case 13's order of value then
            // unit.
            case 15:
                return new WidgetTypeAndId(WidgetEnum.CREATOR.createFromParcel(parcel), parcel.readInt());
            // Three nested objects are read through their own creators in fixed order. Each
            // consumes its own bytes before the next starts.
            case 16:
                BatteryInfo batteryInfo = BatteryInfo.CREATOR.createFromParcel(parcel);
                CurrentInfo currentInfo = CurrentInfo.CREATOR.createFromParcel(parcel);
                SettingsData settingsData = SettingsData.CREATOR.createFromParcel(parcel);
                String readString5 = parcel.readString();
                // A nonzero int means true. Otherwise readBoolean keeps its default of false.
                if (parcel.readInt() != 0) {
                    readBoolean = true;
                }
                String readString6 = parcel.readString();
                String readString7 = parcel.readString();
                // An int presence flag comes before the optional TemperatureValue. If the flag is
                // 0, no value bytes follow and temperatureValue stays null.
                if (parcel.readInt() != 0) {
                    temperatureValue = TemperatureValue.CREATOR.createFromParcel(parcel);
                }
                // The trailing int is read inside the argument list. Left-to-right evaluation
                // places it after every earlier read, matching its position as the last field.
                return new WidgetUpdateData(batteryInfo, currentInfo, settingsData, readString5, readBoolean, readString6, readString7, temperatureValue, parcel.readInt());
            // validateObjectHeader reads the object header and returns the end position of its
            // payload. The loop then reads field headers until the data position reaches that end.
            case 17:
                int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readHeader = SafeParcelReader.readHeader(parcel);
                    // Only field id 1, a string, is kept. Any other id is skipped by its encoded
                    // length, so extra fields still parse. If id 1 never appears, readString stays
                    // null.
                    if (SafeParcelReader.getFieldId(readHeader) != 1) {
                        SafeParcelReader.skipUnknownField(parcel, readHeader);
                    } else {
                        readString = SafeParcelReader.createString(parcel, readHeader);
                    }
                }
                // ensureAtEnd checks that reading stopped exactly at the end computed from the
                // header, and throws a parse exception if it did not.
                SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
                return new ads_mobile_sdk.am0(readString);
            // Field ids 1, 2 and 5 are ints, and ids 3 and 4 are strings. Unknown ids are skipped,
            // and absent ones stay 0 or null.
            case 18:
                int validateObjectHeader2 = SafeParcelReader.validateObjectHeader(parcel);
                String thirdString = null;
                String fourthString = null;
                int firstInt = 0;
                int secondInt = 0;
                int fifthInt = 0;
                while (parcel.dataPosition() < validateObjectHeader2) {
                    int readHeader2 = SafeParcelReader.readHeader(parcel);
                    int fieldId = SafeParcelReader.getFieldId(readHeader2);
                    if (fieldId == 1) {
                        firstInt = SafeParcelReader.readInt(parcel, readHeader2);
                    } else if (fieldId == 2) {
                        secondInt = SafeParcelReader.readInt(parcel, readHeader2);
                    } else if (fieldId == 3) {
                        thirdString = SafeParcelReader.createString(parcel, readHeader2);
                    } else if (fieldId == 4) {
                        fourthString = SafeParcelReader.createString(parcel, readHeader2);
                    } else if (fieldId != 5) {
                        SafeParcelReader.skipUnknownField(parcel, readHeader2);
                    } else {
                        fifthInt = SafeParcelReader.readInt(parcel, readHeader2);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader2);
                // Constructor order differs from field-id order: ids 1, 2, 5, 3, 4. For example, a
                // payload holding only id 1 = 7 and id 3 = "a" yields by2(7, 0, 0, "a", null).
                return new ads_mobile_sdk.by2(firstInt, secondInt, fifthInt, thirdString, fourthString);
            // Id 1 is an int stored in the shared intValue, id 2 is a byte array and id 3 is an
            // int. byteArray stays null if id 2 is absent.
            case 19:
                int validateObjectHeader3 = SafeParcelReader.validateObjectHeader(parcel);
                int thirdInt = 0;
                while (parcel.dataPosition() < validateObjectHeader3) {
                    int readHeader3 = SafeParcelReader.readHeader(parcel);
                    int fieldId2 = SafeParcelReader.getFieldId(readHeader3);
                    if (fieldId2 == 1) {
                        intValue = SafeParcelReader.readInt(parcel, readHeader3);
                    } else if (fieldId2 == 2) {
                        byteArray = SafeParcelReader.createByteArray(parcel, readHeader3);
                    } else if (fieldId2 != 3) {
                        SafeParcelReader.skipUnknownField(parcel, readHeader3);
                    } else {
                        thirdInt = SafeParcelReader.readInt(parcel, readHeader3);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader3);
                // The byte array goes first in the constructor even though it is field id 2,
                // followed by ids 1 and 3.
                return new ads_mobile_sdk.dy2(byteArray, intValue, thirdInt);
            // Id 1 is a string and id 2 an int. If an id repeats, the later occurrence wins,
            // because the loop simply assigns again.
            case 20:
                int validateObjectHeader4 = SafeParcelReader.validateObjectHeader(parcel);
                while (parcel.dataPosition() < validateObjectHeader4) {
                    int readHeader4 = SafeParcelReader.readHeader(parcel);
                    int fieldId3 = SafeParcelReader.getFieldId(readHeader4);
                    if (fieldId3 == 1) {
                        readString = SafeParcelReader.createString(parcel, readHeader4);
                    } else if (fieldId3 != 2) {
                        SafeParcelReader.skipUnknownField(parcel, readHeader4);
                    } else {
                        intValue = SafeParcelReader.readInt(parcel, readHeader4);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader4);
                return new ads_mobile_sdk.lr0(readString, intValue);
            // Id 1 is an int and ids 2 and 3 are strings. They are passed to the constructor in id
            // order, with defaults 0 and null when absent.
            case 21:
                int validateObjectHeader5 = SafeParcelReader.validateObjectHeader(parcel);
                int firstField = 0;
                String str = null;
                String thirdField = null;
                while (parcel.dataPosition() < validateObjectHeader5) {
                    int readHeader5 = SafeParcelReader.readHeader(parcel);
                    int fieldId4 = SafeParcelReader.getFieldId(readHeader5);
                    if (fieldId4 == 1) {
                        firstField = SafeParcelReader.readInt(parcel, readHeader5);
                    } else if (fieldId4 == 2) {
                        str = SafeParcelReader.createString(parcel, readHeader5);
                    } else if (fieldId4 != 3) {
                        SafeParcelReader.skipUnknownField(parcel, readHeader5);
                    } else {
                        thirdField = SafeParcelReader.createString(parcel, readHeader5);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader5);
                return new ads_mobile_sdk.p01(firstField, str, thirdField);
            // Id 1 is an int and id 2 a byte array. Both keep the shared defaults 0 and null when
            // absent.
            case 22:
                int validateObjectHeader6 = SafeParcelReader.validateObjectHeader(parcel);
                while (parcel.dataPosition() < validateObjectHeader6) {
                    int readHeader6 = SafeParcelReader.readHeader(parcel);
                    int fieldId5 = SafeParcelReader.getFieldId(readHeader6);
                    if (fieldId5 == 1) {
                        intValue = SafeParcelReader.readInt(parcel, readHeader6);
                    } else if (fieldId5 != 2) {
                        SafeParcelReader.skipUnknownField(parcel, readHeader6);
                    } else {
                        byteArray = SafeParcelReader.createByteArray(parcel, readHeader6);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader6);
                return new ads_mobile_sdk.r01(intValue, byteArray);
            // PrewarmRequest does its own reading from the parcel in its constructor.
            case 23:
                return new PrewarmRequest(parcel);
            // Any code outside 0 to 23 builds a ReportRequest, including negative codes, since
            // type is a signed byte. An unlisted code therefore reads the parcel as a
            // ReportRequest instead of failing here.
            default:
                return new ReportRequest(parcel);
        }
    }

    /**
     * Returns an array of length i whose element class matches what createFromParcel builds for
     * the same code. A negative i throws NegativeArraySizeException.
     */
    @Override // android.os.Parcelable$Creator
    public final Object[] newArray(int i) {
        switch (this.type) {
            case 0:
                return new PreLollipopEntry[i];
            case 1:
                return new ReleaseTestDeviceData[i];
            case 2:
                return new SafeBillingPurchase[i];
            case 3:
                return new SettingsData[i];
            case 4:
                return new StyleData[i];
            case 5:
                return new SysInfoDataEntry[i];
            case 6:
                return new SystemBarsConfig[i];
            case 7:
                return new TemperatureUnitEnum[i];
            case 8:
                return new TemperatureValue[i];
            case 9:
                return new ThemeColors[i];
            case 10:
                return new TranslatorEntry[i];
            case 11:
                return new UnitEnum[i];
            case 12:
                return new UptimeData[i];
            case 13:
                return new ValueWithUnit[i];
            case 14:
                return new WidgetEnum[i];
            case 15:
                return new WidgetTypeAndId[i];
            case 16:
                return new WidgetUpdateData[i];
            case 17:
                return new ads_mobile_sdk.am0[i];
            case 18:
                return new ads_mobile_sdk.by2[i];
            case 19:
                return new ads_mobile_sdk.dy2[i];
            case 20:
                return new ads_mobile_sdk.lr0[i];
            case 21:
                return new ads_mobile_sdk.p01[i];
            case 22:
                return new ads_mobile_sdk.r01[i];
            case 23:
                return new PrewarmRequest[i];
            // This uses the same fallback as createFromParcel, so every unlisted code gets a
            // ReportRequest array.
            default:
                return new ReportRequest[i];
        }
    }
}
