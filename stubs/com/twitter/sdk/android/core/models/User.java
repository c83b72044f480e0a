// Stand-in for Twitter Kit's User model: the account fields the app reads; not the real library.
package com.twitter.sdk.android.core.models;

public class User {
    public final long id;
    public final String screenName;
    public final String name;
    public final String email;
    public final String description;
    public final String profileImageUrl;

    public User(long id, String screenName, String name, String email, String description, String profileImageUrl) {
        this.id = id;
        this.screenName = screenName;
        this.name = name;
        this.email = email;
        this.description = description;
        this.profileImageUrl = profileImageUrl;
    }
}
