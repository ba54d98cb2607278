// Stand-in for the Singular attribution SDK, a service that is not rebuilt here: the keys and the session timeout that Singular.init starts with.
package com.singular.sdk;

public class SingularConfig {
    public final String apiKey;
    public final String secret;
    public long sessionTimeoutSec;

    public SingularConfig(String apiKey, String secret) {
        this.apiKey = apiKey;
        this.secret = secret;
    }

    public SingularConfig withSessionTimeoutInSec(long sessionTimeoutSec) {
        this.sessionTimeoutSec = sessionTimeoutSec;
        return this;
    }
}
