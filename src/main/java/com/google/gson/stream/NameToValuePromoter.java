package com.google.gson.stream;

import com.google.gson.internal.JsonReaderInternalAccess;
import com.google.gson.internal.bind.JsonTreeReader;

import java.io.IOException;

final class NameToValuePromoter extends JsonReaderInternalAccess {
	// Re-labels a peeked name token as the matching value token.
	@Override
	public void promoteNameToValue(JsonReader reader) throws IOException {
		// Tree readers handle the re-labelling themselves; any other reader has its peeked
		// code rewritten here.
		if(reader instanceof JsonTreeReader) {
			((JsonTreeReader)reader).promoteNameToValue();
		} else {
			int peeked = reader.peeked;
			// A peeked code of 0 means nothing is peeked yet, so the next token is peeked before
			// it is checked.
			if(peeked == 0) {
                peeked = reader.doPeek();
            }

			if(peeked == 13) {
				reader.peeked = 9;
			} else if(peeked == 12) {
				reader.peeked = 8;
			} else {
				// Any other peeked code is not a name and is rejected with the reader's position
				// and path.
				if(peeked != 14) {
					throw new IllegalStateException("Expected a name but was " + reader.peek() + "  at line " + reader.getLineNumber() + " column " + reader.getColumnNumber() + " path " + reader.getPath());
				}

				reader.peeked = 10;
			}

		}
	}
}
