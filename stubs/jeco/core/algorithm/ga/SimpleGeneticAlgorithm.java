/*
 * Stand-in for the jeco library, written from the calls of this project; not the library's code.
 */
package jeco.core.algorithm.ga;

import jeco.core.algorithm.Algorithm;
import jeco.core.operator.crossover.CrossoverOperator;
import jeco.core.operator.mutation.MutationOperator;
import jeco.core.operator.selection.SelectionOperator;
import jeco.core.problem.Problem;
import jeco.core.problem.Solution;
import jeco.core.problem.Solutions;
import jeco.core.problem.Variable;

/**
 * Generational genetic algorithm: each generation the children of the selected parents, crossed
 * and mutated, replace the population. Each new population is set as the population first and
 * then evaluated as one batch. With stopWhenSolved it ends once a solution scores 0.
 */
public class SimpleGeneticAlgorithm<V extends Variable<?>> extends Algorithm<V> {

    protected int maxPopulationSize;
    protected int maxGenerations;
    protected boolean stopWhenSolved;
    protected MutationOperator<V> mutationOperator;
    protected CrossoverOperator<V> crossoverOperator;
    protected SelectionOperator<V> selectionOperator;

    public SimpleGeneticAlgorithm(Problem<V> problem, int maxPopulationSize, int maxGenerations, boolean stopWhenSolved,
            MutationOperator<V> mutationOperator, CrossoverOperator<V> crossoverOperator,
            SelectionOperator<V> selectionOperator) {
        super(problem);
        this.maxPopulationSize = maxPopulationSize;
        this.maxGenerations = maxGenerations;
        this.stopWhenSolved = stopWhenSolved;
        this.mutationOperator = mutationOperator;
        this.crossoverOperator = crossoverOperator;
        this.selectionOperator = selectionOperator;
    }

    @Override
    public void initialize() {
        population = problem.newRandomSetOfSolutions(maxPopulationSize);
        problem.evaluate(population);
    }

    @Override
    public Solutions<V> execute() {
        for (int generation = 0; generation < maxGenerations && !stop; generation++) {
            if (stopWhenSolved && population.stream().anyMatch(s -> s.getObjective(0) == 0)) {
                break;
            }
            Solutions<V> previous = population;
            population = breed(previous);
            problem.evaluate(population);
            population = replace(previous, population);
            notifyGeneration(generation);
        }
        population.sort(bestFirst());
        return population;
    }

    /** Selection, crossover and mutation of a full population of children. */
    protected Solutions<V> breed(Solutions<V> parents) {
        Solutions<V> selected = selectionOperator.execute(parents);
        Solutions<V> children = new Solutions<V>();
        for (int i = 0; children.size() < maxPopulationSize; i += 2) {
            Solutions<V> pair = crossoverOperator.execute(selected.get(i % selected.size()),
                    selected.get((i + 1) % selected.size()));
            for (Solution<V> child : pair) {
                if (children.size() < maxPopulationSize) {
                    children.add(mutationOperator.execute(child));
                }
            }
        }
        return children;
    }

    /** The population that follows the evaluated children. */
    protected Solutions<V> replace(Solutions<V> previous, Solutions<V> children) {
        return children;
    }
}
