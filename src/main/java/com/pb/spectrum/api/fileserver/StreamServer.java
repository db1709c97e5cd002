/*
 * Kept at runtime so reflection can read a file server's name, label and internal flag.
 */
package com.pb.spectrum.api.fileserver;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a file server and names it.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface StreamServer {
    String name();

    String label();

    boolean isInternal();
}
