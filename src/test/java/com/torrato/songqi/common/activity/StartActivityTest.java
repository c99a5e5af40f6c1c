package com.torrato.songqi.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.torrato.songqi.AppTestBase;
import com.torrato.songqi.deliver.activity.home.MainActivity;
import com.torrato.songqi.deliver.activity.user.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartActivityTest extends AppTestBase {

    @Test
    public void startWithoutSavedLoginReachesLogin() {
        Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertTrue(follow(start) instanceof LoginActivity);
    }

    @Test
    public void loginWithSeedMemberReachesHome() {
        Activity login = follow(Robolectric.buildActivity(StartActivity.class).setup().get());
        Activity home = logIn(login, "13800000001");
        assertTrue(home instanceof MainActivity);
        assertEquals(1, com.torrato.songqi.common.GlobalInfo.getInstance().getMemberInfo().id);
    }
}
