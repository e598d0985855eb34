/*
 * Reads an HTTP error body as text with double quotes removed, so a quoted expired becomes
 * expired. Any failure, such as a null error body, returns "unknown error".
 */
package ca.jalvabex.information.utils;

import retrofit2.Response;

public class ResponseErrorUtils {
    public static final String UNKNOWN_ERROR = "unknown";

    public static <T> String parseReponseErrorMessage(Response<T> result) {
        String errorInfo;
        try {
            errorInfo = result.errorBody().string().replace("\"", "");
        } catch (Exception e){
            errorInfo = "unknown error";
        }
        return errorInfo;
    }
}
