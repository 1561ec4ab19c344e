package com.ralbedor.healthserviceresident;

import stubserver.StubServer;

/**
 * Starts the server stand-in once per test JVM on a free loopback port and points the host setting
 * ("hsr.host", read by Contants.getHost()) at it. Call start() before Contants is first loaded.
 */
public final class TestServer {

    private static String host;

    private TestServer() {
    }

    public static synchronized String start() {
        if (host == null) {
            host = "http://127.0.0.1:" + StubServer.start(0);
            System.setProperty("hsr.host", host);
        }
        return host;
    }

    /** The last SMS code the server issued for the mobile (null if none). */
    public static String lastCode(String mobile) {
        return StubServer.lastCode(mobile);
    }
}
