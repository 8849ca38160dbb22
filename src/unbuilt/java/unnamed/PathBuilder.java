/*
 * Keeps one ArrayList, commands, whose contents depend on the constructor used. One constructor
 * pairs up the cubics of two shapes after aligning their f91-tagged vertices. Another builds a
 * list of constraint controllers, with the network part chosen by SDK level. The rest start empty
 * or prefilled lists of fixed capacity. The appenders add nodes built from their arguments, b
 * spreads arrays, collections, iterables or iterators into the list, j reads it as alternating
 * name/value strings, and k reads it as controllers, so each constructor must be paired with the
 * methods that cast to its element type.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class PathBuilder {
    /**
     * Holds qk0 pairs from the shape constructor, controllers from the tracker constructor, or
     * whatever the appenders add; every method casts it to ArrayList.
     */
    public final ArrayList commands;

    /**
     * Converts both shapes to cubic and vertex form, matches their f91 vertices, and rotates the
     * end shape to begin where start progress 0 maps. It then walks both cubic lists in step,
     * splitting whichever cubic runs past the next shared break point, so each stored pair covers
     * the same progress span.
     */
    public PathBuilder(b04 start, b04 end) {
        jt2 startCubic = xy.z(new ug(start.b, start.c), start);
        jt2 endCubic = xy.z(new ug(end.b, end.c), end);
        in2 startVertices = startCubic.c;
        in2 endVertices = endCubic.c;

        // Only vertices whose b is an f91 take part in matching.
        in2 startSpecialFeatures = us2.k();
        int startVerticesSize = startVertices.b();
        for (int i = 0; i < startVerticesSize; i++) {
            if (((uk3) startVertices.get(i)).b instanceof f91) startSpecialFeatures.add(startVertices.get(i));
        }
        in2 startSpecialVertices = us2.e(startSpecialFeatures);

        in2 endSpecialFeatures = us2.k();
        int endVerticesSize = endVertices.b();
        for (int i = 0; i < endVerticesSize; i++) {
            if (((uk3) endVertices.get(i)).b instanceof f91) endSpecialFeatures.add(endVertices.get(i));
        }
        in2 endSpecialVertices = us2.e(endSpecialFeatures);

        hc3 match;
        // xa5.s always gets the smaller-or-equal list first, and its result replaces the larger
        // side.
        if (startSpecialVertices.b() > endSpecialVertices.b()) {
            ArrayList newStart = xa5.s(endSpecialVertices, startSpecialVertices);
            match = new hc3(newStart, endSpecialVertices);
        } else {
            ArrayList newEnd = xa5.s(startSpecialVertices, endSpecialVertices);
            match = new hc3(startSpecialVertices, newEnd);
        }

        List matchedStart = (List) match.a;
        List matchedEnd = (List) match.b;
        in2 floatPairs = us2.k();
        int size = matchedStart.size();
        // Stops at the shorter matched list, so unpaired extras are dropped.
        for (int i2 = 0; i2 < size && i2 != matchedEnd.size(); i2++) {
            floatPairs.add(new hc3(((uk3) matchedStart.get(i2)).a, ((uk3) matchedEnd.get(i2)).a));
        }
        in2 matchedFeaturePairs = us2.e(floatPairs);
        hc3[] featurePairs = (hc3[]) matchedFeaturePairs.toArray(new hc3[0]);
        // Its two maps, a and b, are passed to sx5.y in opposite orders below, to convert progress
        // from one shape to the other.
        pw0 mapping = new pw0(Arrays.copyOf(featurePairs, featurePairs.length));

        gz2 startToEndFeatures = mapping.a;
        gz2 endToStartFeatures = mapping.b;
        // This is the end progress that corresponds to start progress 0, and it is used as the
        // rotation offset.
        float cutPoint = sx5.y(startToEndFeatures, endToStartFeatures, 0.0f);

        ArrayList endCubics = endCubic.b;

        if (!(0.0f <= cutPoint && cutPoint <= 1.0f)) {
            i00.l("Cutting point is expected to be between 0 and 1");
            throw null;
        }

        // Rotate the end shape so that its cubics start at the cut point.
        if (!(cutPoint < 0.0001f)) {
            // A cut below 0.0001 counts as zero and skips rotation; otherwise this finds the first
            // cubic whose range [c, d] contains cutPoint, leaving cutIndex at -1 if none does.
            int cutIndex = 0;
            Iterator cubicIterator = endCubics.iterator();
            while (true) {
                if (!cubicIterator.hasNext()) {
                    cutIndex = -1;
                    break;
                }
                it2 cubic = (it2) cubicIterator.next();
                if (cutPoint <= cubic.d && cubic.c <= cutPoint) break;
                cutIndex++;
            }

            hc3 split = ((it2) endCubics.get(cutIndex)).a(cutPoint);
            it2 first = (it2) split.a;
            // The tail of the split cubic opens the new list and its head closes it; with 4 cubics
            // and cutIndex 2, the order is tail of 2, then 3, 0, 1, then head of 2.
            qk0[] splitCurves = {((it2) split.b).a};

            ArrayList curves = us2.z(splitCurves);
            int cubicSize = endCubics.size();
            for (int i5 = 1; i5 < cubicSize; i5++) {
                int index = (i5 + cutIndex) % endCubics.size();
                qk0 curve = ((it2) endCubics.get(index)).a;
                curves.add(curve);
            }
            curves.add(first.a);

            // Holds n + 2 breakpoints: 0, then each cubic's end progress from cutIndex onward,
            // less cutPoint and passed through m05.d with 1, then 1.
            gz2 rotatedM = new gz2(endCubics.size() + 2);
            int size2 = endCubics.size() + 2;
            for (int i6 = 0; i6 < size2; i6++) {
                float subtract = i6 == 0 ? 0.0f
                        : i6 == endCubics.size() + 1 ? 1.0f
                        : m05.d(((it2) endCubics.get((cutIndex + i6 - 1) % endCubics.size())).d - cutPoint, 1.0f);
                rotatedM.a(subtract);
            }

            in2 rotatedFeaturesV = us2.k();
            int featuresSize = endVertices.b();
            for (int fi = 0; fi < featuresSize; fi++) {
                // Vertex progress gets the same cutPoint shift, so it stays aligned with the
                // rotated curves.
                float progress = m05.d(((uk3) endVertices.get(fi)).a - cutPoint, 1.0f);
                rotatedFeaturesV.add(new uk3(progress, ((uk3) endVertices.get(fi)).b));
            }
            in2 rotatedFeaturesVertices = us2.e(rotatedFeaturesV);

            // Replacing endCubic makes the walk below see the rotated curves.
            endCubic = new jt2(endCubic.a, rotatedFeaturesVertices, curves, rotatedM);
        }

        ArrayList cubics = new ArrayList();
        // These are the indices of the next cubic to fetch, since index 0 is taken up front.
        int startIndex = 1;
        int endIndex = 1;
        it2 currentStart = (it2) ea0.i0(0, startCubic);
        it2 currentEnd = (it2) ea0.i0(0, endCubic);

        while (true) {
            // When both sides run out together, every span was matched and the pairs become
            // commands.
            if (currentStart == null && currentEnd == null) {
                this.commands = cubics;
                return;
            }
            if (currentStart == null || currentEnd == null) {
                i00.l("Expected both Polygon's Cubic to be fully matched");
                throw null;
            }

            // Puts both current ends on start's progress scale: start uses d directly, while end's
            // d is shifted by cutPoint and mapped back; the last cubic on each side is pinned to
            // 1.
            float max = startIndex == startCubic.b.size() ? 1.0f : currentStart.d;
            float max2 = endIndex == endCubic.b.size() ? 1.0f
                    : sx5.y(endToStartFeatures, startToEndFeatures, m05.d(currentEnd.d + cutPoint, 1.0f));
            float min = Math.min(max, max2);
            // The 1e-6 margin treats an end this close to min as equal, so the cubic is taken
            // whole instead of split off a negligible tail.
            float threshold = 1e-06f + min;

            hc3 startSplit;
            // For example, if start ends at 0.30 and end maps to 0.25, then min is 0.25, so start
            // is split at 0.25 and its rest carried over, while end is taken whole and endIndex
            // advances.
            if (max > threshold) {
                startSplit = currentStart.a(min);
            } else {
                startSplit = new hc3(currentStart, ea0.i0(startIndex, startCubic));
                startIndex++;
            }
            it2 matchedCubic11 = (it2) startSplit.a;
            it2 matchedFirstCubic = (it2) startSplit.b;

            hc3 endSplit;
            if (max2 > threshold) {
                // min is converted to end progress and shifted by cutPoint, because the end cubics
                // were rotated.
                endSplit = currentEnd.a(m05.d(sx5.y(startToEndFeatures, endToStartFeatures, min) - cutPoint, 1.0f));
            } else {
                endSplit = new hc3(currentEnd, ea0.i0(endIndex, endCubic));
                endIndex++;
            }
            it2 matchedCubic21 = (it2) endSplit.a;
            it2 matchedSecondCubic = (it2) endSplit.b;

            // Only the curves (field a) of the two matching halves are stored as a pair.
            cubics.add(new hc3(matchedCubic11.a, matchedCubic21.a));
            currentStart = matchedFirstCubic;
            currentEnd = matchedSecondCubic;
        }
    }

    /**
     * Three ew controllers go on trackers c, d and f with tags 0, 1 and 4, followed by network
     * controllers that vary with SDK level.
     */
    public PathBuilder(os constraintTrackers) {
        y33 networkTracker = (y33) constraintTrackers.e;
        ArrayList controllers = us2.z(new qf0[]{
            new ew((fg0) constraintTrackers.c, (byte) 0),
            new ew((fw) constraintTrackers.d, (byte) 1),
            new ew((fg0) constraintTrackers.f, (byte) 4)
        });

        // From API 28, a single u33 backed by the system ConnectivityManager replaces the four
        // network-tracker controllers used on older levels.
        if (Build.VERSION.SDK_INT >= 28) {
            Object systemService = ((Context) constraintTrackers.b).getSystemService("connectivity");
            controllers.add(new u33((ConnectivityManager) systemService));
        } else {
            controllers.addAll((Collection) us2.x(new ku[]{
                new ew(networkTracker, (byte) 2),
                new ew(networkTracker, (byte) 3),
                new s33(networkTracker),
                new r33(networkTracker)
            }));
        }
        this.commands = controllers;
    }

    /**
     * Appends without any checks; every node-adding method goes through here.
     */
    public final void a(Object obj) {
        ((ArrayList) this.commands).add(obj);
    }

    /**
     * Null is ignored; arrays, Collections, other Iterables and Iterators are flattened in that
     * check order, and anything else throws UnsupportedOperationException.
     */
    public final void b(Object obj) {
        if (obj == null) return;

        ArrayList<Object> arrayList = (ArrayList) this.commands;
        if (obj instanceof Object[]) {
            Object[] e = (Object[]) obj;
            // Empty arrays are skipped; otherwise capacity is grown once before the bulk add.
            if (e.length > 0) {
                arrayList.ensureCapacity(arrayList.size() + e.length);
                Collections.addAll(arrayList, e);
            }
            return;
        }
        // This is checked before Iterable so that collections use a single addAll.
        if (obj instanceof Collection) {
            arrayList.addAll((Collection) obj);
            return;
        }
        if (obj instanceof Iterable) {
            for (Object element : (Iterable) obj) arrayList.add(element);
            return;
        }
        if (!(obj instanceof Iterator)) {
            throw new UnsupportedOperationException("Don't know how to spread " + obj.getClass());
        }
        Iterator it = (Iterator) obj;
        while (it.hasNext()) {
            Object element = it.next();
            arrayList.add(element);
        }
    }

    /**
     * Appends the shared kd3.c instance rather than a new node.
     */
    public final void c() {
        a(kd3.c);
    }

    /**
     * This and the following appenders each add one new node that carries its float arguments in
     * order.
     */
    public final void d(float f, float f2) {
        vd3 node = new vd3(f, f2);
        a(node);
    }

    public final void e(float f, float f2) {
        od3 node = new od3(f, f2);
        a(node);
    }

    public final void f(float f, float f2) {
        wd3 node = new wd3(f, f2);
        a(node);
    }

    public final void g(float f, float f2, float f3, float f4) {
        xd3 node = new xd3(f, f2, f3, f4);
        a(node);
    }

    public final void h(float f, float f2) {
        rd3 node = new rd3(f, f2);
        a(node);
    }

    public final void i(float f, float f2) {
        zd3 node = new zd3(f, f2);
        a(node);
    }

    // Removes every name/value pair whose name matches, ignoring case.
    public final void j(String str) {
        // Assumes even positions hold names and odd ones hold their values; a non-String at a name
        // position throws ClassCastException.
        int i = 0;
        while (true) {
            ArrayList<Object> arrayList = (ArrayList) this.commands;
            if (i >= arrayList.size()) return;

            if (str.equalsIgnoreCase((String) arrayList.get(i))) {
                arrayList.remove(i);
                arrayList.remove(i);
                // Stepping back 2 before the +2 rechecks the same index, which now holds the next
                // pair; with [a,1,A,2,b,3] and "a", both a pairs go, leaving [b,3].
                i -= 2;
            }
            i += 2;
        }
    }

    /**
     * Keeps the controllers whose c accepts workSpec, collects each one's b(workSpec.j), and wraps
     * the resulting ob1 array through lg0 with tag 3 and xa5.r.
     */
    public final ob1 k(eb5 workSpec) {
        ArrayList matching = new ArrayList();
        for (Object obj : this.commands) {
            if (((qf0) obj).c(workSpec)) matching.add(obj);
        }
        ArrayList flows = new ArrayList(fa0.U(matching, 10));
        Iterator it = matching.iterator();
        while (it.hasNext()) {
            qf0 controller = (qf0) it.next();
            flows.add(controller.b(workSpec.j));
        }
        ob1[] array = (ob1[]) ((Collection) ea0.J0(flows)).toArray(new ob1[0]);
        return xa5.r(new lg0(array, (byte) 3));
    }

    public final void l(float f) {
        ae3 node = new ae3(f);
        a(node);
    }

    /**
     * Creates an empty list with the given initial capacity.
     */
    public PathBuilder(int i) {
        this.commands = new ArrayList(i);
    }

    /**
     * Tag 2 prefills one new s42 per entry of lv2.a(); tag 4 gives an empty list of capacity 32,
     * and any other tag gives capacity 20.
     */
    public PathBuilder(byte b) {
        switch (b) {
            case 2: {
                this.commands = new ArrayList();
                Iterable entries = (Iterable) lv2.a();
                ArrayList instances = new ArrayList(fa0.U(entries, 10));
                Iterator it = entries.iterator();
                while (it.hasNext()) {
                    it.next();
                    instances.add(new s42());
                }
                this.commands.addAll(instances);
                return;
            }
            case 4:
                this.commands = new ArrayList(32);
                return;
            default:
                this.commands = new ArrayList(20);
                return;
        }
    }

    /**
     * Starts an empty list of capacity 1.
     */
    public PathBuilder(ga2 source) {
        this.commands = new ArrayList(1);
    }
}
