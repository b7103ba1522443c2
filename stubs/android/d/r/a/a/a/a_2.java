package d.r.a.a.a;

import com.google.zxing.Result;

/**
 * Stand-in for the QR scanner library's result callback, under the obfuscated name the first
 * commit calls it by (the library is not served and its real name is not known).
 */
public interface a_2 {
    /** a code was decoded */
    void a(Result result);
}
