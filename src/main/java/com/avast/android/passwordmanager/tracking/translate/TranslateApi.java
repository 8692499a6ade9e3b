/*
 * Retrofit interface whose one GET call sends the text query to the translate path and returns the
 * parsed Translation.
 */
package com.avast.android.passwordmanager.tracking.translate;

import com.avast.android.passwordmanager.tracking.translate.model.Translation;

import retrofit.http.GET;
import retrofit.http.Query;

public interface TranslateApi {

    @GET("/api/translate?to=cs")
    Translation getTranslation(@Query("text") String text);
}
