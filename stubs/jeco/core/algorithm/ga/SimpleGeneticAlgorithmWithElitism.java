/*
 * Stand-in for the jeco library, written from the calls of this project; not the library's code.
 */
package jeco.core.algorithm.ga;

import jeco.core.operator.crossover.CrossoverOperator;
import jeco.core.operator.mutation.MutationOperator;
import jeco.core.operator.selection.SelectionOperator;
import jeco.core.problem.Problem;
import jeco.core.problem.Solutions;
import jeco.core.problem.Variable;

/**
 * Generational genetic algorithm that keeps the best share (at least one) of the previous
 * population in place of the worst children.
 */
public class SimpleGeneticAlgorithmWithElitism<V extends Variable<?>> extends SimpleGeneticAlgorithm<V> {

    protected double eliteShare;

    public SimpleGeneticAlgorithmWithElitism(Problem<V> problem, int maxPopulationSize, int maxGenerations,
            boolean stopWhenSolved, MutationOperator<V> mutationOperator, CrossoverOperator<V> crossoverOperator,
            SelectionOperator<V> selectionOperator, double eliteShare) {
        super(problem, maxPopulationSize, maxGenerations, stopWhenSolved, mutationOperator, crossoverOperator,
                selectionOperator);
        this.eliteShare = eliteShare;
    }

    @Override
    protected Solutions<V> replace(Solutions<V> previous, Solutions<V> children) {
        int elite = Math.min(children.size(), Math.max(1, (int) Math.round(eliteShare * maxPopulationSize)));
        previous.sort(bestFirst());
        Solutions<V> next = new Solutions<V>();
        next.addAll(children);
        next.sort(bestFirst());
        next.subList(next.size() - elite, next.size()).clear();
        next.addAll(previous.subList(0, elite));
        return next;
    }
}
