/*
 * Holds a non-null user agent and date list, and derives equality, hashing and text form from both
 * fields.
 */
package app.heartbeat;

import java.util.List;

public final class HeartBeatResultValue extends HeartBeatResult {

  public final String userAgent;

    public final List<String> usedDates;
    /**
     * A null argument for either field throws NullPointerException naming that field; the list is
     * stored as given.
     */
    public HeartBeatResultValue(String userAgent, List<String> usedDates) {
        if (userAgent == null) {
            throw new NullPointerException("Null userAgent");
        }
        this.userAgent = userAgent;
        if (usedDates == null) {
            throw new NullPointerException("Null usedDates");
        }
        this.usedDates = usedDates;
    }

    @Override
    public List<String> getUsedDates() {
        return usedDates;
    }

    @Override
    public String getUserAgent() {
        return userAgent;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any HeartBeatResult compares equal when its getters return equal values, not only
        // another HeartBeatResultValue.
        if (o instanceof HeartBeatResult) {
            HeartBeatResult that = (HeartBeatResult) o;
            return this.userAgent.equals(that.getUserAgent())
                    && this.usedDates.equals(that.getUsedDates());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h$ = 1;
        // Each field is mixed in by multiplying by 1000003 and then XOR-ing its hash, with int
        // overflow wrapping. Because of this, swapping the two field hashes generally changes the
        // result.
        h$ *= 1000003;
        h$ ^= userAgent.hashCode();
        h$ *= 1000003;
        h$ ^= usedDates.hashCode();
        return h$;
    }

    @Override
    public String toString() {
        return "HeartBeatResult{"
                + "userAgent=" + userAgent + ", "
                + "usedDates=" + usedDates
                + "}";
    }
}
