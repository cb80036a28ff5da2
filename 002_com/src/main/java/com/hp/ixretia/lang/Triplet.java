/*
 * Adds a third value to Pair, so a Triplet can go wherever a Pair is expected.
 */
package com.hp.ixretia.lang;

/**
 * Three values.
 */
public class Triplet<A, B, C> extends Pair<A, B> {

    private final C third;

    public Triplet(A first, B second, C third) {
        super(first, second);
        this.third = third;
    }

    public C getThird() {
        return third;
    }
}
