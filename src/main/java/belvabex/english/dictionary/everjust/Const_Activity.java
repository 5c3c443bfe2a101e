package belvabex.english.dictionary.everjust;

/**
 * Address and credentials of the translation service that Translator_Activity posts to. Each
 * comes from a system property, so a run points the translator at the service it uses.
 */
public class Const_Activity {

    public static String URLS = System.getProperty("translator.url", "http://localhost:8089/translate");
    public static String HOST = System.getProperty("translator.host", "localhost");
    public static String KEYss = System.getProperty("translator.key", "");
}
