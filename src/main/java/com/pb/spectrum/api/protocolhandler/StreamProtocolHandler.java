/*
 * Kept at runtime so ESFileMain can read the protocol value and decide which URL scheme its
 * handler factory serves.
 */
package com.pb.spectrum.api.protocolhandler;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a URL stream handler and names the protocol it serves.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface StreamProtocolHandler {
    String protocol();
}
