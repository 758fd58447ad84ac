package network

import app.di.viewmodel.RequestEventLogger
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import prefs.BackendService
import prefs.PreferenceStore
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/** Builds the HTTP client (logging each call through RequestEventLogger) and the backend API. */
object ApiFactory {
    @JvmStatic
    fun client(): OkHttpClient = OkHttpClient.Builder()
        .eventListener(RequestEventLogger())
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(120, TimeUnit.SECONDS)
        .writeTimeout(120, TimeUnit.SECONDS)
        .build()

    /** The API at [baseUrl] (ending in "/"); text parts go as plain text, bodies as JSON. */
    @JvmStatic
    @JvmOverloads
    fun create(baseUrl: String, client: OkHttpClient = client()): PreferenceStore = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(BackendService::class.java)
        .let(::PreferenceStore)
}
