/*
 * Strips spaces and a leading dialling prefix from a phone number: "00" drops four characters, a
 * single "0" drops one, "+" drops three, and any other number longer than 11 keeps only its last
 * 11; null becomes "error_number".
 */
package com.quarevo.tteckidi.utils;

public class PhoneNumberUtils {

    public static String normalizePhoneNumber(String phoneNumber) {
       String strPhoneNumber;
        if (phoneNumber != null) {
            strPhoneNumber = phoneNumber.replace(" ", "");
            // Only the first matching rule applies; for example, "0049 151234" gives "151234" and
            // "+447700" gives "7700", while a short "+12" is returned as is.
            if (strPhoneNumber.startsWith("00") && strPhoneNumber.length() > 4) {
                strPhoneNumber = strPhoneNumber.substring(4);
            } else if (strPhoneNumber.startsWith("0") && strPhoneNumber.length() > 1) {
                strPhoneNumber = strPhoneNumber.substring(1);
            } else if (strPhoneNumber.startsWith("+") && strPhoneNumber.length() > 3) {
                strPhoneNumber = strPhoneNumber.substring(3);
            } else if (strPhoneNumber.length() > 11) {
                strPhoneNumber = strPhoneNumber.substring(strPhoneNumber.length() - 11);
            }
        } else {
            strPhoneNumber = "error_number";
        }
        return strPhoneNumber;
    }
}
