/*
 * Sets up EditText fields for phone numbers, verification codes, passwords and plain or decimal
 * numbers, and gives them shared text and hint colours. The colours are resolved once in the
 * static initializer from the application's resources, so GlobalInfo.getApplication() must be
 * available the first time the class is touched. The ForBackgroundMode variants use the white and
 * light-gray colours instead of the app's text colours. Each one-argument overload passes a null
 * hint, which the two-argument method replaces with a fixed default prompt.
 */
package com.torrato.songqi.common.utils;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.InputType;
import android.widget.EditText;

import com.torrato.songqi.common.GlobalInfo;
import com.torrato.songqi.deliver.R;

public class UIMaker {

    /**
     * The Color constants are only starting values, and the static block overwrites all four.
     */
    private static int textColor = Color.GRAY;

    private static int textColorForBackgroundMode = Color.WHITE;

    private static int textHintColor = Color.LTGRAY;

    private static int textHintColorForBackgroundMode = Color.LTGRAY;

    static {
        // Colours are looked up at class load, so later changes to the resources or application
        // are not picked up.
        textColor = ContextCompat.getColor(GlobalInfo.getApplication(), R.color.appTextColor);
        textHintColor = ContextCompat
                .getColor(GlobalInfo.getApplication(),
                        R.color.appTextLightColor);

        textColorForBackgroundMode = ContextCompat
                .getColor(GlobalInfo.getApplication(),
                        R.color.white);
        textHintColorForBackgroundMode = ContextCompat
                .getColor(GlobalInfo.getApplication(),
                        R.color.lightGray);
    }


    public static void initPhoneField(EditText edit) {
        initPhoneField(edit, null);
    }

    public static void initPhoneFieldForBackgroundMode(EditText edit) {
        initPhoneFieldForBackgroundMode(edit, null);
    }

    /**
     * This matches initPhoneField except for the background-mode text and hint colours.
     */
    public static void initPhoneFieldForBackgroundMode(EditText edit, String hint) {

        if (hint == null) {
            hint = "请输入手机号";
        }

        edit.setHint(hint);
        edit.setMaxLines(1);
        edit.setInputType(InputType.TYPE_CLASS_PHONE);
        edit.setSingleLine(true);
        // setFilters replaces any filters already on the field, so this 11-character cap discards
        // an earlier setMaxLength call.
        InputFilter[] filters = {new InputFilter.LengthFilter(11)};
        edit.setFilters(filters);
        edit.setTextColor(textColorForBackgroundMode);
        edit.setHintTextColor(textHintColorForBackgroundMode);
    }

    public static void initPhoneField(EditText edit, String hint) {

        if (hint == null) {
            hint = "请输入手机号";
        }

        edit.setHint(hint);
        edit.setMaxLines(1);
        edit.setInputType(InputType.TYPE_CLASS_PHONE);
        edit.setSingleLine(true);
        InputFilter[] filters = {new InputFilter.LengthFilter(11)};
        edit.setFilters(filters);
        edit.setTextColor(textColor);
        edit.setHintTextColor(textHintColor);
    }


    public static void initVerifyCodeField(EditText edit) {
        initVerifyCodeField(edit, null);
    }

    /**
     * Digits only, capped at 6 characters, and any earlier filters are replaced.
     */
    public static void initVerifyCodeField(EditText edit, String hint) {
        if (hint == null) {
            hint = "请输入验证码";
        }
        edit.setHint(hint);
        edit.setMaxLines(1);
        edit.setInputType(InputType.TYPE_CLASS_NUMBER);
        edit.setSingleLine(true);
        InputFilter[] filters = {new InputFilter.LengthFilter(6)};
        edit.setFilters(filters);
        edit.setTextColor(textColor);
        edit.setHintTextColor(textHintColor);
    }

    public static void initPasswordField(EditText edit) {
        initPasswordField(edit, null);
    }

    public static void initPasswordField(EditText edit, String hint) {
        if (hint == null) {
            hint = "请输入密码";
        }

        edit.setHint(hint);
        edit.setMaxLines(1);
        edit.setSingleLine(true);
        // The password variation takes effect only together with TYPE_CLASS_TEXT, which gives
        // masked text entry. No length filter is set here, so existing filters stay in place.
        edit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        edit.setTextColor(textColor);
        edit.setHintTextColor(textHintColor);
    }

    public static void initPasswordFieldForBackgroundMode(EditText edit) {
        initPasswordFieldForBackgroundMode(edit, null);
    }

    public static void initPasswordFieldForBackgroundMode(EditText edit, String hint) {
        if (hint == null) {
            hint = "请输入密码";
        }

        edit.setHint(hint);
        edit.setMaxLines(1);
        edit.setSingleLine(true);
        edit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        edit.setTextColor(textColorForBackgroundMode);
        edit.setHintTextColor(textHintColorForBackgroundMode);

    }

    /**
     * Hint text and filters are left untouched, so any limit set with setMaxLength still applies.
     */
    public static void initNumberInput(EditText edit) {
        edit.setMaxLines(1);
        edit.setInputType(InputType.TYPE_CLASS_NUMBER);
        edit.setSingleLine(true);
        edit.setTextColor(textColor);
        edit.setHintTextColor(textHintColor);
    }

    public static void initNumberDecimalInput(EditText edit) {
        edit.setMaxLines(1);
        // The decimal flag allows a decimal point, but without the signed flag a minus sign cannot
        // be entered.
        edit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        edit.setSingleLine(true);
        edit.setTextColor(textColor);
        edit.setHintTextColor(textHintColor);
    }

    /**
     * This installs a single length cap and drops every other filter. For example, calling it with
     * 4 after initPhoneField changes the limit from 11 to 4. A later phone or code init would
     * override it again, and a length of 0 rejects all typed input.
     */
    public static void setMaxLength(EditText edit, int length) {
        InputFilter[] filters = {new InputFilter.LengthFilter(length)};
        edit.setFilters(filters);
    }

}
