package app.log;

/** Where {@link Logger} hands its messages. */
public interface LogSink {
    void d(String msg, Object... args);

    void i(String msg, Object... args);

    void w(String msg, Object... args);
}
