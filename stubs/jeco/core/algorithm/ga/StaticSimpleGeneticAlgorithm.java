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
 * Genetic algorithm with a steady best: parents and children compete and the best of both, as
 * many as the population holds, go on.
 */
public class StaticSimpleGeneticAlgorithm<V extends Variable<?>> extends SimpleGeneticAlgorithm<V> {

    public StaticSimpleGeneticAlgorithm(Problem<V> problem, int maxPopulationSize, int maxGenerations,
            boolean stopWhenSolved, MutationOperator<V> mutationOperator, CrossoverOperator<V> crossoverOperator,
            SelectionOperator<V> selectionOperator) {
        super(problem, maxPopulationSize, maxGenerations, stopWhenSolved, mutationOperator, crossoverOperator,
                selectionOperator);
    }

    @Override
    protected Solutions<V> replace(Solutions<V> previous, Solutions<V> children) {
        Solutions<V> next = new Solutions<V>();
        next.addAll(previous);
        next.addAll(children);
        next.sort(bestFirst());
        next.subList(Math.min(maxPopulationSize, next.size()), next.size()).clear();
        return next;
    }
}
