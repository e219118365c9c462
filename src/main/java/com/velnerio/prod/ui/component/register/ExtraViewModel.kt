/*
 * Fetches profile option definitions when created, stores successful results in the local database
 * and publishes every emitted state through optionsResult. Answers arrive one at a time through
 * putAnswer, are kept in a map keyed by index and republished through answersResult after each
 * change. submitAnswers turns that map into a JSON array and reports the repository's progress
 * through submitResult.
 */
package com.velnerio.prod.ui.component.register

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import com.velnerio.prod.data.DataRepository
import com.velnerio.prod.data.Resource
import com.velnerio.prod.data.db.ProfileConfigDB
import com.velnerio.prod.data.dto.ProfileOptionsItem
import com.velnerio.prod.ui.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

@HiltViewModel
class ExtraViewModel @Inject constructor(
    private val repository: DataRepository
) : BaseViewModel() {

    val optionsResult = MediatorLiveData<Resource<List<ProfileOptionsItem>>>()
    val submitResult = MediatorLiveData<Resource<*>>()

    val answersResult = MediatorLiveData<Resource<Map<Int, String>>>()
    private val answers = mutableMapOf<Int, String>()

    fun putAnswer(index: Int, answer: String) {
        answers[index] = answer
        // A repeated index overwrites the earlier answer, so the map holds at most one answer per
        // index.
        answersResult.value = Resource.Success(answers)
    }

    init {
        loadProfileOptions()
    }

    // Stores the options locally, using each entry's list position as its sort order
    private fun saveProfileOptions(options: List<ProfileOptionsItem>?) {
        if (options == null)
            return
        val dao = ProfileConfigDB.instance.getProfileDao()
        options.forEachIndexed { i, it -> it.sort = i }
        dao.insertOptionsItems(options)
        // Each option gets its parent item's id, and each config gets its option's id. The configs
        // of an option are inserted before the option list itself.
        options.forEach { item ->
            item.optionList.forEachIndexed { i, it ->
                it.sort = i
                it.parentId = item.id
                it.configList.forEach { cfg -> cfg.parentId = it.id }
                dao.insertConfigs(it.configList)
            }
            dao.insertOptions(item.optionList)
        }
    }

    fun loadProfileOptions() {
        optionsResult.value = Resource.Loading()
        viewModelScope.launch {
            repository.getProfileEditOption().collect {
                if (it is Resource.Success) {
                    // Saving runs inside the collector before the result is published, so
                    // observers are told of success only after the database writes.
                    saveProfileOptions(it.data)
                }
                // Every emission is forwarded as it arrives, including Loading and errors.
                optionsResult.value = it
            }
        }
    }

    fun submitAnswers() {
        // Answers {2: "yes"} become [{"id":2,"content":"yes"}], and the array is sent as a string.
        val array = JSONArray().apply {
            answers.forEach {
                put(JSONObject().apply {
                    put("id", it.key)
                    put("content", it.value)
                })
            }
        }
        // Loading is set before the coroutine starts, so observers see it straight away.
        submitResult.value = Resource.Loading<Any>()
        viewModelScope.launch {
            repository.editUserInfo(array.toString()).collect {
                submitResult.value = it
            }
        }
    }
}
