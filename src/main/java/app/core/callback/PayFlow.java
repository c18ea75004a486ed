/*
 * A Flow that is also an MVP view, joining both contracts.
 */
package app.core.callback;

import app.core.mvp.BaseView;

public interface PayFlow extends Flow, BaseView {
}
