package com.velnerio.prod.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

import com.velnerio.prod.data.dto.Config
import com.velnerio.prod.data.dto.Option
import com.velnerio.prod.data.dto.ProfileOptionsItem

@Dao
interface ProfileDao {

    //插入配置信息
    @Insert
    fun insertConfigs(configs: List<Config>)

    @Query("SELECT * FROM configs WHERE option_id = :optionId")
    fun getConfigsByOptionId(optionId: Int): List<Config>

    @Insert
    fun insertOptionsItems(items: List<ProfileOptionsItem>)

    @Query("SELECT * FROM options WHERE pid = :pid")
    fun getOptionsByPid(pid: Int): List<Option>

    @Query("SELECT * FROM profile_config_items")
    fun getAllOptionsItems(): List<ProfileOptionsItem>

    /**
     * Returns only the given keys that appear in configs, each once. Keys that are not stored are
     * dropped.
     */
    @Query("SELECT DISTINCT `key` FROM configs WHERE `key` IN (:ids)")
    fun filterIds(ids: List<String>): List<String>

    @Insert
    fun insertOptions(options: List<Option>)

    /**
     * Returns null when no option has this id.
     */
    @Query("SELECT name FROM options WHERE id = :id")
    fun getNameById(id: Int): String?

}
