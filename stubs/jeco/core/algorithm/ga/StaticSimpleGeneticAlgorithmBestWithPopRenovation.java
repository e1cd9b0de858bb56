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
 * StaticSimpleGeneticAlgorithm that renews the population each generation: the worst share is
 * replaced by new random solutions, evaluated in a batch of their own.
 */
public class StaticSimpleGeneticAlgorithmBestWithPopRenovation<V extends Variable<?>> extends StaticSimpleGeneticAlgorithm<V> {

    protected double renovationShare;

    public StaticSimpleGeneticAlgorithmBestWithPopRenovation(Problem<V> problem, int maxPopulationSize,
            int maxGenerations, boolean stopWhenSolved, MutationOperator<V> mutationOperator,
            CrossoverOperator<V> crossoverOperator, SelectionOperator<V> selectionOperator, double renovationShare) {
        super(problem, maxPopulationSize, maxGenerations, stopWhenSolved, mutationOperator, crossoverOperator,
                selectionOperator);
        this.renovationShare = renovationShare;
    }

    @Override
    protected Solutions<V> replace(Solutions<V> previous, Solutions<V> children) {
        Solutions<V> next = super.replace(previous, children);
        int renewed = Math.min(next.size(), (int) Math.round(renovationShare * maxPopulationSize));
        if (renewed > 0) {
            Solutions<V> fresh = problem.newRandomSetOfSolutions(renewed);
            problem.evaluate(fresh);
            next.subList(next.size() - renewed, next.size()).clear();
            next.addAll(fresh);
        }
        return next;
    }
}
