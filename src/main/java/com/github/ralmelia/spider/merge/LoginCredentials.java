package com.github.ralmelia.spider.merge;

import android.text.TextUtils;

public class LoginCredentials {

    @FieldKey("username")
    private String username;
    @FieldKey("password")
    private String password;

    public final String getPassword() {
        return TextUtils.isEmpty(password) ? "" : password;
    }
    public final String getUsername() {
        return TextUtils.isEmpty(username) ? "" : username;
    }
}
