/*
 * Declares an empty view model that adds nothing to BaseViewModel.
 */
package earnings;

import app.base.BaseViewModel;

public final class TaskStub extends BaseViewModel {
}
