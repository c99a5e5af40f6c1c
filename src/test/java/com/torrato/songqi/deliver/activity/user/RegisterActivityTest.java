/*
 * Walks a new phone number through sign-up: from login to the agreement, then registration with
 * the SMS code read from the server's codes table, then authentication.
 */
package com.torrato.songqi.deliver.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.torrato.songqi.common.GlobalInfo;
import com.torrato.songqi.deliver.R;

import org.junit.Test;

public class RegisterActivityTest extends UserTestBase {

    /** Sign-up: the agreement, the SMS code the stand-in keeps, registration, then the profile. */
    @Test
    public void signUpLeadsThroughAgreementAndCodeToProfile() throws Exception {
        Activity login = openApp();
        click(login, R.id.btnSignup);
        Activity agreement = follow(login);
        assertTrue(agreement.getIntent().getStringExtra("content").contains("配送员注册协议"));
        click(agreement, R.id.btnAgree);
        Activity register = follow(agreement);
        type(register, R.id.txtPhone, "13800000019");
        click(register, R.id.btnSendCode);
        // The send button turns disabled once the code is sent, so the code is in the server's
        // table before it is read.
        waitFor(() -> !register.findViewById(R.id.btnSendCode).isEnabled());
        type(register, R.id.txtVerifyCode, server.find("codes", "phone", "13800000019").getString("code"));
        type(register, R.id.txtName, "李师傅");
        type(register, R.id.txtPass, "123456");
        type(register, R.id.txtConfirmPass, "123456");
        type(register, R.id.txtCarNumber, "京E56789");
        click(register, R.id.btnRegister);
        // After registration the app opens authentication, and the new phone is held as the
        // logged-in deliverer.
        assertTrue(follow(register) instanceof AuthenticationActivity);
        assertEquals("13800000019", GlobalInfo.getInstance().getDeliverInfo().username);
        // A newly registered member is stored with review_status 3, before any authentication is
        // submitted.
        assertEquals(3, server.find("members", "username", "13800000019").getInt("review_status"));
    }
}
