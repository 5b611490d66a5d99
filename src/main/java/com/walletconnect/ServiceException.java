/*
 * Defines a BaseException subtype carrying a message and, optionally, an underlying cause.
 */
package com.walletconnect;

public class ServiceException extends BaseException {
  private static final long serialVersionUID = -4997757416476363399L;

  public ServiceException(String message) {
    super(message);
  }

  public ServiceException(String message, Throwable cause) {
    super(message, cause);
  }
}
