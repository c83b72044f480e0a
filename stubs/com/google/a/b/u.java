// Stand-in for a piece of a shrunk Gson reader (com.google.a.b.u) that nothing calls: only what com.google.a.d.b_2 compiles against.
package com.google.a.b;

import com.google.a.d.a_2;

import java.io.IOException;

public abstract class u {
    public abstract void a(a_2 reader) throws IOException;
}
