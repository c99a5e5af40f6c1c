package com.torrato.songqi.common.utils;

import android.widget.EditText;

import java.util.regex.Pattern;

/**
 * Input checks for the forms. isInvalidInput shows its warning and focuses the field itself, so
 * callers just return.
 */
public class ValidatorUtils {
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    // Province character, the city letter, then five (or six, for new-energy plates) letters or digits.
    private static final Pattern CAR_NUMBER = Pattern.compile("^[\\u4e00-\\u9fa5][A-Za-z][A-Za-z0-9]{5,6}$");

    public static boolean isInvalidInput(EditText editText, String emptyMessage) {
        if (editText.getText().toString().trim().length() < 1) {
            return warn(editText, emptyMessage);
        }
        return false;
    }

    public static boolean isInvalidInput(EditText editText, String emptyMessage, String specialCharMessage) {
        if (isInvalidInput(editText, emptyMessage)) {
            return true;
        }
        if (Utils.isIncludeSpecialCharater(editText.getText().toString())) {
            return warn(editText, specialCharMessage);
        }
        return false;
    }

    public static boolean isPhone(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    public static boolean isValidCarNumber(String carNumber) {
        return carNumber != null && CAR_NUMBER.matcher(carNumber).matches();
    }

    private static boolean warn(EditText editText, String message) {
        MessageDialog.showWarningAlert(editText.getContext(), message);
        editText.requestFocus();
        return true;
    }
}
