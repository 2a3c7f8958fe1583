package com.obbefen.vb800.bean;

/**
 * Answer of the report server's getToken: success tells whether the account was accepted, data
 * holds the token for uploadReports.
 */
public class AuthenResponse {
    /**
     * There are no setters, so only reflective parsing of the answer fills these fields.
     */
    private boolean success;
    private String data;

    public boolean isSuccess() {
        return success;
    }

    public String getData() {
        return data;
    }
}
