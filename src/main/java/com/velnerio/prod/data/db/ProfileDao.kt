package com.velnerio.prod.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.velnerio.prod.data.dto.Config
import com.velnerio.prod.data.dto.Option
import com.velnerio.prod.data.dto.ProfileOptionsItem

@Dao
interface ProfileDao {

    //插入配置信息
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertConfigs(configs: List<Config>)

    @Query("select * from config where parentId = :optionId")
    fun getConfigsByOptionId(optionId: Int): List<Config>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOptionsItems(items: List<ProfileOptionsItem>)

    @Query("select * from option where parentId = :pid order by sort")
    fun getOptionsByPid(pid: Int): List<Option>

    @Query("select * from item order by sort")
    fun getAllOptionsItems(): List<ProfileOptionsItem>

    /**
     * Returns the content of each stored config whose id is given. Ids that are not stored are
     * dropped.
     */
    @Query("select content from config where id in(:ids)")
    fun filterIds(ids: List<String>): List<String>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOptions(options: List<Option>)

    /**
     * Returns null when no config has this id.
     */
    @Query("select content from config where id=:id")
    fun getNameById(id: Int): String?

}
