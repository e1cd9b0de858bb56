/*
 * Stand-in for the jeco library, written from the calls of this project; not the library's code.
 */
package jeco.core.algorithm;

import java.util.Comparator;
import java.util.Observable;

import jeco.core.problem.Problem;
import jeco.core.problem.Solution;
import jeco.core.problem.Solutions;
import jeco.core.problem.Variable;

/**
 * An optimisation algorithm. initialize() builds and evaluates the first population, execute()
 * runs the generations; after each one the observers get the generation number.
 */
@SuppressWarnings("deprecation")
public abstract class Algorithm<V extends Variable<?>> extends Observable {

    protected Problem<V> problem;
    protected Solutions<V> population;
    protected volatile boolean stop = false;

    public Algorithm(Problem<V> problem) {
        this.problem = problem;
    }

    public abstract void initialize();

    public abstract Solutions<V> execute();

    /** Ends execute() after the current generation. */
    public void stopExection() {
        stop = true;
    }

    public Solutions<V> getPopulation() {
        return population;
    }

    protected void notifyGeneration(int generation) {
        setChanged();
        notifyObservers(generation);
    }

    /** Orders solutions best first: by the first objective, then the next ones. */
    protected Comparator<Solution<V>> bestFirst() {
        return (s1, s2) -> {
            for (int i = 0; i < s1.getObjectives().size(); i++) {
                int c = Double.compare(s1.getObjective(i), s2.getObjective(i));
                if (c != 0) {
                    return c;
                }
            }
            return 0;
        };
    }
}
