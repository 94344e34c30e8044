package com.cytato.mercedes.poznan.client.model.error;

/**
 * The server's error body, {"error": {"message": "..."}}, read with Gson.
 */
public class ErrorItem {

    private ErrorDetails error;

    public ErrorDetails getError() {
        // Gson leaves this null when the body has no "error" object.
        return error;
    }

    public static class ErrorDetails {

        private String message;

        public String getMessage() {
            return message;
        }
    }
}
