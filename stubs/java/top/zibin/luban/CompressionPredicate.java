// Stand-in for Luban 1.1.x (top.zibin.luban), not served by Maven Central: only the members this app calls.
package top.zibin.luban;

/** Decides per file path whether the file is compressed; rejected files are passed on unchanged. */
public interface CompressionPredicate {

    boolean apply(String path);
}
