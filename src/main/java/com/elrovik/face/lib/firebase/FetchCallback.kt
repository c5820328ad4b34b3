/*
 * Declares an internal interface with no members.
 */
package com.elrovik.face.lib.firebase

internal interface FetchCallback
