/*
 * Stand-in for the jeco library, written from the calls of this project; not the library's code.
 */
package jeco.core.operator.mutation;

import jeco.core.algorithm.sge.AbstractGECommon;
import jeco.core.problem.Problem;
import jeco.core.problem.Solution;
import jeco.core.problem.Variable;

/**
 * Standard GE codon mutation: each codon takes a new random value with the probability.
 */
public class IntegerFlipMutation<V extends Variable<Integer>> extends MutationOperator<V> {

    public IntegerFlipMutation(Problem<V> problem, double probability) {
        super(probability);
    }

    @Override
    public Solution<V> execute(Solution<V> solution) {
        for (V codon : solution.getVariables()) {
            if (random().nextDouble() < probability) {
                codon.setValue(random().nextInt(AbstractGECommon.CODON_UPPER_BOUND));
            }
        }
        return solution;
    }
}
