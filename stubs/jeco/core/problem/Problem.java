/*
 * Stand-in for the jeco library, written from the calls of this project; not the library's code.
 */
package jeco.core.problem;

/**
 * A problem creates random solutions and evaluates them. All objectives are minimised.
 */
public abstract class Problem<V extends Variable<?>> {

    protected int numberOfObjectives;

    public Problem(int numberOfObjectives) {
        this.numberOfObjectives = numberOfObjectives;
    }

    public abstract Solutions<V> newRandomSetOfSolutions(int size);

    /** Evaluates a whole batch; problems that compile a batch at once override it. */
    public void evaluate(Solutions<V> solutions) {
        for (Solution<V> solution : solutions) {
            evaluate(solution);
        }
    }

    public abstract void evaluate(Solution<V> solution);

    @Override
    public abstract Problem<V> clone();
}
