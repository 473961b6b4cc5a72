/*
 * JUnit rule that gives each test a LocalWebServer over a new temporary directory, started in
 * before() and stopped in after(). Before the test runs, it points the static Flickr REST endpoint
 * and the remote-config quotes link at that server. base is the server's URL, to which paths such
 * as QUOTES are appended.
 */
package com.zalberio.wallpapers;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.zalberio.wallpapers.data.FlickrPhotoFetcher;

import java.nio.file.Files;
import java.util.Collections;

import org.junit.rules.ExternalResource;

import webstub.LocalWebServer;

/** Rule: the loopback web replacement, with Flickr and the quote bin link pointed at it. */
public final class TestWeb extends ExternalResource {
    public static final String QUOTES = "b/quotes";
    public LocalWebServer server;
    public String base;

    @Override
    protected void before() throws Throwable {
        server = new LocalWebServer(Files.createTempDirectory("web").toFile());
        base = server.start();
        FlickrPhotoFetcher.restEndpoint = base + "services/rest/";
        FirebaseRemoteConfig.getInstance().setDefaults(Collections.<String, Object>singletonMap("sport_motivations_link", base + QUOTES));
    }

    @Override
    protected void after() {
        server.stop();
    }
}
