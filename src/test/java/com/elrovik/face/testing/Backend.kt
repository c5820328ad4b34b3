package com.elrovik.face.testing

import core.CoreSdk

/**
 * The backend stand-in (stubs/server) for tests: the one .ci/run started (ANIMALFACE_BACKEND),
 * or one started here on a free port. [use] points the app's hosts at it.
 */
object Backend {
    val url: String by lazy { System.getenv("ANIMALFACE_BACKEND") ?: start() }

    fun use(): String = url.also { System.setProperty(CoreSdk.BACKEND_SETTING, it) }

    private fun start(): String {
        val process = ProcessBuilder("python3", "stubs/server/server.py", "0").redirectErrorStream(true).start()
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        return "http://127.0.0.1:" + process.inputStream.bufferedReader().readLine().split(" ")[1]
    }
}
