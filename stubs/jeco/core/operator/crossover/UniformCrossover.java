/*
 * Stand-in for the jeco library, written from the calls of this project; not the library's code.
 */
package jeco.core.operator.crossover;

import java.util.Collections;

import jeco.core.problem.Solution;
import jeco.core.problem.Variable;

/**
 * Swaps each variable between the children with the change probability.
 */
public class UniformCrossover<V extends Variable<?>> extends CrossoverOperator<V> {

    protected double changeProbability;

    public UniformCrossover(double probability, double changeProbability) {
        super(probability);
        this.changeProbability = changeProbability;
    }

    @Override
    protected void cross(Solution<V> child1, Solution<V> child2) {
        int n = Math.min(child1.getVariables().size(), child2.getVariables().size());
        for (int i = 0; i < n; i++) {
            if (random().nextDouble() < changeProbability) {
                swap(child1, child2, i);
            }
        }
    }

    static <V extends Variable<?>> void swap(Solution<V> child1, Solution<V> child2, int i) {
        V v = child1.getVariables().set(i, child2.getVariable(i));
        child2.getVariables().set(i, v);
    }
}
