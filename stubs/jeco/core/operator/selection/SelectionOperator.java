/*
 * Stand-in for the jeco library, written from the calls of this project; not the library's code.
 */
package jeco.core.operator.selection;

import jeco.core.problem.Solutions;
import jeco.core.problem.Variable;

/**
 * Picks as many parents as the population holds.
 */
public abstract class SelectionOperator<V extends Variable<?>> {

    public abstract Solutions<V> execute(Solutions<V> population);
}
