package com.obbefen.vb800.bean;

import java.util.List;

/**
 * Answer of the report server's uploadReports: one Result per posted file, each with the server's
 * message about it.
 */
public class SendReportResponse {
    private List<Result> data;

    public List<Result> getData() {
        return data;
    }

    public static class Result {
        private String message;

        public String getMessage() {
            return message;
        }
    }
}
