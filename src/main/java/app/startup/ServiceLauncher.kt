package app.startup

import app.startup.a_2
import app.startup.b_2

class ServiceLauncher(
    private val _bootstrapServices: List<a_2>,
    private val _startableServices: List<b_2>
) {
    fun bootstrap() {
        // Services run in list order, and an exception from one stops the services after it.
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
