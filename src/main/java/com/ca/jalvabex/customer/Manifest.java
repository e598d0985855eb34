/*
 * Keeps custom permission names as string constants, so code can refer to them by field instead of
 * repeating the literal.
 */
package com.ca.jalvabex.customer;

/**
 * Custom permission names, all prefixed with the package com.ca.jalvabex.customer.
 */
public final class Manifest {
    /**
     * The lowercase nested class name follows the layout of the platform's Manifest.permission.
     */
    public static final class permission {
        public static final String PROCESS_PUSH_MSG = "com.ca.jalvabex.customer.permission.PROCESS_PUSH_MSG";
        public static final String PUSH_PROVIDER = "com.ca.jalvabex.customer.permission.PUSH_PROVIDER";
        public static final String PUSH_WRITE_PROVIDER = "com.ca.jalvabex.customer.permission.PUSH_WRITE_PROVIDER";
    }
}
