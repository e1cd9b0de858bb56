/*
 * Stand-in for the jeco library, written from the calls of this project; not the library's code.
 */
package jeco.core.operator.initialization;

import java.util.ArrayList;
import java.util.concurrent.ThreadLocalRandom;

import jeco.core.algorithm.sge.NodeTree;
import jeco.core.util.bnf.BnfReader;
import jeco.core.util.bnf.BnfReader.Rule;

/**
 * Probabilistic tree creation 2: derivation trees of a random target size whose mean is the
 * expected size. Open non-terminals are expanded in random order, with productions that grow the
 * tree and fit in the maximum depth while the target is not reached, then by their shortest way.
 */
public class PTC2 {

    private final int expectedSize;
    private final int maxDepth;
    private final BnfReader reader;

    public PTC2(int expectedSize, int maxDepth, BnfReader reader) {
        this.expectedSize = expectedSize;
        this.maxDepth = maxDepth;
        this.reader = reader;
    }

    public NodeTree create() {
        ThreadLocalRandom random = ThreadLocalRandom.current();
        int target = 1 + random.nextInt(Math.max(1, 2 * expectedSize - 1));
        NodeTree root = new NodeTree(reader.getRules().get(0));
        ArrayList<NodeTree> open = new ArrayList<NodeTree>();
        ArrayList<Integer> depths = new ArrayList<Integer>();
        open.add(root);
        depths.add(0);
        int size = 1;
        while (!open.isEmpty()) {
            int i = random.nextInt(open.size());
            NodeTree node = open.remove(i);
            int depth = depths.remove(i);
            Rule rule = node.getRule();
            ArrayList<Integer> growing = new ArrayList<Integer>();
            for (int p = 0; p < rule.size(); p++) {
                if (rule.get(p).minDepth > 1 && depth + rule.get(p).minDepth <= maxDepth) {
                    growing.add(p);
                }
            }
            node.expand(size < target && !growing.isEmpty() ? growing.get(random.nextInt(growing.size())) : rule.shortest);
            for (NodeTree child : node.getChildren()) {
                if (child.getRule() != null) {
                    open.add(child);
                    depths.add(depth + 1);
                    size++;
                }
            }
        }
        return root;
    }
}
