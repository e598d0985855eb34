// Stand-in for Google Pay (com.google.android.gms:play-services-wallet):
// com.google.android.gms.wallet.WalletConstants, the environment values of Wallet.WalletOptions.
package com.google.android.gms.wallet;

public final class WalletConstants {

    public static final int ENVIRONMENT_PRODUCTION = 1;
    public static final int ENVIRONMENT_TEST = 3;

    private WalletConstants() {
    }
}
