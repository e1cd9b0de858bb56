/*
 * Stand-in for the jeco library, written from the calls of this project; not the library's code.
 */
package jeco.core.problem;

/**
 * One gene, or one structure of genes, of a solution.
 */
public class Variable<T> {

    protected T value;

    public Variable(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    /** Number of genes this variable holds. */
    public int getNumberGenes() {
        return 1;
    }

    @Override
    public Variable<T> clone() {
        return new Variable<T>(value);
    }
}
