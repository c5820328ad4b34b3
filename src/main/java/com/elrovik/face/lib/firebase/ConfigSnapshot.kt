/*
 * Empty abstract base type used as the element of RemoteProxy's flow and map.
 */
package com.elrovik.face.lib.firebase

internal abstract class ConfigSnapshot
