/*
 * Holds the outcome of one HTTP request as ApiClient fills it.
 */
package model;

// What the server answered: the status code as text, its message and the body. A request that
// could not be made has an empty code and body and the reason as its message.
public class ApiResponse {
    /**
     * Empty strings by default, so a failed request leaves no nulls.
     */
    public String code = "", message = "", body = "";

    /**
     * getStatusCode and getCode return the same field, as do getMessage and getErrorMessage.
     */
    public String getStatusCode() {
        return code;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getErrorMessage() {
        return message;
    }
}
