/*
 * Stand-in for the jeco library, written from the calls of this project; not the library's code.
 */
package jeco.core.algorithm.moge;

import jeco.core.algorithm.sge.AbstractGECommon;
import jeco.core.algorithm.sge.NodeTree;
import jeco.core.problem.Solution;
import jeco.core.problem.Solutions;
import jeco.core.util.bnf.BnfReader.Rule;

/**
 * Context-free grammar GP: the genotype is the derivation tree itself and the phenotype its
 * leaves. Random trees take random productions above the maximum depth and the shortest way at
 * it; with bloating control, operators keep no tree deeper than the maximum.
 */
public abstract class CFG_GP extends AbstractGECommon<NodeTree> {

    protected boolean bloatingControl;

    public CFG_GP(String pathToBnf, int numberOfObjectives, int maxDepth, boolean bloatingControl, boolean treeDepth) {
        super(pathToBnf, numberOfObjectives);
        this.maxDepth = maxDepth;
        this.bloatingControl = bloatingControl;
        this.treeDepth = treeDepth;
    }

    @Override
    public Solutions<NodeTree> newRandomSetOfSolutions(int size) {
        Solutions<NodeTree> solutions = new Solutions<NodeTree>();
        for (int i = 0; i < size; i++) {
            Solution<NodeTree> solution = new Solution<NodeTree>(numberOfObjectives);
            NodeTree root = new NodeTree(reader.getRules().get(0));
            if (initializator != null) {
                root = initializator.create();
            } else {
                grow(root, 0, new int[reader.getRules().size()], maxDepth);
            }
            solution.getVariables().add(root);
            solutions.add(solution);
        }
        return solutions;
    }

    /** Grows an open node: random productions while its depth is under limit, else the shortest. */
    public void grow(NodeTree node, int level, int[] nesting, int limit) {
        Rule rule = node.getRule();
        node.expand(depth(rule, level, nesting) < limit ? random(rule.size()) : rule.shortest);
        nesting[rule.index]++;
        for (NodeTree child : node.getChildren()) {
            if (child.getRule() != null) {
                grow(child, level + 1, nesting, limit);
            }
        }
        nesting[rule.index]--;
    }

    /** True when the tree may stay as it is: no bloating control, or not deeper than the maximum. */
    public boolean fits(NodeTree root) {
        return !bloatingControl || root.depth() <= maxDepth;
    }

    public int getMaxDepth() {
        return maxDepth;
    }

    public int getNumberOfRules() {
        return reader.getRules().size();
    }

    @Override
    public Phenotype generatePhenotype(Solution<NodeTree> solution) {
        Phenotype phenotype = new Phenotype();
        collect(solution.getVariable(0), phenotype);
        return phenotype;
    }

    private void collect(NodeTree node, Phenotype phenotype) {
        if (node.getRule() == null) {
            phenotype.append(node.getValue());
            return;
        }
        phenotype.useGene();
        for (NodeTree child : node.getChildren()) {
            collect(child, phenotype);
        }
    }
}
