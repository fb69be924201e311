package com.velvazo.beileieducation.bean.basebean;

/**
 * Reply envelope read by every request: success, message and sessionError (true when the session
 * has expired).
 */
public class BaseModel {
    /**
     * Primitives, so a missing success or sessionError key reads as false.
     */
    private boolean success;
    private String message;
    private boolean sessionError;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSessionError() {
        return sessionError;
    }
}
