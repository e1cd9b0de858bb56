/*
 * Stand-in for the jeco library, written from the calls of this project; not the library's code.
 */
package jeco.core.algorithm.sge;

import jeco.core.problem.Variable;

/**
 * The gene array of one non-terminal (structured GE).
 */
public class VariableArray<T> extends Variable<T[]> {

    public VariableArray(T[] value) {
        super(value);
    }

    @Override
    public int getNumberGenes() {
        return value.length;
    }

    @Override
    public VariableArray<T> clone() {
        return new VariableArray<T>(value.clone());
    }
}
