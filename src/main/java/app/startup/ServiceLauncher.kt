/*
 * Calls bootstrap on each bootstrap service, or start on each startable service, in list order. A
 * thrown exception skips the remaining services.
 */
package app.startup

class ServiceLauncher(
    private val _bootstrapServices: List<BootstrapService>,
    private val _startableServices: List<StartableService>
) {
    fun bootstrap() {
        for (bootstrapService in _bootstrapServices) {
            bootstrapService.bootstrap()
        }
    }

    fun start() {
        for (startableService in _startableServices) {
            startableService.start()
        }
    }
}
