/*
 * Retrofit service for GET /get with q and langpair; the reply reaches the callback as a
 * DictionaryMainPojo.
 */
package belvabex.english.dictionary.everjust.pronounciation;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

/**
 * The translation-memory service: GET /get?q=text&langpair=from|to.
 */
public interface API_Interface {

    @GET("/get")
    void getMeaning(@Query("q") String text, @Query("langpair") String langpair, Callback<DictionaryMainPojo> callback);
}
