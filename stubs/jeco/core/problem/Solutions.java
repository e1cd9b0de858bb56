/*
 * Stand-in for the jeco library, written from the calls of this project; not the library's code.
 */
package jeco.core.problem;

import java.util.ArrayList;

/**
 * A population or a batch of solutions.
 */
public class Solutions<V extends Variable<?>> extends ArrayList<Solution<V>> {

    private static final long serialVersionUID = 1L;
}
