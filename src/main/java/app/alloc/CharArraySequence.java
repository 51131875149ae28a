/*
 * Wraps a char array as a CharSequence and reads characters straight from the array; chars must be
 * set before any call.
 */
package app.alloc;

public final class CharArraySequence implements CharSequence {
    public char[] chars;
    public String cached;

    @Override
    public final char charAt(int index) {
        return chars[index];
    }

    @Override
    public final int length() {
        return chars.length;
    }

    @Override
    public final CharSequence subSequence(int start, int end) {
        return new String(chars, start, end - start);
    }

    @Override
    public final String toString() {
        // The String is built on the first call and then reused, so later edits to chars don't
        // appear in it.
        if (cached == null) {
            cached = new String(chars);
        }
        return cached;
    }
}
