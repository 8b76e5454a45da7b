package com.symelio.stavix.utils;

/**
 * Thrown when text cannot be decoded, e.g. a hex string of odd length or with a non-hex character.
 */
public class DecoderException extends Exception {

    public DecoderException(String message) {
        super(message);
    }
}
