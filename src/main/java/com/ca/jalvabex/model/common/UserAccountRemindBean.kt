package com.ca.jalvabex.model.common

/**
 * Reply of the user remind query (unread counts of the account). No caller reads a field of it yet;
 * the request is only made and its wrapper checked.
 */
class UserAccountRemindBean
