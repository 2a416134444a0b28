/*
 * Builds the OkHttp client and hands out Retrofit services from a static registry. createService
 * reads only the most recently inserted value of retrofits, so a Retrofit must be put there before
 * any service is requested.
 */
package app.network

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import java.util.concurrent.TimeUnit
import retrofit2.Retrofit

abstract class ApiClient{

    companion object{
        val retrofits   = LinkedHashMap<Any, Any>()
        @JvmStatic
        fun <T> createService(service: Class<T>): T {
            if(retrofits.isEmpty()){
                throw IllegalStateException("No Retrofit installed")
            }
            // LinkedHashMap keeps insertion order, so putting an existing key again keeps its old
            // position; a non-Retrofit value fails this cast.
            val retrofit: Retrofit = (retrofits.values.last() as Retrofit)
            return retrofit.create(service)
        }

        fun buildClient(interceptors:List<Interceptor>? = null):OkHttpClient{
            val client=OkHttpClient.Builder()
            // Added first, it is the outermost interceptor and sees responses after any passed-in
            // interceptors return them.
            client.interceptors().add(EmptyBodyInterceptor())
            client.protocols(listOf(Protocol.HTTP_1_1))
            interceptors?.forEach {
                client.interceptors().add(it)
            }
            client.connectTimeout(30_000L, TimeUnit.MILLISECONDS)
            client.readTimeout(10L, TimeUnit.MINUTES)
            client.writeTimeout(10L, TimeUnit.MINUTES)
            return client.build()
        }
    }
}
