package unnamed;

import com.velvavex.smarters.update.UpdateInfo;

public final class UpdateCheckCoroutine extends X80 implements xv {

    @Override
    public final Pi create(Object obj, Pi continuation) {
        return new UpdateCheckCoroutine(2, continuation);
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        return ((UpdateCheckCoroutine) create((Hj) p0, (Pi) p1)).invokeSuspend(Ne0.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        MW.e0(result);
        try {
            EY requestBuilder = new EY();
            requestBuilder.g("https://updates.example/app/update.json");
            // With no-cache, caches must revalidate, so a stale copy of the update file is not
            // taken as current.
            requestBuilder.c.f("Cache-Control", "no-cache");
            FY request = requestBuilder.a();
            BQ httpClient = (BQ) Scopes.httpClient.getValue();

            dZ response = new UW(httpClient, request).e();
            // When response.s() is false, the result carries response.h after "HTTP ".
            if (response.s()) {
                gZ responseBody = response.k;
                String string = responseBody != null ? responseBody.string() : null;
                if (string == null) {
                    return new ErrorResult("Respuesta vac\u00eda");
                }
                oB json = Scopes.json;
                UpdateInfo updateInfo = (UpdateInfo) json.a(UpdateInfo.Companion.serializer(), string);
                // Only a versionCode above 5 reports an update; 5 or lower gives NoUpdateResult.
                return updateInfo.versionCode > 5 ? new UpdateAvailable(updateInfo) : NoUpdateResult.INSTANCE;
            }
            return new ErrorResult("HTTP " + response.h);
        } catch (Exception e) {
            return new ErrorResult(Scopes.errorMessage(e));
        }
    }

    public UpdateCheckCoroutine(int arity, Pi continuation) {
        super(arity, continuation);
    }
}
