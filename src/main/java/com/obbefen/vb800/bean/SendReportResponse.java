package com.obbefen.vb800.bean;

import java.util.List;

/**
 * Answer of the report server's uploadReports: success tells whether it stored the posted files,
 * data holds one Result per posted file, each with the server's message about it.
 */
public class SendReportResponse {
    private boolean success;
    private List<Result> data;

    public boolean isSuccess() {
        return success;
    }

    /**
     * Null unless the answer had a data list, so check it before iterating.
     */
    public List<Result> getData() {
        return data;
    }

    /**
     * Static nested, so a Result is made without an outer response.
     */
    public static class Result {
        private String message;

        public String getMessage() {
            return message;
        }
    }
}
