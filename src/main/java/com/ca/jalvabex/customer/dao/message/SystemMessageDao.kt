/*
 * Room queries over the system_message table, each scoped to one userId and country. Reads return
 * plain lists or LiveData. Read state can be set by type, by id or for all rows. Old rows are
 * pruned by timeStr, and inserts replace rows that share a primary key.
 */
package com.ca.jalvabex.customer.dao.message

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
abstract class SystemMessageDao {

    /**
     * AND binds tighter than OR, so this matches the user's rows in that country whose type equals
     * msgType or is null. The type queries below use the same pattern.
     */
    @Query("SELECT * FROM system_message WHERE userId = :userId AND country = :country AND messageType = :msgType OR  messageType is null and  userId = :userId  AND country = :country ")
    abstract fun queryMessage(userId: String, msgType: String, country: String): List<SystemMessageEntity>


    @Query("SELECT * FROM system_message WHERE userId = :userId AND country = :country and readStatus = 0 AND messageType = :msgType OR  messageType is null and  userId = :userId  AND country = :country and readStatus = 0 ORDER BY timeStr DESC")
    abstract fun queryUnReadMessage(
        userId: String, country: String, msgType: String?
    ): List<SystemMessageEntity?>

    /**
     * msgType is nullable here. Comparing with NULL is never true, so a null argument returns only
     * the null-type rows.
     */
    @Query("SELECT * FROM system_message WHERE userId = :userId AND country = :country AND messageType = :msgType OR  messageType is null and userId = :userId AND country = :country   ORDER BY timeStr DESC")
    abstract fun getMessageByType(
        userId: String, msgType: String?, country: String
    ): LiveData<List<SystemMessageEntity>>

    @Query("SELECT * FROM system_message WHERE userId = :userId AND country = :country ORDER BY timeStr DESC")
    abstract fun getAllMessage(userId: String, country: String): LiveData<List<SystemMessageEntity>>

    @Query("UPDATE system_message set readStatus = 1  where  userId = :userId AND country = :country   AND messageType=:msgType OR  messageType is null AND userId = :userId AND country = :country  ")
    abstract fun updateMessageReadByType(userId: String, msgType: String, country: String)

    @Query("UPDATE system_message set readStatus = 1  where userId = :userId AND country = :country   ")
    abstract fun updateMessageAllRead(userId: String, country: String)

    @Query("UPDATE system_message set readStatus = 1  where  userId = :userId AND country = :country   AND _id=:msgId")
    abstract fun updateSingleMessageReadByType(userId: String, msgId: String?, country: String)

    /**
     * LIMIT 1 yields at most the single newest row by timeStr.
     */
    @Query("SELECT * FROM system_message WHERE userId = :userId and country = :country   ORDER BY timeStr DESC LIMIT 1")
    abstract fun queryAllMessage(userId: String, country: String): List<SystemMessageEntity?>?

    // 删除 threshold 之前的消息记录
    @Query("DELETE FROM system_message WHERE userId = :userId and country = :country   AND timeStr < :threshold")
    abstract fun deleteMessageOlderThan(threshold: Long, userId: String, country: String): Int

    @Query("SELECT * FROM system_message WHERE userId = :userId AND country = :country ORDER BY timeStr DESC LIMIT :num")
    abstract fun getLimitMessageListData(
        userId: String, num: Int?, country: String
    ): List<SystemMessageEntity?>

    /**
     * REPLACE rewrites any row with the same _id, so inserting a message again also overwrites its
     * stored readStatus.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAll(messageList: List<SystemMessageEntity?>)

}
