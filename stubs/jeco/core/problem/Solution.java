/*
 * Stand-in for the jeco library, written from the calls of this project; not the library's code.
 */
package jeco.core.problem;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Variables and objectives of one individual. Objectives start at +infinity (not evaluated).
 */
public class Solution<V extends Variable<?>> {

    protected ArrayList<V> variables = new ArrayList<V>();
    protected ArrayList<Double> objectives;

    public Solution(int numberOfObjectives) {
        objectives = new ArrayList<Double>(Collections.nCopies(numberOfObjectives, Double.POSITIVE_INFINITY));
    }

    public ArrayList<V> getVariables() {
        return variables;
    }

    public V getVariable(int i) {
        return variables.get(i);
    }

    public ArrayList<Double> getObjectives() {
        return objectives;
    }

    public double getObjective(int i) {
        return objectives.get(i);
    }

    public int getNumberGenes() {
        int genes = 0;
        for (V v : variables) {
            genes += v.getNumberGenes();
        }
        return genes;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Solution<V> clone() {
        Solution<V> copy = new Solution<V>(0);
        copy.objectives.addAll(objectives);
        for (V v : variables) {
            copy.variables.add((V) v.clone());
        }
        return copy;
    }
}
