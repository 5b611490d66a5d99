/*
 * Asks for storage permission through PermissionRequester in a FragmentActivity and answers the
 * first request as denied by hand. It then grants the permission and asks again.
 */
package com.walletconnect;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Storage permission before saving or sharing an image: a refused request answers false, a
 * granted permission answers true without asking.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionRequesterTest {

    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    @Test
    public void refusedAnswersFalseAndGrantedAnswersTrueAtOnce() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Boolean> answers = new ArrayList<>();

        new PermissionRequester(host).request(STORAGE).G(RxUtils.createSubscriber(answers::add));
        // Idling the main looper lets the pending fragment work run, so the request fragment can
        // be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        BasePermissionRequester.RequestFragment asking = (BasePermissionRequester.RequestFragment) host.getSupportFragmentManager().findFragmentByTag("dk7.request");
        // The denial is delivered by calling the fragment's result callback directly, which must
        // emit false to the subscriber.
        asking.onRequestPermissionsResult(42, new String[]{STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});

        shadowOf(host.getApplication()).grantPermissions(STORAGE);
        // With the permission held, true must arrive without idling the looper and without any
        // fragment result.
        new PermissionRequester(host).request(STORAGE).G(RxUtils.createSubscriber(answers::add));

        assertEquals(List.of(false, true), answers);
    }
}
