/*
 * Stand-in for the jeco library, written from the calls of this project; not the library's code.
 */
package jeco.core.operator.mutation;

import java.util.ArrayList;

import jeco.core.algorithm.sge.AbstractGECommon;
import jeco.core.algorithm.sge.AbstractProblemTreeGE;
import jeco.core.algorithm.sge.RecListT;
import jeco.core.problem.Solution;

/**
 * Tree GE mutation: with the probability, one gene, picked among all nodes or among the
 * codifying ones, takes a new random value.
 */
public class OneGeneRecListT<V extends RecListT<Integer>> extends MutationOperator<V> {

    protected boolean mutateAll;

    public OneGeneRecListT(double probability, AbstractProblemTreeGE problem, boolean mutateAll) {
        super(probability);
        this.mutateAll = mutateAll;
    }

    @Override
    public Solution<V> execute(Solution<V> solution) {
        if (random().nextDouble() < probability) {
            ArrayList<RecListT<Integer>> nodes = solution.getVariable(0).nodes();
            if (!mutateAll && nodes.stream().anyMatch(RecListT::isCodifying)) {
                nodes.removeIf(n -> !n.isCodifying());
            }
            nodes.get(random().nextInt(nodes.size())).setValue(random().nextInt(AbstractGECommon.CODON_UPPER_BOUND));
        }
        return solution;
    }
}
