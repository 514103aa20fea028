// Stand-in for the support library's Fragment (com.android.support:support-fragment), which this
// androidx app does not use: only its name is needed, by ARouter's route processor (it compares
// every @Route class against it) and by the signatures of AndPermission 1.1.2's with(...) overloads.
// The real class would pull in the old android.arch lifecycle libraries.
package android.support.v4.app;

public class Fragment {
}
