package unnamed;

import com.velvavex.smarters.update.UpdateInfo;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.serialization.json.Json;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The update check as a suspend block (scope, continuation): it does not suspend, so invoke returns
 * the UpdateResult directly. Run it off the main thread.
 */
public final class UpdateCheckCoroutine implements Function2 {

    @Override
    public final Object invoke(Object p0, Object p1) {
        return invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        try {
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(System.getProperty("velvavex.update", "https://updates.example/app/update.json"));
            // With no-cache, caches must revalidate, so a stale copy of the update file is not
            // taken as current.
            requestBuilder.header("Cache-Control", "no-cache");
            Request request = requestBuilder.build();
            OkHttpClient httpClient = (OkHttpClient) Scopes.httpClient.getValue();

            Response response = httpClient.newCall(request).execute();
            // When response.isSuccessful() is false, the result carries response.code() after "HTTP ".
            if (response.isSuccessful()) {
                ResponseBody responseBody = response.body();
                String string = responseBody != null ? responseBody.string() : null;
                if (string == null) {
                    return new UpdateResult.Error("Respuesta vac\u00eda");
                }
                Json json = Scopes.json;
                UpdateInfo updateInfo = (UpdateInfo) json.decodeFromString(UpdateInfo.Companion.serializer(), string);
                // Only a versionCode above 5 reports an update; 5 or lower gives UpToDate.
                return updateInfo.versionCode > 5 ? new UpdateResult.Available(updateInfo) : UpdateResult.UpToDate.INSTANCE;
            }
            return new UpdateResult.Error("HTTP " + response.code());
        } catch (Exception e) {
            return new UpdateResult.Error(Scopes.errorMessage(e));
        }
    }

    public UpdateCheckCoroutine(int arity, Continuation continuation) {
    }
}
