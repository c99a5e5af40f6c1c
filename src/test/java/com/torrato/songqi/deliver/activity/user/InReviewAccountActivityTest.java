/*
 * Checks where member 11's in-review screen goes when the office decides the review: status 0
 * opens home, and status 2 goes through the start screen to authentication.
 */
package com.torrato.songqi.deliver.activity.user;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.torrato.songqi.common.activity.StartActivity;
import com.torrato.songqi.deliver.activity.home.MainActivity;

import org.junit.Test;

public class InReviewAccountActivityTest extends UserTestBase {

    /** The screen waits for the office's decision, pushed over the socket. */
    private static Activity decide(String reviewStatus) {
        Activity inReview = logIn(openApp(), "13800000011");
        // The decision is pushed over the member's socket, so the test waits for the connection
        // before the office posts it.
        waitFor(() -> server.isConnected(11));
        office("/office/review", "member_id", "11", "review_status", reviewStatus);
        // follow returns the screen that the push started.
        return follow(inReview);
    }

    @Test
    public void acceptedReviewOpensHome() {
        assertTrue(decide("0") instanceof MainActivity);
    }

    @Test
    public void declinedReviewGoesBackThroughTheStartToProfile() {
        Activity start = decide("2");
        assertTrue(start instanceof StartActivity);
        assertTrue(follow(start) instanceof AuthenticationActivity);
    }
}
