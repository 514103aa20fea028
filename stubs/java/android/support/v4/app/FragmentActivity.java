// Stand-in for the support library's FragmentActivity (com.android.support:support-fragment), which
// this androidx app does not use: AndPermission 1.1.2's classes name it (the type of
// Fragment.getActivity()), so the JVM's verifier loads it when it checks them.
package android.support.v4.app;

public class FragmentActivity extends android.app.Activity {
}
