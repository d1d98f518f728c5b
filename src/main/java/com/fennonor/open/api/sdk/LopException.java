/*
 * Checked exception that carries a message, a cause or both. DefaultDomainApiClient.execute wraps
 * every send-side failure in it.
 */
package com.fennonor.open.api.sdk;

/**
 * SDK调用异常
 */
public class LopException extends Exception {

    private static final long serialVersionUID = 1L;

    public LopException(String message) {
        super(message);
    }

    public LopException(String message, Throwable cause) {
        super(message, cause);
    }

    public LopException(Throwable cause) {
        super(cause);
    }
}
