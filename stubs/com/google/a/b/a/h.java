// Stand-in for a piece of a shrunk Gson reader (com.google.a.b.a.h) that nothing calls: only what com.google.a.d.b_2 compiles against.
package com.google.a.b.a;

import com.google.a.d.a_2;

public class h extends a_2 {
    public void o() {
    }
}
