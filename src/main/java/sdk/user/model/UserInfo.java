/*
 * Serializable user record holding userId, nick, type and two token fields; every field except
 * accessToken is fixed at construction, and accessToken is set afterwards through its setter.
 */
package sdk.user.model;

import java.io.Serializable;

public class UserInfo implements Serializable {
    private String userId;
    private String nick;
    private String type;
    private String accessToken;
    private String token;

    /**
     * accessToken is not a parameter, so it starts null and getAccessToken returns null until
     * setAccessToken runs.
     */
    public UserInfo(String userId, String nick, String type, String token) {
        this.userId = userId;
        this.nick = nick;
        this.type = type;
        this.token = token;
    }

    public String getType() {
        return type;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getNick() {
        return nick;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * Includes every field, both tokens as well, under the label HykbUser; a null field prints as
     * null inside its quotes.
     */
    @Override
    public String toString() {
        return "HykbUser{" +
                "userId='" + userId + '\'' +
                ", nick='" + nick + '\'' +
                ", type='" + type + '\'' +
                ", token='" + token + '\'' +
                ", accessToken='" + accessToken + '\'' +
                '}';
    }
}
