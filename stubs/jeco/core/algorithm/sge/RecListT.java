/*
 * Stand-in for the jeco library, written from the calls of this project; not the library's code.
 */
package jeco.core.algorithm.sge;

import java.util.ArrayList;

import jeco.core.problem.Variable;

/**
 * A gene tree (tree GE): each node holds the gene of one non-terminal and one child per
 * non-terminal of the production it chose. The last mapping marks the nodes it used as codifying.
 */
public class RecListT<T> extends Variable<T> {

    private final ArrayList<RecListT<T>> children = new ArrayList<RecListT<T>>();
    private boolean codifying = false;

    public RecListT(T value) {
        super(value);
    }

    public ArrayList<RecListT<T>> getChildren() {
        return children;
    }

    public boolean isCodifying() {
        return codifying;
    }

    public void setCodifying(boolean codifying) {
        this.codifying = codifying;
    }

    /** This node and all below it, in preorder. */
    public ArrayList<RecListT<T>> nodes() {
        ArrayList<RecListT<T>> nodes = new ArrayList<RecListT<T>>();
        nodes.add(this);
        for (RecListT<T> child : children) {
            nodes.addAll(child.nodes());
        }
        return nodes;
    }

    @Override
    public int getNumberGenes() {
        return nodes().size();
    }

    @Override
    public RecListT<T> clone() {
        RecListT<T> copy = new RecListT<T>(value);
        copy.codifying = codifying;
        for (RecListT<T> child : children) {
            copy.children.add(child.clone());
        }
        return copy;
    }
}
