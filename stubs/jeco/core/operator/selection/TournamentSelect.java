/*
 * Stand-in for the jeco library, written from the calls of this project; not the library's code.
 */
package jeco.core.operator.selection;

import java.util.Comparator;
import java.util.concurrent.ThreadLocalRandom;

import jeco.core.problem.Solution;
import jeco.core.problem.Solutions;
import jeco.core.problem.Variable;

/**
 * Each parent is the best of tournamentSize random solutions; on a tie the first drawn stays.
 */
public class TournamentSelect<V extends Variable<?>> extends SelectionOperator<V> {

    protected int tournamentSize;
    protected Comparator<Solution<V>> comparator;

    public TournamentSelect(int tournamentSize, Comparator<Solution<V>> comparator) {
        this.tournamentSize = tournamentSize;
        this.comparator = comparator;
    }

    @Override
    public Solutions<V> execute(Solutions<V> population) {
        Solutions<V> parents = new Solutions<V>();
        ThreadLocalRandom random = ThreadLocalRandom.current();
        while (parents.size() < population.size()) {
            Solution<V> best = population.get(random.nextInt(population.size()));
            for (int i = 1; i < tournamentSize; i++) {
                Solution<V> other = population.get(random.nextInt(population.size()));
                if (comparator.compare(other, best) < 0) {
                    best = other;
                }
            }
            parents.add(best);
        }
        return parents;
    }
}
