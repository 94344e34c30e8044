/*
 * Tells whether a whole string matches the platform's phone number pattern.
 */
package com.cytato.mercedes.poznan.support;

import android.util.Patterns;

public class PhoneUtils {

    public static boolean isValidPhone(String phone) {
        return Patterns.PHONE.matcher(phone).matches();
    }
}
