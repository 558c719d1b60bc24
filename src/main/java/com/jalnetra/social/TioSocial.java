/*
 * INSTANCE is created when the class loads and the private constructor blocks any other, so every
 * caller shares the same socialHelper.
 */
package com.jalnetra.social;

import com.nortanex.social.SocialHelper;

/**
 * Holds the app's one SocialHelper.
 */
public final class TioSocial {
    public static final TioSocial INSTANCE = new TioSocial();

    public final SocialHelper socialHelper = new SocialHelper();

    private TioSocial() {
    }
}
