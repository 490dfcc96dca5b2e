// Stand-in for DroidCrypt's result: the text that an encryption or decryption gave.
package id.pahlevikun.droidcrypt.model;

public class Data {
    private final String textInString;

    public Data(String textInString) {
        this.textInString = textInString;
    }

    public String getTextInString() {
        return textInString;
    }
}
