/*
 * Abstract value that pairs a user agent with its list of used dates; create returns a
 * HeartBeatResultValue.
 */
package app.heartbeat;

import java.util.List;

public abstract class HeartBeatResult {

  public abstract String getUserAgent();

  public abstract List<String> getUsedDates();

  public static HeartBeatResult create(String userAgent, List<String> usedDates) {
    return new HeartBeatResultValue(userAgent, usedDates);
  }
}
