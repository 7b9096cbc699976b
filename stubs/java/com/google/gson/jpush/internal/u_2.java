// Stand-in for a base type of the Gson copy bundled with JPush (not served): just so b/b.java
// compiles (b is never loaded).
package com.google.gson.jpush.internal;

public abstract class u_2 {

    public abstract void a(com.google.gson.jpush.b.a reader);
}
