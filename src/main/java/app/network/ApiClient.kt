package app.network

import a10.w_2
import h20.e0_2
import h20.k0_2
import h20.l0_2
import h20.m0_2
import java.util.concurrent.TimeUnit
import okhttp3.internal.Util
import retrofit2.Retrofit

abstract class ApiClient{

    companion object{
        val retrofits   = LinkedHashMap<Any, Any>()
        fun <T> createService(service: Class<T>): T {
            if(retrofits.isEmpty()){
                throw IllegalStateException("No Retrofit installed")
            }
            // With several installed instances, the last-inserted value is used.
            val retrofit: Retrofit = (w_2.Q0(retrofits.values) as Retrofit)
            return retrofit.create(service)
        }

        fun buildClient(interceptors:List<e0_2>? = null):l0_2{
            val client=k0_2()
            // Added first, so it sees the response after all later interceptors have run.
            client.c.add(EmptyBodyInterceptor())
            // Restricts the client to HTTP/1.1 only.
            client.a(listOf(m0_2.HTTP_1_1))
            interceptors?.forEach {
                client.c.add(it)
            }
            // Assigned timeouts: 30 seconds, then 10 minutes for the next two.
            client.v = Util.checkDuration("timeout", 30_000L, TimeUnit.MILLISECONDS)
            client.w = Util.checkDuration("timeout", 10L, TimeUnit.MINUTES)
            client.x = Util.checkDuration("timeout", 10L, TimeUnit.MINUTES)
            return l0_2(client)
        }
    }
}
