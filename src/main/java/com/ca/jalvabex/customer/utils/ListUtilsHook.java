/*
 * Predicate callback whose test returns true when an element matches.
 */
package com.ca.jalvabex.customer.utils;

public interface ListUtilsHook<T>{
    boolean test(T t);
}
