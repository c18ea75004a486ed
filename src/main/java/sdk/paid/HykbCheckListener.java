package sdk.paid;

/**
 * CheckPresenter calls onComplete on a matching purchase and onError for server codes or request
 * failures.
 */
public interface HykbCheckListener {
    void onError(int errorCode, String errorMsg);

    /**
     * 20001 back out, 20002 app not installed, 20003 gone to buy.
     */
    void onResult(int code, String msg);

    void onComplete();
}
