/*
 * Stand-in for the jeco library, written from the calls of this project; not the library's code.
 */
package jeco.core.operator.mutation;

import java.util.ArrayList;

import jeco.core.algorithm.moge.CFG_GP;
import jeco.core.algorithm.sge.NodeTree;
import jeco.core.problem.Solution;

/**
 * CFG-GP mutation: with the probability, a random non-terminal node grows a new random subtree,
 * no deeper than the old one when keepDepth is set, else within the problem's maximum depth.
 */
public class NodeTreeRegenMutation<V extends NodeTree> extends MutationOperator<V> {

    protected CFG_GP problem;
    protected boolean keepDepth;

    public NodeTreeRegenMutation(double probability, CFG_GP problem, boolean keepDepth) {
        super(probability);
        this.problem = problem;
        this.keepDepth = keepDepth;
    }

    @Override
    public Solution<V> execute(Solution<V> solution) {
        if (random().nextDouble() < probability) {
            NodeTree root = solution.getVariable(0);
            ArrayList<NodeTree> nodes = root.nodes();
            NodeTree node = nodes.get(random().nextInt(nodes.size()));
            int level = level(root, node, 0);
            problem.grow(node, level, new int[problem.getNumberOfRules()],
                    keepDepth ? level + node.depth() : problem.getMaxDepth());
        }
        return solution;
    }

    /** The tree level of target below node, -1 when it is not there. */
    private static int level(NodeTree node, NodeTree target, int level) {
        if (node == target) {
            return level;
        }
        for (NodeTree child : node.getChildren()) {
            int found = level(child, target, level + 1);
            if (found >= 0) {
                return found;
            }
        }
        return -1;
    }
}
