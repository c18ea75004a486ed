/*
 * Base presenter that stores the view and builds its model once in the constructor; both stay
 * public and can be replaced later.
 */
package app.core.mvp;

/**
 * Presenter base: holds the view and the model that createModel supplies.
 */
public abstract class BasePresenter {
    public BaseView view;
    public BaseModel model;
    public String tag = getClass().getSimpleName();

    public BasePresenter(BaseView view) {
        this.view = view;
        // Runs in this constructor, so subclass fields are not yet set when createModel is called.
        this.model = createModel();
    }

    public abstract BaseModel createModel();
}
