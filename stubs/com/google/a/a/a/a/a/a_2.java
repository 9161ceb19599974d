// Stand-in for a minified helper of an outside library: prints a throwable's stack trace.
package com.google.a.a.a.a.a;

public class a_2 {
    public static void a(Throwable throwable) {
        throwable.printStackTrace();
    }
}
