package sdk.paid;

/**
 * CheckPresenter calls onComplete on a matching purchase and onError for server codes or request
 * failures.
 */
public interface HykbCheckListener {
    void onError(int errorCode, String errorMsg);

    void onComplete();
}
