/*
 * Three DiffUtil item callbacks, one each for the function, benefit and cooperation entry lists of
 * the account page. DiffUtil asks areItemsTheSame first to pair old and new entries, then asks
 * areContentsTheSame only for the pairs it matched, to decide whether a row needs rebinding.
 */
package com.ca.jalvabex.customer.app.mine_v3.view.adapter

import android.annotation.SuppressLint

import androidx.recyclerview.widget.DiffUtil

import com.ca.jalvabex.model.user.ActivityEntrance
import com.ca.jalvabex.model.user.FunctionEntrance
import com.ca.jalvabex.model.user.UserMineCooperationBean

/**
 * Diff callbacks of the mine page's list adapters. An entry is the same item when its type is the
 * same; its contents are the same when the data class values are equal.
 */
internal val mineFunctionDiffCallbackImpl = object : DiffUtil.ItemCallback<FunctionEntrance>() {
    // If one list holds two entries with the same type, DiffUtil cannot tell them apart, so type
    // should be unique within a list for moves and changes to come out right.
    override fun areItemsTheSame(oldItem: FunctionEntrance, newItem: FunctionEntrance): Boolean {
        return oldItem.type == newItem.type
    }

    // The lint warning is suppressed because == calls the model's equals(). A field that equals()
    // compares and that has changed makes DiffUtil rebind the row; an entry that compares equal is
    // left as it is.
    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: FunctionEntrance, newItem: FunctionEntrance): Boolean {
        return oldItem == newItem
    }
}

/**
 * Same rules as the function callback: pair benefits by type, then compare them with equals().
 */
internal val mineBenefitsDiffCallbackImpl = object : DiffUtil.ItemCallback<ActivityEntrance>() {
    override fun areItemsTheSame(oldItem: ActivityEntrance, newItem: ActivityEntrance): Boolean {
        return oldItem.type == newItem.type
    }

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: ActivityEntrance, newItem: ActivityEntrance): Boolean {
        return oldItem == newItem
    }
}

/**
 * Same rules again, for the cooperation entries.
 */
internal val mineCooperationDiffCallbackImpl = object : DiffUtil.ItemCallback<UserMineCooperationBean>() {
    override fun areItemsTheSame(oldItem: UserMineCooperationBean, newItem: UserMineCooperationBean): Boolean {
        return oldItem.type == newItem.type
    }

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: UserMineCooperationBean, newItem: UserMineCooperationBean): Boolean {
        return oldItem == newItem
    }
}
