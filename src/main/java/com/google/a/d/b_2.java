package com.google.a.d;

import com.google.a.b.a.h;
import com.google.a.b.u;

import java.io.IOException;

final class b_2 extends u {
	// Re-labels a peeked name token as the matching value token.
	@Override
	public void a(a_2 reader) throws IOException {
		// Parsers of type h handle the re-labelling themselves; any other reader has its peeked
		// code rewritten here.
		if(reader instanceof h) {
			((h)reader).o();
		} else {
			int peeked = reader.i;
			// A peeked code of 0 means nothing is peeked yet, so the next token is peeked before
			// it is checked.
			if(peeked == 0) {
                peeked = a_2.access$2800(reader);
            }

			if(peeked == 13) {
				reader.i = 9;
			} else if(peeked == 12) {
				reader.i = 8;
			} else {
				// Any other peeked code is not a name and is rejected with the reader's position
				// and path.
				if(peeked != 14) {
					throw new IllegalStateException("Expected a name but was " + reader.f() + "  at line " + reader.v() + " column " + reader.w() + " path " + reader.q());
				}

				reader.i = 10;
			}

		}
	}
}
