/*
 * Stand-in for the jeco library, written from the calls of this project; not the library's code.
 */
package jeco.core.operator.mutation;

import jeco.core.algorithm.sge.AbstractGECommon;
import jeco.core.algorithm.sge.VariableArray;
import jeco.core.problem.Solution;

/**
 * Structured GE mutation of every gene: each takes a new production with the probability.
 */
public class IntegerFlipMutationListAll<V extends VariableArray<Integer>> extends IntegerFlipMutationList<V> {

    public IntegerFlipMutationListAll(AbstractGECommon<V> problem, double probability) {
        super(problem, probability);
    }

    @Override
    public Solution<V> execute(Solution<V> solution) {
        for (int j = 0; j < solution.getVariables().size(); j++) {
            Integer[] genes = solution.getVariable(j).getValue();
            for (int g = 0; g < genes.length; g++) {
                if (random().nextDouble() < probability) {
                    flip(genes, g, j);
                }
            }
        }
        return solution;
    }
}
