package logging

/** Keeps the latest log entries in memory for the log viewer (LogViewModel). */
object LogRouter {

    data class LogEntry(val tag: String, val message: String, val time: Long = System.currentTimeMillis())

    private const val MAX_ENTRIES = 500
    private val entries = ArrayDeque<LogEntry>()

    @Synchronized
    fun add(tag: String, message: String) {
        if (entries.size == MAX_ENTRIES) entries.removeFirst()
        entries.addLast(LogEntry(tag, message))
    }

    /** One snapshot of the kept entries, oldest first. */
    @Synchronized
    fun getLogs(): List<List<LogEntry>> = listOf(entries.toList())
}
