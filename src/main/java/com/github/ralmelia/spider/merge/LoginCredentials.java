/*
 * JSON-bound username and password whose getters return an empty string in place of a null or
 * empty field.
 */
package com.github.ralmelia.spider.merge;

import android.text.TextUtils;

public class LoginCredentials {

    @JsonName("username")
    private String username;
    @JsonName("password")
    private String password;

    public final String getPassword() {
        return TextUtils.isEmpty(password) ? "" : password;
    }
    public final String getUsername() {
        return TextUtils.isEmpty(username) ? "" : username;
    }
}
