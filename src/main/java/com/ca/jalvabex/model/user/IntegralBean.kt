package com.ca.jalvabex.model.user

/**
 * A page of the user's points per restaurant. No caller reads a field of it yet: the page that
 * shows it is not in the tree.
 */
class IntegralBean
