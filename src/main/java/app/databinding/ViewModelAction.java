/*
 * Kotlin Function0 that runs one of two list loads on a ServiceViewModel, chosen by mode. Mode 0
 * logs the current search keyword and launches a ServiceListContinuation request. Any other mode
 * first resets the keyword, then launches the same request with the same ActionCallback and an
 * error lambda that returns Unit.
 */
package app.databinding;

import app.challenge.ui.StringUtils;

import app.callback.ActionCallback;
import kotlin.jvm.functions.Function0;
import app.healer.report.ServiceListContinuation;
import app.healer.report.ServiceViewModel;
import logging.Logger2;

public final class ViewModelAction implements Function0 {
    /**
     * Must be assigned before invoke, since both branches dereference it.
     */
    public ServiceViewModel viewModel;
    public final int mode;

    public ViewModelAction(int mode) {
        this.mode = mode;
    }

    @Override
    public Object invoke() {
        switch (mode) {
            case 0: {
                ServiceViewModel viewModel = this.viewModel;
                Logger2.INSTANCE.log(StringUtils.concat(viewModel.getSearchKeyword().getValue(), "load more sinceId="));
                viewModel.launchRequest(new ServiceListContinuation(viewModel, null), (kotlin.jvm.functions.Function1) new ActionCallback(viewModel, 17), e -> kotlin.Unit.INSTANCE);
            }
            break;
            default: {
                ServiceViewModel viewModel = this.viewModel;
                viewModel.getSearchKeyword().setValue("");
                viewModel.launchRequest(new ServiceListContinuation(viewModel, null), (kotlin.jvm.functions.Function1) new ActionCallback(viewModel, 17), e -> kotlin.Unit.INSTANCE);
            }
            break;
        }
        return null;
    }
}
