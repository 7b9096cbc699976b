// Stand-in for a tree reader type of the Gson copy bundled with JPush (not served): just so b/b.java
// compiles (b is never loaded).
package com.google.gson.jpush.internal.a;

public abstract class h extends com.google.gson.jpush.b.a {

    public abstract void o();
}
