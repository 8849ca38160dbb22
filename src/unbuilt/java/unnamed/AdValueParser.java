/*
 * Builds jd values from JSON nodes in two formats, and also wraps a Target pair into a te1.
 * parseAdValue reads numeric fields: type_num, value, precision_num and currency. Any exception
 * there is recorded as an error message and gives a null result. parseEstimatedPrice reads named
 * strings and falls back instead of failing: an unreadable value becomes 0, an unknown type
 * UNKNOWN and an unknown precision 1. Both pass a precision code from 1 to 4 to the jd
 * constructor.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public abstract class AdValueParser {
    public static ads_mobile_sdk.jd parseAdValue(JsonObjectNode json) {
        ads_mobile_sdk.su1 helper = ads_mobile_sdk.su1.a;
        try {
            LinkedHashMap typesByNumber = ads_mobile_sdk.ld.c;
            // The type comes from the numeric type_num field through AdValueTypeMapper. Any
            // exception from this read or the ones below is caught, and the whole result becomes
            // null.
            ads_mobile_sdk.ld type = AdValueTypeMapper.fromNumber(json.get("type_num").asInt());
            long value = json.get("value").asLong();
            int precisionNum = json.get("precision_num").asInt();
            // precision_num is shifted up by one: 1 becomes 2, 2 becomes 3 and 3 becomes 4. Every
            // other number, including 0 and negatives, falls to 1.
            int precision = 1;
            if (precisionNum == 1) {
                precision = 2;
            } else if (precisionNum == 2) {
                precision = 3;
            } else if (precisionNum == 3) {
                precision = 4;
            }
            String currency = json.get("currency").asString();
            // getClass() throws NullPointerException on a null currency, which the catch below
            // turns into a null return.
            currency.getClass();
            return new ads_mobile_sdk.jd(type, value, precision, currency);
        } catch (Exception e) {
            // Adds the exception's message to the error's message list, or the exception's class
            // name when the message is null, and then returns null, so callers must handle a null
            // result.
            ArrayList messages = CryptoAndStringUtils.buildError(e).messages;
            String message = e.getMessage();
            messages.add(message == null ? e.getClass().getName() : message);
            return null;
        }
    }

    public static ads_mobile_sdk.te1 wrapTarget(Target receiver, Target event, boolean flag) {
        // Only null-checks receiver; the result is built from event and flag alone.
        receiver.getClass();
        return new ads_mobile_sdk.te1(event, flag);
    }

    public static ads_mobile_sdk.jd parseEstimatedPrice(JsonObjectNode json) {
        ads_mobile_sdk.ld typeFlag;
        int precisionFlag;
        String typeVal = ads_mobile_sdk.su1.a(json, "type", "");
        String precisionVal = ads_mobile_sdk.su1.a(json, "precision", "");
        String currency = ads_mobile_sdk.su1.a(json, "currency", "");
        // value stays 0 if reading the value field throws, because that exception is ignored.
        long value = 0;
        try {
            value = json.get("value").asLong();
        } catch (Exception e) {
        }
        // Switches on hashCode and then confirms with equals, so a string that only shares a hash
        // with a label still maps to UNKNOWN. Matching is case-sensitive.
        switch (typeVal.hashCode()) {
            case 66934:
                if (typeVal.equals("CPC")) {
                    typeFlag = ads_mobile_sdk.ld.CPC;
                    break;
                } else {
                    typeFlag = ads_mobile_sdk.ld.UNKNOWN;
                    break;
                }
            case 66944:
                if (typeVal.equals("CPM")) {
                    typeFlag = ads_mobile_sdk.ld.CPM;
                    break;
                } else {
                    typeFlag = ads_mobile_sdk.ld.UNKNOWN;
                    break;
                }
            case 1349395245:
                if (typeVal.equals("ONE_PIXEL")) {
                    typeFlag = ads_mobile_sdk.ld.ONE_PIXEL;
                    // ONE_PIXEL values are divided by 1000 with integer division, so 2500 becomes
                    // 2 and anything below 1000 becomes 0.
                    value /= 1000;
                    break;
                } else {
                    typeFlag = ads_mobile_sdk.ld.UNKNOWN;
                    break;
                }
            default:
                typeFlag = ads_mobile_sdk.ld.UNKNOWN;
                break;
        }
        // Precision labels map as ESTIMATED to 2, PUBLISHER_PROVIDED to 3 and PRECISE to 4; any
        // other text maps to 1.
        switch (precisionVal.hashCode()) {
            case -2131980260:
                if (precisionVal.equals("ESTIMATED")) {
                    precisionFlag = 2;
                    break;
                } else {
                    precisionFlag = 1;
                    break;
                }
            case 399232571:
                if (precisionVal.equals("PRECISE")) {
                    precisionFlag = 4;
                    break;
                } else {
                    precisionFlag = 1;
                    break;
                }
            case 1271254246:
                if (precisionVal.equals("PUBLISHER_PROVIDED")) {
                    precisionFlag = 3;
                    break;
                } else {
                    precisionFlag = 1;
                    break;
                }
            default:
                precisionFlag = 1;
                break;
        }
        return new ads_mobile_sdk.jd(typeFlag, value, precisionFlag, currency);
    }
}
