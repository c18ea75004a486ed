/*
 * Controller that builds an EnvCheckRequestImpl as its model. In startCheck, it forwards the
 * request's result to the view unless the view reports it is finishing.
 */
package app.envcheck;

import app.core.mvp.BaseModel;
import app.core.callback.ResponseCallback;
import app.core.mvp.BasePresenter;

public class EnvCheckControllerImpl extends BasePresenter implements EnvCheckController {
    public EnvCheckControllerImpl(EnvCheckView view) {
        super(view);
    }

    @Override
    public BaseModel createModel() {
        return new EnvCheckRequestImpl(this);
    }

    public void startCheck() {
        // Casts the model built by createModel; this holds only while createModel returns an
        // EnvCheckRequest.
        final EnvCheckRequest request = (EnvCheckRequest) model;
        request.requestCheckConfig(new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                CheckConfigResponse entity = (CheckConfigResponse) data;
                // Results that arrive once the view is finishing are dropped on both paths, so
                // neither onCheckResult nor onError runs.
                if (!((EnvCheckView) view).isFinishing()) {
                    ((EnvCheckView) view)
                            .onCheckResult(entity.getData());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (((EnvCheckView) view).isFinishing()) {
                    return;
                }

                ((EnvCheckView) view).onError(code, msg);
            }
        });
    }
}
