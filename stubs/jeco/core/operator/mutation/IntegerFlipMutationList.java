/*
 * Stand-in for the jeco library, written from the calls of this project; not the library's code.
 */
package jeco.core.operator.mutation;

import jeco.core.algorithm.sge.AbstractGECommon;
import jeco.core.algorithm.sge.VariableArray;
import jeco.core.problem.Solution;

/**
 * Structured GE mutation: with the probability, one random gene of each non-terminal's list
 * takes a new production of that non-terminal.
 */
public class IntegerFlipMutationList<V extends VariableArray<Integer>> extends MutationOperator<V> {

    protected AbstractGECommon<V> problem;

    public IntegerFlipMutationList(AbstractGECommon<V> problem, double probability) {
        super(probability);
        this.problem = problem;
    }

    @Override
    public Solution<V> execute(Solution<V> solution) {
        for (int j = 0; j < solution.getVariables().size(); j++) {
            Integer[] genes = solution.getVariable(j).getValue();
            if (genes.length > 0 && random().nextDouble() < probability) {
                flip(genes, random().nextInt(genes.length), j);
            }
        }
        return solution;
    }

    protected void flip(Integer[] genes, int g, int rule) {
        genes[g] = random().nextInt(problem.getReader().getRules().get(rule).size());
    }
}
