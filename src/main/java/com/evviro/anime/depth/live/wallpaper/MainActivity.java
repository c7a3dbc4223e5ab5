/*
 * Runs the launcher screen: it forwards launch intents to LaunchIntentHandler, sets up ad-consent handling,
 * installs the screen's composable content, and asks for notification permission once. onCreate
 * does the startup work only when the consent state held by the consent manager reports true. It then always
 * starts a fresh consent-information request on a background executor. The startup path sets
 * permissionCheckPending, and onResume clears it, so the permission prompt runs at most once per
 * such creation.
 */
package com.evviro.anime.depth.live.wallpaper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.util.Date;
import java.util.Queue;
import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;

import unnamed.ConsentListener;
import unnamed.ConsentUpdateSuccessListener;
import unnamed.GoogleMobileAdsConsentManager;
import unnamed.LaunchIntentHandler;
import unnamed.PermissionResultCallback;
import unnamed.ScreenContent;
import unnamed.az0;
import unnamed.cm0;
import unnamed.dk0;
import unnamed.e56;
import unnamed.ek0;
import unnamed.i27;
import unnamed.ie8;
import unnamed.io;
import unnamed.j6;
import unnamed.m82;
import unnamed.me8;
import unnamed.oa6;
import unnamed.px0;
import unnamed.qk0;
import unnamed.t6;
import unnamed.ti1;
import unnamed.u2;
import unnamed.v2;
import unnamed.v42;
import unnamed.xd;
import unnamed.xd9;
import unnamed.yg5;
import unnamed.zr5;

public final class MainActivity extends dk0 {
    public static final int STABILITY = 0;
    private boolean permissionCheckPending;
    /**
     * The launcher is created in the field initializer, so it already exists before onCreate runs;
     * onResume uses it to request POST_NOTIFICATIONS.
     */
    private final j6 notificationPermissionLauncher = j(new v42(11), new PermissionResultCallback(0));
    private GoogleMobileAdsConsentManager consentManager;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A null bundle means a fresh start rather than a recreation, so the launch intent is
        // handled once and not handled again after something like a rotation.
        if (bundle == null) {
            LaunchIntentHandler.handle(this, getIntent());
        }
        GoogleMobileAdsConsentManager manager = new GoogleMobileAdsConsentManager(this);
        this.consentManager = manager;
        if (manager.consentInformation.a()) {
            t6.b(this);
            ti1.s = true;
            Context applicationContext = getApplicationContext();
            yg5.D(applicationContext);
            xd.u();
            v2 b = u2.b();
            // When u2.b() yields nothing or its date v has already passed, ti1.a() runs before
            // ti1.b(); a value that has not expired skips a().
            if (b == null || new Date().after(b.v)) {
                ti1.a();
                ti1.b();
            } else {
                ti1.b();
            }
            io.e();
            // The permission request waits for onResume and is skipped entirely when the consent
            // check above returned false.
            this.permissionCheckPending = true;
        }
        ScreenContent contentLambda = new ScreenContent(this, 1);
        qk0 content = new qk0(2127100563, contentLambda, true);
        View childAt = ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        // An existing content view is reused and only its content is replaced; otherwise a new
        // view is created and set as the content view.
        cm0 composeView = childAt instanceof cm0 ? (cm0) childAt : null;
        if (composeView != null) {
            composeView.setParentCompositionContext(null);
            composeView.setContent(content);
        } else {
            cm0 newComposeView = new cm0(this);
            newComposeView.setParentCompositionContext(null);
            newComposeView.setContent(content);
            View decorView = getWindow().getDecorView();
            // Each owner tag on the decor view is set only when none is present yet, so owners
            // already placed there are kept.
            if (px0.x(decorView) == null) {
                decorView.setTag(R.id.view_tree_lifecycle_owner, this);
            }
            if (m82.x(decorView) == null) {
                decorView.setTag(R.id.view_tree_view_model_store_owner, this);
            }
            if (az0.t(decorView) == null) {
                decorView.setTag(R.id.view_tree_saved_state_registry_owner, this);
            }
            setContentView(newComposeView, ek0.a);
        }
        GoogleMobileAdsConsentManager consent = this.consentManager;
        if (consent == null) {
            Intrinsics.throwUninitializedPropertyAccessException("googleMobileAdsConsentManager");
            throw null;
        }
        // Request the consent information update; the result is delivered to the callbacks below
        ConsentListener onConsentDone = new ConsentListener(10, this);
        oa6 debugSettings = new i27(consent.activity, 3).m();
        ie8 paramsBuilder = new ie8(7, false);
        paramsBuilder.w = debugSettings;
        me8 requestParams = new me8(paramsBuilder);
        xd9 consentInfo = consent.consentInformation;
        ConsentUpdateSuccessListener onSuccess = new ConsentUpdateSuccessListener(this, 4, onConsentDone);
        ConsentListener onFailure = new ConsentListener(7, onConsentDone);
        // The flag is written while holding consentInfo.d, and the request time is queued before
        // the work goes to the executor, whose task reports to onSuccess or onFailure.
        synchronized (consentInfo.d) {
            consentInfo.g = true;
        }
        consentInfo.i_2 = requestParams;
        ((Queue) consentInfo.f.f.get()).add(Long.valueOf(System.currentTimeMillis()));
        e56 executorHolder = consentInfo.b;
        executorHolder.getClass();
        ((Executor) executorHolder.c).execute(new zr5(9, executorHolder, this, requestParams, onSuccess, onFailure, false));
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        LaunchIntentHandler.handle(this, intent);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.permissionCheckPending) {
            this.permissionCheckPending = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // A non-zero result means the permission is not granted, so the launcher asks for
                // it; before API 33 no runtime request is made.
                if (checkSelfPermission("android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
                    this.notificationPermissionLauncher.a("android.permission.POST_NOTIFICATIONS");
                }
            }
        }
    }
}
