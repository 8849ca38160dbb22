package com.norlebex.billing.iab;

/**
 * Exception thrown by the Base64 decoder.
 */

public class Base64DecoderException extends Exception {

    /**
     * Carries only a message; no cause or other detail is attached.
     */
    public Base64DecoderException(String s) {
        super(s);
    }
}
