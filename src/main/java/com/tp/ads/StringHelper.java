package com.tp.ads;

public class StringHelper {

    /** A builder that starts with the given text, for paths and log lines. */
    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }
}
