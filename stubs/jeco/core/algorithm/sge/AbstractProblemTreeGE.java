/*
 * Stand-in for the jeco library, written from the calls of this project; not the library's code.
 */
package jeco.core.algorithm.sge;

import jeco.core.algorithm.moge.Phenotype;
import jeco.core.problem.Solution;
import jeco.core.problem.Solutions;
import jeco.core.util.bnf.BnfReader.Rule;
import jeco.core.util.bnf.BnfReader.Symbol;

/**
 * Tree GE: the genotype is a gene tree (RecListT). A node's gene modulo the number of productions
 * chooses its production, its children serve that production's non-terminals in order; a missing
 * child is added with a random gene and spare children stay as non-codifying genes. At the
 * maximum depth the shortest way is taken and, with bloating control, the node's children are cut.
 */
public abstract class AbstractProblemTreeGE extends AbstractGECommon<RecListT<Integer>> {

    protected boolean bloatingControl;
    protected int maxInitialDepth;

    public AbstractProblemTreeGE(String pathToBnf, int numberOfObjectives, int maxDepth, boolean bloatingControl,
            boolean treeDepth, int maxInitialDepth) {
        super(pathToBnf, numberOfObjectives);
        this.maxDepth = maxDepth;
        this.bloatingControl = bloatingControl;
        this.treeDepth = treeDepth;
        this.maxInitialDepth = maxInitialDepth;
    }

    @Override
    public Solutions<RecListT<Integer>> newRandomSetOfSolutions(int size) {
        Solutions<RecListT<Integer>> solutions = new Solutions<RecListT<Integer>>();
        for (int i = 0; i < size; i++) {
            Solution<RecListT<Integer>> solution = new Solution<RecListT<Integer>>(numberOfObjectives);
            Rule start = reader.getRules().get(0);
            solution.getVariables().add(initializator != null ? fromTree(initializator.create())
                    : grow(start, 0, new int[reader.getRules().size()]));
            solutions.add(solution);
        }
        return solutions;
    }

    private RecListT<Integer> grow(Rule rule, int level, int[] nesting) {
        RecListT<Integer> node = new RecListT<Integer>(random(CODON_UPPER_BOUND));
        if (depth(rule, level, nesting) < maxInitialDepth) {
            nesting[rule.index]++;
            for (Symbol s : rule.get(node.getValue() % rule.size())) {
                if (s.rule != null) {
                    node.getChildren().add(grow(s.rule, level + 1, nesting));
                }
            }
            nesting[rule.index]--;
        }
        return node;
    }

    /** The gene tree of a derivation tree: each gene is the production taken. */
    private RecListT<Integer> fromTree(NodeTree tree) {
        RecListT<Integer> node = new RecListT<Integer>(tree.getProduction());
        for (NodeTree child : tree.getChildren()) {
            if (child.getRule() != null) {
                node.getChildren().add(fromTree(child));
            }
        }
        return node;
    }

    @Override
    public Phenotype generatePhenotype(Solution<RecListT<Integer>> solution) {
        Phenotype phenotype = new Phenotype();
        for (RecListT<Integer> node : solution.getVariable(0).nodes()) {
            node.setCodifying(false);
        }
        map(solution.getVariable(0), reader.getRules().get(0), 0, new int[reader.getRules().size()], phenotype);
        return phenotype;
    }

    private void map(RecListT<Integer> node, Rule rule, int level, int[] nesting, Phenotype phenotype) {
        if (depth(rule, level, nesting) >= maxDepth) {
            if (bloatingControl) {
                node.getChildren().clear();
            }
            complete(rule, phenotype);
            return;
        }
        node.setCodifying(true);
        phenotype.useGene();
        nesting[rule.index]++;
        int child = 0;
        for (Symbol s : rule.get(node.getValue() % rule.size())) {
            if (s.rule == null) {
                phenotype.append(s.text);
            } else {
                if (child == node.getChildren().size()) {
                    node.getChildren().add(new RecListT<Integer>(random(CODON_UPPER_BOUND)));
                }
                map(node.getChildren().get(child++), s.rule, level + 1, nesting, phenotype);
            }
        }
        nesting[rule.index]--;
    }
}
