/*
 * Generic model base; P is the presenter type, stored as given with no null check.
 */
package app.core.mvp;

/**
 * Model base that keeps the presenter it serves.
 */
public class BaseTokenModel<P> implements BaseModel {
    public P presenter;
    public String tag = getClass().getSimpleName();

    public BaseTokenModel(P presenter) {
        this.presenter = presenter;
    }
}
