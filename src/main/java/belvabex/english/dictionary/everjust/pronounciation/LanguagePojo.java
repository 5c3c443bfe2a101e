/*
 * Holds a language name and its code, both set once by the constructor (code first, then name) and
 * read back through getters.
 */
package belvabex.english.dictionary.everjust.pronounciation;

public class LanguagePojo {

    public String getLang_name() {
        return lang_name;
    }

    public String getLang_code() {
        return lang_code;
    }

    String lang_name;
    String lang_code;



    public LanguagePojo(String lang_code,String lang_name){

        this.lang_name=lang_name;
        this.lang_code=lang_code;
    }
}
