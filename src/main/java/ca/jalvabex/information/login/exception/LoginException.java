/*
 * An exception that carries a login failure message; its string form is that bare message, without
 * the class name.
 */
package ca.jalvabex.information.login.exception;

import org.jetbrains.annotations.NotNull;

public class LoginException extends Exception {

  private String exceptionMessage;

  public LoginException(String message) {
    super(message);
    this.exceptionMessage = message;
  }


  @Override
  public @NotNull String toString() {
    return exceptionMessage;
  }
}
