package com.talvevik.damingbai.config;

import com.talvevik.damingbai.FlavorConfig;

import java.net.URI;

/**
 * App-wide settings: the API base and the database name.
 */
public class AppConfig {

    /**
     * The one setting that points every host the code names (API base, OvoPark host, update feeds)
     * at another machine: the system property "dmb.host", as scheme://host:port with no trailing
     * slash, e.g. "http://127.0.0.1:8080". Unset, the code's own hosts stay. BASE_URL_ARP reads it
     * once, when this class loads, so set it before.
     */
    public static final String HOST_PROPERTY = "dmb.host";

    /**
     * Returns url with its scheme and authority replaced by the "dmb.host" value, path and query
     * kept; returns url unchanged when the property is unset.
     */
    public static String host(String url) {
        String host = System.getProperty(HOST_PROPERTY);
        if (host == null || host.isEmpty()) {
            return url;
        }
        URI uri = URI.create(url);
        return host + (uri.getRawPath() == null ? "" : uri.getRawPath())
                + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
    }

    /** Retrofit base URL; the API paths are relative to it, so it ends in "/". */
    public static final String BASE_URL_ARP = host(FlavorConfig.BASE_HOST_URL) + "/";

    public static final String DB_NAME = "dmb.db";
}
