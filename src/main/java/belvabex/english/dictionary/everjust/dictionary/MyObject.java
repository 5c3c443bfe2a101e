package belvabex.english.dictionary.everjust.dictionary;

/**
 * One suggestion shown by AutocompleteCustomArrayAdapter.
 */
public class MyObject {

    public String objectName;

    public MyObject(String objectName) {
        this.objectName = objectName;
    }
}
