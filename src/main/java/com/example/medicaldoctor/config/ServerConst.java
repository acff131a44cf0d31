package com.example.medicaldoctor.config;

/**
 * The server's base address is the system property "medicaldoctor.server"; by default the server
 * on this machine.
 */
public class ServerConst {
    public static final String SERVER_PROPERTY = "medicaldoctor.server";
    public static final String DEFAULT_SERVER = "http://localhost:8080";

    public static String getServerUrl(String path) {
        return System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER) + path;
    }
}
