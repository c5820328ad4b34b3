/*
 * Lists the cache states, each carrying a display label string.
 */
package com.elrovik.face.lib.ad

enum class CacheState constructor(val param: String) {
    LOADING("加载中"),
    INVALID("无效"),
    VALID("有效");
}
