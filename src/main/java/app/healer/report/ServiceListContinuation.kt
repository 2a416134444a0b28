/*
 * Wraps ServiceViewModel.fetchServices as a suspend function object, so the fetch can be held and
 * run later.
 */
package app.healer.report

/** The healer's services for the view model's serviceName and current keyword (ServiceViewModel.fetchServices). */
class ServiceListContinuation(private val viewModel: ServiceViewModel, private val unused: Any?) : suspend () -> Any {
    override suspend fun invoke(): Any = viewModel.fetchServices()
}
