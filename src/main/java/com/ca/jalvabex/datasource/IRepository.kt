package com.ca.jalvabex.datasource

/**
 * Marks a repository of the data layer: the one place a domain use case reaches the app's server
 * (through the Retrofit services) or local storage.
 */
interface IRepository
