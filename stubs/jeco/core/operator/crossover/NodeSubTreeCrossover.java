/*
 * Stand-in for the jeco library, written from the calls of this project; not the library's code.
 */
package jeco.core.operator.crossover;

import java.util.ArrayList;

import jeco.core.algorithm.moge.CFG_GP;
import jeco.core.algorithm.sge.NodeTree;
import jeco.core.problem.Solution;

/**
 * CFG-GP crossover: swaps the subtrees of two nodes of the same non-terminal. Children that the
 * problem's bloating control refuses are put back as copies of their parents.
 */
public class NodeSubTreeCrossover<V extends NodeTree> extends CrossoverOperator<V> {

    protected CFG_GP problem;

    public NodeSubTreeCrossover(double probability, CFG_GP problem) {
        super(probability);
        this.problem = problem;
    }

    @Override
    protected void cross(Solution<V> child1, Solution<V> child2) {
        ArrayList<NodeTree> nodes1 = child1.getVariable(0).nodes();
        NodeTree node1 = nodes1.get(random().nextInt(nodes1.size()));
        ArrayList<NodeTree> nodes2 = child2.getVariable(0).nodes();
        nodes2.removeIf(n -> n.getRule() != node1.getRule());
        if (nodes2.isEmpty()) {
            return;
        }
        NodeTree node2 = nodes2.get(random().nextInt(nodes2.size()));
        node1.swap(node2);
        if (!problem.fits(child1.getVariable(0)) || !problem.fits(child2.getVariable(0))) {
            node1.swap(node2);
        }
    }
}
