/*
 * Immutable holder for the settings a request needs: a port and six strings, all set once in the
 * constructor and read through getters. Equality, hashing and the text form each cover all seven
 * fields, so two configurations built from equal arguments compare equal and hash alike.
 */
package app.nuance;

import kotlin.jvm.internal.Intrinsics;

public final class NuanceConfiguration {
    private final String appId;
    private final String appKey;
    private final String appName;
    private final int port;
    private final String uri;
    private final String userAgent;
    private final String userId;

    /**
     * The constructor throws if any of the six strings is null; port is stored as given, with no
     * range check.
     */
    public NuanceConfiguration(int port, String uri, String userAgent, String appName, String appId, String appKey, String userId) {
        Intrinsics.checkParameterIsNotNull(uri, "uri");
        Intrinsics.checkParameterIsNotNull(userAgent, "userAgent");
        Intrinsics.checkParameterIsNotNull(appName, "appName");
        Intrinsics.checkParameterIsNotNull(appId, "appId");
        Intrinsics.checkParameterIsNotNull(appKey, "appKey");
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        this.port = port;
        this.uri = uri;
        this.userAgent = userAgent;
        this.appName = appName;
        this.appId = appId;
        this.appKey = appKey;
        this.userId = userId;
    }

    public final int getPort() {
        return this.port;
    }

    public final String getUri() {
        return this.uri;
    }

    public final String getUserAgent() {
        return this.userAgent;
    }

    public final String getAppName() {
        return this.appName;
    }

    public final String getAppId() {
        return this.appId;
    }

    public final String getAppKey() {
        return this.appKey;
    }

    public final String getUserId() {
        return this.userId;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            // The same reference is equal at once. Otherwise the other object must be a
            // NuanceConfiguration with the same port and six equal strings, and the checks stop at
            // the first mismatch.
            return (obj instanceof NuanceConfiguration) && this.port == ((NuanceConfiguration) obj).port && Intrinsics.areEqual(this.uri, ((NuanceConfiguration) obj).uri) && Intrinsics.areEqual(this.userAgent, ((NuanceConfiguration) obj).userAgent) && Intrinsics.areEqual(this.appName, ((NuanceConfiguration) obj).appName) && Intrinsics.areEqual(this.appId, ((NuanceConfiguration) obj).appId) && Intrinsics.areEqual(this.appKey, ((NuanceConfiguration) obj).appKey) && Intrinsics.areEqual(this.userId, ((NuanceConfiguration) obj).userId);
        }
        return true;
    }

    public int hashCode() {
        // Folds the fields with multiplier 31 in the order port, uri, userAgent, appName, appId,
        // appKey, userId: ((port*31 + h(uri))*31 + h(userAgent))*31 and so on, where a null field
        // would add 0. For example, port 1 starts the fold at 31 before the uri hash is added.
        int result = this.port * 31;
        String uriValue = this.uri;
        result = (result + (uriValue != null ? uriValue.hashCode() : 0)) * 31;
        String userAgentValue = this.userAgent;
        result = (result + (userAgentValue != null ? userAgentValue.hashCode() : 0)) * 31;
        String appNameValue = this.appName;
        result = (result + (appNameValue != null ? appNameValue.hashCode() : 0)) * 31;
        String appIdValue = this.appId;
        result = (result + (appIdValue != null ? appIdValue.hashCode() : 0)) * 31;
        String appKeyValue = this.appKey;
        result = (result + (appKeyValue != null ? appKeyValue.hashCode() : 0)) * 31;
        String userIdValue = this.userId;
        return result + (userIdValue != null ? userIdValue.hashCode() : 0);
    }

    public String toString() {
        // Prints all seven fields as name=value pairs in constructor order, wrapped in
        // NuanceConfiguration(...).
        return "NuanceConfiguration(port=" + this.port + ", " + "uri=" + this.uri + ", " + "userAgent=" + this.userAgent + ", " + "appName=" + this.appName + ", " + "appId=" + this.appId + ", " + "appKey=" + this.appKey + ", " + "userId=" + this.userId + ')';
    }
}
