/*
 * Parsed reply of the translation service, filled from the JSON by field name. The main
 * translation sits under responseData and the alternatives in matches. With no setters, only the
 * parser fills the fields.
 */
package belvabex.english.dictionary.everjust.pronounciation;

import java.util.List;

/**
 * The translation-memory reply: responseData.translatedText and matches[].translation.
 */
public class DictionaryMainPojo {

    private ResponseData responseData;
    /**
     * Stays null when the reply has no matches field, so callers check it before iterating.
     */
    private List<Match> matches;

    public ResponseData getResponseData() {
        return responseData;
    }

    public List<Match> getMatches() {
        return matches;
    }

    public static class ResponseData {
        private String translatedText;

        public String getTranslatedText() {
            return translatedText;
        }
    }

    public static class Match {
        private String translation;

        public String getTranslation() {
            return translation;
        }
    }
}
