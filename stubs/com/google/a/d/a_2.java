// Stand-in for a piece of a shrunk Gson reader (com.google.a.d.a_2) that nothing calls: only what com.google.a.d.b_2 compiles against.
package com.google.a.d;

public class a_2 {
    int i;

    static int access$2800(a_2 reader) {
        return reader.i;
    }

    Object f() {
        return null;
    }

    int v() {
        return 0;
    }

    int w() {
        return 0;
    }

    String q() {
        return null;
    }
}
