/*
 * Stand-in for the jeco library, written from the calls of this project; not the library's code.
 */
package jeco.core.operator.mutation;

import java.util.concurrent.ThreadLocalRandom;

import jeco.core.problem.Solution;
import jeco.core.problem.Variable;

/**
 * Changes a solution in place and returns it.
 */
public abstract class MutationOperator<V extends Variable<?>> {

    protected double probability;

    public MutationOperator(double probability) {
        this.probability = probability;
    }

    public abstract Solution<V> execute(Solution<V> solution);

    protected static ThreadLocalRandom random() {
        return ThreadLocalRandom.current();
    }
}
