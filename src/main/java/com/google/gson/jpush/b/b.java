/*
 * Updates a reader of type a. An h instance is handed to its own o() method. Otherwise the
 * reader's i field is checked and rewritten, and any value outside the accepted set raises
 * IllegalStateException. The static block fills z with message fragments by XOR over each encoded
 * string.
 */
package com.google.gson.jpush.b;

import com.google.gson.jpush.internal.a.h;
import com.google.gson.jpush.internal.u_2;

final class b extends u_2 {
    private static final String[] z;

    static {
        String[] encoded = {"", "", "", ""};
        String[] decoded = new String[4];
        // each part is XORed with a repeating five-value key
        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();
            int pos = 0;
            do {
                int key;
                switch (pos % 5) {
                    case 0:
                        key = 84;
                        break;
                    case 1:
                        key = 111;
                        break;
                    case 2:
                        key = 27;
                        break;
                    case 3:
                        key = 11;
                        break;
                    default:
                        key = 63;
                        break;
                }
                chars[pos] = (char) (key ^ chars[pos]);
                pos++;
            } while (pos < chars.length);
            decoded[n] = new String(chars).intern();
        }
        z = decoded;
    }

    @Override
    public final void a(a reader) {
        if ((reader instanceof h)) {
            ((h) reader).o();
            return;
        }
        int i = reader.i;
        // When i is 0 it is first computed through access$4600 before the checks below.
        if (i == 0) i = a.access$4600(reader);
        // Only 13, 12 and 14 are accepted; they are rewritten to 9, 8 and 10 respectively, and the
        // method returns right after each one.
        if (i == 13) {
            reader.i = 9;
            return;
        }
        if (i == 12) {
            reader.i = 8;
            return;
        }
        if (i == 14) {
            reader.i = 10;
            return;
        }
        // Any other value ends here, with a message that interleaves the four z fragments with
        // values read from the reader.
        throw new IllegalStateException(z[1] + reader.f() + z[0] + a.access$4700(reader) + z[2] + reader.u() + z[3] + reader.q());
    }
}
