/*
 * Runs one of two ProfileViewModel actions as a Kotlin no-argument function, chosen by the
 * constructor's mode.
 */
package app.databinding;

import app.healer.report.ProfileViewModel;
import kotlin.jvm.functions.Function0;

public final class ClearAction implements Function0 {
	public ProfileViewModel target;
	public final int mode;

	public ClearAction(int i) {
		this.mode = i;
	}

	@Override
	public final Object invoke() {
		// target must be set before invoking; mode 0 refreshes, any other value loads posts.
		switch (this.mode) {
			case 0:
				this.target.refresh();
				return null;
			default:
				ProfileViewModel viewModel = this.target;
				viewModel.loadPosts();
				return null;
		}
	}
}
