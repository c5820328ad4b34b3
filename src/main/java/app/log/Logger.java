/*
 * Forwards debug, info and warning calls to one replaceable LogSink held by a shared instance;
 * until setLogger installs a sink, every call is dropped.
 */
package app.log;

public class Logger {

    public static final Logger INSTANCE = new Logger();

    public LogSink logger;

    public static void setLogger(LogSink sink) {
        INSTANCE.logger = sink;
    }

    public static void debug(String msg, Object... args) {
        // Reading the field once means a concurrent setLogger(null) cannot clear it between the
        // check and the call.
        final LogSink sink = INSTANCE.logger;
        if (sink != null) {
            sink.d(msg, args);
        }
    }

    public static void info(String msg, Object... args) {
        final LogSink sink = INSTANCE.logger;
        if (sink != null) {
            sink.i(msg, args);
        }
    }

    public static void warning(String msg, Object... args) {
        final LogSink sink = INSTANCE.logger;
        if (sink != null) {
            sink.w(msg, args);
        }
    }
}
