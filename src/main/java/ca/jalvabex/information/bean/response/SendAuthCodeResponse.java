/*
 * Empty response type with no fields or methods, so it carries no data.
 */
package ca.jalvabex.information.bean.response;

public class SendAuthCodeResponse{
}
