package com.app.corebase.app;

import com.app.commonutil.PreferenceStore;

/**
 * The logged-in user's local state: the token sent with every request and the user's phone, kept
 * in PreferenceStore. An empty token means logged out.
 */
public class UserLocalBean {

    private static final String KEY_TOKEN = "user_token";
    private static final String KEY_PHONE = "user_phone";

    /**
     * Created on the first getInstance; from then on its fields are the in-memory copy of the
     * stored values.
     */
    private static UserLocalBean instance;

    private String token;
    private String phone;

    private UserLocalBean() {
        // Read only once, so later writes made directly through PreferenceStore are not seen here.
        token = PreferenceStore.getInstance().getString(KEY_TOKEN);
        phone = PreferenceStore.getInstance().getString(KEY_PHONE);
    }

    /**
     * synchronized so that two threads making the first call cannot create two instances.
     */
    public static synchronized UserLocalBean getInstance() {
        if (instance == null) {
            instance = new UserLocalBean();
        }
        return instance;
    }

    public String getToken() {
        return token;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Changes the token in memory; save() stores it.
     */
    public UserLocalBean setToken(String token) {
        // Until save() runs, isLogin already sees the new token, but a restart reads the old one.
        this.token = token;
        return this;
    }

    /**
     * Changes the phone in memory; save() stores it.
     */
    public UserLocalBean setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    /**
     * Stores the token and the phone, so they survive a restart.
     */
    public void save() {
        PreferenceStore.getInstance().putString(KEY_TOKEN, token);
        PreferenceStore.getInstance().putString(KEY_PHONE, phone);
    }
}
