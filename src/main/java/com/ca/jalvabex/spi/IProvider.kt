package com.ca.jalvabex.spi

/**
 * Marks an interface that a feature module provides to the others through [ServiceRegistry].
 */
interface IProvider
