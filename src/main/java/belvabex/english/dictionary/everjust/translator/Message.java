/*
 * Holds one translation entry as strings: an ID, the text in two languages, a tag for each
 * language and a favorite flag, through public fields with plain getters and setters.
 */
package belvabex.english.dictionary.everjust.translator;

public class Message {

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getStrLang1() {
        return strLang1;
    }

    public void setStrLang1(String strLang1) {
        this.strLang1 = strLang1;
    }

    public String getStrLang2() {
        return strLang2;
    }

    public void setStrLang2(String strLang2) {
        this.strLang2 = strLang2;
    }

    public String getTagLang1(){
        return tagLang1;
    }
    public void setTagLang1( String tag){
        this.tagLang1=tag;
    }
    public String getTagLang2(){
        return tagLang2;
    }
    public void setTagLang2( String tag){
        this.tagLang2=tag;
    }
    public String getFav(){
        return Fav;
    }
    public void setFav( String Fav){
        this.Fav=Fav;
    }


    /**
     * The fields are public, so code may set them without the setters. Their names match the
     * columns of the SQLiteAdapter table.
     */
    public String ID;
    public String strLang1;
    public String strLang2;
    public  String tagLang1;
    public  String tagLang2;
    public  String Fav;
}
