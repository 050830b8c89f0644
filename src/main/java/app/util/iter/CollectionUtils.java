/*
 * Copies a sequence into a List that matches its size. No items give the shared immutable empty
 * list, one item gives an immutable singleton list, and two or more give a new mutable ArrayList.
 * Callers may add to the result only when it held at least two items.
 */
package app.util.iter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class CollectionUtils extends SequenceUtilsBase {

    public static List toList(ItemSequence sequence) {
        List mutableList;
        Iterator it = sequence.iterator();
        if (!it.hasNext()) {
            mutableList = java.util.Collections.emptyList();
            return mutableList;
        }
        Object next = it.next();
        if (!it.hasNext()) {
            mutableList = java.util.Collections.singletonList(next);
            return mutableList;
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add(next);
        while (it.hasNext()) {
            arrayList.add(it.next());
        }
        mutableList = arrayList;
        return mutableList;
    }
}
