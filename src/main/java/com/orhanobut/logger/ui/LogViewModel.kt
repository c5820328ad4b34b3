/*
 * Keeps two state flows for a log screen: logs holds entries from LogRouter, optionally narrowed
 * to one tag, and tags holds the sorted distinct tag names headed by "ALL TAG". Construction loads
 * all logs, but loadTags must be called separately to fill tags. Both loaders run the list work on
 * Dispatchers.IO, then emit the result into their flow.
 */
package com.orhanobut.logger.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.LogRouter
import logging.LogRouter.LogEntry

class LogViewModel : ViewModel() {
    val tags = MutableStateFlow(listOf("ALL TAG"))
    val logs = MutableStateFlow(emptyList<LogEntry>())

    init {
        loadLogs()
    }

    fun loadLogs(tag: String = "ALL TAG") {
        viewModelScope.launch {
            LogRouter.getLogs()
                .asFlow()
                .map {
                    // "ALL TAG" also heads the tag list, so picking it shows every entry
                    // unfiltered.
                    if (tag != "ALL TAG") {
                        it.filter { logEntry ->
                            logEntry.tag == tag
                        }
                    } else {
                        it
                    }
                }
                .flowOn(Dispatchers.IO)
                .onEach {
                    // Each upstream list replaces logs wholesale.
                    logs.emit(it)
                }
                .catch {
                    // This catches only upstream failures and ends collection, leaving logs
                    // unchanged.
                    it.printStackTrace()
                }.collect()
        }
    }

    fun loadTags() {
        viewModelScope.launch {
            LogRouter.getLogs()
                .asFlow()
                .map {
                    buildTagList(it)
                }
                .flowOn(Dispatchers.IO)
                .onEach {
                    tags.emit(it)
                }
                .catch {
                    it.printStackTrace()
                }.collect()
        }
    }

    private fun buildTagList(it: List<LogEntry>): List<String> {
        return it
            .map { entry -> entry.tag }
            .distinct()
            .sorted()
            .toMutableList()
            .apply {
                // Tags [net, db, net] give [ALL TAG, db, net], because the sentinel is inserted
                // after sorting.
                add(0, "ALL TAG")
            }
    }

    companion object

}
