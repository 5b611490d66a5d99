package com.walletconnect;

/**
 * Checked exception for validation failures.
 */
public class ValidationException extends Exception {

    /**
     * A fixed id keeps serialized forms compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Constructor.
     *
     * @param errorMessage the error message
     */
    public ValidationException(final String errorMessage) {
        super(errorMessage);
    }

    /**
     * Constructor.
     *
     * @param errorMessage the error message
     * @param cause        the cause
     */
    public ValidationException(final String errorMessage, final Throwable cause) {
        super(errorMessage, cause);
    }

}
