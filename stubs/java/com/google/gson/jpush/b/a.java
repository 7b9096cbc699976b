// Stand-in for a JSON reader type of the Gson copy bundled with JPush (not served): just so
// b/b.java compiles (b is never loaded), so it is abstract and holds only what b reads.
package com.google.gson.jpush.b;

public abstract class a {

    public int i;

    public abstract String f();

    public abstract int u();

    public abstract String q();

    protected abstract int peekNext();

    protected abstract int line();

    static int access$4600(a reader) {
        return reader.peekNext();
    }

    static int access$4700(a reader) {
        return reader.line();
    }
}
