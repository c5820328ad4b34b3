/*
 * Holds the heartbeat-info provider and the user agent passed to the constructor. cachedId starts
 * null and is not set here.
 */
package app.injection;

import android.content.Context;

import androidx.annotation.Nullable;

import info.HeartBeatInfo;
import inject.Provider;

public class HeartBeatConfig {
    @Nullable public Integer cachedId;
    public final Provider<HeartBeatInfo> provider;
    public final String userAgent;

    public HeartBeatConfig(Context context, Provider<HeartBeatInfo> provider, String userAgent) {
        this.provider = provider;
        this.userAgent = userAgent;
        this.cachedId = null;
    }
}
