/*
 * Parsed check reply holding code, account, token and flag, filled by PaidModelCallback; the
 * one-argument form leaves account and token null and flag "0".
 */
package sdk.paid;

public class PaidResult {

    public String code;
    public String account;
    public String token;
    public String flag = "0";

    public PaidResult(String value) {
        this.code = value;
    }

    public PaidResult(String value, String acc, String ext, String timestamp, String tk, String realname) {
        this.code = value;
        this.account = acc;
        this.token = tk;
        this.flag = realname;
    }
}
