/*
 * Stand-in for the jeco library, written from the calls of this project; not the library's code.
 */
package jeco.core.operator.crossover;

import java.util.ArrayList;

import jeco.core.algorithm.sge.AbstractProblemTreeGE;
import jeco.core.algorithm.sge.RecListT;
import jeco.core.problem.Solution;

/**
 * Tree GE crossover: picks a node in each child (among the codifying ones, or among all) and
 * exchanges their subtrees, or, duplicating, copies the first child's subtree over the second's.
 * Unless all genes cross, the non-codifying genes of the subtrees are left out.
 */
public class RecListTCrossover<T> extends CrossoverOperator<RecListT<T>> {

    protected AbstractProblemTreeGE problem;
    protected boolean crossAll;
    protected boolean chooseCodifying;
    protected boolean duplicate;

    public RecListTCrossover(double probability, AbstractProblemTreeGE problem, boolean crossAll,
            boolean chooseCodifying, boolean duplicate) {
        super(probability);
        this.problem = problem;
        this.crossAll = crossAll;
        this.chooseCodifying = chooseCodifying;
        this.duplicate = duplicate;
    }

    @Override
    protected void cross(Solution<RecListT<T>> child1, Solution<RecListT<T>> child2) {
        RecListT<T> node1 = pick(child1.getVariable(0));
        RecListT<T> node2 = pick(child2.getVariable(0));
        RecListT<T> subtree1 = crossAll ? node1.clone() : codifying(node1);
        RecListT<T> subtree2 = crossAll ? node2.clone() : codifying(node2);
        put(node2, subtree1);
        if (!duplicate) {
            put(node1, subtree2);
        }
    }

    private RecListT<T> pick(RecListT<T> root) {
        ArrayList<RecListT<T>> nodes = root.nodes();
        if (chooseCodifying) {
            nodes.removeIf(n -> !n.isCodifying());
        }
        return nodes.isEmpty() ? root : nodes.get(random().nextInt(nodes.size()));
    }

    /** A copy of a subtree without its non-codifying nodes. */
    private RecListT<T> codifying(RecListT<T> node) {
        RecListT<T> copy = new RecListT<T>(node.getValue());
        copy.setCodifying(node.isCodifying());
        for (RecListT<T> child : node.getChildren()) {
            if (child.isCodifying()) {
                copy.getChildren().add(codifying(child));
            }
        }
        return copy;
    }

    private void put(RecListT<T> node, RecListT<T> subtree) {
        node.setValue(subtree.getValue());
        node.setCodifying(subtree.isCodifying());
        node.getChildren().clear();
        node.getChildren().addAll(subtree.getChildren());
    }
}
