package com.fenvaro.photos.id.activity;

import photos.id.ui.SplashActivity;

/**
 * The launcher: the splash screen with the privacy consent (see SplashActivity).
 */
public final class LaunchActivity extends SplashActivity {
}
