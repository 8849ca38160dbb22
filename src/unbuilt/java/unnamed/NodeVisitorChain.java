/*
 * Fans each NodeVisitor call out to every visitor held in VisitorRegistry.visitors. The collect
 * methods gather each visitor's list into one new ArrayList, the visit methods call each visitor
 * in turn, and transform threads one value through all of them. Nothing is kept between calls; the
 * registry is the only shared data.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Forwards every call to each visitor in VisitorRegistry.visitors, in iteration order.
 */
public final class NodeVisitorChain implements NodeVisitor {
    public final ArrayList collectInputs(BaseDescriptor baseDescriptor, DroppedEventCounts droppedEventCounts) {
        // A null descriptor or counts object throws NullPointerException here, before any visitor
        // runs; the other arguments are passed on unchecked.
        baseDescriptor.getClass();
        droppedEventCounts.getClass();
        ArrayList arrayList = new ArrayList();
        // Each call walks the registered visitors from the start.
        Iterator it = VisitorRegistry.visitors.iterator();
        while (true) {
            if (!it.hasNext()) {
                return arrayList;
            }
            // Results are appended in visitor order, so visitor A's items come before visitor B's;
            // an empty registry yields an empty list.
            Lists.addAll(arrayList, ((NodeVisitor) it.next()).collectInputs(baseDescriptor, droppedEventCounts));
        }
    }

    public final ArrayList collectOutputs(BaseDescriptor baseDescriptor, DroppedEventCounts droppedEventCounts) {
        baseDescriptor.getClass();
        droppedEventCounts.getClass();
        ArrayList arrayList = new ArrayList();
        Iterator it = VisitorRegistry.visitors.iterator();
        while (true) {
            if (!it.hasNext()) {
                return arrayList;
            }
            // Same pattern as collectInputs, applied to each visitor's outputs.
            Lists.addAll(arrayList, ((NodeVisitor) it.next()).collectOutputs(baseDescriptor, droppedEventCounts));
        }
    }

    public final ArrayList collectSemantics(BaseDescriptor baseDescriptor, DroppedEventCounts droppedEventCounts) {
        baseDescriptor.getClass();
        droppedEventCounts.getClass();
        ArrayList arrayList = new ArrayList();
        Iterator it = VisitorRegistry.visitors.iterator();
        while (true) {
            if (!it.hasNext()) {
                return arrayList;
            }
            Lists.addAll(arrayList, ((NodeVisitor) it.next()).collectSemantics(baseDescriptor, droppedEventCounts));
        }
    }

    public final void visitAll(BaseDescriptor baseDescriptor, PropertyRef propertyRef, ArrayList arrayList, DroppedEventCounts droppedEventCounts) {
        baseDescriptor.getClass();
        droppedEventCounts.getClass();
        // Every visitor gets the same arguments, including the same arrayList reference, so later
        // visitors see any changes that earlier ones made to it; an exception from one visitor
        // stops the remaining ones.
        Iterator it = VisitorRegistry.visitors.iterator();
        while (true) {
            if (!it.hasNext()) {
                return;
            }
            ((NodeVisitor) it.next()).visitAll(baseDescriptor, propertyRef, arrayList, droppedEventCounts);
        }
    }

    public final void visitOn(BaseDescriptor baseDescriptor, PropertyRef propertyRef, NodeScope nodeScope, DroppedEventCounts droppedEventCounts) {
        baseDescriptor.getClass();
        droppedEventCounts.getClass();
        // nodeScope and propertyRef reach each visitor as given, with no null check.
        Iterator it = VisitorRegistry.visitors.iterator();
        while (true) {
            if (!it.hasNext()) {
                return;
            }
            ((NodeVisitor) it.next()).visitOn(baseDescriptor, propertyRef, nodeScope, droppedEventCounts);
        }
    }

    public final void visitPre(BaseDescriptor baseDescriptor, ArrayList arrayList, DroppedEventCounts droppedEventCounts) {
        baseDescriptor.getClass();
        droppedEventCounts.getClass();
        Iterator it = VisitorRegistry.visitors.iterator();
        while (true) {
            if (!it.hasNext()) {
                return;
            }
            ((NodeVisitor) it.next()).visitPre(baseDescriptor, arrayList, droppedEventCounts);
        }
    }

    public final void visitWith(BaseDescriptor baseDescriptor, PropertyRef propertyRef, ArrayList arrayList, DroppedEventCounts droppedEventCounts) {
        baseDescriptor.getClass();
        droppedEventCounts.getClass();
        Iterator it = VisitorRegistry.visitors.iterator();
        while (true) {
            if (!it.hasNext()) {
                return;
            }
            ((NodeVisitor) it.next()).visitWith(baseDescriptor, propertyRef, arrayList, droppedEventCounts);
        }
    }

    public final Transformed transform(BaseDescriptor baseDescriptor, Transformed transformed, DroppedEventCounts droppedEventCounts) {
        // Unlike the other methods, this checks transformed and the counts but not the descriptor.
        transformed.getClass();
        droppedEventCounts.getClass();
        Iterator it = VisitorRegistry.visitors.iterator();
        while (true) {
            if (!it.hasNext()) {
                return transformed;
            }
            // Each visitor receives the previous visitor's output: with visitors A then B the
            // result is B.transform(A.transform(t)), and with no visitors the input comes back
            // unchanged.
            transformed = ((NodeVisitor) it.next()).transform(baseDescriptor, transformed, droppedEventCounts);
        }
    }
}
