package com.obbefen.vb800.bean;

/**
 * The report server account the upload form was filled with (url is the server's host:port), and
 * the token getToken gave for it.
 */
public class ServerAccount {
    private String user;
    private String password;
    private String url;
    /**
     * The constructor leaves this null until setToken stores what getToken returned.
     */
    private String token;

    public ServerAccount(String user, String password, String url) {
        this.user = user;
        this.password = password;
        this.url = url;
    }

    public String getUser() {
        return user;
    }

    public String getPassword() {
        return password;
    }

    public String getUrl() {
        return url;
    }

    public String getToken() {
        return token;
    }

    /**
     * This replaces any earlier token. user, password and url never change after construction.
     */
    public void setToken(String token) {
        this.token = token;
    }
}
