/*
 * Stand-in for the jeco library, written from the calls of this project; not the library's code.
 */
package jeco.core.operator.crossover;

import java.util.concurrent.ThreadLocalRandom;

import jeco.core.problem.Solution;
import jeco.core.problem.Solutions;
import jeco.core.problem.Variable;

/**
 * Makes children from two parents; the parents are never changed. With probability
 * 1 - probability the children are plain copies.
 */
public abstract class CrossoverOperator<V extends Variable<?>> {

    protected double probability;

    public CrossoverOperator(double probability) {
        this.probability = probability;
    }

    public Solutions<V> execute(Solution<V> parent1, Solution<V> parent2) {
        Solutions<V> children = new Solutions<V>();
        children.add(parent1.clone());
        children.add(parent2.clone());
        if (random().nextDouble() < probability) {
            cross(children.get(0), children.get(1));
        }
        return children;
    }

    /** Crosses two copies in place. */
    protected abstract void cross(Solution<V> child1, Solution<V> child2);

    protected static ThreadLocalRandom random() {
        return ThreadLocalRandom.current();
    }
}
