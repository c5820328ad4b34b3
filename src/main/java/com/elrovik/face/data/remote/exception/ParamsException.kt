/*
 * An ApiException that takes no arguments and always carries the message "params error!!!".
 */
package com.elrovik.face.data.remote.exception

class ParamsException : ApiException("params error!!!")
