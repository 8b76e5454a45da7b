/*
 * Unchecked exception carrying an int error code, which ExceptionHandle.handlerCode returns
 * unchanged; without a description the message is "Grpc Api Exception".
 */
package com.symelio.mkiot.bean;

public class ApiException extends RuntimeException {

  private static final long serialVersionUID = -1100590439030418601L;

  private final int errorCode;

  public ApiException(int errorCode) {
    super("Grpc Api Exception");
    this.errorCode = errorCode;
  }

  public ApiException(int errorCode, String errorDesc) {
    super(errorDesc);
    this.errorCode = errorCode;
  }

  public int getErrorCode() {
    return this.errorCode;
  }
}
