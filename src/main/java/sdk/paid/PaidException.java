/*
 * Unchecked exception that HykbPaid.start throws for a null context or listener or an empty appId
 * or publicKey.
 */
package sdk.paid;

public class PaidException extends RuntimeException {
    public PaidException(String s) {
        super(s);
    }
}
