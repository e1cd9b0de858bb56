/*
 * Stand-in for the jeco library, written from the calls of this project; not the library's code.
 */
package jeco.core.util;

public class Pair<A, B> {

    public A a;
    public B b;

    public Pair(A a, B b) {
        this.a = a;
        this.b = b;
    }
}
