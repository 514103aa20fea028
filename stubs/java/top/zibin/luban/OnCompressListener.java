// Stand-in for Luban 1.1.x (top.zibin.luban), not served by Maven Central: only the members this app calls.
package top.zibin.luban;

import java.io.File;

/** Compression callbacks, all delivered on the main thread. */
public interface OnCompressListener {

    /** Before compression starts. */
    void onStart();

    /** With the compressed file, or the original when it was not compressed. */
    void onSuccess(File file);

    void onError(Throwable e);
}
