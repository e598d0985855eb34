package com.ca.jalvabex.customer.utils;

import android.text.method.ReplacementTransformationMethod;

/**
 * Shows typed letters as capitals (e.g. for postal codes) while the text itself is kept as typed.
 */
public class AllCapTransformationUtils extends ReplacementTransformationMethod {

    private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
    private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    @Override
    protected char[] getOriginal() {
        return LOWER;
    }

    @Override
    protected char[] getReplacement() {
        return UPPER;
    }
}
