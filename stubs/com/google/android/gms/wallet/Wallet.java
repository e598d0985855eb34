// Stand-in for Google Pay (com.google.android.gms:play-services-wallet):
// com.google.android.gms.wallet.Wallet, the entry point that hands out a PaymentsClient.
package com.google.android.gms.wallet;

import android.content.Context;

import androidx.annotation.NonNull;

public final class Wallet {

    private Wallet() {
    }

    @NonNull
    public static PaymentsClient getPaymentsClient(@NonNull Context context, @NonNull WalletOptions options) {
        return new PaymentsClient(context, options);
    }

    /** The options a PaymentsClient is made with: the Google Pay environment. */
    public static final class WalletOptions {

        public final int environment;

        private WalletOptions(Builder builder) {
            this.environment = builder.environment;
        }

        public static final class Builder {

            private int environment = WalletConstants.ENVIRONMENT_PRODUCTION;

            @NonNull
            public Builder setEnvironment(int environment) {
                this.environment = environment;
                return this;
            }

            @NonNull
            public WalletOptions build() {
                return new WalletOptions(this);
            }
        }
    }
}
