// Stand-in for DroidCrypt (not served by any registry here): AES with a key digested by the named
// algorithm, the random IV ahead of the cipher text, all in Base64.
package id.pahlevikun.droidcrypt;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import id.pahlevikun.droidcrypt.model.Data;

public class DroidCrypt {
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int IV_SIZE = 16;

    public DroidCrypt(Context context) {
    }

    public Data startEncryptWithBase64(String key, String algType, String text) throws GeneralSecurityException {
        byte[] iv = new byte[IV_SIZE];
        new SecureRandom().nextBytes(iv);
        byte[] sealed = cipher(Cipher.ENCRYPT_MODE, key, algType, iv).doFinal(text.getBytes(StandardCharsets.UTF_8));
        byte[] out = Arrays.copyOf(iv, IV_SIZE + sealed.length);
        System.arraycopy(sealed, 0, out, IV_SIZE, sealed.length);
        return new Data(Base64.encodeToString(out, Base64.NO_WRAP));
    }

    public Data startDecryptWithBase64(String key, String algType, Data data) throws GeneralSecurityException {
        byte[] in = Base64.decode(data.getTextInString(), Base64.NO_WRAP);
        byte[] iv = Arrays.copyOf(in, IV_SIZE);
        byte[] opened = cipher(Cipher.DECRYPT_MODE, key, algType, iv).doFinal(in, IV_SIZE, in.length - IV_SIZE);
        return new Data(new String(opened, StandardCharsets.UTF_8));
    }

    private static Cipher cipher(int mode, String key, String algType, byte[] iv) throws GeneralSecurityException {
        byte[] digest = MessageDigest.getInstance(algType).digest(key.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, new SecretKeySpec(Arrays.copyOf(digest, 16), "AES"), new IvParameterSpec(iv));
        return cipher;
    }
}
