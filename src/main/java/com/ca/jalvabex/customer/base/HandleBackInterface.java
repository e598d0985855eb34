/*
 * Contract for activities or fragments that handle the physical back key.
 */
package com.ca.jalvabex.customer.base;

/**
 * activity处理物理返回键
 */
public interface HandleBackInterface {

    boolean onBackPressed();

}
