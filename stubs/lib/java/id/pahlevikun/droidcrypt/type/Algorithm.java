// Stand-in for DroidCrypt's algorithm names: the digest that turns a key into cipher key bytes.
package id.pahlevikun.droidcrypt.type;

public enum Algorithm {
    MD5("MD5");

    private final String type;

    Algorithm(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
