package com.elrovik.face.data.remote.exception

/** A server answer whose error_code is not 0, carrying the server's message. */
open class ApiException(message: String) : Exception(message)
