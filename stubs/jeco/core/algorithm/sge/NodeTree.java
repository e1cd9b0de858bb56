/*
 * Stand-in for the jeco library, written from the calls of this project; not the library's code.
 */
package jeco.core.algorithm.sge;

import java.util.ArrayList;

import jeco.core.problem.Variable;
import jeco.core.util.bnf.BnfReader.Rule;
import jeco.core.util.bnf.BnfReader.Symbol;

/**
 * A derivation tree (CFG-GP): the value is the node's symbol; a non-terminal node has one child
 * per symbol of the production it took, a terminal node has none.
 */
public class NodeTree extends Variable<String> {

    private final Rule rule;
    private int production = -1;
    private final ArrayList<NodeTree> children = new ArrayList<NodeTree>();

    /** An open non-terminal node. */
    public NodeTree(Rule rule) {
        super(rule.name);
        this.rule = rule;
    }

    /** A terminal node. */
    public NodeTree(String terminal) {
        super(terminal);
        this.rule = null;
    }

    /** The rule of a non-terminal node, null for a terminal. */
    public Rule getRule() {
        return rule;
    }

    public ArrayList<NodeTree> getChildren() {
        return children;
    }

    /** Takes a production: one new child per symbol, the non-terminals left open. */
    public void expand(int production) {
        this.production = production;
        children.clear();
        for (Symbol s : rule.get(production)) {
            children.add(s.rule == null ? new NodeTree(s.text) : new NodeTree(s.rule));
        }
    }

    /** Swaps the productions and subtrees of two nodes. */
    public void swap(NodeTree other) {
        int p = production;
        production = other.production;
        other.production = p;
        ArrayList<NodeTree> mine = new ArrayList<NodeTree>(children);
        children.clear();
        children.addAll(other.children);
        other.children.clear();
        other.children.addAll(mine);
    }

    public int getProduction() {
        return production;
    }

    /** The non-terminal nodes of this subtree, in preorder. */
    public ArrayList<NodeTree> nodes() {
        ArrayList<NodeTree> nodes = new ArrayList<NodeTree>();
        if (rule != null) {
            nodes.add(this);
            for (NodeTree child : children) {
                nodes.addAll(child.nodes());
            }
        }
        return nodes;
    }

    /** Levels of non-terminal nodes from this one down. */
    public int depth() {
        int depth = 0;
        for (NodeTree child : children) {
            depth = Math.max(depth, child.depth());
        }
        return rule == null ? 0 : depth + 1;
    }

    @Override
    public int getNumberGenes() {
        return nodes().size();
    }

    @Override
    public NodeTree clone() {
        NodeTree copy = rule == null ? new NodeTree(value) : new NodeTree(rule);
        copy.production = production;
        for (NodeTree child : children) {
            copy.children.add(child.clone());
        }
        return copy;
    }
}
