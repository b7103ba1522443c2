package com.briverex.tdweilaiapp.base.app;

import stub.server.StubServer;

/**
 * Robolectric's stand-in for the manifest's BaseApplication (found by its "Test" name): starts the
 * backend stand-in before the app forms its service URLs (ApiBase reads tdweilai.server).
 */
public class TestBaseApplication extends BaseApplication {
    @Override
    public void onCreate() {
        StubServer.start();
        super.onCreate();
    }
}
