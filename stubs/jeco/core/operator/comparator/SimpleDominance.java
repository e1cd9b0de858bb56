/*
 * Stand-in for the jeco library, written from the calls of this project; not the library's code.
 */
package jeco.core.operator.comparator;

import java.util.Comparator;

import jeco.core.problem.Solution;
import jeco.core.problem.Variable;

/**
 * Pareto dominance, all objectives minimised: -1 when the first solution dominates the second,
 * 1 when it is dominated, 0 otherwise.
 */
public class SimpleDominance<V extends Variable<?>> implements Comparator<Solution<V>> {

    @Override
    public int compare(Solution<V> s1, Solution<V> s2) {
        boolean better = false;
        boolean worse = false;
        for (int i = 0; i < s1.getObjectives().size(); i++) {
            int c = Double.compare(s1.getObjective(i), s2.getObjective(i));
            better |= c < 0;
            worse |= c > 0;
        }
        return better == worse ? 0 : (better ? -1 : 1);
    }
}
